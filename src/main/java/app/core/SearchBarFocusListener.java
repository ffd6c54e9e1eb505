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
        // On focus gain, mode 0 posts SearchBarRunnable, while the other mode hides the soft
        // keyboard.
        switch (mode) {
            case 0:
                if (hasFocus) {
                    SearchBar searchBar = this.searchBar;
                    searchBar.v.post(new SearchBarAction(searchBar, 1));
                } else {
                    View v = this.searchBar.o;
                    this.searchBar.w.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // d(hasFocus) runs last in both branches, after the keyboard handling.
                this.searchBar.d(hasFocus);
                break;
            default:
                if (hasFocus) {
                    View v = this.searchBar.o;
                    this.searchBar.w.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    if (this.searchBar.x) {
                        this.searchBar.a();
                        // Clearing x right after a() means a() runs once for each time x is set.
                        this.searchBar.x = false;
                    }
                } else {
                    this.searchBar.b();
                }
                this.searchBar.d(hasFocus);
                break;
        }
    }
}
