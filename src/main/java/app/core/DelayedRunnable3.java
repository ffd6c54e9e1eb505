/*
 * Runs one of many deferred UI jobs, chosen by taskId, against a target whose expected type
 * depends on that id. Whatever schedules this Runnable decides when run() fires; run() switches on
 * taskId, casts target to the type that branch needs, and either acts inline or calls a private
 * helper. The jobs fall into a few groups: Glide backdrop loads guarded by the section's isActive
 * flag, player choice by a static streamType, search-box handling, state or layout refreshes, and
 * resetting pin or player input. Most branches catch and print any exception, so a failed job
 * simply does nothing.
 */
package app.core;

import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;
import com.poovam.pinedittextfield.SquarePinField;

/**
 * Pairs a job id with the object it acts on; both are fixed at construction, so one instance
 * always repeats the same job.
 */
public final class DelayedRunnable3 implements Runnable {
    /**
     * Selects the switch branch in run(); 0 to 28 each have a branch, and any other value,
     * negative included, goes to refreshList().
     */
    public final int taskId;
    /**
     * The object the chosen branch casts to its own type, such as PlaybackAnimatorListener for 1
     * or MediaUrlTask for 18; a wrong type throws ClassCastException, which branches with a try
     * print and swallow while the others let it leave run().
     */
    public final Object target;

    public DelayedRunnable3(int i, Object obj) {
        this.taskId = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Fetched once before the switch so cases 4 and 12 can pass it to apply(); the other cases
        // ignore it.
        CacheStrategy diskCache = CacheStrategies.DEFAULT;
        switch (this.taskId) {
            case 0:
                // Passes the target's section to that section class's static applyTaskState; cases
                // 6 and 21 do the same for the other two section classes.
                ModernSeriesM3uSection.applyTaskState(((ModernSeriesFadeListener) this.target).owner.section);
                return;
            case 1:
                try {
                    // Loads only while the section's isActive flag is set; any exception from
                    // Glide.with, load or into is caught below and only printed.
                    if (((PlaybackAnimatorListener) this.target).host.section.isActive) {
                        // override(300, 120) asks for a 300 by 120 image, a 5:2 shape shared by
                        // the 375 by 150 and 500 by 200 sizes used elsewhere in this switch.
                        GlideImageRequest backdropRequest = (GlideImageRequest) Glide.with(((PlaybackAnimatorListener) this.target).host.section).load(((PlaybackAnimatorListener) this.target).host.section.backdropUrl).override(300, 120);
                        // Each load here hands ImageLoadCallback3 this runnable and its own id:
                        // 14, 15, 18, 20, 21, 25, 26 and 27 in run(), and 28 from loadPoster().
                        backdropRequest.listener(new ImageLoadCallback3(this, 14));
                        backdropRequest.into(((PlaybackAnimatorListener) this.target).host.section.backdropImage);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // Any failure, a wrong target type included, is printed and the job ends
                    // without an image.
                    e.printStackTrace();
                    return;
                }
            case 2:
                try {
                    if (((SeriesAnimatorListener) this.target).owner.section.isActive) {
                        // Same guarded load as case 1, with a 375 by 150 size.
                        GlideImageRequest posterRequest = (GlideImageRequest) Glide.with(((SeriesAnimatorListener) this.target).owner.section).load(((SeriesAnimatorListener) this.target).owner.section.backdropUrl).override(375, 150);
                        posterRequest.listener(new ImageLoadCallback3(this, 15));
                        posterRequest.into(((SeriesAnimatorListener) this.target).owner.section.backdropImage);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                AnimationStateListener stateListener = (AnimationStateListener) this.target;
                // Clears the loading state before showing content; case 9 does the same for a
                // SeriesSectionAnimListener's section.
                stateListener.section.setLoadingState(false);
                stateListener.section.setContentVisible(true);
                return;
            case 4:
                try {
                    // Both checks must pass: the isActive flag, and the selected item's name still
                    // equal to the name stored in extra, so a load started for an item that is no
                    // longer selected is dropped. A null selectedItem or name throws and is only
                    // printed.
                    if (((SeriesDetailResponse) this.target).section.isActive && ((SeriesDetailResponse) this.target).section.selectedItem.name.equals(((SeriesDetailResponse) this.target).extra)) {
                        // Unlike cases 1 and 2, this request also applies the shared cache
                        // strategy and draws into backgroundImage, not backdropImage.
                        GlideImageRequest bgRequest = (GlideImageRequest) ((GlideImageRequest) Glide.with(((SeriesDetailResponse) this.target).section).load(((SeriesDetailResponse) this.target).section.backdropUrl).apply(diskCache)).override(500, 200);
                        bgRequest.addListener(new ImageLoadCallback3(this, 18));
                        bgRequest.into(((SeriesDetailResponse) this.target).section.backgroundImage);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 5:
                try {
                    // streamType is a static field of the section class, not per instance; if it
                    // is null, equals throws and the catch prints it, so nothing plays and no
                    // message shows.
                    if (ModernSeriesSection.streamType.equals("mpegvideo")) {
                        ((ModernSeriesSection) ((PlayerStateHandler) this.target).activity).playMpegStream(((ModernSeriesSection) ((PlayerStateHandler) this.target).activity).currentStream);
                        return;
                    } else if (ModernSeriesSection.streamType.equals("hlsvideo")) {
                        ((ModernSeriesSection) ((PlayerStateHandler) this.target).activity).playHlsStream(((ModernSeriesSection) ((PlayerStateHandler) this.target).activity).currentStream);
                        return;
                    } else {
                        // Any value other than the two stream names shows the offline message
                        // briefly instead of playing.
                        Toast.makeText((ModernSeriesSection) ((PlayerStateHandler) this.target).activity, ((ModernSeriesSection) ((PlayerStateHandler) this.target).activity).getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 6:
                ModernSeriesSection.applyTaskState(((AnimationEndListener2) this.target).owner.section);
                return;
            case 7:
                try {
                    if (((SeriesAnimListener) this.target).owner.section.isActive) {
                        // Same guarded 375 by 150 load as case 2, on a SeriesAnimListener.
                        GlideImageRequest episodeRequest = (GlideImageRequest) Glide.with(((SeriesAnimListener) this.target).owner.section).load(((SeriesAnimListener) this.target).owner.section.backdropUrl).override(375, 150);
                        episodeRequest.listener(new ImageLoadCallback3(this, 20));
                        episodeRequest.into(((SeriesAnimListener) this.target).owner.section.backdropImage);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 8:
                try {
                    if (((SeriesAnimatorListener2) this.target).owner.section.isActive) {
                        // Same guarded 300 by 120 load as case 1, on a SeriesAnimatorListener2.
                        GlideImageRequest episodeThumbRequest = (GlideImageRequest) Glide.with(((SeriesAnimatorListener2) this.target).owner.section).load(((SeriesAnimatorListener2) this.target).owner.section.backdropUrl).override(300, 120);
                        episodeThumbRequest.listener(new ImageLoadCallback3(this, 21));
                        episodeThumbRequest.into(((SeriesAnimatorListener2) this.target).owner.section.backdropImage);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 9:
                SeriesSectionAnimListener animListener = (SeriesSectionAnimListener) this.target;
                animListener.section.setLoadingState(false);
                animListener.section.setContentVisible(true);
                return;
            case 10:
                // Cases 16 and 24 follow this shape for the other two section classes, so a
                // LayoutChangeHandler's section must match the id it is paired with or the cast
                // throws out of run().
                ModernSeriesSection seriesSection = (ModernSeriesSection) ((LayoutChangeHandler) this.target).section;
                String seriesStreamType = ModernSeriesSection.streamType;
                // refreshLayout() is the only call here with an effect.
                seriesSection.refreshLayout();
                return;
            case 11:
                try {
                    // Both must hold: the menu layout shown and the menu button focused; if focus
                    // moved before this ran, the label and icon are left as they are.
                    if (((SeriesLoadTask3) this.target).section.menuLayout.getVisibility() == View.VISIBLE && ((SeriesLoadTask3) this.target).section.menuButton.hasFocus()) {
                        ((SeriesLoadTask3) this.target).section.menuLabel.setTextColor(Color.parseColor("#FFFFFF"));
                        ((SeriesLoadTask3) this.target).section.menuIcon.setColorFilter(Color.parseColor("#FFFFFF"));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 12:
                try {
                    // payload is cast to String before the compare; a non-String payload throws
                    // ClassCastException, which the catch prints.
                    if (((ModernStalkerExpandMoviesSection) ((ResponseDispatcher) this.target).host).isActive && ((ModernStalkerExpandMoviesSection) ((ResponseDispatcher) this.target).host).selectedItem.name.equals((String) ((ResponseDispatcher) this.target).payload)) {
                        GlideImageRequest copyRequest = (GlideImageRequest) ((GlideImageRequest) Glide.with((ModernStalkerExpandMoviesSection) ((ResponseDispatcher) this.target).host).load(((ModernStalkerExpandMoviesSection) ((ResponseDispatcher) this.target).host).backdropUrl).apply(diskCache)).override(500, 200);
                        copyRequest.addListener(new ImageLoadCallback3(this, 25));
                        copyRequest.into(((ModernStalkerExpandMoviesSection) ((ResponseDispatcher) this.target).host).backgroundImage);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 13:
                // Shows the runtime in minutes as "Xm" or "Xh Ym", or the "no information" text
                try {
                    // Five markers count as no value and go to the else branch: null, empty, "N/A"
                    // in any case, the literal text "null", or text already equal to the
                    // no_information string.
                    if (!(((SectionAnimListener) this.target).section.runtimeMinutes == null || ((SectionAnimListener) this.target).section.runtimeMinutes.isEmpty() || ((SectionAnimListener) this.target).section.runtimeMinutes.equalsIgnoreCase("N/A") || ((SectionAnimListener) this.target).section.runtimeMinutes.equals("null") || ((SectionAnimListener) this.target).section.runtimeMinutes.equals(((SectionAnimListener) this.target).section.getResources().getString(R.string.no_information)))) {
                        try {
                            // For "45" the text becomes "45m"; a negative such as "-5" is also
                            // below 60 and gives "-5m". Non-numeric text such as "90 min" makes
                            // parseInt throw and lands in the catch.
                            if (Integer.parseInt(((SectionAnimListener) this.target).section.runtimeMinutes) < 60) {
                                ((SectionAnimListener) this.target).section.runtimeText.setText(((SectionAnimListener) this.target).section.runtimeMinutes + "m");
                            } else {
                                // For "125": 125 % 60 = 5 and 125 / 60 = 2, giving "2h 5m";
                                // exactly "60" gives "1h 0m".
                                int minutesRemaining = Integer.parseInt(((SectionAnimListener) this.target).section.runtimeMinutes) % 60;
                                int hoursRemaining = Integer.parseInt(((SectionAnimListener) this.target).section.runtimeMinutes) / 60;
                                ((SectionAnimListener) this.target).section.runtimeText.setText(hoursRemaining + "h " + minutesRemaining + "m");
                            }
                        } catch (Exception e2) {
                            // A parse failure overwrites the field itself with no_information, so
                            // a later run of this case takes the else branch rather than parsing
                            // again.
                            try {
                                e2.printStackTrace();
                                ((SectionAnimListener) this.target).section.runtimeMinutes = ((SectionAnimListener) this.target).section.getResources().getString(R.string.no_information);
                                ((SectionAnimListener) this.target).section.runtimeText.setText(((SectionAnimListener) this.target).section.runtimeMinutes);
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                        }
                    } else {
                        ((SectionAnimListener) this.target).section.runtimeMinutes = ((SectionAnimListener) this.target).section.getResources().getString(R.string.no_information);
                        ((SectionAnimListener) this.target).section.runtimeText.setText(((SectionAnimListener) this.target).section.runtimeMinutes);
                    }
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            case 14:
                try {
                    // Same guarded 375 by 150 load, on an ExpandAnimatorListener.
                    if (((ExpandAnimatorListener) this.target).host.section.isActive) {
                        GlideImageRequest posterRequest2 = (GlideImageRequest) Glide.with(((ExpandAnimatorListener) this.target).host.section).load(((ExpandAnimatorListener) this.target).host.section.backdropUrl).override(375, 150);
                        posterRequest2.listener(new ImageLoadCallback3(this, 26));
                        posterRequest2.into(((ExpandAnimatorListener) this.target).host.section.backdropImage);
                        return;
                    }
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
            case 15:
                try {
                    // Same guarded 300 by 120 load, on an ExpandAnimatorListener2.
                    if (((ExpandAnimatorListener2) this.target).owner.section.isActive) {
                        GlideImageRequest backdropRequest2 = (GlideImageRequest) Glide.with(((ExpandAnimatorListener2) this.target).owner.section).load(((ExpandAnimatorListener2) this.target).owner.section.backdropUrl).override(300, 120);
                        backdropRequest2.listener(new ImageLoadCallback3(this, 27));
                        backdropRequest2.into(((ExpandAnimatorListener2) this.target).owner.section.backdropImage);
                        return;
                    }
                    return;
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return;
                }
            case 16:
                ModernStalkerExpandMoviesSection moviesSection = (ModernStalkerExpandMoviesSection) ((LayoutChangeHandler) this.target).section;
                String moviesStreamType = ModernStalkerExpandMoviesSection.streamType;
                moviesSection.refreshLayout();
                return;
            case 17:
                try {
                    // Runs only while the search box is enabled and focused, so text changed with
                    // focus elsewhere starts nothing.
                    if (((ModernStalkerExpandMoviesSection) ((TextChangeWatcher) this.target).target).searchInput.isEnabled() && ((ModernStalkerExpandMoviesSection) ((TextChangeWatcher) this.target).target).searchInput.hasFocus()) {
                        ((ModernStalkerExpandMoviesSection) ((TextChangeWatcher) this.target).target).isSearchActive = true;
                        ((ModernStalkerExpandMoviesSection) ((TextChangeWatcher) this.target).target).searchQuery = ((ModernStalkerExpandMoviesSection) ((TextChangeWatcher) this.target).target).searchInput.getText().toString();
                        ((ModernStalkerExpandMoviesSection) ((TextChangeWatcher) this.target).target).searchPending = true;
                        // A visible progress view is taken as a search already pending, so only
                        // lastSearchTime moves forward; otherwise a new search is set up below.
                        if (((ModernStalkerExpandMoviesSection) ((TextChangeWatcher) this.target).target).searchProgress.getVisibility() == View.VISIBLE) {
                            ((ModernStalkerExpandMoviesSection) ((TextChangeWatcher) this.target).target).lastSearchTime = SystemClock.uptimeMillis();
                        } else {
                            ((ModernStalkerExpandMoviesSection) ((TextChangeWatcher) this.target).target).searchDone = false;
                            ((ModernStalkerExpandMoviesSection) ((TextChangeWatcher) this.target).target).resultText.setText("");
                            ((ModernStalkerExpandMoviesSection) ((TextChangeWatcher) this.target).target).resultsLayout.setVisibility(View.VISIBLE);
                            if (((ModernStalkerExpandMoviesSection) ((TextChangeWatcher) this.target).target).emptyText.getVisibility() == View.VISIBLE) {
                                ((ModernStalkerExpandMoviesSection) ((TextChangeWatcher) this.target).target).emptyText.setVisibility(View.GONE);
                            }
                            ((ModernStalkerExpandMoviesSection) ((TextChangeWatcher) this.target).target).clearResults();
                            // new Handler() binds to the calling thread's Looper and throws on a
                            // thread without one, which the catch would print; searchRunnable
                            // fires about 100 ms later.
                            new Handler().postDelayed(((ModernStalkerExpandMoviesSection) ((TextChangeWatcher) this.target).target).searchRunnable, 100L);
                            ((ModernStalkerExpandMoviesSection) ((TextChangeWatcher) this.target).target).lastSearchTime = SystemClock.uptimeMillis();
                            ((ModernStalkerExpandMoviesSection) ((TextChangeWatcher) this.target).target).searchProgress.setVisibility(View.VISIBLE);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e7) {
                    e7.printStackTrace();
                    return;
                }
            case 18:
                // From here most ids delegate to private helpers; 21 and 24 stay inline like the
                // earlier cases.
                setStreamUrl();
                return;
            case 19:
                loadPoster();
                return;
            case 20:
                startPlayback();
                return;
            case 21:
                ModernStalkerExpandSeriesSection.applyTaskState(((RestoreOverlayTask) this.target).owner.section);
                return;
            case 22:
                loadBackdrop();
                return;
            case 23:
                loadThumbnail();
                return;
            case 24:
                ModernStalkerExpandSeriesSection expandSeriesSection = (ModernStalkerExpandSeriesSection) ((LayoutChangeHandler) this.target).section;
                String expandStreamType = ModernStalkerExpandSeriesSection.streamType;
                expandSeriesSection.refreshLayout();
                return;
            case 25:
                openSearch();
                return;
            case 26:
                highlightFocused();
                return;
            case 27:
                executeFetchTask();
                return;
            case 28:
                clearPinField();
                return;
            // Any id outside 0 to 28 lands here.
            default:
                refreshList();
                return;
        }
    }

    /**
     * Case 18. owner, its selectedItem and url are read before the try, so a wrong target type or
     * null owner throws out of run(); only the call is guarded.
     */
    private void setStreamUrl() {
        ModernStalkerExpandMoviesSection section = (ModernStalkerExpandMoviesSection) ((MediaUrlTask) this.target).owner;
        VideoItem channel = ((ModernStalkerExpandMoviesSection) ((MediaUrlTask) this.target).owner).selectedItem;
        String directUrl = ((MediaUrlTask) this.target).url;
        try {
            // Acts only when the static playerMode is 0; any other mode makes this a no-op.
            if (DeviceInfo.playerMode == 0) {
                // Prefers the task's url; when it is null or empty the selected item's cmd is used
                // instead. A null selectedItem throws only when that fallback is needed.
                section.performSearch((directUrl == null || directUrl.isEmpty()) ? channel.cmd : directUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case 19: the same name-matched 500 by 200 background load as case 4, using
     * ShowDetailsCallback's label and callback id 28.
     */
    private void loadPoster() {
        try {
            if (((ShowDetailsCallback) this.target).section.isActive && ((ShowDetailsCallback) this.target).section.selectedItem.name.equals(((ShowDetailsCallback) this.target).label)) {
                GlideImageRequest posterRequest4 = (GlideImageRequest) ((GlideImageRequest) Glide.with(((ShowDetailsCallback) this.target).section).load(((ShowDetailsCallback) this.target).section.backdropUrl).apply(CacheStrategies.DEFAULT)).override(500, 200);
                posterRequest4.addListener(new ImageLoadCallback3(this, 28));
                posterRequest4.into(((ShowDetailsCallback) this.target).section.backgroundImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case 20: mirrors case 5 for the expand-series section class, using that class's static
     * streamType.
     */
    private void startPlayback() {
        try {
            // Read once up front; a null streamType throws here and the catch prints it.
            boolean equals = ModernStalkerExpandSeriesSection.streamType.equals("mpegvideo");
            PlayerStateHandler holder = (PlayerStateHandler) this.target;
            if (equals) {
                ((ModernStalkerExpandSeriesSection) holder.activity).playMpegStream(((ModernStalkerExpandSeriesSection) holder.activity).currentStream);
            } else if (ModernStalkerExpandSeriesSection.streamType.equals("hlsvideo")) {
                ((ModernStalkerExpandSeriesSection) ((PlayerStateHandler) this.target).activity).playHlsStream(((ModernStalkerExpandSeriesSection) ((PlayerStateHandler) this.target).activity).currentStream);
            } else {
                Toast.makeText((ModernStalkerExpandSeriesSection) ((PlayerStateHandler) this.target).activity, ((ModernStalkerExpandSeriesSection) ((PlayerStateHandler) this.target).activity).getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case 22: guarded 300 by 120 load that reports to ImageLoadCallback2 with id 0 instead of
     * ImageLoadCallback3.
     */
    private void loadBackdrop() {
        try {
            if (((ExpandSeriesAnimListener) this.target).holder.section.isActive) {
                GlideImageRequest backdropRequest5 = (GlideImageRequest) Glide.with(((ExpandSeriesAnimListener) this.target).holder.section).load(((ExpandSeriesAnimListener) this.target).holder.section.backdropUrl).override(300, 120);
                backdropRequest5.listener(new ImageLoadCallback2(0, this));
                backdropRequest5.into(((ExpandSeriesAnimListener) this.target).holder.section.backdropImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case 23: the same with a 375 by 150 size and ImageLoadCallback2 id 1.
     */
    private void loadThumbnail() {
        try {
            if (((StalkerExpandAnimationListener) this.target).owner.section.isActive) {
                GlideImageRequest backdropRequest6 = (GlideImageRequest) Glide.with(((StalkerExpandAnimationListener) this.target).owner.section).load(((StalkerExpandAnimationListener) this.target).owner.section.backdropUrl).override(375, 150);
                backdropRequest6.listener(new ImageLoadCallback2(1, this));
                backdropRequest6.into(((StalkerExpandAnimationListener) this.target).owner.section.backdropImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case 25: search-box handling for the expand-series section with the same two-stage shape as
     * case 17, where fullscreenIcon takes the progress view's part and focusRunnable that of
     * searchRunnable.
     */
    private void openSearch() {
        try {
            // Only while the input is enabled and focused; otherwise nothing changes.
            if (((ModernStalkerExpandSeriesSection) ((TextChangeWatcher) this.target).target).searchInput.isEnabled() && ((ModernStalkerExpandSeriesSection) ((TextChangeWatcher) this.target).target).searchInput.hasFocus()) {
                ((ModernStalkerExpandSeriesSection) ((TextChangeWatcher) this.target).target).isAutoScrollEnabled = true;
                ((ModernStalkerExpandSeriesSection) ((TextChangeWatcher) this.target).target).currentSeasonName = ((ModernStalkerExpandSeriesSection) ((TextChangeWatcher) this.target).target).searchInput.getText().toString();
                ((ModernStalkerExpandSeriesSection) ((TextChangeWatcher) this.target).target).exitRequested = true;
                // While fullscreenIcon is visible, only lastActionTime is refreshed and the setup
                // below is skipped.
                if (((ModernStalkerExpandSeriesSection) ((TextChangeWatcher) this.target).target).fullscreenIcon.getVisibility() == View.VISIBLE) {
                    ((ModernStalkerExpandSeriesSection) ((TextChangeWatcher) this.target).target).lastActionTime = SystemClock.uptimeMillis();
                    return;
                }
                ((ModernStalkerExpandSeriesSection) ((TextChangeWatcher) this.target).target).isPaused = false;
                ((ModernStalkerExpandSeriesSection) ((TextChangeWatcher) this.target).target).nameText.setText("");
                ((ModernStalkerExpandSeriesSection) ((TextChangeWatcher) this.target).target).emptyLayout.setVisibility(View.VISIBLE);
                if (((ModernStalkerExpandSeriesSection) ((TextChangeWatcher) this.target).target).errorText.getVisibility() == View.VISIBLE) {
                    ((ModernStalkerExpandSeriesSection) ((TextChangeWatcher) this.target).target).errorText.setVisibility(View.GONE);
                }
                ((ModernStalkerExpandSeriesSection) ((TextChangeWatcher) this.target).target).hideControls();
                // Posted about 100 ms later on the calling thread's Looper, as in case 17.
                new Handler().postDelayed(((ModernStalkerExpandSeriesSection) ((TextChangeWatcher) this.target).target).focusRunnable, 100L);
                ((ModernStalkerExpandSeriesSection) ((TextChangeWatcher) this.target).target).lastActionTime = SystemClock.uptimeMillis();
                ((ModernStalkerExpandSeriesSection) ((TextChangeWatcher) this.target).target).fullscreenIcon.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case 26: the same white highlight as case 11, but checked against a SeriesLoadTask and its
     * mainMenuLayout.
     */
    private void highlightFocused() {
        try {
            if (((SeriesLoadTask) this.target).section.mainMenuLayout.getVisibility() == View.VISIBLE && ((SeriesLoadTask) this.target).section.menuButton.hasFocus()) {
                ((SeriesLoadTask) this.target).section.menuLabel.setTextColor(Color.parseColor("#FFFFFF"));
                ((SeriesLoadTask) this.target).section.menuIcon.setColorFilter(Color.parseColor("#FFFFFF"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case 27: builds a fresh ActionTask with code 12 around the StreamLoader2 target on each run
     * and starts it with no string arguments.
     */
    private void executeFetchTask() {
        try {
            new ActionTask(12, (StreamLoader2) this.target).execute(new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * There is no try here, so a target that is not an AppHelper, or a null primary, throws out
     * of run().
     */
    private void clearPinField() {
        ((SquarePinField) ((AppHelper) this.target).primary).getText().clear();
    }

    /**
     * Default case: gives firstStream the media source built from the task's title, then attaches
     * a PlaybackListener2 with id 4; the source is set before the listener is added.
     */
    private void refreshList() {
        try {
            ((ChannelLayoutTask) this.target).activity.firstStream.setMediaSource(((ChannelLayoutTask) this.target).activity.buildMediaSource(((ChannelLayoutTask) this.target).title));
            ((ChannelLayoutTask) this.target).activity.firstStream.addListener(new PlaybackListener2(this, 4));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
