// Stand-in for Media3's SubtitleView: a plain frame that subtitle overlays are added to.
package androidx.media3.ui;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Draws nothing, while Media3's SubtitleView renders the cues set on it.
 */
public final class SubtitleView extends FrameLayout {
    public SubtitleView(Context context) {
        super(context);
    }
}
