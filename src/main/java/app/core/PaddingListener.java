package app.core;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener of one row of the movie details screen (kind 0 trailers, 1 cast, 2 directors, 3
 * media texts; see PaddingItemHandler). At the row's last item the right key is kept, so focus does
 * not leave the row; every other key goes on as usual.
 */
public final class PaddingListener implements View.OnKeyListener {
    public final PaddingItemHandler handler;
    public final int kind;

    public PaddingListener(PaddingItemHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        try {
            MovieDetailsFragment owner = handler.owner;
            java.util.List row = kind == 0 ? owner.trailerList : kind == 1 ? owner.castList : kind == 2 ? owner.directorList : owner.mediaTextList;
            return MovieDetailsFragment.currentPosition(owner) + 1 >= row.size();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
