/*
 * Supplies the row views for many list screens from one ArrayAdapter subclass, where an integer
 * type fixed at construction picks both the layout handed to ArrayAdapter and the renderer getView
 * uses. The constructors differ by argument order and by an extra argument that is not stored;
 * each one keeps the type, the context and the backing list in fields. The renderers cast those
 * fields back to Context and Vector. getView sends types 0 to 26 to one private helper each and
 * any other type to ArrayAdapter's own rendering. Most helpers reuse a recycled row through a
 * holder kept in the view tag and pick a TV layout variant when AppConfig.isTv is set. Selection
 * marks come from a field on each list element or from static season indexes read at bind time.
 */
package app.core;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.LeanbackActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;

import java.util.List;
import java.util.Vector;

/**
 * Raw ArrayAdapter, so elements arrive as Object and each helper casts them to the class its type
 * expects. A list must hold only the element class matching its type value: for example, type 6
 * lists hold ValueHolder3, type 23 lists hold EpgEvent and types 17 and 13 hold M3uItem.
 */
public final class ItemListAdapter extends ArrayAdapter {
    /**
     * Selects the renderer in getView. Being final, one adapter instance renders one kind of row,
     * so a recycled row handed back by the list carries the holder class that the same renderer
     * created.
     */
    public final int type;
    /**
     * Held as Object and cast to Context at each use. Helpers obtain the LayoutInflater and string
     * resources from it.
     */
    public final Object ctx;
    /**
     * The same list handed to ArrayAdapter. Several helpers read it by position through a Vector
     * cast instead of calling getItem, so for those types it must be a Vector even when a List
     * constructor is used.
     */
    public final Object data;

    // Row layout handed to ArrayAdapter by the (context, items, type) constructor
    static int layoutFor(int type) {
        // ArrayAdapter inflates this resource only in its own getView and drop-down rendering.
        // getView here calls super.getView only for types outside 0 to 26, so for the listed types
        // the visible rows come from each helper's own inflation.
        if (type == 2) {
            return R.layout.text_item20;
        }
        if (type == 3) {
            return R.layout.category_text_item_list;
        }
        if (type == 4) {
            return R.layout.f2_normal_live_cat;
        }
        if (type == 22) {
            return R.layout.subtitle_settings_layout;
        }
        if (type == 24) {
            return R.layout.m3u_mobile_live_tv_cats_layout;
        }
        if (type == 25) {
            return R.layout.m3u_movies_mobile_cat_list;
        }
        // Any type without a case lands here, including 0 and 1. For example, type 3 yields
        // category_text_item_list and type 7 yields text_catchup_item.
        return R.layout.text_catchup_item;
    }

    // Row layout handed to ArrayAdapter by the (items, context, type) constructor
    static int trackLayoutFor(int type) {
        if (type == 5) {
            return R.layout.f2_vlc_aspect_ratio_layout;
        }
        if (type == 6) {
            return R.layout.f2_vlc_audio_track_layout;
        }
        if (type == 7) {
            return R.layout.f2_vlc_subtitle_layout;
        }
        if (type == 9) {
            return R.layout.epg_days_row_item;
        }
        if (type == 11) {
            return R.layout.text_item_radio_mobile;
        }
        if (type == 23) {
            return R.layout.short_epg_pro_layout;
        }
        if (type == 26) {
            return R.layout.season_mobile_info_layout;
        }
        if (type == 15) {
            return R.layout.modern_item_track;
        }
        if (type == 16) {
            return R.layout.modern_subtitle_item_track;
        }
        // Any other type, such as 0, 12 or 4, gets aspect_ratio_layout. For example, type 15
        // yields modern_item_track and type 9 yields epg_days_row_item.
        return R.layout.aspect_ratio_layout;
    }

    /**
     * Context-first overload taking a Vector. The layout comes from layoutFor(type), and the
     * Vector parameter matches the Vector casts made by the helpers for types 1 to 4, 24 and 25.
     */
    public ItemListAdapter(Context context, Vector data, int type) {
        super(context, layoutFor(type), data);
        this.type = type;
        this.ctx = context;
        this.data = data;
    }

    /**
     * The int extra only selects this overload and is discarded. ArrayAdapter gets
     * f2_season_player_listview whatever the type, which is the phone layout the season helpers
     * for types 8, 13, 17 and 18 also inflate.
     */
    public ItemListAdapter(Context context, Vector data, int type, int extra) {
        super(context, R.layout.f2_season_player_listview, data);
        this.type = type;
        this.ctx = context;
        this.data = data;
    }

    /**
     * Same shape as the int overload, but with an Object extra that gives season_listview to
     * ArrayAdapter. By Java overload rules, an int literal picks the int overload, while an
     * Integer object or null picks this one, because reaching the int overload would need
     * unboxing.
     */
    public ItemListAdapter(Context context, Vector data, int type, Object extra) {
        super(context, R.layout.season_listview, data);
        this.type = type;
        this.ctx = context;
        this.data = data;
    }

    /**
     * List-first order selects this overload, and the layout comes from trackLayoutFor(type). That
     * method names types 5, 6, 7, 9, 11, 15, 16, 23 and 26; any other type falls back to
     * aspect_ratio_layout.
     */
    public ItemListAdapter(List data, Context context, int type) {
        super(context, trackLayoutFor(type), data);
        this.type = type;
        this.data = data;
        this.ctx = context;
    }

    /**
     * Vector-first with an int extra, which is discarded. ArrayAdapter gets text_item_radio
     * regardless of type, the phone layout the channel helpers for types 10 and 21 inflate.
     */
    public ItemListAdapter(Vector data, Context context, int type, int extra) {
        super(context, R.layout.text_item_radio, data);
        this.type = type;
        this.data = data;
        this.ctx = context;
    }

    /**
     * Taking LeanbackActivity makes this overload more specific than the (List, Context, int) one.
     * A call whose argument has static type LeanbackActivity lands here and uses
     * modern_aspect_ratio_layout whatever the type. The same object typed as Context goes to the
     * other overload instead.
     */
    public ItemListAdapter(List data, LeanbackActivity context, int type) {
        super(context, R.layout.modern_aspect_ratio_layout, data);
        this.type = type;
        this.data = data;
        this.ctx = context;
    }

    /**
     * Fallback for types outside 0 to 26. ArrayAdapter's own getView inflates or reuses the layout
     * given at construction and fills its text from the element at this position.
     */
    private View getAspectRatioDefaultView(int index, View view, ViewGroup parent) {
        View v = super.getView(index, view, parent);
        ((DialogParams) ctx).getClass();
        return v;
    }

    /**
     * Type 1: inflates a new row on every call, ignoring any recycled view. The element must be a
     * CharSequence, because it is set directly as the cat_name text.
     */
    private View getCatchupItemView(int index, ViewGroup parent) {
        // The inflater comes from the stored context rather than getContext(); both are the same
        // object handed to super in the constructors.
        View view = ((LayoutInflater) ((Context) ctx).getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.text_catchup_item, parent, false);
        TextView tv = (TextView) view.findViewById(R.id.cat_name);
        tv.setText((CharSequence) ((Vector) data).get(index));
        return view;
    }

    /**
     * Type 0: the element is an IndexPointer. Its start field picks the label: 0 is fit to screen,
     * 1 fixed width, 2 fixed height, 3 fill and 4 zoom, and other values set no title here. Its
     * current field names the selected position.
     */
    private View getLegacyAspectRatioView(int index, View view, ViewGroup parent) {
        IndexPointer option = (IndexPointer) getItem(index);
        AspectRatioHolder holder;
        // Holder pattern: a new row is inflated once and its three child views are cached in the
        // tag. A recycled row reuses that tag, so the cast below relies on the row having been
        // built by this same renderer.
        if (view == null) {
            holder = new AspectRatioHolder();
            // TV builds inflate the _tv variant of the layout; both variants must define txtTitle,
            // sel_track_iv and active_icon, or the holder fields end up null.
            view = LayoutInflater.from(getContext()).inflate(AppConfig.isTv ? R.layout.aspect_ratio_layout_tv : R.layout.aspect_ratio_layout, parent, false);
            holder.titleView = (TextView) view.findViewById(R.id.txtTitle);
            holder.selTrackView = (ImageView) view.findViewById(R.id.sel_track_iv);
            holder.activeIconView = (ImageView) view.findViewById(R.id.active_icon);
            view.setTag(holder);
        } else {
            holder = (AspectRatioHolder) view.getTag();
        }
        if (option.start == 0) {
            holder.titleView.setText(((Context) ctx).getResources().getString(R.string.ss_fit_to_screen));
        } else if (option.start == 1) {
            holder.titleView.setText(((Context) ctx).getResources().getString(R.string.ss_fixed_width));
        } else if (option.start == 2) {
            holder.titleView.setText(((Context) ctx).getResources().getString(R.string.ss_fixed_height));
        } else if (option.start == 3) {
            holder.titleView.setText(((Context) ctx).getResources().getString(R.string.ss_fill_the_screen));
        } else if (option.start == 4) {
            holder.titleView.setText(((Context) ctx).getResources().getString(R.string.ss_zoom_the_screen));
        }
        // Each element carries the selected position itself, and it is compared with this row's
        // position. For example, current 2 marks only position 2 with a visible check and a green
        // circle, while the other rows get an invisible check and a grey circle. Both branches set
        // both views, so a recycled row never keeps a stale mark.
        if (option.current == index) {
            holder.selTrackView.setVisibility(View.VISIBLE);
            ImageLoader.with((Context) ctx).placeholder(R.drawable.green_circle).into(holder.activeIconView);
        } else {
            holder.selTrackView.setVisibility(View.INVISIBLE);
            ImageLoader.with((Context) ctx).placeholder(R.drawable.grey_circle).into(holder.activeIconView);
        }
        return view;
    }

    /**
     * Type 5: unlike type 0, the label depends on the row position, so the list order must run
     * fit, fixed width, fixed height, fill, zoom, and positions past 4 get no label here. Each
     * NamedCounter's count holds the chosen position; for example, count 3 marks the fill row.
     */
    private View getVlcAspectRatioView(int index, View view, ViewGroup parent) {
        NamedCounter entry = (NamedCounter) getItem(index);
        VlcAspectRatioHolder holder;
        if (view == null) {
            holder = new VlcAspectRatioHolder();
            view = LayoutInflater.from(getContext()).inflate(AppConfig.isTv ? R.layout.f2_vlc_aspect_ratio_layout_tv : R.layout.f2_vlc_aspect_ratio_layout, parent, false);
            holder.selTrackView = (ImageView) view.findViewById(R.id.sel_track_iv);
            holder.titleView = (TextView) view.findViewById(R.id.txtTitle);
            holder.activeIconView = (ImageView) view.findViewById(R.id.active_icon);
            view.setTag(holder);
        } else {
            holder = (VlcAspectRatioHolder) view.getTag();
        }
        if (index == 0) {
            holder.titleView.setText(((Context) ctx).getResources().getString(R.string.ss_fit_to_screen));
        } else if (index == 1) {
            holder.titleView.setText(((Context) ctx).getResources().getString(R.string.ss_fixed_width));
        } else if (index == 2) {
            holder.titleView.setText(((Context) ctx).getResources().getString(R.string.ss_fixed_height));
        } else if (index == 3) {
            holder.titleView.setText(((Context) ctx).getResources().getString(R.string.ss_fill_the_screen));
        } else if (index == 4) {
            holder.titleView.setText(((Context) ctx).getResources().getString(R.string.ss_zoom_the_screen));
        }
        if (entry.count == index) {
            holder.selTrackView.setVisibility(View.VISIBLE);
            ImageLoader.with((Context) ctx).placeholder(R.drawable.green_circle).into(holder.activeIconView);
        } else {
            holder.selTrackView.setVisibility(View.INVISIBLE);
            ImageLoader.with((Context) ctx).placeholder(R.drawable.grey_circle).into(holder.activeIconView);
        }
        return view;
    }

    /**
     * Type 6: ValueHolder3 audio track rows, numbered from 1. The row whose position equals the
     * element's selectedIndex is marked with a green circle and a visible check.
     */
    private View getAudioTrackItemView(int index, View view, ViewGroup parent) {
        ValueHolder3 track = (ValueHolder3) getItem(index);
        AudioTrackHolder2 holder;
        if (view == null) {
            holder = new AudioTrackHolder2();
            view = LayoutInflater.from(getContext()).inflate(AppConfig.isTv ? R.layout.f2_vlc_audio_track_layout_tv : R.layout.f2_vlc_audio_track_layout, parent, false);
            holder.audioIdView = (TextView) view.findViewById(R.id.audio_id);
            holder.selTrackView = (ImageView) view.findViewById(R.id.vlc_sel_track_iv);
            holder.activeIconView = (ImageView) view.findViewById(R.id.vlc_active_icon);
            view.setTag(holder);
        } else {
            holder = (AudioTrackHolder2) view.getTag();
        }
        // The prefix is built from position plus one, so position 0 passes "1- " and position 4
        // passes "5- " together with track.label to CodeModeTable.setBuilderText.
        CodeModeTable.setBuilderText(new StringBuilder(String.valueOf(index + 1)).append("- "), track.label, holder.audioIdView);
        if (track.selectedIndex == index) {
            holder.selTrackView.setVisibility(View.VISIBLE);
            ImageLoader.with((Context) ctx).placeholder(R.drawable.green_circle).into(holder.activeIconView);
        } else {
            holder.selTrackView.setVisibility(View.INVISIBLE);
            ImageLoader.with((Context) ctx).placeholder(R.drawable.grey_circle).into(holder.activeIconView);
        }
        return view;
    }

    /**
     * Type 7: IndexedKey subtitle rows with the same numbering and marking rules as type 6. The
     * element's index field holds the selected position, and this layout uses its own sub_id and
     * subtitle_ view ids.
     */
    private View getSubtitleTrackItemView(int index, View view, ViewGroup parent) {
        IndexedKey item = (IndexedKey) getItem(index);
        SubtitleTrackHolder holder;
        if (view == null) {
            holder = new SubtitleTrackHolder();
            view = LayoutInflater.from(getContext()).inflate(AppConfig.isTv ? R.layout.f2_vlc_subtitle_layout_tv : R.layout.f2_vlc_subtitle_layout, parent, false);
            holder.subIdView = (TextView) view.findViewById(R.id.sub_id);
            holder.selTrackView = (ImageView) view.findViewById(R.id.subtitle_sel_track_iv);
            holder.activeIconView = (ImageView) view.findViewById(R.id.subtitle_active_icon);
            view.setTag(holder);
        } else {
            holder = (SubtitleTrackHolder) view.getTag();
        }
        CodeModeTable.setBuilderText(new StringBuilder(String.valueOf(index + 1)).append("- "), item.label, holder.subIdView);
        if (item.index == index) {
            holder.selTrackView.setVisibility(View.VISIBLE);
            ImageLoader.with((Context) ctx).placeholder(R.drawable.green_circle).into(holder.activeIconView);
        } else {
            holder.selTrackView.setVisibility(View.INVISIBLE);
            ImageLoader.with((Context) ctx).placeholder(R.drawable.grey_circle).into(holder.activeIconView);
        }
        return view;
    }

    /**
     * Type 9: EPG day rows. The getItem cast requires a String element, while the displayed text
     * is read again from data by position through a Vector cast.
     */
    private View getDaysRowView(int index, View view, ViewGroup parent) {
        String day = (String) getItem(index);
        LabelRef holder;
        if (view == null) {
            holder = new LabelRef();
            view = LayoutInflater.from(getContext()).inflate(AppConfig.isTv ? R.layout.epg_days_row_item_tv : R.layout.epg_days_row_item, parent, false);
            holder.label = (TextView) view.findViewById(R.id.day_sql_date);
            view.setTag(holder);
        } else {
            holder = (LabelRef) view.getTag();
        }
        // Failures of the Vector cast or of the CharSequence cast are caught and printed, so the
        // row is still returned without text set.
        try {
            holder.label.setText((CharSequence) ((Vector) data).get(index));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Type 11: mobile radio station row with a phone layout only and no TV variant. station.name
     * is passed with an empty prefix builder, so nothing precedes it.
     */
    private View getRadioStationMobileView(int index, View view, ViewGroup parent) {
        RadioStation station = (RadioStation) getItem(index);
        TextHolder2 holder;
        if (view == null) {
            holder = new TextHolder2();
            view = LayoutInflater.from(getContext()).inflate(R.layout.text_item_radio_mobile, parent, false);
            holder.label = (TextView) view.findViewById(R.id.chan_name);
            view.setTag(holder);
        } else {
            holder = (TextHolder2) view.getTag();
        }
        CodeModeTable.setBuilderText(new StringBuilder(""), station.name, holder.label);
        return view;
    }

    /**
     * Type 23: short EPG entry. program.start goes through CodeModeTable.setBuilderText with an
     * empty prefix into prog_time, while program.title is set directly on prog_name.
     */
    private View getEpgProgramView(int index, View view, ViewGroup parent) {
        EpgEvent program = (EpgEvent) getItem(index);
        EpgProgramHolder holder;
        if (view == null) {
            holder = new EpgProgramHolder();
            view = LayoutInflater.from(getContext()).inflate(AppConfig.isTv ? R.layout.short_epg_pro_layout_tv : R.layout.short_epg_pro_layout, parent, false);
            holder.timeView = (TextView) view.findViewById(R.id.prog_time);
            holder.nameView = (TextView) view.findViewById(R.id.prog_name);
            view.setTag(holder);
        } else {
            holder = (EpgProgramHolder) view.getTag();
        }
        CodeModeTable.setBuilderText(new StringBuilder(""), program.start, holder.timeView);
        holder.nameView.setText(program.title);
        return view;
    }

    /**
     * Type 24: inflates a new row every call and logs each category name at debug level under the
     * tag ChannelCustomArrayAdapt. The element must be a String for the log cast and a
     * CharSequence for setText.
     */
    private View getLiveCategoryView(int index, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) ((Context) ctx).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Vector items = (Vector) data;
        Log.d("ChannelCustomArrayAdapt", "getView: " + (String) items.get(index));
        View view = inflater.inflate(R.layout.m3u_mobile_live_tv_cats_layout, parent, false);
        TextView tv = (TextView) view.findViewById(R.id.cat_name);
        tv.setText((CharSequence) items.get(index));
        return view;
    }

    /**
     * Type 25: like type 24 without logging, writing the element into the label view of
     * m3u_movies_mobile_cat_list on every call.
     */
    private View getVodCategoryView(int index, ViewGroup parent) {
        View view = ((LayoutInflater) ((Context) ctx).getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.m3u_movies_mobile_cat_list, parent, false);
        TextView tv = (TextView) view.findViewById(R.id.label);
        tv.setText((CharSequence) ((Vector) data).get(index));
        return view;
    }

    /**
     * Type 26: phone-only season summary. For example, seasonNumber 2 and episodeCount 10 show "2"
     * and "10 Episodes". Concatenating with a string makes each argument a String, so the
     * CharSequence form of setText is chosen.
     */
    private View getSeasonInfoView(int index, View view, ViewGroup parent) {
        M3uItem season = (M3uItem) getItem(index);
        TextViewHolder holder;
        if (view == null) {
            holder = new TextViewHolder();
            view = LayoutInflater.from(getContext()).inflate(R.layout.season_mobile_info_layout, parent, false);
            holder.titleView = (TextView) view.findViewById(R.id.season_number);
            holder.subtitleView = (TextView) view.findViewById(R.id.season_episode_count);
            view.setTag(holder);
        } else {
            holder = (TextViewHolder) view.getTag();
        }
        try {
            holder.titleView.setText(season.seasonNumber + "");
            holder.subtitleView.setText(season.episodeCount + " Episodes");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Type 4: builds a fresh row each call, with a TV variant. A name equal to the localized
     * my_collection string shows that string with the cat_logo heart visible. Any other name hides
     * the heart with GONE, so it also takes no layout space.
     */
    private View getMobileLiveCategoriesView(int index, ViewGroup parent) {
        Context context = (Context) ctx;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(AppConfig.isTv ? R.layout.f2_normal_live_cat_tv : R.layout.f2_normal_live_cat, parent, false);
        TextView tv = (TextView) view.findViewById(R.id.cat_name);
        ImageView heart = (ImageView) view.findViewById(R.id.cat_logo);
        // The comparison uses the string resource in the current locale, so the list must store
        // that same localized text for the collection entry to be recognized.
        if (((String) ((Vector) data).get(index)).equals(context.getResources().getString(R.string.my_collection))) {
            tv.setText(context.getResources().getString(R.string.my_collection));
            heart.setVisibility(View.VISIBLE);
        } else {
            tv.setText((CharSequence) ((Vector) data).get(index));
            heart.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Type 2: the same collection and heart rules as type 4, applied to text_item20. The recycled
     * view argument is accepted but not used, so a new row is inflated each time.
     */
    private View getTextItem20View(int index, View view, ViewGroup parent) {
        Context context = (Context) ctx;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(AppConfig.isTv ? R.layout.text_item20_tv : R.layout.text_item20, parent, false);
        TextView tv = (TextView) itemView.findViewById(R.id.cat_name);
        ImageView heart = (ImageView) itemView.findViewById(R.id.cat_logo);
        if (((String) ((Vector) data).get(index)).equals(context.getResources().getString(R.string.my_collection))) {
            tv.setText(context.getResources().getString(R.string.my_collection));
            heart.setVisibility(View.VISIBLE);
        } else {
            tv.setText((CharSequence) ((Vector) data).get(index));
            heart.setVisibility(View.GONE);
        }
        return itemView;
    }

    /**
     * Type 3: category row with a favourite heart and a lock icon. The collection entry is shown
     * with the f2_fav_or string rather than its own stored text.
     */
    private View getCategoryItemView(int index, ViewGroup parent) {
        Context context = (Context) ctx;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(AppConfig.isTv ? R.layout.category_text_item_list_tv : R.layout.category_text_item_list, parent, false);
        TextView tv = (TextView) itemView.findViewById(R.id.label);
        ImageView heart = (ImageView) itemView.findViewById(R.id.fav_logo);
        ImageView adultIcon = (ImageView) itemView.findViewById(R.id.movie_lock);
        Vector items = (Vector) data;
        if (((String) items.get(index)).equals(context.getResources().getString(R.string.my_collection))) {
            tv.setText(context.getResources().getString(R.string.f2_fav_or));
            heart.setVisibility(View.VISIBLE);
        } else {
            tv.setText((CharSequence) items.get(index));
            heart.setVisibility(View.GONE);
        }
        // Matching is case-sensitive and by substring. For example, "XXX ADULT" and "adults only"
        // show the lock, while "Adult" matches none of the four strings and hides it with GONE.
        if (((String) items.get(index)).contains("adult") || ((String) items.get(index)).contains("ADULT") || ((String) items.get(index)).contains("ADULTS") || ((String) items.get(index)).contains("adults")) {
            adultIcon.setVisibility(View.VISIBLE);
        } else {
            adultIcon.setVisibility(View.GONE);
        }
        return itemView;
    }

    /**
     * Type 10: RadioChannel row with the fav icon made visible on every row. Any exception,
     * including a ClassCastException from a wrong element class, is printed, and view is returned
     * as it stands.
     */
    private View getChannelItemView(int index, View view, ViewGroup parent) {
        try {
            RadioChannel channel = (RadioChannel) getItem(index);
            CardViews holder;
            if (view == null) {
                holder = new CardViews();
                view = LayoutInflater.from(getContext()).inflate(AppConfig.isTv ? R.layout.text_item_radio_tv : R.layout.text_item_radio, parent, false);
                holder.titleView = (TextView) view.findViewById(R.id.chan_name);
                holder.imageView = (ImageView) view.findViewById(R.id.fav_icon);
                view.setTag(holder);
            } else {
                holder = (CardViews) view.getTag();
            }
            // String concatenation turns a null name into the text "null" instead of throwing.
            holder.titleView.setText(channel.name + "");
            holder.imageView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Type 21: the same row and rules as type 10, but for Channel elements, with its own holder
     * class over the same chan_name and fav_icon ids.
     */
    private View getRadioChannelItemView(int index, View view, ViewGroup parent) {
        try {
            Channel channel = (Channel) getItem(index);
            RadioRowHolder holder;
            if (view == null) {
                holder = new RadioRowHolder();
                view = LayoutInflater.from(getContext()).inflate(AppConfig.isTv ? R.layout.text_item_radio_tv : R.layout.text_item_radio, parent, false);
                holder.nameView = (TextView) view.findViewById(R.id.chan_name);
                holder.favIconView = (ImageView) view.findViewById(R.id.fav_icon);
                view.setTag(holder);
            } else {
                holder = (RadioRowHolder) view.getTag();
            }
            holder.nameView.setText("" + channel.name);
            holder.favIconView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Type 22: subtitle setting rows, numbered from 1, with the String read from data by position.
     * For example, position 2 holding "Large" passes the prefix "3- " and "Large" to
     * setBuilderText.
     */
    private View getSubtitleListItemView(int index, View view, ViewGroup parent) {
        TextViewHolder4 holder;
        if (view == null) {
            holder = new TextViewHolder4();
            view = LayoutInflater.from(getContext()).inflate(AppConfig.isTv ? R.layout.subtitle_settings_layout_tv : R.layout.subtitle_settings_layout, parent, false);
            holder.textView = (TextView) view.findViewById(R.id.txtTitle);
            view.setTag(holder);
        } else {
            holder = (TextViewHolder4) view.getTag();
        }
        CodeModeTable.setBuilderText(new StringBuilder(String.valueOf(index + 1)).append("- "), (String) ((Vector) data).get(index), holder.textView);
        return view;
    }

    /**
     * Type 8: SeriesItem season rows. The name and series size are written into both the
     * season_tv/episode_tv pair and the nf_ pair; for example, a series list of 8 gives "8
     * Episode". The select icon follows the static StalkerTvSeriesDetailActivity.seasonIndex,
     * which is read only at bind time.
     */
    private View getMovieCwItemView(int index, View view, ViewGroup parent) {
        try {
            ItemViewHolder3 holder;
            if (view == null) {
                holder = new ItemViewHolder3();
                view = LayoutInflater.from(getContext()).inflate(AppConfig.isTv ? R.layout.f2_season_player_listview_tv : R.layout.f2_season_player_listview, parent, false);
                holder.titleView = (TextView) view.findViewById(R.id.season_tv);
                holder.subtitleView = (TextView) view.findViewById(R.id.episode_tv);
                holder.timeView = (TextView) view.findViewById(R.id.nf_season_tv);
                holder.durationView = (TextView) view.findViewById(R.id.nf_episode_tv);
                holder.thumbView = (ImageView) view.findViewById(R.id.select_season_icon_iv);
                view.setTag(holder);
            } else {
                holder = (ItemViewHolder3) view.getTag();
            }
            // Each line reads data by position through a Vector cast. A non-Vector list or a
            // non-SeriesItem element throws here and is caught below.
            holder.titleView.setText(((SeriesItem) ((Vector) data).get(index)).name);
            holder.subtitleView.setText(((SeriesItem) ((Vector) data).get(index)).series.size() + " Episode");
            holder.timeView.setText(((SeriesItem) ((Vector) data).get(index)).name);
            holder.durationView.setText(((SeriesItem) ((Vector) data).get(index)).series.size() + " Episode");
            holder.thumbView.setVisibility(View.INVISIBLE);
            // Moving the mark after seasonIndex changes needs the list to rebind its rows, for
            // example through notifyDataSetChanged, since nothing here observes the static.
            if (StalkerTvSeriesDetailActivity.seasonIndex == index) {
                holder.thumbView.setVisibility(View.VISIBLE);
            } else {
                holder.thumbView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Type 17: M3uItem season rows. For example, seasonNumber 3 with episodeCount 12 gives "Season
     * 3" and "12 Episode" in both text pairs. The mark follows AppConfig.selectedSeasonIndex
     * rather than the detail activity's index.
     */
    private View getSeasonPlayerItemView(int index, View view, ViewGroup parent) {
        try {
            SeasonPlayerHolder holder;
            if (view == null) {
                holder = new SeasonPlayerHolder();
                view = LayoutInflater.from(getContext()).inflate(AppConfig.isTv ? R.layout.f2_season_player_listview_tv : R.layout.f2_season_player_listview, parent, false);
                holder.seasonView = (TextView) view.findViewById(R.id.season_tv);
                holder.episodeView = (TextView) view.findViewById(R.id.episode_tv);
                holder.nfSeasonView = (TextView) view.findViewById(R.id.nf_season_tv);
                holder.nfEpisodeView = (TextView) view.findViewById(R.id.nf_episode_tv);
                holder.selectIconView = (ImageView) view.findViewById(R.id.select_season_icon_iv);
                view.setTag(holder);
            } else {
                holder = (SeasonPlayerHolder) view.getTag();
            }
            holder.seasonView.setText("Season " + ((M3uItem) ((Vector) data).get(index)).seasonNumber);
            holder.episodeView.setText(((M3uItem) ((Vector) data).get(index)).episodeCount + " Episode");
            holder.nfSeasonView.setText("Season " + ((M3uItem) ((Vector) data).get(index)).seasonNumber);
            holder.nfEpisodeView.setText(((M3uItem) ((Vector) data).get(index)).episodeCount + " Episode");
            // Reset to hidden first; the test below then sets the final visibility for this
            // position.
            holder.selectIconView.setVisibility(View.INVISIBLE);
            if (AppConfig.selectedSeasonIndex == index) {
                holder.selectIconView.setVisibility(View.VISIBLE);
            } else {
                holder.selectIconView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Type 20: SeriesItem row with a TV variant of season_listview. The episode line is the series
     * size, a space and the localized episodes string; for example, 5 entries give "5 " followed
     * by that string.
     */
    private View getSeasonSeriesTvView(int index, View view, ViewGroup parent) {
        try {
            SeasonTvRowHolder holder;
            if (view == null) {
                holder = new SeasonTvRowHolder();
                view = LayoutInflater.from(getContext()).inflate(AppConfig.isTv ? R.layout.season_listview_tv : R.layout.season_listview, parent, false);
                holder.titleView = (TextView) view.findViewById(R.id.season_tv);
                holder.episodeView = (TextView) view.findViewById(R.id.episode_tv);
                view.setTag(holder);
            } else {
                holder = (SeasonTvRowHolder) view.getTag();
            }
            holder.titleView.setText(((SeriesItem) ((Vector) data).get(index)).name);
            holder.episodeView.setText(((SeriesItem) ((Vector) data).get(index)).series.size() + " " + ((Context) ctx).getResources().getString(R.string.episodes));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Type 18: the same binding as type 8, with the select icon following
     * AppConfig.selectedSeasonIndex instead of the detail activity's index.
     */
    private View getMovieCwMobileItemView(int index, View view, ViewGroup parent) {
        try {
            ItemViewHolder10 holder;
            if (view == null) {
                holder = new ItemViewHolder10();
                view = LayoutInflater.from(getContext()).inflate(AppConfig.isTv ? R.layout.f2_season_player_listview_tv : R.layout.f2_season_player_listview, parent, false);
                holder.titleView = (TextView) view.findViewById(R.id.season_tv);
                holder.subtitleView = (TextView) view.findViewById(R.id.episode_tv);
                holder.timeView = (TextView) view.findViewById(R.id.nf_season_tv);
                holder.durationView = (TextView) view.findViewById(R.id.nf_episode_tv);
                holder.iconView = (ImageView) view.findViewById(R.id.select_season_icon_iv);
                view.setTag(holder);
            } else {
                holder = (ItemViewHolder10) view.getTag();
            }
            holder.titleView.setText(((SeriesItem) ((Vector) data).get(index)).name);
            holder.subtitleView.setText(((SeriesItem) ((Vector) data).get(index)).series.size() + " Episode");
            holder.timeView.setText(((SeriesItem) ((Vector) data).get(index)).name);
            holder.durationView.setText(((SeriesItem) ((Vector) data).get(index)).series.size() + " Episode");
            holder.iconView.setVisibility(View.INVISIBLE);
            // Same rule as getSeasonPlayerItemView, applied to SeriesItem rows.
            if (AppConfig.selectedSeasonIndex == index) {
                holder.iconView.setVisibility(View.VISIBLE);
            } else {
                holder.iconView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Type 12: type 0's rules on the modern_aspect_ratio_layout pair. The label comes from
     * option.start and the mark from option.current compared with the position.
     */
    private View getModernAspectRatioView(int index, View view, ViewGroup parent) {
        IndexPointer option = (IndexPointer) getItem(index);
        ModernAspectRatioHolder holder;
        if (view == null) {
            holder = new ModernAspectRatioHolder();
            view = LayoutInflater.from(getContext()).inflate(AppConfig.isTv ? R.layout.modern_aspect_ratio_layout_tv : R.layout.modern_aspect_ratio_layout, parent, false);
            holder.titleView = (TextView) view.findViewById(R.id.txtTitle);
            holder.selTrackView = (ImageView) view.findViewById(R.id.sel_track_iv);
            holder.activeIconView = (ImageView) view.findViewById(R.id.active_icon);
            view.setTag(holder);
        } else {
            holder = (ModernAspectRatioHolder) view.getTag();
        }
        if (option.start == 0) {
            holder.titleView.setText(((Context) ctx).getResources().getString(R.string.ss_fit_to_screen));
        } else if (option.start == 1) {
            holder.titleView.setText(((Context) ctx).getResources().getString(R.string.ss_fixed_width));
        } else if (option.start == 2) {
            holder.titleView.setText(((Context) ctx).getResources().getString(R.string.ss_fixed_height));
        } else if (option.start == 3) {
            holder.titleView.setText(((Context) ctx).getResources().getString(R.string.ss_fill_the_screen));
        } else if (option.start == 4) {
            holder.titleView.setText(((Context) ctx).getResources().getString(R.string.ss_zoom_the_screen));
        }
        if (option.current == index) {
            holder.selTrackView.setVisibility(View.VISIBLE);
            ImageLoader.with((Context) ctx).placeholder(R.drawable.green_circle).into(holder.activeIconView);
        } else {
            holder.selTrackView.setVisibility(View.INVISIBLE);
            ImageLoader.with((Context) ctx).placeholder(R.drawable.grey_circle).into(holder.activeIconView);
        }
        return view;
    }

    /**
     * Type 14: type 5's position-based labels and count-based mark on the modern layout. In this
     * holder, icon is the check view and badge is the circle.
     */
    private View getModernVlcAspectRatioView(int index, View view, ViewGroup parent) {
        NamedCounter entry = (NamedCounter) getItem(index);
        RowViewHolder holder;
        if (view == null) {
            holder = new RowViewHolder();
            view = LayoutInflater.from(getContext()).inflate(AppConfig.isTv ? R.layout.modern_aspect_ratio_layout_tv : R.layout.modern_aspect_ratio_layout, parent, false);
            holder.icon = (ImageView) view.findViewById(R.id.sel_track_iv);
            holder.title = (TextView) view.findViewById(R.id.txtTitle);
            holder.badge = (ImageView) view.findViewById(R.id.active_icon);
            view.setTag(holder);
        } else {
            holder = (RowViewHolder) view.getTag();
        }
        if (index == 0) {
            holder.title.setText(((Context) ctx).getResources().getString(R.string.ss_fit_to_screen));
        } else if (index == 1) {
            holder.title.setText(((Context) ctx).getResources().getString(R.string.ss_fixed_width));
        } else if (index == 2) {
            holder.title.setText(((Context) ctx).getResources().getString(R.string.ss_fixed_height));
        } else if (index == 3) {
            holder.title.setText(((Context) ctx).getResources().getString(R.string.ss_fill_the_screen));
        } else if (index == 4) {
            holder.title.setText(((Context) ctx).getResources().getString(R.string.ss_zoom_the_screen));
        }
        if (entry.count == index) {
            holder.icon.setVisibility(View.VISIBLE);
            ImageLoader.with((Context) ctx).placeholder(R.drawable.green_circle).into(holder.badge);
        } else {
            holder.icon.setVisibility(View.INVISIBLE);
            ImageLoader.with((Context) ctx).placeholder(R.drawable.grey_circle).into(holder.badge);
        }
        return view;
    }

    /**
     * Type 15: numbered audio track row like type 6, on modern_item_track and its TV variant. The
     * mark follows each element's selectedIndex.
     */
    private View getModernAudioTrackItemView(int index, View view, ViewGroup parent) {
        ValueHolder3 track = (ValueHolder3) getItem(index);
        ModernTrackHolder holder;
        if (view == null) {
            holder = new ModernTrackHolder();
            view = LayoutInflater.from(getContext()).inflate(AppConfig.isTv ? R.layout.modern_item_track_tv : R.layout.modern_item_track, parent, false);
            holder.titleView = (TextView) view.findViewById(R.id.txtTitle);
            holder.selTrackView = (ImageView) view.findViewById(R.id.sel_track_iv);
            holder.activeIconView = (ImageView) view.findViewById(R.id.active_icon);
            view.setTag(holder);
        } else {
            holder = (ModernTrackHolder) view.getTag();
        }
        CodeModeTable.setBuilderText(new StringBuilder(String.valueOf(index + 1)).append("- "), track.label, holder.titleView);
        if (track.selectedIndex == index) {
            holder.selTrackView.setVisibility(View.VISIBLE);
            ImageLoader.with((Context) ctx).placeholder(R.drawable.green_circle).into(holder.activeIconView);
        } else {
            holder.selTrackView.setVisibility(View.INVISIBLE);
            ImageLoader.with((Context) ctx).placeholder(R.drawable.grey_circle).into(holder.activeIconView);
        }
        return view;
    }

    /**
     * Type 16: numbered subtitle track row like type 7, on modern_subtitle_item_track. The mark
     * follows each element's index field.
     */
    private View getModernSubtitleTrackItemView(int index, View view, ViewGroup parent) {
        IndexedKey item = (IndexedKey) getItem(index);
        ModernSubtitleTrackHolder holder;
        if (view == null) {
            holder = new ModernSubtitleTrackHolder();
            view = LayoutInflater.from(getContext()).inflate(AppConfig.isTv ? R.layout.modern_subtitle_item_track_tv : R.layout.modern_subtitle_item_track, parent, false);
            holder.titleView = (TextView) view.findViewById(R.id.txtTitle);
            holder.selTrackView = (ImageView) view.findViewById(R.id.sel_track_iv);
            holder.activeIconView = (ImageView) view.findViewById(R.id.active_icon);
            view.setTag(holder);
        } else {
            holder = (ModernSubtitleTrackHolder) view.getTag();
        }
        CodeModeTable.setBuilderText(new StringBuilder(String.valueOf(index + 1)).append("- "), item.label, holder.titleView);
        if (item.index == index) {
            holder.selTrackView.setVisibility(View.VISIBLE);
            ImageLoader.with((Context) ctx).placeholder(R.drawable.green_circle).into(holder.activeIconView);
        } else {
            holder.selTrackView.setVisibility(View.INVISIBLE);
            ImageLoader.with((Context) ctx).placeholder(R.drawable.grey_circle).into(holder.activeIconView);
        }
        return view;
    }

    /**
     * Type 13: M3uItem season rows marked from StalkerTvSeriesDetailActivity.seasonIndex. Holder
     * setup sits in its own try, whose catch returns at once. Java requires that return: holder is
     * declared outside the try, and without it holder would not be definitely assigned for the
     * binding block.
     */
    private View getSeriesSeasonEpisodeView(int index, View view, ViewGroup parent) {
        ItemViewHolder2 holder;
        try {
            if (view != null) {
                holder = (ItemViewHolder2) view.getTag();
            } else {
                holder = new ItemViewHolder2();
                view = LayoutInflater.from(getContext()).inflate(AppConfig.isTv ? R.layout.f2_season_player_listview_tv : R.layout.f2_season_player_listview, parent, false);
                holder.primaryText = (TextView) view.findViewById(R.id.season_tv);
                holder.secondaryText = (TextView) view.findViewById(R.id.episode_tv);
                holder.tertiaryText = (TextView) view.findViewById(R.id.nf_season_tv);
                holder.footerText = (TextView) view.findViewById(R.id.nf_episode_tv);
                holder.iconView = (ImageView) view.findViewById(R.id.select_season_icon_iv);
                view.setTag(holder);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return view;
        }
        try {
            // For example, seasonNumber 1 and episodeCount 9 give "Season 1" and "9 Episode" in
            // both the season and nf_ pairs.
            holder.primaryText.setText("Season " + ((M3uItem) ((Vector) data).get(index)).seasonNumber);
            holder.secondaryText.setText(((M3uItem) ((Vector) data).get(index)).episodeCount + " Episode");
            holder.tertiaryText.setText("Season " + ((M3uItem) ((Vector) data).get(index)).seasonNumber);
            holder.footerText.setText(((M3uItem) ((Vector) data).get(index)).episodeCount + " Episode");
            holder.iconView.setVisibility(View.INVISIBLE);
            if (StalkerTvSeriesDetailActivity.seasonIndex == index) {
                holder.iconView.setVisibility(View.VISIBLE);
            } else {
                holder.iconView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Type 19: phone-only season_listview row showing the SeriesItem name. The episode text is
     * written only when seasonSeries is non-null; for example, a value printing as 4 gives "4
     * Episode".
     */
    private View getSeasonSimpleListView(int index, View view, ViewGroup parent) {
        try {
            SeasonRowHolder holder;
            if (view == null) {
                holder = new SeasonRowHolder();
                view = LayoutInflater.from(getContext()).inflate(R.layout.season_listview, parent, false);
                holder.titleView = (TextView) view.findViewById(R.id.season_tv);
                holder.episodeView = (TextView) view.findViewById(R.id.episode_tv);
                view.setTag(holder);
            } else {
                holder = (SeasonRowHolder) view.getTag();
            }
            holder.titleView.setText(((SeriesItem) ((Vector) data).get(index)).name);
            if (((SeriesItem) ((Vector) data).get(index)).seasonSeries != null) {
                holder.episodeView.setText(((SeriesItem) ((Vector) data).get(index)).seasonSeries + " Episode");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    // Each adapter type renders its own row layout
    @Override
    public View getView(int index, View view, ViewGroup parent) {
        // Dispatch on the type fixed at construction. Each value from 0 to 26 maps to exactly one
        // helper, and any other value falls through to ArrayAdapter's own rendering at the end.
        int i = type;
        if (i == 0) {
            return getLegacyAspectRatioView(index, view, parent);
        }
        if (i == 1) {
            return getCatchupItemView(index, parent);
        }
        if (i == 2) {
            return getTextItem20View(index, view, parent);
        }
        if (i == 3) {
            return getCategoryItemView(index, parent);
        }
        if (i == 4) {
            return getMobileLiveCategoriesView(index, parent);
        }
        if (i == 5) {
            return getVlcAspectRatioView(index, view, parent);
        }
        if (i == 6) {
            return getAudioTrackItemView(index, view, parent);
        }
        if (i == 7) {
            return getSubtitleTrackItemView(index, view, parent);
        }
        if (i == 8) {
            return getMovieCwItemView(index, view, parent);
        }
        if (i == 9) {
            return getDaysRowView(index, view, parent);
        }
        if (i == 10) {
            return getChannelItemView(index, view, parent);
        }
        if (i == 11) {
            return getRadioStationMobileView(index, view, parent);
        }
        if (i == 12) {
            return getModernAspectRatioView(index, view, parent);
        }
        if (i == 13) {
            return getSeriesSeasonEpisodeView(index, view, parent);
        }
        if (i == 14) {
            return getModernVlcAspectRatioView(index, view, parent);
        }
        if (i == 15) {
            return getModernAudioTrackItemView(index, view, parent);
        }
        if (i == 16) {
            return getModernSubtitleTrackItemView(index, view, parent);
        }
        if (i == 17) {
            return getSeasonPlayerItemView(index, view, parent);
        }
        if (i == 18) {
            return getMovieCwMobileItemView(index, view, parent);
        }
        if (i == 19) {
            return getSeasonSimpleListView(index, view, parent);
        }
        if (i == 20) {
            return getSeasonSeriesTvView(index, view, parent);
        }
        if (i == 21) {
            return getRadioChannelItemView(index, view, parent);
        }
        if (i == 22) {
            return getSubtitleListItemView(index, view, parent);
        }
        if (i == 23) {
            return getEpgProgramView(index, view, parent);
        }
        if (i == 24) {
            return getLiveCategoryView(index, parent);
        }
        if (i == 25) {
            return getVodCategoryView(index, parent);
        }
        if (i == 26) {
            return getSeasonInfoView(index, view, parent);
        }
        // Reached only for types below 0 or above 26.
        return getAspectRatioDefaultView(index, view, parent);
    }
}
