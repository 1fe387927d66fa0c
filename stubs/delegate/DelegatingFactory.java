// Stand-in for two merged outside classes: Media3's DefaultDataSource.Factory (file: and content-less URIs are
// read from disk, others through the wrapped factory; transfers reach the transfer listener) and Flutter's
// event-channel stream-request handler (listen/cancel reach the stream handler).
package delegate;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;

import upstream.DataSource;
import upstream.DataSourceFactory;
import upstream.TransferListener;

public final class DelegatingFactory implements DataSourceFactory, channel.MessageHandler {
    public final Object context;
    public final Object base;
    public TransferListener transferListener;

    public DelegatingFactory(Context context, DataSourceFactory base) {
        this.context = context;
        this.base = base;
    }

    public DelegatingFactory(channel.ChannelBinding channel, Object streamHandler) {
        this.context = channel;
        this.base = streamHandler;
    }

    @Override
    public void onMessage(String method, Object args, reply.MethodResult result) {
        channel.ChannelBinding channel = (channel.ChannelBinding) context;
        channel.StreamHandler handler = (channel.StreamHandler) base;
        // Flutter's handler cancels an earlier listen before a new one, answers "error" when
        // onListen throws, and errors on a cancel with no active stream; this one does none of
        // these.
        if (method.equals("listen")) {
            handler.onListen(args, channel.messenger.eventSink(channel.name));
        } else if (method.equals("cancel")) {
            handler.onCancel(args);
        } else {
            result.notImplemented();
            return;
        }
        result.success(null);
    }

    @Override
    public DataSource createDataSource() {
        DataSourceFactory network = (DataSourceFactory) base;
        TransferListener listener = transferListener;
        return new DataSource() {
            DataSource http;
            FileInputStream file;

            @Override
            public long open(Uri uri) throws IOException {
                String scheme = uri.getScheme();
                // Only file or scheme-less URIs go to disk; Media3's DefaultDataSource also serves
                // asset, content and data URIs itself.
                if (scheme == null || scheme.equals("file")) {
                    file = new FileInputStream(uri.getPath());
                    if (listener != null) listener.onTransferStart(this);
                    return file.getChannel().size();
                }
                http = network.createDataSource();
                long length = http.open(uri);
                if (listener != null) listener.onTransferStart(this);
                return length;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                int read = file != null ? file.read(buffer, offset, length) : http.read(buffer, offset, length);
                if (read > 0 && listener != null) listener.onBytesTransferred(this, read);
                return read;
            }

            @Override
            public void close() throws IOException {
                boolean opened = file != null || http != null;
                if (file != null) file.close();
                if (http != null) http.close();
                file = null;
                http = null;
                if (opened && listener != null) listener.onTransferEnd(this);
            }
        };
    }
}
