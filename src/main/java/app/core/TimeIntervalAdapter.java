/*
 * List adapter for the timeshift step choices, showing one row per TimeInterval and marking the
 * one saved in preferences. Rows use the view-holder pattern: a new row is inflated from the TV or
 * standard layout according to AppConfig.isTv, and its three child views are cached in the tag for
 * reuse. The saved step is read on every getView call, so a change to the preference shows on the
 * next redraw.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;
import com.jalvorio.modernz.R;

import java.util.ArrayList;
import java.util.List;

public final class TimeIntervalAdapter extends ArrayAdapter {
    public final String            prefsName;
    public final int               defaultMinTime;
    public final List<TimeInterval>    items;
    public final Context           context;

    public TimeIntervalAdapter(LiveTimeshiftStalkerActivity liveTimeshiftStalkerActivity, ArrayList<TimeInterval> arrayList) {
        super(liveTimeshiftStalkerActivity, R.layout.rewindforwardtimelayout, arrayList);
        this.prefsName = "timeIntervalPreferences";
        // Used when no step has been saved yet, so the 1-minute row is highlighted by default.
        this.defaultMinTime = 1;
        this.items = arrayList;
        this.context = liveTimeshiftStalkerActivity;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ChannelRowHolder holder;
        Context context = this.context;
        List<TimeInterval> timeInterval = this.items;
        try {
            if (convertView == null) {
                holder = new ChannelRowHolder();
                if (AppConfig.isTv){
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.rewindforwardtimelayout_tv_1, parent, false);
                }else{
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.rewindforwardtimelayout, parent, false);
                }

                RelativeLayout relativeLayout = convertView.findViewById(R.id.back);

                holder.container = convertView.findViewById(R.id.radio_button_timeshift);
                holder.titleView = convertView.findViewById(R.id.option);
                holder.iconView = convertView.findViewById(R.id.seekbar_item_iv);

                convertView.setTag(holder);
            }else {
                // A recycled row already carries its holder, so no findViewById lookups repeat.
                holder = (ChannelRowHolder) convertView.getTag();
            }
            // The label is the minute count followed by a localized suffix, e.g. 5 plus the
            // space_minute string.
            holder.titleView.setText(timeInterval.get(position).minutes + context.getResources().getString(R.string.space_minute));
            // The key is the prefs name plus "mintime"; with entries 1, 5 and 10 and nothing
            // saved, the default 1 matches the first row only.
            if (context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE).getInt(this.prefsName + "mintime", this.defaultMinTime) == timeInterval.get(position).minutes) {
                holder.iconView.setVisibility(ImageView.VISIBLE);
                // The selected row gets a visible icon and a green background, and every other row
                // gets an invisible icon and grey, so reused rows never keep a stale highlight.
                holder.container.setBackground(DrawableLoader.getDrawable(context, R.drawable.language_radio_button_style_green));
            } else {
                holder.iconView.setVisibility(ImageView.INVISIBLE);
                holder.container.setBackground(DrawableLoader.getDrawable(context, R.drawable.language_radio_button_style_grey));
            }
        } catch (Exception e) {
            // Any failure is only logged, and whatever convertView holds is still returned.
            e.printStackTrace();
        }
        return convertView;
    }
}
