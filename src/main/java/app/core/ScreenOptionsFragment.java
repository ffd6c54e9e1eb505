/*
 * Inflates a screen of three style checkboxes (classic, normal and premium) and ticks the one that
 * matches the stored "movie_styleis" preference. It attaches key listeners to the premium and
 * normal boxes. Each box also gets a click listener that receives the other two boxes and an
 * index. Any failure during this wiring is printed, and the inflated view is still returned.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.jalvorio.modernz.R;

public class ScreenOptionsFragment extends BaseFragment
{
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        if (this.arguments != null) {
            this.arguments.getString("param1");
            this.arguments.getString("param2");
        }
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_vod_screen_options, viewGroup, false);
        try {
            final CheckBox checkBox = (CheckBox)inflate.findViewById(R.id.classic_checkbox);
            final CheckBox checkBox2 = (CheckBox)inflate.findViewById(R.id.normal_checkbox);
            final CheckBox checkBox3 = (CheckBox)inflate.findViewById(R.id.premium_checkbox);
            checkBox3.setOnKeyListener(new StyleOptionKeyListener(this, 0));
            checkBox2.setOnKeyListener(new StyleOptionKeyListener(this, 1));
            // A missing preference counts as "movie_classicstyle", and a value that matches none
            // of the three strings leaves every box unchecked.
            final String string = this.getActivity().getSharedPreferences("Preferences", Context.MODE_PRIVATE).getString("movie_styleis", "movie_classicstyle");
            if (string.equals("movie_seriespremiumstyle")) {
                checkBox3.setChecked(true);
            }
            if (string.equals("movie_classicstyle")) {
                checkBox.setChecked(true);
            }
            if (string.equals("movie_normalstyle")) {
                checkBox2.setChecked(true);
            }
            // Indices 0, 1 and 2 go to the premium, classic and normal listeners, and each
            // listener gets the other two boxes in a fixed order.
            checkBox3.setOnClickListener(new StyleOptionClickListener(this, checkBox2, checkBox, 0));
            checkBox.setOnClickListener(new StyleOptionClickListener(this, checkBox3, checkBox2, 1));
            checkBox2.setOnClickListener(new StyleOptionClickListener(this, checkBox3, checkBox, 2));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return inflate;
    }
    
    @Override
    public final void onDestroyView() {
        this.called = true;
    }
}
