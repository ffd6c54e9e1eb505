/*
 * Builds the banner-time settings screen: inflates a TV or phone layout, fills a one-column list
 * with nine delay labels and preselects the label saved in private preferences. The saved label is
 * matched to the options by exact string equality, so stored values and labels must keep the same
 * spelling. The adapter receives both the options and the same preferences object, and the list's
 * selection is set only after that adapter is attached.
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

public class BannerTimeFragment extends BaseFragment {
   public PreferenceAdapter adapter;
   /**
    * Position in timeOptions to highlight; stays 0 whenever no saved label matches.
    */
   public int selectedIndex = 0;
   public View bannerView;
   public PrefAudioTrackLv trackList;
   public final Vector timeOptions = new Vector();

   @Override
   public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      int layout;
      if (AppConfig.isTv) {
         layout = R.layout.fragment_banner_time_tv;
      } else {
         layout = R.layout.fragment_banner_time;
      }

      int index = 0;
      this.bannerView = inflater.inflate(layout, container, false);
      this.trackList = (PrefAudioTrackLv)this.bannerView.findViewById(R.id.custom_lv);
      this.trackList.setNumColumns(1);
      this.selectedIndex = 0;
      this.trackList.setOnUnhandledKeyListener(new MultiDelegate(2, this));
      ItemClickSupport.getOrCreate(this.trackList).attachListener = new ClickDispatcher(4, this);
      Vector timeOptions = this.timeOptions;
      // Cleared first because the field outlives a single createView call; without this a
      // recreated view would list each label twice.
      timeOptions.clear();
      timeOptions.add("1 Second");
      timeOptions.add("2 Second");
      timeOptions.add("3 Second");
      timeOptions.add("4 Second");
      timeOptions.add("5 Second");
      timeOptions.add("6 Second");
      timeOptions.add("7 Second");
      timeOptions.add("8 Second");
      timeOptions.add("9 Second");
      Context context = this.getHostActivity();
      String portalName = SettingActivity.defaultPortalName;
      SharedPreferences preferences = context.getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);

      try {
         // With nothing saved, the default "3 Second" is matched at index 2; a saved "7 Second"
         // gives index 6.
         String saved = preferences.getString("Banner_Time_Pref_Name", "3 Second");
         if (saved != null && !saved.isEmpty()) {
            // index starts at 0 from its declaration; an unmatched or empty label leaves
            // selectedIndex at 0, so the first option is shown.
            for (; index < timeOptions.size(); index++) {
               if (((String)timeOptions.get(index)).equals(saved)) {
                  this.selectedIndex = index;
                  break;
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.adapter = new PreferenceAdapter(this.getHostActivity(), timeOptions, preferences, 2);
      this.trackList.setAdapter(this.adapter);
      // Runs after setAdapter so the position refers to rows the list actually holds.
      this.trackList.setSelectedPosition(this.selectedIndex);
      return this.bannerView;
   }
}
