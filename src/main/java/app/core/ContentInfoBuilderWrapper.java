/*
 * Collects content data in an Android ContentInfo.Builder made from a clip and a source, setting
 * each value through ContentInfoApi: onSaveState stores extras, onUriSelected the link URI and
 * onPositionChanged the flags. getAdapter builds a new ContentInfo from whatever the builder holds
 * at that moment, so setters must run first; the result is wrapped in UnhandledKeyListener and
 * then ContentInfoHolder.
 */
package app.core;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentInfoBuilderWrapper implements MediaCallbacks {
    public final ContentInfo.Builder builder;

    public ContentInfoBuilderWrapper(ClipData clip, int source) {
        builder = ContentInfoApi.createBuilder(clip, source);
    }

    @Override
    public final ContentInfoHolder getAdapter() {
        return new ContentInfoHolder(new UnhandledKeyListener(builder.build()));
    }

    @Override
    public final void onSaveState(Bundle extras) {
        ContentInfoApi.setExtras(builder, extras);
    }

    @Override
    public final void onUriSelected(Uri linkUri) {
        ContentInfoApi.setLinkUri(builder, linkUri);
    }

    @Override
    public final void onPositionChanged(int flags) {
        ContentInfoApi.setFlags(builder, flags);
    }
}
