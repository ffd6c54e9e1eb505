/*
 * Feeds list rows for two kinds of screen. Types 0 to 4 are built from a Vector and show
 * server-style rows. Each row's title, expiry line and online or offline badge come from the
 * record, from SharedPreferences keyed by one of the record's fields, and from a static current
 * entry in PortalSession or a stored preference. Type 5 is built from the series detail activity
 * and shows one episode name per row. For that type getCount reports the activity's static total,
 * and getView requests missing pages as rows past the loaded episodeBuffer are bound.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;

import java.util.Vector;

public final class SeriesAdapter extends BaseAdapter {

    // View types 0-4 list server entries; any other type lists series episodes.
    public final int viewType;
    /**
     * Cast to Context for preferences, resources and ImageLoader in types 0 to 4, and to Category
     * for episode loading in the default case; set only by the Vector constructor.
     */
    public Object context;
    public final LayoutInflater inflater;
    /**
     * A Vector of records for types 0 to 4, or the series detail activity for type 5.
     */
    public final Object items;

    /**
     * Every branch stores the same three values; the type number decides only how later methods
     * read them.
     */
    public SeriesAdapter(HostActivity RemoteStore, Vector vector, int i) {
        this.viewType = i;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        this.context = RemoteStore;
                        this.inflater = LayoutInflater.from(RemoteStore);
                        this.items = vector;
                        return;
                    }
                    this.context = RemoteStore;
                    this.inflater = LayoutInflater.from(RemoteStore);
                    this.items = vector;
                    return;
                }
                this.context = RemoteStore;
                this.inflater = LayoutInflater.from(RemoteStore);
                this.items = vector;
                return;
            }
            this.context = RemoteStore;
            this.inflater = LayoutInflater.from(RemoteStore);
            this.items = vector;
            return;
        }
        this.context = RemoteStore;
        this.inflater = LayoutInflater.from(RemoteStore);
        this.items = vector;
    }

    /**
     * For type 5, items is the first activity, used for its episodeBuffer and queueLoad. The
     * inflater comes from the second activity's layout_inflater service.
     */
    public SeriesAdapter(StalkerTvSeriesDetailActivity stalkerTvSeriesDetailActivity, StalkerTvSeriesDetailActivity stalkerTvSeriesDetailActivity2) {
        this.viewType = 5;
        this.items = stalkerTvSeriesDetailActivity;
        this.inflater = (LayoutInflater) stalkerTvSeriesDetailActivity2.getSystemService("layout_inflater");
    }

    @Override
    public final int getCount() {
        // For the episode type the count is the detail activity's static selectedIndex rather than
        // the buffer size, so the list can hold rows whose episodes are not loaded yet.
        int i = this.viewType;
        Object obj = this.items;
        switch (i) {
            case 0:
                return ((Vector) obj).size();
            case 1:
                return ((Vector) obj).size();
            case 2:
                return ((Vector) obj).size();
            case 3:
                return ((Vector) obj).size();
            case 4:
                return ((Vector) obj).size();
            default:
                return StalkerTvSeriesDetailActivity.selectedIndex;
        }
    }

    @Override
    public final Object getItem(int i) {
        int i2 = this.viewType;
        Object obj = this.items;
        switch (i2) {
            case 0:
                return ((Vector) obj).get(i);
            case 1:
                return ((Vector) obj).get(i);
            case 2:
                return ((Vector) obj).get(i);
            case 3:
                return ((Vector) obj).get(i);
            case 4:
                return ((Vector) obj).get(i);
            default:
                // Negative positions give null; other positions go straight to episodeBuffer.get
                // with no check against its size.
                return i < 0 ? null : ((StalkerTvSeriesDetailActivity) obj).episodeBuffer.get(i);
        }
    }

    @Override
    public final long getItemId(int i) {
        // The id is the position for every type.
        switch (this.viewType) {
            case 0:
                return i;
            case 1:
                return i;
            case 2:
                return i;
            case 3:
                return i;
            case 4:
                return i;
            default:
                return i;
        }
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        int i2 = this.viewType;
        String str = "";
        LayoutInflater layoutInflater = this.inflater;
        Object obj = this.items;
        // Starts as 8, View.GONE, for the offline label; a branch sets it to 0, View.VISIBLE, when
        // its entry is not the current one.
        int i4 = 8;
        switch (i2) {
            case 0:
                if (view == null) {
                    // AppConfig.isTv picks the TV layout. Both layouts must define the same
                    // view ids or the lookups below return null.
                    view = layoutInflater.inflate(AppConfig.isTv ? R.layout.server_item_tv : R.layout.server_item, (ViewGroup) null);
                }
                // convertView may come from another row, so every field that varies by record is
                // set again on each call.
                MovieRecord movieRecord = (MovieRecord) ((Vector) obj).get(i);
                TextView textView = (TextView) view.findViewById(R.id.server_text);
                TextView textView2 = (TextView) view.findViewById(R.id.server_expiry);
                ImageView imageView = (ImageView) view.findViewById(R.id.portals_back);
                ((TextView) view.findViewById(R.id.server_password)).setVisibility(8);
                TextView textView3 = (TextView) view.findViewById(R.id.server_online_status);
                TextView textView4 = (TextView) view.findViewById(R.id.server_offline_status);
                // The subtitle is the text shown, while the title is the key for both preference
                // lookups below.
                CodeModeTable.setBuilderText(new StringBuilder(""), movieRecord.subtitle, textView);
                ((Context) this.context).getSharedPreferences("hideM3uPortalPref", 0).getString(movieRecord.title, "nom3uhide").equals("yesm3uhide");
                // An expiry stored under the record's title is shown after the expiry_date_text
                // label; a missing entry gives an empty line.
                String string2 = ((Context) this.context).getSharedPreferences("M3UPreferences", 0).getString(movieRecord.title, "");
                if (!string2.isEmpty()) {
                    textView2.setText(((Context) this.context).getResources().getString(R.string.expiry_date_text) + string2);
                } else {
                    textView2.setText("");
                }
                // Resets the row to offline with both status labels hidden before deciding which
                // badge applies.
                ImageLoader.with((Context) this.context).load(R.drawable.onair2_offline).into(imageView);
                textView3.setVisibility(8);
                textView4.setVisibility(8);
                MovieRecord movieRecord2 = PortalSession.requestQueue;
                // The row counts as online only when PortalSession.requestQueue is set and its key
                // matches this record's key under !=. Then the online label shows and the offline
                // one stays hidden; otherwise it is the reverse.
                if (movieRecord2 == null || movieRecord2.key != movieRecord.key) {
                    ImageLoader.with((Context) this.context).load(R.drawable.onair2_offline).into(imageView);
                    textView3.setVisibility(8);
                    i4 = 0;
                } else {
                    ImageLoader.with((Context) this.context).load(R.drawable.onair2_online).into(imageView);
                    textView3.setVisibility(0);
                }
                textView4.setVisibility(i4);
                return view;
            case 1:
                if (view == null) {
                    view = layoutInflater.inflate(AppConfig.isTv ? R.layout.server_item_tv : R.layout.server_item, (ViewGroup) null);
                }
                // Same layout as type 0, but the title is shown, name keys the preferences, and
                // the current entry is PortalSession.pageCache matched by id.
                StreamItem streamItem = (StreamItem) ((Vector) obj).get(i);
                TextView textView5 = (TextView) view.findViewById(R.id.server_text);
                TextView textView6 = (TextView) view.findViewById(R.id.server_expiry);
                ImageView imageView2 = (ImageView) view.findViewById(R.id.portals_back);
                ((TextView) view.findViewById(R.id.server_password)).setVisibility(8);
                TextView textView7 = (TextView) view.findViewById(R.id.server_online_status);
                TextView textView8 = (TextView) view.findViewById(R.id.server_offline_status);
                CodeModeTable.setBuilderText(new StringBuilder(""), streamItem.title, textView5);
                ((Context) this.context).getSharedPreferences("hideM3uPortalPref", 0).getString(streamItem.name, "nom3uhide").equals("yesm3uhide");
                String string4 = ((Context) this.context).getSharedPreferences("M3UPreferences", 0).getString(streamItem.name, "");
                if (!string4.isEmpty()) {
                    textView6.setText(((Context) this.context).getResources().getString(R.string.expiry_date_text) + string4);
                } else {
                    textView6.setText("");
                }
                ImageLoader.with((Context) this.context).load(R.drawable.onair2_offline).into(imageView2);
                textView7.setVisibility(8);
                textView8.setVisibility(8);
                StreamItem streamItem2 = PortalSession.pageCache;
                if (streamItem2 == null || streamItem2.id != streamItem.id) {
                    ImageLoader.with((Context) this.context).load(R.drawable.onair2_offline).into(imageView2);
                    textView7.setVisibility(8);
                    i4 = 0;
                } else {
                    ImageLoader.with((Context) this.context).load(R.drawable.onair2_online).into(imageView2);
                    textView7.setVisibility(0);
                }
                textView8.setVisibility(i4);
                return view;
            case 2:
                if (view == null) {
                    view = layoutInflater.inflate(AppConfig.isTv ? R.layout.server_item_tv : R.layout.server_item, (ViewGroup) null);
                }
                // Type 2 shows the icon field as text, reads the expiry from PlaylistPreferences
                // by title, and uses no PortalSession entry.
                ListItemData listItemData = (ListItemData) ((Vector) obj).get(i);
                TextView textView9 = (TextView) view.findViewById(R.id.server_text);
                TextView textView10 = (TextView) view.findViewById(R.id.server_expiry);
                ImageView imageView3 = (ImageView) view.findViewById(R.id.portals_back);
                ((TextView) view.findViewById(R.id.server_password)).setVisibility(8);
                TextView textView11 = (TextView) view.findViewById(R.id.server_online_status);
                TextView textView12 = (TextView) view.findViewById(R.id.server_offline_status);
                CodeModeTable.setBuilderText(new StringBuilder(""), listItemData.icon, textView9);
                ((Context) this.context).getSharedPreferences("hideM3uPortalPref", 0).getString(listItemData.title, "nom3uhide").equals("yesm3uhide");
                String string6 = ((Context) this.context).getSharedPreferences("PlaylistPreferences", 0).getString(listItemData.title, "");
                if (!string6.isEmpty()) {
                    textView10.setText(((Context) this.context).getResources().getString(R.string.expiry_date_text) + string6);
                } else {
                    textView10.setText("");
                }
                ImageLoader.with((Context) this.context).load(R.drawable.onair2_offline).into(imageView3);
                textView11.setVisibility(8);
                textView12.setVisibility(8);
                // The active playlist is the one whose title equals the stored
                // Server_Activated_Playlist_Pref_Name; an empty or missing value marks every row
                // offline.
                String string7 = ((Context) this.context).getSharedPreferences("Server_Activated_Playlist_Pref", 0).getString("Server_Activated_Playlist_Pref_Name", "");
                if (string7 == null || string7.isEmpty() || !string7.equals(listItemData.title)) {
                    ImageLoader.with((Context) this.context).load(R.drawable.onair2_offline).into(imageView3);
                    textView11.setVisibility(8);
                    i4 = 0;
                } else {
                    ImageLoader.with((Context) this.context).load(R.drawable.onair2_online).into(imageView3);
                    textView11.setVisibility(0);
                }
                textView12.setVisibility(i4);
                return view;
            case 3:
                if (view == null) {
                    view = layoutInflater.inflate(AppConfig.isTv ? R.layout.server_item_tv : R.layout.server_item, (ViewGroup) null);
                }
                // Type 3 uses name both for the text and for the preference keys, and matches
                // PortalSession.dataCache by id.
                PlaylistItem playlistItem = (PlaylistItem) ((Vector) obj).get(i);
                TextView textView13 = (TextView) view.findViewById(R.id.server_text);
                TextView textView14 = (TextView) view.findViewById(R.id.server_expiry);
                ImageView imageView4 = (ImageView) view.findViewById(R.id.portals_back);
                ((TextView) view.findViewById(R.id.server_password)).setVisibility(8);
                TextView textView15 = (TextView) view.findViewById(R.id.server_online_status);
                TextView textView16 = (TextView) view.findViewById(R.id.server_offline_status);
                CodeModeTable.setBuilderText(new StringBuilder(""), playlistItem.name, textView13);
                ((Context) this.context).getSharedPreferences("hideM3uPortalPref", 0).getString(playlistItem.name, "nom3uhide").equals("yesm3uhide");
                String string9 = ((Context) this.context).getSharedPreferences("M3UPreferences", 0).getString(playlistItem.name, "");
                if (!string9.isEmpty()) {
                    textView14.setText(((Context) this.context).getResources().getString(R.string.expiry_date_text) + string9);
                } else {
                    textView14.setText("");
                }
                ImageLoader.with((Context) this.context).load(R.drawable.onair2_offline).into(imageView4);
                textView15.setVisibility(8);
                textView16.setVisibility(8);
                PlaylistItem playlistItem2 = PortalSession.dataCache;
                if (playlistItem2 == null || playlistItem2.id != playlistItem.id) {
                    ImageLoader.with((Context) this.context).load(R.drawable.onair2_offline).into(imageView4);
                    textView15.setVisibility(8);
                    i4 = 0;
                } else {
                    ImageLoader.with((Context) this.context).load(R.drawable.onair2_online).into(imageView4);
                    textView15.setVisibility(0);
                }
                textView16.setVisibility(i4);
                return view;
            case 4:
                if (view == null) {
                    view = layoutInflater.inflate(AppConfig.isTv ? R.layout.server_item_tv : R.layout.server_item, (ViewGroup) null);
                }
                // Type 4 does not change the password view's visibility. It reads
                // ServerPreferences with the expiry_text label and matches
                // PortalSession.portalConfig by id.
                PortalEntry portalEntry = (PortalEntry) ((Vector) obj).get(i);
                TextView textView17 = (TextView) view.findViewById(R.id.server_text);
                TextView textView18 = (TextView) view.findViewById(R.id.server_password);
                TextView textView19 = (TextView) view.findViewById(R.id.server_expiry);
                ImageView imageView5 = (ImageView) view.findViewById(R.id.portals_back);
                TextView textView20 = (TextView) view.findViewById(R.id.server_online_status);
                TextView textView21 = (TextView) view.findViewById(R.id.server_offline_status);
                ImageLoader.with((Context) this.context).load(R.drawable.onair2_offline).into(imageView5);
                textView20.setVisibility(8);
                textView21.setVisibility(8);
                CodeModeTable.setBuilderText(new StringBuilder(""), portalEntry.name, textView17);
                ((Context) this.context).getSharedPreferences("hidePortalPreferences", 0).getString(portalEntry.name, "nohide").equals("yeshide");
                String string11 = ((Context) this.context).getSharedPreferences("ServerPreferences", 0).getString(portalEntry.name, "");
                if (!string11.isEmpty()) {
                    textView19.setText(((Context) this.context).getString(R.string.expiry_text) + string11);
                } else {
                    textView19.setText("");
                }
                PortalEntry portalEntry2 = PortalSession.portalConfig;
                if (portalEntry2 == null || portalEntry2.id != portalEntry.id) {
                    ImageLoader.with((Context) this.context).load(R.drawable.onair2_offline).into(imageView5);
                    textView20.setVisibility(8);
                    i4 = 0;
                } else {
                    ImageLoader.with((Context) this.context).load(R.drawable.onair2_online).into(imageView5);
                    textView20.setVisibility(0);
                }
                textView21.setVisibility(i4);
                return view;
            default:
                if (view == null) {
                    // Inflated against the list parent without attaching, so the parent's layout
                    // parameters apply.
                    view = layoutInflater.inflate(R.layout.series_detail_episode_layout, viewGroup, false);
                }
                TextView textView22 = (TextView) view.findViewById(R.id.episode_tv);
                try {
                    // A position at or past the loaded count but below the total is not loaded
                    // yet, so the row shows an empty name and a load is queued. Example: with 28
                    // episodes loaded and position 30, page 30 / 14 = 2 is requested as
                    // queueLoad(context, 2, 3).
                    if (i >= ((StalkerTvSeriesDetailActivity) obj).episodeBuffer.size() && i < StalkerTvSeriesDetailActivity.selectedIndex) {
                        // Episodes are loaded in pages of 14; request the page holding this position.
                        int i5 = i / 14;
                        ((StalkerTvSeriesDetailActivity) obj).queueLoad((Category) this.context, i5, i5 + 1);
                    } else {
                        str = ((SeriesItem) ((StalkerTvSeriesDetailActivity) obj).episodeBuffer.get(i)).name;
                    }
                    // setText runs after the lookup, so if the lookup throws, the row keeps the
                    // text it had before and the exception is only printed.
                    textView22.setText(str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return view;
        }
    }
}
