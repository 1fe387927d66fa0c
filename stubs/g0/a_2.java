// Stand-in for Media3's AnalyticsListener.EventTime: when an analytics event happened.
package g0;

public final class a_2 {
    public final long realtimeMs;
    public final long currentPlaybackPositionMs;

    public a_2(long realtimeMs, long currentPlaybackPositionMs) {
        this.realtimeMs = realtimeMs;
        this.currentPlaybackPositionMs = currentPlaybackPositionMs;
    }
}
