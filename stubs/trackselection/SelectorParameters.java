// Stand-in for Media3's TrackSelectionParameters and its track selector: picks tracks from the parameters.
package trackselection;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import media.LanguageSelection;
import media.TrackGroup;
import media.TrackSelectionOverride;

public final class SelectorParameters {
    public static final SelectorParameters DEFAULT = new SelectorParameters(new SelectorParametersBuilder(null));
    public final ImmutableList preferredAudioLanguages;
    public final ImmutableList preferredTextLanguages;
    /**
     * A mutable HashSet here, while Media3 exposes disabledTrackTypes as an ImmutableSet.
     */
    public final HashSet<Integer> disabledTrackTypes;
    public final List<TrackSelectionOverride> overrides;

    public SelectorParameters(SelectorParametersBuilder builder) {
        this.preferredAudioLanguages = builder.preferredAudioLanguages;
        this.preferredTextLanguages = builder.preferredTextLanguages;
        this.disabledTrackTypes = new HashSet<>(builder.disabledTrackTypes);
        this.overrides = new ArrayList<>(builder.overrides);
    }

    /**
     * Selection per type: a disabled type gets nothing; an override of a group picks its tracks; else the
     * first track matching a preferred language (audio, text); else the first audio or video track.
     */
    public boolean[][] select(TrackGroup[] groups) {
        boolean[][] selected = new boolean[groups.length][];
        for (int g = 0; g < groups.length; g++) selected[g] = new boolean[groups[g].length];
        // Walks only audio (1), video (2) and text (3), picking by list order with no scoring,
        // unlike Media3's DefaultTrackSelector, which ranks formats by flags, bitrate and renderer
        // support.
        for (int type = 1; type <= 3; type++) {
            if (disabledTrackTypes.contains(type)) continue;
            boolean done = false;
            for (TrackSelectionOverride override : overrides) {
                for (int g = 0; g < groups.length; g++) {
                    if (groups[g] == override.mediaTrackGroup && groups[g].type == type) {
                        for (Object index : override.trackIndices) selected[g][((Number) index).intValue()] = true;
                        done = true;
                    }
                }
            }
            List preferred = type == 1 ? preferredAudioLanguages : type == 3 ? preferredTextLanguages : ImmutableList.of();
            for (int p = 0; !done && p < preferred.size(); p++) {
                for (int g = 0; !done && g < groups.length; g++) {
                    for (int t = 0; !done && groups[g].type == type && t < groups[g].length; t++) {
                        if (LanguageSelection.matches(groups[g].formats[t].language, (String) preferred.get(p))) {
                            selected[g][t] = done = true;
                        }
                    }
                }
            }
            for (int g = 0; !done && type != 3 && g < groups.length; g++) {
                if (groups[g].type == type) selected[g][0] = done = true;
            }
        }
        return selected;
    }
}
