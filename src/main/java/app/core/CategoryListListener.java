/*
 * Handles long-press, click and focus events for the category and channel lists of
 * XModernM3uTvActivity. It reads and writes that activity's public fields directly and keeps no
 * state of its own beyond mode. Clicking a category records its name, sets the channel layout
 * anchor and loads the category. Clicking a channel either plays it or, when it matches the
 * channel already playing, restores that channel's category and returns to the player. Focus
 * changes restyle the row and post delayed seek or recall tasks, with timestamps on the activity
 * limiting how often those tasks are posted. Many steps catch and log exceptions so that one
 * missing view does not abort the whole event.
 */
package app.core;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.XModernM3uTvActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.Vector;

/**
 * One listener serves several lists, and mode picks the behaviour. onItemLongClick treats 0 as
 * category edit, onItemClick treats 1 as the category list and 4 as the recall list, and
 * onItemFocusChange treats 2 as the category list. Any other value takes the channel branch in
 * each method.
 */
public final class CategoryListListener implements ClickListener2, ItemSelectListener, FocusListener {
    /**
     * Fixed at construction. The three callbacks below each switch on this value.
     */
    public final int mode;
    public final XModernM3uTvActivity activity;

    public CategoryListListener(XModernM3uTvActivity xModernM3uTvActivity, int i) {
        this.mode = i;
        this.activity = xModernM3uTvActivity;
    }

    /**
     * The position argument is not used here. The channel shown in the dialog comes from
     * channelList's selected position instead.
     */
    @Override
    public final void onItemLongClick(int i, View view) {
        switch (this.mode) {
            case 0:
                this.activity.startCategoryEditMode(view);
                break;
            default:
                // Long-press options dialog for the selected channel
                XModernM3uTvActivity xModernM3uTvActivity;
                int layoutId;
                Dialog dialog;
                try {
                    dialog = new Dialog(this.activity);
                    // Both branches use the same activity; only the layout resource differs
                    // between TV and touch devices.
                    if (AppConfig.isTv) {
                        xModernM3uTvActivity = this.activity;
                        layoutId = R.layout.f2_longpress_options_modern_tv;
                    } else {
                        xModernM3uTvActivity = this.activity;
                        layoutId = R.layout.f2_longpress_options_modern_layout;
                    }
                    View inflate = xModernM3uTvActivity.getLayoutInflater().inflate(layoutId, null);
                    // Android requires window features to be requested before setContentView, so
                    // these two calls cannot be swapped.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(inflate);
                    // Sizes the dialog window to the display's full width and height in pixels. A
                    // failure here is only logged, and the dialog is still shown.
                    try {
                        dialog.getWindow().setBackgroundDrawableResource(17170445);
                        int i3 = this.activity.getResources().getDisplayMetrics().widthPixels;
                        int i4 = this.activity.getResources().getDisplayMetrics().heightPixels;
                        dialog.getWindow().setLayout(i3, i4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The dialog is shown before its buttons are wired. Each button is set up in
                    // its own try, so a view missing from one layout leaves the other buttons
                    // working.
                    dialog.show();
                    try {
                        Button button = (Button) inflate.findViewById(R.id.add_my_coll_button);
                        // The info button below uses the same listener class; the two are told
                        // apart only by the last argument, 0 here and 1 there.
                        button.setOnClickListener(new DialogButtonListener2(this.activity, dialog, 0));
                        // The collection key is per server, e.g. playlistKey "main" gives
                        // "main_my_collection".
                        String str = AppConfig.playlistKey + "_my_collection";
                        // If the selected position is out of range, Vector.get throws. The catch
                        // below logs it and the button keeps its layout text. Otherwise the label
                        // depends on whether favouritesDb already holds this streamId under the
                        // per-server collection key.
                        LiveStream channel = this.activity.channels.get(this.activity.channelList.getSelectedPosition());
                        if (channel != null) {
                            if (this.activity.favouritesDb.containsStreamId(channel.streamId, str)) {
                                button.setText(this.activity.getResources().getString(R.string.remove_fav));
                            } else {
                                button.setText(this.activity.getResources().getString(R.string.add_fav));
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // Failures for this button and the rearrange button are swallowed without
                    // logging.
                    try {
                        ((Button) inflate.findViewById(R.id.info_button)).setOnClickListener(new DialogButtonListener2(this.activity, dialog, 1));
                    } catch (Exception e3) {
                    }
                    try {
                        ((Button) inflate.findViewById(R.id.rearrange_button)).setOnClickListener(new DialogClickListener7(this.activity, view, dialog));
                    } catch (Exception e4) {
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
                break;
        }
    }

    /**
     * Case 1 leaves the switch on every path, including its catch, so a category click never falls
     * through to the channel branch.
     */
    @Override
    public final void onItemClick(RecyclerView recyclerView, int i, View view) {
        switch (this.mode) {
            case 4:
                this.activity.playRecallChannel(i);
                break;
            case 1:
                // While category rearrange mode is on, a click only ends rearranging and does not
                // open the category.
                if (!this.activity.categoryList.reArrangeMode) {
                    try {
                        this.activity.isChannelPanelVisible = false;
                        TextView textView = (TextView) view.findViewById(R.id.cat_name);
                        if (textView != null) {
                            this.activity.selectedCategoryName = textView.getText().toString();
                            // Names starting with "+" pass false to setChannelLayoutAnchor and all
                            // other names pass true. For example, "+Sports" gives false and
                            // "Sports" gives true. If the row has no cat_name view, the previous
                            // selectedCategoryName is kept.
                            if (this.activity.selectedCategoryName.startsWith("+")) {
                                this.activity.setChannelLayoutAnchor(false);
                            } else {
                                this.activity.setChannelLayoutAnchor(true);
                            }
                        }
                        // selectCategory(false) runs before the move animation. A missing cat_name
                        // view does not skip either call.
                        this.activity.selectCategory(false);
                        this.activity.showChannelMoveAnimation();
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                } else {
                    this.activity.exitCategoryRearrange();
                    break;
                }
            default:
                // In select-all mode a channel click does nothing. In channel rearrange mode it
                // only exits rearranging.
                if (!this.activity.isSelectAll) {
                    if (!this.activity.channelList.reArrangeMode) {
                        LiveStream channel;
                        int i4;
                        try {
                            this.activity.hideLoading();
                            Vector vector = this.activity.channels;
                            // An index outside the vector throws here. The outer catch logs it,
                            // and nothing is played.
                            channel = (LiveStream) vector.get(i);
                            // Re-selecting the channel that is already playing returns to the player
                            if (channel != null && this.activity.currentChannel != null && ((this.activity.currentChannel.num != null && this.activity.currentChannel.num.equalsIgnoreCase(channel.num) && this.activity.currentChannel.name.toLowerCase().contains(channel.name.toLowerCase())) || this.activity.currentChannel.name.equalsIgnoreCase(channel.name))) {
                                try {
                                    // The category is restored only when categoryNameView shows
                                    // non-empty text. The first category whose name matches
                                    // exactly is focused after a delay, then reloaded with
                                    // selectCategory(true). Afterwards currentChannelIndex is
                                    // reset to the first entry in the vector whose name equals the
                                    // current channel's name.
                                    if (!(this.activity.categoryNameView == null || this.activity.categoryNameView.getText().toString().isEmpty())) {
                                        this.activity.selectedCategoryName = this.activity.categoryNameView.getText().toString();
                                        if (this.activity.categoryItems != null) {
                                            for (i4 = 0; i4 < this.activity.categoryItems.size(); i4++) {
                                                if (((Category2) this.activity.categoryItems.get(i4)).name.equals(this.activity.selectedCategoryName)) {
                                                    this.activity.delayCategoryFocus();
                                                    this.activity.categoryList.setSelectedPosition(i4);
                                                    break;
                                                }
                                            }
                                        }
                                        this.activity.selectCategory(true);
                                        if (this.activity.currentChannel != null) {
                                            for (i4 = 0; i4 < vector.size(); i4++) {
                                                if (((LiveStream) vector.get(i4)).name.equals(this.activity.currentChannel.name)) {
                                                    this.activity.currentChannelIndex = i4;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e2) {
                                }
                                // These two calls run even if restoring the category failed,
                                // because that catch is empty.
                                this.activity.toggleCatChanLayout();
                                this.activity.showPlayerControls();
                            } else {
                                // A different channel records its index before playChannel, with
                                // false as the second argument.
                                this.activity.currentChannelIndex = i;
                                this.activity.playChannel(channel, false);
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    } else {
                        this.activity.exitChannelRearrange();
                    }
                }
                break;
        }
    }

    /**
     * Mode 2 styles category rows; any other mode handles channel rows. The boolean is true when
     * the row gains focus.
     */
    @Override
    public final void onItemFocusChange(int i, View view, boolean z) {
        switch (this.mode) {
            case 2:
                if (!this.activity.isSelectAll) {
                    // Category details are taken only on gaining focus, and only while the
                    // activity allows category focus. The row styling further down runs on every
                    // focus change except in select-all mode.
                    if (z && this.activity.isCategoryFocusable) {
                        try {
                            TextView textView10 = (TextView) view.findViewById(R.id.cat_name);
                            if (textView10 != null) {
                                this.activity.selectedCategoryName = textView10.getText().toString();
                                if (this.activity.selectedCategoryName.startsWith("+")) {
                                    this.activity.setChannelLayoutAnchor(false);
                                } else {
                                    this.activity.setChannelLayoutAnchor(true);
                                }
                            }
                            this.activity.isSearchActive = true;
                            this.activity.isChannelPanelVisible = false;
                            // If sampleImage is already visible, only lastSeekTime moves forward.
                            // Otherwise seekTask is posted 100 ms ahead and the image is shown. So
                            // while the image stays visible, further focus moves never post a
                            // second seekTask.
                            if (this.activity.sampleImage.getVisibility() == View.VISIBLE) {
                                this.activity.lastSeekTime = SystemClock.uptimeMillis();
                            } else {
                                this.activity.vodTime1View = false;
                                new Handler().postDelayed(this.activity.seekTask, 100L);
                                this.activity.lastSeekTime = SystemClock.uptimeMillis();
                                this.activity.sampleImage.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    ImageView imageView11;
                    com.bumptech.glide.RequestManager imageLoader;
                    int i5;
                    // Gaining focus hides the EPG info, clears recentChannelIds, shows the
                    // highlight images, makes the text white and bold, and marks the name
                    // selected.
                    if (z) {
                        this.activity.epgInfoLayout.setVisibility(View.GONE);
                        this.activity.recentChannelIds.clear();
                        imageView11 = (ImageView) view.findViewById(R.id.cat_fav_logo);
                        ImageView imageView12 = (ImageView) view.findViewById(R.id.modern_live_cat_back_iv);
                        ImageView imageView13 = (ImageView) view.findViewById(R.id.modern_live_cat_sel_iv);
                        TextView textView11 = (TextView) view.findViewById(R.id.cat_name);
                        TextView textView12 = (TextView) view.findViewById(R.id.cat_items_count);
                        imageView12.setVisibility(View.VISIBLE);
                        imageView13.setVisibility(View.VISIBLE);
                        textView11.setTextColor(ColorResolver.getColor(this.activity, R.color.white));
                        textView12.setTextColor(ColorResolver.getColor(this.activity, R.color.white));
                        textView11.setTypeface(Typeface.DEFAULT_BOLD);
                        textView11.setSelected(true);
                        // Only the row titled with the my_collection string gets its star icon
                        // changed on focus gain. Every other focused row returns here.
                        if (!textView11.getText().toString().equals(this.activity.getResources().getString(R.string.my_collection))) {
                            return;
                        }
                        imageLoader = com.bumptech.glide.Glide.getRetriever(this.activity).get(this.activity);
                        i5 = R.drawable.modern_focus_star;
                    } else {
                        // Losing focus reverses the styling. Unlike gaining focus, it loads the
                        // unfocused star into cat_fav_logo for every row, whatever its name.
                        imageView11 = (ImageView) view.findViewById(R.id.cat_fav_logo);
                        ImageView imageView15 = (ImageView) view.findViewById(R.id.modern_live_cat_back_iv);
                        ImageView imageView16 = (ImageView) view.findViewById(R.id.modern_live_cat_sel_iv);
                        TextView textView13 = (TextView) view.findViewById(R.id.cat_name);
                        TextView textView14 = (TextView) view.findViewById(R.id.cat_items_count);
                        imageView15.setVisibility(View.GONE);
                        imageView16.setVisibility(View.GONE);
                        textView13.setTextColor(ColorResolver.getColor(this.activity, R.color.modernLiveNonSelColor));
                        textView14.setTextColor(ColorResolver.getColor(this.activity, R.color.modernLiveNonSelColor));
                        textView13.setTypeface(Typeface.DEFAULT);
                        textView13.setSelected(false);
                        imageLoader = com.bumptech.glide.Glide.getRetriever(this.activity).get(this.activity);
                        i5 = R.drawable.modern_nonfocus_star;
                    }
                    // Glide loads the chosen drawable resource into the star view, through a
                    // request manager tied to the activity.
                    imageLoader.load(i5).into(imageView11);
                }
                return;
            default:
                try {
                    // On gaining focus, the focused position is stored in maxAttemptCount and the
                    // channel at that position in lastChannel. The channel icon reloads only when
                    // that entry is non-null.
                    if (z) {
                        this.activity.maxAttemptCount = i;
                        this.activity.lastChannel = this.activity.channels.get(i);
                        if (this.activity.lastChannel != null) {
                            this.activity.lastChannel.tvArchive.equals("0");
                            this.activity.loadCatChanIcon();
                        }
                        // EPG updates happen only while the channel list is focusable. With EPG
                        // disabled, all three EPG layouts are hidden.
                        if (this.activity.isChannelListFocusable) {
                            if (!this.activity.epgEnabled) {
                                this.activity.epgInfoLayout.setVisibility(View.GONE);
                                this.activity.epgInfoContentLayout.setVisibility(View.GONE);
                                this.activity.epgPlaceholderLayout.setVisibility(View.GONE);
                            } else if (this.activity.epgSampleImage.getVisibility() == View.VISIBLE) {
                                this.activity.lastPlayTime = SystemClock.uptimeMillis();
                            } else {
                                this.activity.isSeekPending = false;
                                new Handler().postDelayed(this.activity.recallTask, 50);
                                this.activity.lastPlayTime = SystemClock.uptimeMillis();
                                this.activity.epgSampleImage.setVisibility(View.VISIBLE);
                                this.activity.epgInfoLayout.setVisibility(View.VISIBLE);
                                this.activity.epgInfoContentLayout.setVisibility(View.GONE);
                                this.activity.epgPlaceholderLayout.setVisibility(View.VISIBLE);
                                Techniques techniques = Techniques.FadeOut;
                                YoYo.with(techniques).duration(100).repeat(0).playOn(this.activity.epgInfoContentLayout);
                            }
                        }
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                // Channel rows are restyled only when isAutoRefresh is set. This block sits
                // outside the try above, so a missing view here is not caught.
                if (this.activity.isAutoRefresh) {
                    if (z) {
                        TextView textView19 = (TextView) view.findViewById(R.id.chan_number);
                        TextView textView20 = (TextView) view.findViewById(R.id.chan_name);
                        ImageView imageView21 = (ImageView) view.findViewById(R.id.info_icon);
                        ImageView imageView22 = (ImageView) view.findViewById(R.id.modern_live_chan_back_iv);
                        // channelSelectorView is overwritten on both gain and loss, so it holds
                        // the selector image of whichever row's callback ran last.
                        this.activity.channelSelectorView = (ImageView) view.findViewById(R.id.modern_live_chan_sel_iv);
                        imageView21.setVisibility(View.VISIBLE);
                        imageView22.setVisibility(View.VISIBLE);
                        this.activity.channelSelectorView.setVisibility(View.VISIBLE);
                        textView19.setTextColor(ColorResolver.getColor(this.activity, R.color.white));
                        textView20.setTextColor(ColorResolver.getColor(this.activity, R.color.white));
                        textView19.setTypeface(Typeface.DEFAULT_BOLD);
                        textView20.setTypeface(Typeface.DEFAULT_BOLD);
                        textView20.setSelected(true);
                    } else {
                        TextView textView21 = (TextView) view.findViewById(R.id.chan_number);
                        TextView textView22 = (TextView) view.findViewById(R.id.chan_name);
                        ImageView imageView23 = (ImageView) view.findViewById(R.id.info_icon);
                        ImageView imageView24 = (ImageView) view.findViewById(R.id.modern_live_chan_back_iv);
                        this.activity.channelSelectorView = (ImageView) view.findViewById(R.id.modern_live_chan_sel_iv);
                        imageView23.setVisibility(View.GONE);
                        imageView24.setVisibility(View.GONE);
                        this.activity.channelSelectorView.setVisibility(View.GONE);
                        textView21.setTextColor(ColorResolver.getColor(this.activity, R.color.modernLiveNonSelColor));
                        textView22.setTextColor(ColorResolver.getColor(this.activity, R.color.modernLiveNonSelColor));
                        textView21.setTypeface(Typeface.DEFAULT);
                        textView22.setTypeface(Typeface.DEFAULT);
                        textView22.setSelected(false);
                    }
                }
                break;
        }
    }
}
