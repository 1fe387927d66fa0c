// Stand-in for the Flutter embedding: EventChannel.StreamHandler.
package channel;

public interface StreamHandler {
    void onListen(Object args, EventSink events);

    void onCancel(Object args);
}
