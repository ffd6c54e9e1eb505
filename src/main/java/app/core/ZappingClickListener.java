package app.core;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

/**
 * Click on one of the two zapping options: it becomes the only checked box and its mode is stored
 * as "playerzapping" in ZappingPreferences (index 0 transparent "nozapping", 1 "blackzapping").
 */
public final class ZappingClickListener implements View.OnClickListener {
    public final ZappingOptionsFragment fragment;
    public final CheckBox other;
    public final int index;

    public ZappingClickListener(ZappingOptionsFragment fragment, CheckBox other, int index) {
        this.fragment = fragment;
        this.other = other;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        try {
            ((CheckBox) view).setChecked(true);
            this.other.setChecked(false);
            this.fragment.getActivity().getSharedPreferences("ZappingPreferences", Context.MODE_PRIVATE).edit()
                    .putString("playerzapping", this.index == 0 ? "nozapping" : "blackzapping").apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
