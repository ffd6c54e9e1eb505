/*
 * Inflates the TV or touch layout, turns its list into a single column, attaches key and click
 * handlers, and fills an adapter with the row indexes 0 and 1 together with the private
 * Banner_Time_Pref preferences.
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

import java.util.Vector;

/**
 * Settings → Preferences → General utilities: two on/off rows kept in "Banner_Time_Pref" (audio
 * password, and managing the live screen automatically).
 */
public class GeneralUtilitiesFragment extends BaseFragment {
    public View rootView;
    public PrefAudioTrackLv listView;
    public PreferenceAdapter adapter;
    public final Vector<Integer> items = new Vector<>();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager's addFragment adds the returned view
        // to the container itself, and a view that already had a parent there could not be added
        // again.
        this.rootView = layoutInflater.inflate(AppConfig.isTv ? R.layout.fragment_quick_utilities_tv : R.layout.fragment_quick_utilities, viewGroup, false);
        this.listView = (PrefAudioTrackLv) this.rootView.findViewById(R.id.custom_lv);
        this.listView.setNumColumns(1);
        this.listView.setOnUnhandledKeyListener(new MultiDelegate(3, this));
        ItemClickSupport.getOrCreate(this.listView).attachListener = new ClickDispatcher(5, this);
        // Cleared first because popping a transaction re-adds this fragment and runs onCreateView
        // again on the same instance; without it the list would grow to four rows.
        this.items.clear();
        this.items.add(0);
        this.items.add(1);
        SharedPreferences sharedPreferences = getHostContext().getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
        this.adapter = new PreferenceAdapter(getHostContext(), this.items, sharedPreferences, 4);
        this.listView.setAdapter(this.adapter);
        return this.rootView;
    }
}
