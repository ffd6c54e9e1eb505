/*
 * Shows a one-column list for choosing the preferred subtitle language. Candidates are the
 * distinct values saved in the App_Tracks_Pref preferences, sorted by TrackComparator with
 * "Disable" placed first. The value saved under selectedSubTitleLanguage in SubtitleTrackPref
 * picks the initial row, and the adapter receives those same preferences. AppConfig.isTv chooses
 * between the TV layout and the standard one.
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

import java.util.Collections;
import java.util.Map;
import java.util.Vector;

public class SubtitleSettingsFragment extends BaseFragment {
    public PreferenceAdapter adapter;
    public View rootView;
    public PrefAudioTrackLv listView;
    /**
     * Reused across view creations and cleared before each rebuild.
     */
    public final Vector languages = new Vector();
    public int selectedIndex = 0;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate;
        if (AppConfig.isTv) {
            inflate = layoutInflater.inflate(R.layout.fragment_subtitle_languages_tv, viewGroup, false);
        } else {
            inflate = layoutInflater.inflate(R.layout.fragment_subtitle_languages, viewGroup, false);
        }
        this.rootView = inflate;
        PrefAudioTrackLv prefAudioTrackLv = (PrefAudioTrackLv) inflate.findViewById(R.id.custom_lv);
        this.listView = prefAudioTrackLv;
        prefAudioTrackLv.setNumColumns(1);
        // Reset so Disable, row 0, stays selected when the saved language is not in the list.
        this.selectedIndex = 0;
        this.listView.setOnUnhandledKeyListener(new MultiDelegate(8, this));
        ItemClickSupport.getOrCreate(this.listView).attachListener = new ClickDispatcher(10, this);
        Vector vector = this.languages;
        vector.clear();
        for (Map.Entry entry : hostActivity().getSharedPreferences("App_Tracks_Pref", Context.MODE_PRIVATE).getAll().entrySet()) {
            // Values are compared by their string form, so a language saved under several keys
            // appears once.
            if (!vector.contains(entry.getValue().toString())) {
                vector.add(entry.getValue().toString());
            }
        }
        Collections.sort(vector, new TrackComparator(3, this));
        // Inserted after sorting, so Disable is always row 0.
        vector.add(0, "Disable");
        SharedPreferences sharedPreferences = hostActivity().getSharedPreferences("SubtitleTrackPref", Context.MODE_PRIVATE);
        try {
            // The default "Disable" matches row 0 when nothing has been saved.
            String string = sharedPreferences.getString("selectedSubTitleLanguage", "Disable");
            if (string != null && !string.isEmpty()) {
                int i = 0;
                while (true) {
                    // Example: rows Disable, English, French with French saved give selectedIndex
                    // 2.
                    if (i >= vector.size()) {
                        break;
                    }
                    if (((String) vector.get(i)).equals(string)) {
                        this.selectedIndex = i;
                        break;
                    }
                    i++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.adapter = new PreferenceAdapter(hostActivity(), vector, sharedPreferences, 8);
        this.listView.setAdapter(this.adapter);
        this.listView.setSelectedPosition(this.selectedIndex);
        return this.rootView;
    }
}
