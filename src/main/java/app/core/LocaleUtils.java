package app.core;

import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/** Text helpers of the keyboards (their label reads "EN", "DE", "Light Mode"...) and menus. */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    /** Whether the view shows exactly text. */
    public static boolean textEquals(TextView view, String text) {
        return ViewUtils3.textEquals(view, text);
    }

    /** Adds the string resource to the option list and gives the list's layout params. */
    public static ViewGroup.LayoutParams addStringAndGetParams(Resources resources, int resId,
                                                               ArrayList target, ListView listView) {
        target.add(resources.getString(resId));
        return listView.getLayoutParams();
    }

    public static StringBuilder newConcatBuilder(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }
}
