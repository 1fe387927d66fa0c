// Stand-in for the Flutter embedding: MethodChannel (kind 1) and EventChannel (kind 0), a name on a
// messenger.
package channel;

import call.MethodCall;

public final class ChannelBinding {
    public final ChannelMessenger messenger;
    public final String name;

    /**
     * kind is ignored, and Flutter's EventChannel, unlike this binding, has no
     * setMethodCallHandler.
     */
    public ChannelBinding(ChannelMessenger messenger, String name, int kind) {
        this.messenger = messenger;
        this.name = name;
    }

    /** A handler that throws answers the error "error", as Flutter's method channel does. */
    public void setMethodCallHandler(CallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (method, args, result) -> {
            try {
                handler.onMethodCall(new MethodCall(method, args), result);
            } catch (RuntimeException e) {
                result.error("error", e.getMessage(), null);
            }
        });
    }
}
