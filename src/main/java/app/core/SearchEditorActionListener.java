/*
 * Reacts to the keyboard's editor action for either a SearchView, when mode is 0, or a leanback
 * SearchBar, for any other mode.
 */
package app.core;

import android.os.IBinder;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.leanback.widget.SearchBar;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final ViewGroup view;

    public final int mode;

    public SearchEditorActionListener(ViewGroup view ,int mode)
    {
        this.mode=mode;
        this.view = view;

    }

    /**
     * Mode 0 always submits the query and consumes the event. For the SearchBar only IME_ACTION_GO
     * is consumed: the soft keyboard is hidden and a SearchBarFocusRunnable is posted 500 ms later
     * on the bar's handler, while every other action returns false so default handling goes on.
     */
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (mode){
            default:
                if (EditorInfo.IME_ACTION_SEARCH == actionId || actionId == 0) {
                    ((SearchBar) view).getClass();
                }
                if (EditorInfo.IME_ACTION_NONE == actionId) {
                    ((SearchBar) view).getClass();
                }
                if (EditorInfo.IME_ACTION_GO == actionId) {
                    SearchBar searchBar = (SearchBar) view;
                    IBinder windowToken = searchBar.mSearchTextEditor.getWindowToken();
                    searchBar.mInputMethodManager.hideSoftInputFromWindow(windowToken, 0);
                    searchBar.mHandler.postDelayed(new SearchBarFocusRunnable(this), 500L);
                    return true;
                }
                break;
            case 0:
                ((SearchView) view).onSubmitQuery();

                return true;
        }
        return false;
    }
}
