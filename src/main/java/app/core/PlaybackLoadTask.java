/*
 * Runs one of three background loads for a host activity and applies the result on the UI thread;
 * the constructor used fixes both the mode and the host type. Mode 0 builds an episode VOD link
 * and reopens the series player with it. Mode 1 fetches a series' seasons and wires up the season
 * list and episode grid. Mode 2 searches channels, stores the hits in the channel database and
 * shows them. doInBackground fills result and extra, through fetchData in modes 0 and 2, and
 * onPostExecute hands off to handleResult, which reads them.
 */
package app.core;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.ExoTvSeriesPlayerActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;
import com.jalvorio.modernz.XModernTvActivity;

import java.io.Serializable;
import java.util.Vector;

public final class PlaybackLoadTask extends AsyncTask {

    /**
     * Set only by the constructor used; every cast of host relies on it matching that
     * constructor's activity type.
     */
    public final int mode;
    public final BaseActivity host;
    /**
     * Mode 0 holds the VOD link, mode 1 the Category passed in, and mode 2 the search query.
     */
    public Object result;
    /**
     * Mode 0 holds the episode argument, mode 1 the VideoItem, and mode 2 the Vector of search
     * hits.
     */
    public Serializable extra;

    public PlaybackLoadTask(ExoTvSeriesPlayerActivity activity) {
        this.mode = 0;
        this.host = activity;
    }

    public PlaybackLoadTask(StalkerTvSeriesDetailActivity activity, Category category, VideoItem item) {
        this.mode = 1;
        this.host = activity;
        this.result = category;
        this.extra = item;
    }

    public PlaybackLoadTask(XModernTvActivity activity) {
        this.mode = 2;
        this.host = activity;
        this.result = "";
    }

    @Override
    public final Object doInBackground(Object[] args) {
        switch (mode) {
            case 0 -> {
                // Expects at least two strings (see fetchData); the empty string returned here is
                // ignored by onPostExecute.
                fetchData((String[]) args);
                return "";
            }
            case 1 -> {
                Integer[] params = (Integer[]) args;

                // A failed call leaves the activity's existing seasons value untouched, and
                // handleResult works with whatever is there.
                try {
                    ((StalkerTvSeriesDetailActivity) this.host).seasons = ApiClient.getSeasons(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, (Category) this.result, (VideoItem) this.extra, "0", "0");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return "";
            }
            default -> {
                fetchData((String[]) args);
                return "";
            }
        }
    }

    @Override
    public final void onPostExecute(Object value) {
        // Every mode ignores the returned value; handleResult reads result, extra or the host's
        // fields instead.
        switch (mode) {
            case 0 -> {
                String text = (String) value;
                this.handleResult();
            }
            case 1 -> {
                String text = (String) value;
                this.handleResult();
            }
            default -> {
                String text = (String) value;
                this.handleResult();
            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            // Mode 2 shows the connecting indicator before the search; handleResult hides it again
            // on both success and failure.
            case 2 -> {
                XModernTvActivity activity = (XModernTvActivity) this.host;

                try {
                    activity.findViewById(R.id.connecting_indicator).setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            default -> super.onPreExecute();
        }

    }

    public final void fetchData(String... args) {

        try {
            switch (mode) {
                case 0 -> {
                    // Mode 0 needs args[0] and args[1]; with fewer arguments this line throws
                    // inside the try, result stays null and handleResult opens nothing.
                    this.extra = args[1];
                    this.result = DeviceInfo.createVodLink(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, args[0], args[1]);
                }
                // Only mode 2 reaches this branch, since mode 1 never calls fetchData; the query
                // is kept in result so handleResult can build the category key.
                default -> {
                    this.result = args[0];
                    this.extra = ApiClient.searchChannels(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, (String) this.result);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void handleResult() {
        switch (mode) {
            case 0 -> {
                String link = (String) this.result;
                // A null or empty link, for example after a failed fetch, leaves the current
                // player running.
                if (link != null && !link.isEmpty()) {
                    ExoTvSeriesPlayerActivity player = (ExoTvSeriesPlayerActivity) this.host;
                    // Joins orgName, the season number and the episode string from extra with no
                    // separators; for example, "Show", 2 and "5" give "Show25".
                    String name = player.orgName + player.stalkerSeasonNumber + (String) this.extra;
                    Log.d("ExoTvSeriesPlayerActivi", "openPlayer>>>>>>>>>>>>>>>>>: " + name);
                    Intent intent = new Intent(player, ExoTvSeriesPlayerActivity.class);
                    intent.putExtra("url", (String) this.result);
                    intent.putExtra("description", "");
                    intent.putExtra("logo", player.logoUrl);
                    intent.putExtra("name", name);
                    intent.putExtra("orgName", player.orgName);
                    intent.putExtra("cmd", player.cmd);
                    intent.putExtra("epPos", player.episodePosition);
                    intent.putStringArrayListExtra("series", player.episodeNames);
                    intent.putExtra("vodOrSeries", "series");
                    intent.putExtra("stalkerSeasonNumber", player.stalkerSeasonNumber);
                    intent.putExtra("sFocus", "natural");
                    intent.putExtra("isM3uSeries", false);
                    intent.putExtra("isFromAltPanel", true);
                    intent.putExtra("seasonIdIs", player.seasonId);
                    // Starts a new player with request code 1002 and finishes this one, so the new
                    // player takes its place.
                    player.startActivityForResult(intent, 1002);
                    player.finish();
                }
            }
            case 1 -> {
                try {
                    // A null or empty season list leaves the screen untouched.
                    if (((StalkerTvSeriesDetailActivity) host).seasons != null && !((StalkerTvSeriesDetailActivity) host).seasons.isEmpty()) {
                        // The episode grid is set up only when the first season has a cmd;
                        // otherwise bindSeasonsAdapter takes over.
                        if (((StalkerTvSeriesDetailActivity) host).seasons.get(0).cmd != null && !((StalkerTvSeriesDetailActivity) host).seasons.get(0).cmd.isEmpty()) {
                            // The first season becomes the selected one, and
                            // ChannelRegistry.tagList and episodeUrls are both rebuilt from
                            // scratch, the latter from that season's series.
                            StalkerTvSeriesDetailActivity.seasonNumber = ((StalkerTvSeriesDetailActivity) host).seasons.get(0).name;
                            ((StalkerTvSeriesDetailActivity) host).selectedSeason = ((StalkerTvSeriesDetailActivity) host).seasons.get(0);
                            Vector tags = ChannelRegistry.tagList;
                            tags.clear();
                            tags.addAll(((StalkerTvSeriesDetailActivity) host).seasons);
                            ((StalkerTvSeriesDetailActivity) host).episodeUrls.clear();
                            ((StalkerTvSeriesDetailActivity) host).episodeUrls.addAll(((StalkerTvSeriesDetailActivity) host).seasons.get(0).series);
                            ItemListAdapter seasonsAdapter = new ItemListAdapter((StalkerTvSeriesDetailActivity) host, ((StalkerTvSeriesDetailActivity) host).seasons, 20, null);
                            ((StalkerTvSeriesDetailActivity) host).seasonsListView.setAdapter(seasonsAdapter);

                            try {
                                String cachedTitle = StalkerTvSeriesDetailActivity.savedSeason;
                                // With a saved title, the list selects the first season of that
                                // exact name; if none matches, the selection is not changed and
                                // focus is not requested. Without a saved title, the first row is
                                // selected and focused.
                                if (cachedTitle != null && !cachedTitle.isEmpty() && ((StalkerTvSeriesDetailActivity) host).seasons != null) {
                                    int index = 0;

                                    while (index < ((StalkerTvSeriesDetailActivity) host).seasons.size()) {
                                        if (((StalkerTvSeriesDetailActivity) host).seasons.get(index).name.equals(StalkerTvSeriesDetailActivity.savedSeason)) {
                                            ((StalkerTvSeriesDetailActivity) host).seasonsListView.setSelection(index);
                                            break;
                                        }

                                        ++index;
                                    }
                                } else {
                                    ((StalkerTvSeriesDetailActivity) host).seasonsListView.setSelection(0);
                                    ((StalkerTvSeriesDetailActivity) host).seasonsListView.requestFocus();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            ((StalkerTvSeriesDetailActivity) host).seasonsListView.setOnKeyListener(new StalkerTvSeriesKeyListener(this, 0));
                            ((StalkerTvSeriesDetailActivity) host).seasonsListView.setOnItemSelectedListener(new ItemSelectDispatcher(20, this));
                            ((StalkerTvSeriesDetailActivity) host).episodesGridView.setOnKeyListener(new StalkerTvSeriesKeyListener(this, 1));
                            ((StalkerTvSeriesDetailActivity) host).gridAdapter = new EpisodeAdapter2((StalkerTvSeriesDetailActivity) host, ((StalkerTvSeriesDetailActivity) host).episodeUrls, ((StalkerTvSeriesDetailActivity) host).movieTitle);
                            ((StalkerTvSeriesDetailActivity) host).episodesGridView.setAdapter(((StalkerTvSeriesDetailActivity) host).gridAdapter);

                            // A UiActionRunnable2 in mode 9 runs 300 ms later on a Handler for the
                            // calling thread, after the adapters and listeners above are in place.
                            try {
                                (new Handler()).postDelayed(new UiActionRunnable2(9, this), 300L);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            ((StalkerTvSeriesDetailActivity) host).episodesGridView.setOnItemClickListener(new ItemClickDispatcher(28, this));
                        } else {
                            // Seasons exist but the first has no cmd, so the activity's own season
                            // binding is used instead.
                            StalkerTvSeriesDetailActivity.bindSeasonsAdapter((StalkerTvSeriesDetailActivity) host);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            case 2 -> {
                try {
                    XModernTvActivity activity = (XModernTvActivity) this.host;

                    try {
                        // The indicator is hidden first, so it goes away whatever the search
                        // returned.
                        activity.findViewById(R.id.connecting_indicator).setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Serializable channels;
                    // A null or empty Vector of hits shows the no-result toast and keeps the
                    // current channel list.
                    if ((Vector) (channels = this.extra) != null && !((Vector) channels).isEmpty()) {
                        // The category key is the playlist key, an underscore, and the query with
                        // all spaces removed; for example, query "news hd" gives playlistKey +
                        // "_newshd".
                        String categoryId = AppConfig.playlistKey + "_" + ((String) this.result).replace(" ", "").trim();
                        ((XModernTvActivity) host).channelDb.clearTable(categoryId);
                        ((XModernTvActivity) host).channelDb.insertChannels((Vector) extra, categoryId);
                        ((XModernTvActivity) host).showCategory(categoryId);

                        try {
                            // The channel list is reloaded and refreshed only when a channel
                            // adapter already exists.
                            if (((XModernTvActivity) host).channelAdapter != null) {
                                ((XModernTvActivity) host).reloadChannels();
                                ((XModernTvActivity) host).channelAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(activity, host.getResources().getString(R.string.no_result_found), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // On any failure the indicator is hidden again before the error is printed, so
                    // it is not left on screen after an error.
                    XModernTvActivity activity = (XModernTvActivity) host;

                    try {
                        activity.findViewById(R.id.connecting_indicator).setVisibility(View.GONE);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    e.printStackTrace();
                }
            }
        }

    }
}
