// Stand-in for Media3's CuesResolver: the cue-list role of AudioSinkBridge.
package listeners;

import com.google.common.collect.ImmutableList;

public interface PlaybackListener {
    boolean addCues(subtitle.TimedEntry entry, long timeUs);

    ImmutableList cuesAt(long timeUs);

    void discardBefore(long timeUs);

    long previousEventTime(long timeUs);

    long nextEventTime(long timeUs);

    void clear();
}
