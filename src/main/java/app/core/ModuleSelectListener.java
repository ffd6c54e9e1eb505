package app.core;

import android.view.View;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;

/**
 * Selection listener of the home screen's module row (kind 11): the focused module becomes the
 * selected one, and its name and background are shown.
 */
public final class ModuleSelectListener implements FocusListener {
    /** Module names, in the order of HomeActivity.moduleIcons. */
    static final int[] NAMES = {R.string.menu_live_text, R.string.menu_vod_text, R.string.series,
            R.string.radio, R.string.account_info, R.string.menu_refresh, R.string.menu_network,
            R.string.menu_settings};

    public final int kind;
    public final HomeActivity activity;

    public ModuleSelectListener(int kind, HomeActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onItemFocusChange(int position, View view, boolean hasFocus) {
        if (hasFocus) {
            showModule(this.activity, position);
        }
    }

    /** Remembers the module at position as selected and shows its name and background. */
    public static void showModule(HomeActivity activity, int position) {
        try {
            int module = position % NAMES.length;
            activity.selectedPosition = position;
            activity.setMenuTitle(activity.getResources().getString(NAMES[module]));
            activity.loadBackground(activity.moduleBackgroundUrls[module]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
