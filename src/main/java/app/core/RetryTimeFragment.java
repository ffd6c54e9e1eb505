/*
 * Settings page listing retry-time choices: it inflates a TV or phone layout, fills retryOptions
 * with fixed values, preselects the one matching the saved preference and hands list, preferences
 * and options to a PreferenceAdapter.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorio.modernz.CustomerLV.PrefAudioTrackLv;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

import java.util.Vector;

public class RetryTimeFragment extends BaseFragment {

    public View view;
    public PrefAudioTrackLv listView;
    public PreferenceAdapter adapter;
    public final Vector retryOptions = new Vector();
    public static final int NONE = 0;
    public int selectedIndex = 0;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        if (AppConfig.isTv) {
            view = layoutInflater.inflate(R.layout.fragment_live_player_retry_time_tv, viewGroup, false);


        } else {
            view = layoutInflater.inflate(R.layout.fragment_live_player_retry_time, viewGroup, false);


        }

        listView = view.findViewById(R.id.custom_lv);
        listView.setNumColumns(1);

        // Reset before the lookup so a previous view's choice does not carry over.
        selectedIndex = 0;
        listView.setOnUnhandledKeyListener(new MultiDelegate(5, this));

        ItemClickSupport.getOrCreate(listView).attachListener = new ClickDispatcher(7, this);

        Vector v = retryOptions;
        // Cleared first because the Vector is a field and onCreateView runs again whenever the
        // view is recreated, which would otherwise append duplicates.
        v.clear();
        v.add(9999);
        v.add(1);
        v.add(3);
        v.add(360);

        Context ctx = getActivity();
        String defaultPortalName = SettingActivity.defaultPortalName;
        SharedPreferences prefs = ctx.getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);

        try {
            // The default 3 preselects index 2 and a stored 360 selects index 3; a value not in
            // the list leaves index 0.
            int current = prefs.getInt("Retry_Time_Pref_IN_SEC", 3);
            for (int i = 0; i < v.size(); i++) {
                if ((int) v.get(i) == current) {
                    selectedIndex = i;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        adapter = new PreferenceAdapter(getActivity(), v, prefs, 7);
        listView.setAdapter(adapter);
        listView.setSelectedPosition(selectedIndex);
        return view;


    }

}
