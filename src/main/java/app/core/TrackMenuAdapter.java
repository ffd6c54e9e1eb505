/*
 * A RecyclerView adapter that shows one of five lists from a SubtitleSettingsHolder, chosen once
 * by viewType: 0 audio tracks, 1 menu titles, 2 screen-size modes, 3 plain titles, and any other
 * value subtitle tracks. The same viewType picks the item count, the inflated layout (a TV variant
 * when AppConfig.isTv is set) and the holder class, so onCreateViewHolder and onBindViewHolder
 * must agree on which holder type each cast expects. Track and screen-size rows mark the selected
 * entry with a visible select icon and a green circle, and all other rows with a hidden icon and a
 * grey circle. Binding errors are printed rather than thrown.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.modernz.R;

public final class TrackMenuAdapter extends RecyclerAdapter2 {
    // Selects which list of the state this adapter shows and which layout it uses.
    public final int viewType;
    /**
     * Supplies the lists, the preferences used for track labels, and the context for inflation,
     * resources and image loading.
     */
    public final SubtitleSettingsHolder settings;

    public TrackMenuAdapter(final SubtitleSettingsHolder settings, final int viewType) {
        this.viewType = viewType;
        this.settings = settings;
    }

    @Override
    public int getItemCount() {
        // The count comes from the same list that onBindViewHolder reads for this viewType, so the
        // positions it receives stay in range.
        switch (this.viewType) {
            default: {
                return this.settings.subtitleTracks.size();
            }
            case 0: {
                return this.settings.audioTracks.size();
            }
            case 3: {
                return this.settings.titles.size();
            }
            case 2: {
                return this.settings.screenSizeItems.size();
            }
            case 1: {
                return this.settings.menuTitles.size();
            }
        }
    }

    @Override
    public long getItemId(final int position) {
        // Every branch returns the position itself, so an item's id changes whenever its position
        // in the list changes.
        switch (this.viewType) {
            default: {
                return position;
            }
            case 0: {
                return position;
            }
            case 1: {
                return position;
            }
            case 2: {
                return position;
            }
            case 3: {
                return position;
            }
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // Each position gets its own view type, so RecyclerView never reuses a holder across
        // positions. The type argument of onCreateViewHolder is ignored; only viewType picks the
        // layout.
        return position;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder baseViewHolder, final int position) {
        switch (this.viewType) {
            case 0: {
                final TrackViewHolder5 trackViewHolder5 = (TrackViewHolder5)baseViewHolder;
                final TextView title = trackViewHolder5.title;
                try {
                    final TrackOption trackOption = (TrackOption)this.settings.audioTracks.get(position);
                    String text;
                    // The label is the 1-based position followed by the preference stored under
                    // prefKey, or the key itself when nothing is stored. Position 0 with key "en"
                    // and no stored value shows "1- en"; a null key shows "1- Undetermined".
                    if (trackOption.prefKey != null) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append(position + 1);
                        sb.append("- ");
                        sb.append(this.settings.prefs.getString(trackOption.prefKey, trackOption.prefKey));
                        text = sb.toString();
                    }
                    else {
                        final StringBuilder sb = new StringBuilder();
                        sb.append(position + 1);
                        sb.append("- Undetermined");
                        text = sb.toString();
                    }
                    title.setText(text);
                    final int selectedIndex = trackOption.selectedIndex;
                    final ImageView activeIcon = trackViewHolder5.activeIcon;
                    final ImageView selectIcon = trackViewHolder5.selectIcon;
                    // A separate try means a failure while loading the icon is printed, but the
                    // title already set stays visible.
                    try {
                        ImageRequestBuilder imageRequestBuilder;
                        // A row is highlighted when the option's selectedIndex equals the row's
                        // position. With selectedIndex 2, only the third row gets the green
                        // circle.
                        if (selectedIndex == position) {
                            selectIcon.setVisibility(View.VISIBLE);
                            imageRequestBuilder = ImageLoader.with(this.settings.context).load(R.drawable.green_circle);
                        }
                        else {
                            selectIcon.setVisibility(View.INVISIBLE);
                            imageRequestBuilder = ImageLoader.with(this.settings.context).load(R.drawable.grey_circle);
                        }
                        imageRequestBuilder.into(activeIcon);
                        return;
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 1: {
                final MenuItemViewHolder menuItemViewHolder = (MenuItemViewHolder)baseViewHolder;
                final TextView title = menuItemViewHolder.title;
                final ImageView selectIcon = menuItemViewHolder.selectIcon;
                try {
                    title.setText((CharSequence)this.settings.menuTitles.get(position));
                    // Starts from a transparent icon; positions 0 to 5 replace it with fixed
                    // icons, and any later row keeps the transparent one.
                    selectIcon.setImageResource(R.drawable.transparentsmall);
                    if (position == 0) {
                        selectIcon.setImageResource(R.drawable.audio_back11);
                        return;
                    }
                    if (position == 1) {
                        selectIcon.setImageResource(R.drawable.subtitle_back11);
                        return;
                    }
                    if (position == 2) {
                        selectIcon.setImageResource(R.drawable.ratio_back11);
                        return;
                    }
                    if (position == 3) {
                        selectIcon.setImageResource(R.drawable.settings_back11);
                        return;
                    }
                    if (position == 4) {
                        selectIcon.setImageResource(R.drawable.playback_speed_1);
                        return;
                    }
                    if (position == 5) {
                        selectIcon.setImageResource(R.drawable.jump_interval_1);
                        return;
                    }
                    return;
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            }
            case 2: {
                final TrackViewHolder2 trackViewHolder2 = (TrackViewHolder2)baseViewHolder;
                final TextView title = trackViewHolder2.title;
                try {
                    final IndexPointer indexPointer = (IndexPointer)this.settings.screenSizeItems.get(position);
                    final int start = indexPointer.start;
                    // Mode values 0 to 4 map to screen-size strings; any other value leaves the
                    // inflated layout's text unchanged.
                    if (start == 0) {
                        title.setText(this.settings.context.getResources().getString(R.string.ss_fit_to_screen));
                    }
                    else if (start == 1) {
                        title.setText(this.settings.context.getResources().getString(R.string.ss_fixed_width));
                    }
                    else if (start == 2) {
                        title.setText(this.settings.context.getResources().getString(R.string.ss_fixed_height));
                    }
                    else if (start == 3) {
                        title.setText(this.settings.context.getResources().getString(R.string.ss_fill_the_screen));
                    }
                    else if (start == 4) {
                        title.setText(this.settings.context.getResources().getString(R.string.ss_zoom_the_screen));
                    }
                    final int current = indexPointer.current;
                    final ImageView activeIcon = trackViewHolder2.activeIcon;
                    final ImageView selectIcon = trackViewHolder2.selectIcon;
                    try {
                        ImageRequestBuilder imageRequestBuilder;
                        // Highlights the row whose position equals the item's current value, in
                        // the same way as the track rows.
                        if (current == position) {
                            selectIcon.setVisibility(View.VISIBLE);
                            imageRequestBuilder = ImageLoader.with(this.settings.context).load(R.drawable.green_circle);
                        }
                        else {
                            selectIcon.setVisibility(View.INVISIBLE);
                            imageRequestBuilder = ImageLoader.with(this.settings.context).load(R.drawable.grey_circle);
                        }
                        imageRequestBuilder.into(activeIcon);
                        return;
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            case 3: {
                final TitleViewHolder titleViewHolder = (TitleViewHolder)baseViewHolder;
                try {
                    // Shows the 1-based position before the title, so position 0 with "Size" shows
                    // "1- Size".
                    titleViewHolder.titleView.setText(position + 1 + "- " + (String)this.settings.titles.get(position));
                    return;
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            default: {
                final SubtitleTrackViewHolder subtitleTrackViewHolder = (SubtitleTrackViewHolder)baseViewHolder;
                final TextView title = subtitleTrackViewHolder.title;
                try {
                    // Builds the subtitle-track label and the highlight the same way as the audio
                    // branch, reading subtitleTracks instead.
                    final TrackOption trackOption = (TrackOption)this.settings.subtitleTracks.get(position);
                    String text;
                    if (trackOption.prefKey != null) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append(position + 1);
                        sb.append("- ");
                        sb.append(this.settings.prefs.getString(trackOption.prefKey, trackOption.prefKey));
                        text = sb.toString();
                    }
                    else {
                        final StringBuilder sb = new StringBuilder();
                        sb.append(position + 1);
                        sb.append("- Undetermined");
                        text = sb.toString();
                    }
                    title.setText(text);
                    final int selectedIndex = trackOption.selectedIndex;
                    final ImageView activeIcon = subtitleTrackViewHolder.activeIcon;
                    final ImageView selectIcon = subtitleTrackViewHolder.selectIcon;
                    try {
                        ImageRequestBuilder imageRequestBuilder;
                        if (selectedIndex == position) {
                            selectIcon.setVisibility(View.VISIBLE);
                            imageRequestBuilder = ImageLoader.with(this.settings.context).load(R.drawable.green_circle);
                        }
                        else {
                            selectIcon.setVisibility(View.INVISIBLE);
                            imageRequestBuilder = ImageLoader.with(this.settings.context).load(R.drawable.grey_circle);
                        }
                        imageRequestBuilder.into(activeIcon);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(final RecyclerView recyclerView, final int type) {
        // Each branch inflates without attaching to the parent, as RecyclerView requires, and
        // wraps the view in the holder class that the matching bind branch casts to.
        switch (this.viewType) {
            case 0: {
                LayoutInflater layoutInflater;
                int layoutId;
                if (AppConfig.isTv) {
                    layoutInflater = LayoutInflater.from(this.settings.context);
                    layoutId = R.layout.item_track_tv_1;
                }
                else {
                    layoutInflater = LayoutInflater.from(this.settings.context);
                    layoutId = R.layout.item_track_1;
                }
                return new TrackViewHolder5(this, layoutInflater.inflate(layoutId, recyclerView, false));
            }
            case 1: {
                LayoutInflater layoutInflater;
                int layoutId;
                if (AppConfig.isTv) {
                    layoutInflater = LayoutInflater.from(this.settings.context);
                    layoutId = R.layout.menu_item_track_tv_1;
                }
                else {
                    layoutInflater = LayoutInflater.from(this.settings.context);
                    layoutId = R.layout.menu_item_track_1;
                }
                // Unlike the other holders, MenuItemViewHolder is built without a reference to
                // this adapter.
                return new MenuItemViewHolder(layoutInflater.inflate(layoutId, recyclerView, false));
            }
            case 2: {
                LayoutInflater layoutInflater;
                int layoutId;
                if (AppConfig.isTv) {
                    layoutInflater = LayoutInflater.from(this.settings.context);
                    layoutId = R.layout.aspect_ratio_layout_tv_1;
                }
                else {
                    layoutInflater = LayoutInflater.from(this.settings.context);
                    layoutId = R.layout.aspect_ratio_layout_1;
                }
                return new TrackViewHolder2(this, layoutInflater.inflate(layoutId, recyclerView, false));
            }
            case 3: {
                LayoutInflater layoutInflater;
                int layoutId;
                if (AppConfig.isTv) {
                    layoutInflater = LayoutInflater.from(this.settings.context);
                    layoutId = R.layout.subtitle_settings_layout_tv_1;
                }
                else {
                    layoutInflater = LayoutInflater.from(this.settings.context);
                    layoutId = R.layout.subtitle_settings_layout_1;
                }
                return new TitleViewHolder(this, layoutInflater.inflate(layoutId, recyclerView, false));
            }
            default: {
                LayoutInflater layoutInflater;
                int layoutId;
                if (AppConfig.isTv) {
                    layoutInflater = LayoutInflater.from(this.settings.context);
                    layoutId = R.layout.subtitle_item_track_tv_1;
                }
                else {
                    layoutInflater = LayoutInflater.from(this.settings.context);
                    layoutId = R.layout.subtitle_item_track_1;
                }
                return new SubtitleTrackViewHolder(this, layoutInflater.inflate(layoutId, recyclerView, false));
            }
        }
    }
}
