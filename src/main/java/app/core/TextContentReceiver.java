/*
 * Inserts received clip content into a TextView's editable text. A payload whose source type is 2
 * is handed back untouched. Otherwise each clip item is turned into text, plain or styled
 * depending on flag bit 1. The first item replaces the current selection, and later items are
 * inserted after a newline at the selection end. Null is returned once the items are handled.
 */
package app.core;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class TextContentReceiver implements ReceiveContentListener {
    public TextContentReceiver() {
    }

    @Override
    public final DataSourceHolder onReceiveContent(View view, DataSourceHolder payload) {
        // Level 3 is Log.DEBUG, so the payload is logged only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }
        if (payload.source.getSourceType() == 2) {
            return payload;
        }
        ClipData clip = payload.source.getClip();
        int flags = payload.source.getFlags();
        TextView tv = (TextView) view;
        // Assumes the view is a TextView whose text is Editable; other views fail with a
        // ClassCastException.
        Editable editable = (Editable) tv.getText();
        Context context = tv.getContext();
        boolean didFirst = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item clipItem = clip.getItemAt(i);
            CharSequence item;
            // flag 1 asks for plain text, so any styling is dropped
            if ((flags & 1) != 0) {
                item = clipItem.coerceToText(context);
                if (item instanceof Spanned) {
                    item = item.toString();
                }
            } else {
                item = clipItem.coerceToStyledText(context);
            }
            // An item that coerces to null is skipped and does not count as the first, so the next
            // real item still replaces the selection.
            if (item != null) {
                if (didFirst) {
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), item);
                } else {
                    didFirst = true;
                    int start = Selection.getSelectionStart(editable);
                    int end = Selection.getSelectionEnd(editable);
                    // Orders and clamps the selection bounds: a backward selection of 7 to 3
                    // becomes 3 to 7, and no selection (-1, -1) becomes 0 to 0, an insert at the
                    // start.
                    int selectionStart = Math.max(0, Math.min(start, end));
                    int selectionEnd = Math.max(0, Math.max(start, end));
                    Selection.setSelection(editable, selectionEnd);
                    editable.replace(selectionStart, selectionEnd, item);
                }
            }
        }
        return null;
    }
}
