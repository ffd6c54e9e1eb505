package app.core;

import android.os.AsyncTask;

/**
 * Clears the stored channel favourites in the background when the user connects to a portal that
 * was never loaded before (the favourites belong to the previous portal). Kind 0 is the portals
 * list (ServersFragment).
 */
public final class ClearFavouritesTask extends AsyncTask {
    public final ServersFragment fragment;
    public final int kind;

    public ClearFavouritesTask(ServersFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        try {
            GroupTask favourites = new GroupTask(this.fragment.getHostActivity(), 5);
            if (favourites.ensureOpen()) {
                favourites.database.execSQL("DELETE FROM main.favourite");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }
}
