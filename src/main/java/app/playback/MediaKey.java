package app.playback;

import android.text.TextUtils;

import java.util.Objects;

public final class MediaKey {
    public final String key;
    public final media.Format second;
    public final media.Format first;
    public final int width;
    public final int height;

    public MediaKey(String key, media.Format second, media.Format first, int width, int height) {
        // At least one of width and height must be zero.
        boolean noScaling = width == 0 || height == 0;
        mediautil.Checks.checkArgument(noScaling);
        // A null or empty key is rejected, as are null holders.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException();
        } else {
            this.key = key;
            Objects.requireNonNull(second);
            this.second = second;
            Objects.requireNonNull(first);
            this.first = first;
            this.width = width;
            this.height = height;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && getClass() == o.getClass()) {
            MediaKey cacheKey = (MediaKey)o;
            if (this.width == cacheKey.width
                    && this.height == cacheKey.height
                    && this.key.equals(cacheKey.key)
                    && this.second.equals(cacheKey.second)
                    && this.first.equals(cacheKey.first)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // The fields are hashed in a fixed order to match equals; with width 0 and height 0 the
        // first step gives 16337.
        int result = (17 * 31 + this.width) * 31 + this.height;
        result = util.HashUtil.combine(result * 31, 31, this.key);
        result = (result + this.second.hashCode()) * 31;
        result = result + this.first.hashCode();
        return result;
    }
}
