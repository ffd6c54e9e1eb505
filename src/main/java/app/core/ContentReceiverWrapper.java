/*
 * Adapts the platform OnReceiveContentListener to the app's listener, which must be a
 * TextContentReceiver because it is cast without a check.
 */
package app.core;

import android.view.ContentInfo;
import android.view.OnReceiveContentListener;
import android.view.View;

public final class ContentReceiverWrapper implements OnReceiveContentListener {
    public final ContentReceiveListener callback;

    public ContentReceiverWrapper(ContentReceiveListener listener) {
        this.callback = listener;
    }

    public final ContentInfo onReceiveContent(View view, ContentInfo contentInfo) {
        DataSourceHolder dataSourceHolder = new DataSourceHolder(new UnhandledKeyListener(contentInfo));
        DataSourceHolder onReceiveContent = ((TextContentReceiver) this.callback).onReceiveContent(view, dataSourceHolder);
        // Null means all content was consumed; getting the same holder back means nothing changed,
        // so the original ContentInfo is returned unchanged.
        if (onReceiveContent == null) {
            return null;
        }
        if (onReceiveContent == dataSourceHolder) {
            return contentInfo;
        }
        return onReceiveContent.source.getContentInfo();
    }
}
