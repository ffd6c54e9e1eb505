/*
 * Shows the seasons and episodes of one series and starts playback of a chosen episode. onCreate
 * fills the header from Intent extras and ChannelRegistry.currentFn, loads the last played season
 * and episode from the GroupTask history into static fields on StalkerTvSeriesDetailActivity, then
 * binds the season list from ChannelRegistry.tagList or starts ContentLoadTask2 when that list is
 * empty. Episode rows are bound by loadDefaultContent or bindEpisodeAdapter; fetchSeasonDetails
 * and fetchEpisodesDetail request per-season details and fall back to loadDefaultContent when they
 * fail. onIndexSelected records the choice and runs an ActionTask, launchPlayer saves progress and
 * starts the player for request 1002, and onActivityResult rebuilds the episode list. An info
 * dialog is built by showInfoDialog, bindInfoViews and prepareInfoViews, filled through
 * showInfoViews and closed by hideInfoPanel.
 */
package com.jalvorio.modernz.Premium;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.jalvorio.modernz.Config.FadingTextView5;
import com.jalvorio.modernz.ExoTvSeriesPlayerActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.Rearrange.RearrangeLiveTvChannels;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import app.core.ActionTask;
import app.core.ActivityCallback;
import app.core.AppConstants;
import app.core.Assertions;
import app.core.BackHandler;
import app.core.DetailsListener;
import app.core.BaseActivity;
import app.core.SeasonListKeyListener;
import app.core.CacheStrategy;
import app.core.ChannelRegistry;
import app.core.ContentLoadTask2;
import app.core.ControlsHelper;
import app.core.ImageTransition;
import app.core.EpisodesAdapter2;
import app.core.EventHandler;
import app.core.FavoriteDbHelper2;
import app.core.FocusChangeHandler;
import app.core.HeaderedApiRequest;
import app.core.GroupTask;
import app.core.ImageRequest3;
import app.core.IndexCallback2;
import app.core.ItemClickDispatcher;
import app.core.ItemSelectDispatcher;
import app.core.KeyEventHandler2;
import app.core.MenuCallback;
import app.core.MenuController;
import app.core.ItemListAdapter;
import app.core.PlayerEventListener2;
import app.core.Preconditions;
import app.core.Refreshable;
import app.core.Releasable;
import app.core.RequestQueue;
import app.core.Request3;
import app.core.ResponseDispatcher;
import app.core.RetryPolicy;
import app.core.SeasonDetailTask;
import app.core.SeriesItem;
import app.core.UpdateCallback;
import app.core.VideoItem;
import app.core.LocaleHelper;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Season and episode screen for a series. The last played season and episode are shared through
 * static fields on StalkerTvSeriesDetailActivity and persisted in a GroupTask.
 */
public class PStalkerTvSeriesSeasonDetailActivity extends BaseActivity implements IndexCallback2, UpdateCallback, BackHandler, Releasable, Refreshable, PlayerEventListener2, MenuCallback, DetailsListener {
    /**
     * Starting episode index; onCreate copies it into episodePosition.
     */
    public static final int DEFAULT_POSITION = 0;
    public final Vector itemsBuffer = new Vector();
    public String logoUrl = "";
    public String releaseDate = "";
    public String description = "";
    public String tagline = "";
    public String netLogo1Url = "";
    public String netLogo2Url = "";
    public String netLogo3Url = "";
    public String backImageUrl = "";
    /**
     * onCreate sets this back to true on every creation.
     */
    public boolean firstRun = true;
    public Dialog infoDialog;
    /**
     * Name of the saved season, or "" when none is saved. onCreate and onActivityResult copy it
     * from StalkerTvSeriesDetailActivity.savedSeason, and it is handed to every EpisodesAdapter2
     * built here.
     */
    public String lastPlayedSeason = "";
    /**
     * True from onCreate or onResume until onPause.
     */
    public boolean isActive;
    public ImageView appLogo;
    public GifImageView circularProgress;
    public TextView releaseDateText;
    public TextView epNameText;
    public TextView epNumText;
    public TextView votingText;
    public TextView runtimeText;
    public TextView descriptionInfoText;
    public FadingTextView5 descriptionView;
    public EpisodesAdapter2 episodesAdapter;
    public HorizontalGridView castGrid;
    public RelativeLayout infoLayout;
    /**
     * onCreate resets this to 0, and onActivityResult only logs it.
     */
    public int resultCount = 0;
    /**
     * Episode grid. onCreate sets it to a single column, and each adapter rebuild replaces its
     * adapter.
     */
    public RearrangeLiveTvChannels episodesList;
    /**
     * Season entry of ChannelRegistry.tagList whose name, series (episode names) and cmd drive
     * episode selection and the season-details request.
     */
    public SeriesItem currentSeries;
    /**
     * Taken from ChannelRegistry.currentFn in onCreate. It supplies the series name, logo, rating,
     * genres, description and favourite entry.
     */
    public VideoItem currentVideo;
    public TextView taglineText;
    public ControlsHelper controlsHelper;
    public String seriesName = "";
    /**
     * Read from the "tmdb_id" extra with a default of "". It stays null if the extras cannot be
     * read, and initEpisodeList treats null and "" alike.
     */
    public String tmdbId;
    public String tmdbSeriesId;
    public String isoCode;
    /**
     * Index of the selected episode in episodeList. It is mirrored in
     * StalkerTvSeriesDetailActivity.episodeIndex and sent to the player as "epPos".
     */
    public int episodePosition;
    public final Vector episodeBuffer = new Vector();
    public long lastActionTime;
    public boolean loadedOnce = false;
    public boolean isLocked = false;
    // False until the season list has reported its first selection (ItemSelectDispatcher 17).
    public boolean isReady = false;
    /**
     * When true, the next adapter binding selects the saved episode instead of row 0. The first
     * binding clears it, and onCreate and onActivityResult set it again.
     */
    public boolean selectLastEpisode = true;
    /**
     * Copied from currentSeries.cmd when an episode is chosen, and sent to the player as the "cmd"
     * extra.
     */
    public String cmd = "";
    /**
     * Name of the chosen episode. It is used both in the saved progress and in the player's
     * display name.
     */
    public String episodeTitle;
    /**
     * Cleared before each adapter is built, then shared with the new EpisodesAdapter2.
     */
    public final HashMap episodeMap = new HashMap();
    /**
     * Episode names of the current season. The same list is matched against the saved episode with
     * indexOf and sent whole to the player as "series".
     */
    public final ArrayList episodeList = new ArrayList();
    public String timeStamp = "";
    public GifImageView placeholder1, placeholder2, placeholder3, placeholder4, placeholder5, placeholder6, placeholder7, placeholder8;
    public TextView nameTop, imdbTop, genreTop, addedTop;
    /**
     * currentVideo.logoUrl, passed to each EpisodesAdapter2.
     */
    public String channelLogo = "";
    public ImageView logoTop;
    /**
     * Created on first use in fetchEpisodesDetail and reused for later requests.
     */
    public RequestQueue requestQueue;
    public FavoriteDbHelper2 favouriteDb;
    public RelativeLayout mainMenuLayout;
    public HorizontalGridView bottomSettingsGrid;
    public ImageView sampleImage;
    public ImageView netLogo1;
    public ImageView netLogo2;
    public ImageView netLogo3;
    public ImageView backgroundImage;
    public LinearLayout textAreaInfo;
    /**
     * History store read by loadLastPlayed and written by saveSeriesProgress, keyed by series
     * name.
     */
    public GroupTask historyDb;
    public final SeasonDetailTask refreshTask = new SeasonDetailTask(this, 1);
    public ListView seasonsListView;
    public final EventHandler eventHandler = new EventHandler(9, this);
    /**
     * Built once in setupSeasonList and reused on later calls.
     */
    public ItemListAdapter seasonsAdapter;

    /**
     * Static helper that installs an unhandled-key callback on the episode grid. If that step
     * throws, the method returns at once and no loader or loading is started. Otherwise it shows
     * the progress animation. With no tmdbId it posts SeasonDetailTask code 0 one second later;
     * otherwise it requests details for the current season. A failure in the loading step hides
     * the loader again.
     */
    public static void initEpisodeList(PStalkerTvSeriesSeasonDetailActivity activity) {
        try {
            activity.episodesList.setOnUnhandledKeyListener(new ActivityCallback(activity, 4));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            if (activity.circularProgress != null) {
                activity.circularProgress.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (activity.tmdbId == null || activity.tmdbId.isEmpty()) {
                Handler handler = new Handler();
                Runnable runnable = new SeasonDetailTask(activity, 0);
                handler.postDelayed(runnable, 1000);
            } else {
                // The season name must have the number as its second space-separated word, for
                // example "Season 3"; fetchSeasonDetails explains this.
                activity.fetchSeasonDetails(activity.currentSeries.name);
            }
        } catch (Exception e) {
            try {
                activity.hideLoader();
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Static version of loadDefaultContent with a fixed log message. It hides the loader, clears
     * episodeMap, builds a fresh adapter and picks the starting row. Each of the first three steps
     * returns early when it throws, so the steps after it are skipped.
     */
    public static void bindEpisodeAdapter(PStalkerTvSeriesSeasonDetailActivity activity) {
        try {
            activity.hideLoader();
            Log.d("PStalkerTvSeriesSeasonD", "loadNonTmdbContent: selected item id not found");
        } catch (Exception e3) {
            e3.printStackTrace();
            return;
        }

        try {
            activity.episodeMap.clear();
        } catch (Exception e2) {
            e2.printStackTrace();
            return;
        }

        try {
            // A new adapter is built on every call, with the activity passed in each of its
            // listener roles and the shared episodeList and episodeMap.
            activity.episodesAdapter = new EpisodesAdapter2(activity, activity.episodeList, activity, activity.channelLogo, activity, activity.episodePosition, activity.lastPlayedSeason, activity.seriesName, activity, activity, activity.episodeMap, activity);
            activity.episodesList.setAdapter(activity.episodesAdapter);
        } catch (Exception e1) {
            e1.printStackTrace();
            return;
        }

        try {
            // The saved episode is matched by string equality against the names in episodeList.
            // Example: with episodeList ["E1","E2","E3"] and savedEpisode "E2", row 1 is selected
            // and the grid takes focus.
            if (activity.selectLastEpisode && StalkerTvSeriesDetailActivity.savedEpisode != null && !StalkerTvSeriesDetailActivity.savedEpisode.isEmpty()) {
                Log.d("PStalkerTvSeriesSeasonD", "lastEpisode: " + StalkerTvSeriesDetailActivity.savedEpisode);
                int lastEpisodeIndex = activity.episodeList.indexOf(StalkerTvSeriesDetailActivity.savedEpisode);
                Log.d("PStalkerTvSeriesSeasonD", "lastEpisodeIndex: " + lastEpisodeIndex);
                activity.episodesList.setSelectedPositionSmooth(lastEpisodeIndex);
                activity.episodesList.requestFocus();
            } else {
                activity.episodesList.setSelectedPositionSmooth(0);
            }
            // Later bindings, such as for another season, start at row 0 until selectLastEpisode
            // is set again.
            activity.selectLastEpisode = false;
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Swaps the eight loading placeholders for the episode text views inside the info dialog. The
     * fields point into the view bound by bindInfoViews, so this only has effect after
     * showInfoDialog has run. A null view stops the method at that point through the catch.
     */
    public static void showInfoViews(PStalkerTvSeriesSeasonDetailActivity activity) {
        try {
            activity.placeholder1.setVisibility(View.GONE);
            activity.placeholder2.setVisibility(View.GONE);
            activity.placeholder3.setVisibility(View.GONE);
            activity.placeholder4.setVisibility(View.GONE);
            activity.placeholder5.setVisibility(View.GONE);
            activity.placeholder6.setVisibility(View.GONE);
            activity.placeholder7.setVisibility(View.GONE);
            activity.placeholder8.setVisibility(View.GONE);

            activity.epNameText.setVisibility(View.VISIBLE);
            activity.epNumText.setVisibility(View.VISIBLE);
            activity.votingText.setVisibility(View.VISIBLE);
            activity.runtimeText.setVisibility(View.VISIBLE);
            activity.releaseDateText.setVisibility(View.VISIBLE);
            activity.descriptionInfoText.setVisibility(View.VISIBLE);
            activity.textAreaInfo.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // True when the key exists in the object and its value is not JSON null.
    public static boolean hasNonNull(PStalkerTvSeriesSeasonDetailActivity activity, JSONObject object, String key) {
        return object != null && object.has(key) && !object.isNull(key);
    }

    /**
     * Queues one HeaderedApiRequest for url. It passes a ResponseDispatcher that carries cacheKey
     * (the season name) and an ActivityCallback, and turns off the request's own caching flag. If
     * building or queuing the request throws, the screen falls back to loadDefaultContent, which
     * binds the plain episode names.
     */
    public void fetchEpisodesDetail(String url, String cacheKey) {
        try {
            if (requestQueue == null) {
                requestQueue = Assertions.newRequestQueue(this);
            }
            Request3 request = new HeaderedApiRequest(
                    this, 0, url,
                    new ResponseDispatcher(this, cacheKey, 24),
                    new ActivityCallback(this, 0), 17
            );
            request.retryPolicy = new RetryPolicy(6000, 1);
            request.shouldCache = false;
            requestQueue.add(request);
        } catch (Exception e) {
            loadDefaultContent("fetchEpisodesDetailVolley outer catch");
            e.printStackTrace();
        }
    }

    /**
     * Copies the saved season and episode names for seriesName into the shared static fields.
     * seriesName must already be set. When historyDb is null, the static fields keep their earlier
     * values.
     */
    public void loadLastPlayed() {
        if (historyDb != null) {
            StalkerTvSeriesDetailActivity.savedSeason = historyDb.getSeasonName(seriesName);
            StalkerTvSeriesDetailActivity.savedEpisode = historyDb.getEpisodeName(seriesName);
            Log.d("PStalkerTvSeriesSeasonD", "lastPlayedSeason: " + StalkerTvSeriesDetailActivity.savedSeason);
            Log.d("PStalkerTvSeriesSeasonD", "lastPlayedSeasonEpisode: " + StalkerTvSeriesDetailActivity.savedEpisode);
        }
    }

    /**
     * Builds a new Dialog on every call, using the TV or phone layout as AppConstants.isTv
     * selects, and points the info view fields at it. prepareInfoViews then shows the
     * placeholders. SeasonDetailTask code 2 is posted 1200 ms later, and the dialog is shown right
     * away.
     */
    public void showInfoDialog() {
        try {
            infoDialog = new Dialog(this);
            View dialogView;
            if (AppConstants.isTv) {
                dialogView = getLayoutInflater().inflate(R.layout.episode_detail_info_dialog_tv, null);
            } else {
                dialogView = getLayoutInflater().inflate(R.layout.episode_detail_info_dialog, null);
            }

            // Must come before prepareInfoViews and the delayed task, because both work through
            // the fields this call assigns.
            bindInfoViews(dialogView);

            infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            infoDialog.setContentView(dialogView);

            infoDialog.setOnKeyListener(new KeyEventHandler2(5, this));

            try {
                infoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The factor of 1 keeps the full display size, so a 1920×1080 display gives a
                // 1920×1080 dialog.
                int width = getResources().getDisplayMetrics().widthPixels * 1;
                int height = getResources().getDisplayMetrics().heightPixels * 1;
                infoDialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }

            prepareInfoViews();
            Handler contentHandler = new Handler();
            contentHandler.postDelayed(new SeasonDetailTask(this, 2), 1200);
            try {
                infoDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes showInfoDialog. It hides the placeholders and the text views, blanks the texts so the
     * next dialog does not show stale values, detaches the cast adapter and dismisses the dialog.
     * The views are those of the last dialog built. If no dialog has been built yet, the first
     * call throws on a null view and the catch skips the rest.
     */
    public void hideInfoPanel() {
        try {
            placeholder1.setVisibility(View.GONE);
            placeholder2.setVisibility(View.GONE);
            placeholder3.setVisibility(View.GONE);
            placeholder4.setVisibility(View.GONE);
            placeholder5.setVisibility(View.GONE);
            placeholder6.setVisibility(View.GONE);
            placeholder7.setVisibility(View.GONE);
            placeholder8.setVisibility(View.GONE);

            epNameText.setVisibility(View.GONE);
            epNumText.setVisibility(View.GONE);
            votingText.setVisibility(View.GONE);
            runtimeText.setVisibility(View.GONE);
            releaseDateText.setVisibility(View.GONE);
            descriptionInfoText.setVisibility(View.GONE);
            infoLayout.setVisibility(View.GONE);
            textAreaInfo.setVisibility(View.GONE);

            epNameText.setText("");
            epNumText.setText("");
            votingText.setText("");
            runtimeText.setText("");
            releaseDateText.setText("");
            descriptionInfoText.setText("");

            castGrid.invalidate();
            castGrid.setAdapter(null);

            if (infoDialog != null) {
                infoDialog.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the info views in the inflated dialog view and stores them in activity fields,
     * replacing any from an earlier dialog.
     */
    public void bindInfoViews(View view) {
        try {
            infoLayout = view.findViewById(R.id.infoRL);

            placeholder1 = view.findViewById(R.id.text_placeholder1Info);
            placeholder2 = view.findViewById(R.id.text_placeholder2Info);
            placeholder3 = view.findViewById(R.id.text_placeholder3Info);
            placeholder4 = view.findViewById(R.id.text_placeholder4Info);
            placeholder5 = view.findViewById(R.id.text_placeholder5Info);
            placeholder6 = view.findViewById(R.id.text_placeholder6Info);
            placeholder7 = view.findViewById(R.id.text_placeholder7Info);
            placeholder8 = view.findViewById(R.id.text_placeholder8Info);

            epNameText = view.findViewById(R.id.ep_name_tv);
            // Selecting the TextView lets a marquee ellipsize scroll the episode name.
            epNameText.setSelected(true);
            epNumText = view.findViewById(R.id.ep_num_tv);
            votingText = view.findViewById(R.id.voting_tv);
            ImageView starIcon = view.findViewById(R.id.star_icon);
            releaseDateText = view.findViewById(R.id.ep_release_date_tv);
            runtimeText = view.findViewById(R.id.ep_runtime_tv);
            descriptionInfoText = view.findViewById(R.id.descriptionInfo);

            textAreaInfo = view.findViewById(R.id.textAreaInfo);

            castGrid = view.findViewById(R.id.full_cast_and_crew_hgw);

            // Cast rows keep the selected item 35% in from the window edge, and a selection
            // callback is attached. Fixed size and no item animator keep the row from animating
            // when it is refilled.
            castGrid.setWindowAlignment(HorizontalGridView.WINDOW_ALIGN_BOTH_EDGE);
            castGrid.setWindowAlignmentOffsetPercent(35f);
            castGrid.setOnChildSelectedListener(new ActivityCallback(this, 1));

            castGrid.setHasFixedSize(true);
            castGrid.setItemAnimator(null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the main menu and app logo, then posts SeasonDetailTask code 5 after 100 ms. Both
     * refresh2 and onMenuHidden come here.
     */
    public void hideMenu() {
        try {
            mainMenuLayout.setVisibility(View.GONE);

            appLogo.setVisibility(View.GONE);
            Handler handler = new Handler();
            Runnable runnable = new SeasonDetailTask(this, 5);
            handler.postDelayed(runnable, 100);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fallback binding used when the season-details request cannot be built or sent. tag is only
     * written to the log. The steps match bindEpisodeAdapter: hide the loader, clear episodeMap,
     * build a fresh EpisodesAdapter2 over episodeList, then select the saved episode once or row
     * 0. An exception in any of the first three steps returns early.
     */
    public void loadDefaultContent(String tag) {
        try {
            hideLoader();
            Log.d("PStalkerTvSeriesSeasonD", "loadDefaultContentPlease: ".concat(tag));
        } catch (Exception e2) {
            e2.printStackTrace();
            return;
        }

        try {
            episodeMap.clear();
        } catch (Exception e1) {
            e1.printStackTrace();
            return;
        }

        try {
            episodesAdapter = new EpisodesAdapter2(this, episodeList, this, channelLogo, this, episodePosition, lastPlayedSeason, seriesName, this, this, episodeMap, this);
            episodesList.setAdapter(episodesAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            // With savedEpisode "E2" and episodeList ["E1","E2"], row 1 is selected and focused;
            // on later calls row 0 is selected.
            if (selectLastEpisode && StalkerTvSeriesDetailActivity.savedEpisode != null && !StalkerTvSeriesDetailActivity.savedEpisode.isEmpty()) {
                Log.d("PStalkerTvSeriesSeasonD", "lastEpisode: " + StalkerTvSeriesDetailActivity.savedEpisode);
                int lastEpisodeIndex = episodeList.indexOf(StalkerTvSeriesDetailActivity.savedEpisode);
                Log.d("PStalkerTvSeriesSeasonD", "lastEpisodeIndex: " + lastEpisodeIndex);
                episodesList.setSelectedPositionSmooth(lastEpisodeIndex);
                episodesList.requestFocus();
            } else {
                episodesList.setSelectedPositionSmooth(0);
            }
            selectLastEpisode = false;

        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Binds the season list and restores the saved season by name. The first entry whose name
     * equals savedSeason is selected. If a season is saved but matches no entry, the selection is
     * left as it is and focus is not requested. With nothing saved, row 0 is selected and focused.
     */
    public void setupSeasonList() {
        try {
            if (seasonsAdapter == null) {
                seasonsAdapter = new ItemListAdapter(this, ChannelRegistry.tagList, 8, 0);
            }
            seasonsListView.setAdapter(seasonsAdapter);
            try {
                if (StalkerTvSeriesDetailActivity.savedSeason != null && !StalkerTvSeriesDetailActivity.savedSeason.isEmpty() && ChannelRegistry.tagList != null) {

                    for (int i = 0; i < ChannelRegistry.tagList.size(); i++) {
                        if (((SeriesItem) ChannelRegistry.tagList.get(i)).name.equals(StalkerTvSeriesDetailActivity.savedSeason)) {
                            seasonsListView.setSelection(i);
                            break;
                        }
                    }
                } else {
                    seasonsListView.setSelection(0);
                    seasonsListView.requestFocus();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The listeners are attached after the initial selection. ItemSelectDispatcher 17 is
            // the one that sets isReady.
            seasonsListView.setOnItemSelectedListener(new ItemSelectDispatcher(17, this));
            seasonsListView.setOnItemClickListener(new ItemClickDispatcher(23, this));

            seasonsListView.setOnFocusChangeListener(new FocusChangeHandler(15, this));

            seasonsListView.setOnKeyListener(new SeasonListKeyListener(15, this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Updates the record when historyDb already has seriesName, otherwise inserts one.
     * launchPlayer passes its downloadUrl argument as seasonName. Does nothing when historyDb is
     * null.
     */
    public void saveSeriesProgress(String seriesName, String seasonName, String episodeName) {
        try {
            if (historyDb != null) {
                if (historyDb.hasSeries(seriesName)) {
                    Log.d("PStalkerTvSeriesSeasonD", "update please..." + seriesName + " " + seasonName + " " + episodeName);
                    historyDb.updateSeriesEpisode(seriesName, seasonName, episodeName);
                } else {
                    Log.d("PStalkerTvSeriesSeasonD", "add please..." + seriesName + " " + seasonName + " " + episodeName);
                    historyDb.insertSeriesEpisode(seriesName, seasonName, episodeName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back first closes an open info panel. If the panel is closed and the season list lacks
     * focus, it opens the info dialog. While the season list has focus, nothing happens here.
     */
    @Override
    public void handleBack() {
        try {
            if (infoLayout != null && infoLayout.getVisibility() == View.VISIBLE) {
                hideInfoPanel();
            } else if (seasonsListView != null && !seasonsListView.hasFocus()) {
                showInfoDialog();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void refresh2() {
        hideMenu();
    }

    @Override
    public void release() {
    }

    @Override
    public void onMenuShown() {
    }

    @Override
    public void onMenuHidden() {
        hideMenu();
    }

    /**
     * Shows the info layout over a black background with alpha 0xD8 (216 of 255, about 85%
     * opaque). The placeholders are shown and the text views hidden until showInfoViews swaps
     * them.
     */
    public void prepareInfoViews() {
        try {
            infoLayout.setBackgroundColor(Color.parseColor("#D8000000"));
            infoLayout.setVisibility(View.VISIBLE);
            placeholder1.setVisibility(View.VISIBLE);
            placeholder2.setVisibility(View.VISIBLE);
            placeholder3.setVisibility(View.VISIBLE);
            placeholder4.setVisibility(View.VISIBLE);
            placeholder5.setVisibility(View.VISIBLE);
            placeholder6.setVisibility(View.VISIBLE);
            placeholder7.setVisibility(View.VISIBLE);
            placeholder8.setVisibility(View.VISIBLE);
            epNameText.setVisibility(View.GONE);
            epNumText.setVisibility(View.GONE);
            votingText.setVisibility(View.GONE);
            runtimeText.setVisibility(View.GONE);
            releaseDateText.setVisibility(View.GONE);
            descriptionInfoText.setVisibility(View.GONE);
            textAreaInfo.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyDone() {

    }

    // A long press on an episode row shows that episode's details.
    @Override
    public void onDetailsReady() {
        showInfoDialog();
    }

    /**
     * Order matters here. Layout and menu come first, then state and the shared static indexes are
     * reset and the stores and views set up. Extras and header content follow, then seriesName,
     * which loadLastPlayed needs. The season list is bound last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LocaleHelper.apply(this);
        setContentView(AppConstants.isTv ? R.layout.activity_pstalker_tv_series_season_detail_tv : R.layout.activity_pstalker_tv_series_season_detail);

        try {
            mainMenuLayout = findViewById(R.id.new_main_menu);
            bottomSettingsGrid = findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);
            // The menu controller gets the bottom settings grid and the activity in its callback
            // roles. Its info views are the MAC and serial text views found next.
            MenuController menuController = new MenuController(this, bottomSettingsGrid, this, this);
            menuController.init();
            TextView menuMacAddress = findViewById(R.id.menu_mac_text1);
            TextView deviceSerialNo = findViewById(R.id.menu_sn_text);
            appLogo = findViewById(R.id.appforce2_img);
            appLogo.setVisibility(View.GONE);
            menuController.setInfoViews(menuMacAddress, deviceSerialNo);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Resets the per-screen state, because these fields are public and shared with task and
        // callback classes.
        selectLastEpisode = true;
        loadedOnce = false;
        episodeBuffer.clear();
        episodePosition = DEFAULT_POSITION;
        resultCount = 0;
        episodeMap.clear();
        firstRun = true;
        isActive = true;
        // With seasonIndex reset to 0, the first season in tagList becomes currentSeries at
        // startup.
        StalkerTvSeriesDetailActivity.seasonNumber = "";
        StalkerTvSeriesDetailActivity.seasonIndex = 0;
        historyDb = new GroupTask(this, 6);
        favouriteDb = new FavoriteDbHelper2(this, 1);
        sampleImage = findViewById(R.id.sample_img);
        backgroundImage = findViewById(R.id.background_image);
        ImageView network1 = findViewById(R.id.network_1);
        ImageView network2 = findViewById(R.id.network_2);
        ImageView network3 = findViewById(R.id.network_3);
        circularProgress = findViewById(R.id.cir_progress_bar);
        seasonsListView = findViewById(R.id.dialog_seasons_listview);
        episodesList = (RearrangeLiveTvChannels) findViewById(R.id.channels_list_view);
        episodesList.setNumColumns(1);
        currentVideo = ChannelRegistry.currentFn;
        logoTop = (ImageView) findViewById(R.id.logotop);
        nameTop = (TextView) findViewById(R.id.nametop);
        imdbTop = (TextView) findViewById(R.id.imdtop);
        addedTop = (TextView) findViewById(R.id.addedtop);
        genreTop = (TextView) findViewById(R.id.genretop);
        descriptionView = (FadingTextView5) findViewById(R.id.description);
        taglineText = (TextView) findViewById(R.id.tagline);
        netLogo1 = (ImageView) findViewById(R.id.netLogo1);
        netLogo2 = (ImageView) findViewById(R.id.netLogo2);
        netLogo3 = (ImageView) findViewById(R.id.netLogo3);
        CacheStrategy diskCacheStrategy = CacheStrategy.standard;
        // Each missing extra falls back to "". If getExtras() is null, the whole block is skipped:
        // String fields with initialisers stay "", while tmdbId, tmdbSeriesId and isoCode stay
        // null.
        try {
            this.logoUrl = getIntent().getExtras().getString("currentVodLogo", "");
            this.releaseDate = getIntent().getExtras().getString("releaseDate", "");
            tagline = getIntent().getExtras().getString("tagline", "");
            this.description = getIntent().getExtras().getString("description", "");
            netLogo1Url = getIntent().getExtras().getString("netLogo1", "");
            netLogo2Url = getIntent().getExtras().getString("netLogo2", "");
            netLogo3Url = getIntent().getExtras().getString("netLogo3", "");
            backImageUrl = getIntent().getExtras().getString("backImageUrl", "");
            tmdbId = getIntent().getExtras().getString("tmdb_id", "");
            tmdbSeriesId = getIntent().getExtras().getString("tmdb_SeriesId", "");
            isoCode = getIntent().getExtras().getString("iso_code", "");
            timeStamp = getIntent().getExtras().getString("timeStamp", "");
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        try {
            nameTop.setText(this.currentVideo.name);
            nameTop.setSelected(true);
            // The logo is loaded only when a logo URL was passed, by SeasonDetailTask code 6
            // posted 2500 ms later.
            if (this.logoUrl != null && !this.logoUrl.equals("")) {
                Handler handler = new Handler();
                Runnable runnable = new SeasonDetailTask(this, 6);
                handler.postDelayed(runnable, 2500);
            }
        } catch (Exception e) {
            e.printStackTrace();

            logoTop.setVisibility(View.GONE);
            nameTop.setVisibility(View.VISIBLE);
            nameTop.setText(this.currentVideo.name);
        }
        try {
            // A rating of "n/a", in any letter case, is shown as blank.
            if (this.currentVideo.rating.equalsIgnoreCase("n/a")) {
                imdbTop.setText("");
            } else {
                imdbTop.setText(this.currentVideo.rating);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Shows the year from the first four characters, so "2019-05-01" gives "2019". Values
            // of three characters or fewer leave the field unchanged.
            if (!(this.releaseDate == null || this.releaseDate.isEmpty() || this.releaseDate.length() <= 3)) {
                addedTop.setText(this.releaseDate.substring(0, 4));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            genreTop.setText(this.currentVideo.genres);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The description extra wins over the video's own description, which is used when the
            // extra is empty or setting it throws.
            if (this.description != null && !this.description.equals("")) {
                descriptionView.setText(this.description);
            } else {
                descriptionView.setText(this.currentVideo.description);
            }
        } catch (Exception e) {
            e.printStackTrace();

            descriptionView.setText(this.currentVideo.description);
        }

        try {
            taglineText.setText(String.format("%s ", tagline));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Each network logo is loaded only when its URL is non-empty, through Glide with the
            // standard disk cache strategy.
            if (netLogo1Url != null && !netLogo1Url.equals("")) {
                Glide.getRetriever(this).get(this).load(netLogo1Url).diskCacheStrategy(diskCacheStrategy).into(netLogo1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (netLogo2Url != null && !netLogo2Url.equals("")) {
                Glide.getRetriever(this).get(this).load(netLogo2Url).diskCacheStrategy(diskCacheStrategy).into(netLogo2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (netLogo3Url != null && !netLogo3Url.equals("")) {
                Glide.getRetriever(this).get(this).load(netLogo3Url).diskCacheStrategy(diskCacheStrategy).into(netLogo3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ImageRequest3 imageRequest2;
            // With a URL, the backdrop fades in over 1700 ms and falls back to try_back on error.
            // With no URL, try_back is loaded directly.
            if (this.backImageUrl != null && !this.backImageUrl.equals("")) {
                ImageRequest3 imageRequest = Glide.getRetriever(this).get(this).load(this.backImageUrl).diskCacheStrategy(diskCacheStrategy);
                ImageTransition transitionOptions = ImageTransition.withDuration(1700);
                imageRequest.transitionOptions = transitionOptions;
                imageRequest2 = imageRequest.error(R.drawable.try_back);
            } else {
                imageRequest2 = Glide.getRetriever(this).get(this).load(R.drawable.try_back);
            }
            imageRequest2.into(backgroundImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (currentVideo != null) {
                channelLogo = currentVideo.logoUrl;
            }
            // seriesName is the key for the history store, so it must be set before loadLastPlayed
            // below.
            seriesName = currentVideo.name;
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadLastPlayed();

        if (StalkerTvSeriesDetailActivity.savedSeason != null && !StalkerTvSeriesDetailActivity.savedSeason.isEmpty()) {
            lastPlayedSeason = StalkerTvSeriesDetailActivity.savedSeason;
        } else {
            lastPlayedSeason = "";
        }
        try {
            // When seasons are already loaded, the entry at seasonIndex becomes currentSeries, the
            // list is bound and SeasonDetailTask code 3 is posted 300 ms later. Otherwise
            // ContentLoadTask2 is started with ChannelRegistry.currentEn and the current video.
            if (ChannelRegistry.tagList != null && !ChannelRegistry.tagList.isEmpty()) {
                currentSeries = (SeriesItem) ChannelRegistry.tagList.get(StalkerTvSeriesDetailActivity.seasonIndex);
                setupSeasonList();
                Handler handler = new Handler();
                Runnable runnable = new SeasonDetailTask(this, 3);
                handler.postDelayed(runnable, 300);
            } else {
                ChannelRegistry.tagList.clear();

                new ContentLoadTask2(this, ChannelRegistry.currentEn, currentVideo).execute(new Integer[0]);

            }

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with LocaleHelper before the activity uses its resources.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public boolean onKeyDown(int code, KeyEvent event) {
        // Back finishes the activity, and the event still goes on to the superclass.
        if (code == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(code, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            isActive = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        isActive = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002 is the request code used by launchPlayer. The result Intent is not read: indexes
        // come from the static fields on StalkerTvSeriesDetailActivity and names from the history
        // store.
        if (requestCode == 1002) {
            try {
                // Set again so the next binding re-selects the saved episode.
                selectLastEpisode = true;
                Log.d("PStalkerTvSeriesSeasonD", "onActivityResult: " + resultCount + "  " + StalkerTvSeriesDetailActivity.seasonIndex);

                loadLastPlayed();

                if (StalkerTvSeriesDetailActivity.savedSeason != null && !StalkerTvSeriesDetailActivity.savedSeason.isEmpty()) {
                    lastPlayedSeason = StalkerTvSeriesDetailActivity.savedSeason;
                } else {
                    lastPlayedSeason = "";
                }
                int index = StalkerTvSeriesDetailActivity.seasonIndex;
                episodePosition = StalkerTvSeriesDetailActivity.episodeIndex;

                try {
                    // episodeList is refilled in place from the season at seasonIndex, because the
                    // same list object is shared with the adapter and the player Intent.
                    // AppConstants.currentSeasonName is updated to match. SeasonDetailTask code 4
                    // is posted 300 ms later.
                    episodeList.clear();
                    episodeList.addAll(((SeriesItem) ChannelRegistry.tagList.get(index)).series);
                    currentSeries = (SeriesItem) ChannelRegistry.tagList.get(index);
                    AppConstants.currentSeasonName = currentSeries.name;
                    Log.d("PStalkerTvSeriesSeasonD", "onActivityResult1: " + StalkerTvSeriesDetailActivity.savedSeason);
                    Log.d("PStalkerTvSeriesSeasonD", "onActivityResult2: " + StalkerTvSeriesDetailActivity.savedEpisode);
                    Log.d("PStalkerTvSeriesSeasonD", "onActivityResult3: " + StalkerTvSeriesDetailActivity.seasonIndex);
                    Log.d("PStalkerTvSeriesSeasonD", "onActivityResult4: " + StalkerTvSeriesDetailActivity.episodeIndex);
                    Log.d("PStalkerTvSeriesSeasonD", "onActivityResult5: " + episodePosition);
                    Log.d("PStalkerTvSeriesSeasonD", "onActivityResult6: " + episodeList);
                    Log.d("PStalkerTvSeriesSeasonD", "onActivityResult8: " + this.currentSeries.name);
                    Log.d("PStalkerTvSeriesSeasonD", "onActivityResult9: " + AppConstants.currentSeasonName);
                    Handler handler = new Handler();
                    Runnable runnable = new SeasonDetailTask(this, 4);
                    handler.postDelayed(runnable, 300);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * position indexes currentSeries.series. The season name, the episode index, the episode name
     * and the season cmd are stored first, then ActionTask 17 runs with cmd, episode name and
     * season name. An out-of-range position throws after the static fields are updated and before
     * the task starts.
     */
    @Override
    public void onIndexSelected(int position) {
        try {
            StalkerTvSeriesDetailActivity.seasonNumber = currentSeries.name;

            StalkerTvSeriesDetailActivity.episodeIndex = position;
            episodePosition = position;
            episodeTitle = (String) currentSeries.series.get(position);
            cmd = currentSeries.cmd;

            Log.d("PStalkerTvSeriesSeasonD", "onItemClick: " + (String) currentSeries.series.get(position));

            new ActionTask(17, this).execute(
                    currentSeries.cmd,
                    (String) currentSeries.series.get(position),
                    currentSeries.name);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * downloadUrl carries the season name: it is saved as the season and sent as
     * "stalkerSeasonNumber". The current video is added to favourites under
     * AppConstants.playlistKey unless its tmdbId is already stored. Progress is saved before the
     * player starts for request 1002.
     */
    public void launchPlayer(String cmd, String seriesName, String downloadUrl) {

        try {
            if (favouriteDb != null && currentVideo != null && !favouriteDb.containsVodId(currentVideo.tmdbId, AppConstants.playlistKey)) {
                favouriteDb.insertVod(currentVideo, AppConstants.playlistKey);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            saveSeriesProgress(seriesName, downloadUrl, episodeTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Joined without separators: "Show", "Season 1" and "Episode 2" give "ShowSeason 1Episode
        // 2".
        String name = new StringBuilder().append(seriesName).append(downloadUrl).append(episodeTitle).toString();

        Intent intent;
        intent = new Intent(this, ExoTvSeriesPlayerActivity.class);
        // "url" carries the cmd argument, while "cmd" carries the season's cmd field.
        intent.putExtra("url", cmd);
        intent.putExtra("description", currentVideo.description);
        intent.putExtra("logo", currentVideo.logoUrl);
        intent.putExtra("name", name);
        intent.putExtra("orgName", seriesName);
        intent.putExtra("vodOrSeries", "series");
        intent.putExtra("cmd", this.cmd);
        intent.putExtra("epPos", episodePosition);
        intent.putStringArrayListExtra("series", episodeList);
        intent.putExtra("stalkerSeasonNumber", downloadUrl);
        intent.putExtra("sFocus", "natural");
        intent.putExtra("isM3uSeries", false);
        intent.putExtra("seasonIndex", StalkerTvSeriesDetailActivity.seasonIndex);
        startActivityForResult(intent, 1002);
    }

    /**
     * Takes the second space-separated word of the season name as the number, so "Season 3" gives
     * "3". It builds the request URL from tmdbId, tmdbSeriesId, that number and isoCode, and uses
     * the season name as the cache key. A name without a space throws and falls back to
     * loadDefaultContent.
     */
    public void fetchSeasonDetails(String seasonName) {
        try {
            String seasonNumber = seasonName.split(" ")[1];
            String configValue = AppConstants.configValue;
            String apiUrl = "https://media-proxy.example/mdb/api/v3/media/" + tmdbId + "/" +
                    tmdbSeriesId + "/season/" + seasonNumber + "?iso_code=" + isoCode;
            fetchEpisodesDetail(apiUrl, seasonName);
        } catch (Exception e) {
            loadDefaultContent("fetchSeasonDetails catch");
            e.printStackTrace();
        }
    }

    /**
     * Hides the progress animation. Both adapter-binding paths call it first, and the failure path
     * in initEpisodeList calls it too.
     */
    public void hideLoader() {
        try {
            if (circularProgress != null) {
                circularProgress.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
