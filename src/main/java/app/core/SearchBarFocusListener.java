/*
 * Reacts to focus changes on a leanback SearchBar, with the mode field choosing one of two
 * behaviours. In mode 0, gaining focus posts a SearchBarAction to the bar's handler and losing
 * focus hides the soft keyboard from the text editor's window. In any other mode, gaining focus
 * hides the keyboard and may start speech recognition once, and losing focus stops recognition.
 * Both paths then pass the new focus state to updateUi.
 */
package app.core;

import android.view.View;

import androidx.leanback.widget.SearchBar;

public final class SearchBarFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    public final SearchBar searchBar;

    public SearchBarFocusListener(SearchBar searchBar, int mode) {
        this.mode = mode;
        this.searchBar = searchBar;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (mode) {
            case 0:
                if (hasFocus) {
                    SearchBar searchBar = this.searchBar;
                    // Posted through mHandler rather than run inline, so the action runs after
                    // this focus callback has returned.
                    searchBar.mHandler.post(new SearchBarAction(searchBar, 1));
                } else {
                    View v = this.searchBar.mSearchTextEditor;
                    this.searchBar.mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // updateUi(hasFocus) runs last in both branches, after the keyboard handling.
                this.searchBar.updateUi(hasFocus);
                break;
            default:
                if (hasFocus) {
                    View v = this.searchBar.mSearchTextEditor;
                    this.searchBar.mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    if (this.searchBar.mAutoStartRecognition) {
                        this.searchBar.startRecognition();
                        // Clearing mAutoStartRecognition right after startRecognition() means it
                        // runs once for each time the flag is set.
                        this.searchBar.mAutoStartRecognition = false;
                    }
                } else {
                    this.searchBar.stopRecognition();
                }
                this.searchBar.updateUi(hasFocus);
                break;
        }
    }
}
