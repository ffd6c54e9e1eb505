/*
 * Shows a single-column list of EPG offset choices (0, 10, 50, 100, 500, 1000) and preselects the
 * one saved in preferences. onCreateView rebuilds the choice list, reads EPG_Time_Pref_IN_MSEC
 * from the Banner_Time_Pref file, and passes the values and the preferences to a PreferenceAdapter
 * in mode 3. Key and click handling goes to a MultiDelegate and a ClickDispatcher built with this
 * fragment.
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

public class LiveEpgOffsetFragment extends BaseFragment {
    /**
     * Kept in display order; selectedIndex is a position in this vector.
     */
    public final Vector<Integer> offsetValues = new Vector<>();
    public static final int DEFAULT_OFFSET = 0;
    public View rootView;
    public PrefAudioTrackLv offsetList;
    public PreferenceAdapter adapter;
    public int selectedIndex = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(AppConfig.isTv ? R.layout.fragment_live_epg_offset_tv : R.layout.fragment_live_epg_offset, container, false);
        this.offsetList = this.rootView.findViewById(R.id.custom_lv);
        this.offsetList.setNumColumns(1);
        this.selectedIndex = 0;
        this.offsetList.setOnUnhandledKeyListener(new MultiDelegate(4, this));
        ItemClickSupport.getOrCreate(this.offsetList).attachListener = new ClickDispatcher(6, this);
        // Cleared first because the view can be created again while this fragment and its final
        // vector survive; without the clear, the values would repeat.
        this.offsetValues.clear();
        this.offsetValues.add(Integer.valueOf(DEFAULT_OFFSET));
        this.offsetValues.add(Integer.valueOf(10));
        this.offsetValues.add(Integer.valueOf(50));
        this.offsetValues.add(Integer.valueOf(100));
        this.offsetValues.add(Integer.valueOf(500));
        this.offsetValues.add(Integer.valueOf(1000));
        Context context = this.getActivity();
            String value = SettingActivity.defaultPortalName;
        SharedPreferences prefs = context.getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
        try {
            // A missing key defaults to 10, which selects index 1, and a stored 500 gives index 4.
            // A value not in the list, or a non-int entry that makes getInt throw, leaves index 0,
            // the DEFAULT_OFFSET row.
            int offsetValue = prefs.getInt("EPG_Time_Pref_IN_MSEC", 10);
            for (int i = 0; i < this.offsetValues.size(); i++) {
                if (this.offsetValues.get(i).intValue() == offsetValue) {
                    this.selectedIndex = i;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.adapter = new PreferenceAdapter(this.getActivity(), this.offsetValues, prefs, 3);
        this.offsetList.setAdapter(this.adapter);
        this.offsetList.setSelectedPosition(this.selectedIndex);
        return this.rootView;
    }
}
