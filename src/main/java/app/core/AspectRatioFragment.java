/*
 * Builds the screen-size picker: it inflates a TV or handset layout, fills a single-column list
 * with five fixed size labels, and marks the one stored under "selectedScreenSize" in the
 * "ScreenSizesPref" preferences. The same SharedPreferences object is passed to PreferenceAdapter
 * along with the label list. Key and click handling for the list go through MultiDelegate and
 * ClickDispatcher, both given this fragment.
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

public class AspectRatioFragment extends BaseFragment {
    /**
     * Label strings shown in the list; their text must match what is stored in preferences,
     * because the saved choice is found by string equality.
     */
    public final Vector items = new Vector();
    public PreferenceAdapter adapter;
    public int selectedIndex = 0;
    public View rootView;
    public PrefAudioTrackLv audioTrackList;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId;
        if (AppConfig.isTv) {
            layoutId = R.layout.fragment_aspect_ratio_tv;
        } else {
            layoutId = R.layout.fragment_aspect_ratio;
        }
        rootView = inflater.inflate(layoutId, container, false);
        // Reset on each view creation, so a missing or unknown stored label falls back to the
        // first entry.
        selectedIndex = 0;
        audioTrackList = (PrefAudioTrackLv) rootView.findViewById(R.id.custom_lv);
        audioTrackList.setNumColumns(1);
        audioTrackList.setOnUnhandledKeyListener(new MultiDelegate(0, this));
        
        ItemClickSupport.getOrCreate(audioTrackList).attachListener = new ClickDispatcher(2, this);

        // Cleared first because items is a field that outlives the view, and the view can be
        // created again for the same fragment.
        items.clear();
        items.add("Fit To Screen");
        items.add("Fixed Width");
        items.add("Fixed Height");
        items.add("Fill The Screen");
        items.add("Zoom The Screen");

        // Use try-catch to safely get the index
        SharedPreferences preferences = getActivity().getSharedPreferences("ScreenSizesPref", Context.MODE_PRIVATE);
        try {
            // Example: a stored "Fill The Screen" matches index 3, while a label not in the list
            // leaves selectedIndex at 0.
            String selectedScreenSize = preferences.getString("selectedScreenSize", "Fit To Screen");
            if (selectedScreenSize != null && !selectedScreenSize.isEmpty()) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).toString().equals(selectedScreenSize)) {
                        selectedIndex = i;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Initialize the adapter and assign it to the PrefAudioTrackLv
        adapter = new PreferenceAdapter(getActivity(), items, preferences,0);
        audioTrackList.setAdapter(adapter);
        // Called after setAdapter so the position refers to rows the adapter now supplies.
        audioTrackList.setSelectedPosition(selectedIndex);

        return rootView;
    }

}
