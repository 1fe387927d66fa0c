// Stand-in for the Flutter embedding: the engine's BinaryMessenger, in-process and without a codec.
// The host (the Dart side's stand-in) sends calls with send and listens on event channels with listen.
package channel;

import java.util.HashMap;
import java.util.Map;

import reply.MethodResult;

public final class ChannelMessenger {
    private final Map<String, MessageHandler> handlers = new HashMap<>();
    private final Map<String, EventSink> listeners = new HashMap<>();

    /** A null handler removes the channel's handler. */
    public void setMessageHandler(String name, MessageHandler handler) {
        if (handler == null) {
            handlers.remove(name);
        } else {
            handlers.put(name, handler);
        }
    }

    /** A channel without a handler answers notImplemented, as Flutter does. */
    public void send(String name, String method, Object args, MethodResult result) {
        MessageHandler handler = handlers.get(name);
        if (handler == null) {
            result.notImplemented();
        } else {
            // The handler runs at once on the caller's thread, whereas Flutter delivers messages
            // to handlers on the platform thread.
            handler.onMessage(method, args, result);
        }
    }

    /** Sends "listen" to an event channel; its events then reach sink. */
    public void listen(String name, EventSink sink, MethodResult result) {
        listeners.put(name, sink);
        send(name, "listen", null, result);
    }

    /** The sink listening on an event channel, for its stream handler; null when none listens. */
    public EventSink eventSink(String name) {
        return listeners.get(name);
    }
}
