package app.core;

import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.leanback.widget.SearchBar;

public final class SearchBarAction implements Runnable {
    public SearchBarAction(SearchBar sb, int mode) { this.mode = mode; this.sb = sb; }
    public final int mode; public final SearchBar sb;

    @Override
    public final void run() {
        switch (mode) {
            case 0: sb.setSearchQueryInternal(sb.mSearchTextEditor.getText().toString()); break;
            default: // focus the editor and send a synthetic tap to it
                sb.mSearchTextEditor.requestFocusFromTouch();
                sb.mSearchTextEditor.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                    sb.mSearchTextEditor.getWidth(), sb.mSearchTextEditor.getHeight(), 0));
                sb.mSearchTextEditor.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                    sb.mSearchTextEditor.getWidth(), sb.mSearchTextEditor.getHeight(), 0));
        }
    }
}
