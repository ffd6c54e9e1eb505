package app.core;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

/**
 * Click on one of the three movie styles: it becomes the only checked box and is stored as
 * "movie_styleis" in Preferences (index 0 premium, 1 classic, 2 normal).
 */
public final class StyleOptionClickListener implements View.OnClickListener {
    public final ScreenOptionsFragment fragment;
    public final CheckBox first;
    public final CheckBox second;
    public final int index;

    public StyleOptionClickListener(ScreenOptionsFragment fragment, CheckBox first, CheckBox second, int index) {
        this.fragment = fragment;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        try {
            ((CheckBox) view).setChecked(true);
            this.first.setChecked(false);
            this.second.setChecked(false);
            String style = this.index == 0 ? "movie_seriespremiumstyle" : this.index == 1 ? "movie_classicstyle" : "movie_normalstyle";
            this.fragment.getActivity().getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit().putString("movie_styleis", style).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
