/*
 * One item-click listener serving three menus chosen by kind: 1 sets the subtitle font size, 2
 * sets the subtitle edge type, and any other value switches the stored device id. The three Object
 * fields change role with kind, so each branch casts them to different types and a listener built
 * with a mismatched kind fails on its first cast. Subtitle choices are applied to the host's
 * subtitleView at once and saved in the "SubtitleColors" preferences.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import java.util.Vector;

public final class SettingsItemClickListener implements AdapterView.OnItemClickListener {

    public final Object target;
    public final Object items;
    public final Object adapter;
    /**
     * Picks the branch in onItemClick and thereby how target, items and adapter are cast.
     */
    public final int kind;

    public SettingsItemClickListener(int kind, Object target, Object items, Object adapter) {
        this.kind = kind;
        this.target = target;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
        switch (kind) {
            case 1: // SubtitleMenuClickListener
                ((MultiTypeListAdapter) items).notifyDataSetChanged();
                // The value stored at the clicked position, not the position itself, picks the
                // size; for example, a value of 3 sets fractional size 0.08 and stores fontSize 3.
                int intValue = (Integer) ((Vector) adapter).get(position);
                SharedPreferences sharedPreferences = ((SubtitleMenuClickListener) target).host.context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit2 = sharedPreferences.edit();
                if (intValue == 0) {
                    SubtitleMenuListener subtitleMenuListener = ((SubtitleMenuClickListener) target).host;
                    subtitleMenuListener.subtitleView.setFractionalTextSize(0.0533f);
                    edit2.putInt("fontSize", 0);
                    edit2.apply();
                } else if (intValue == 1) {
                    SubtitleMenuListener subtitleMenuListener2 = ((SubtitleMenuClickListener) target).host;
                    subtitleMenuListener2.subtitleView.setFractionalTextSize(0.06f);
                    edit2.putInt("fontSize", 1);
                    edit2.apply();
                } else if (intValue == 2) {
                    SubtitleMenuListener subtitleMenuListener3 = ((SubtitleMenuClickListener) target).host;
                    subtitleMenuListener3.subtitleView.setFractionalTextSize(0.07f);
                    edit2.putInt("fontSize", 2);
                    edit2.apply();
                } else if (intValue == 3) {
                    SubtitleMenuListener subtitleMenuListener4 = ((SubtitleMenuClickListener) target).host;
                    subtitleMenuListener4.subtitleView.setFractionalTextSize(0.08f);
                    edit2.putInt("fontSize", 3);
                    edit2.apply();
                } else {
                    // Values outside 0 to 4 return without touching the view or the preferences,
                    // though the list was already refreshed.
                    if (intValue != 4) {
                        return;
                    }
                    SubtitleMenuListener subtitleMenuListener5 = ((SubtitleMenuClickListener) target).host;
                    subtitleMenuListener5.subtitleView.setFractionalTextSize(0.09f);
                    edit2.putInt("fontSize", 4);
                    edit2.apply();
                }
                break;
            case 2: // SubtitleMenuClickListener
                int intValue2 = (Integer) ((Vector) items).get(position);
                ((OptionListAdapter) adapter).notifyDataSetChanged();
                SharedPreferences sharedPreferences2 = ((SubtitleMenuClickListener) target).host.context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
                // The other three stored colours are reused, with these defaults when unset, so
                // only the edge type changes; the chosen value goes into the new CaptionStyle as
                // that edge type.
                String string = sharedPreferences2.getString("forgroundColor", "#FCE4EC");
                String string2 = sharedPreferences2.getString("backgroundColor", "#00000000");
                String string3 = sharedPreferences2.getString("windowColor", "#00000000");
                String string4 = sharedPreferences2.getString("edgeColor", "#FCE4EC");
                SubtitleMenuListener subtitleMenuListener6 = ((SubtitleMenuClickListener) target).host;
                subtitleMenuListener6.subtitleView.setStyle(new CaptionStyle(Color.parseColor(string), Color.parseColor(string2), Color.parseColor(string3), intValue2, Color.parseColor(string4), null));
                subtitleMenuListener6.subtitleView.invalidate();
                SharedPreferences.Editor edit3 = sharedPreferences2.edit();
                edit3.putInt("edgeType", intValue2);
                edit3.apply();
                break;
            default:
                try {
                    // Stores the string at the clicked position of the String[] under
                    // "uniquemacidis" in the "Preferences" file, then reloads the home config
                    // through AppHelper.
                    SharedPreferences.Editor edit = ((ChangeIdFragment) target).getActivity().getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit();
                    edit.putString("uniquemacidis", ((String[]) items)[position]);
                    edit.apply();
                    new AppHelper(((ChangeIdFragment) target).getActivity(), 17).loadHomeConfig();
                    ((SubtitleColorAdapter) adapter).notifyDataSetChanged();
                    ((ChangeIdFragment) target).changeIdList.invalidate();
                    // TaskDispatcher with the position and code 2 is posted to run half a second
                    // later.
                    new Handler().postDelayed(new TaskDispatcher(position, 2, this), 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
