// Stand-in for the Flutter embedding: FlutterEngine, holding the messenger (its Dart executor) and
// the platform-view registry.
package io.flutter.embedding.engine;

import channel.ChannelMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;

public final class FlutterEngine {
    public final ChannelMessenger messenger = new ChannelMessenger();
    public final PlatformViewRegistry registry = new PlatformViewRegistry();
}
