// Stand-in for Media3's DefaultHttpDataSource.Factory: HttpURLConnection with default request properties.
package httpsource;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import upstream.DataSource;
import upstream.DataSourceFactory;

public final class HttpDataSourceFactory implements DataSourceFactory {
    public boolean allowCrossProtocolRedirects;
    public final Map<String, String> defaultRequestProperties = new HashMap<>();

    public void setDefaultRequestProperties(Map properties) {
        defaultRequestProperties.clear();
        defaultRequestProperties.putAll(properties);
    }

    @Override
    public DataSource createDataSource() {
        return new DataSource() {
            HttpURLConnection connection;
            InputStream stream;

            @Override
            public long open(Uri uri) throws IOException {
                // Only the whole resource is requested, with no position, length or Range header,
                // unlike Media3's open(DataSpec).
                URL url = new URL(uri.toString());
                for (int redirects = 0; ; redirects++) {
                    if (!url.getProtocol().startsWith("http")) throw new IOException("Not an HTTP URL: " + url);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setInstanceFollowRedirects(false);
                    connection.setConnectTimeout(8000);
                    connection.setReadTimeout(8000);
                    for (Map.Entry<String, String> e : defaultRequestProperties.entrySet()) {
                        connection.setRequestProperty(e.getKey(), e.getValue());
                    }
                    int code = connection.getResponseCode();
                    String location = connection.getHeaderField("Location");
                    if (code >= 300 && code < 400 && location != null && redirects < 20) {
                        URL next = new URL(url, location);
                        if (!next.getProtocol().equals(url.getProtocol()) && !allowCrossProtocolRedirects) {
                            throw new IOException("Disallowed cross-protocol redirect");
                        }
                        connection.disconnect();
                        url = next;
                        continue;
                    }
                    if (code < 200 || code > 299) {
                        connection.disconnect();
                        throw new InvalidResponseCodeException(code);
                    }
                    stream = connection.getInputStream();
                    return connection.getContentLengthLong();
                }
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                return stream.read(buffer, offset, length);
            }

            @Override
            public void close() throws IOException {
                if (stream != null) stream.close();
                if (connection != null) connection.disconnect();
            }
        };
    }
}
