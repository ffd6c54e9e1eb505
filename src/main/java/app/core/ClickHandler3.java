/*
 * Handles clicks for many screens from one View.OnClickListener, choosing a behaviour by the
 * integer action id fixed at construction and casting the two untyped references, target and
 * payload, to whatever that case expects. Most cases read a view holder's adapter position, drop
 * the click when it is -1, and forward the position to a listener or activity held by the holder's
 * adapter. The player-settings cases work in stages: they update the shared
 * SubtitleSettingsHolder, apply the change to the player or view, persist it in SharedPreferences,
 * and refresh the list so every row redraws its selection. They then copy the new position into
 * whichever player activity playerName names. Other cases resume playback from a dialog, toggle
 * smart grouping, or expand a movie section, and most exceptions are caught and printed rather
 * than propagated.
 */
package app.core;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.polyak.iconswitch.IconSwitch;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jalvorio.modernz.CatchupNewPlayerActivity;
import com.jalvorio.modernz.ExoM3uMoviesPlayerActivity;
import com.jalvorio.modernz.ExoMoviesPlayerActivity;
import com.jalvorio.modernz.ExoNewMoviesPlayerActivity;
import com.jalvorio.modernz.ExoTvSeriesPlayerActivity;
import com.jalvorio.modernz.ExoVivaMoviesPlayerActivity;
import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.XModernM3uTvActivity;
import com.jalvorio.modernz.XModernTvActivity;

import java.util.Vector;

/**
 * One instance serves one action. Because every field is final, a different action or target needs
 * a new listener. The types behind target and payload are checked only when a click arrives. A
 * mismatched type throws ClassCastException, which is caught and printed in cases wrapped in try
 * but escapes onClick in cases 0, 1, 2, 3, 9, 10, 13 and the default branch.
 */
public final class ClickHandler3 implements View.OnClickListener {
    /**
     * Selects the switch case in onClick. Values 0 through 28 have their own case, and any other
     * value falls to the default branch, which treats target as a MovieCardHolder.
     */
    public final int actionId;
    /**
     * The object the action works on: a view holder, a fragment, a PlayerStateHandler, or the
     * FadeTarget given to the second constructor.
     */
    public final Object target;
    /**
     * Extra argument read by cases 0, 1, 2, 12 and 22 to 28, as an ActionMode2, MenuItemData,
     * SwipeViewHolder, Dialog or SharedPreferences.Editor. All other cases ignore it.
     */
    public final Object payload;

    /**
     * Stores the three values without checking them against each other. Whether target and payload
     * suit actionId is discovered only when onClick casts them.
     */
    public ClickHandler3(int actionId, Object target, Object payload) {
        this.actionId = actionId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        Object payload = this.payload;
        Object target = this.target;
        // Each case ends in its own return, so no case falls through into the next one.
        switch (actionId) {
            // The payload is finished directly with no guard, so a payload of another type makes
            // onClick throw.
            case 0:
                ((ActionMode2) payload).finish();
                return;
            case 1:
                // Forwards the stored menu item to the window callback under feature id 0. It does
                // so only when a callback exists and callbackEnabled is set; otherwise the click
                // does nothing.
                FadeTarget fade = (FadeTarget) target;
                Window.Callback callback = fade.windowCallback;
                if (callback != null && fade.callbackEnabled) {
                    callback.onMenuItemSelected(0, (MenuItemData) payload);
                    return;
                }
                return;
            case 2:
                // The row view carried by the payload is looked up in the presenter's grid to find
                // the holder now bound to it. The listener then receives the payload's own
                // viewHolder, the item from that looked-up holder, and the presenter's listHolder
                // cast to ItemEvent.
                RecyclerHolder recyclerHolder = (RecyclerHolder) target;
                SwipeViewHolder swipeViewHolder = (SwipeViewHolder) recyclerHolder.presenter.gridView.getHolderForView(((SwipeViewHolder) payload).rowView);
                PopupPresenter popupPresenter = recyclerHolder.presenter;
                ResultListener2 onPlaylistDismissListener = popupPresenter.dismissListener;
                // The dismiss listener is optional, and without one the click has no effect.
                if (onPlaylistDismissListener != null) {
                    onPlaylistDismissListener.dispatch(((SwipeViewHolder) payload).viewHolder, swipeViewHolder.item, (ItemEvent) popupPresenter.listHolder);
                }
                return;
            case 3:
                // A holder reports -1 when it has no current adapter position, so the guard drops
                // such clicks instead of passing an invalid index to the adapter's listener.
                ListClickHolder listClickHolder = (ListClickHolder) target;
                if (listClickHolder.getAdapterPosition() != -1) {
                    listClickHolder.adapter.clickListener.onValueChanged(listClickHolder.getAdapterPosition());
                    return;
                }
                return;
            case 4:
                // Sends the clicked row's position to playRecallChannel on the adapter's callback.
                // That callback must be an XModernM3uTvActivity; any other type throws
                // ClassCastException, which is caught and printed here.
                try {
                    int e = ((HistoryChannelViewHolder) target).getAdapterPosition();
                    if (e != -1) {
                        ((XModernM3uTvActivity) ((HistoryChannelViewHolder) target).adapter.callback).playRecallChannel(e);
                        return;
                    }
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            case 5:
                try {
                    // Same flow as the M3U channel case, but the callback comes from the holder's
                    // owner and is cast to XModernTvActivity.
                    int e = ((ChannelHolder) target).getAdapterPosition();
                    if (e != -1) {
                        ((XModernTvActivity) ((ChannelHolder) target).owner.callback).playRecallChannel(e);
                    }
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            case 6:
                try {
                    // Passes the episode row's position to the adapter's listener. The try turns
                    // any failure, including a failed cast of target, into a printed stack trace.
                    int e = ((EpisodeViewHolder2) target).getAdapterPosition();
                    if (e != -1) {
                        ((EpisodeViewHolder2) target).adapter.listener.onIndexSelected(e);
                        return;
                    }
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            case 7:
                try {
                    // The adapter's controller must be a MenuController; the clicked position goes
                    // to its select method.
                    int e = ((SeriesHolder2) target).getAdapterPosition();
                    if (e != -1) {
                        ((MenuController) ((SeriesHolder2) target).adapter.controller).select(e);
                        return;
                    }
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            case 8:
                try {
                    // Forwards a valid position to the adapter's episodeListener.select.
                    int e = ((VivaListHolder) target).getAdapterPosition();
                    if (e != -1) {
                        ((VivaListHolder) target).adapter.episodeListener.select(e);
                        return;
                    }
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            case 9:
                // Unlike the neighbouring cases, this one has no try, so a target that is not an
                // EpisodeHolder throws out of onClick.
                EpisodeHolder episodeHolder = (EpisodeHolder) target;
                if (episodeHolder.getAdapterPosition() != -1) {
                    episodeHolder.adapter.listener.onItemSelected(episodeHolder.getAdapterPosition());
                    return;
                }
                return;
            case 10:
                // Group rows follow the same guard-and-forward pattern as episode rows, again
                // without a try.
                GroupHolder groupHolder = (GroupHolder) target;
                if (groupHolder.getAdapterPosition() != -1) {
                    groupHolder.adapter.listener.onItemSelected(groupHolder.getAdapterPosition());
                    return;
                }
                return;
            case 11:
                try {
                    // Catch-up rows hand their position to the adapter's onItemClick when it is
                    // not -1.
                    int e = ((CatchupListHolder) target).getAdapterPosition();
                    if (e != -1) {
                        ((CatchupListHolder) target).adapter.listener.onItemClick(e);
                        return;
                    }
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            case 12:
                try {
                    // Removes the programme's row from the recent table, then resumes playback and
                    // dismisses the dialog. The delete runs only when ensureOpen returns true, but
                    // the playback steps run either way.
                    GroupTask dbHelper = ((CatchupNewPlayerActivity) ((PlayerStateHandler) target).activity).timingStore;
                    String name = ((CatchupNewPlayerActivity) ((PlayerStateHandler) target).activity).programName;
                    if (dbHelper.ensureOpen()) {
                        // Single quotes are doubled so the name stays inside the quoted SQL
                        // literal. For example, Bob's Show becomes Bob''s Show. A null programName
                        // throws here, and the catch then skips resuming playback and dismissing
                        // the dialog.
                        String escaped = name.replaceAll("'", "''");
                        dbHelper.database.execSQL("DELETE FROM recent WHERE NAME='" + escaped + "'");
                    }
                    ((CatchupNewPlayerActivity) ((PlayerStateHandler) target).activity).player.setPlaying(true);
                    ((CatchupNewPlayerActivity) ((PlayerStateHandler) target).activity).controlsLayout.setVisibility(View.GONE);
                    ((CatchupNewPlayerActivity) ((PlayerStateHandler) target).activity).playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    ((CatchupNewPlayerActivity) ((PlayerStateHandler) target).activity).showControls();
                    // The dialog is dismissed only if it is still showing, so an already-closed
                    // dialog is left alone.
                    if (((Dialog) payload).isShowing()) {
                        ((Dialog) payload).dismiss();
                        return;
                    }
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            case 13:
                // The options listener is optional. Unlike most cases, the position is not
                // checked, so -1 is passed through unchanged.
                OptionsViewHolder optionsViewHolder = (OptionsViewHolder) target;
                PositionListener optionsListener = optionsViewHolder.owner.host.options;
                if (optionsListener != null) {
                    optionsListener.onPositionChanged(optionsViewHolder.getAdapterPosition());
                    return;
                }
                return;
            // Audio track choice runs in three guarded stages. The first validates and records the
            // position. The second applies the track, persists the language, clears the other
            // rows' marks and refreshes the list. The third mirrors the position into the player
            // activity. A failure in stage one or two returns before the later stages, while
            // stage-three failures are swallowed silently.
            case 14:
                {
                    int e;
                    TrackOption option;
                    TrackGroup2 groups;
                    try {
                        e = ((TrackViewHolder5) target).getAdapterPosition();
                        // The null test comes before isEmpty through short-circuit evaluation, so
                        // a missing list returns quietly. A position of -1 also returns before
                        // anything changes.
                        if (((TrackViewHolder5) target).adapter.settings.audioTracks == null || ((TrackViewHolder5) target).adapter.settings.audioTracks.isEmpty() || e == -1) {
                            return;
                        }
                        ((TrackViewHolder5) target).adapter.settings.audioTrackPosition = e;
                        String defaultValue = AppConstants.defaultValue;
                        option = (TrackOption) ((TrackViewHolder5) target).adapter.settings.audioTracks.get(e);
                        groups = option.trackGroups;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return;
                    }
                    int groupIndex = option.groupIndex;
                    try {
                        // A null groups list, or a null group at groupIndex, clears the selection
                        // by passing -1, null and -1. Otherwise the option's own coordinates are
                        // applied: for example, groupIndex 2 and trackIndex 0 call
                        // applyTrackSelection(settings, 2, groups, 0).
                        TrackGroup group = (groups == null) ? null : groups.get(groupIndex);
                        if (group == null) {
                            SubtitleSettingsHolder.applyTrackSelection(((TrackViewHolder5) target).adapter.settings, -1, null, -1);
                        } else {
                            SubtitleSettingsHolder.applyTrackSelection(((TrackViewHolder5) target).adapter.settings, groupIndex, option.trackGroups, option.trackIndex);
                            String language = group.formats[0].language;
                        }
                        // Marks the chosen option with its own list position, which the loop below
                        // leaves untouched.
                        option.selectedIndex = e;
                        // Stores, under selectedTrackLanguage, the value that settings.prefs holds
                        // for the option's languageKey. When that key has no entry, the key itself
                        // is stored; for example, a languageKey of en with no entry saves en.
                        SharedPreferences.Editor edit = ((TrackViewHolder5) target).adapter.settings.context.getSharedPreferences("AudioTrackPref", Context.MODE_PRIVATE).edit();
                        String languageKey = option.languageKey;
                        edit.putString("selectedTrackLanguage", (((TrackViewHolder5) target).adapter.settings.prefs.getString(languageKey, languageKey)));
                        edit.apply();
                        // Resets selectedIndex to -1 on every option except the clicked one. With
                        // three options and a click on row 1, options 0 and 2 become -1 and option
                        // 1 keeps 1.
                        for (int i = 0; i < ((TrackViewHolder5) target).adapter.settings.audioTracks.size(); i++) {
                            TrackOption other = (TrackOption) ((TrackViewHolder5) target).adapter.settings.audioTracks.get(i);
                            if (i != e) {
                                other.selectedIndex = -1;
                            }
                        }
                        // Refreshes the whole range rather than one row, so the row that was
                        // previously marked also rebinds and drops its highlight.
                        if (((TrackViewHolder5) target).adapter.settings.audioAdapter != null && ((TrackViewHolder5) target).adapter.settings.audioTracks != null && !((TrackViewHolder5) target).adapter.settings.audioTracks.isEmpty()) {
                            ((TrackViewHolder5) target).adapter.settings.audioAdapter.notifyItemRangeChanged(0, ((TrackViewHolder5) target).adapter.settings.audioTracks.size());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return;
                    }
                    try {
                        SubtitleSettingsHolder settings = ((TrackViewHolder5) target).adapter.settings;
                        // playerName is compared against activity class names, and only the
                        // matching branch copies the position. The cast happens before the null
                        // test, so a context of another class throws. That exception, like a null
                        // playerName, lands in the empty catch and is ignored.
                        if (settings.playerName.equals("ExoNewMoviesPlayerActivity")) {
                            if ((ExoNewMoviesPlayerActivity) settings.context != null) {
                                ((ExoNewMoviesPlayerActivity) settings.context).selectedAudioTrack = settings.audioTrackPosition;
                            }
                        } else if (settings.playerName.equals("ExoM3uMoviesPlayerActivity")) {
                            if ((ExoM3uMoviesPlayerActivity) settings.context != null) {
                                ((ExoM3uMoviesPlayerActivity) settings.context).audioTrackPosition = settings.audioTrackPosition;
                            }
                        } else if (settings.playerName.equals("ExoTvSeriesPlayerActivity")) {
                            if ((ExoTvSeriesPlayerActivity) settings.context != null) {
                                ((ExoTvSeriesPlayerActivity) settings.context).savedAudioTrack = settings.audioTrackPosition;
                            }
                        } else if (settings.playerName.equals("ExoVivaMoviesPlayerActivity")) {
                            if ((ExoVivaMoviesPlayerActivity) settings.context != null) {
                                ((ExoVivaMoviesPlayerActivity) settings.context).audioTrackIndex = settings.audioTrackPosition;
                            }
                        } else if (settings.playerName.equals("CatchupNewPlayerActivity")
                                && (CatchupNewPlayerActivity) settings.context != null) {
                            ((CatchupNewPlayerActivity) settings.context).audioTrackIndex = settings.audioTrackPosition;
                        }
                    } catch (Exception ex) {}
                    return;
                }
            // Records the jump interval row without a -1 check and persists it as
            // Jump_Interval_Position in settings.prefs. This happens before the list refresh and
            // before the value is copied into the player activity.
            case 15:
                try {
                    SubtitleSettingsHolder settings = ((ChannelViewHolder3) target).adapter.settings;
                    settings.jumpIntervalPosition = ((ChannelViewHolder3) target).getAdapterPosition();
                    SharedPreferences.Editor edit = settings.prefs.edit();
                    edit.putInt("Jump_Interval_Position", settings.jumpIntervalPosition);
                    edit.apply();
                    // The adapter's items must be an int array; its length gives the refresh
                    // range. Another type throws ClassCastException, which skips the mirroring
                    // stage.
                    if (settings.jumpIntervalAdapter != null && ((int[]) ((ChannelViewHolder3) target).adapter.items) != null) {
                        settings.jumpIntervalAdapter.notifyItemRangeChanged(0, ((int[]) ((ChannelViewHolder3) target).adapter.items).length);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                try {
                    SubtitleSettingsHolder settings = ((ChannelViewHolder3) target).adapter.settings;
                    // Each player activity keeps the jump interval in a differently named field,
                    // so each branch writes its own.
                    if (settings.playerName.equals("ExoNewMoviesPlayerActivity")) {
                        if ((ExoNewMoviesPlayerActivity) settings.context != null) {
                            ((ExoNewMoviesPlayerActivity) settings.context).selectedJumpIntervalPosition = settings.jumpIntervalPosition;
                        }
                    } else if (settings.playerName.equals("ExoM3uMoviesPlayerActivity")) {
                        if ((ExoM3uMoviesPlayerActivity) settings.context != null) {
                            ((ExoM3uMoviesPlayerActivity) settings.context).jumpInterval = settings.jumpIntervalPosition;
                        }
                    } else if (settings.playerName.equals("ExoTvSeriesPlayerActivity")) {
                        if ((ExoTvSeriesPlayerActivity) settings.context != null) {
                            ((ExoTvSeriesPlayerActivity) settings.context).jumpIntervalPosition = settings.jumpIntervalPosition;
                        }
                    } else if (settings.playerName.equals("ExoVivaMoviesPlayerActivity")) {
                        if ((ExoVivaMoviesPlayerActivity) settings.context != null) {
                            ((ExoVivaMoviesPlayerActivity) settings.context).jumpIntervalPosition = settings.jumpIntervalPosition;
                        }
                    } else if (settings.playerName.equals("CatchupNewPlayerActivity")
                            && (CatchupNewPlayerActivity) settings.context != null) {
                        ((CatchupNewPlayerActivity) settings.context).jumpIntervalPosition = settings.jumpIntervalPosition;
                    }
                } catch (Exception ex) {}
                return;
            // The speed list's items are numeric strings indexed by the clicked row. For example,
            // with items 0.5, 1.0 and 1.5, a click on row 2 sets speed 1.5. speedPosition is
            // assigned before parsing, so a parse or index failure leaves it changed while the
            // player and activity keep the old speed. Speed is not written to SharedPreferences
            // here.
            case 16:
                try {
                    SubtitleSettingsHolder settings = ((TrackViewHolder) target).presenter.settings;
                    settings.speedPosition = ((TrackViewHolder) target).getAdapterPosition();
                    ScreenPlayer player = settings.player;
                    float parseFloat = Float.parseFloat(((String[]) ((TrackViewHolder) target).presenter.items)[settings.speedPosition]);
                    PlaybackParameters2 current = player.getPlaybackParameters();
                    // A new parameters object is built carrying the current pitch, so only the
                    // speed changes.
                    player.setPlaybackParameters(new PlaybackParameters2(parseFloat, current.pitch));
                    if (settings.speedAdapter != null && ((String[]) ((TrackViewHolder) target).presenter.items) != null) {
                        settings.speedAdapter.notifyItemRangeChanged(0, ((String[]) ((TrackViewHolder) target).presenter.items).length);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                try {
                    SubtitleSettingsHolder settings = ((TrackViewHolder) target).presenter.settings;
                    // Copies the speed row into the player activity named by playerName. Every
                    // activity uses a field called speedPosition.
                    if (settings.playerName.equals("ExoNewMoviesPlayerActivity")) {
                        if ((ExoNewMoviesPlayerActivity) settings.context != null) {
                            ((ExoNewMoviesPlayerActivity) settings.context).speedPosition = settings.speedPosition;
                        }
                    } else if (settings.playerName.equals("ExoM3uMoviesPlayerActivity")) {
                        if ((ExoM3uMoviesPlayerActivity) settings.context != null) {
                            ((ExoM3uMoviesPlayerActivity) settings.context).speedPosition = settings.speedPosition;
                        }
                    } else if (settings.playerName.equals("ExoTvSeriesPlayerActivity")) {
                        if ((ExoTvSeriesPlayerActivity) settings.context != null) {
                            ((ExoTvSeriesPlayerActivity) settings.context).speedPosition = settings.speedPosition;
                        }
                    } else if (settings.playerName.equals("ExoVivaMoviesPlayerActivity")) {
                        if ((ExoVivaMoviesPlayerActivity) settings.context != null) {
                            ((ExoVivaMoviesPlayerActivity) settings.context).speedPosition = settings.speedPosition;
                        }
                    } else if (settings.playerName.equals("CatchupNewPlayerActivity")
                            && (CatchupNewPlayerActivity) settings.context != null) {
                        ((CatchupNewPlayerActivity) settings.context).speedPosition = settings.speedPosition;
                    }
                } catch (Exception ex) {}
                return;
            // Screen size choice validates the row, rebuilds the pointer list, sets the player
            // view's resize mode, persists the mode's display name, refreshes the list, and then
            // mirrors the row into the activity. For example, with five modes and a click on row
            // 3, the list is rebuilt with five fresh pointers, pointer 3 gets current 3, the mode
            // becomes FILL, and Fill The Screen is saved.
            case 17:
                try {
                    int position = ((TrackViewHolder2) target).getAdapterPosition();
                    if (position == -1) {
                        return;
                    }
                    ((TrackViewHolder2) target).adapter.settings.screenSizePosition = position;
                    SubtitleSettingsHolder dialogs = ((TrackViewHolder2) target).adapter.settings;
                    try {
                        // Rebuilds screenSizeItems from screenSizeModes on every click, wrapping
                        // each mode in a new IndexPointer. The inner try lets the click continue
                        // even if the rebuild fails partway.
                        dialogs.screenSizeItems.clear();
                        for (int i = 0; i < dialogs.screenSizeModes.size(); i++) {
                            dialogs.screenSizeItems.add(new IndexPointer(((Integer) dialogs.screenSizeModes.get(i)).intValue()));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    ((IndexPointer) ((TrackViewHolder2) target).adapter.settings.screenSizeItems.get(position)).current = position;
                    // Rows 0 to 4 map to the five AspectRatioFrameLayout resize modes in this
                    // order. A row past 4 leaves the player view's mode as it was and saves
                    // sizeName as initialised.
                    String sizeName = "";
                    if (position == 0) {
                        ((TrackViewHolder2) target).adapter.settings.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                        sizeName = "Fit To Screen";
                    } else if (position == 1) {
                        ((TrackViewHolder2) target).adapter.settings.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                        sizeName = "Fixed Width";
                    } else if (position == 2) {
                        ((TrackViewHolder2) target).adapter.settings.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                        sizeName = "Fixed Height";
                    } else if (position == 3) {
                        ((TrackViewHolder2) target).adapter.settings.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                        sizeName = "Fill The Screen";
                    } else if (position == 4) {
                        ((TrackViewHolder2) target).adapter.settings.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                        sizeName = "Zoom The Screen";
                    }
                    // The display text is persisted rather than the row index, in the
                    // ScreenSizesPref file.
                    SharedPreferences.Editor edit = ((TrackViewHolder2) target).adapter.settings.context.getSharedPreferences("ScreenSizesPref", Context.MODE_PRIVATE).edit();
                    edit.putString("selectedScreenSize", sizeName);
                    edit.apply();
                    if (((TrackViewHolder2) target).adapter.settings.screenSizeAdapter != null && ((TrackViewHolder2) target).adapter.settings.screenSizeItems != null && !((TrackViewHolder2) target).adapter.settings.screenSizeItems.isEmpty()) {
                        ((TrackViewHolder2) target).adapter.settings.screenSizeAdapter.notifyItemRangeChanged(0, ((TrackViewHolder2) target).adapter.settings.screenSizeItems.size());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                try {
                    SubtitleSettingsHolder settings = ((TrackViewHolder2) target).adapter.settings;
                    // Mirrors the screen size row into the activity's own field for the player
                    // named by playerName.
                    if (settings.playerName.equals("ExoNewMoviesPlayerActivity")) {
                        if ((ExoNewMoviesPlayerActivity) settings.context != null) {
                            ((ExoNewMoviesPlayerActivity) settings.context).selectedScreenSize = settings.screenSizePosition;
                        }
                    } else if (settings.playerName.equals("ExoM3uMoviesPlayerActivity")) {
                        if ((ExoM3uMoviesPlayerActivity) settings.context != null) {
                            ((ExoM3uMoviesPlayerActivity) settings.context).screenSizeIndex = settings.screenSizePosition;
                        }
                    } else if (settings.playerName.equals("ExoTvSeriesPlayerActivity")) {
                        if ((ExoTvSeriesPlayerActivity) settings.context != null) {
                            ((ExoTvSeriesPlayerActivity) settings.context).screenSizeIndex = settings.screenSizePosition;
                        }
                    } else if (settings.playerName.equals("ExoVivaMoviesPlayerActivity")) {
                        if ((ExoVivaMoviesPlayerActivity) settings.context != null) {
                            ((ExoVivaMoviesPlayerActivity) settings.context).screenSizeIndex = settings.screenSizePosition;
                        }
                    } else if (settings.playerName.equals("CatchupNewPlayerActivity")
                            && (CatchupNewPlayerActivity) settings.context != null) {
                        ((CatchupNewPlayerActivity) settings.context).screenSizeIndex = settings.screenSizePosition;
                    }
                } catch (Exception ex) {}
                return;
            // The clicked row's Integer item becomes the subtitle edge type. There is no -1 check,
            // so an unbound row throws from get and is caught.
            case 18:
                try {
                    int e = ((TrackViewHolder3) target).getAdapterPosition();
                    int intValue = ((Integer) ((TrackViewHolder3) target).adapter.items.get(e)).intValue();
                    // Rebuilds the caption style from the four colours saved in SubtitleColors
                    // plus the new edge type, so colours chosen earlier are kept. A stored colour
                    // that Color.parseColor rejects throws before anything is saved.
                    SharedPreferences sharedPreferences = ((TrackViewHolder3) target).adapter.owner.context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
                    ((TrackViewHolder3) target).adapter.owner.subtitleView.setStyle(new CaptionStyle(Color.parseColor(sharedPreferences.getString("forgroundColor", "#FCE4EC")), Color.parseColor(sharedPreferences.getString("backgroundColor", "#00000000")), Color.parseColor(sharedPreferences.getString("windowColor", "#00000000")), intValue, Color.parseColor(sharedPreferences.getString("edgeColor", "#FCE4EC")), null));
                    ((TrackViewHolder3) target).adapter.owner.subtitleView.invalidate();
                    // Persists the edge type only after the style is applied, so a failed style
                    // leaves the stored value unchanged.
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putInt("edgeType", intValue);
                    edit.apply();
                    // The refresh is skipped when there is no edge type adapter or no items, and
                    // the method simply returns.
                    if (((TrackViewHolder3) target).adapter.owner.edgeTypeAdapter == null || ((TrackViewHolder3) target).adapter.items == null || ((TrackViewHolder3) target).adapter.items.isEmpty()) {
                        return;
                    }
                    ((TrackViewHolder3) target).adapter.owner.edgeTypeAdapter.notifyItemRangeChanged(0, ((TrackViewHolder3) target).adapter.items.size());
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            // Maps the row's item value to a fractional subtitle size and saves that value as
            // fontSize: 0 gives 0.0533, 1 gives 0.06, 2 gives 0.07, 3 gives 0.08 and 4 gives 0.09.
            // Any other value changes and stores nothing, but the list is still refreshed.
            case 19:
                try {
                    int e = ((TrackViewHolder4) target).getAdapterPosition();
                    int fontSize = ((Integer) ((TrackViewHolder4) target).adapter.items.get(e)).intValue();
                    SharedPreferences sharedPreferences = ((TrackViewHolder4) target).adapter.owner.context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE);
                    if (fontSize == 0) {
                        ((TrackViewHolder4) target).adapter.owner.subtitleView.setFractionalTextSize(0.0533f);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putInt("fontSize", 0);
                        edit.apply();
                    } else if (fontSize == 1) {
                        ((TrackViewHolder4) target).adapter.owner.subtitleView.setFractionalTextSize(0.06f);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putInt("fontSize", 1);
                        edit.apply();
                    } else if (fontSize == 2) {
                        ((TrackViewHolder4) target).adapter.owner.subtitleView.setFractionalTextSize(0.07f);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putInt("fontSize", 2);
                        edit.apply();
                    } else if (fontSize == 3) {
                        ((TrackViewHolder4) target).adapter.owner.subtitleView.setFractionalTextSize(0.08f);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putInt("fontSize", 3);
                        edit.apply();
                    } else if (fontSize == 4) {
                        ((TrackViewHolder4) target).adapter.owner.subtitleView.setFractionalTextSize(0.09f);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putInt("fontSize", 4);
                        edit.apply();
                    }
                    // Refreshes the font size list only when its adapter exists and has items.
                    if (((TrackViewHolder4) target).adapter.owner.fontSizeAdapter == null || ((TrackViewHolder4) target).adapter.items == null || ((TrackViewHolder4) target).adapter.items.isEmpty()) {
                        return;
                    }
                    ((TrackViewHolder4) target).adapter.owner.fontSizeAdapter.notifyItemRangeChanged(0, ((TrackViewHolder4) target).adapter.items.size());
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            // Uses getPosition rather than getAdapterPosition. Rows 0, 1, 2 and 5 open the colour
            // list for foreground, background, window and edge colour, row 3 opens font sizes, row
            // 4 opens edge types, row 6 restores defaults, and any other row does nothing.
            case 20:
                try {
                    int d = ((TitleViewHolder) target).getPosition();
                    if (d == -1) {
                        return;
                    }
                    if (d == 0) {
                        ((TitleViewHolder) target).callback.settings.styleHeader.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.mainHeader.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.colorHeader.setVisibility(View.VISIBLE);
                        ((TitleViewHolder) target).callback.settings.trackPanel.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.styleOptionList.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.speedPanel.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.jumpPanel.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.screenPanel.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.audioPanel.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.colorList.setVisibility(View.VISIBLE);
                        ((TitleViewHolder) target).callback.settings.colorList.setAdapter(null);
                        // The foreground colour branch hides the other panels, shows the colour
                        // header and list, and replaces the list adapter. Clearing the adapter
                        // first makes the list drop the previous colour set before the new one is
                        // attached.
                        SubtitleSettingsHolder dialog = ((TitleViewHolder) target).callback.settings;
                        Context context = ((TitleViewHolder) target).callback.settings.context;
                        String[] colorNames = ((TitleViewHolder) target).callback.settings.colors;
                        // The flag string passed to the adapter differs per colour branch. The
                        // stored colour is read with the same default used by the edge type case,
                        // so the list's preselection and the applied style start from one value.
                        SubtitleColorAdapter subtitleColorAdapter = new SubtitleColorAdapter(context, colorNames, "isForeGroundColor");
                        ((TitleViewHolder) target).callback.settings.colorList.setAdapter(subtitleColorAdapter);
                        ((TitleViewHolder) target).callback.settings.colorList.setSelection(0);
                        ((TitleViewHolder) target).callback.settings.colorList.requestFocus();
                        // If the saved colour cannot be selected, the inner catch leaves the list
                        // on row 0. The item click listener is still installed after it.
                        try {
                            String string = ((TitleViewHolder) target).callback.settings.context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE).getString("forgroundColor", "#FCE4EC");
                            SubtitleSettingsHolder.selectColor(dialog, string, ((TitleViewHolder) target).callback.settings.colorList);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        ((TitleViewHolder) target).callback.settings.colorList.setOnItemClickListener(new SubtitleColorListener(this, subtitleColorAdapter, 0));
                        return;
                    } else if (d == 1) {
                        ((TitleViewHolder) target).callback.settings.styleHeader.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.mainHeader.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.colorHeader.setVisibility(View.VISIBLE);
                        ((TitleViewHolder) target).callback.settings.trackPanel.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.styleOptionList.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.speedPanel.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.jumpPanel.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.screenPanel.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.audioPanel.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.colorList.setVisibility(View.VISIBLE);
                        ((TitleViewHolder) target).callback.settings.colorList.setAdapter(null);
                        // The background colour list is built the same way, with its own flag and
                        // a stored default of #00000000.
                        SubtitleSettingsHolder dialog = ((TitleViewHolder) target).callback.settings;
                        Context context = ((TitleViewHolder) target).callback.settings.context;
                        String[] colorNames = ((TitleViewHolder) target).callback.settings.colors;
                        SubtitleColorAdapter subtitleColorAdapter = new SubtitleColorAdapter(context, colorNames, "isBackGroundColor");
                        ((TitleViewHolder) target).callback.settings.colorList.setAdapter(subtitleColorAdapter);
                        ((TitleViewHolder) target).callback.settings.colorList.setSelection(0);
                        ((TitleViewHolder) target).callback.settings.colorList.requestFocus();
                        try {
                            String string = ((TitleViewHolder) target).callback.settings.context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE).getString("backgroundColor", "#00000000");
                            SubtitleSettingsHolder.selectColor(dialog, string, ((TitleViewHolder) target).callback.settings.colorList);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        ((TitleViewHolder) target).callback.settings.colorList.setOnItemClickListener(new SubtitleColorListener(this, subtitleColorAdapter, 1));
                        return;
                    } else if (d == 2) {
                        ((TitleViewHolder) target).callback.settings.styleHeader.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.mainHeader.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.colorHeader.setVisibility(View.VISIBLE);
                        ((TitleViewHolder) target).callback.settings.trackPanel.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.styleOptionList.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.speedPanel.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.jumpPanel.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.screenPanel.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.audioPanel.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.colorList.setVisibility(View.VISIBLE);
                        ((TitleViewHolder) target).callback.settings.colorList.setAdapter(null);
                        // The window colour list is built the same way, with its own flag and a
                        // stored default of #00000000.
                        SubtitleSettingsHolder dialog = ((TitleViewHolder) target).callback.settings;
                        Context context = ((TitleViewHolder) target).callback.settings.context;
                        String[] colorNames = ((TitleViewHolder) target).callback.settings.colors;
                        SubtitleColorAdapter subtitleColorAdapter = new SubtitleColorAdapter(context, colorNames, "isWindowColor");
                        ((TitleViewHolder) target).callback.settings.colorList.setAdapter(subtitleColorAdapter);
                        ((TitleViewHolder) target).callback.settings.colorList.setSelection(0);
                        ((TitleViewHolder) target).callback.settings.colorList.requestFocus();
                        try {
                            String string = ((TitleViewHolder) target).callback.settings.context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE).getString("windowColor", "#00000000");
                            SubtitleSettingsHolder.selectColor(dialog, string, ((TitleViewHolder) target).callback.settings.colorList);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        ((TitleViewHolder) target).callback.settings.colorList.setOnItemClickListener(new SubtitleColorListener(this, subtitleColorAdapter, 2));
                        return;
                    } else if (d == 3) {
                        ((TitleViewHolder) target).callback.settings.speedPanel.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.jumpPanel.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.screenPanel.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.audioPanel.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.colorList.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.styleHeader.setVisibility(View.VISIBLE);
                        ((TitleViewHolder) target).callback.settings.mainHeader.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.colorHeader.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.trackPanel.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.styleOptionList.setVisibility(View.VISIBLE);
                        // The raw Vector holds autoboxed Integers 0 to 4. These are the values the
                        // font size case casts back to Integer and maps to text sizes.
                        Vector vector = new Vector();
                        vector.add(0);
                        vector.add(1);
                        vector.add(2);
                        vector.add(3);
                        vector.add(4);
                        ((TitleViewHolder) target).callback.settings.styleOptionList.setAdapter(null);
                        SubtitleSettingsHolder dialog = ((TitleViewHolder) target).callback.settings;
                        // The new adapter is kept in settings.fontSizeAdapter so the font size
                        // case can refresh it. The third argument is 1 here and 0 for the edge
                        // type list.
                        dialog.fontSizeAdapter = new SubtitleStyleAdapter(((TitleViewHolder) target).callback.settings, vector, 1);
                        ((TitleViewHolder) target).callback.settings.styleOptionList.setAdapter(((TitleViewHolder) target).callback.settings.fontSizeAdapter);
                        ((TitleViewHolder) target).callback.settings.styleOptionList.requestFocus();
                        // Preselects the row matching the stored fontSize, which defaults to 0.
                        // Each value n from 0 to 4 selects row n, and any other stored value
                        // leaves the selection untouched.
                        int fontSize = ((TitleViewHolder) target).callback.settings.context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE).getInt("fontSize", 0);
                        if (fontSize == 0) {
                            ((TitleViewHolder) target).callback.settings.styleOptionList.setSelectedPosition(0);
                            return;
                        } else if (fontSize == 1) {
                            ((TitleViewHolder) target).callback.settings.styleOptionList.setSelectedPosition(1);
                            return;
                        } else if (fontSize == 2) {
                            ((TitleViewHolder) target).callback.settings.styleOptionList.setSelectedPosition(2);
                            return;
                        } else if (fontSize == 3) {
                            ((TitleViewHolder) target).callback.settings.styleOptionList.setSelectedPosition(3);
                            return;
                        } else if (fontSize == 4) {
                            ((TitleViewHolder) target).callback.settings.styleOptionList.setSelectedPosition(4);
                            return;
                        } else {
                            return;
                        }
                    } else if (d == 4) {
                        ((TitleViewHolder) target).callback.settings.speedPanel.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.jumpPanel.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.screenPanel.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.audioPanel.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.styleHeader.setVisibility(View.VISIBLE);
                        ((TitleViewHolder) target).callback.settings.mainHeader.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.colorHeader.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.trackPanel.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.styleOptionList.setVisibility(View.VISIBLE);
                        ((TitleViewHolder) target).callback.settings.colorList.setVisibility(View.GONE);
                        // The same five values serve as edge type items, matching what the edge
                        // type case reads.
                        Vector vector = new Vector();
                        vector.add(0);
                        vector.add(1);
                        vector.add(2);
                        vector.add(3);
                        vector.add(4);
                        ((TitleViewHolder) target).callback.settings.styleOptionList.setAdapter(null);
                        SubtitleSettingsHolder dialog = ((TitleViewHolder) target).callback.settings;
                        // Kept in settings.edgeTypeAdapter so the edge type case can refresh the
                        // list after a choice.
                        dialog.edgeTypeAdapter = new SubtitleStyleAdapter(((TitleViewHolder) target).callback.settings, vector, 0);
                        ((TitleViewHolder) target).callback.settings.styleOptionList.setAdapter(((TitleViewHolder) target).callback.settings.edgeTypeAdapter);
                        ((TitleViewHolder) target).callback.settings.styleOptionList.requestFocus();
                        // Preselects the stored edgeType, defaulting to row 0 when nothing has
                        // been saved.
                        int edgeType = ((TitleViewHolder) target).callback.settings.context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE).getInt("edgeType", 0);
                        if (edgeType == 0) {
                            ((TitleViewHolder) target).callback.settings.styleOptionList.setSelectedPosition(0);
                            return;
                        } else if (edgeType == 1) {
                            ((TitleViewHolder) target).callback.settings.styleOptionList.setSelectedPosition(1);
                            return;
                        } else if (edgeType == 2) {
                            ((TitleViewHolder) target).callback.settings.styleOptionList.setSelectedPosition(2);
                            return;
                        } else if (edgeType == 3) {
                            ((TitleViewHolder) target).callback.settings.styleOptionList.setSelectedPosition(3);
                            return;
                        } else if (edgeType == 4) {
                            ((TitleViewHolder) target).callback.settings.styleOptionList.setSelectedPosition(4);
                            return;
                        } else {
                            return;
                        }
                    } else if (d == 5) {
                        ((TitleViewHolder) target).callback.settings.styleHeader.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.mainHeader.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.colorHeader.setVisibility(View.VISIBLE);
                        ((TitleViewHolder) target).callback.settings.trackPanel.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.styleOptionList.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.speedPanel.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.jumpPanel.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.screenPanel.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.audioPanel.setVisibility(View.GONE);
                        ((TitleViewHolder) target).callback.settings.colorList.setVisibility(View.VISIBLE);
                        ((TitleViewHolder) target).callback.settings.colorList.setAdapter(null);
                        // The edge colour list uses the isEdgeColor flag and, through slot 3, the
                        // same stored default as the foreground colour.
                        SubtitleSettingsHolder dialog = ((TitleViewHolder) target).callback.settings;
                        Context context = ((TitleViewHolder) target).callback.settings.context;
                        String[] colorNames = ((TitleViewHolder) target).callback.settings.colors;
                        SubtitleColorAdapter subtitleColorAdapter = new SubtitleColorAdapter(context, colorNames, "isEdgeColor");
                        ((TitleViewHolder) target).callback.settings.colorList.setAdapter(subtitleColorAdapter);
                        ((TitleViewHolder) target).callback.settings.colorList.setSelection(0);
                        ((TitleViewHolder) target).callback.settings.colorList.requestFocus();
                        try {
                            String string = ((TitleViewHolder) target).callback.settings.context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE).getString("edgeColor", "#FCE4EC");
                            SubtitleSettingsHolder.selectColor(dialog, string, ((TitleViewHolder) target).callback.settings.colorList);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        ((TitleViewHolder) target).callback.settings.colorList.setOnItemClickListener(new SubtitleColorListener(this, subtitleColorAdapter, 3));
                        return;
                    } else if (d != 6) {
                        return;
                    } else {
                        // Row 6 hands both the settings holder and its context to restoreDefaults.
                        SubtitleSettingsHolder.restoreDefaults(((TitleViewHolder) target).callback.settings, ((TitleViewHolder) target).callback.settings.context);
                        return;
                    }
                } catch (Exception ex) {
                    // The nested try guards even the stack trace printing, so no exception from
                    // this branch leaves onClick.
                    try {
                        ex.printStackTrace();
                        return;
                    } catch (Exception inner) {
                        inner.printStackTrace();
                        return;
                    }
                }
            // Subtitle track choice mirrors the audio track flow. It differs in using
            // SubtitleTrackPref with the selectedSubTitleLanguage key, in toggling the subtitle
            // view, and in writing to the activities' subtitle fields.
            case 21:
                {
                    int e;
                    TrackOption option;
                    TrackGroup2 groups;
                    try {
                        e = ((SubtitleTrackViewHolder) target).getAdapterPosition();
                        // Returns without changes when the subtitle list is missing or empty, or
                        // when the row has no position.
                        if (((SubtitleTrackViewHolder) target).adapter.settings.subtitleTracks == null || ((SubtitleTrackViewHolder) target).adapter.settings.subtitleTracks.isEmpty() || e == -1) {
                            return;
                        }
                        ((SubtitleTrackViewHolder) target).adapter.settings.subtitleTrackPosition = e;
                        String defaultValue = AppConstants.defaultValue;
                        option = (TrackOption) ((SubtitleTrackViewHolder) target).adapter.settings.subtitleTracks.get(e);
                        groups = option.trackGroups;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return;
                    }
                    int trackIndex = option.trackIndex;
                    int groupIndex = option.groupIndex;
                    try {
                        // As with audio, a missing group clears the selection with -1, null and
                        // -1. The two log calls only report which path was taken and with which
                        // group and track index.
                        TrackGroup group = (groups == null) ? null : groups.get(groupIndex);
                        if (group == null) {
                            SubtitleSettingsHolder.applyTrackSelection(((SubtitleTrackViewHolder) target).adapter.settings, -1, null, -1);
                            Log.d("PlayerOptionsDialog", "onItemClick: if called...");
                        } else {
                            Log.d("PlayerOptionsDialog", "onItemClick: else called..." + groupIndex + " " + groups + " " + trackIndex);
                            SubtitleSettingsHolder.applyTrackSelection(((SubtitleTrackViewHolder) target).adapter.settings, groupIndex, groups, trackIndex);
                            String language = group.formats[0].language;
                        }
                        // Marks the chosen subtitle option and, through the loop below, resets
                        // every other option's mark to -1.
                        option.selectedIndex = e;
                        SharedPreferences.Editor edit = ((SubtitleTrackViewHolder) target).adapter.settings.context.getSharedPreferences("SubtitleTrackPref", Context.MODE_PRIVATE).edit();
                        String languageKey = option.languageKey;
                        // Saves the language mapped from the option's key in settings.prefs, or
                        // the key itself when there is no mapping.
                        edit.putString("selectedSubTitleLanguage", (((SubtitleTrackViewHolder) target).adapter.settings.prefs.getString(languageKey, languageKey)));
                        edit.apply();
                        for (int i = 0; i < ((SubtitleTrackViewHolder) target).adapter.settings.subtitleTracks.size(); i++) {
                            TrackOption other = (TrackOption) ((SubtitleTrackViewHolder) target).adapter.settings.subtitleTracks.get(i);
                            if (i != e) {
                                other.selectedIndex = -1;
                            }
                        }
                        // Row 0 hides the subtitle view whatever track it holds, and any other row
                        // shows it.
                        if (e == 0) {
                            ((SubtitleTrackViewHolder) target).adapter.settings.subtitleView.setVisibility(View.GONE);
                        } else {
                            ((SubtitleTrackViewHolder) target).adapter.settings.subtitleView.setVisibility(View.VISIBLE);
                        }
                        // Redraws all subtitle rows so only the chosen one appears selected.
                        if (((SubtitleTrackViewHolder) target).adapter.settings.subtitleAdapter != null && ((SubtitleTrackViewHolder) target).adapter.settings.subtitleTracks != null && !((SubtitleTrackViewHolder) target).adapter.settings.subtitleTracks.isEmpty()) {
                            ((SubtitleTrackViewHolder) target).adapter.settings.subtitleAdapter.notifyItemRangeChanged(0, ((SubtitleTrackViewHolder) target).adapter.settings.subtitleTracks.size());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return;
                    }
                    try {
                        SubtitleSettingsHolder settings = ((SubtitleTrackViewHolder) target).adapter.settings;
                        // Mirrors the subtitle row into the player activity picked by playerName.
                        // A wrong context type or null name is swallowed by the empty catch.
                        if (settings.playerName.equals("ExoNewMoviesPlayerActivity")) {
                            if ((ExoNewMoviesPlayerActivity) settings.context != null) {
                                ((ExoNewMoviesPlayerActivity) settings.context).selectedSubtitleTrack = settings.subtitleTrackPosition;
                            }
                        } else if (settings.playerName.equals("ExoM3uMoviesPlayerActivity")) {
                            if ((ExoM3uMoviesPlayerActivity) settings.context != null) {
                                ((ExoM3uMoviesPlayerActivity) settings.context).subtitleTrackPosition = settings.subtitleTrackPosition;
                            }
                        } else if (settings.playerName.equals("ExoTvSeriesPlayerActivity")) {
                            if ((ExoTvSeriesPlayerActivity) settings.context != null) {
                                ((ExoTvSeriesPlayerActivity) settings.context).savedSubtitleTrack = settings.subtitleTrackPosition;
                            }
                        } else if (settings.playerName.equals("ExoVivaMoviesPlayerActivity")) {
                            if ((ExoVivaMoviesPlayerActivity) settings.context != null) {
                                ((ExoVivaMoviesPlayerActivity) settings.context).subtitleTrackIndex = settings.subtitleTrackPosition;
                            }
                        } else if (settings.playerName.equals("CatchupNewPlayerActivity")
                                && (CatchupNewPlayerActivity) settings.context != null) {
                            ((CatchupNewPlayerActivity) settings.context).subtitleTrackIndex = settings.subtitleTrackPosition;
                        }
                    } catch (Exception ex) {}
                    return;
                }
            // Deletes the resume record for the movie name, then resumes playback, hides the
            // controls and shows the pause icon. Because the delete comes first, a failure there
            // leaves playback paused and the dialog open.
            case 22:
                try {
                    ((ExoM3uMoviesPlayerActivity) ((PlayerStateHandler) target).activity).resumeDatabase.deleteRecord(((ExoM3uMoviesPlayerActivity) ((PlayerStateHandler) target).activity).movieName);
                    ((ExoM3uMoviesPlayerActivity) ((PlayerStateHandler) target).activity).player.setPlaying(true);
                    ((ExoM3uMoviesPlayerActivity) ((PlayerStateHandler) target).activity).controlsLayout.setVisibility(View.GONE);
                    ((ExoM3uMoviesPlayerActivity) ((PlayerStateHandler) target).activity).playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    ((ExoM3uMoviesPlayerActivity) ((PlayerStateHandler) target).activity).showControls();
                    if (((Dialog) payload).isShowing()) {
                        ((Dialog) payload).dismiss();
                    }
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            // Removes the recent entry by original title, then resumes. Unlike the other resume
            // cases, it also hides the upper layout, sets the play/pause image resource, and
            // restarts the timer that hides the controls.
            case 23:
                try {
                    ((ExoMoviesPlayerActivity) ((PlayerStateHandler) target).activity).helper.deleteRecent(((ExoMoviesPlayerActivity) ((PlayerStateHandler) target).activity).originalTitle);
                    ((ExoMoviesPlayerActivity) ((PlayerStateHandler) target).activity).player.setPlaying(true);
                    ((ExoMoviesPlayerActivity) ((PlayerStateHandler) target).activity).upperLayout.setVisibility(View.GONE);
                    ((ExoMoviesPlayerActivity) ((PlayerStateHandler) target).activity).controlsLayout.setVisibility(View.GONE);
                    ((ExoMoviesPlayerActivity) ((PlayerStateHandler) target).activity).playPauseImage.setImageResource(R.drawable.pauseplay);
                    ((ExoMoviesPlayerActivity) ((PlayerStateHandler) target).activity).showControls();
                    ((ExoMoviesPlayerActivity) ((PlayerStateHandler) target).activity).resetHideControlsTimer();
                    if (((Dialog) payload).isShowing()) {
                        ((Dialog) payload).dismiss();
                    }
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            // Deletes the watch history record keyed by pendingSeekText before resuming and
            // dismissing the dialog.
            case 24:
                try {
                    ((ExoNewMoviesPlayerActivity) ((PlayerStateHandler) target).activity).watchHistory.deleteRecord(((ExoNewMoviesPlayerActivity) ((PlayerStateHandler) target).activity).pendingSeekText);
                    ((ExoNewMoviesPlayerActivity) ((PlayerStateHandler) target).activity).player.setPlaying(true);
                    ((ExoNewMoviesPlayerActivity) ((PlayerStateHandler) target).activity).playerControlsLayout.setVisibility(View.GONE);
                    ((ExoNewMoviesPlayerActivity) ((PlayerStateHandler) target).activity).playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    ((ExoNewMoviesPlayerActivity) ((PlayerStateHandler) target).activity).showControls();
                    if (((Dialog) payload).isShowing()) {
                        ((Dialog) payload).dismiss();
                    }
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            // Series playback uses watchKey as the history key and otherwise follows the same
            // resume steps.
            case 25:
                try {
                    ((ExoTvSeriesPlayerActivity) ((PlayerStateHandler) target).activity).watchHistoryDb.deleteRecord(((ExoTvSeriesPlayerActivity) ((PlayerStateHandler) target).activity).watchKey);
                    ((ExoTvSeriesPlayerActivity) ((PlayerStateHandler) target).activity).player.setPlaying(true);
                    ((ExoTvSeriesPlayerActivity) ((PlayerStateHandler) target).activity).controlsLayout.setVisibility(View.GONE);
                    ((ExoTvSeriesPlayerActivity) ((PlayerStateHandler) target).activity).playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    ((ExoTvSeriesPlayerActivity) ((PlayerStateHandler) target).activity).showControls();
                    if (((Dialog) payload).isShowing()) {
                        ((Dialog) payload).dismiss();
                    }
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            // Removes the watch history record keyed by pendingUrl, then resumes and dismisses the
            // dialog if it is still showing.
            case 26:
                try {
                    ((ExoVivaMoviesPlayerActivity) ((PlayerStateHandler) target).activity).watchHistory.deleteRecord(((ExoVivaMoviesPlayerActivity) ((PlayerStateHandler) target).activity).pendingUrl);
                    ((ExoVivaMoviesPlayerActivity) ((PlayerStateHandler) target).activity).player.setPlaying(true);
                    ((ExoVivaMoviesPlayerActivity) ((PlayerStateHandler) target).activity).controlsLayout.setVisibility(View.GONE);
                    ((ExoVivaMoviesPlayerActivity) ((PlayerStateHandler) target).activity).playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    ((ExoVivaMoviesPlayerActivity) ((PlayerStateHandler) target).activity).showControls();
                    if (((Dialog) payload).isShowing()) {
                        ((Dialog) payload).dismiss();
                    }
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            // Saves the M3U movies smart grouping choice from the switch side through the shared
            // editor. LEFT stores Enabled and starts a MovieLoadTask2 in mode 3 with an empty
            // Integer array. RIGHT stores Disabled, restores the prompt text, moves the switch
            // back to LEFT, clears loading, and shows the plain movie groups. Any other state does
            // nothing.
            case 27:
                try {
                    if (((M3uMovieGroupsFragment) target).smartGroupingSwitch.getChecked() == IconSwitch.Checked.LEFT) {
                        ((SharedPreferences.Editor) payload).putString("smartGroupingM3uMoviesSection", "Enabled");
                        ((SharedPreferences.Editor) payload).apply();
                        new MovieLoadTask2((M3uMovieGroupsFragment) target, 3).execute(new Integer[0]);
                        return;
                    } else if (((M3uMovieGroupsFragment) target).smartGroupingSwitch.getChecked() == IconSwitch.Checked.RIGHT) {
                        ((SharedPreferences.Editor) payload).putString("smartGroupingM3uMoviesSection", "Disabled");
                        ((SharedPreferences.Editor) payload).apply();
                        ((M3uMovieGroupsFragment) target).enableSmartGroupingText.setText(((M3uMovieGroupsFragment) target).getResources().getString(R.string.want_to_enable_smart_grouping));
                        ((M3uMovieGroupsFragment) target).smartGroupingSwitch.setChecked(IconSwitch.Checked.LEFT);
                        ((M3uMovieGroupsFragment) target).loading = false;
                        M3uMovieGroupsFragment.showMovieGroups((M3uMovieGroupsFragment) target);
                        return;
                    } else {
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            // Series smart grouping follows the movies case. LEFT stores Enabled and starts a
            // SeriesGroupTask in mode 3. RIGHT stores Disabled, resets the prompt and switch,
            // clears groupsChanged, and shows the groups.
            case 28:
                try {
                    if (((SeriesGroupEditFragment) target).smartGroupingSwitch.getChecked() == IconSwitch.Checked.LEFT) {
                        ((SharedPreferences.Editor) payload).putString("smartGroupingM3uSeriesSection", "Enabled");
                        ((SharedPreferences.Editor) payload).apply();
                        new SeriesGroupTask((SeriesGroupEditFragment) target, 3).execute(new Integer[0]);
                        return;
                    } else if (((SeriesGroupEditFragment) target).smartGroupingSwitch.getChecked() != IconSwitch.Checked.RIGHT) {
                        return;
                    } else {
                        ((SharedPreferences.Editor) payload).putString("smartGroupingM3uSeriesSection", "Disabled");
                        ((SharedPreferences.Editor) payload).apply();
                        ((SeriesGroupEditFragment) target).enableSmartGroupingText.setText(((SeriesGroupEditFragment) target).getResources().getString(R.string.want_to_enable_smart_grouping));
                        ((SeriesGroupEditFragment) target).smartGroupingSwitch.setChecked(IconSwitch.Checked.LEFT);
                        ((SeriesGroupEditFragment) target).groupsChanged = false;
                        SeriesGroupEditFragment.showGroups((SeriesGroupEditFragment) target);
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            // Any action id without its own case lands here. The cast to
            // ModernM3uExpandMoviesSection happens outside the try, so a holder whose adapter
            // activity is another type throws out of onClick.
            default:
                ModernM3uExpandMoviesSection modernM3uExpandMoviesSection = (ModernM3uExpandMoviesSection) ((MovieCardHolder) target).adapter.activity;
                try {
                    // Marks the section expanded, takes the current playlist from ContentStore,
                    // and resets the list position and the five index slots to 0 through 4. It
                    // then refreshes the list and details.
                    modernM3uExpandMoviesSection.expanded = true;
                    modernM3uExpandMoviesSection.selectedPlaylist = ContentStore.currentPlaylist;
                    modernM3uExpandMoviesSection.lastPosition = 0;
                    try {
                        modernM3uExpandMoviesSection.indexes.clear();
                        modernM3uExpandMoviesSection.indexes.add(0);
                        modernM3uExpandMoviesSection.indexes.add(1);
                        modernM3uExpandMoviesSection.indexes.add(2);
                        modernM3uExpandMoviesSection.indexes.add(3);
                        modernM3uExpandMoviesSection.indexes.add(4);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    modernM3uExpandMoviesSection.refreshList();
                    modernM3uExpandMoviesSection.resetDetails();
                    modernM3uExpandMoviesSection.timeBar.setPosition(0);
                    modernM3uExpandMoviesSection.detailsPanel.setVisibility(View.INVISIBLE);
                    // Setting FOCUS_BEFORE_DESCENDANTS lets the content layout take focus before
                    // its children. The close button is made unfocusable, disabled and hidden in
                    // the same step.
                    modernM3uExpandMoviesSection.contentLayout.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                    modernM3uExpandMoviesSection.overlay.setVisibility(View.GONE);
                    modernM3uExpandMoviesSection.closeButton.setFocusable(false);
                    modernM3uExpandMoviesSection.closeButton.setEnabled(false);
                    modernM3uExpandMoviesSection.closeButton.setVisibility(View.GONE);
                    // The sliding panel moves 675 pixels down over 400 milliseconds only when a
                    // playlist was found. With no playlist, the other view changes still apply but
                    // nothing is animated.
                    if (modernM3uExpandMoviesSection.selectedPlaylist != null) {
                        modernM3uExpandMoviesSection.slidingPanel.animate().translationY(675.0f).setDuration(400).setListener(new ExpandAnimationListener(modernM3uExpandMoviesSection, 1));
                    }
                } catch (Exception ex) {
                    // On any failure the animating flag is cleared, so later code sees no
                    // animation in progress.
                    modernM3uExpandMoviesSection.animating = false;
                    ex.printStackTrace();
                }
                return;
        }
    }

    /**
     * Fixes the action to 1 and builds the menu item once from the fade target's view context and
     * title. Case 1 later forwards that item to the window callback.
     */
    public ClickHandler3(FadeTarget fade) {
        actionId = 1;
        target = fade;
        payload = new MenuItemData(fade.view.getContext(), fade.title);
    }
}
