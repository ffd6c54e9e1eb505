package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorio.modernz.CustomerLV.PrefAudioTrackLv;
import com.jalvorio.modernz.R;

import java.util.Collections;
import java.util.Map;
import java.util.Vector;

public class AudioTrackSettingsFragment extends BaseFragment {
    public PreferenceAdapter adapter;
    public PrefAudioTrackLv listView;
    public int selectedPosition = 0;
    public View rootView;
    public final Vector tracks = new Vector();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Both layouts must contain R.id.custom_lv as a PrefAudioTrackLv, or the cast below fails.
        rootView = layoutInflater.inflate(AppConfig.isTv ? R.layout.fragment_audio_languages_tv : R.layout.fragment_audio_languages, viewGroup, false);
        // Find the PrefAudioTrackLv in the inflated layout
        listView = (PrefAudioTrackLv) rootView.findViewById(R.id.custom_lv);
        listView.setNumColumns(1); // Set the number of columns to 1 since we have a single column

        // This is reset on each view creation. 0 also stays as the fallback when no saved language
        // matches.
        selectedPosition = 0;
        // Handle key events the list itself does not consume
        listView.setOnUnhandledKeyListener(new MultiDelegate(1, this));

        ItemClickSupport.getOrCreate(listView).attachListener = new ClickDispatcher(3, this);

        // Cleared first so a recreated view does not keep tracks from an earlier pass.
        tracks.clear();

        // Adding all unique tracks to the Vector
        for (Map.Entry<String, ?> entry : getHostActivity().getSharedPreferences("App_Tracks_Pref", Context.MODE_PRIVATE).getAll().entrySet()) {
            // Ensure unique tracks by using a Set-like behavior
            if (!tracks.contains(entry.getValue().toString())) {
                tracks.add(entry.getValue().toString());
            }
        }

        // Sorted before the saved language is searched, so selectedPosition indexes the sorted
        // order.
        Collections.sort(tracks, new TrackComparator(2, this));

        // Get the SharedPreferences holding the selected audio track language
        SharedPreferences preferences = getHostActivity().getSharedPreferences("AudioTrackPref", Context.MODE_PRIVATE);

        try {
            // The empty default means no saved choice, which leaves the first entry selected.
            String selectedTrackLang2 = preferences.getString("selectedTrackLanguage", "");

            if (selectedTrackLang2 != null && !selectedTrackLang2.isEmpty()) {
                for (int i = 0; i < tracks.size(); i++) {
                    String track = (String) tracks.get(i);
                    if (track.equals(selectedTrackLang2)) {
                        selectedPosition = i;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter = new PreferenceAdapter(getHostActivity(), tracks, preferences, 1);
        listView.setAdapter(adapter);
        // With an empty list, or no match, the position stays 0.
        listView.setSelectedPosition(selectedPosition);

        return rootView;
    }
}
