// Stand-in for Media3's ColorInfo.
package media;

public final class ColorInfo {
    public int colorSpace = -1;
    public int colorRange = -1;
    public int colorTransfer = -1;
    public int bitDepth = -1;
}
