// Stand-in for Media3's TrackGroupArray: a is the length, a(i) the group.
package r0;

import media.TrackGroup;

public final class n1_2 {
    public final int a;
    public final TrackGroup[] groups;

    public n1_2(TrackGroup... groups) {
        this.groups = groups;
        this.a = groups.length;
    }

    public TrackGroup a(int index) {
        return groups[index];
    }
}
