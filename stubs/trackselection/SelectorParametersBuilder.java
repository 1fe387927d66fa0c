// Stand-in for Media3's TrackSelectionParameters.Builder.
package trackselection;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import media.LanguageSelection;
import media.TrackSelectionOverride;

public final class SelectorParametersBuilder {
    public ImmutableList preferredAudioLanguages = ImmutableList.of();
    public ImmutableList preferredTextLanguages = ImmutableList.of();
    public final HashSet<Integer> disabledTrackTypes = new HashSet<>();
    public final List<TrackSelectionOverride> overrides = new ArrayList<>();

    public SelectorParametersBuilder(SelectorParameters from) {
        if (from != null) {
            preferredAudioLanguages = from.preferredAudioLanguages;
            preferredTextLanguages = from.preferredTextLanguages;
            disabledTrackTypes.addAll(from.disabledTrackTypes);
            overrides.addAll(from.overrides);
        }
    }

    public void clearOverridesOfType(int type) {
        overrides.removeIf(o -> o.mediaTrackGroup.type == type);
    }

    public void setTrackTypeDisabled(int type, boolean disabled) {
        if (disabled) disabledTrackTypes.add(type); else disabledTrackTypes.remove(type);
    }

    /**
     * Appends even when the same group already has an override, whereas Media3's addOverride
     * replaces it; select then applies every stored override.
     */
    public void addOverride(TrackSelectionOverride override) {
        overrides.add(override);
    }

    public void setPreferredTextLanguages(String... languages) {
        preferredTextLanguages = LanguageSelection.normalizeLanguageCodes(languages);
    }

    public SelectorParameters build() {
        return new SelectorParameters(this);
    }
}
