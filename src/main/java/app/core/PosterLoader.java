/*
 * Runnable that performs one of many small UI actions, chosen by the integer kind given at
 * construction, on a screen reached through the listener or callback object stored in target. Many
 * kinds load a logo, poster or cover with Glide into a view of that screen, sized with override
 * and given a follow-up listener built from this loader and a fixed code. Others reload lists,
 * refocus episodes, format a duration, restore white focus colours, react to search typing or
 * start a stream based on its static type. run switches on kind and either does the work inline or
 * calls a private helper that reads target itself, so kind and the runtime type of target must
 * match. Image loads first check that the section is attached, and detail loads also check that it
 * still shows the item the callback was made for.
 */
package app.core;

import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;
import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.R;

public final class PosterLoader implements Runnable {
    /**
     * Selects the branch in run. Any value outside 0 to 28 falls through to the default branch,
     * which refocuses series episodes.
     */
    public final int kind;
    /**
     * Held as Object and cast according to kind. A mismatched type raises ClassCastException, and
     * casts made outside a try block pass it on to the caller of run.
     */
    public final Object target;

    public PosterLoader(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kind 16 acts only while the search field sp is enabled and focused, and copies its text into
     * search_query first. If srL is already visible, it only refreshes hide_counter with the
     * current uptime. Otherwise it clears search_on and the hint, shows lv, hides the clear
     * control, calls Search_result_cl, schedules search_hide_counter after 100 ms, stamps
     * hide_counter and finally shows srL.
     */
    private void handleSeriesSearchInput() {
        TextChangeWatcher textChangeWatcher = (TextChangeWatcher) target;

        try {
            ModernM3uExpandSeriesSection section = (ModernM3uExpandSeriesSection) textChangeWatcher.target;
            if (section.sp.isEnabled() && section.sp.hasFocus()) {
                section.search_query = section.sp.getText().toString();
                if (section.srL.getVisibility() == View.VISIBLE) {
                    section.hide_counter = SystemClock.uptimeMillis();
                    return;
                }
                section.search_on = false;
                section.search_bar_hint_txt.setText("");
                section.lv.setVisibility(View.VISIBLE);
                if (section.search_clear_txt.getVisibility() == View.VISIBLE) {
                    section.search_clear_txt.setVisibility(View.GONE);
                }
                section.Search_result_cl();
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one. Otherwise the constructor throws and the catch below logs it.
                new Handler().postDelayed(section.search_hide_counter, 100L);
                section.hide_counter = SystemClock.uptimeMillis();
                section.srL.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kind 19: loads the logo into logoView at 300x120.
     */
    private void loadBannerBackdrop() {
        Object obj = this.target;
        VideoAnimationListener bannerListener = (VideoAnimationListener) obj;

        try {
            // The load is requested only while the section reports isAttached, so a late run after
            // the screen is gone draws nothing.
            if (bannerListener.owner.section.isAttached) {
                ImageRequest3 requestBuilder = com.bumptech.glide.Glide.with(((VideoAnimationListener) obj).owner.section)
                        .load(((VideoAnimationListener) obj).owner.section.logoUrl)
                        .override(300, 120);

                requestBuilder.addListener(new ImageLoadCallback3(this, 5));

                requestBuilder.into(bannerListener.owner.section.logoView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kind 20 loads logoUrl into logoView at 500x200 with the default disk cache strategy. It runs
     * only while the section is attached and its current item's id still equals the callback's
     * tag, so a callback for an item the user has moved past draws nothing.
     */
    private void loadMovieInfoPoster() {
        Object obj = this.target;
        MovieInfoCallback3 movieInfoCallback3 = (MovieInfoCallback3) obj;

        try {
            if (movieInfoCallback3.section.isAttached
                    && movieInfoCallback3.section.currentItem.id.equals(movieInfoCallback3.tag)) {
                ImageRequest3 requestBuilder = com.bumptech.glide.Glide.with(movieInfoCallback3.section)
                        .load(movieInfoCallback3.section.logoUrl)
                        .diskCacheStrategy(CacheStrategies.DEFAULT)
                        .override(500, 200);

                requestBuilder.addRequestListener(new ImageLoadCallback3(this, 6));

                requestBuilder.into(movieInfoCallback3.section.logoView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kind 21 applies the same staleness guard keyed on name: the host's current item name must
     * equal the dispatcher's payload before posterUrl is loaded into posterView at 500x200.
     */
    private void loadMoviePoster() {
        Object obj2 = this.target;
        ResponseDispatcher responseDispatcher = (ResponseDispatcher) obj2;

        try {
            ModernMoviesSection host = (ModernMoviesSection) responseDispatcher.host;
            if (host.isAttached) {
                String str = host.currentItem.name;
                // A payload that is not a String throws ClassCastException here, inside the try,
                // so it is logged rather than propagated.
                String str2 = (String) responseDispatcher.payload;

                if (str.equals(str2)) {
                    ImageRequest3 requestBuilder = com.bumptech.glide.Glide.with(host)
                            .load(host.posterUrl)
                            .diskCacheStrategy(CacheStrategies.DEFAULT)
                            .override(500, 200);

                    requestBuilder.addRequestListener(new ImageLoadCallback3(this, 9));

                    requestBuilder.into(host.posterView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kind 22 loads posterUrl into coverView at 375x150 while the section is attached, with no
     * item check and no explicit cache strategy. Kind 23 below matches it apart from the 300x120
     * size, the listener type and callback code 11.
     */
    private void loadMovieCoverLarge() {
        Object obj = this.target;
        MoviesFadeListener moviesFadeListener = (MoviesFadeListener) obj;

        try {
            if (moviesFadeListener.host.section.isAttached) {
                ImageRequest3 requestBuilder = com.bumptech.glide.Glide.with(((MoviesFadeListener) obj).host.section)
                        .load(((MoviesFadeListener) obj).host.section.posterUrl)
                        .override(375, 150);

                requestBuilder.addListener(new ImageLoadCallback3(this, 10));

                requestBuilder.into(moviesFadeListener.host.section.coverView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadMovieCover() {
        Object obj = this.target;
        FadeOutListener2 fadeOutListener2 = (FadeOutListener2) obj;

        try {
            if (fadeOutListener2.host.section.isAttached) {
                ImageRequest3 requestBuilder = com.bumptech.glide.Glide.with(((FadeOutListener2) obj).host.section)
                        .load(((FadeOutListener2) obj).host.section.posterUrl)
                        .override(300, 120);

                requestBuilder.addListener(new ImageLoadCallback3(this, 11));

                requestBuilder.into(fadeOutListener2.host.section.coverView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kind 24 has no try block, so any exception from the cast or the reload reaches the caller of
     * run.
     */
    private void reloadMovies() {
        Object obj = this.target;

        ModernMoviesSection section = (ModernMoviesSection) ((LayoutChangeHandler) obj).section;
        section.reloadMovies();
    }

    /**
     * Kind 25 searches only when DeviceInfo.playerMode is 0. A non-empty task url wins. A null or
     * empty url falls back to the current item's cmd, so url "" with cmd "abc" searches "abc".
     */
    private void searchCurrentMovie() {
        MediaUrlTask mediaUrlTask = (MediaUrlTask) this.target;
        ModernMoviesSection target = (ModernMoviesSection) mediaUrlTask.owner;
        VodItem channelItem = ((ModernMoviesSection) mediaUrlTask.owner).currentItem;
        String str = mediaUrlTask.url;

        try {
            if (DeviceInfo.playerMode == 0) {
                if (str != null && !str.isEmpty()) {
                    target.searchByName(str);
                    return;
                }
                target.searchByName(channelItem.cmd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kind 26 works like kind 20, but the guard converts channelId with String.valueOf before
     * comparing it, so a channelId of 42 matches only a seriesKey of "42".
     */
    private void loadSeriesDetailPoster() {
        Object obj = this.target;
        SeriesDetailCallback seriesDetailCallback = (SeriesDetailCallback) obj;

        try {
            if (seriesDetailCallback.section.isAttached
                    && String.valueOf(seriesDetailCallback.section.currentItem.channelId).equals(seriesDetailCallback.seriesKey)) {
                ImageRequest3 requestBuilder = com.bumptech.glide.Glide.with(seriesDetailCallback.section)
                        .load(seriesDetailCallback.section.logoUrl)
                        .diskCacheStrategy(CacheStrategies.DEFAULT)
                        .override(500, 200);

                requestBuilder.addRequestListener(new ImageLoadCallback3(this, 12));

                requestBuilder.into((android.widget.ImageView) seriesDetailCallback.section.logoView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kind 27 paints titleText and the iconView tint opaque white only while loadingView is
     * visible and searchInput has focus. In every other state nothing changes. Kinds 2 and 14
     * repeat this pattern on other screens.
     */
    private void restoreSeriesFocusColors() {
        Object obj = this.target;
        SeriesResponseHandler3 seriesResponseHandler3 = (SeriesResponseHandler3) obj;

        try {
            if (seriesResponseHandler3.section.loadingView.getVisibility() == View.VISIBLE &&
                    seriesResponseHandler3.section.searchInput.hasFocus()) {

                seriesResponseHandler3.section.titleText.setTextColor(Color.parseColor("#FFFFFF"));
                seriesResponseHandler3.section.iconView.setColorFilter(Color.parseColor("#FFFFFF"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kind 28 dispatches on the static streamType shared by every ModernSeriesM3uSection.
     * "mpegvideo" and "hlsvideo" start the matching player with the activity's streamUrl, and any
     * other value shows a short offline toast.
     */
    private void playSeriesStream() {
        boolean applicationName;

        // This runs in its own try, so a null streamType logs the NullPointerException and returns
        // before target is touched.
        try {
            applicationName = ModernSeriesM3uSection.streamType.equals("mpegvideo");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Object obj = this.target;
        try {
            if (applicationName) {
                ((ModernSeriesM3uSection) ((PlayerStateHandler) obj).activity).playMpegStream(((ModernSeriesM3uSection) ((PlayerStateHandler) obj).activity).streamUrl);
            } else if (ModernSeriesM3uSection.streamType.equals("hlsvideo")) {
                ((ModernSeriesM3uSection) ((PlayerStateHandler) obj).activity).playHlsStream(((ModernSeriesM3uSection) ((PlayerStateHandler) obj).activity).streamUrl);
            } else {
                ModernSeriesM3uSection modernSeriesM3uSection3 = ((ModernSeriesM3uSection) ((PlayerStateHandler) obj).activity);
                String string = modernSeriesM3uSection3.getResources().getString(R.string.this_stream_is_currently_offline);

                Toast.makeText(modernSeriesM3uSection3, string, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Default branch for every kind not matched in run, including negatives. It runs without a try
     * block, so exceptions propagate to the caller.
     */
    private void focusSeriesEpisodes() {
        Object obj2 = this.target;
        ModernSeriesM3uSection section = (ModernSeriesM3uSection) ((LayoutChangeHandler) obj2).section;
        section.focusEpisodeList();
    }

    // Each kind targets a different screen or listener stored in target.
    @Override
    public void run() {
        int n = kind;
        Object obj = target;
        // Only kinds 6 and 15 use this local. The helpers reference CacheStrategies.DEFAULT
        // directly.
        final CacheStrategy DEFAULT = CacheStrategies.DEFAULT;
        switch (n) {
            // Kind 0 gates on isActive rather than isAttached, then loads logoUrl at 300x120 with
            // callback code 21.
            case 0: {
                try {
                    AnimationListener animationListener = (AnimationListener) obj;
                    if (animationListener.host.section.isActive) {
                        ImageRequest3 builder = com.bumptech.glide.Glide.with(animationListener.host.section)
                                .load(animationListener.host.section.logoUrl)
                                .override(300, 120);
                        builder.addListener(new ImageLoadCallback(this, 21));
                        builder.into((android.widget.ImageView) animationListener.host.section.logoView);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            // Kinds 1, 3, 10 and 17 only ask a section reached through a LayoutChangeHandler to
            // reload. None of them is wrapped in try.
            case 1: {
                HomeModernSeriesSection section = (HomeModernSeriesSection) ((LayoutChangeHandler) obj).section;
                section.reloadSeries();
                return;
            }

            case 2:
                try {
                    // The nested checks mirror kind 27: title and icon turn white only while
                    // loadingView shows and searchInput holds focus.
                    if (((HomeSeriesLoadTask) obj).section.loadingView.getVisibility() == View.VISIBLE) {
                        if (((HomeSeriesLoadTask) obj).section.searchInput.hasFocus()) {
                            ((HomeSeriesLoadTask) obj).section.titleText.setTextColor(Color.parseColor("#FFFFFF"));
                            ((HomeSeriesLoadTask) obj).section.iconView.setColorFilter(Color.parseColor("#FFFFFF"));

                        }
                    }
                }
                catch (Exception e) {

                    e.printStackTrace();
                    return;
                }
                return;

            case 3: {
                ModernM3uExpandMoviesSection section = (ModernM3uExpandMoviesSection) ((LayoutChangeHandler) obj).section;
                section.refreshMovies();
                return;
            }

            // Kinds 4 and 5 load the same logoUrl into logoView. They differ only in size, 375x150
            // versus 300x120, and in callback code, 24 versus 25.
            case 4: {
                try {
                    FadeOutListener3 imageFadeAnim = (FadeOutListener3) obj;
                    if (imageFadeAnim.holder.movieSection.isAttached) {
                        ImageRequest3 builder = com.bumptech.glide.Glide.with(imageFadeAnim.holder.movieSection)
                                .load(imageFadeAnim.holder.movieSection.logoUrl)
                                .override(375, 150);

                        builder.addListener(new ImageLoadCallback(this, 24));
                        builder.into(imageFadeAnim.holder.movieSection.logoView);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();

                }
                return;
            }

            case 5: {
                try {
                    if (((FadeOutListener3) obj).holder.movieSection.isAttached) {
                        ImageRequest3 drawableRequestBuilder = com.bumptech.glide.Glide.with(((FadeOutListener3) obj).holder.movieSection)
                                .load(((FadeOutListener3) obj).holder.movieSection.logoUrl).override(300, 120);
                        drawableRequestBuilder.addListener(new ImageLoadCallback(this, 25));
                        drawableRequestBuilder.into(((FadeOutListener3) obj).holder.movieSection.logoView);

                    }
                }
                catch (Exception e) {

                    e.printStackTrace();
                    return;
                }
                return;
            }

            case 6: {
                try {
                    // Comparing the current item's cmd with the callback's requestUrl means only
                    // the still-selected item gets its logo, at 500x200 with the default cache.
                    if (((MovieInfoCallback4) obj).section.isAttached
                            && ((MovieInfoCallback4) obj).section.currentItem.cmd.equals(((MovieInfoCallback4) obj).requestUrl)) {
                        ImageRequest3 drawableRequestBuilder3 = com.bumptech.glide.Glide.with(((MovieInfoCallback4) obj).section)
                                .load(((MovieInfoCallback4) obj).section.logoUrl)
                                .diskCacheStrategy(DEFAULT)
                                .override(500, 200);
                        drawableRequestBuilder3.addRequestListener(new ImageLoadCallback(this, 27));
                        drawableRequestBuilder3.into(((MovieInfoCallback4) obj).section.logoView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            // Kind 7 turns durationValue, text holding a count of minutes, into a label in
            // durationText.
            case 7: {
                ExpandAnimationListener listener = (ExpandAnimationListener) obj;
                try {
                    // Null, empty, N/A in any letter case, the literal "null", or text already
                    // equal to the no-information string is replaced by that string and shown
                    // unchanged at the end.
                    if (listener.section.durationValue == null
                            || listener.section.durationValue.isEmpty()
                            || listener.section.durationValue.equalsIgnoreCase("N/A")
                            || listener.section.durationValue.equals("null")
                            || listener.section.durationValue.equals(listener.section.getResources().getString(R.string.no_information))) {
                        listener.section.durationValue = listener.section.getResources().getString(R.string.no_information);
                    } else {
                        try {
                            // Values under 60 show minutes alone, so "45" becomes "45m", and a
                            // negative such as "-5" also lands here as "-5m". Otherwise integer
                            // division splits the value: "135" gives 2 hours with remainder 15,
                            // shown as "2h 15m".
                            int minutes = Integer.parseInt(listener.section.durationValue);
                            if (minutes < 60) {
                                listener.section.durationText.setText(listener.section.durationValue + "m");
                                return;
                            }
                            int remainder = Integer.parseInt(listener.section.durationValue) % 60;
                            int hours = Integer.parseInt(listener.section.durationValue) / 60;
                            listener.section.durationText.setText(hours + "h " + remainder + "m");
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.section.durationValue = listener.section.getResources().getString(R.string.no_information);
                        }
                    }
                    listener.section.durationText.setText(listener.section.durationValue);
                } catch (Exception e) {

                    e.printStackTrace();
                }
                return;
            }

            // Kind 8 performs the same search-box steps as kind 16, on
            // ModernM3uExpandMoviesSection, with if/else in place of an early return.
            case 8: {
                try {
                    ModernM3uExpandMoviesSection item = (ModernM3uExpandMoviesSection) ((TextChangeWatcher) obj).target;
                    if (item.sp.isEnabled() && item.sp.hasFocus()) {

                        item.search_query = item.sp.getText().toString();
                        if (item.srL.getVisibility() == View.VISIBLE) {
                            item.hide_counter = SystemClock.uptimeMillis();
                        }
                        else {
                            item.search_on = false;
                            item.search_bar_hint_txt.setText("");
                            item.lv.setVisibility(View.VISIBLE);
                            if (item.search_clear_txt.getVisibility() == View.VISIBLE) {
                                item.search_clear_txt.setVisibility(View.GONE);
                            }

                            item.Search_result_cl();
                            Handler handler = new Handler();
                            Runnable runnable = item.search_hide_counter;
                            handler.postDelayed(runnable, 100L);

                            item.hide_counter = SystemClock.uptimeMillis();

                            item.srL.setVisibility(View.VISIBLE);
                        }
                    }

                }

                catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }

            // Kind 9 performs the same stream dispatch as kind 28, for
            // ModernM3uExpandSeriesSection. Here a null static streamType is caught by the single
            // surrounding catch.
            case 9:
                try {
                    if (ModernM3uExpandSeriesSection.streamType.equals("mpegvideo")) {
                        ModernM3uExpandSeriesSection section = (ModernM3uExpandSeriesSection) ((PlayerStateHandler) obj).activity;
                        section.playMpegStream(section.streamUrl);
                    }
                    else if (ModernM3uExpandSeriesSection.streamType.equals("hlsvideo")) {
                        ModernM3uExpandSeriesSection section = (ModernM3uExpandSeriesSection) ((PlayerStateHandler) obj).activity;
                        section.playHlsStream(section.streamUrl);
                    }
                    else {
                        ModernM3uExpandSeriesSection str5 = (ModernM3uExpandSeriesSection) ((PlayerStateHandler) obj).activity;
                        String str2 = str5.getResources().getString(R.string.this_stream_is_currently_offline);
                        Toast toast = Toast.makeText(str5, str2, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }

                catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            case 10: {
                ModernM3uExpandSeriesSection section = (ModernM3uExpandSeriesSection) ((LayoutChangeHandler) obj).section;
                section.reloadEpisodes();
                return;
            }

            // Kind 11 passes the kind field of the listener's owner, not this loader's kind, to
            // the static initVideoSurface. It has no try block.
            case 11:
                ModernM3uExpandSeriesSection.initVideoSurface(((AnimationEndListener4) obj).owner.kind);
                return;

            // Kinds 12 and 13 are the same 300x120 logo load while attached. They differ only in
            // callback code, 28 versus 29.
            case 12: {
                try {
                    boolean bl = ((ExpandSeriesAnimatorListener) obj).holder.section.isAttached;
                    if (bl) {
                        ImageRequest3 drawableRequestBuilder3 = com.bumptech.glide.Glide.with(((ExpandSeriesAnimatorListener) obj).holder.section)
                                .load(((ExpandSeriesAnimatorListener) obj).holder.section.logoUrl)
                                .override(300, 120);
                        drawableRequestBuilder3.addListener(new ImageLoadCallback(this, 28));
                        drawableRequestBuilder3.into((android.widget.ImageView) ((ExpandSeriesAnimatorListener) obj).holder.section.logoView);

                    }
                }
                catch (Exception e) {

                    e.printStackTrace();
                    return;
                }
                return;
            }

            case 13: {
                try {
                    boolean bl = ((ExpandSeriesAnimatorListener) obj).holder.section.isAttached;
                    if (bl)
                    {
                        ImageRequest3 drawableRequestBuilder3 = com.bumptech.glide.Glide.with(((ExpandSeriesAnimatorListener) obj).holder.section)
                                .load(((ExpandSeriesAnimatorListener) obj).holder.section.logoUrl)
                                .override(300, 120);
                        drawableRequestBuilder3.addListener(new ImageLoadCallback(this, 29));
                        drawableRequestBuilder3.into((android.widget.ImageView) ((ExpandSeriesAnimatorListener) obj).holder.section.logoView);

                    }
                }
                catch (Exception e) {

                    e.printStackTrace();
                    return;
                }
                return;
            }

            // Kind 14 turns title and icon white while controlsLayout is visible and focusTarget
            // has focus.
            case 14:
                try {
                    if (((FocusHolder) obj).section.controlsLayout.getVisibility() == View.VISIBLE) {
                        if (((FocusHolder) obj).section.focusTarget.hasFocus()) {
                            ((FocusHolder) obj).section.titleText.setTextColor(Color.parseColor("#FFFFFF"));
                            ((FocusHolder) obj).section.iconView.setColorFilter(Color.parseColor("#FFFFFF"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            // Kind 15 loads the detail logo at 500x200 with the default cache, only if the current
            // episode still equals the callback's tag.
            case 15: {
                try {
                    boolean bl = ((EpisodeDetailCallback) obj).section.isAttached;
                    if (bl
                            && ((EpisodeDetailCallback) obj).section.currentEpisode.equals(((EpisodeDetailCallback) obj).tag))
                    {
                        ImageRequest3 res = com.bumptech.glide.Glide.with(((EpisodeDetailCallback) obj).section)
                                .load(((EpisodeDetailCallback) obj).section.logoUrl)
                                .diskCacheStrategy(DEFAULT)
                                .override(500, 200);
                        res.addRequestListener(new ImageLoadCallback3(this, 3));
                        res.into((android.widget.ImageView) ((EpisodeDetailCallback) obj).section.logoView);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            case 16:
                handleSeriesSearchInput();

                return;
            case 17: {
                ModernMoviesM3uSection section = (ModernMoviesM3uSection) ((LayoutChangeHandler) obj).section;
                section.reloadMovies();
                return;
            }

            // Kind 18 is the larger 375x150 counterpart of kind 19, with callback code 4. The
            // early return inside try skips nothing that follows.
            case 18: {
                try {
                    boolean bl = ((VideoAnimationListener) obj).owner.section.isAttached;
                    if (bl) {
                        ImageRequest3 builder = com.bumptech.glide.Glide.with(((VideoAnimationListener) obj).owner.section)
                                .load(((VideoAnimationListener) obj).owner.section.logoUrl)
                                .override(375, 150);
                        builder.addListener(new ImageLoadCallback3(this, 4));
                        builder.into(((VideoAnimationListener) obj).owner.section.logoView);
                    }

                    return;
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            // Kinds 19 to 28 delegate to private helpers that read target themselves.
            case 19:
                loadBannerBackdrop();

                return;
            case 20:
                loadMovieInfoPoster();

                return;
            case 21:
                loadMoviePoster();
                return;

            case 22:
                loadMovieCoverLarge();
                return;

            case 23:
                loadMovieCover();
                return;

            case 24:
                reloadMovies();
                return;
            case 25:
                searchCurrentMovie();
                return;

            case 26:
                loadSeriesDetailPoster();
                return;
            case 27:

                restoreSeriesFocusColors();
                return;


            case 28:

                playSeriesStream();
                return;


            default:

                focusSeriesEpisodes();
                return;


        }
    }


}
