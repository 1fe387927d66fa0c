// Stand-in for Media3's TransferListener: told when a transfer starts, moves bytes and ends.
package upstream;

public interface TransferListener {
    void onTransferStart(DataSource source);

    void onBytesTransferred(DataSource source, int bytes);

    void onTransferEnd(DataSource source);
}
