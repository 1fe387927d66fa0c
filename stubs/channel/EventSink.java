// Stand-in for the Flutter embedding: EventChannel.EventSink.
package channel;

/**
 * It has no error or endOfStream, which Flutter's EventSink also has.
 */
public interface EventSink {
    void success(Object event);
}
