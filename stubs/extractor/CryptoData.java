// Stand-in for Media3's TrackOutput.CryptoData.
package extractor;

public final class CryptoData {
    /**
     * Media3's CryptoData also holds the crypto mode and encrypted/clear block counts.
     */
    public final byte[] encryptionKey;

    public CryptoData(byte[] encryptionKey) {
        this.encryptionKey = encryptionKey;
    }
}
