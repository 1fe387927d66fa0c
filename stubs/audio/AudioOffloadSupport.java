// Stand-in for Media3's AudioOffloadSupport: offload is never supported.
package audio;

public final class AudioOffloadSupport {
    public final boolean isFormatSupported = false;
}
