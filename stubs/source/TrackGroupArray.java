// Stand-in for Media3's TrackGroupArray: a is the length, a(i) the group.
package source;

import media.TrackGroup;

public final class TrackGroupArray {
    public final int a;
    public final TrackGroup[] groups;

    public TrackGroupArray(TrackGroup... groups) {
        this.groups = groups;
        this.a = groups.length;
    }

    public TrackGroup a(int index) {
        return groups[index];
    }
}
