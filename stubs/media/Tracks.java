// Stand-in for Media3's Tracks: the track groups of the current item with their selection state.
package media;

import com.google.common.collect.ImmutableList;

public final class Tracks {
    public static final Tracks EMPTY = new Tracks(ImmutableList.of());
    public final ImmutableList groups;

    public Tracks(ImmutableList groups) {
        this.groups = groups;
    }
}
