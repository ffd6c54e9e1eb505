/*
 * Runnable that treats its owner's view as a leanback SearchBar, turns on automatic speech
 * recognition and moves focus to the speech orb; the cast fails if the view is some other type.
 */
package app.core;

import androidx.leanback.widget.SearchBar;

public final class SearchBarFocusRunnable implements Runnable {

    public final SearchEditorActionListener owner;

    public SearchBarFocusRunnable(SearchEditorActionListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SearchBar searchBar = (SearchBar) owner.view;
        searchBar.mAutoStartRecognition = true;
        searchBar.mSpeechOrbView.requestFocus();
    }
}
