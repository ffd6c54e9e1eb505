/*
 * Static wrappers over the platform ContentInfo.Builder, which needs API 31 or higher: a builder
 * is made from a clip and its source, then each setter changes that same builder in place before
 * it is built.
 */
package app.core;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/** The platform ContentInfo.Builder calls (API 31 and up) that ContentInfoBuilderWrapper makes. */
public final class ContentInfoApi {
    private ContentInfoApi() {
    }

    /**
     * source is one of the platform ContentInfo source constants, such as a paste or a drag and
     * drop.
     */
    public static ContentInfo.Builder createBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
}
