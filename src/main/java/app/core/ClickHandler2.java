package app.core;

import android.view.View;

/**
 * Buttons of SeriesGroupEditFragment. Kind 0 (reset) empties the stored group order and loads the
 * groups again; kind 1 (select all) runs a type-0 SeriesGroupTask, which shows every group when
 * some are hidden and hides them all otherwise.
 */
public final class ClickHandler2 implements View.OnClickListener {
    public final SeriesGroupEditFragment fragment;
    public final int kind;

    public ClickHandler2(SeriesGroupEditFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (kind == 0) {
                fragment.groupStore.clearTable(AppConfig.playlistKey);
                fragment.seriesList.setVisibility(View.GONE);
                fragment.loadingLayout.setVisibility(View.VISIBLE);
                // Without a server login the groups come from the loaded playlist (type 2).
                if (fragment.smartGroupingLayout.getVisibility() == View.GONE) {
                    new SeriesGroupTask(fragment, 2).execute(new String[0]);
                } else {
                    fragment.loadCategories();
                }
            } else {
                new SeriesGroupTask(fragment, 0).execute(new String[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
