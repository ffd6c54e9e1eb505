/*
 * Supplies extractors; the URI-aware variant ignores its arguments by default and returns
 * createExtractors().
 */
package app.core;

import android.net.Uri;

import java.util.Map;

public interface ExtractorsFactory {
    Extractor[] createExtractors();

    default Extractor[] createExtractorsForUri(Uri uri, Map map) {
        return this.createExtractors();
    }
}
