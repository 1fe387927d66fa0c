// Stand-in for Media3's language helpers: normalises language codes (lower case, '_' to '-').
package media;

import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;

public final class LanguageSelection {
    private static final Map<String, String> TWO_LETTER = new HashMap<>();

    static {
        for (String language : Locale.getISOLanguages()) {
            try {
                TWO_LETTER.put(new Locale(language).getISO3Language(), language);
            } catch (MissingResourceException ignored) {
            }
        }
    }

    public static ImmutableList normalizeLanguageCodes(String[] codes) {
        ImmutableList.Builder builder = ImmutableList.builder();
        for (String code : codes) {
            if (code != null) builder.add(normalize(code));
        }
        return builder.build();
    }

    /** Lower case with '-' separators, and a three-letter language as its two-letter code ("eng" is "en"). */
    public static String normalize(String code) {
        if (code == null) return null;
        String normalized = code.replace('_', '-').toLowerCase(Locale.ROOT);
        String main = normalized.split("-")[0];
        String twoLetter = TWO_LETTER.get(main);
        return twoLetter == null ? normalized : twoLetter + normalized.substring(main.length());
    }

    /** True when the track language equals the preference or is a region of it ("en" matches "en-us", "eng"). */
    public static boolean matches(String trackLanguage, String preferred) {
        String track = normalize(trackLanguage);
        preferred = normalize(preferred);
        return track != null && (track.equals(preferred) || track.startsWith(preferred + "-"));
    }
}
