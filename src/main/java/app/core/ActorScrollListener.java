package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of the picture and movie grids on the actor screens: when a grid scrolls, the
 * page is brought to the middle, where the grids are, so the moving row stays in view. kind says
 * which screen: 2 the actor screen (ScrollMiddleListener), 10 the premium M3U actor screen
 * (ScrollController), 8 the series actor screen (DetailsScrollListener).
 */
public final class ActorScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object screen;

    public ActorScrollListener(int kind, Object screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.kind) {
            case 2:
                ((ScrollMiddleListener) this.screen).scrollToMiddle();
                return;
            case 8:
                ((DetailsScrollListener) this.screen).scrollToDetails();
                return;
            default:
                ((ScrollController) this.screen).scrollToMiddle();
        }
    }
}
