// Stand-in for Media3's MediaSourceEventListener: s = downstream format changed.
package source;

public interface MediaSourceEventListener {
    void s(int windowIndex, Object mediaPeriodId, MediaLoadData mediaLoadData);
}
