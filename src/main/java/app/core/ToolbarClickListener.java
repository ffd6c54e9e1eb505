package app.core;

import android.view.View;

import com.jalvorio.modernz.Mobile.MoviesMobileActivity;

import java.util.Collections;

/**
 * The two buttons above the mobile movie grid. Mode 0 (sort) orders the shown movies by name,
 * A to Z; mode 1 (search) shows every movie whose name contains the search text, ignoring case,
 * or all movies for an empty text.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final MoviesMobileActivity activity;
    public final int mode;

    public ToolbarClickListener(MoviesMobileActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        MoviesMobileActivity activity = this.activity;
        try {
            if (this.mode == 0) {
                // Movies without a name go last.
                Collections.sort(activity.movieItems, (a, b) -> {
                    String first = ((MovieItem2) a).name;
                    String second = ((MovieItem2) b).name;
                    if (first == null) return second == null ? 0 : 1;
                    if (second == null) return -1;
                    return first.compareToIgnoreCase(second);
                });
            } else {
                String query = activity.searchField.getText().toString().trim().toLowerCase();
                activity.searchActive = !query.isEmpty();
                activity.movieItems.clear();
                for (Object item : MovieItem2.streamsById.values()) {
                    String name = ((MovieItem2) item).name;
                    if (query.isEmpty() || (name != null && name.toLowerCase().contains(query))) {
                        activity.movieItems.add(item);
                    }
                }
            }
            if (activity.movieAdapter != null) {
                activity.movieAdapter.notifyDataSetChanged();
            }
            if (activity.channelGrid != null) {
                activity.channelGrid.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
