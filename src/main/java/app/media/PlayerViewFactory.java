/*
 * Builds one player view per platform view id and gives each the engine's messenger, so each view
 * can open channels of its own. The creation args are ignored.
 */
package app.media;

import android.content.Context;

import channel.ChannelMessenger;

import io.flutter.plugin.platform.PlatformViewFactory;
import io.flutter.plugin.platform.PlatformView;

/** Creates a PlayerPlatformView for each view id of the "myanime/exo" view type. */
public final class PlayerViewFactory implements PlatformViewFactory {
    public final ChannelMessenger messenger;

    public PlayerViewFactory(ChannelMessenger messenger) {
        this.messenger = messenger;
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        try {
            return new PlayerPlatformView(context, messenger, viewId);
        } catch (Exception e) {
            // create cannot throw checked exceptions, so a failing view constructor surfaces as an
            // unchecked exception.
            throw new RuntimeException(e);
        }
    }
}
