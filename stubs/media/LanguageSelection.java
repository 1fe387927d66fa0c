// Stand-in for Media3's language helpers: normalises language codes (lower case, '_' to '-').
package media;

import com.google.common.collect.ImmutableList;

import java.util.Locale;

public final class LanguageSelection {
    public static ImmutableList normalizeLanguageCodes(String[] codes) {
        ImmutableList.Builder builder = ImmutableList.builder();
        for (String code : codes) {
            if (code != null) builder.add(normalize(code));
        }
        return builder.build();
    }

    public static String normalize(String code) {
        return code == null ? null : code.replace('_', '-').toLowerCase(Locale.ROOT);
    }

    /** True when the track language equals the preference or is a region of it ("en" matches "en-us"). */
    public static boolean matches(String trackLanguage, String preferred) {
        String track = normalize(trackLanguage);
        return track != null && (track.equals(preferred) || track.startsWith(preferred + "-"));
    }
}
