/*
 * Routes long-click, click and focus events from the live-TV activity's channel, category and
 * recall lists back into that activity, reading and writing its fields directly: channels,
 * currentChannel, selectedCategory, the focus flags and the preview timestamps. The handler keeps
 * no state beyond the activity and the type code, and each callback switches on that code. A
 * long-click on a channel builds an options dialog whose buttons get their own listeners. Clicks
 * reorder, return to the channel already playing, or play a new one. Focus changes restyle the row
 * and schedule preview or category overlays through runnables owned by the activity.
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
import com.jalvorio.modernz.XModernTvActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.Vector;

/**
 * type selects the list: long-click type 0 and click type 1 act on channels. Focus type 2 also
 * acts on channels. Click type 4 plays the row of the Recall list. Any other type acts on
 * categories.
 */
public final class ModernTvEventHandler
        implements ItemLongClickListener, ItemSelectListener, FocusListener {
    /**
     * Fixed at construction, so one instance only ever answers for the list it was attached to.
     */
    public final int type;
    /**
     * All state that is read or changed lives on this activity, and the handler mutates its fields
     * in place.
     */
    public final XModernTvActivity activity;

    public ModernTvEventHandler(XModernTvActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Any type other than 0, including the channel click and focus types, turns a long-press into
     * category edit mode for the pressed view.
     */
    @Override
    public final void onItemLongClick(int i, View view) {
        XModernTvActivity modernTvActivity = activity;
        switch (type) {
            case 0: {
                Dialog dialog;
                View inflate;
                // Returning on failure keeps the button wiring below from running against a dialog
                // or view that was never shown.
                try {
                    dialog = new Dialog(modernTvActivity);
                    // The TV layout and the touch layout must both define the three button ids
                    // looked up below.
                    if (AppConfig.isTv) {
                        inflate = modernTvActivity.getLayoutInflater().inflate(R.layout.f2_longpress_options_modern_tv, null);
                    } else {
                        inflate = modernTvActivity.getLayoutInflater().inflate(R.layout.f2_longpress_options_modern_layout, null);
                    }
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(inflate);
                    // Window sizing sits in its own try, so a failure here still lets the dialog
                    // show.
                    try {
                        dialog.getWindow().setBackgroundDrawableResource(17170445);
                        // The dialog is stretched to the full display width and height.
                        int width = modernTvActivity.getResources().getDisplayMetrics().widthPixels;
                        int height = modernTvActivity.getResources().getDisplayMetrics().heightPixels;
                        dialog.getWindow().setLayout(width, height);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Each button is wired in a separate try, so a missing id or a failing lookup
                // leaves the other buttons working.
                try {
                    Button collectionButton = (Button) inflate.findViewById(R.id.add_my_coll_button);
                    String collectionKey = AppConfig.playlistKey + "_my_collection";
                    // The label uses the channel selected in channelGrid, not the pressed position
                    // i. The key is the playlist key plus "_my_collection", so membership is
                    // checked per playlist. A null channel keeps the layout's own text, and the
                    // listener is still attached.
                    Channel channel = (Channel) modernTvActivity.channels.get(modernTvActivity.channelGrid.getSelectedPosition());
                    if (channel != null) {
                        collectionButton.setText(modernTvActivity.collectionDb.containsChannel(channel.channelId, collectionKey)
                                ? modernTvActivity.getResources().getString(R.string.remove_fav)
                                : modernTvActivity.getResources().getString(R.string.add_fav));
                    }
                    collectionButton.setOnClickListener(new ChannelOptionClickListener(modernTvActivity, dialog, 0));
                } catch (Exception ignored) {
                }
                try {
                    ((Button) inflate.findViewById(R.id.info_button)).setOnClickListener(new ChannelOptionClickListener(modernTvActivity, dialog, 1));
                } catch (Exception ignored) {
                }
                // The pressed row view is handed to the rearrange listener along with the activity
                // and the dialog.
                try {
                    ((Button) inflate.findViewById(R.id.rearrange_button))
                            .setOnClickListener(new DialogClickListener7((Object) modernTvActivity, (Object) view, dialog, 7));
                } catch (Exception ignored) {
                }
                return;
            }
            default:
                // Category rows, and every type but 0, enter edit mode with the pressed view.
                modernTvActivity.startCategoryEditMode(view);
                return;
        }
    }

    /**
     * Type 1 handles channel rows, type 4 recall rows, and every other type category rows.
     */
    @Override
    public final void onItemClick(RecyclerView recyclerView, int i, View view) {
        XModernTvActivity modernTvActivity = activity;
        switch (type) {
            case 1:
                // Channel clicks are ignored entirely while categories are being edited.
                if (!modernTvActivity.categoryEditMode) {
                    // In reorder mode a click is passed to the reorder logic instead of starting
                    // playback.
                    if (modernTvActivity.channelGrid.reArrangeMode) {
                        modernTvActivity.onChannelReorderClick();
                    } else {
                        try {
                            // prepareChannelClick runs before the channel at position i is read.
                            modernTvActivity.prepareChannelClick();
                            Vector channels = modernTvActivity.channels;
                            Channel clicked = (Channel) channels.get(i);
                            if (clicked != null) {
                                Channel channel = modernTvActivity.currentChannel;
                                if (channel != null) {
                                    // The test below groups as (same number ignoring case and the
                                    // current name contains the clicked name, both lowercased) or
                                    // names equal ignoring case, so a null number can still match
                                    // on an exact name. Example: playing "News HD" with number 5
                                    // and clicking "news" with number 5 matches.
                                    String str = channel.number;
                                    // Clicking the channel that is already playing
                                    if (str != null && str.equalsIgnoreCase(clicked.number)
                                            && modernTvActivity.currentChannel.name.toLowerCase().contains(clicked.name.toLowerCase())
                                            || modernTvActivity.currentChannel.name.equalsIgnoreCase(clicked.name)) {
                                        try {
                                            TextView textView = modernTvActivity.currentCategoryView;
                                            // Only when currentCategoryView holds text is the
                                            // category re-selected in categoryGrid by an exact
                                            // name match, with prepareCategorySelection called
                                            // before the position is set.
                                            if (textView != null && !textView.getText().toString().isEmpty()) {
                                                modernTvActivity.selectedCategory = modernTvActivity.currentCategoryView.getText().toString();
                                                if (modernTvActivity.categoryList != null) {
                                                    int index = 0;
                                                    while (index < modernTvActivity.categoryList.size()) {
                                                        if (((GroupItem) modernTvActivity.categoryList.get(index)).name.equals(modernTvActivity.selectedCategory)) {
                                                            modernTvActivity.prepareCategorySelection();
                                                            modernTvActivity.categoryGrid.setSelectedPosition(index);
                                                            break;
                                                        }
                                                        index++;
                                                    }
                                                }
                                                // After reloading, currentChannelIndex is found by
                                                // an exact name match in the channels Vector read at
                                                // the start of this click; if there is no match the
                                                // index is left as it was.
                                                modernTvActivity.loadChannels(true);
                                                if (modernTvActivity.currentChannel != null) {
                                                    int index2 = 0;
                                                    while (index2 < channels.size()) {
                                                        if (((Channel) channels.get(index2)).name.equals(modernTvActivity.currentChannel.name)) {
                                                            modernTvActivity.currentChannelIndex = index2;
                                                            break;
                                                        }
                                                        index2++;
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Re-clicking the playing channel restores focus and goes
                                        // full screen rather than restarting playback, even when
                                        // the re-selection above failed.
                                        modernTvActivity.restoreChannelFocus();
                                        modernTvActivity.showFullScreen();
                                        return;
                                    }
                                }
                            }
                            // For a different channel the index is recorded before playChannel is
                            // called.
                            modernTvActivity.currentChannelIndex = i;
                            modernTvActivity.playChannel(clicked, false);
                        } catch (Exception e) {
                            // Any failure, including an index i outside channels, is printed and
                            // the click is dropped.
                            e.printStackTrace();
                        }
                    }
                }
                return;
            case 4:
                // Recall rows hand their position straight to the activity.
                modernTvActivity.playRecallChannel(i);
                return;
            default:
                // In category reorder mode a click is passed to the reorder logic and nothing else
                // happens.
                if (modernTvActivity.categoryGrid.reArrangeMode) {
                    modernTvActivity.onCategoryReorderClick();
                    return;
                }
                try {
                    // A category whose name starts with "+", such as "+ Add", turns category
                    // actions off; any other name turns them on.
                    modernTvActivity.channelsFocused = false;
                    TextView textView = (TextView) view.findViewById(R.id.cat_name);
                    if (textView != null) {
                        String trim = textView.getText().toString();
                        modernTvActivity.selectedCategory = trim;
                        if (trim.startsWith("+")) {
                            modernTvActivity.setCategoryActionsEnabled(false);
                        } else {
                            modernTvActivity.setCategoryActionsEnabled(true);
                        }
                    }
                    // Channels are loaded for the new category before focus moves to the channel
                    // list.
                    modernTvActivity.loadChannels(false);
                    modernTvActivity.focusChannelList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    @Override
    public final void onItemFocusChange(int i, View view, boolean z) {
        XModernTvActivity modernTvActivity = activity;
        switch (type) {
            case 2:
                // Only gaining focus updates focusedChannelIndex and focusedChannel; losing focus
                // just restyles the row.
                if (z) {
                    try {
                        modernTvActivity.focusedChannelIndex = i;
                        Channel channel = (Channel) modernTvActivity.channels.get(i);
                        modernTvActivity.focusedChannel = channel;
                        if (channel != null) {
                            channel.archive.equals("0");
                            modernTvActivity.updateChannelInfo();
                        }
                        // The preview logic is skipped until firstDelayPassed is set.
                        if (modernTvActivity.firstDelayPassed) {
                            if (modernTvActivity.epgEnabled) {
                                // While the preview overlay is already visible, only
                                // previewRequestedAt is refreshed and no second runnable is
                                // posted.
                                if (modernTvActivity.previewOverlay.getVisibility() == View.VISIBLE) {
                                    modernTvActivity.previewRequestedAt = SystemClock.uptimeMillis();
                                } else {
                                    // Otherwise previewHandled is cleared and previewRunnable is
                                    // posted after 50 ms on a Handler tied to the calling thread's
                                    // looper. The request is timestamped, the overlay and EPG
                                    // content are shown, and a 100 ms fade is played on the
                                    // loading view.
                                    modernTvActivity.previewHandled = false;
                                    new Handler().postDelayed(modernTvActivity.previewRunnable, 50L);
                                    modernTvActivity.previewRequestedAt = SystemClock.uptimeMillis();
                                    modernTvActivity.previewOverlay.setVisibility(View.VISIBLE);
                                    modernTvActivity.epgPanel.setVisibility(View.VISIBLE);
                                    modernTvActivity.epgLoadingView.setVisibility(View.GONE);
                                    modernTvActivity.epgContentView.setVisibility(View.VISIBLE);
                                    YoYo.with(Techniques.FadeOut).duration(100L).repeat(0).playOn(modernTvActivity.epgLoadingView);
                                }
                            } else {
                                // With EPG off, the panel, its loading view and its content are
                                // all hidden.
                                modernTvActivity.epgPanel.setVisibility(View.GONE);
                                modernTvActivity.epgLoadingView.setVisibility(View.GONE);
                                modernTvActivity.epgContentView.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Styling runs on both gaining and losing focus, separately from the preview try
                // above.
                if (modernTvActivity.highlightChannels) {
                    if (z) {
                        // Gaining focus shows the info icon, backdrop and selection image and sets
                        // both labels to bold white.
                        TextView textView2 = (TextView) view.findViewById(R.id.chan_number);
                        TextView textView = (TextView) view.findViewById(R.id.chan_name);
                        ImageView imageView = (ImageView) view.findViewById(R.id.info_icon);
                        ImageView imageView2 = (ImageView) view.findViewById(R.id.modern_live_chan_back_iv);
                        // channelSelectionView is overwritten on every focus change, so it ends up
                        // pointing at the row that changed last.
                        modernTvActivity.channelSelectionView = (ImageView) view.findViewById(R.id.modern_live_chan_sel_iv);
                        imageView.setVisibility(View.VISIBLE);
                        imageView2.setVisibility(View.VISIBLE);
                        modernTvActivity.channelSelectionView.setVisibility(View.VISIBLE);
                        textView2.setTextColor(ColorResolver.getColor(modernTvActivity, R.color.white));
                        textView.setTextColor(ColorResolver.getColor(modernTvActivity, R.color.white));
                        textView2.setTypeface(Typeface.DEFAULT_BOLD);
                        textView.setTypeface(Typeface.DEFAULT_BOLD);
                        textView.setSelected(true);
                    } else {
                        // Losing focus hides the same images and returns both labels to the
                        // non-selected color and the default typeface.
                        TextView textView2 = (TextView) view.findViewById(R.id.chan_number);
                        TextView textView = (TextView) view.findViewById(R.id.chan_name);
                        ImageView imageView = (ImageView) view.findViewById(R.id.info_icon);
                        ImageView imageView2 = (ImageView) view.findViewById(R.id.modern_live_chan_back_iv);
                        modernTvActivity.channelSelectionView = (ImageView) view.findViewById(R.id.modern_live_chan_sel_iv);
                        imageView.setVisibility(View.GONE);
                        imageView2.setVisibility(View.GONE);
                        modernTvActivity.channelSelectionView.setVisibility(View.GONE);
                        textView2.setTextColor(ColorResolver.getColor(modernTvActivity, R.color.modernLiveNonSelColor));
                        textView.setTextColor(ColorResolver.getColor(modernTvActivity, R.color.modernLiveNonSelColor));
                        textView2.setTypeface(Typeface.DEFAULT);
                        textView.setTypeface(Typeface.DEFAULT);
                        textView.setSelected(false);
                    }
                }
                return;
            default:
                // In category edit mode focus changes are ignored, including styling.
                if (modernTvActivity.categoryEditMode) {
                    return;
                }
                // With category preview on, focus selects the category like a click but loads no
                // channels.
                if (z && modernTvActivity.categoryPreviewEnabled) {
                    try {
                        TextView textView = (TextView) view.findViewById(R.id.cat_name);
                        if (textView != null) {
                            String trim = textView.getText().toString();
                            modernTvActivity.selectedCategory = trim;
                            if (trim.startsWith("+")) {
                                modernTvActivity.setCategoryActionsEnabled(false);
                            } else {
                                modernTvActivity.setCategoryActionsEnabled(true);
                            }
                        }
                        modernTvActivity.categoryFocused = true;
                        modernTvActivity.channelsFocused = false;
                        // The overlay runnable is posted after 100 ms only when the overlay is
                        // hidden; otherwise only the timestamp moves.
                        if (modernTvActivity.categoryOverlay.getVisibility() == View.VISIBLE) {
                            modernTvActivity.categoryOverlayShownAt = SystemClock.uptimeMillis();
                        } else {
                            modernTvActivity.categoryOverlayHidden = false;
                            new Handler().postDelayed(modernTvActivity.categoryOverlayRunnable, 100L);
                            modernTvActivity.categoryOverlayShownAt = SystemClock.uptimeMillis();
                            modernTvActivity.categoryOverlay.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Gaining focus on a category hides the EPG panel and empties epgCache before the
                // row is restyled.
                if (z) {
                    modernTvActivity.epgPanel.setVisibility(View.GONE);
                    modernTvActivity.epgCache.clear();
                    ImageView imageView = (ImageView) view.findViewById(R.id.cat_fav_logo);
                    ImageView imageView2 = (ImageView) view.findViewById(R.id.modern_live_cat_back_iv);
                    ImageView imageView3 = (ImageView) view.findViewById(R.id.modern_live_cat_sel_iv);
                    TextView textView2 = (TextView) view.findViewById(R.id.cat_name);
                    TextView textView3 = (TextView) view.findViewById(R.id.cat_items_count);
                    imageView2.setVisibility(View.VISIBLE);
                    imageView3.setVisibility(View.VISIBLE);
                    textView2.setTextColor(ColorResolver.getColor(modernTvActivity, R.color.white));
                    textView3.setTextColor(ColorResolver.getColor(modernTvActivity, R.color.white));
                    textView2.setTypeface(Typeface.DEFAULT_BOLD);
                    textView2.setSelected(true);
                    // The focused star is loaded only for the row named after the my_collection
                    // string; other rows return with cat_fav_logo untouched.
                    if (!textView2.getText().toString().equals(modernTvActivity.getResources().getString(R.string.my_collection))) {
                        return;
                    }
                    // Glide's retriever yields a request manager bound to this activity, which
                    // loads the drawable into the row's logo.
                    com.bumptech.glide.Glide.getRetriever(modernTvActivity).get(modernTvActivity).load(R.drawable.modern_focus_star).into(imageView);
                    return;
                }

                // Losing focus loads the non-focused star into cat_fav_logo for every row,
                // whatever its name.
                ImageView imageView4 = (ImageView) view.findViewById(R.id.cat_fav_logo);
                ImageView imageView5 = (ImageView) view.findViewById(R.id.modern_live_cat_back_iv);
                ImageView imageView6 = (ImageView) view.findViewById(R.id.modern_live_cat_sel_iv);
                TextView textView4 = (TextView) view.findViewById(R.id.cat_name);
                TextView textView5 = (TextView) view.findViewById(R.id.cat_items_count);
                imageView5.setVisibility(View.GONE);
                imageView6.setVisibility(View.GONE);
                textView4.setTextColor(ColorResolver.getColor(modernTvActivity, R.color.modernLiveNonSelColor));
                textView5.setTextColor(ColorResolver.getColor(modernTvActivity, R.color.modernLiveNonSelColor));
                textView4.setTypeface(Typeface.DEFAULT);
                textView4.setSelected(false);
                com.bumptech.glide.Glide.getRetriever(modernTvActivity).get(modernTvActivity).load(R.drawable.modern_nonfocus_star).into(imageView4);
                return;
        }
    }
}
