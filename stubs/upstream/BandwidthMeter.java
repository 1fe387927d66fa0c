// Stand-in for Media3's DefaultBandwidthMeter: each finished transfer gives a sample (time, bytes, bitrate).
package upstream;

import android.content.Context;
import android.os.SystemClock;

import java.util.Map;

public final class BandwidthMeter implements TransferListener {
    public final BandwidthEventDispatcher eventDispatcher = new BandwidthEventDispatcher();
    public long bitrateEstimate;
    private long startMs;
    private long bytes;

    public BandwidthMeter(Context context, Map initialBitrates) {
        Object initial = initialBitrates.get(0);
        this.bitrateEstimate = initial instanceof Long ? (Long) initial : 1000000L;
    }

    public void addEventListener(android.os.Handler handler, BandwidthListener listener) {
        eventDispatcher.listeners.add(new BandwidthListenerHolder(handler, listener));
    }

    @Override
    public synchronized void onTransferStart(DataSource source) {
        startMs = SystemClock.elapsedRealtime();
        bytes = 0;
    }

    @Override
    public synchronized void onBytesTransferred(DataSource source, int count) {
        bytes += count;
    }

    @Override
    public synchronized void onTransferEnd(DataSource source) {
        int elapsedMs = (int) Math.max(1, SystemClock.elapsedRealtime() - startMs);
        if (bytes > 0) {
            // The estimate is this one transfer: 250000 bytes in 500 ms gives 4000000 bit/s, while
            // Media3 blends samples by sliding percentile.
            bitrateEstimate = bytes * 8000 / elapsedMs;
            eventDispatcher.bandwidthSample(elapsedMs, bytes, bitrateEstimate);
        }
    }
}
