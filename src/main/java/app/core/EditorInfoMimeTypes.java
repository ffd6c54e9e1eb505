/*
 * Stores the given MIME type array on an EditorInfo's contentMimeTypes field, replacing any
 * earlier value.
 */
package app.core;

import android.view.inputmethod.EditorInfo;

public abstract class EditorInfoMimeTypes {
    public static void setContentMimeTypes(EditorInfo editorInfo, String[] contentMimeTypes) {
        editorInfo.contentMimeTypes = contentMimeTypes;
    }
}
