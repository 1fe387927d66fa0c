// Stand-in for Media3's DecoderCounters.
package exoplayer;

/**
 * Three counters here; Media3's DecoderCounters has more.
 */
public final class DecoderCounters {
    public int droppedBufferCount;
    public int renderedOutputBufferCount;
    public int maxConsecutiveDroppedBufferCount;
}
