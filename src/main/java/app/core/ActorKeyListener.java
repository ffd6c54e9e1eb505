package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.jalvorio.modernz.ActorDetailActivity;

/**
 * D-pad keys on the actor screens, whose details page scrolls in a ScrollView. kind 1 is the
 * transparent anchor at the top of the page: up scrolls to the top; down moves one page down, or,
 * on the actor screen once its top movies list is there, scrolls to the end and focuses that list.
 * kind 0 is the top movies list: up on its first row brings the picture and movie grids above it
 * back into view (scrollToMiddle). The key still goes on to the views' own focus handling.
 */
public final class ActorKeyListener implements View.OnKeyListener {
    public final Object screen;
    public final int kind;

    public ActorKeyListener(Object screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (this.kind) {
            case 0:
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && ((ListView) view).getSelectedItemPosition() <= 0) {
                    if (this.screen instanceof ScrollMiddleListener) {
                        ((ScrollMiddleListener) this.screen).scrollToMiddle();
                    } else {
                        ((ScrollController) this.screen).scrollToMiddle();
                    }
                }
                return false;
            default:
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    if (this.screen instanceof ScrollTopListener) {
                        ((ScrollTopListener) this.screen).scrollToTop();
                    } else {
                        ((ScrollController) this.screen).scrollToTop();
                    }
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (this.screen instanceof ScrollDownListener) {
                        ScrollDownListener page = (ScrollDownListener) this.screen;
                        if (((ActorDetailActivity) this.screen).topMoviesListView != null) {
                            page.scrollToBottom();
                        } else {
                            page.scrollDown();
                        }
                    } else {
                        ((ItemListener) this.screen).scrollDownPage();
                    }
                    return true;
                }
                return false;
        }
    }
}
