// Stand-in for Media3's event dispatcher of a media source: the window index and the media period id.
package source;

public final class SourceEventDispatcher {
    public int windowIndex;
    public Object mediaPeriodId;
}
