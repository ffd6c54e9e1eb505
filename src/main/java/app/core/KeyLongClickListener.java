package app.core;

import android.view.View;

/**
 * Long-press handler of the search keyboard's i (keyIndex 1) and j (keyIndex 0) keys: types the
 * capital of the letter the key shows, as {@link DeleteLongClickListener} does for the others.
 */
public final class KeyLongClickListener implements View.OnLongClickListener {
    public final SearchKeyboard holder;
    public final int keyIndex;

    public KeyLongClickListener(SearchKeyboard holder, int keyIndex) {
        this.holder = holder;
        this.keyIndex = keyIndex;
    }

    @Override
    public final boolean onLongClick(View v) {
        DeleteLongClickListener.appendCapital(holder, keyIndex == 1 ? holder.i_key : holder.j_key);
        return true;
    }
}
