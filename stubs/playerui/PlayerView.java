// Stand-in for Media3's PlayerView: a frame with a video surface and a subtitle view, attached to a player.
package playerui;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.ui.SubtitleView;

public final class PlayerView extends FrameLayout {
    public final SurfaceView surfaceView;
    public final SubtitleView subtitleView;
    public exoplayer.ExoPlayerImpl player;
    public boolean useController = true;
    public int resizeMode;
    public int showBuffering;

    public PlayerView(Context context) {
        super(context);
        surfaceView = new SurfaceView(context);
        subtitleView = new SubtitleView(context);
        addView(surfaceView);
        addView(subtitleView);
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public void setShowBuffering(int showBuffering) {
        this.showBuffering = showBuffering;
    }

    public SubtitleView getSubtitleView() {
        return subtitleView;
    }

    public View getVideoSurfaceView() {
        return surfaceView;
    }

    /**
     * Only stores it; Media3 also gives the player the video surface and listens for cues and size
     * changes.
     */
    public void setPlayer(exoplayer.ExoPlayerImpl player) {
        this.player = player;
    }
}
