// Stand-in for Media3's ColorInfo: a colour space, b range, c transfer, e bit depth.
package media;

public final class ColorInfo {
    public int a = -1;
    public int b = -1;
    public int c = -1;
    public int e = -1;
}
