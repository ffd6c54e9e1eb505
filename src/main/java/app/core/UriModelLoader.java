/*
 * Loads content URIs in one of three modes chosen by kind. Mode 0 fetches any content URI, mode 1
 * builds thumbnail fetchers for content URIs with no "video" path segment, and any other kind
 * builds them for URIs that have one. handles and buildLoadData only forward to isUriSupported and
 * loadData, which switch on kind again.
 */
package app.core;

import android.content.Context;
import android.net.Uri;

public final class UriModelLoader implements ModelLoader2 {
    public final Context context;
    public final int kind;
    /**
     * Kinds 1 and 2 keep the application context; 0 and any other value keep the given context.
     */
    public UriModelLoader(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.context = context.getApplicationContext();
                return;
            case 2:
                this.context = context.getApplicationContext();
                return;
            default:
                this.context = context;
                return;
        }
    }

    @Override
    public final boolean handles(Object obj) {
        switch (kind) {
            case 0:
                return isUriSupported((Uri) obj);
            case 1:
                return isUriSupported((Uri) obj);
            default:
                return isUriSupported((Uri) obj);
        }
    }

    @Override
    public final FetchRequest buildLoadData(Object model, int width, int height, Options options) {
        switch (kind) {
            case 0:
                return this.loadData((Uri) model, width, height, options);
            case 1:
                return this.loadData((Uri) model, width, height, options);
            default:
                return this.loadData((Uri) model, width, height, options);
        }
    }

    public final FetchRequest loadData(Uri model, int width, int height, Options options) {
        switch (kind) {
            case 0:
                return new FetchRequest(new RandomSignature(model), new ContentUriFetcher(this.context, model));
            case 1:
                // Thumbnail modes decline unless the size fits within 512 by 384, and
                // Integer.MIN_VALUE for either side also declines. For example, 400x300 passes,
                // while 512x385 returns null.
                boolean withinBounds = width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
                if (!withinBounds) {
                    return null;
                }
                FetchHandler fetcher =
                        ThumbnailFetchers.create(context, model, new AssetStreamOpener(context.getContentResolver()));

                return new FetchRequest(new RandomSignature(model), fetcher);

            default:
                boolean withinBounds2 = width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
                if (!withinBounds2) {
                    return null;
                }
                // Video mode also needs the DURATION option to be present and equal to -1; a
                // missing option or any other value returns null.
                Long duration = (Long) options.get(OptionKeys.DURATION);
                if (duration == null || duration != -1L) {
                    return null;
                }
                FetchHandler fetcher2 =
                        ThumbnailFetchers.create(context, model, new AssetDescriptorOpener(context.getContentResolver()));
                return new FetchRequest(new RandomSignature(model), fetcher2);
        }
    }

    /**
     * Path segments are compared as whole strings, so a segment such as "videos" does not count as
     * "video".
     */
    public final boolean isUriSupported(Uri model) {
        switch (kind) {
            case 0:
                return CodecsUtil.isContentUri(model);
            case 1:
                return CodecsUtil.isContentUri(model) && !model.getPathSegments().contains("video");
            default:
                return CodecsUtil.isContentUri(model) && model.getPathSegments().contains("video");
        }
    }
}
