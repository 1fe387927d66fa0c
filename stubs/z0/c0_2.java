// Stand-in for Media3's TrackOutput.CryptoData.
package z0;

public final class c0_2 {
    public final byte[] encryptionKey;

    public c0_2(byte[] encryptionKey) {
        this.encryptionKey = encryptionKey;
    }
}
