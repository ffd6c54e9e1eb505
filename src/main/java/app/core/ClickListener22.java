package app.core;

import android.view.View;

/**
 * Buttons of M3uMovieGroupsFragment. Kind 0 (reset) empties the stored group order and loads the
 * groups again; kind 1 (select all) runs a type-0 MovieLoadTask2, which shows every group when
 * some are hidden and hides them all otherwise.
 */
public final class ClickListener22 implements View.OnClickListener {
    public final M3uMovieGroupsFragment fragment;
    public final int kind;

    public ClickListener22(M3uMovieGroupsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (kind == 0) {
                fragment.groupStore.clearTable(AppConfig.playlistKey);
                fragment.rearrangeList.setVisibility(View.GONE);
                fragment.loadingLayout.setVisibility(View.VISIBLE);
                // Without a server login the groups come from the loaded playlist (type 2).
                if (fragment.smartGroupingLayout.getVisibility() == View.GONE) {
                    new MovieLoadTask2(fragment, 2).execute(new String[0]);
                } else {
                    fragment.loadGroups();
                }
            } else {
                new MovieLoadTask2(fragment, 0).execute(new String[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
