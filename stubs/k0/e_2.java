// Stand-in for Media3's event dispatcher of a media source: a the window index, b the media period id.
package k0;

public final class e_2 {
    public int a;
    public Object b;
}
