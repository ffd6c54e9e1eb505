/*
 * Drives several kinds of list rows from one ArrayAdapter: channel rows with a favourite icon, a
 * track menu, subtitle font sizes, episode titles, plain strings, labelled icons and series
 * numbers. The constructor that runs fixes viewType, and getView switches on it to choose a row
 * layout, a holder class and a binding. The untyped fields auxiliary, items and state hold
 * different objects for each type and are cast back inside getView. A constructor and its getView
 * branch must therefore be changed together.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.ExoMoviesPlayerActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.TvSeriesOldStalkerDetailActivity;

import java.util.List;
import java.util.Vector;

public final class MultiTypeListAdapter extends ArrayAdapter{

    /**
     * Selects the getView branch. Types 1, 3, 4, 5, 6 and 8 are fixed by their constructors. The
     * first constructor takes the value from its caller, 0 or 2 for channel rows.
     */
    public final int viewType;
    /**
     * Per-type helper: a favourites store for channel rows, the preferences file for font sizes,
     * the calling activity for types 4, 5 and 8, a LayoutInflater for type 6, and an empty string
     * for type 1.
     */
    public final Object auxiliary;
    public final Context context;
    /**
     * Row data for most types (a Vector, or the String array for type 6). For type 5 it holds the
     * LayoutInflater, and the strings sit in state.
     */
    public final Object items;
    /**
     * Mutable per-type slot: the favourite names reloaded on each channel bind, the type 1 flag
     * string, the inflater for types 4 and 8, the icon id array for type 6, or the string list for
     * type 5.
     */
    public Object state;

    /**
     * Channel list. Type 2 reads favourites through FavoriteDbHelper, and any other type uses
     * ChannelDatabase2 built with 0. Elements are bound as RadioChannel for type 0 and as Channel
     * for type 2.
     */
    public MultiTypeListAdapter(Vector items, Context context, int type) {
        super(context, R.layout.text_item_radio, items);
        viewType = type;
        this.items = items;
        this.context = context;
        switch (viewType) {
            case 2:
                auxiliary = new FavoriteDbHelper(context);
                break;
            default:
                auxiliary = new ChannelDatabase2(context, 0);
                break;
        }
    }
    /**
     * Subtitle font size picker (type 3). Items holds Integer size codes, and getView reads the
     * selected code from the SubtitleColors preferences.
     */
    public MultiTypeListAdapter(Context context, Vector items){
        super(context, R.layout.subtitle_font_layout, items);
        this.viewType = 3;
        this.context = context;
        this.state = (String) this.state;
        this.items = items;
        this.auxiliary = context.getSharedPreferences("SubtitleColors",
                Context.MODE_PRIVATE);
    }
    /**
     * Episode titles for the movie player (type 4). Items holds Episode objects, and state keeps
     * the inflater used for new rows.
     */
    public MultiTypeListAdapter(ExoMoviesPlayerActivity exoMoviesPlayerActivity, Context context, Vector vector) {
        super(context, R.layout.series_player_listitems1, vector);
        this.viewType = 4;
        auxiliary = exoMoviesPlayerActivity;
        this.context = context;
        items = vector;
        state = LayoutInflater.from(context);
    }
    /**
     * Icon menu (type 6). strArr and iArr are parallel, and iArr holds the drawable id for the
     * label at the same index, so it needs at least as many entries.
     */
    public MultiTypeListAdapter(Context context, String[] strArr, int[] iArr) {
        super(context, R.layout.menu_item_track_modern_live, strArr);
        viewType = 6;
        this.context = context;
        items = strArr;
        state = iArr;
        auxiliary = LayoutInflater.from(context);
    }

    /**
     * Plain string list (type 5). Unlike type 4, the strings go in state and the inflater goes in
     * items.
     */
    public MultiTypeListAdapter(ExoMoviesPlayerActivity exoMoviesPlayerActivity, Context context, List strList) {
        super(context, R.layout.series_player_listitems1, strList);
        viewType = 5;
        auxiliary = exoMoviesPlayerActivity;
        this.context = context;
        this.state = strList;
        items = LayoutInflater.from(context);
    }
    /**
     * Series list (type 8, bound by the default branch). The first activity is kept as auxiliary,
     * and the second serves as context and inflater source.
     */
    public MultiTypeListAdapter(TvSeriesOldStalkerDetailActivity tvSeriesOldStalkerDetailActivity, TvSeriesOldStalkerDetailActivity tvSeriesOldStalkerDetailActivity2, Vector vector) {
        super(tvSeriesOldStalkerDetailActivity2, R.layout.series_episode_listitems, vector);
        this.viewType = 8;
        auxiliary = tvSeriesOldStalkerDetailActivity;
        context = tvSeriesOldStalkerDetailActivity2;
        items = vector;
        state = LayoutInflater.from(context);
    }



    /**
     * Track menu (type 1). Items holds the row labels and the list argument is a flag kept in
     * state; it must not be null, because getView calls equals on it.
     */
    public MultiTypeListAdapter(Context context, String list, Vector textView2){
        super(context, R.layout.menu_item_track1, textView2);
        this.viewType = 1;
        this.auxiliary = "";
        this.context = context;
        this.state = list;
        this.items = textView2;
    }
    @Override
    public final View getView(int index, View view, ViewGroup nd) {
        ViewHolder5 holder5;
        ItemViewHolder1 track;
        ViewHolder3 holder3;
        ItemViewHolder10 itemViewHolder7;
        ItemViewHolder3 holder3x;
        TextHolder textHolder1;
        ItemViewHolder itemViewHolder;
        ItemViewHolder channelViewHolder;
        RadioChannel stalkerRadioItem;
        Channel playlistChannel;
        switch (viewType) {
            case 0:
                try {
                    // The whole bind sits inside the try, so a wrong item type or a database
                    // failure is printed and the view is returned as it stands.
                    stalkerRadioItem = (RadioChannel) this.getItem(index);
                    // Favourite names are re-read from the database on every row bind, keyed by
                    // AppConfig.playlistKey.
                    state = ((ChannelDatabase2)auxiliary).loadChannelNames(AppConfig.playlistKey);
                    if (view == null) {
                        itemViewHolder = new ItemViewHolder();
                        LayoutInflater inflater = LayoutInflater.from(this.getContext());
                        view = AppConfig.isTv ? inflater.inflate(R.layout.text_item_radio_tv, nd, false) : inflater.inflate(R.layout.text_item_radio, nd, false);
                        itemViewHolder.channelName = (TextView) view.findViewById(R.id.chan_name);
                        itemViewHolder.favIcon = (ImageView) view.findViewById(R.id.fav_icon);
                        view.setTag(itemViewHolder);
                    } else {
                        itemViewHolder = (ItemViewHolder) view.getTag();
                    }
                    itemViewHolder.channelName.setText("" + stalkerRadioItem.name);
                    // The icon shows only for names in the freshly loaded favourites. With
                    // favourites [News, Sport], a row named Sport is set VISIBLE and a row named
                    // Music is set GONE.
                    if (auxiliary != null && state != null && !((Vector)state).isEmpty() && ((Vector)state).contains(stalkerRadioItem.name)) {
                        itemViewHolder.favIcon.setVisibility(View.VISIBLE);
                    } else {
                        // Setting GONE explicitly clears an icon left over from the row that last
                        // used this recycled view.
                        itemViewHolder.favIcon.setVisibility(View.GONE);
                    }
                }
                catch(Exception e)
                {e.printStackTrace();}
                return view;
            case 1:
                if (view == null) {
                    track = new ItemViewHolder1();
                    view = LayoutInflater.from(this.getContext()).inflate(AppConfig.isTv ? R.layout.menu_item_track1_tv : R.layout.menu_item_track1, nd, false);
                    track.album_name_tv1 = (TextView) view.findViewById(R.id.txtTitle);
                    track.sel_track_iv = (ImageView) view.findViewById(R.id.sel_track_iv);
                    view.setTag(track);
                } else {
                    track = (ItemViewHolder1) view.getTag();
                }
                // Labels are cast straight from the Vector, so its elements must be CharSequence
                // values.
                track.album_name_tv1.setText((CharSequence) ((Vector) this.items).get(index));
                // Clearing the image first stops a recycled row from keeping the previous row's
                // icon when its own index gets none below.
                track.sel_track_iv.setImageResource(R.drawable.transparentsmall);
                // With the flag equal to yes, indexes 0 to 3 get their icon as a background, with
                // back at 3. Otherwise indexes 0 to 4 get it as the image, with settings at 3 and
                // back at 4. So index 3 shows back_back11 in the first mode and settings_back11 in
                // the second.
                if (((String) this.state).equals("yes")) {
                    if (index == 0) {
                        track.sel_track_iv.setBackgroundResource(R.drawable.audio_back11);
                    } else {
                        if (index == 1) {
                            track.sel_track_iv.setBackgroundResource(R.drawable.subtitle_back11);
                        } else if (index == 2) {
                            track.sel_track_iv.setBackgroundResource(R.drawable.ratio_back11);
                        } else if (index == 3) {
                            track.sel_track_iv.setBackgroundResource(R.drawable.back_back11);
                        }
                    }
                } else if (index == 0) {
                    track.sel_track_iv.setImageResource(R.drawable.audio_back11);
                } else {
                    if (index == 1) {
                        track.sel_track_iv.setImageResource(R.drawable.subtitle_back11);
                    } else if (index == 2) {
                        track.sel_track_iv.setImageResource(R.drawable.ratio_back11);
                    } else if (index == 3) {
                        track.sel_track_iv.setImageResource(R.drawable.settings_back11);
                    } else if (index == 4) {
                        track.sel_track_iv.setImageResource(R.drawable.back_back11);
                    }
                }
                return view;
            case 2:
                try {
                    playlistChannel = (Channel) this.getItem(index);
                    // Same binding as type 0, except favourites come from FavoriteDbHelper and
                    // items are Channel objects.
                    state = ((FavoriteDbHelper)auxiliary).getChannelNames(AppConfig.playlistKey);
                    if (view == null) {
                        channelViewHolder = new ItemViewHolder();
                        LayoutInflater inflater = LayoutInflater.from(this.getContext());
                        view = AppConfig.isTv ? inflater.inflate(R.layout.text_item_radio_tv, nd, false) : inflater.inflate(R.layout.text_item_radio, nd, false);
                        channelViewHolder.channelName = (TextView) view.findViewById(R.id.chan_name);
                        channelViewHolder.favIcon = (ImageView) view.findViewById(R.id.fav_icon);
                        view.setTag(channelViewHolder);
                    } else {
                        channelViewHolder = (ItemViewHolder) view.getTag();
                    }
                    channelViewHolder.channelName.setText("" + playlistChannel.name);
                    if (auxiliary != null && state != null && !((Vector)state).isEmpty() && ((Vector)state).contains(playlistChannel.name)) {
                        channelViewHolder.favIcon.setVisibility(View.VISIBLE);
                    } else {
                        channelViewHolder.favIcon.setVisibility(View.GONE);
                    }
                }
                catch(Exception e)
                {e.printStackTrace();}
                return view;
            case 3:
                if (view == null) {
                    itemViewHolder7 = new ItemViewHolder10();
                    view = LayoutInflater.from(this.getContext()).inflate(AppConfig.isTv ? R.layout.subtitle_font_layout_tv : R.layout.subtitle_font_layout, nd, false);
                    itemViewHolder7.album_name_tv = (TextView) view.findViewById(R.id.txtTitle);
                    itemViewHolder7.sel_track_iv = (ImageView) view.findViewById(R.id.sel_track_iv);
                    itemViewHolder7.active_iv = (ImageView) view.findViewById(R.id.active_icon);
                    view.setTag(itemViewHolder7);
                } else {
                    itemViewHolder7 = (ItemViewHolder10) view.getTag();
                }
                // Saved size code, or 0 when fontSize has never been stored.
                int sid = ((SharedPreferences) auxiliary).getInt("fontSize", 0);
                // Entries are Integer codes mapped 0 to 4 onto the small through double extra
                // large labels. Any other code leaves the text that the reused view already had.
                int num1 = (int) ((Vector) items).get(index);
                if (num1 == 0) {
                    itemViewHolder7.album_name_tv.setText(this.context.getResources().getString(R.string.font_small));
                } else if ((int) ((Vector) items).get(index) == 1) {
                    itemViewHolder7.album_name_tv.setText(this.context.getResources().getString(R.string.font_medium));
                } else if ((int) ((Vector) items).get(index) == 2) {
                    itemViewHolder7.album_name_tv.setText(this.context.getResources().getString(R.string.font_large));
                } else if ((int) ((Vector) items).get(index) == 3) {
                    itemViewHolder7.album_name_tv.setText(this.context.getResources().getString(R.string.font_x_large));
                } else if ((int) ((Vector) items).get(index) == 4) {
                    itemViewHolder7.album_name_tv.setText(this.context.getResources().getString(R.string.font_xx_large));
                }
                // The row whose code equals the saved one is marked. With fontSize 2, only the
                // large row shows the mark and a green circle; the others get a grey circle.
                // INVISIBLE keeps the mark's space reserved in unselected rows.
                if (sid == (int) ((Vector) items).get(index)) {
                    itemViewHolder7.sel_track_iv.setVisibility(View.VISIBLE);
                    ImageLoader.with(this.context).placeholder(R.drawable.green_circle).into(itemViewHolder7.active_iv);
                } else {
                    itemViewHolder7.sel_track_iv.setVisibility(View.INVISIBLE);
                    ImageLoader.with(this.context).placeholder(R.drawable.grey_circle).into(itemViewHolder7.active_iv);
                }
                return view;
            case 4:
                if (view == null) {
                    textHolder1 = new TextHolder();
                    // Types 4, 5 and 8 inflate without a parent, so the layout root's layout
                    // parameters are not resolved against the list.
                    view = ((LayoutInflater) state).inflate(R.layout.series_player_listitems1, null);
                    textHolder1.episode_tv = (TextView) view.findViewById(R.id.episode_tv);
                    view.setTag(textHolder1);
                } else {
                    textHolder1 = (TextHolder) view.getTag();
                }
                // The episode title is passed through CommonHelpers.appendAndSetText, starting
                // from an empty builder.
                CommonHelpers.appendAndSetText(new StringBuilder(""), ((Episode) ((Vector) items).get(index)).title, textHolder1.episode_tv);
                return view;
            case 5:
                if (view == null) {
                    textHolder1 = new TextHolder();
                    view = ((LayoutInflater) items).inflate(R.layout.series_player_listitems1, null);
                    textHolder1.episode_tv = (TextView) view.findViewById(R.id.episode_tv);
                    view.setTag(textHolder1);
                } else {
                    textHolder1 = (TextHolder) view.getTag();
                }
                // Each element is cast to String outside any try, so a non-string entry throws
                // here.
                textHolder1.episode_tv.setText("" + ((String) ((List) state).get(index)).toString());
                return view;
            case 6:
                try {
                    if (view == null) {
                        holder3x = new ItemViewHolder3();
                        LayoutInflater inflater = LayoutInflater.from(this.getContext());
                        view = AppConfig.isTv ? inflater.inflate(R.layout.menu_item_track_modern_live_tv, nd, false) : inflater.inflate(R.layout.menu_item_track_modern_live, nd, false);
                        holder3x.track_name_tv12 = (TextView) view.findViewById(R.id.txtTitle);
                        holder3x.conn = (ImageView) view.findViewById(R.id.sel_track_iv);
                        view.setTag(holder3x);
                    } else {
                        holder3x = (ItemViewHolder3) view.getTag();
                    }
                    // Label and icon share the index. An icon array shorter than the labels throws
                    // here; the catch prints it and leaves the icon unchanged.
                    holder3x.track_name_tv12.setText(((String[]) items)[index]);
                    holder3x.conn.setImageResource(((int[]) state)[index]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return view;
            case 7:
                if (view == null) {
                    holder3 = new ViewHolder3();
                    view = ((LayoutInflater) items).inflate(R.layout.series_episode_listitems, null);
                    holder3.textview1 = (TextView) view.findViewById(R.id.episode_tv);
                    view.setTag(holder3);
                } else {
                    holder3 = (ViewHolder3) view.getTag();
                }
                holder3.textview1.setText("" + ((String) ((List) state).get(index)).toString());
                return view;
            default:
                if (view == null) {
                    holder5 = new ViewHolder5();
                    // The default branch serves type 8: it takes its inflater from state and reads
                    // each element as SeriesInfo.
                    view = ((LayoutInflater) state).inflate(R.layout.series_episode_listitems, null);
                    holder5.textview2 = (TextView) view.findViewById(R.id.episode_tv);
                    view.setTag(holder5);
                } else {
                    holder5 = (ViewHolder5) view.getTag();
                }
                try {
                    // A missing seriesNumber or a wrong element type is printed, and the row keeps
                    // its earlier text.
                    holder5.textview2.setText("" + ((SeriesInfo) ((Vector) items).get(index)).seriesNumber.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return view;
        }
    }
}
