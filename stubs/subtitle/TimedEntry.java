// Stand-in for Media3's CuesWithTiming: cues shown from startTimeUs until endTimeUs (-9223372036854775807: open-ended).
package subtitle;

import com.google.common.collect.ImmutableList;

public class TimedEntry {
    public final ImmutableList cues;
    public final long startTimeUs;
    public final long endTimeUs;

    /**
     * Media3's constructor takes a duration, not an end.
     */
    public TimedEntry(ImmutableList cues, long startTimeUs, long endTimeUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
