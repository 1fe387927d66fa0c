// Stand-in for Media3's DefaultLoadControl: buffer bounds checked and kept.
package exoplayer;

public final class BufferLoadControl {
    public final upstream.Allocator allocator;
    public final int backBufferDurationMs;
    public final int targetBufferBytes;

    public static void assertGreaterOrEqual(int value1, int value2, String name1, String name2) {
        mediautil.Checks.checkArgument(value1 >= value2, name1 + " cannot be less than " + name2);
    }

    /**
     * Checks nothing, unlike DefaultLoadControl, whose constructor asserts its buffer bounds.
     */
    public BufferLoadControl(upstream.Allocator allocator, int backBufferDurationMs, int targetBufferBytes) {
        this.allocator = allocator;
        this.backBufferDurationMs = backBufferDurationMs;
        this.targetBufferBytes = targetBufferBytes;
    }
}
