/*
 * Applies a subtitle color picked from a list. The clicked position selects a string from
 * menu.settings.colorOptions, and index chooses which saved value it replaces: "forgroundColor"
 * for 0, "backgroundColor" for 1, "windowColor" for 2 and "edgeColor" for any other value. Each
 * branch reads the remaining values from the "SubtitleColors" preferences and builds a
 * CaptionStyle from them plus the new color. It applies that style to the menu's SubtitleView and
 * then saves the new color under its own key, so each click keeps the choices made in the other
 * branches.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.google.android.exoplayer2.ui.SubtitleView;

public final class SubtitleColorListener2 implements AdapterView.OnItemClickListener {

    /**
     * Fixes which saved color this listener replaces. Any value other than 0, 1 or 2 edits the
     * edge color.
     */
    public final int index;
    public final SubtitleMenuClickListener owner;
    public final SubtitleColorAdapter adapter;

    public SubtitleColorListener2(SubtitleMenuClickListener owner, SubtitleColorAdapter adapter, int index) {
        this.index = index;
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        SubtitleMenuListener menu;
        String color;
        Context context;
        try {
            switch (index) {
                case 0: {
                    menu = owner.host;
                    // position is used directly as an array index. A value past the end throws,
                    // which the outer catch prints, leaving the style and preferences unchanged.
                    color = menu.settings.colorOptions[position];
                    // Runs before the color is parsed or saved, so the list refreshes even when
                    // applying the color then fails.
                    adapter.notifyDataSetChanged();
                    context = menu.context;

                    SubtitleView subtitleView = menu.subtitleView;
                    try {
                        // The getString defaults apply only while no value has been saved under
                        // that key.
                        SharedPreferences settingsPreferences = context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
                        String backgroundColor = settingsPreferences.getString("backgroundColor", "#00000000");
                        String windowColor = settingsPreferences.getString("windowColor", "#00000000");
                        int edgeType = settingsPreferences.getInt("edgeType", 0);
                        String edgeColor = settingsPreferences.getString("edgeColor", "#FCE4EC");
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // read. That skips both setStyle and the save below, so an unreadable
                        // option is never stored.
                        CaptionStyle subtitleStyle = new CaptionStyle(
                                Color.parseColor(color),
                                Color.parseColor(backgroundColor),
                                Color.parseColor(windowColor),
                                edgeType,
                                Color.parseColor(edgeColor),
                                null);
                        subtitleView.setStyle(subtitleStyle);
                        subtitleView.invalidate();
                        SharedPreferences.Editor editor = settingsPreferences.edit();
                        // This key must match letter for letter the one read in the other three
                        // branches, or they would fall back to the "#FCE4EC" default.
                        editor.putString("forgroundColor", color);
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so a following click already sees this value.
                        editor.apply();
                        return;
                    } catch (Exception error) {
                        error.printStackTrace();
                        return;
                    }
                }
                case 1: {
                    menu = owner.host;
                    color = menu.settings.colorOptions[position];
                    adapter.notifyDataSetChanged();
                    context = menu.context;

                    SubtitleView subtitleView = menu.subtitleView;
                    try {
                        SharedPreferences settingsPreferences = context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
                        // A stored value that parseColor cannot read fails every branch that reads
                        // it. Other color changes are then blocked until case 0, which writes this
                        // key without reading it, stores a readable one.
                        String accentColor = settingsPreferences.getString("forgroundColor", "#FCE4EC");
                        String windowColor = settingsPreferences.getString("windowColor", "#00000000");
                        int edgeType = settingsPreferences.getInt("edgeType", 0);
                        String edgeColor = settingsPreferences.getString("edgeColor", "#FCE4EC");
                        CaptionStyle subtitleStyle = new CaptionStyle(
                                Color.parseColor(accentColor),
                                Color.parseColor(color),
                                Color.parseColor(windowColor),
                                edgeType,
                                Color.parseColor(edgeColor),
                                null);
                        subtitleView.setStyle(subtitleStyle);
                        subtitleView.invalidate();
                        SharedPreferences.Editor editor = settingsPreferences.edit();
                        // Saved only after the style was built and applied, so the stored
                        // background always matches a color that parsed.
                        editor.putString("backgroundColor", color);
                        editor.apply();
                        return;
                    } catch (Exception error) {
                        error.printStackTrace();
                        return;
                    }
                }
                case 2: {
                    menu = owner.host;
                    color = menu.settings.colorOptions[position];
                    adapter.notifyDataSetChanged();
                    context = menu.context;

                    SubtitleView subtitleView = menu.subtitleView;
                    try {
                        SharedPreferences settingsPreferences = context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
                        String accentColor = settingsPreferences.getString("forgroundColor", "#FCE4EC");
                        String backgroundColor = settingsPreferences.getString("backgroundColor", "#00000000");
                        int edgeType = settingsPreferences.getInt("edgeType", 0);
                        String edgeColor = settingsPreferences.getString("edgeColor", "#FCE4EC");
                        CaptionStyle subtitleStyle = new CaptionStyle(
                                Color.parseColor(accentColor),
                                Color.parseColor(backgroundColor),
                                Color.parseColor(color),
                                edgeType,
                                Color.parseColor(edgeColor),
                                null);
                        subtitleView.setStyle(subtitleStyle);
                        subtitleView.invalidate();
                        SharedPreferences.Editor editor = settingsPreferences.edit();
                        // Replaces only the window value; the other saved colors stay as they
                        // were.
                        editor.putString("windowColor", color);
                        editor.apply();
                        return;
                    } catch (Exception error) {
                        error.printStackTrace();
                        return;
                    }
                }
                default: {
                    menu = owner.host;
                    color = menu.settings.colorOptions[position];
                    adapter.notifyDataSetChanged();
                    context = menu.context;

                    SubtitleView subtitleView = menu.subtitleView;
                    try {
                        SharedPreferences settingsPreferences = context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
                        String accentColor = settingsPreferences.getString("forgroundColor", "#FCE4EC");
                        String backgroundColor = settingsPreferences.getString("backgroundColor", "#00000000");
                        String windowColor = settingsPreferences.getString("windowColor", "#00000000");
                        int edgeType = settingsPreferences.getInt("edgeType", 0);
                        // The edge type is read from preferences in every branch and is never
                        // written by this listener, so it stays 0 unless something else saves it.
                        CaptionStyle subtitleStyle = new CaptionStyle(
                                Color.parseColor(accentColor),
                                Color.parseColor(backgroundColor),
                                Color.parseColor(windowColor),
                                edgeType,
                                Color.parseColor(color),
                                null);
                        subtitleView.setStyle(subtitleStyle);
                        subtitleView.invalidate();
                        SharedPreferences.Editor editor = settingsPreferences.edit();
                        // Saving under "edgeColor" makes the next click in any branch reuse this
                        // edge color.
                        editor.putString("edgeColor", color);
                        editor.apply();
                        return;
                    } catch (Exception error) {
                        error.printStackTrace();
                    }
                }
            }
        } catch (Exception error) {
            // Catches failures outside the inner try, such as a bad position or a null host, so
            // such exceptions do not propagate out of onItemClick.
            error.printStackTrace();
        }
    }
}
