/*
 * Adapts a model for a delegate loader according to kind. Kind 0 turns a path or URI string into a
 * Uri and passes it on only if the delegate accepts it. Any other kind wraps a URL as a ModelUrl.
 * The delegate does the actual loading.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.net.URL;

public final class ModelLoaderAdapter implements ModelLoader2 {

    public final ModelLoader2 delegate;
    public final int kind;

    public ModelLoaderAdapter(ModelLoader2 delegate,int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Accepts every model for every kind; a wrong model type only shows up later, as a
     * ClassCastException from the casts in buildLoadData.
     */
    @Override
    public boolean handles(Object model) {
        switch (kind) {
            case 0:
                return true;
            default:
                return true;
        }
    }
    @Override
        public FetchRequest buildLoadData(Object p, int width, int height, LoadOptions options) {
            switch (kind) {
                case 0:
                    Uri uri;
                    String s = (String) p;
                    if (TextUtils.isEmpty(s)) {
                        uri = null;
                    } else if (s.charAt(0) == '/') {
                         uri = Uri.fromFile(new File(s));
                    } else {
                        uri = Uri.parse(s);
                        if (uri.getScheme() == null) {
                             uri = Uri.fromFile(new File(s));
                        }
                    }
                    /* uri can stay null */
                    if (uri != null && delegate.handles(uri))
                        return delegate.buildLoadData(uri, width, height, options);

                    // Empty or null strings, and Uris the delegate rejects, give null.
                    return null;
            }
            // For every kind other than 0, the URL is passed on as a ModelUrl built from its
            // string form.
            return delegate.buildLoadData(new ModelUrl(((URL) p).toString()), width, height, options);


        }

}
