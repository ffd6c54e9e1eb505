package app.core;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain dialog in the given theme. Its only user builds it and shows it as it is; nothing in
 * the tree gives it content or calls that user.
 */
public final class NoticeDialog extends Dialog {

    public NoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
