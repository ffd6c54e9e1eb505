/*
 * Runnable for a leanback SearchBar: mode 0 passes the editor's current text to
 * setSearchQueryInternal, and any other mode triggers the tap sequence below.
 */
package app.core;

import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.leanback.widget.SearchBar;

public final class SearchBarAction implements Runnable {
    public SearchBarAction(SearchBar sb, int mode) { this.mode = mode; this.searchBar = sb; }
    public final int mode; public final SearchBar searchBar;

    @Override
    public final void run() {
        switch (mode) {
            case 0: searchBar.setSearchQueryInternal(searchBar.mSearchTextEditor.getText().toString()); break;
            default: // focus the editor and send a synthetic tap to it
                searchBar.mSearchTextEditor.requestFocusFromTouch();
                // A down event and an up event at the same instant form a tap; the coordinates are
                // the editor's width and height, its bottom-right corner, with meta state 0.
                searchBar.mSearchTextEditor.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                    searchBar.mSearchTextEditor.getWidth(), searchBar.mSearchTextEditor.getHeight(), 0));
                searchBar.mSearchTextEditor.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                    searchBar.mSearchTextEditor.getWidth(), searchBar.mSearchTextEditor.getHeight(), 0));
        }
    }
}
