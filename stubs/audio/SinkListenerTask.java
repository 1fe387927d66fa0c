// Stand-in for a Media3 merged event runnable: kind 14 tells an audio-sink listener that its track was released.
package audio;

public final class SinkListenerTask implements Runnable {
    private final int kind;
    private final Object listener;
    private final Object value;

    public SinkListenerTask(int kind, Object listener, Object value) {
        this.kind = kind;
        this.listener = listener;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 14) ((SinkListener) listener).onTrackReleased((TrackConfig) value);
    }
}
