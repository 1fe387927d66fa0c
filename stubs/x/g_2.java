// Stand-in for Media3's ColorInfo: a colour space, b range, c transfer, e bit depth.
package x;

public final class g_2 {
    public int a = -1;
    public int b = -1;
    public int c = -1;
    public int e = -1;
}
