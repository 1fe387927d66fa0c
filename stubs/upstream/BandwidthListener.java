// Stand-in for Media3's BandwidthMeter.EventListener.
package upstream;

public interface BandwidthListener {
    void onBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate);
}
