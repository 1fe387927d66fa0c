// Stand-in for Media3's MediaLibraryInfo: the names of the registered modules.
package media;

public final class MediaLibraryInfo {
    public static String registeredModulesString = "media3.common, media3.exoplayer";
}
