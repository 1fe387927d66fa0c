// Stand-in for Media3's TrackSelectionOverride: forces the given tracks of one group.
package media;

import java.util.List;

public final class TrackSelectionOverride {
    public final TrackGroup mediaTrackGroup;
    public final List trackIndices;

    /**
     * Unchecked; Media3 throws for indices outside the group.
     */
    public TrackSelectionOverride(TrackGroup group, List trackIndices) {
        this.mediaTrackGroup = group;
        this.trackIndices = trackIndices;
    }
}
