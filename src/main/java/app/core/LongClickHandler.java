/*
 * Handles a long press by opening the fragment's long-press options for the selection that the
 * kind names, then consuming the event.
 */
package app.core;

import android.view.View;

public final class LongClickHandler implements View.OnLongClickListener {
    public final int kind;
    public final CategoryCallback owner;

    public LongClickHandler(CategoryCallback vodCategoryRequest, int kind) {
        this.kind = kind;
        this.owner = vodCategoryRequest;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Kinds 0 and 2 pass true, and kinds 1 and 3 or more pass false. Channel ids and episode
        // numbers are converted to strings. Returning true marks the long click as consumed, so
        // Android does not also deliver a regular click.
        switch (this.kind) {
            case 0:
                CategoryCallback vodCategoryRequest = this.owner;
                // The selection must already be set on the fragment. A null selection throws
                // NullPointerException, which is not caught here.
                VodCategoriesFragment.showLongPressOptions(vodCategoryRequest.fragment, vodCategoryRequest.fragment.selectedMovie.name, true);
                return true;
            case 1:
                CategoryCallback vodCategoryRequest2 = this.owner;
                VodCategoriesFragment.showLongPressOptions(vodCategoryRequest2.fragment, vodCategoryRequest2.fragment.selectedSeries.name, false);
                return true;
            case 2:
                CategoryCallback vodCategoryRequest3 = this.owner;
                VodCategoriesFragment.showLongPressOptions(vodCategoryRequest3.fragment, String.valueOf(vodCategoryRequest3.fragment.selectedChannel.channelId), true);
                return true;
            default:
                CategoryCallback vodCategoryRequest4 = this.owner;
                VodCategoriesFragment.showLongPressOptions(vodCategoryRequest4.fragment, String.valueOf(vodCategoryRequest4.fragment.selectedEpisode.number), false);
                return true;
        }
    }
}
