// Stand-in for Media3's MimeTypes: track type of a MIME type (1 audio, 2 video, 3 text, -1 unknown).
package media;

import java.util.Locale;

public final class MimeTypes {
    public static String normalizeMimeType(String mimeType) {
        return mimeType == null ? null : mimeType.toLowerCase(Locale.ROOT);
    }

    public static int getTrackType(String mimeType) {
        if (mimeType == null) return -1;
        if (mimeType.startsWith("audio/")) return 1;
        if (mimeType.startsWith("video/")) return 2;
        if (mimeType.startsWith("text/") || mimeType.startsWith("application/x-subrip")
                || mimeType.equals("application/ttml+xml")) return 3;
        // Unlike Media3, image and metadata types also give -1 here.
        return -1;
    }
}
