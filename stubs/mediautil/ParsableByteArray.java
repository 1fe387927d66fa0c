// Stand-in for Media3's ParsableByteArray: the data and its limit; reset sets both.
package mediautil;

public final class ParsableByteArray {
    public byte[] data = new byte[0];
    public int limit;

    /**
     * Media3 also resets the read position.
     */
    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }
}
