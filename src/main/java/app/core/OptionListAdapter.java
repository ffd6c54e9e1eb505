/*
 * ListView adapter with four row kinds, chosen by the constructor that ran: subtitle edge types
 * read against shared preferences, stream URL formats tied to a timeshift activity, numbered track
 * options, and episode rows. The extra field holds a different object for each kind (preferences,
 * activity, listener or image URL string). getView casts items and extra according to viewType, so
 * both must match what that constructor stored. Each kind uses the holder pattern: a new row is
 * inflated and its views are stored in its tag, and a recycled row reuses that tag.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;
import com.jalvorio.modernz.Mobile.TvSeriesMobileDetailActivity;
import com.jalvorio.modernz.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public final class OptionListAdapter extends ArrayAdapter {
    // Selects which kind of list this adapter renders; set by the constructor used.
    public final int viewType;
    public final List items;
    public final Context context;
    public final Object extra;

    /**
     * Kind 0: items are Integer edge-type codes, and extra becomes the private "SubtitleColors"
     * preferences, whose "edgeType" value marks the selected row.
     */
    public OptionListAdapter(Context context, Vector vector) {
        super(context, R.layout.edge_type_layout, vector);
        this.viewType = 0;
        this.context = context;

        this.items = vector;
        this.extra = context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        switch (this.viewType) {
            case 0: {
                SeriesItemHolder gridItem;
                View gridView;
                // A recycled view must carry the SeriesItemHolder tag set below, or the cast in
                // the else branch fails.
                if (convertView == null) {
                    gridItem = new SeriesItemHolder();

                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    gridView = getView0(parent, inflater);
                    gridItem.title = (TextView) gridView.findViewById(R.id.txtTitle);
                    gridItem.poster = (ImageView) gridView.findViewById(R.id.sel_track_iv);
                    gridItem.logo = (ImageView) gridView.findViewById(R.id.active_icon);
                    gridView.setTag(gridItem);
                } else {
                    gridItem = (SeriesItemHolder) convertView.getTag();
                    gridView = convertView;
                }

                SharedPreferences sp = (SharedPreferences) this.extra;
                // The stored code defaults to 0, so when nothing is saved the row for code 0
                // (none) shows as selected.
                int edgeTypePref = sp.getInt("edgeType", 0);
                // Codes 0 to 4 map to the none, outline, shadow, raised and depressed labels; any
                // other code sets no text.
                if (((Integer) ((Vector) this.items).get(position)).intValue() == 0) {
                    gridItem.title.setText(this.context.getResources().getString(R.string.edge_type_none));

                } else if (((Integer) ((Vector) this.items).get(position)).intValue() == 1) {
                    gridItem.title.setText(this.context.getResources().getString(R.string.edge_type_outline));
                } else if (((Integer) ((Vector) this.items).get(position)).intValue() == 2) {
                    gridItem.title.setText(this.context.getResources().getString(R.string.edge_type_shadow));
                } else if (((Integer) ((Vector) this.items).get(position)).intValue() == 3) {
                    gridItem.title.setText(this.context.getResources().getString(R.string.edge_type_raised));
                } else if (((Integer) ((Vector) this.items).get(position)).intValue() == 4) {
                    gridItem.title.setText(this.context.getResources().getString(R.string.edge_type_depressed));
                }

                // Only the row whose code equals the stored preference gets the visible check view
                // and the green circle. Every other row hides the check and gets the grey circle,
                // so a recycled row is reset either way. Example: edgeType 2 selects the shadow
                // row.
                if (edgeTypePref == ((Integer) ((Vector) this.items).get(position)).intValue()) {
                    gridItem.poster.setVisibility(View.VISIBLE);
                    ImageLoader.with(this.context).loadResource(R.drawable.green_circle).into(gridItem.logo);
                } else {
                    gridItem.poster.setVisibility(View.INVISIBLE);
                    ImageLoader.with(this.context).loadResource(R.drawable.grey_circle).into(gridItem.logo);
                }

                return gridView;
            }

            // Kind 1: items are format strings compared with ".m3u8" or ".ts", and extra is the
            // owning activity. Errors are printed, and the view is returned in whatever state it
            // reached.
            case 1:
                try {
                    StreamFormatHolder gridItem;
                    if (convertView == null) {
                        gridItem = new StreamFormatHolder();

                        convertView = getView1(parent);
                        RelativeLayout rl_format = (RelativeLayout) convertView.findViewById(R.id.back);

                        gridItem.radioLayout = (RelativeLayout) convertView.findViewById(R.id.radio_timeshift_url);
                        gridItem.label = (TextView) convertView.findViewById(R.id.option);
                        gridItem.icon = (ImageView) convertView.findViewById(R.id.stream_format_item_iv);

                        convertView.setTag(gridItem);

                    } else {
                        gridItem = (StreamFormatHolder) convertView.getTag();
                    }

                    gridItem.label.setText((CharSequence) items.get(position));
                    // Reloads the activity's banner preferences each time a row is bound, so the
                    // read below sees the current file.
                    setPreffs((LiveTimeshiftStalkerActivity) extra);
                    String selectedFormat;
                    // The M3U8 flag defaults to true. The chosen format also sets the activity's
                    // retryCount, 0 for ".m3u8" or 1 for ".ts", and this side effect repeats for
                    // every row drawn.
                    if (((LiveTimeshiftStalkerActivity) extra).bannerPrefs.getBoolean("M3U8_FORMAT_PREF", true)) {
                        selectedFormat = ".m3u8";
                        ((LiveTimeshiftStalkerActivity) extra).retryCount = 0;
                    } else {
                        selectedFormat = ".ts";
                        ((LiveTimeshiftStalkerActivity) extra).retryCount = 1;
                    }

                    // A row is marked, with a visible icon and the green radio background, only
                    // when its string equals the chosen extension exactly; for example ".ts" is
                    // marked when the flag is false.
                    if (selectedFormat.equals(items.get(position))) {
                        gridItem.icon.setVisibility(View.VISIBLE);
                        gridItem.radioLayout.setBackground(DrawableUtils.getDrawable(context, R.drawable.language_radio_button_style_green));

                    } else {
                        gridItem.icon.setVisibility(View.INVISIBLE);
                        gridItem.radioLayout.setBackground(DrawableUtils.getDrawable(context, R.drawable.language_radio_button_style_grey));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return convertView;

            // Kind 2: items are TrackOption objects, each carrying its own name and selectedIndex.
            case 2: {
                ListItemViewHolder gridItem;
                View gridView;
                final TrackOption trackOption = (TrackOption) ((ArrayList) this.items).get(position);
                if (convertView == null) {
                    gridItem = new ListItemViewHolder();

                    gridView = (LayoutInflater.from(getContext())).inflate(R.layout.item_track_box, parent, false);
                    gridItem.titleView = (TextView) gridView.findViewById(R.id.txtTitle);
                    gridItem.iconView = (ImageView) gridView.findViewById(R.id.sel_track_iv);
                    gridView.setTag(gridItem);
                } else {
                    gridItem = (ListItemViewHolder) convertView.getTag();
                    gridView = convertView;
                }

                Log.d("AvAdapter", "getView: " + position);

                // The label is the one-based position, a dash and the name; position 0 with the
                // name "English" gives "1- English".
                final StringBuilder itemName = new StringBuilder();
                itemName.append(position + 1);
                itemName.append("- ");
                itemName.append(trackOption.name);
                gridItem.titleView.setText(itemName.toString());

                // Each option's selectedIndex is compared with that option's own list position, so
                // the icon shows only on rows where the two agree.
                if (trackOption.selectedIndex == position) {
                    gridItem.iconView.setVisibility(View.VISIBLE);
                } else {
                    gridItem.iconView.setVisibility(View.INVISIBLE);
                }


                return gridView;
            }

            // Any other viewType, which is 3 from the episode constructor, binds Episode items,
            // and extra is an image URL string.
            default: {
                RowViewHolder3 gridItem;
                final Episode item = (Episode) getItem(position);
                if (convertView == null) {
                    gridItem = new RowViewHolder3();

                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    convertView = inflater.inflate(R.layout.season_mobile_episode_info_layout, parent, false);

                    gridItem.thumbnail = (ImageView) convertView.findViewById(R.id.episode_poster);
                    gridItem.title = (TextView) convertView.findViewById(R.id.episode_title);
                    final TextView episodeAirDate = (TextView) convertView.findViewById(R.id.episode_airdate);
                    final RatingBar episodeRating = (RatingBar) convertView.findViewById(R.id.rating_bar);
                    gridItem.subtitle = (TextView) convertView.findViewById(R.id.length);
                    final TextView episodePlot = (TextView) convertView.findViewById(R.id.episode_plot);
                    convertView.setTag(gridItem);
                } else {
                    gridItem = (RowViewHolder3) convertView.getTag();
                }

                try {
                    gridItem.title.setText((CharSequence) item.title);
                    if (item.length != null) {
                        gridItem.subtitle.setText((CharSequence) item.length);
                    }

                    try {
                        // The same URL from extra is loaded into every row's thumbnail, and a null
                        // or empty string skips loading. A failure here is printed and does not
                        // stop the row from being returned.
                        if (this.extra != null && !((String) this.extra).isEmpty()) {
                            ImageLoader.with(this.context).loadUrl((String) this.extra).into(gridItem.thumbnail);
                        }
                    } catch (final Exception ex2) {
                        ex2.printStackTrace();
                    }
                } catch (final Exception ex3) {
                    ex3.printStackTrace();
                }
                return convertView;
            }
        }
    }

    /**
     * Stores a fresh SharedPreferences handle for "Banner_Time_Pref" in the activity's field; case
     * 1 calls this before reading the M3U8 flag from that field.
     */
    private void setPreffs(LiveTimeshiftStalkerActivity extra) {
         extra.bannerPrefs = context.getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
    }

    /**
     * Kind 2 constructor: extra is the listener and items is the TrackOption list.
     */
    public OptionListAdapter(final Context context, final PlayerEventListener6 extra, final ArrayList list) {
        super(context, R.layout.item_track_box, list);
        this.viewType = 2;
        this.items = list;
        this.extra = extra;
        this.context = context;
    }

    /**
     * Inflates the TV or the mobile stream-format layout, chosen by AppConfig.isTv, without
     * attaching it to parent.
     */
    private View getView1(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View convertView = null;
        if (AppConfig.isTv) {
             convertView = inflater.inflate(R.layout.stream_url_format_custom_view_tv_1, parent, false);
        } else {
             convertView = inflater.inflate(R.layout.stream_url_format_custom_view, parent, false);
        }

        return convertView;
    }

    /**
     * Kind 1 constructor: both activity arguments are used, the first as extra and the second as
     * context, so preferences and layouts come from the second.
     */
    public OptionListAdapter(final LiveTimeshiftStalkerActivity extra, final LiveTimeshiftStalkerActivity context, final ArrayList list) {
        super(context, R.layout.stream_url_format_custom_view, list);
        this.viewType = 1;
        this.extra = extra;
        this.items = list;
        this.context = context;
    }

    /**
     * Makes the same TV or mobile choice for the edge-type row layout.
     */
    private View getView0(ViewGroup parent, LayoutInflater inflater) {
        View gridView;

        if (AppConfig.isTv) {
            gridView = inflater.inflate(R.layout.edge_type_layout_tv, parent, false);
        } else {
            gridView = inflater.inflate(R.layout.edge_type_layout, parent, false);
        }

        return gridView;
    }

    /**
     * Kind 3 constructor: extra is the thumbnail URL used for every episode row.
     */
    public OptionListAdapter(final TvSeriesMobileDetailActivity context, final String extra, final Vector list) {
        super(context, R.layout.season_mobile_episode_info_layout, list);
        this.viewType = 3;
        this.items = list;
        this.context = context;
        this.extra = extra;
    }
}
