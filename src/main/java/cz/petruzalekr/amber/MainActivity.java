/*
 * Wires the engine after its default setup: three method channels and the "myanime/exo" view
 * factory, all on the engine's one messenger.
 */
package cz.petruzalekr.amber;

import channel.ChannelBinding;
import channel.ChannelMessenger;

import app.media.PlayerViewFactory;

import device.capabilities.DeviceInfoHandler;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

/** Registers the app's channels and its player view type on the engine. */
public final class MainActivity extends FlutterActivity {
    @Override
    public void configureFlutterEngine(FlutterEngine engine) {
        super.configureFlutterEngine(engine);
        ChannelMessenger messenger = engine.messenger;
        // The device and install channels share one handler class, told apart by its second
        // argument.
        new ChannelBinding(messenger, "myanime/device", 1).setMethodCallHandler(new DeviceInfoHandler(this, 1));
        new ChannelBinding(messenger, "myanime/install", 1).setMethodCallHandler(new DeviceInfoHandler(this, 0));
        new ChannelBinding(messenger, "myanime/probe", 1).setMethodCallHandler(new app.media.LanguageProbe(this));
        // Views get the same messenger, so their per-view channels live beside these.
        engine.registry.registerViewFactory("myanime/exo", new PlayerViewFactory(messenger));
    }
}
