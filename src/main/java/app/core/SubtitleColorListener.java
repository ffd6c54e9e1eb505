/*
 * Applies a color picked from the subtitle color list to one part of the caption style and
 * remembers it. Mode picks the part: 0 is foreground, 1 background, 2 window, and any other value
 * the edge color. Each branch reads the other three stored colors and the edge type from the
 * SubtitleColors preferences. It then builds a CaptionStyle with the picked color in its slot,
 * applies it to the settings' subtitle view, and saves the picked color under its own key.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

public final class SubtitleColorListener implements AdapterView.OnItemClickListener {
    public final int mode;

    /**
     * Its target must be a TitleViewHolder, reached through the casts in every branch.
     */
    public final ClickHandler3 host;

    public final SubtitleColorAdapter adapter;

    public SubtitleColorListener(ClickHandler3 clickHandler3, SubtitleColorAdapter subtitleColorAdapter, int i) {
        this.mode = i;
        this.host = clickHandler3;
        this.adapter = subtitleColorAdapter;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (this.mode) {
            case 0:
                try {
                    // position indexes the settings' colors array. A position past its end throws,
                    // is caught and printed, and nothing changes.
                    String backgroundcolor = ((TitleViewHolder) this.host.target).callback.settings.colors[position];
                    // The adapter is refreshed before the style is built, so it redraws even when
                    // a later parse fails.
                    this.adapter.notifyDataSetChanged();
                    SharedPreferences sharedPref = ((TitleViewHolder) this.host.target).callback.settings.context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
                    // A key never saved falls back to these default strings, so the style is
                    // complete before any color has been picked.
                    String backcolor = sharedPref.getString("backgroundColor", "#00000000");
                    String windowcolor0 = sharedPref.getString("windowColor", "#00000000");
                    // Edge type is read as an int and passed through unchanged; none of these
                    // branches writes it.
                    int edge = sharedPref.getInt("edgeType", 0);
                    String edgecolor = sharedPref.getString("edgeColor", "#FCE4EC");
                    ((TitleViewHolder) this.host.target).callback.settings.subtitleView.setStyle(new CaptionStyle(Color.parseColor(backgroundcolor), Color.parseColor(backcolor), Color.parseColor(windowcolor0), edge, Color.parseColor(edgecolor), null));
                    ((TitleViewHolder) this.host.target).callback.settings.subtitleView.invalidate();
                    // Saving comes after setStyle, so a color string that Color.parseColor rejects
                    // throws first and leaves the stored value as it was.
                    SharedPreferences.Editor Ed = sharedPref.edit();
                    // The key is spelled forgroundColor, and modes 1 to 3 read it under that same
                    // spelling.
                    Ed.putString("forgroundColor", backgroundcolor);
                    Ed.apply();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    // Example: with nothing saved yet and colors[2] picked, the style gets
                    // foreground #FCE4EC, background colors[2], window #00000000, edge type 0 and
                    // edge #FCE4EC. colors[2] is then stored as backgroundColor.
                    String backgroundcolor2 = ((TitleViewHolder) this.host.target).callback.settings.colors[position];
                    this.adapter.notifyDataSetChanged();
                    SharedPreferences sharedPref2 = ((TitleViewHolder) this.host.target).callback.settings.context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
                    String forecolor2 = sharedPref2.getString("forgroundColor", "#FCE4EC");
                    String windowcolor2 = sharedPref2.getString("windowColor", "#00000000");
                    int edge2 = sharedPref2.getInt("edgeType", 0);
                    String edgecolor2 = sharedPref2.getString("edgeColor", "#FCE4EC");
                    ((TitleViewHolder) this.host.target).callback.settings.subtitleView.setStyle(new CaptionStyle(Color.parseColor(forecolor2), Color.parseColor(backgroundcolor2), Color.parseColor(windowcolor2), edge2, Color.parseColor(edgecolor2), null));
                    ((TitleViewHolder) this.host.target).callback.settings.subtitleView.invalidate();
                    SharedPreferences.Editor Ed2 = sharedPref2.edit();
                    Ed2.putString("backgroundColor", backgroundcolor2);
                    Ed2.apply();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 2:
                try {
                    // The picked color goes into the third slot, the window color.
                    String backgroundcolor3 = ((TitleViewHolder) this.host.target).callback.settings.colors[position];
                    this.adapter.notifyDataSetChanged();
                    SharedPreferences sharedPref3 = ((TitleViewHolder) this.host.target).callback.settings.context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
                    String forecolor3 = sharedPref3.getString("forgroundColor", "#FCE4EC");
                    String backcolor3 = sharedPref3.getString("backgroundColor", "#00000000");
                    int edge3 = sharedPref3.getInt("edgeType", 0);
                    String edgecolor3 = sharedPref3.getString("edgeColor", "#FCE4EC");
                    ((TitleViewHolder) this.host.target).callback.settings.subtitleView.setStyle(new CaptionStyle(Color.parseColor(forecolor3), Color.parseColor(backcolor3), Color.parseColor(backgroundcolor3), edge3, Color.parseColor(edgecolor3), null));
                    ((TitleViewHolder) this.host.target).callback.settings.subtitleView.invalidate();
                    SharedPreferences.Editor Ed3 = sharedPref3.edit();
                    Ed3.putString("windowColor", backgroundcolor3);
                    Ed3.apply();
                    return;
                } catch (Exception e22) {
                    e22.printStackTrace();
                    return;
                }
            default:
                try {
                    // Any mode above 2, or a negative one, lands here and replaces the edge color,
                    // the fifth CaptionStyle argument.
                    String backgroundcolor4 = ((TitleViewHolder) this.host.target).callback.settings.colors[position];
                    this.adapter.notifyDataSetChanged();
                    // Every branch opens the same private preference file, so the four modes share
                    // one set of saved values.
                    SharedPreferences sharedPref4 = ((TitleViewHolder) this.host.target).callback.settings.context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
                    String forecolor4 = sharedPref4.getString("forgroundColor", "#FCE4EC");
                    String backcolor4 = sharedPref4.getString("backgroundColor", "#00000000");
                    String windowcolor = sharedPref4.getString("windowColor", "#00000000");
                    int edge4 = sharedPref4.getInt("edgeType", 0);
                    ((TitleViewHolder) this.host.target).callback.settings.subtitleView.setStyle(new CaptionStyle(Color.parseColor(forecolor4), Color.parseColor(backcolor4), Color.parseColor(windowcolor), edge4, Color.parseColor(backgroundcolor4), null));
                    ((TitleViewHolder) this.host.target).callback.settings.subtitleView.invalidate();
                    SharedPreferences.Editor Ed4 = sharedPref4.edit();
                    Ed4.putString("edgeColor", backgroundcolor4);
                    Ed4.apply();
                    return;
                } catch (Exception e23) {
                    e23.printStackTrace();
                    return;
                }
        }
    }

}
