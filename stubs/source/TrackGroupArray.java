// Stand-in for Media3's TrackGroupArray: length is the number of groups, get(i) the group.
package source;

import media.TrackGroup;

public final class TrackGroupArray {
    public final int length;
    public final TrackGroup[] groups;

    public TrackGroupArray(TrackGroup... groups) {
        this.groups = groups;
        this.length = groups.length;
    }

    public TrackGroup get(int index) {
        return groups[index];
    }
}
