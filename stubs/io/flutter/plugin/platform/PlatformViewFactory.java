// Stand-in for the Flutter embedding: PlatformViewFactory, which creates a platform view per view id.
package io.flutter.plugin.platform;

import android.content.Context;

public interface PlatformViewFactory {
    PlatformView create(Context context, int viewId, Object args);
}
