/*
 * Settings screen offering two zapping options as checkboxes. The stored choice is read from the
 * ZappingPreferences file under the key playerzapping: "nozapping" checks the transparent box and
 * "blackzapping" checks the black one. The empty default, or any other value, leaves both
 * unchecked. Clicks go to ZappingClickListener instances, each of which holds the other checkbox.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.jalvorio.modernz.R;

public class ZappingOptionsFragment extends BaseFragment {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (arguments != null) {
            String mParam1 = arguments.getString("param1");
            String mParam2 = arguments.getString("param2");
        }
    }

    @Override
    public final void onStart() {
        called = true;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_channel_zapping_options, container, false);

        try {
            final CheckBox transparentCheckbox = view.findViewById(R.id.transparent_checkbox);
            final CheckBox blackCheckbox = view.findViewById(R.id.black_checkbox);

            // Each checkbox gets its own key listener instance with a distinct integer code.
            transparentCheckbox.setOnKeyListener(new ZappingKeyListener(this, 0));

            blackCheckbox.setOnKeyListener(new ZappingKeyListener(this, 1));

            // MODE_PRIVATE keeps the file to this app. Reading it inside the try means a missing
            // activity or view is logged rather than ending view creation.
            SharedPreferences prefs = getActivity().getSharedPreferences("ZappingPreferences", Context.MODE_PRIVATE);
            String currentOption = prefs.getString("playerzapping", "");
            if (currentOption.equals("nozapping"))
                transparentCheckbox.setChecked(true);
            if (currentOption.equals("blackzapping"))
                blackCheckbox.setChecked(true);

            // Each checkbox gets the other one, so only one option stays selected.
            transparentCheckbox.setOnClickListener(new ZappingClickListener(this, blackCheckbox, 0));

            blackCheckbox.setOnClickListener(new ZappingClickListener(this, transparentCheckbox, 1));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }
}
