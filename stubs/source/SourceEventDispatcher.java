// Stand-in for Media3's event dispatcher of a media source: a the window index, b the media period id.
package source;

public final class SourceEventDispatcher {
    public int a;
    public Object b;
}
