/*
 * Lets callers post one Runnable class for many small jobs: run() switches on actionId, casts
 * target to the type that id expects and acts on it, so each id must be paired with a matching
 * target or the cast throws ClassCastException. Several branches catch and print exceptions rather
 * than rethrow them, and some read or write static state in AppState and AppConfig. Branch 5 posts
 * this same runnable again on the next animation frame, branch 13 reposts the activity's
 * deferredAction, and branch 27 reposts the host's retryRunnable.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.jalvorio.modernz.ActorDetailActivity;
import com.jalvorio.modernz.CatchUpTvActivity;
import com.jalvorio.modernz.EPGOfWeekMobileActivity;
import com.jalvorio.modernz.ExoM3uMoviesPlayerActivity;
import com.jalvorio.modernz.ExoNewMoviesPlayerActivity;
import com.jalvorio.modernz.ExoVivaMoviesPlayerActivity;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;

import java.util.Iterator;
import java.util.WeakHashMap;

/**
 * Runs one of several deferred actions on {@link #target}, selected by {@link #actionId}.
 */
public final class DeferredAction implements Runnable {
    /**
     * Picks the switch branch in run() and stays fixed for the object's life.
     */
    public final int actionId;
    /**
     * The object the chosen branch acts on; its runtime type must match what that branch casts to.
     */
    public final Object target;

    /**
     * Stores the id and target as given, with no check that they fit together.
     */
    public DeferredAction(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Any id without a case, including 4 and 11, falls to the default branch and clears
        // AppConfig.rearrangeMode.
        switch (this.actionId) {
            case 0:
                // Branch 0 calls the activity's static K and tolerates one specific failure.
                androidx.activity.ComponentActivity activity = (androidx.activity.ComponentActivity) this.target;
                try {
                    androidx.activity.ComponentActivity.K(activity);
                    return;
                } catch (IllegalStateException e) {
                    // Only an IllegalStateException with exactly this message is swallowed, so the
                    // call is silently skipped after state saving; any other message, including
                    // null, is rethrown.
                    if (TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw e;
                }
            case 1:
                // Refreshes the drawable and then invalidates it, so its next draw shows the
                // refreshed state.
                RefreshableDrawable drawable = (RefreshableDrawable) this.target;
                drawable.refresh(true);
                drawable.invalidateSelf();
                return;
            case 2:
                // Branch 2 consumes the view's pending state update: the field is nulled first,
                // then drawableStateChanged recomputes the state.
                StateAwareView stateView = (StateAwareView) this.target;
                stateView.pendingStateUpdate = null;
                stateView.drawableStateChanged();
                return;
            case 3:
                // Shows the toolbar's overflow menu only when both the menu view and its presenter
                // exist; otherwise nothing happens.
                ActionMenuView actionMenuView = ((Toolbar) this.target).mMenuView;
                if (actionMenuView != null) {
                    OverflowMenuPresenter presenter = actionMenuView.mPresenter;
                    if (presenter != null) {
                        presenter.showOverflowMenu();
                    }
                }
                return;
            case 7:
                java.util.Objects.requireNonNull(this.target);
                SystemClock.uptimeMillis();
                throw null;
            // Branch 15 only sets the scan state's done flag.
            case 15:
                ((ScanState) this.target).done = true;
                return;
            case 16:
                ((EpgRefreshRunnable) this.target).activity.getClass();
                return;
            case 22:
                try {
                    // Branch 22 loads the activity's infoTitle with Glide at 375 by 150 pixels
                    // into logoInPlayer, only while playAllowed is true; the listener is an
                    // ImageLoadCallback tagged 5, and any exception from the request is printed
                    // and dropped.
                    if (((TvSeriesCallback) this.target).activity.playAllowed) {
                        ImageRequest3 request = Glide.with(((TvSeriesCallback) this.target).activity).load(((TvSeriesCallback) this.target).activity.infoTitle).override(375, 150);
                        request.listener(new ImageLoadCallback(this, 5));
                        request.into(((TvSeriesCallback) this.target).activity.logoInPlayer);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 24:
                try {
                    // Same logo load as branch 22, gated on resumed, loading genreText into
                    // logoView with callback tag 6.
                    if (((MovieDetailsListener) this.target).activity.resumed) {
                        ImageRequest3 request = Glide.with(((MovieDetailsListener) this.target).activity).load(((MovieDetailsListener) this.target).activity.genreText).override(375, 150);
                        request.listener(new ImageLoadCallback(this, 6));
                        request.into(((MovieDetailsListener) this.target).activity.logoView);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Branch 6 sets the list's scroll state to 0, RecyclerView's idle state.
            case 6:
                ((androidx.recyclerview.widget.RecyclerView) this.target).setScrollState(0);
                return;
            case 18:
                try {
                    // Same pattern gated on canPlay, loading movieOverview into playerLogo with
                    // callback tag 2.
                    if (((M3uMovieInfoListener) this.target).activity.canPlay) {
                        ImageRequest3 request = Glide.with(((M3uMovieInfoListener) this.target).activity).load(((M3uMovieInfoListener) this.target).activity.movieOverview).override(375, 150);
                        request.listener(new ImageLoadCallback(this, 2));
                        request.into(((M3uMovieInfoListener) this.target).activity.playerLogo);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 20:
                try {
                    // Same pattern gated on autoPlay, loading responseTitle into logoImage with
                    // callback tag 3.
                    if (((ResponseListener3) this.target).activity.autoPlay) {
                        ImageRequest3 request = Glide.with(((ResponseListener3) this.target).activity).load(((ResponseListener3) this.target).activity.responseTitle).override(375, 150);
                        request.listener(new ImageLoadCallback(this, 3));
                        request.into(((ResponseListener3) this.target).activity.logoImage);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 23:
                try {
                    // Branch 23 picks the playback call by comparing extractorName with the
                    // activity's mpegTag and hlsTag fields, passing movieUrl; a name matching
                    // neither shows the offline toast, and a null extractorName ends in the catch
                    // below.
                    if (((ExoVivaMoviesPlayerActivity) ((PlayerStateHandler) this.target).activity).extractorName.equals(((ExoVivaMoviesPlayerActivity) ((PlayerStateHandler) this.target).activity).mpegTag)) {
                        ((ExoVivaMoviesPlayerActivity) ((PlayerStateHandler) this.target).activity).playHlsUrl(((ExoVivaMoviesPlayerActivity) ((PlayerStateHandler) this.target).activity).movieUrl);
                        return;
                    } else if (((ExoVivaMoviesPlayerActivity) ((PlayerStateHandler) this.target).activity).extractorName.equals(((ExoVivaMoviesPlayerActivity) ((PlayerStateHandler) this.target).activity).hlsTag)) {
                        ((ExoVivaMoviesPlayerActivity) ((PlayerStateHandler) this.target).activity).playMpegUrl(((ExoVivaMoviesPlayerActivity) ((PlayerStateHandler) this.target).activity).movieUrl);
                        return;
                    } else {
                        Toast.makeText((ExoVivaMoviesPlayerActivity) ((PlayerStateHandler) this.target).activity, ((ExoVivaMoviesPlayerActivity) ((PlayerStateHandler) this.target).activity).getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 17:
                try {
                    // Branch 17 makes the same three-way choice on streamType against mpegType and
                    // hlsType, passing movieUrl.
                    if (((ExoM3uMoviesPlayerActivity) ((PlayerStateHandler) this.target).activity).streamType.equals(((ExoM3uMoviesPlayerActivity) ((PlayerStateHandler) this.target).activity).mpegType)) {
                        ((ExoM3uMoviesPlayerActivity) ((PlayerStateHandler) this.target).activity).playHlsStream(((ExoM3uMoviesPlayerActivity) ((PlayerStateHandler) this.target).activity).movieUrl);
                    } else if (((ExoM3uMoviesPlayerActivity) ((PlayerStateHandler) this.target).activity).streamType.equals(((ExoM3uMoviesPlayerActivity) ((PlayerStateHandler) this.target).activity).hlsType)) {
                        ((ExoM3uMoviesPlayerActivity) ((PlayerStateHandler) this.target).activity).playMpegStream(((ExoM3uMoviesPlayerActivity) ((PlayerStateHandler) this.target).activity).movieUrl);
                    } else {
                        Toast.makeText((ExoM3uMoviesPlayerActivity) ((PlayerStateHandler) this.target).activity, ((ExoM3uMoviesPlayerActivity) ((PlayerStateHandler) this.target).activity).getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_SHORT).show();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 19:
                try {
                    // Branch 19 repeats it on streamTypeName against mpegStreamType and
                    // hlsStreamType, passing streamUrl.
                    if (((ExoNewMoviesPlayerActivity) ((PlayerStateHandler) this.target).activity).streamTypeName.equals(((ExoNewMoviesPlayerActivity) ((PlayerStateHandler) this.target).activity).mpegStreamType)) {
                        ((ExoNewMoviesPlayerActivity) ((PlayerStateHandler) this.target).activity).playHlsStream(((ExoNewMoviesPlayerActivity) ((PlayerStateHandler) this.target).activity).streamUrl);
                    } else if (((ExoNewMoviesPlayerActivity) ((PlayerStateHandler) this.target).activity).streamTypeName.equals(((ExoNewMoviesPlayerActivity) ((PlayerStateHandler) this.target).activity).hlsStreamType)) {
                        ((ExoNewMoviesPlayerActivity) ((PlayerStateHandler) this.target).activity).playMpegStream(((ExoNewMoviesPlayerActivity) ((PlayerStateHandler) this.target).activity).streamUrl);
                    } else {
                        Toast.makeText((ExoNewMoviesPlayerActivity) ((PlayerStateHandler) this.target).activity, ((ExoNewMoviesPlayerActivity) ((PlayerStateHandler) this.target).activity).getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_SHORT).show();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 21:
                // Branch 21 unpacks a MovieLoadTask: target is the player activity, extra the
                // VodItem, result the resolved URL, and key a string passed through as the last
                // argument.
                MovieLoadTask movieLoadTask = (MovieLoadTask) this.target;
                ExoNewMoviesPlayerActivity exoNewMoviesPlayerActivity = (ExoNewMoviesPlayerActivity) movieLoadTask.target;
                VodItem streamItem = (VodItem) movieLoadTask.extra;
                String moviesUrl = (String) movieLoadTask.result;
                String moviesExtra = (String) movieLoadTask.key;
                // The relaunch happens only while AppState.playerState is 0; any other value drops
                // the request. A null or empty resolved URL falls back to the item's cmd, so a
                // result of "" plays streamItem.cmd.
                if (AppState.playerState == 0) {
                    exoNewMoviesPlayerActivity.relaunchWithMovie(moviesUrl == null || moviesUrl.isEmpty() ? streamItem.cmd : moviesUrl, streamItem.description, streamItem.logoUrl, streamItem.name, moviesExtra);
                    return;
                }
                return;
            case 25:
                // Branch 25 mirrors branch 21 for the Viva player, calling openPlayerWithMovie
                // with the same URL fallback and the same playerState gate.
                MovieLoadTask vivaLoadTask = (MovieLoadTask) this.target;
                ExoVivaMoviesPlayerActivity exoVivaMoviesPlayerActivity = (ExoVivaMoviesPlayerActivity) vivaLoadTask.target;
                VodItem vivaStream = (VodItem) vivaLoadTask.extra;
                String vivaUrl = (String) vivaLoadTask.result;
                String vivaExtra = (String) vivaLoadTask.key;
                if (AppState.playerState == 0) {
                    exoVivaMoviesPlayerActivity.openPlayerWithMovie(vivaUrl == null || vivaUrl.isEmpty() ? vivaStream.cmd : vivaUrl, vivaStream.description, vivaStream.logoUrl, vivaStream.name, vivaExtra);
                    return;
                }
                return;
            case 10:
                ((DeferredLoader) this.target).loadPending();
                return;
            case 26:
                // Branch 26 makes req_send_button, clear_button and new_pass_et focusable again.
                ParentalControlFragment panel = (ParentalControlFragment) this.target;
                panel.req_send_button.setFocusable(true);
                panel.clear_button.setFocusable(true);
                panel.new_pass_et.setFocusable(true);
                return;
            case 9:
                ((DeferredToggle) this.target).apply(true);
                return;
            case 12:
                // Branch 12 plays an item from the actor screen: owner is the activity, url the
                // resolved link, and media the VodItem.
                MediaUrlTask playRequest = (MediaUrlTask) this.target;
                ActorDetailActivity actorDetailActivity = (ActorDetailActivity) playRequest.owner;
                String playUrl = playRequest.url;
                // As in branch 21, only playerState 0 proceeds, and a null or empty url is
                // replaced by the item's cmd before launchPlayer, which also receives the
                // channelId.
                if (AppState.playerState == 0) {
                    VodItem actorStream = playRequest.media;
                    if (playUrl == null || playUrl.isEmpty()) {
                        playUrl = actorStream.cmd;
                    }
                    Log.d("Jorin", "go to player...");
                    actorDetailActivity.launchPlayer(actorStream.channelId, playUrl, actorStream.description, actorStream.logoUrl, actorStream.name);
                    return;
                }
                return;
            case 14:
                try {
                    String[] parts = ((String) ((PlaylistTask) this.target).result).split("/");
                    AppConfig.username = parts[3];
                    AppConfig.password = parts[4];
                    // The task starts only after both credentials are stored in the static
                    // AppConfig fields.
                    new StalkerCatchupTask((CatchUpTvActivity) ((PlaylistTask) this.target).target, 0).execute(new Integer[0]);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 13:
                try {
                    // Debounce: the list is rebuilt only once more than 500 ms have passed since
                    // the activity's timestamp. For example, with timestamp 1000 a run at 1300
                    // gives 300, so the activity's deferredAction is reposted 100 ms later; a run
                    // at 1600 gives 600 and proceeds.
                    if (SystemClock.uptimeMillis() - ((CatchUpTvActivity) this.target).timestamp > 500) {
                        ((CatchUpTvActivity) this.target).busy = true;
                        ((CatchUpTvActivity) this.target).sampleImage.setVisibility(View.GONE);
                        // busy was set just above and is never cleared in this branch, so after a
                        // rebuild, a run inside the 500 ms window no longer reposts.
                        try {
                            ((CatchUpTvActivity) this.target).items.clear();
                            // Counter 0 shows every channel in ChannelRegistry.extraList; any
                            // other counter indexes buildCategoryList() and keeps only channels
                            // whose category equals that entry.
                            if (((CatchUpTvActivity) this.target).counter == 0) {
                                ((CatchUpTvActivity) this.target).items.addAll(ChannelRegistry.extraList);
                                ((CatchUpTvActivity) this.target).loader.notifyDataSetChanged();
                                ((CatchUpTvActivity) this.target).channelList.setAdapter(((CatchUpTvActivity) this.target).loader);
                                return;
                            }
                            String category = (String) ChannelRegistry.buildCategoryList().get(((CatchUpTvActivity) this.target).counter);
                            Iterator iterator = ChannelRegistry.extraList.iterator();
                            while (iterator.hasNext()) {
                                ChannelItem channel = (ChannelItem) iterator.next();
                                if (channel.category.equals(category)) {
                                    ((CatchUpTvActivity) this.target).items.add(channel);
                                }
                            }
                            ((CatchUpTvActivity) this.target).loader.notifyDataSetChanged();
                            ((CatchUpTvActivity) this.target).channelList.setAdapter(((CatchUpTvActivity) this.target).loader);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else if (!((CatchUpTvActivity) this.target).busy) {
                        // new Handler() binds to the calling thread's Looper, so this branch must
                        // run on a Looper thread such as the main thread.
                        new Handler().postDelayed(((CatchUpTvActivity) this.target).deferredAction, 100);
                        return;
                    } else {
                        // While busy and still inside the window, the run is dropped without
                        // rescheduling.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 5:
                // Branch 5 drives one frame of auto-scrolling from the object's fadeState and
                // reposts itself while scrolling continues; when animating is false it does
                // nothing.
                MathUtil duration = (MathUtil) this.target;
                if (duration.animating) {
                    // A pending reset restarts the ramp at the current animation time: fadeInStart
                    // and holdTime become now, fadeOutStart of -1 marks that no fade-out has
                    // begun, and targetAlpha becomes 0.5.
                    if (duration.needsReset) {
                        duration.needsReset = false;
                        FadeState smoothScrollTo = duration.fadeState;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        smoothScrollTo.fadeInStart = currentAnimationTimeMillis;
                        smoothScrollTo.fadeOutStart = -1;
                        smoothScrollTo.holdTime = currentAnimationTimeMillis;
                        smoothScrollTo.targetAlpha = 0.5f;
                    }
                    FadeState fadeState = duration.fadeState;
                    // The ramp counts as finished only after a fade-out has begun (fadeOutStart >
                    // 0) and fadeDuration has passed beyond it; the -1 set by a reset never
                    // counts.
                    boolean finished = fadeState.fadeOutStart > 0 && AnimationUtils.currentAnimationTimeMillis() > fadeState.fadeOutStart + fadeState.fadeDuration;
                    // Clearing animating here ends the chain, because this path returns before
                    // postOnAnimation.
                    if (finished || !duration.shouldAnimate()) {
                        duration.animating = false;
                        return;
                    }
                    // A pending cancel sends the target view one ACTION_CANCEL event (action 3) at
                    // the current time and point 0,0, then recycles it.
                    if (duration.needsCancel) {
                        duration.needsCancel = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        duration.targetView.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    // A holdTime of 0 means the ramp was never started, so no elapsed time can be
                    // measured.
                    if (fadeState.holdTime == 0) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long now = AnimationUtils.currentAnimationTimeMillis();
                    float value = fadeState.alphaAt(now);
                    // Elapsed time runs from the previous step, then holdTime moves to now, so the
                    // next step measures only its own frame.
                    long elapsed = now - fadeState.holdTime;
                    fadeState.holdTime = now;
                    // The scroll delta is elapsed × (4v − 4v²) × endAlpha, truncated to int; the
                    // factor peaks at 1 when v is 0.5 and is 0 at v 0 or 1. For example, 16 ms at
                    // v 0.5 with endAlpha 2 scrolls 32 pixels, and at v 0.25 the factor is 0.75,
                    // giving 24.
                    duration.listView.scrollListBy((int) (elapsed * (value * 4.0f + -4.0f * value * value) * fadeState.endAlpha));
                    WeakHashMap weakHashMap = ViewCompat.viewAnimatorMap;
                    // schedule the next scroll step
                    duration.targetView.postOnAnimation(this);
                    return;
                }
                return;
            case 27:
                try {
                    // Branch 27 acts only while the host still has an activity; otherwise nothing
                    // changes, including retryCount.
                    if (((ApkDownloadHost) this.target).getHostActivity() != null) {
                        // With a non-empty downloadUrl and visible content, the start button is
                        // hidden, progress is shown, and an AppAsyncTask with id 3 downloads that
                        // URL; if the content is not visible, nothing starts.
                        if (((ApkDownloadHost) this.target).downloadUrl != null && !((ApkDownloadHost) this.target).downloadUrl.isEmpty()) {
                            if (((ApkDownloadHost) this.target).contentView.getVisibility() == View.VISIBLE) {
                                ((ApkDownloadHost) this.target).startButton.setVisibility(View.GONE);
                                ((ApkDownloadHost) this.target).progressView.setVisibility(View.VISIBLE);
                                ApkDownloadHost apkDownloadHost = (ApkDownloadHost) this.target;
                                apkDownloadHost.downloadTask = new AppAsyncTask(3, (ApkDownloadHost) this.target, apkDownloadHost.getHostActivity());
                                ((ApkDownloadHost) this.target).downloadTask.execute(new String[]{((ApkDownloadHost) this.target).downloadUrl});
                            }
                        } else if (((ApkDownloadHost) this.target).retryCount < 5) {
                            // A null or empty URL is retried through retryRunnable after 900 ms
                            // while retryCount is below 5, so at most five retries follow, for
                            // counts 0 to 4. retryCount then rises on every pass that reaches it,
                            // including passes that started a download.
                            new Handler().postDelayed(((ApkDownloadHost) this.target).retryRunnable, 900);
                        }
                        ((ApkDownloadHost) this.target).retryCount++;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 8:
                LoadingState overlay = (LoadingState) this.target;
                // The spinner is added only if the overlay is enabled, has a container, is loading
                // and has no ProgressBar yet, so repeated runs never add a second one.
                if (overlay.enabled && overlay.container != null && overlay.loading && overlay.progressBar == null) {
                    overlay.progressBar = new ProgressBar(overlay.container.getContext(), null, android.R.attr.progressBarStyleLarge);
                    // -2 is WRAP_CONTENT for both sides, and gravity 17 is Gravity.CENTER, which
                    // centers the spinner in the container.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                    layoutParams.gravity = 17;
                    overlay.container.addView(overlay.progressBar, layoutParams);
                    return;
                }
                return;
            case 28:
                // Branch 28 has the same effect as the default branch.
                AppConfig.rearrangeMode = false;
                return;
            default:
                AppConfig.rearrangeMode = false;
                return;
        }
    }
}
