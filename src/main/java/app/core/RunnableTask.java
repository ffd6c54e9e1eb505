/*
 * A single Runnable whose behaviour is picked by taskId, so many screens can post small UI jobs
 * through a Handler with one class. What target must be depends on the id, and each case casts it
 * without checking, so pairing an id with the wrong target throws ClassCastException at run time.
 * Some cases reschedule themselves or a follow-up: case 2 reposts the fragment's clock updater
 * every 20 seconds, case 24 reposts itself every second, and case 26 posts a case-25 task after
 * 300 ms. Cases 0, 13 and 17 return without doing anything.
 */
package app.core;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.jalvorio.modernz.ExoVivaMoviesPlayerActivity;
import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.Mobile.TvSeriesMobileDetailActivity;
import com.jalvorio.modernz.MoviesNewVivaDetailActivity;
import com.jalvorio.modernz.MoviesSkyDetailActivity;
import com.jalvorio.modernz.NsM3u.M3uClassicTvPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uExoMoviePlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uNormalMoviesActivity;
import com.jalvorio.modernz.NsM3u.M3uNormalTvPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uNormalTvSeriesActivity;
import com.jalvorio.modernz.NsM3u.M3uPremiumTvPlayerActivity;
import com.jalvorio.modernz.Premium.PStalkerTvSeriesSeasonDetailActivity;
import com.jalvorio.modernz.PremiumM3u.PM3uActorDetailActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.RadioMobilePlayerActivity;
import com.jalvorio.modernz.RadioPlayerActivity;
import com.poovam.pinedittextfield.SquarePinField;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public final class RunnableTask implements Runnable {

    /**
     * Chooses the case in run; any value not matched by cases 0 through 28 falls to the default
     * branch.
     */
    public final int taskId;
    /**
     * Its concrete type is fixed by taskId: a listener, a task, a fragment, an activity or, for
     * case 25, another RunnableTask.
     */
    public final Object target;

    public RunnableTask(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                return;
            }
            case 1: {
                // Reaches the activity through the listener; fullscreen is entered again only when
                // the activity is flagged as a tablet.
                TvSeriesMobileDetailActivity activity = (TvSeriesMobileDetailActivity) ((SystemUiListener) target).activity;
                if (activity.isTablet) {
                    HomeActivity.enterFullscreen(activity);
                }
                return;
            }
            case 2: {
                try {
                    // One Calendar snapshot feeds all three labels, so the day, date and time
                    // shown always describe the same instant.
                    Calendar calendar = Calendar.getInstance();
                    DateFormat sdf = new SimpleDateFormat("EEEE");
                    DateFormat sdf1 = new SimpleDateFormat("dd.MMMM yyyy");
                    DateFormat sdf2 = new SimpleDateFormat("HH:mm");
                    ((HostFragment) target).dayLabel.setText(sdf.format(calendar.getTime()));
                    ((HostFragment) target).dateLabel.setText(sdf1.format(calendar.getTime()));
                    ((HostFragment) target).timeLabel.setText(sdf2.format(calendar.getTime()));
                    // The loop keeps going until clockStopped is set; each tick schedules the
                    // fragment's clockUpdater 20 seconds later on a new Handler.
                    if (!((HostFragment) target).clockStopped) {
                        Handler handler = new Handler();
                        handler.postDelayed(((HostFragment) target).clockUpdater, 20000);
                    }
                } catch (Exception e) {
                    // The repost sits inside the try, so an exception thrown while setting the
                    // labels also ends the clock loop.
                    Log.d("Bala", "Exception in setTime");
                }
                return;
            }
            case 3: {
                MediaUrlTask v = (MediaUrlTask) target;
                HostFragment frag = (HostFragment) v.owner;
                String url = v.url;
                frag.getClass();
                // Opens the player only when no error code has been recorded; otherwise this task
                // does nothing.
                if (DeviceInfo.lastErrorCode == 0) {
                    Channel ch = v.media;

                    // Falls back to the channel's own cmd when the fetched url is null or empty.
                    String src = (url == null || url.isEmpty()) ? ch.cmd : url;
                    Log.d("Bala", "go to player...");
                    String streamId = ch.description;
                    String thumb = ch.logoUrl;
                    String name = ch.name;
                    try {
                        // Adds the current movie to the favourites store once per playlist key.
                        // Any failure here is only printed, so playback still starts.
                        if (frag.favouritesDb != null && frag.currentMovie != null && !frag.favouritesDb.containsVodId(frag.currentMovie.channelId, AppConstants.playlistKey)) {
                            frag.favouritesDb.insertMovie(frag.currentMovie, AppConstants.playlistKey);
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    // The extras carry the stream source and the channel's name, logo and
                    // description; name is sent both as name and as orgName.
                    Intent intent = new Intent(frag.getActivity(), ExoVivaMoviesPlayerActivity.class);
                    intent.putExtra("url", src);
                    intent.putExtra("description", streamId);
                    intent.putExtra("logo", thumb);
                    intent.putExtra("name", name);
                    intent.putExtra("orgName", name);
                    intent.putExtra("vodOrSeries", "vod");
                    intent.putExtra("chCategory", frag.currentMovie.category);
                    // Request code 0 lets the fragment receive the player's result when it closes.
                    frag.startActivityForResult(intent, 0);
                }
                return;
            }
            case 4: {
                MediaUrlFetchTask task = (MediaUrlFetchTask) target;
                // Cases 4 and 5 do the same thing: they pass the fetched item and its result to
                // the activity's playMovie.
                task.activity.playMovie(task.item, task.result);
                return;
            }
            case 5: {
                MediaUrlFetchTask task = (MediaUrlFetchTask) target;
                task.activity.playMovie(task.item, task.result);
                return;
            }
            case 6: {
                SeasonLoadTask task = (SeasonLoadTask) target;
                MoviesNewVivaDetailActivity activity = task.activity;
                ArrayList<String> names = activity.vodNames;
                // Clearing first keeps names from a previously chosen season out of the rebuilt
                // list.
                names.clear();
                MediaEntry parent = task.selectedSeason;
                android.content.res.Resources res;
                // With a selected season its children are listed; with none, the activity's flat
                // vodFiles list is used instead.
                if (parent != null) {
                    for (MediaEntry child : parent.children) {
                        names.add(child.name);
                    }
                } else {
                    for (MediaEntry file : activity.vodFiles) {
                        names.add(file.name);
                    }
                }
                // An empty list still gets a fresh adapter, so the grid is emptied, and the user
                // also sees the no-result toast.
                if (names.isEmpty()) {
                    res = activity.getResources();
                    Toast.makeText(activity, res.getString(R.string.no_result_found), Toast.LENGTH_LONG).show();
                }
                EpisodesAdapter adapter = new EpisodesAdapter(activity, names);
                activity.episodeAdapter = adapter;
                activity.episodesGridView.setAdapter(adapter);
                activity.episodesGridView.requestFocus();
                return;
            }
            case 7: {
                try {
                    ((MoviesSkyDetailActivity) target).getClass();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 8: {
                M3uClassicTvPlayerActivity a = (M3uClassicTvPlayerActivity) ((FavouriteLongClickListener) target).activity;
                // Cases 8, 15 and 19 each switch favourite mode off on their player activity.
                a.favouriteMode = false;
                return;
            }
            case 9: {
                ((SquarePinField) ((ApiClient) target).first).getText().clear();
                return;
            }
            case 10: {
                try {
                    M3uExoMoviePlayerActivity a = (M3uExoMoviePlayerActivity) ((PlayerStateHandler) target).activity;
                    if (a.mediaType.equals(a.mpegType)) {
                        // Retries with the other stream type: an mpeg-type stream is started as
                        // HLS and an HLS-type stream as mpeg; any other type only shows the
                        // offline toast.
                        a.startHlsPlayback(a.streamUrl);
                    } else if (a.mediaType.equals(a.hlsType)) {
                        a.startMpegPlayback(a.streamUrl);
                    } else {
                        Toast.makeText(a, a.getResources().getString(R.string.this_stream_is_currently_offline), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 11: {
                try {
                    M3uExoMoviePlayerActivity a = ((M3uInfoCallback) target).activity;
                    // Loads the image only while the activity is resumed, at 375 by 150;
                    // completion goes to an ImageLoadCallback2 in mode 4 that holds this task.
                    if (a.isResumed) {
                        ImageRequest3 builder = com.bumptech.glide.Glide.with(((M3uInfoCallback) target).activity)
                                .load(((M3uInfoCallback) target).activity.cachedPlot)
                                .override(375, 150);
                        builder.addListener(new ImageLoadCallback2(4, this));
                        builder.into(((M3uInfoCallback) target).activity.logoImage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 12: {
                ((SquarePinField) ((ApiClient) target).first).getText().clear();
                return;
            }
            case 13: {
                return;
            }
            case 14: {
                M3uNormalMoviesActivity a = (M3uNormalMoviesActivity) ((FavouriteLongClickListener) target).activity;
                a.getClass();
                return;
            }
            case 15: {
                M3uNormalTvPlayerActivity a = (M3uNormalTvPlayerActivity) ((FavouriteLongClickListener) target).activity;
                a.favouriteMode = false;
                return;
            }
            case 16: {
                ((SquarePinField) ((ApiClient) target).first).getText().clear();
                return;
            }
            case 17: {
                return;
            }
            case 18: {
                M3uNormalTvSeriesActivity a = (M3uNormalTvSeriesActivity) ((FavouriteLongClickListener) target).activity;
                a.getClass();
                return;
            }
            case 19: {
                M3uPremiumTvPlayerActivity a = (M3uPremiumTvPlayerActivity) ((FavouriteLongClickListener) target).activity;
                a.favouriteMode = false;
                return;
            }
            case 20: {
                ((SquarePinField) ((ApiClient) target).first).getText().clear();
                return;
            }
            case 21: {
                // Rebuilds the episode list of the activity held as the load task's context.
                PStalkerTvSeriesSeasonDetailActivity.initEpisodeList((PStalkerTvSeriesSeasonDetailActivity) ((ContentLoadTask2) target).context);
                return;
            }
            case 22: {
                try {
                    PM3uActorDetailActivity a = (PM3uActorDetailActivity) target;
                    a.getClass();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 23: {
                RadioMobilePlayerActivity activity = (RadioMobilePlayerActivity) ((SystemUiListener) target).activity;
                int sh = RadioMobilePlayerActivity.screenHeight;
                if (activity.isTablet) {
                    HomeActivity.enterFullscreen(activity);
                }
                return;
            }
            case 24: {
                try {
                    // Shows the player's current position in the timer label; with no player, only
                    // the reposting below still runs.
                    if (((RadioMobilePlayerActivity) target).player != null) {
                        long position = ((RadioMobilePlayerActivity) target).player.getCurrentPosition();
                        ((RadioMobilePlayerActivity) target).durationText.setText(TimeFormatter.formatTime(position));
                    }
                    // Reposts itself every second until the activity is marked destroyed; an
                    // exception in either step ends the loop.
                    if (!((RadioMobilePlayerActivity) target).destroyed) {
                        ((RadioMobilePlayerActivity) target).handler.postDelayed(this, 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 25: {
                // Case 26 posts this case with itself as target, so the listener sits one level
                // deeper than in case 26.
                RadioPlayerActivity a = ((RadioLongClickListener) ((RunnableTask) target).target).activity;
                a.searchActive = true;
                return;
            }
            case 26: {
                try {
                    RadioPlayerActivity a = ((RadioLongClickListener) target).activity;
                    // The first call only sets searchActive through a case-25 task 300 ms later
                    // and then returns; a call made while searchActive is already set runs the
                    // search.
                    if (!a.searchActive) {
                        Handler handler = new Handler();
                        handler.postDelayed(new RunnableTask(25, this), 300);
                        return;
                    }
                    a = ((RadioLongClickListener) target).activity;
                    a.searchActive = true;
                    RadioPlayerActivity a2 = ((RadioLongClickListener) target).activity;
                    // Non-empty text filters the lists by the query; empty text restores the full
                    // lists in the block below.
                    if (a2.searchEdit.getText().toString().length() != 0) {
                        a2 = ((RadioLongClickListener) target).activity;
                        String query = a2.searchEdit.getText().toString();
                        a2.getClass();
                        try {
                            if (query.length() == 0) {
                                return;
                            }
                            // serviceType is read at run time, so the same search text is routed
                            // to either the stalker or the live filter depending on the service
                            // currently selected.
                            String u = AppConstants.serviceType;
                            // A null serviceType leaves the lists unchanged; "stalker" selects the
                            // stalker lists.
                            if (u != null) {
                                if (u.equals("stalker")) {
                                    a2.filterStalkerItems(query);
                                } else {
                                    a2.filterLiveChannels(query);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    try {
                        a = ((RadioLongClickListener) target).activity;
                        String activity1 = AppConstants.serviceType;
                        if (activity1 != null) {
                            if (activity1.equals("stalker")) {
                                a = ((RadioLongClickListener) target).activity;
                                // For stalker services, clearing and refilling from
                                // ChannelRegistry.mediaList and from the favourites for the
                                // current playlist key brings back the full lists before each
                                // adapter is notified.
                                a.stalkerList.clear();
                                a = ((RadioLongClickListener) target).activity;
                                a.stalkerList.addAll(ChannelRegistry.mediaList);
                                a = ((RadioLongClickListener) target).activity;
                                a.stalkerAdapter.notifyDataSetChanged();
                                a = ((RadioLongClickListener) target).activity;
                                a.stalkerFavourites.clear();
                                a = ((RadioLongClickListener) target).activity;
                                a.stalkerFavourites.addAll(a.stalkerDb.getChannels(AppConstants.playlistKey));
                                a = ((RadioLongClickListener) target).activity;
                                a.stalkerGridAdapter.notifyDataSetChanged();
                            } else {
                                a = ((RadioLongClickListener) target).activity;
                                // Other services restore live channels from
                                // ContentStore.searchHistory and favourites from liveDb, again
                                // clearing each list before refilling it.
                                a.liveList.clear();
                                a = ((RadioLongClickListener) target).activity;
                                a.liveList.addAll(ContentStore.searchHistory);
                                a = ((RadioLongClickListener) target).activity;
                                a.liveAdapter.notifyDataSetChanged();
                                a = ((RadioLongClickListener) target).activity;
                                a.liveFavourites.clear();
                                a = ((RadioLongClickListener) target).activity;
                                a.liveFavourites.addAll(a.liveDb.loadChannels(AppConstants.playlistKey));
                                a = ((RadioLongClickListener) target).activity;
                                a.liveGridAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 27: {
                ((RadioLongClickListener) target).activity.loading = false;
                return;
            }
            case 28: {
                ((RadioLongClickListener) target).activity.loading = false;
                return;
            }
            default: {
                // Any other id treats target as a system-UI listener of the radio player and
                // enters fullscreen again on tablets.
                RadioPlayerActivity activity = (RadioPlayerActivity) ((SystemUiListener) target).activity;
                boolean isA = RadioPlayerActivity.isActive;
                if (activity.isTablet) {
                    HomeActivity.enterFullscreen(activity);
                }
                return;
            }
        }
    }
}
