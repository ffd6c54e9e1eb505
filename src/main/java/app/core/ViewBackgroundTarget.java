/*
 * Image-load target that puts a loaded drawable behind one view of one screen or handler, chosen
 * by an integer kind fixed at construction. When a load starts or fails, that same view gets a
 * theme color instead, but kinds 4 to 7 are left untouched at those points. When the drawable is
 * ready, every kind goes through applyBackground, which casts target to the class the kind names
 * and sets the drawable on the matching view. Any value not listed, such as -1 or 27, is handled
 * as the multiscreen screen's main content. Clearing a load changes nothing.
 */
package app.core;

import android.graphics.drawable.Drawable;

import com.jalvorio.modernz.AccountExpireNewActivity;
import com.jalvorio.modernz.CatchUpTvActivity;
import com.jalvorio.modernz.EPGOfWeekMobileActivity;
import com.jalvorio.modernz.EpgListingsActivity;
import com.jalvorio.modernz.M3uNsMultiscreenActivity;
import com.jalvorio.modernz.Mobile.ExoMobileChannelsActivity;
import com.jalvorio.modernz.Mobile.MoviesM3uDetailActivity;
import com.jalvorio.modernz.Mobile.MoviesMobileActivity;
import com.jalvorio.modernz.Mobile.SeriesMobileActivity;
import com.jalvorio.modernz.Mobile.TvSeriesMobileDetailActivity;
import com.jalvorio.modernz.MoviesNewVivaDetailActivity;
import com.jalvorio.modernz.NsM3u.M3uClassicTvPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uNormalMoviesActivity;
import com.jalvorio.modernz.NsM3u.M3uNormalTvPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uNormalTvSeriesActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.RadioMobilePlayerActivity;
import com.jalvorio.modernz.RadioPlayerActivity;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;
import com.jalvorio.modernz.TvGuideActivity;
import com.jalvorio.modernz.TvSeriesDetailActivity;
import com.jalvorio.modernz.TvSeriesOldStalkerDetailActivity;
import com.jalvorio.modernz.channels_list_for_multiscreen;
import com.jalvorio.modernz.m3u_multiscreen;

public final class ViewBackgroundTarget
        extends SimpleTarget
{
    // selects which screen (and which of its views) receives the background
    public final int kind;
    /**
     * The screen, fragment or response handler whose view is painted; its runtime class must match
     * the one that kind selects, or the casts throw ClassCastException.
     */
    public final Object target;

    /**
     * Stores both values without checking them against each other, so a mismatch between kind and
     * target only shows up when a callback runs.
     */
    public ViewBackgroundTarget(int k, Object t)
    {
        kind = k;
        target = t;
    }

    @Override
    public final void onLoadStarted(Drawable placeholder)
    {
        // Resolves each color through ColorRes.getThemeColor, with the target as context; most
        // kinds use colorSettingBackground. Case labels are out of numeric order, which does not
        // affect dispatch, but each kind must appear once and match the same view as in
        // onLoadFailed and applyBackground.
        switch (kind) {
            case 0:
                ((AccountExpireNewActivity) target).backgroundLayout.setBackgroundColor(ColorRes.getThemeColor((AccountExpireNewActivity) target, R.color.colorSettingBackground));
                return;
            // Kinds 1 and 2 paint mainLayout, and kind 0 paints backgroundLayout, not a topLayout.
            case 1:
                ((CatchUpTvActivity) target).mainLayout.setBackgroundColor(ColorRes.getThemeColor((CatchUpTvActivity) target, R.color.colorSettingBackground));
                return;
            case 2:
                ((EPGOfWeekMobileActivity) target).mainLayout.setBackgroundColor(ColorRes.getThemeColor((EPGOfWeekMobileActivity) target, R.color.colorSettingBackground));
                return;
            // Kind 3 is the one screen whose placeholder color is R.color.black rather than the
            // settings background.
            case 3:
                ((EpgListingsActivity) target).topLayout.setBackgroundColor(ColorRes.getThemeColor((EpgListingsActivity) target, R.color.black));
                return;
            // Kind 8 colors the bottom bar, not a top layout.
            case 8:
                ((M3uNsMultiscreenActivity) target).bottomBar.setBackgroundColor(ColorRes.getThemeColor((M3uNsMultiscreenActivity) target, R.color.colorSettingBackground));
                return;
            case 9:
                ((ExoMobileChannelsActivity) target).topLayout.setBackgroundColor(ColorRes.getThemeColor((ExoMobileChannelsActivity) target, R.color.colorSettingBackground));
                return;
            case 10:
                ((MoviesM3uDetailActivity) target).topLayout.setBackgroundColor(ColorRes.getThemeColor((MoviesM3uDetailActivity) target, R.color.colorSettingBackground));
                return;
            case 11:
                ((MoviesMobileActivity) target).topLayout.setBackgroundColor(ColorRes.getThemeColor((MoviesMobileActivity) target, R.color.colorSettingBackground));
                return;
            case 12:
                ((SeriesMobileActivity) target).topLayout.setBackgroundColor(ColorRes.getThemeColor((SeriesMobileActivity) target, R.color.colorSettingBackground));
                return;
            case 13:
                ((TvSeriesMobileDetailActivity) target).topLayout.setBackgroundColor(ColorRes.getThemeColor((TvSeriesMobileDetailActivity) target, R.color.colorSettingBackground));
                return;
            case 15:
                ((MoviesNewVivaDetailActivity) target).topLayout.setBackgroundColor(ColorRes.getThemeColor((MoviesNewVivaDetailActivity) target, R.color.colorSettingBackground));
                return;
            // Both TV player kinds, 18 here and 16 further down, use colorBlack instead of the
            // settings background.
            case 18:
                ((M3uNormalTvPlayerActivity) target).topLayout.setBackgroundColor(ColorRes.getThemeColor((M3uNormalTvPlayerActivity) target, R.color.colorBlack));
                return;
            case 19:
                ((M3uNormalTvSeriesActivity) target).topLayout.setBackgroundColor(ColorRes.getThemeColor((M3uNormalTvSeriesActivity) target, R.color.colorSettingBackground));
                return;
            // Kind 20 and kind 26 paint topRelativeLayout, while kind 25 uses top_relative_layout;
            // each must match the field used in applyBackground.
            case 20:
                ((RadioMobilePlayerActivity) target).topRelativeLayout.setBackgroundColor(ColorRes.getThemeColor((RadioMobilePlayerActivity) target, R.color.colorSettingBackground));
                return;
            case 17:
                ((M3uNormalMoviesActivity) target).topLayout.setBackgroundColor(ColorRes.getThemeColor((M3uNormalMoviesActivity) target, R.color.colorSettingBackground));
                return;
            case 21:
                ((RadioPlayerActivity) target).topLayout.setBackgroundColor(ColorRes.getThemeColor((RadioPlayerActivity) target, R.color.colorSettingBackground));
                return;
            case 16:
                ((M3uClassicTvPlayerActivity) target).topLayout.setBackgroundColor(ColorRes.getThemeColor((M3uClassicTvPlayerActivity) target, R.color.colorBlack));
                return;
            case 23:
                ((TvGuideActivity) target).topLayout.setBackgroundColor(ColorRes.getThemeColor((TvGuideActivity) target, R.color.colorSettingBackground));
                return;
            case 24:
                ((TvSeriesDetailActivity) target).topLayout.setBackgroundColor(ColorRes.getThemeColor((TvSeriesDetailActivity) target, R.color.colorSettingBackground));
                return;
            case 26:
                ((channels_list_for_multiscreen) target).topRelativeLayout.setBackgroundColor(ColorRes.getThemeColor((channels_list_for_multiscreen) target, R.color.colorSettingBackground));
                return;
            case 22:
                ((StalkerTvSeriesDetailActivity) target).topLayout.setBackgroundColor(ColorRes.getThemeColor((StalkerTvSeriesDetailActivity) target, R.color.colorSettingBackground));
                return;
            case 25:
                ((TvSeriesOldStalkerDetailActivity) target).top_relative_layout.setBackgroundColor(ColorRes.getThemeColor((TvSeriesOldStalkerDetailActivity) target, R.color.colorSettingBackground));
                return;
            // The fragment kind takes its context from getActivity(), since the fragment itself is
            // not passed as the context here.
            case 14:
                ((HostFragment) target).rootView.setBackgroundColor(ColorRes.getThemeColor(((HostFragment) target).getActivity(), R.color.colorSettingBackground));
                return;
            // Kinds 4 to 7 belong to response handlers, not screens, and keep their current
            // background until the drawable arrives.
            case 7:
                // fall through
            case 6:
                // fall through
            case 5:
                // fall through
            case 4:
                return;
            // Every other value, for example 27 or -1, is treated as m3u_multiscreen, so the
            // target must be that class.
            default:
                ((m3u_multiscreen) target).mainContent.setBackgroundColor(ColorRes.getThemeColor((m3u_multiscreen) target, R.color.colorSettingBackground));
        }
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable)
    {
        // Mirrors onLoadStarted case for case, so a failed load leaves the same theme color as the
        // placeholder; the two switches must change together.
        switch (kind) {
            case 0:
                ((AccountExpireNewActivity) target).backgroundLayout.setBackgroundColor(ColorRes.getThemeColor((AccountExpireNewActivity) target, R.color.colorSettingBackground));
                return;
            case 1:
                ((CatchUpTvActivity) target).mainLayout.setBackgroundColor(ColorRes.getThemeColor((CatchUpTvActivity) target, R.color.colorSettingBackground));
                return;
            case 2:
                ((EPGOfWeekMobileActivity) target).mainLayout.setBackgroundColor(ColorRes.getThemeColor((EPGOfWeekMobileActivity) target, R.color.colorSettingBackground));
                return;
            // As at start, kind 3 falls back to R.color.black.
            case 3:
                ((EpgListingsActivity) target).topLayout.setBackgroundColor(ColorRes.getThemeColor((EpgListingsActivity) target, R.color.black));
                return;
            case 8:
                ((M3uNsMultiscreenActivity) target).bottomBar.setBackgroundColor(ColorRes.getThemeColor((M3uNsMultiscreenActivity) target, R.color.colorSettingBackground));
                return;
            case 9:
                ((ExoMobileChannelsActivity) target).topLayout.setBackgroundColor(ColorRes.getThemeColor((ExoMobileChannelsActivity) target, R.color.colorSettingBackground));
                return;
            case 10:
                ((MoviesM3uDetailActivity) target).topLayout.setBackgroundColor(ColorRes.getThemeColor((MoviesM3uDetailActivity) target, R.color.colorSettingBackground));
                return;
            case 11:
                ((MoviesMobileActivity) target).topLayout.setBackgroundColor(ColorRes.getThemeColor((MoviesMobileActivity) target, R.color.colorSettingBackground));
                return;
            case 12:
                ((SeriesMobileActivity) target).topLayout.setBackgroundColor(ColorRes.getThemeColor((SeriesMobileActivity) target, R.color.colorSettingBackground));
                return;
            case 13:
                ((TvSeriesMobileDetailActivity) target).topLayout.setBackgroundColor(ColorRes.getThemeColor((TvSeriesMobileDetailActivity) target, R.color.colorSettingBackground));
                return;
            case 15:
                ((MoviesNewVivaDetailActivity) target).topLayout.setBackgroundColor(ColorRes.getThemeColor((MoviesNewVivaDetailActivity) target, R.color.colorSettingBackground));
                return;
            // The TV player kinds 18 and 16 again use colorBlack.
            case 18:
                ((M3uNormalTvPlayerActivity) target).topLayout.setBackgroundColor(ColorRes.getThemeColor((M3uNormalTvPlayerActivity) target, R.color.colorBlack));
                return;
            case 19:
                ((M3uNormalTvSeriesActivity) target).topLayout.setBackgroundColor(ColorRes.getThemeColor((M3uNormalTvSeriesActivity) target, R.color.colorSettingBackground));
                return;
            case 20:
                ((RadioMobilePlayerActivity) target).topRelativeLayout.setBackgroundColor(ColorRes.getThemeColor((RadioMobilePlayerActivity) target, R.color.colorSettingBackground));
                return;
            case 17:
                ((M3uNormalMoviesActivity) target).topLayout.setBackgroundColor(ColorRes.getThemeColor((M3uNormalMoviesActivity) target, R.color.colorSettingBackground));
                return;
            case 21:
                ((RadioPlayerActivity) target).topLayout.setBackgroundColor(ColorRes.getThemeColor((RadioPlayerActivity) target, R.color.colorSettingBackground));
                return;
            case 16:
                ((M3uClassicTvPlayerActivity) target).topLayout.setBackgroundColor(ColorRes.getThemeColor((M3uClassicTvPlayerActivity) target, R.color.colorBlack));
                return;
            case 23:
                ((TvGuideActivity) target).topLayout.setBackgroundColor(ColorRes.getThemeColor((TvGuideActivity) target, R.color.colorSettingBackground));
                return;
            case 24:
                ((TvSeriesDetailActivity) target).topLayout.setBackgroundColor(ColorRes.getThemeColor((TvSeriesDetailActivity) target, R.color.colorSettingBackground));
                return;
            case 26:
                ((channels_list_for_multiscreen) target).topRelativeLayout.setBackgroundColor(ColorRes.getThemeColor((channels_list_for_multiscreen) target, R.color.colorSettingBackground));
                return;
            case 22:
                ((StalkerTvSeriesDetailActivity) target).topLayout.setBackgroundColor(ColorRes.getThemeColor((StalkerTvSeriesDetailActivity) target, R.color.colorSettingBackground));
                return;
            case 25:
                ((TvSeriesOldStalkerDetailActivity) target).top_relative_layout.setBackgroundColor(ColorRes.getThemeColor((TvSeriesOldStalkerDetailActivity) target, R.color.colorSettingBackground));
                return;
            // The fragment kind again uses its activity as the color context.
            case 14:
                ((HostFragment) target).rootView.setBackgroundColor(ColorRes.getThemeColor(((HostFragment) target).getActivity(), R.color.colorSettingBackground));
                return;
            // On failure, kinds 4 to 7 keep whatever background they already had.
            case 7:
                // fall through
            case 6:
                // fall through
            case 5:
                // fall through
            case 4:
                return;
            // Unlisted values again go to m3u_multiscreen, matching onLoadStarted.
            default:
                ((m3u_multiscreen) target).mainContent.setBackgroundColor(ColorRes.getThemeColor((m3u_multiscreen) target, R.color.colorSettingBackground));
        }
    }

    @Override
    public final void onResourceReady(Object resource, Callback6 animation)
    {
        // The cast assumes the loader delivers a Drawable; any other resource type throws
        // ClassCastException here, before any view is touched.
        Drawable drawable = (Drawable) resource;
        // Every branch, including the default, calls applyBackground with the same drawable, so
        // the per-kind choice of view happens only there. The animation callback is never used.
        switch (kind) {
            case 0:
                applyBackground(drawable);
                return;
            case 1:
                applyBackground(drawable);
                return;
            case 2:
                applyBackground(drawable);
                return;
            case 3:
                applyBackground(drawable);
                return;
            case 8:
                applyBackground(drawable);
                return;
            case 9:
                applyBackground(drawable);
                return;
            case 10:
                applyBackground(drawable);
                return;
            case 11:
                applyBackground(drawable);
                return;
            case 12:
                applyBackground(drawable);
                return;
            case 13:
                applyBackground(drawable);
                return;
            case 15:
                applyBackground(drawable);
                return;
            case 18:
                applyBackground(drawable);
                return;
            case 19:
                applyBackground(drawable);
                return;
            case 20:
                applyBackground(drawable);
                return;
            case 17:
                applyBackground(drawable);
                return;
            case 21:
                applyBackground(drawable);
                return;
            case 16:
                applyBackground(drawable);
                return;
            case 23:
                applyBackground(drawable);
                return;
            case 24:
                applyBackground(drawable);
                return;
            case 26:
                applyBackground(drawable);
                return;
            case 22:
                applyBackground(drawable);
                return;
            case 25:
                applyBackground(drawable);
                return;
            case 14:
                applyBackground(drawable);
                return;
            // Unlike the start and failure callbacks, kinds 4 to 7 do receive the drawable here.
            case 7:
                // fall through
            case 6:
                // fall through
            case 5:
                // fall through
            case 4:
                // fall through
            default:
                applyBackground(drawable);
        }
    }

    /**
     * Does nothing, so after a clear the view keeps the last drawable or color it was given.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder)
    {
    }

    /**
     * Dispatches on kind to the same views that the color callbacks use, plus the section layouts
     * of four response handlers for kinds 4 to 7. Called only from onResourceReady within this
     * class.
     */
    public final void applyBackground(Drawable drawable)
    {
        switch (kind) {
            // Each kind maps to one view field. Most use topLayout, while 0, 1, 2, 8, 14, 20, 25,
            // 26 and the default use other fields.
            case 0:
                ((AccountExpireNewActivity) target).backgroundLayout.setBackground(drawable);
                return;
            case 1:
                ((CatchUpTvActivity) target).mainLayout.setBackground(drawable);
                return;
            case 2:
                ((EPGOfWeekMobileActivity) target).mainLayout.setBackground(drawable);
                return;
            case 3:
                ((EpgListingsActivity) target).topLayout.setBackground(drawable);
                return;
            // Kind 4 sets the movie handler's player layout; kinds 5 and 7 set an info layout and
            // kind 6 sets a content layout, each reached through the handler's section field.
            case 4:
                // Any exception here, for example a null section or a target of another class, is
                // swallowed, and the method returns without changing anything.
                try {
                    ((MovieResponseHandler) target).section.playerLayout.setBackground(drawable);
                } catch (Exception e) {
                }
                return;
            case 5:
                try {
                    ((MoviesResponseHandler) target).section.infoLayout.setBackground(drawable);
                } catch (Exception e) {
                }
                return;
            case 6:
                try {
                    ((SeriesResponseHandler3) target).section.contentLayout.setBackground(drawable);
                } catch (Exception e) {
                }
                return;
            case 7:
                try {
                    ((SeriesResponseHandler4) target).section.infoLayout.setBackground(drawable);
                } catch (Exception e) {
                }
                return;
            case 8:
                ((M3uNsMultiscreenActivity) target).bottomBar.setBackground(drawable);
                return;
            case 9:
                ((ExoMobileChannelsActivity) target).topLayout.setBackground(drawable);
                return;
            case 10:
                ((MoviesM3uDetailActivity) target).topLayout.setBackground(drawable);
                return;
            case 11:
                ((MoviesMobileActivity) target).topLayout.setBackground(drawable);
                return;
            case 12:
                ((SeriesMobileActivity) target).topLayout.setBackground(drawable);
                return;
            case 13:
                ((TvSeriesMobileDetailActivity) target).topLayout.setBackground(drawable);
                return;
            // The fragment kind sets its root view directly, with no exception guard, unlike kinds
            // 4 to 7.
            case 14:
                ((HostFragment) target).rootView.setBackground(drawable);
                return;
            case 15:
                ((MoviesNewVivaDetailActivity) target).topLayout.setBackground(drawable);
                return;
            case 16:
                ((M3uClassicTvPlayerActivity) target).topLayout.setBackground(drawable);
                return;
            case 17:
                ((M3uNormalMoviesActivity) target).topLayout.setBackground(drawable);
                return;
            case 18:
                ((M3uNormalTvPlayerActivity) target).topLayout.setBackground(drawable);
                return;
            case 19:
                ((M3uNormalTvSeriesActivity) target).topLayout.setBackground(drawable);
                return;
            case 20:
                ((RadioMobilePlayerActivity) target).topRelativeLayout.setBackground(drawable);
                return;
            case 21:
                ((RadioPlayerActivity) target).topLayout.setBackground(drawable);
                return;
            case 22:
                ((StalkerTvSeriesDetailActivity) target).topLayout.setBackground(drawable);
                return;
            case 23:
                ((TvGuideActivity) target).topLayout.setBackground(drawable);
                return;
            case 24:
                ((TvSeriesDetailActivity) target).topLayout.setBackground(drawable);
                return;
            case 25:
                ((TvSeriesOldStalkerDetailActivity) target).top_relative_layout.setBackground(drawable);
                return;
            // Kind 26 uses topRelativeLayout, like kind 20, rather than topLayout.
            case 26:
                ((channels_list_for_multiscreen) target).topRelativeLayout.setBackground(drawable);
                return;
            // Any kind outside 0 to 26 lands here; if target is not an m3u_multiscreen, the cast
            // throws.
            default:
                ((m3u_multiscreen) target).mainContent.setBackground(drawable);
        }
    }
}
