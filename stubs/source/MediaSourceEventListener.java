// Stand-in for Media3's MediaSourceEventListener.
package source;

public interface MediaSourceEventListener {
    void onDownstreamFormatChanged(int windowIndex, Object mediaPeriodId, MediaLoadData mediaLoadData);
}
