/*
 * Serves http and https image requests by fetching a response from the cache under the request's
 * network policy. It wraps the response stream together with its source, disk or network. Network
 * reads with a positive length are reported to the stats handler as message 4. Any throwable,
 * checked or not, leaves load unchanged through rethrow.
 */
package app.core;

import android.net.NetworkInfo;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;

public final class NetworkRequestHandler
        extends ImageRequestHandler
{

    public final ImageStatsCollector dispatcher;
    public final ImageCache cache;

    public NetworkRequestHandler(ImageCache imagecache, ImageStatsCollector imagestatscollector)
    {
        cache = imagecache;
        dispatcher = imagestatscollector;
    }

    @Override
    public final boolean canHandle(ImageRequest request)
    {
        String s = request.uri.getScheme();
        return "http".equals(s) || "https".equals(s);
    }

    @Override
    public final CipherState load(ImageRequest request)
    {
        try {
            DownloadResponse response = cache.get(request.uri, request.networkPolicy);

            // A missing response or a missing stream yields null rather than an exception.
            if (response == null)
                return null;

            DataSourceType datasourcetype;
            if (response.fromDisk)
                datasourcetype = DataSourceType.DISK;
            else
                datasourcetype = DataSourceType.NETWORK;

            InputStream inputstream;
            inputstream = response.stream;
            if (inputstream == null)
                return null;
            long l = response.contentLength;

            // A disk hit of zero length counts as empty: the stream is closed, any close failure
            // is ignored, and then EmptyStreamException is thrown.
            if (datasourcetype == DataSourceType.DISK && l == 0L) {
                try {
                    inputstream.close();
                } catch (IOException e) {
                }
                throw new EmptyStreamException();
            }

            // Only network reads with a positive length are reported; a length of 0 or -1 sends
            // nothing.
            if (datasourcetype == DataSourceType.NETWORK && l > 0L) {
                Handler handler = dispatcher.dispatcher;
                handler.sendMessage(handler.obtainMessage(4, Long.valueOf(l)));
            }

            return new CipherState(inputstream, datasourcetype);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final int getRetryCount()
    {
        return 2;
    }

    @Override
    public final boolean isNetworkAvailable(NetworkInfo networkinfo)
    {
        // A null NetworkInfo counts as available.
        return networkinfo == null || networkinfo.isConnected();
    }

    // rethrows checked exceptions that the overridden signature does not declare
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

}
