// Stand-in for Media3's CueGroup: the cues shown at a time.
package text;

import com.google.common.collect.ImmutableList;

public final class CueGroup {
    public static final CueGroup EMPTY_TIME_ZERO = new CueGroup(ImmutableList.of(), 0L);
    public final ImmutableList cues;
    public final long presentationTimeUs;

    public CueGroup(ImmutableList cues, long presentationTimeUs) {
        this.cues = cues;
        this.presentationTimeUs = presentationTimeUs;
    }
}
