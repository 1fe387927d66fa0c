// Stand-in for Media3's ParsableByteArray: a_3 the data, c its limit; G resets both.
package mediautil;

public final class ParsableByteArray {
    public byte[] a_3 = new byte[0];
    public int c;

    public void G(byte[] data, int limit) {
        this.a_3 = data;
        this.c = limit;
    }
}
