package app.playback;

import android.text.TextUtils;

import java.util.Objects;

public final class MediaKey {
    public final String decoderName;
    public final media.Format oldFormat;
    public final media.Format newFormat;
    public final int result;
    public final int discardReasons;

    public MediaKey(String decoderName, media.Format oldFormat, media.Format newFormat, int result, int discardReasons) {
        // At least one of result and discardReasons must be zero.
        mediautil.Checks.checkArgument(result == 0 || discardReasons == 0);
        // A null or empty decoder name is rejected, as are null formats.
        if (TextUtils.isEmpty(decoderName)) {
            throw new IllegalArgumentException();
        } else {
            this.decoderName = decoderName;
            Objects.requireNonNull(oldFormat);
            this.oldFormat = oldFormat;
            Objects.requireNonNull(newFormat);
            this.newFormat = newFormat;
            this.result = result;
            this.discardReasons = discardReasons;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && getClass() == o.getClass()) {
            MediaKey other = (MediaKey)o;
            if (this.result == other.result
                    && this.discardReasons == other.discardReasons
                    && this.decoderName.equals(other.decoderName)
                    && this.oldFormat.equals(other.oldFormat)
                    && this.newFormat.equals(other.newFormat)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // The fields are hashed in a fixed order to match equals; with result 0 and discardReasons 0
        // the first step gives 16337.
        int hash = (17 * 31 + this.result) * 31 + this.discardReasons;
        hash = util.HashUtil.combine(hash * 31, 31, this.decoderName);
        hash = (hash + this.oldFormat.hashCode()) * 31;
        hash = hash + this.newFormat.hashCode();
        return hash;
    }
}
