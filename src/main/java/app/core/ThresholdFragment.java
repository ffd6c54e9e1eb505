/*
 * Settings page that lists fixed threshold values 0 to 500 in steps of 100 in a single column. It
 * inflates a TV or standard layout, attaches key and click handlers, and reads the stored value
 * from the Banner_Time_Pref preferences to choose which row to preselect. The adapter receives the
 * same preferences object along with the values.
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

public class ThresholdFragment extends BaseFragment {

    public PrefAudioTrackLv channelList;
    public View rootView;
    public final Vector thresholdValues = new Vector();
    public PreferenceAdapter thresholdAdapter;
    public int selectedIndex = 0;
    public static final int UNSET = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState) {
        int layout;
        if (AppConfig.isTv) {
            layout = R.layout.fragment_thresh_hold_tv;
        } else {
            layout = R.layout.fragment_thresh_hold;
        }
        rootView = inflater.inflate(layout, container, false);
        channelList = rootView.findViewById(R.id.custom_lv);
        channelList.setNumColumns(1);
        selectedIndex = 0;
        channelList.setOnUnhandledKeyListener(new MultiDelegate(7, this));
        ItemClickSupport.getOrCreate(channelList).attachListener = new ClickDispatcher(9, this);
        // The Vector is a field, so it is cleared before refilling; otherwise creating the view
        // again would duplicate the rows.
        thresholdValues.clear();
        thresholdValues.add(0);
        thresholdValues.add(100);
        thresholdValues.add(200);
        thresholdValues.add(300);
        thresholdValues.add(400);
        thresholdValues.add(500);
        Context context = getContext();
        String portalPack = SettingActivity.defaultPortalName;
        SharedPreferences sharedPreferences = context.getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
        try {
            // A missing key reads as UNSET, which matches row 0. A stored value not in the list
            // also leaves row 0 selected. Example: a stored 300 selects index 3.
            int thresValue = sharedPreferences.getInt("Threshold_Pref_IN_MSEC", UNSET);
            for (int i = 0; i < thresholdValues.size(); i++) {
                if ((int)thresholdValues.get(i) == thresValue) {
                    selectedIndex = i;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        thresholdAdapter = new PreferenceAdapter(getContext(), thresholdValues, sharedPreferences, 9);
        channelList.setAdapter(thresholdAdapter);
        channelList.setSelectedPosition(selectedIndex);
        return rootView;
    }
}
