/*
 * Renders a list of TrackOption rows as numbered language entries with a selection marker. getView
 * picks one of four branches by mode. Each branch reuses the holder tagged on a recycled view, or
 * inflates a layout and tags a new holder. It then labels the row "n- name", where the name is the
 * preference value for the track's languageKey and falls back to the key itself. A row whose
 * position equals its TrackOption's selectedIndex shows its marker icon and a green circle badge;
 * other rows hide the icon and get a grey circle.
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

import com.jalvorio.modernz.R;

import java.util.ArrayList;

/**
 * Adapter for track rows. Mode picks the layout family, and each layout has a _tv variant that is
 * used when AppConstants.isTv is set.
 */
public final class TrackListAdapter extends ArrayAdapter {
    /**
     * The same list is handed to super, so ArrayAdapter's count and getView read identical
     * contents.
     */
    public final ArrayList items;
    public final Context context;
    public final int mode;
    /**
     * Maps a language key to its display name; keys missing from it fall back to the key itself.
     */
    public final SharedPreferences prefs;

    public TrackListAdapter(Context context, ArrayList arrayList, SharedPreferences sharedPreferences, int i) {
        // Picks the base layout passed to ArrayAdapter: 1 gives modern_item_track, 2
        // modern_subtitle_item_track, 3 subtitle_item_track, and anything else item_track. getView
        // makes its own choice through the switch below.
        super(context, i == 1 ? R.layout.modern_item_track : i == 2 ? R.layout.modern_subtitle_item_track : i == 3 ? R.layout.subtitle_item_track : R.layout.item_track, arrayList);
        this.mode = i;
        this.items = arrayList;
        this.context = context;
        this.prefs = sharedPreferences;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        int mode = this.mode;
        Context context = this.context;
        SharedPreferences sharedPreferences = this.prefs;
        ArrayList arrayList = this.items;
        // Modes 0, 1 and 2 have their own cases; 3 and every other value take the default case.
        switch (mode) {
            case 0:
                View convertView = view;
                try {
                    // An out-of-range position throws, and the catch returns convertView as it
                    // stands, which may be null.
                    TrackOption trackEntry = (TrackOption) arrayList.get(i);
                    RowViewHolder trackViewHolder;
                    // A recycled view must carry the holder type of this branch; a view tagged
                    // with another holder class throws ClassCastException, which is caught below,
                    // and the view is returned unchanged.
                    if (convertView != null) {
                        trackViewHolder = (RowViewHolder) convertView.getTag();
                    } else {
                        RowViewHolder newHolder = new RowViewHolder();
                        // AppConstants.isTv is read only at inflation, so a recycled row keeps the
                        // layout it was first inflated with.
                        View viewInflate = LayoutInflater.from(getContext()).inflate(AppConstants.isTv ? R.layout.item_track_tv : R.layout.item_track, viewGroup, false);
                        convertView = viewInflate;
                        newHolder.title = (TextView) viewInflate.findViewById(R.id.txtTitle);
                        newHolder.icon = (ImageView) viewInflate.findViewById(R.id.sel_track_iv);
                        newHolder.badge = (ImageView) viewInflate.findViewById(R.id.active_icon);
                        // The holder is stored as the view's tag so later recycles skip the
                        // findViewById lookups.
                        viewInflate.setTag(newHolder);
                        trackViewHolder = newHolder;
                    }
                    // Row numbers are 1-based. For example, position 0 with languageKey "eng"
                    // shows "1- English" if prefs maps eng to English, and "1- eng" otherwise.
                    int number = i + 1;
                    if (trackEntry.languageKey != null) {
                        TextView textView = trackViewHolder.title;
                        StringBuilder sb = new StringBuilder();
                        sb.append(number);
                        sb.append("- ");
                        String language = trackEntry.languageKey;
                        sb.append(sharedPreferences.getString(language, language));
                        textView.setText(sb.toString());
                    } else {
                        // A null languageKey skips the preference lookup and shows the fixed label
                        // instead.
                        trackViewHolder.title.setText(number + "- Undetermined");
                    }
                    ImageRequestBuilder request = null;
                    // selectedIndex is compared with this row's position; with selectedIndex 2,
                    // only the third row gets the visible icon and the green badge.
                    if (trackEntry.selectedIndex == i) {
                        trackViewHolder.icon.setVisibility(View.VISIBLE);
                        request = ImageLoader.with(context).load(R.drawable.green_circle);
                    } else {
                        trackViewHolder.icon.setVisibility(View.INVISIBLE);
                        request = ImageLoader.with(context).load(R.drawable.grey_circle);
                    }
                    // Both branches assign request, so the badge always receives one of the two
                    // circles.
                    request.into(trackViewHolder.badge);
                    return convertView;
                } catch (Exception e) {
                    e.printStackTrace();
                    return convertView;
                }
            // Same steps as mode 0, using GridViewHolder and modern_item_track or its _tv variant.
            case 1:
                View convertView2 = view;
                try {
                    TrackOption trackEntry2 = (TrackOption) arrayList.get(i);
                    GridViewHolder gridViewHolder;
                    if (convertView2 != null) {
                        gridViewHolder = (GridViewHolder) convertView2.getTag();
                    } else {
                        GridViewHolder newHolder2 = new GridViewHolder();
                        View viewInflate2 = LayoutInflater.from(getContext()).inflate(AppConstants.isTv ? R.layout.modern_item_track_tv : R.layout.modern_item_track, viewGroup, false);
                        convertView2 = viewInflate2;
                        newHolder2.title = (TextView) viewInflate2.findViewById(R.id.txtTitle);
                        newHolder2.icon = (ImageView) viewInflate2.findViewById(R.id.sel_track_iv);
                        newHolder2.badge = (ImageView) viewInflate2.findViewById(R.id.active_icon);
                        viewInflate2.setTag(newHolder2);
                        gridViewHolder = newHolder2;
                    }
                    // Uses the same 1-based numbering and preference fallback as mode 0.
                    int number2 = i + 1;
                    if (trackEntry2.languageKey != null) {
                        TextView textView2 = gridViewHolder.title;
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(number2);
                        sb2.append("- ");
                        String language2 = trackEntry2.languageKey;
                        sb2.append(sharedPreferences.getString(language2, language2));
                        textView2.setText(sb2.toString());
                    } else {
                        gridViewHolder.title.setText(number2 + "- Undetermined");
                    }
                    ImageRequestBuilder request2 = null;
                    // The selection check against the position works as in mode 0.
                    if (trackEntry2.selectedIndex == i) {
                        gridViewHolder.icon.setVisibility(View.VISIBLE);
                        request2 = ImageLoader.with(context).load(R.drawable.green_circle);
                    } else {
                        gridViewHolder.icon.setVisibility(View.INVISIBLE);
                        request2 = ImageLoader.with(context).load(R.drawable.grey_circle);
                    }
                    request2.into(gridViewHolder.badge);
                    return convertView2;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return convertView2;
                }
            // Mode 2 uses ItemViewHolder5 with modern_subtitle_item_track or its _tv variant;
            // labels and markers follow the same rules.
            case 2:
                View convertView3 = view;
                try {
                    TrackOption trackEntry3 = (TrackOption) arrayList.get(i);
                    ItemViewHolder5 itemViewHolder5;
                    if (convertView3 != null) {
                        itemViewHolder5 = (ItemViewHolder5) convertView3.getTag();
                    } else {
                        ItemViewHolder5 newHolder3 = new ItemViewHolder5();
                        View viewInflate3 = LayoutInflater.from(getContext()).inflate(AppConstants.isTv ? R.layout.modern_subtitle_item_track_tv : R.layout.modern_subtitle_item_track, viewGroup, false);
                        convertView3 = viewInflate3;
                        newHolder3.title = (TextView) viewInflate3.findViewById(R.id.txtTitle);
                        newHolder3.icon = (ImageView) viewInflate3.findViewById(R.id.sel_track_iv);
                        newHolder3.badge = (ImageView) viewInflate3.findViewById(R.id.active_icon);
                        viewInflate3.setTag(newHolder3);
                        itemViewHolder5 = newHolder3;
                    }
                    int number3 = i + 1;
                    if (trackEntry3.languageKey != null) {
                        TextView textView3 = itemViewHolder5.title;
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append(number3);
                        sb3.append("- ");
                        String language3 = trackEntry3.languageKey;
                        sb3.append(sharedPreferences.getString(language3, language3));
                        textView3.setText(sb3.toString());
                    } else {
                        itemViewHolder5.title.setText(number3 + "- Undetermined");
                    }
                    ImageRequestBuilder request3 = null;
                    if (trackEntry3.selectedIndex == i) {
                        itemViewHolder5.icon.setVisibility(View.VISIBLE);
                        request3 = ImageLoader.with(context).load(R.drawable.green_circle);
                    } else {
                        itemViewHolder5.icon.setVisibility(View.INVISIBLE);
                        request3 = ImageLoader.with(context).load(R.drawable.grey_circle);
                    }
                    request3.into(itemViewHolder5.badge);
                    return convertView3;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return convertView3;
                }
            // Mode 3 and any other value use ItemViewHolder6 with subtitle_item_track or its _tv
            // variant; here the sel_track_iv view is stored in the holder's logo field rather than
            // icon.
            default:
                View convertView4 = view;
                try {
                    TrackOption trackEntry4 = (TrackOption) arrayList.get(i);
                    ItemViewHolder6 itemViewHolder6;
                    if (convertView4 != null) {
                        itemViewHolder6 = (ItemViewHolder6) convertView4.getTag();
                    } else {
                        ItemViewHolder6 newHolder4 = new ItemViewHolder6();
                        View viewInflate4 = LayoutInflater.from(getContext()).inflate(AppConstants.isTv ? R.layout.subtitle_item_track_tv : R.layout.subtitle_item_track, viewGroup, false);
                        convertView4 = viewInflate4;
                        newHolder4.title = (TextView) viewInflate4.findViewById(R.id.txtTitle);
                        newHolder4.logo = (ImageView) viewInflate4.findViewById(R.id.sel_track_iv);
                        newHolder4.badge = (ImageView) viewInflate4.findViewById(R.id.active_icon);
                        viewInflate4.setTag(newHolder4);
                        itemViewHolder6 = newHolder4;
                    }
                    // Numbering and label fallback match the other branches; for example, position
                    // 9 with a null key reads "10- Undetermined".
                    int number4 = i + 1;
                    if (trackEntry4.languageKey != null) {
                        TextView textView4 = itemViewHolder6.title;
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append(number4);
                        sb4.append("- ");
                        String language4 = trackEntry4.languageKey;
                        sb4.append(sharedPreferences.getString(language4, language4));
                        textView4.setText(sb4.toString());
                    } else {
                        itemViewHolder6.title.setText(number4 + "- Undetermined");
                    }
                    ImageRequestBuilder request4 = null;
                    // The logo view takes the selection-visibility role that icon has in the other
                    // branches.
                    if (trackEntry4.selectedIndex == i) {
                        itemViewHolder6.logo.setVisibility(View.VISIBLE);
                        request4 = ImageLoader.with(context).load(R.drawable.green_circle);
                    } else {
                        itemViewHolder6.logo.setVisibility(View.INVISIBLE);
                        request4 = ImageLoader.with(context).load(R.drawable.grey_circle);
                    }
                    request4.into(itemViewHolder6.badge);
                    return convertView4;
                } catch (Exception e4) {
                    // Errors are printed and the view is returned as is, so a failed bind leaves a
                    // recycled row showing its previous contents.
                    e4.printStackTrace();
                    return convertView4;
                }
        }
    }
}
