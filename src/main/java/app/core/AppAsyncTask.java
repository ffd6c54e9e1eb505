/*
 * Runs many unrelated background jobs through one AsyncTask, picking the job by an integer mode
 * that is fixed at construction. The field target holds the screen or helper the job works on, and
 * value is a mode-specific slot that carries input or output between the worker thread and the UI
 * thread. doInBackground sends mode 0 to palette generation and every other mode to
 * runInBackground. Its String result reaches handlePostResult through onPostExecute, and
 * handlePostResult casts target again by mode and updates that screen. Modes 3 and 6 stream a
 * download and report percentages through onProgressUpdate into updateDownloadProgress. Each
 * branch casts target to one concrete class, so the mode given at construction must match the
 * target's type.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.ExoMoviesPlayerActivity;
import com.jalvorio.modernz.ExoTvSeriesPlayerActivity;
import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.jalvorio.modernz.Premium.PStalkerTvSeriesSeasonDetailActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;
import com.jalvorio.modernz.TvGuideActivity;
import com.jalvorio.modernz.VlcTvSeriesPlayerActivity;
import com.jalvorio.modernz.XModernM3uTvActivity;
import com.jalvorio.modernz.XModernTvActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uses the raw AsyncTask type, so params, progress values and the result are all plain Object at
 * compile time. The real types are fixed by the casts in each callback: a Bitmap array for mode 0,
 * and a String array or String for the other modes.
 */
public final class AppAsyncTask  extends AsyncTask {

    /**
     * Selects the branch in every callback. Mode 0 builds a palette and 1 and 15 create VOD links.
     * Modes 2, 8 to 14 and 17 parse episode metadata, 3 and 6 download an APK, and 4 loads an M3U
     * playlist. Mode 5 handles a picked file, 7 resolves a server URL and sends a login request,
     * and 16 loads a TV guide page. Mode 18 and the default save a channel sort order.
     */
    public final int mode;
    /**
     * The object that the chosen mode reads from and writes into. Each handler casts it to one
     * concrete class, so a target of another type makes that cast throw a ClassCastException.
     */
    public final Object target;
    /**
     * Holds the listener for mode 0, the season suffix for mode 1, the parser map for mode 4, an
     * Intent for mode 5 and the request type for mode 7. It holds the link for mode 15, the scroll
     * direction for mode 16 and the table key for the sort modes. Several modes write it on the
     * worker thread and read it again in onPostExecute.
     */
    public Object value;

    /**
     * Generic form used when the caller supplies mode, target and initial value directly. The
     * initial value must already have the type that the mode's branches cast it to.
     */
    public AppAsyncTask(int mode, Object target, Object value) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }
    /**
     * Creates mode 16 with value set to directionDown. runInBackground replaces value with
     * params[1], so the starting direction only stays if that assignment is never reached.
     */
    public AppAsyncTask(TvGuideActivity activity) {
        this.mode = 16;
        this.target = activity;
        this.value = activity.directionDown;
    }
    /**
     * Creates mode 15 with value left null. handlePostResult starts the player only when
     * runInBackground has stored a non-empty link in value, so a failed link creation launches
     * nothing.
     */
    public AppAsyncTask(StalkerTvSeriesDetailActivity activity) {
        this.mode = 15;
        this.target = activity;
    }
    /**
     * Creates mode 4 with a fresh, empty HashMap in value. runInBackground passes that map to
     * M3uParser.makeHttpRequest together with the playlist URL.
     */
    public AppAsyncTask(M3uPlaylistFragment fragment) {
        this.mode = 4;
        this.target = fragment;
        this.value = new HashMap<>();
    }
    /**
     * Lets the caller choose the mode for a HostActivity target. value starts as an empty string,
     * so a branch that casts value to String and calls a method on it does not meet null.
     */
    public AppAsyncTask(HostActivity activity, int mode) {
        this.mode = mode;
        this.target = activity;
        value = "";
    }
    /**
     * Creates mode 0. The builder is the target and the listener is kept in value, so
     * onPostExecute can hand it the generated Palette on the UI thread.
     */
    public AppAsyncTask(PaletteBuilder builder, ResultListener listener) {
        this.mode = 0;
        this.target = builder;
        value = listener;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode){
            case 0:{
                Bitmap[] bitmaps = (Bitmap[]) params;
                try {
                    // Palette generation happens here, off the UI thread. Any exception is logged
                    // and null is returned, so the listener in onPostExecute then receives a null
                    // palette rather than no call at all.
                    return ((PaletteBuilder) target).generate();
                } catch (Exception e) {
                    Log.e("Palette", "Exception thrown during async generate", e);
                    return null;
                }
            }
            // Modes 1 to 18 and any other value take the same route. Only the switch inside
            // runInBackground tells them apart.
            case 1:
                return runInBackground((String[]) params);
            case 2:
                return runInBackground((String[]) params);
            case 3:
                return runInBackground((String[]) params);
            case 4:
                return runInBackground((String[]) params);
            case 5:
                return runInBackground((String[]) params);
            case 6:
                return runInBackground((String[])params);
            case 7:
                return  runInBackground((String[])params);
            case 8:
                return runInBackground((String[]) params);
            case 9:
                return runInBackground((String[]) params);
            case 10:
                return runInBackground((String[]) params);
            case 11:
                return runInBackground((String[]) params);
            case 12:
                return runInBackground((String[]) params);
            case 13:
                return runInBackground((String[]) params);
            case 14:
                return runInBackground((String[]) params);
            case 15:
                return runInBackground((String[]) params);
            case 16:
                return runInBackground((String[]) params);
            case 17:
                return runInBackground((String[]) params);
            case 18:
                return runInBackground((String[]) params);
            default:
                return runInBackground((String[]) params);

        }

    }
    @Override
    public final void onPostExecute(Object o) {
        switch (mode){
            case 0:
                Palette p = (Palette) o;
                ((ResultListener) value).onResult(p);
                break;
            case 1:
                handlePostResult((String) o);
                break;
            case 2:
                handlePostResult((String) o);
                break;
            case 3:
                handlePostResult((String) o);
                break;
            case 4:
                handlePostResult((String) o);
                break;
            case 5:
                handlePostResult((String) o);
                break;
            case 6:
                handlePostResult((String)o);
                break;
            case 7:
                handlePostResult((String)o);
                break;
            case 8:
                handlePostResult((String)o);
                break;
            case 9:
                handlePostResult((String)o);
                break;
            case 10:
                handlePostResult((String)o);
                break;
            case 11:
                handlePostResult((String) o);
                break;
            case 12:
                handlePostResult((String) o);
                break;
            case 13:
                handlePostResult((String) o);
                break;
            case 14:
                handlePostResult((String) o);
                break;
            case 15:
                handlePostResult((String) o);
                break;

            case 16:
                handlePostResult((String) o);
                break;
            case 17:
                handlePostResult((String) o);
                break;
            case 18:
                handlePostResult((String) o);
                break;
            default:
                handlePostResult((String) o);

        }

    }
    @Override
    public final void onPreExecute() {
        switch (mode){
            case 16:
                break;
            case 3:
                super.onPreExecute();
                break;
            case 6:
                super.onPreExecute();
                break;
            default:
                super.onPreExecute();

        }

    }
    @Override
    public final void onProgressUpdate(Object[] values) {
        switch (mode){
            case 3:
                updateDownloadProgress((String[])values);
                break;
            case 6:
                updateDownloadProgress((String[])values);
                break;
            default:
                super.onProgressUpdate(values);

        }

    }
    @Override
    public final void onCancelled() {
        switch (mode){
            case 3:
                super.onCancelled();
                break;
            case 6:
                super.onCancelled();
                break;
            default:
                super.onCancelled();

        }

    }

    /**
     * Runs on the UI thread with the String from runInBackground and changes the target screen by
     * mode. Most episode modes treat "error" as a failed parse and call the target's error or
     * fallback method. Their try blocks route any exception in adapter setup to the same fallback.
     */
    public final void handlePostResult(String s) {
        switch (mode){
            // Builds the player title as originalName + seasonName + value. value is params[1]
            // from the background step, or "" when link creation failed. It then loads the
            // videoUrl that the background step stored on the activity.
            case 1:
                try{
                    ((ExoMoviesPlayerActivity) target).title = ((ExoMoviesPlayerActivity) target).originalName +((ExoMoviesPlayerActivity) target).seasonName+ (String) value;
                    ((ExoMoviesPlayerActivity) target).loadMedia(((ExoMoviesPlayerActivity) target).videoUrl);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 2:
                try{
                    ((ExoTvSeriesPlayerActivity) target).hideLoading();
                    // "error" is returned when decoding or JSON parsing failed in runInBackground.
                    // The screen then loads its fallback content instead of building an episode
                    // list.
                    if (s.equals("error")){
                        ((ExoTvSeriesPlayerActivity) target).loadContent("parseSeasonEpisodeTmdbDataTask error catch");
                        return;
                    }
                    ((ExoTvSeriesPlayerActivity) target).episodeLogo = (((ExoTvSeriesPlayerActivity) target).logoUrl != null && !((ExoTvSeriesPlayerActivity) target).logoUrl.isEmpty()) ? ((ExoTvSeriesPlayerActivity) target).logoUrl : "";
                    // M3U series use EpisodeAdapter4 over m3uEpisodes, and portal series use
                    // EpisodesAdapter2 over episodeNames. Both adapters receive the episodeDetails
                    // map filled in the background, which is how the parsed metadata reaches the
                    // list.
                    if (((ExoTvSeriesPlayerActivity) target).isM3uSeries){
                        ((ExoTvSeriesPlayerActivity) target).m3uEpisodesAdapter = new EpisodeAdapter4((ExoTvSeriesPlayerActivity) target, ((ExoTvSeriesPlayerActivity) target).m3uEpisodes, (ExoTvSeriesPlayerActivity) target, ((ExoTvSeriesPlayerActivity) target).episodeLogo, (ExoTvSeriesPlayerActivity) target, ((ExoTvSeriesPlayerActivity) target).episodePosition,((ExoTvSeriesPlayerActivity) target).seasonNameNumber, ((ExoTvSeriesPlayerActivity) target).orgName, (ExoTvSeriesPlayerActivity) target, (ExoTvSeriesPlayerActivity)target, ((ExoTvSeriesPlayerActivity) target).episodeDetails, (ExoTvSeriesPlayerActivity) target);
                        ((ExoTvSeriesPlayerActivity) target).episodeGrid.setAdapter(((ExoTvSeriesPlayerActivity) target).m3uEpisodesAdapter);
                    }else {
                        ((ExoTvSeriesPlayerActivity) target).stalkerEpisodesAdapter = new EpisodesAdapter2((ExoTvSeriesPlayerActivity) target, ((ExoTvSeriesPlayerActivity) target).episodeNames, (ExoTvSeriesPlayerActivity) target, ((ExoTvSeriesPlayerActivity) target).episodeLogo, (ExoTvSeriesPlayerActivity) target, ((ExoTvSeriesPlayerActivity) target).episodePosition,((ExoTvSeriesPlayerActivity) target).stalkerSeasonNumber, ((ExoTvSeriesPlayerActivity) target).orgName, (ExoTvSeriesPlayerActivity) target, (ExoTvSeriesPlayerActivity)target, ((ExoTvSeriesPlayerActivity) target).episodeDetails, (ExoTvSeriesPlayerActivity) target);
                        ((ExoTvSeriesPlayerActivity) target).episodeGrid.setAdapter((RecyclerAdapter2) ((ExoTvSeriesPlayerActivity)target).stalkerEpisodesAdapter);
                    }
                    // Jumps to and focuses the current episode only when the flag is set, and
                    // otherwise selects row 0. The flag is cleared right after, so the jump
                    // happens once per request.
                    if (((ExoTvSeriesPlayerActivity) target).focusCurrentEpisode){
                        ((ExoTvSeriesPlayerActivity)target).episodeGrid.setSelectedPositionSmooth(((ExoTvSeriesPlayerActivity)target).episodePosition);
                        ((ExoTvSeriesPlayerActivity) target).episodeGrid.requestFocus();
                    }else {
                        ((ExoTvSeriesPlayerActivity)target).episodeGrid.setSelectedPositionSmooth(0);
                    }
                    ((ExoTvSeriesPlayerActivity) target).focusCurrentEpisode = false;
                }catch (Exception e){
                    ((ExoTvSeriesPlayerActivity) target).loadContent("parseSeasonEpisodeTmdbDataTask onpostexecute catch");
                    e.printStackTrace();
                }
                break;
            case 3:
                // Only a real path counts as a result, so null, the literal text "null", an empty
                // string and "shut" are all excluded. The background step has already started
                // installation when the download finished uncancelled.
                if (s != null && !s.equalsIgnoreCase("null") && !s.isEmpty()
                        && !s.equals("shut")){

                }
                break;

            case 4:
                try {
                    Log.d("M3uPlaylistFragment", "onPostExecute: called.. "+s);
                    ((M3uPlaylistFragment) target).hideConnectingIndicator();
                    // Success is judged by the recent and watched stores, not by s. If the live
                    // recents, series recents and watched items are all empty after parsing, the
                    // playlist is treated as failed: the loaded flag is cleared, the home flag is
                    // reset and an error toast is shown.
                    if (ContentStore.liveRecents.size() == 0 && ContentStore.seriesRecents.size() == 0 && ContentStore.watchedItems.size() == 0 ){
                        AppConfig.playlistLoaded = false;
                        M3uPlaylistFragment.resetHomeFlag((M3uPlaylistFragment) target);
                        Toast.makeText(((M3uPlaylistFragment) target).getSafeContext(), ((M3uPlaylistFragment) target).getResources().getString(R.string.playlist_error), Toast.LENGTH_LONG).show();

                    }else {
                        // Marks the playlist as loaded and the service as active before the
                        // success toast and the player dialog. Code that reads these static flags
                        // later sees the new state.
                        AppConfig.playlistLoaded = true;
                        HomeActivity.isServiceActive = true;
                        Toast.makeText(((M3uPlaylistFragment) target).getSafeContext(), ((M3uPlaylistFragment) target).getResources().getString(R.string.playlist_successfully_added), Toast.LENGTH_LONG).show();
                        M3uPlaylistFragment.showPlayerDialog((M3uPlaylistFragment) target);
                        ((M3uPlaylistFragment) target).hideConnectingIndicator();
                        // A Handler built with no argument uses the current thread's looper, which
                        // is the UI thread here. DelayedAction receives code 25 and this task and
                        // runs about 1500 ms later.
                        new Handler().postDelayed(new DelayedAction(25, this), 1500);

                    }

                }catch (Exception e){
                    ((M3uPlaylistFragment) target).hideConnectingIndicator();
                    e.printStackTrace();
                }
                break;
            case 5:
                break;
            case 6:
                if (s != null && !s.equalsIgnoreCase("null") && !s.isEmpty()
                        && !s.equals("shut")){

                }
                break;
            case 7:
                try {
                    String url = s;
                    // s is the URL resolved in the background. It is rejected when empty or when
                    // it equals one of four fixed host forms, compared ignoring case. On rejection
                    // the request goes to the previously stored AppConfig.serverUrl, and serverUrl
                    // and playlistKey stay unchanged.
                    if (!s.isEmpty() && !s.equalsIgnoreCase("https://www.google.com:80")
                            && !s.equalsIgnoreCase("http://www.google.com:80")
                            && !s.equalsIgnoreCase("https://www.google.com")
                            && !s.equalsIgnoreCase("http://www.google.com")){
                        AppConfig.serverUrl = s;
                        if (((String) value).equals(((HomeActivity) target).m3uLinkType)){
                            AppConfig.playlistKey = s.concat("_playlist");
                        }else if (!((String) value).equals(((HomeActivity) target).m3uUploadType)){
                            AppConfig.playlistKey = s;
                        }else {
                            AppConfig.playlistKey = s.concat("_playlist_upload");
                        }
                    }else {
                        url = AppConfig.serverUrl;
                    }
                    HomeActivity activity = (HomeActivity) target;
                    String type = (String) value;
                    try {
                        // GET requests need the connection settings applied first
                        if (activity.requestMethod == 0){
                            ApiClient.appendQuery(activity.loginParams);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Sends one login request to url + AppConfig.urlSuffix using the activity's
                    // request method. The two AuthResponseHandler instances are built from the URL
                    // and from the request type respectively.
                    RequestQueue queue = Assertions.newRequestQueue(activity);
                    Request3 request = new HomeRequest2(activity, activity.requestMethod, url + AppConfig.urlSuffix, new AuthResponseHandler(activity, url), new AuthResponseHandler(activity, type), 5);
                    request.retryPolicy = new RetryPolicy(10000, 1);
                    // Turns off caching for the request, so a repeated login goes to the server
                    // rather than being answered from a stored response.
                    request.shouldCache = false;
                    queue.add(request);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 8:
                try {
                    ((HomeModernSeriesM3uSection) target).hideLoading();
                    if (s.equals("error")){
                        ((HomeModernSeriesM3uSection) target).showError("parseSeasonEpisodeTmdbDataTask error catch");
                        return;
                    }
                    // The adapter is rebuilt only while the episode layout is visible. When it is
                    // hidden, the parsed metadata stays in episodeInfoMap and the list is left as
                    // it was.
                    if (((HomeModernSeriesM3uSection) target).episodeLayout.getVisibility() == View.VISIBLE){
                        ((HomeModernSeriesM3uSection) target).episodeAdapter = new EpisodeAdapter3(
                                (HomeModernSeriesM3uSection) target,
                                ((HomeModernSeriesM3uSection) target).episodeItems,
                                (HomeModernSeriesM3uSection) target,
                                ((HomeModernSeriesM3uSection) target).logoUrl,
                                (HomeModernSeriesM3uSection) target,
                                ((HomeModernSeriesM3uSection) target).episodeIndex,
                                ((HomeModernSeriesM3uSection) target).seasonNumber,
                                ((HomeModernSeriesM3uSection) target).orgName,
                                (HomeModernSeriesM3uSection) target,
                                (HomeModernSeriesM3uSection) target,
                                ((HomeModernSeriesM3uSection) target).episodeInfoMap,
                                (HomeModernSeriesM3uSection) target);
                        ((HomeModernSeriesM3uSection) target).episodeList.setAdapter(((HomeModernSeriesM3uSection) target).episodeAdapter);

                        // Errors in choosing the selected row are caught separately, so a failed
                        // focus step does not trigger the outer showError fallback after the
                        // adapter is already set.
                        try {
                            if (((HomeModernSeriesM3uSection) target).focusLastEpisode){
                                // StalkerTvSeriesDetailActivity.savedEpisode is a static shared
                                // across screens. It holds the title of the episode to return to,
                                // and every episode mode in this method reads it.
                                String lastEpisode = StalkerTvSeriesDetailActivity.savedEpisode;
                                int lastEpisodeIndex = 0;
                                if (lastEpisode != null && !lastEpisode.isEmpty()){

                                    Log.d("HomeModernSeriesM3uS", "lastEpisode: "+StalkerTvSeriesDetailActivity.savedEpisode);

                                    // Linear search by Episode.title that stops at the first
                                    // match. With no match lastEpisodeIndex stays 0, so the list
                                    // falls back to the first row.
                                    for (int i = 0; i < ((HomeModernSeriesM3uSection) target).episodeItems.size(); i++) {
                                        if (((Episode) ((HomeModernSeriesM3uSection) target).episodeItems.get(i)).title.equals(StalkerTvSeriesDetailActivity.savedEpisode)){
                                            lastEpisodeIndex = i;
                                            break;
                                        }

                                    }

                                    Log.d("HomeModernSeriesM3uS", "lastEpisodeIndex: "+lastEpisodeIndex);

                                    ((HomeModernSeriesM3uSection) target).episodeList.setSelectedPositionSmooth(lastEpisodeIndex);
                                    ((HomeModernSeriesM3uSection) target).episodeList.requestFocus();
                                }else {
                                    ((HomeModernSeriesM3uSection) target).episodeList.setSelectedPositionSmooth(0);
                                }
                            }else {
                                ((HomeModernSeriesM3uSection) target).episodeList.setSelectedPositionSmooth(0);
                            }
                            ((HomeModernSeriesM3uSection) target).focusLastEpisode = false;
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){
                    ((HomeModernSeriesM3uSection) target).showError("parseSeasonEpisodeTmdbDataTask onpostexecute catch");
                    e.printStackTrace();
                }
                break;
            case 9:
                try {
                    ((HomeModernSeriesSection) target).hideLoading();
                    if (s.equals("error")){
                        ((HomeModernSeriesSection) target).showError("parseSeasonEpisodeTmdbDataTask error catch");
                        return;
                    }
                    if (((HomeModernSeriesSection) target).episodeLayout.getVisibility() == View.VISIBLE){
                        ((HomeModernSeriesSection) target).episodeAdapter = new EpisodesAdapter2(
                                (HomeModernSeriesSection) target,
                                ((HomeModernSeriesSection) target).episodeTitles,
                                (HomeModernSeriesSection) target,
                                ((HomeModernSeriesSection) target).logoUrl,
                                (HomeModernSeriesSection) target,
                                ((HomeModernSeriesSection) target).episodeIndex,
                                ((HomeModernSeriesSection) target).seasonNumber,
                                ((HomeModernSeriesSection) target).orgName,
                                (HomeModernSeriesSection) target,
                                (HomeModernSeriesSection) target,
                                ((HomeModernSeriesSection) target).episodeInfoMap,
                                (HomeModernSeriesSection) target);
                        ((HomeModernSeriesSection) target).episodeList.setAdapter(((HomeModernSeriesSection) target).episodeAdapter);

                        try {
                            if (((HomeModernSeriesSection) target).focusLastEpisode){
                                String lastEpisode = StalkerTvSeriesDetailActivity.savedEpisode;
                                int lastEpisodeIndex = 0;
                                if (lastEpisode != null && !lastEpisode.isEmpty()){
                                    Log.d("HomeModernSeriesSection", "lastEpisode: "+StalkerTvSeriesDetailActivity.savedEpisode);

                                    // Looks up the title in the plain title list. List.indexOf
                                    // returns the first matching position, or -1 when the title is
                                    // absent, and that number is passed on to
                                    // setSelectedPositionSmooth as it is.
                                    lastEpisodeIndex = ((HomeModernSeriesSection) target).episodeTitles.indexOf(StalkerTvSeriesDetailActivity.savedEpisode);
                                    Log.d("HomeModernSeriesSection", "lastEpisodeIndex: "+lastEpisodeIndex);

                                    ((HomeModernSeriesSection) target).episodeList.setSelectedPositionSmooth(lastEpisodeIndex);
                                    ((HomeModernSeriesSection) target).episodeList.requestFocus();
                                }else {
                                    ((HomeModernSeriesSection) target).episodeList.setSelectedPositionSmooth(0);
                                }
                            }else {
                                ((HomeModernSeriesSection) target).episodeList.setSelectedPositionSmooth(0);
                            }
                            ((HomeModernSeriesSection) target).focusLastEpisode = false;
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){
                    ((HomeModernSeriesSection) target).showError("parseSeasonEpisodeTmdbDataTask onpostexecute catch");
                    e.printStackTrace();
                }
                break;
            case 10:
                try {
                    ((ModernM3uExpandSeriesSection) target).hideLoading();
                    if (s.equals("error")){
                        ((ModernM3uExpandSeriesSection) target).showError("parseSeasonEpisodeTmdbDataTask error catch");
                        return;
                    }
                    // Same flow as mode 8, using the expand-section target. The adapter is built
                    // from episodeItems and episodeInfoMap only while episodeLayout is visible.
                    if (((ModernM3uExpandSeriesSection) target).episodeLayout.getVisibility() == View.VISIBLE){
                        ((ModernM3uExpandSeriesSection) target).episodeAdapter = new EpisodeAdapter3(
                                (ModernM3uExpandSeriesSection) target,
                                ((ModernM3uExpandSeriesSection) target).episodeItems,
                                (ModernM3uExpandSeriesSection) target,
                                ((ModernM3uExpandSeriesSection) target).logoUrl,
                                (ModernM3uExpandSeriesSection) target,
                                ((ModernM3uExpandSeriesSection) target).episodeIndex,
                                ((ModernM3uExpandSeriesSection) target).seasonNumber,
                                ((ModernM3uExpandSeriesSection) target).orgName,
                                (ModernM3uExpandSeriesSection) target,
                                (ModernM3uExpandSeriesSection) target,
                                ((ModernM3uExpandSeriesSection) target).episodeInfoMap,
                                (ModernM3uExpandSeriesSection) target);
                        ((ModernM3uExpandSeriesSection) target).episodeList.setAdapter(((ModernM3uExpandSeriesSection) target).episodeAdapter);


                        try {
                            if (((ModernM3uExpandSeriesSection) target).focusLastEpisode){
                                String lastEpisode = StalkerTvSeriesDetailActivity.savedEpisode;
                                int lastEpisodeIndex = 0;
                                if (lastEpisode != null && !lastEpisode.isEmpty()){

                                    Log.d("ModernM3uExpandSerie", "lastEpisode: "+StalkerTvSeriesDetailActivity.savedEpisode);

                                    // Matches by Episode.title as in mode 8, so a missing saved
                                    // title gives row 0, not -1.
                                    for (int i = 0; i < ((ModernM3uExpandSeriesSection) target).episodeItems.size(); i++) {
                                        if (((Episode) ((ModernM3uExpandSeriesSection) target).episodeItems.get(i)).title.equals(StalkerTvSeriesDetailActivity.savedEpisode)){
                                            lastEpisodeIndex = i;
                                            break;
                                        }

                                    }

                                    Log.d("ModernM3uExpandSerie", "lastEpisodeIndex: "+lastEpisodeIndex);

                                    ((ModernM3uExpandSeriesSection) target).episodeList.setSelectedPositionSmooth(lastEpisodeIndex);
                                    ((ModernM3uExpandSeriesSection) target).episodeList.requestFocus();

                                }else {
                                    ((ModernM3uExpandSeriesSection) target).episodeList.setSelectedPositionSmooth(0);
                                }
                            }else {
                                ((ModernM3uExpandSeriesSection) target).episodeList.setSelectedPositionSmooth(0);
                            }
                            ((ModernM3uExpandSeriesSection) target).focusLastEpisode = false;
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }catch (Exception e){
                    ((ModernM3uExpandSeriesSection) target).showError("parseSeasonEpisodeTmdbDataTask onpostexecute catch");
                    e.printStackTrace();
                }
                break;
            case 11:
                try {
                    ((ModernSeriesM3uSection) target).hideLoading();
                    if (s.equals("error")){
                        ((ModernSeriesM3uSection) target).showError("parseSeasonEpisodeTmdbDataTask error catch");
                        return;
                    }
                    // Same visibility gate and adapter construction as modes 8 and 10, for the
                    // ModernSeriesM3uSection target.
                    if (((ModernSeriesM3uSection) target).episodeLayout.getVisibility() == View.VISIBLE){
                        ((ModernSeriesM3uSection) target).episodeAdapter = new EpisodeAdapter3(
                                (ModernSeriesM3uSection) target,
                                ((ModernSeriesM3uSection) target).episodeItems,
                                (ModernSeriesM3uSection) target,
                                ((ModernSeriesM3uSection) target).logoUrl,
                                (ModernSeriesM3uSection) target,
                                ((ModernSeriesM3uSection) target).episodeIndex,
                                ((ModernSeriesM3uSection) target).seasonNumber,
                                ((ModernSeriesM3uSection) target).orgName,
                                (ModernSeriesM3uSection) target,
                                (ModernSeriesM3uSection) target,
                                ((ModernSeriesM3uSection) target).episodeInfoMap,
                                (ModernSeriesM3uSection) target);
                        ((ModernSeriesM3uSection) target).episodeList.setAdapter(((ModernSeriesM3uSection) target).episodeAdapter);
                        try {
                            if (((ModernSeriesM3uSection) target).focusLastEpisode){
                                String lastEpisode = StalkerTvSeriesDetailActivity.savedEpisode;
                                int lastEpisodeIndex = 0;
                                if (lastEpisode != null && !lastEpisode.isEmpty()){

                                    Log.d("ModernSeriesM3uSection", "lastEpisode: "+StalkerTvSeriesDetailActivity.savedEpisode);

                                    for (int i = 0; i < ((ModernSeriesM3uSection) target).episodeItems.size(); i++) {
                                        if (((Episode) ((ModernSeriesM3uSection) target).episodeItems.get(i)).title.equals(StalkerTvSeriesDetailActivity.savedEpisode)){
                                            lastEpisodeIndex = i;
                                            break;
                                        }

                                    }

                                    Log.d("ModernSeriesM3uSection", "lastEpisodeIndex: "+lastEpisodeIndex);

                                    ((ModernSeriesM3uSection) target).episodeList.setSelectedPositionSmooth(lastEpisodeIndex);
                                    ((ModernSeriesM3uSection) target).episodeList.requestFocus();
                                }else {
                                    ((ModernSeriesM3uSection) target).episodeList.setSelectedPositionSmooth(0);
                                }
                            }else {
                                ((ModernSeriesM3uSection) target).episodeList.setSelectedPositionSmooth(0);
                            }
                            ((ModernSeriesM3uSection) target).focusLastEpisode = false;
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){
                    ((ModernSeriesM3uSection) target).showError("parseSeasonEpisodeTmdbDataTask onpostexecute catch");
                    e.printStackTrace();
                }
                break;
            case 12:
                try {
                    ((ModernSeriesSection) target).hideLoading();
                    if (s.equals("error")){
                        ((ModernSeriesSection) target).showError("parseSeasonEpisodeTmdbDataTask error catch");
                        return;
                    }
                    // Title-list variant: EpisodesAdapter2 over episodeTitles, with the saved
                    // episode found by indexOf as in mode 9.
                    if (((ModernSeriesSection) target).episodeLayout.getVisibility() == View.VISIBLE){
                        ((ModernSeriesSection) target).episodeAdapter = new EpisodesAdapter2(
                                (ModernSeriesSection) target,
                                ((ModernSeriesSection) target).episodeTitles,
                                (ModernSeriesSection) target,
                                ((ModernSeriesSection) target).logoUrl,
                                (ModernSeriesSection) target,
                                ((ModernSeriesSection) target).episodeIndex,
                                ((ModernSeriesSection) target).seasonNumber,
                                ((ModernSeriesSection) target).orgName,
                                (ModernSeriesSection) target,
                                (ModernSeriesSection) target,
                                ((ModernSeriesSection) target).episodeInfoMap,
                                (ModernSeriesSection) target);
                        ((ModernSeriesSection) target).episodeList.setAdapter(((ModernSeriesSection) target).episodeAdapter);

                        try {
                            if (((ModernSeriesSection) target).focusLastEpisode){
                                String lastEpisode = StalkerTvSeriesDetailActivity.savedEpisode;
                                int lastEpisodeIndex = 0;
                                if (lastEpisode != null && !lastEpisode.isEmpty()){
                                    Log.d("ModernSeriesSection", "lastEpisode: "+StalkerTvSeriesDetailActivity.savedEpisode);

                                    lastEpisodeIndex = ((ModernSeriesSection) target).episodeTitles.indexOf(StalkerTvSeriesDetailActivity.savedEpisode);
                                    Log.d("ModernSeriesSection", "lastEpisodeIndex: "+lastEpisodeIndex);

                                    ((ModernSeriesSection) target).episodeList.setSelectedPositionSmooth(lastEpisodeIndex);
                                    ((ModernSeriesSection) target).episodeList.requestFocus();
                                }else {
                                    ((ModernSeriesSection) target).episodeList.setSelectedPositionSmooth(0);
                                }
                            }else {
                                ((ModernSeriesSection) target).episodeList.setSelectedPositionSmooth(0);
                            }
                            ((ModernSeriesSection) target).focusLastEpisode = false;

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){
                    ((ModernSeriesSection) target).showError("parseSeasonEpisodeTmdbDataTask onpostexecute catch");
                    e.printStackTrace();
                }
                break;
            case 13:
                try {
                    ((ModernStalkerExpandSeriesSection) target).hideBackdrop();
                    if (s.equals("error")){
                        ((ModernStalkerExpandSeriesSection) target).loadDefaultContent("parseSeasonEpisodeTmdbDataTask error catch");
                        return;
                    }
                    // Gated on actionLayout rather than an episode layout. The adapter gets
                    // currentEpisodeTitle and categoryId in the slots where other modes pass
                    // season number and name, plus the episodeCache map filled in the background.
                    if (((ModernStalkerExpandSeriesSection) target).actionLayout.getVisibility() == View.VISIBLE){
                        ((ModernStalkerExpandSeriesSection) target).episodeAdapter = new EpisodesAdapter2(
                                (ModernStalkerExpandSeriesSection) target,
                                ((ModernStalkerExpandSeriesSection) target).episodeTitles,
                                (ModernStalkerExpandSeriesSection) target,
                                ((ModernStalkerExpandSeriesSection) target).logoUrl,
                                (ModernStalkerExpandSeriesSection) target,
                                ((ModernStalkerExpandSeriesSection) target).episodeIndex,
                                ((ModernStalkerExpandSeriesSection) target).currentEpisodeTitle,
                                ((ModernStalkerExpandSeriesSection) target).categoryId,
                                (ModernStalkerExpandSeriesSection) target,
                                (ModernStalkerExpandSeriesSection) target,
                                ((ModernStalkerExpandSeriesSection) target).episodeCache,
                                (ModernStalkerExpandSeriesSection) target);
                        ((ModernStalkerExpandSeriesSection) target).episodeList.setAdapter(((ModernStalkerExpandSeriesSection) target).episodeAdapter);

                        try {
                            // isPrepared plays the role that focusLastEpisode plays in the other
                            // sections. It is reset to false after use, so the saved episode is
                            // focused only once.
                            if (((ModernStalkerExpandSeriesSection) target).isPrepared){
                                String lastEpisode = StalkerTvSeriesDetailActivity.savedEpisode;
                                int lastEpisodeIndex = 0;
                                if (lastEpisode != null && !lastEpisode.isEmpty()){
                                    Log.d("ModernStalkerExpandSer", "lastEpisode: "+StalkerTvSeriesDetailActivity.savedEpisode);

                                    lastEpisodeIndex = ((ModernStalkerExpandSeriesSection) target).episodeTitles.indexOf(StalkerTvSeriesDetailActivity.savedEpisode);
                                    Log.d("ModernStalkerExpandSer", "lastEpisodeIndex: "+lastEpisodeIndex);

                                    ((ModernStalkerExpandSeriesSection) target).episodeList.setSelectedPositionSmooth(lastEpisodeIndex);
                                    ((ModernStalkerExpandSeriesSection) target).episodeList.requestFocus();
                                }else {
                                    ((ModernStalkerExpandSeriesSection) target).episodeList.setSelectedPositionSmooth(0);
                                }
                            }else {
                                ((ModernStalkerExpandSeriesSection) target).episodeList.setSelectedPositionSmooth(0);
                            }

                            ((ModernStalkerExpandSeriesSection) target).isPrepared = false;
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){
                    ((ModernStalkerExpandSeriesSection) target).loadDefaultContent("parseSeasonEpisodeTmdbDataTask onpostexecute catch");
                    e.printStackTrace();
                }
                break;
            case 14:
                try {
                    ((PStalkerTvSeriesSeasonDetailActivity) target).hideLoader();
                    if (s.equals("error")){
                        ((PStalkerTvSeriesSeasonDetailActivity) target).loadDefaultContent("parseSeasonEpisodeTmdbDataTask error catch");
                        return;
                    }
                    ((PStalkerTvSeriesSeasonDetailActivity) target).episodesAdapter = new EpisodesAdapter2(
                            (PStalkerTvSeriesSeasonDetailActivity) target,
                            ((PStalkerTvSeriesSeasonDetailActivity) target).episodeList,
                            (PStalkerTvSeriesSeasonDetailActivity) target,
                            ((PStalkerTvSeriesSeasonDetailActivity) target).logoUrl,
                            (PStalkerTvSeriesSeasonDetailActivity) target,
                            ((PStalkerTvSeriesSeasonDetailActivity) target).episodePosition,
                            ((PStalkerTvSeriesSeasonDetailActivity) target).lastPlayedSeason,
                            ((PStalkerTvSeriesSeasonDetailActivity) target).seriesName,
                            (PStalkerTvSeriesSeasonDetailActivity) target,
                            (PStalkerTvSeriesSeasonDetailActivity) target,
                            ((PStalkerTvSeriesSeasonDetailActivity) target).episodeMap,
                            (PStalkerTvSeriesSeasonDetailActivity) target);
                    ((PStalkerTvSeriesSeasonDetailActivity) target).episodesList.setAdapter(((PStalkerTvSeriesSeasonDetailActivity) target).episodesAdapter);

                    try {
                        if (((PStalkerTvSeriesSeasonDetailActivity) target).selectLastEpisode){
                            String lastEpisode = StalkerTvSeriesDetailActivity.savedEpisode;
                            int lastEpisodeIndex = 0;
                            if (lastEpisode != null && !lastEpisode.isEmpty()){
                                Log.d("PStalkerTvSeriesSeasonD", "lastEpisode: "+StalkerTvSeriesDetailActivity.savedEpisode);

                                // episodeList here is the list of titles searched with indexOf,
                                // while episodesList is the view that receives the selection.
                                lastEpisodeIndex = ((PStalkerTvSeriesSeasonDetailActivity) target).episodeList.indexOf(StalkerTvSeriesDetailActivity.savedEpisode);
                                Log.d("PStalkerTvSeriesSeasonD", "lastEpisodeIndex: "+lastEpisodeIndex);

                                ((PStalkerTvSeriesSeasonDetailActivity) target).episodesList.setSelectedPositionSmooth(lastEpisodeIndex);
                                ((PStalkerTvSeriesSeasonDetailActivity) target).episodesList.requestFocus();
                            }else {
                                ((PStalkerTvSeriesSeasonDetailActivity) target).episodesList.setSelectedPositionSmooth(0);
                            }
                        }else {
                            ((PStalkerTvSeriesSeasonDetailActivity) target).episodesList.setSelectedPositionSmooth(0);
                        }
                        ((PStalkerTvSeriesSeasonDetailActivity) target).selectLastEpisode = false;
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }catch (Exception e){
                    ((PStalkerTvSeriesSeasonDetailActivity) target).loadDefaultContent("parseSeasonEpisodeTmdbDataTask onpostexecute catch");
                    e.printStackTrace();
                }
                break;
            case 15:
                // Starts playback only when the background step stored a non-empty link in value.
                // A null or empty link, meaning creation failed, leaves the detail screen as it
                // is.
                if (value != null && !((String) value).isEmpty()){
                    try {
                        ((StalkerTvSeriesDetailActivity) target).cacheMoviePoster();
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                    // The display title joins movie title, static season number and season title
                    // with no separators. For example "Show", "2" and "Pilot" give "Show2Pilot".
                    String title = ((StalkerTvSeriesDetailActivity) target).movieTitle +  StalkerTvSeriesDetailActivity.seasonNumber + ((StalkerTvSeriesDetailActivity) target).seasonTitle;
                    Intent intent = new Intent(((StalkerTvSeriesDetailActivity) target), ExoTvSeriesPlayerActivity.class);
                    intent.putExtra("url", (String) value);
                    intent.putExtra("description", ((StalkerTvSeriesDetailActivity) target).movieInfo.description);
                    intent.putExtra("logo", ((StalkerTvSeriesDetailActivity) target).movieInfo.logoUrl);
                    intent.putExtra("name", title);
                    intent.putExtra("orgName", ((StalkerTvSeriesDetailActivity) target).movieTitle );
                    intent.putExtra("vodOrSeries", "series");
                    intent.putExtra("cmd", ((StalkerTvSeriesDetailActivity) target).command);
                    intent.putExtra("epPos", ((StalkerTvSeriesDetailActivity) target).episodePosition);
                    // Passes the season's episode URL list and the current position, so the player
                    // can move between episodes without returning here.
                    intent.putStringArrayListExtra("series", ((StalkerTvSeriesDetailActivity) target).episodeUrls);
                    intent.putExtra("stalkerSeasonNumber", StalkerTvSeriesDetailActivity.seasonNumber);
                    intent.putExtra("sFocus", "natural");
                    intent.putExtra("isM3uSeries", false);
                    intent.putExtra("seasonIndex", StalkerTvSeriesDetailActivity.seasonIndex);
                    intent.putExtra("isFromAltPanel", true);
                    intent.putExtra("seasonIdIs", ((StalkerTvSeriesDetailActivity) target).lastUrl);
                    ((StalkerTvSeriesDetailActivity) target).startActivityForResult(intent, 1002);
                }
                break;

            case 16:
                try {
                    // On the first page load, takes the current page, selected item and date from
                    // itemPages as the remembered highlight (pageIndex, selectedProgram,
                    // channelCategory). It then clears firstSelection, so later pages do not
                    // overwrite it.
                    if (((TvGuideActivity) target).firstSelection){
                        ((TvGuideActivity) target).pageOffset = ((TvGuideActivity) target).itemPages.curPage;
                        ((TvGuideActivity) target).pageIndex = ((TvGuideActivity) target).itemPages.curPage;
                        ((TvGuideActivity) target).selectedProgram = ((TvGuideActivity) target).itemPages.selectedItem;
                        ((TvGuideActivity) target).channelCategory = ((TvGuideActivity) target).selectedDate;
                        ((TvGuideActivity) target).firstSelection = false;
                    }
                    // While a load is marked in progress, a nonzero current page becomes the
                    // displayed page offset and the loading flag is cleared. A page of 0 leaves
                    // both untouched.
                    if(((TvGuideActivity) target).isLoading && ((TvGuideActivity) target).itemPages.curPage != 0){
                        ((TvGuideActivity) target).pageOffset = ((TvGuideActivity) target).itemPages.curPage;
                        ((TvGuideActivity) target).isLoading = false;
                    }

                    if (((TvGuideActivity) target).pagesText != null){
                        ((TvGuideActivity) target).totalPages = ((TvGuideActivity) target).itemPages.totalItems / ((TvGuideActivity) target).itemPages.maxPageItems;
                        if (((TvGuideActivity) target).itemPages.totalItems % ((TvGuideActivity) target).itemPages.maxPageItems != 0){
                            ((TvGuideActivity) target).totalPages++;
                        }
                        ((TvGuideActivity) target).pagesText.setText("PAGE "+((TvGuideActivity) target).pageOffset +" OF "+ ((TvGuideActivity) target).totalPages+".");
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    // The remembered program is highlighted only when both the date and the page
                    // match what was stored. selectedProgram counts from 1, so item 5 becomes row
                    // 4. Otherwise -1 is passed to mean no highlighted row.
                    if (((TvGuideActivity) target).channelCategory.equals(((TvGuideActivity) target).selectedDate) && ((TvGuideActivity) target).pageIndex == ((TvGuideActivity) target).pageOffset){
                        ((TvGuideActivity) target).scrollPosition = ((TvGuideActivity) target).selectedProgram -1;
                    }else {
                        ((TvGuideActivity) target).scrollPosition = -1;
                    }
                    ((TvGuideActivity) target).programAdapter = new ProgramListAdapter(((TvGuideActivity) target).itemPages.items, (TvGuideActivity) target, ((TvGuideActivity) target).scrollPosition);
                    ((TvGuideActivity) target).programList.setAdapter(((TvGuideActivity) target).programAdapter);

                    ((TvGuideActivity) target).dayList.setFocusable(true);
                    try{
                        Log.d("TvGuideActivity", "onPostExecute: "+(String) value);
                        // value holds the direction that the background step took from params[1].
                        // With no direction, the row for the server's selected item is chosen
                        // without taking focus. firstLoad is cleared and UiActionRunnable code 11
                        // runs after 700 ms.
                        if (((String) value).equals(((TvGuideActivity) target).directionNone)){
                            int noFlowPosition = ((TvGuideActivity) target).itemPages.selectedItem - 1;
                            Log.d("TvGuideActivity", "onPostExecute: no flow..."+noFlowPosition);
                            ((TvGuideActivity) target).programList.setSelection(noFlowPosition);
                            ((TvGuideActivity) target).firstLoad = false;
                            new Handler().postDelayed(new UiActionRunnable(11, this), 700);
                        }else {

                            // Moving up selects the last row of the new page. Any other direction
                            // selects the row of the page's selected item (selectedItem - 1) and
                            // requests focus.
                            if (((String) value).equals(((TvGuideActivity) target).directionUp)){
                                int ffPosition = ((TvGuideActivity) target).programList.getCount() - 1;
                                Log.d("TvGuideActivity", "onPostExecute: if...");
                                ((TvGuideActivity) target).programList.setSelection(ffPosition);
                                ((TvGuideActivity) target).programList.requestFocus();

                            }else {
                                int upPosition = ((TvGuideActivity) target).itemPages.selectedItem - 1;
                                Log.d("TvGuideActivity", "onPostExecute: else...");
                                ((TvGuideActivity) target).programList.setSelection(upPosition);
                                ((TvGuideActivity) target).programList.requestFocus();

                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                } catch (Exception e){
                    e.printStackTrace();
                }


                break;
            case 17:
                try {
                    ((VlcTvSeriesPlayerActivity) target).hideLoadingIndicator();
                    if (s.equals("error")){
                        ((VlcTvSeriesPlayerActivity) target).loadDefaultContent("parseSeasonEpisodeTmdbDataTask error catch");
                        return;
                    }
                    ((VlcTvSeriesPlayerActivity) target).selectedLogoUrl = (((VlcTvSeriesPlayerActivity) target).logoUrl != null && !((VlcTvSeriesPlayerActivity) target).logoUrl.isEmpty()) ? ((VlcTvSeriesPlayerActivity) target).logoUrl : "";
                    if (((VlcTvSeriesPlayerActivity) target).isM3uSeries) {

                        ((VlcTvSeriesPlayerActivity) target).m3uEpisodesAdapter = new EpisodeAdapter4( (VlcTvSeriesPlayerActivity) target, ((VlcTvSeriesPlayerActivity) target).episodeItems, (VlcTvSeriesPlayerActivity) target, ((VlcTvSeriesPlayerActivity) target).selectedLogoUrl, (VlcTvSeriesPlayerActivity) target, ((VlcTvSeriesPlayerActivity) target).episodeIndex, ((VlcTvSeriesPlayerActivity) target).seasonNumber, ((VlcTvSeriesPlayerActivity) target).seriesName, (VlcTvSeriesPlayerActivity)target, (VlcTvSeriesPlayerActivity) target, ((VlcTvSeriesPlayerActivity) target).episodeStateMap, (VlcTvSeriesPlayerActivity) target);
                        ((VlcTvSeriesPlayerActivity) target).episodeList.setAdapter(((VlcTvSeriesPlayerActivity) target).m3uEpisodesAdapter);
                    }else {
                        ((VlcTvSeriesPlayerActivity) target).episodesAdapter = new EpisodesAdapter2((VlcTvSeriesPlayerActivity) target, ((VlcTvSeriesPlayerActivity) target).episodeNameList, (VlcTvSeriesPlayerActivity) target, ((VlcTvSeriesPlayerActivity) target).selectedLogoUrl, (VlcTvSeriesPlayerActivity)target, ((VlcTvSeriesPlayerActivity) target).episodeIndex, ((VlcTvSeriesPlayerActivity) target).stalkerSeasonId, ((VlcTvSeriesPlayerActivity) target).seriesName, (VlcTvSeriesPlayerActivity)target, (VlcTvSeriesPlayerActivity) target, ((VlcTvSeriesPlayerActivity) target).episodeStateMap, (VlcTvSeriesPlayerActivity) target);
                        ((VlcTvSeriesPlayerActivity) target).episodeList.setAdapter((RecyclerAdapter2) ((VlcTvSeriesPlayerActivity)target).episodesAdapter);
                    }
                    // Focuses episodeIndex once when shouldFocusEpisode is set, otherwise selects
                    // row 0, then clears the flag.
                    if (((VlcTvSeriesPlayerActivity) target).shouldFocusEpisode){
                        ((VlcTvSeriesPlayerActivity)target).episodeList.setSelectedPositionSmooth(((VlcTvSeriesPlayerActivity)target).episodeIndex);
                        ((VlcTvSeriesPlayerActivity) target).episodeList.requestFocus();
                    }else {
                        ((VlcTvSeriesPlayerActivity)target).episodeList.setSelectedPositionSmooth(0);
                    }
                    ((VlcTvSeriesPlayerActivity) target).shouldFocusEpisode = false;

                }catch (Exception e){
                    ((VlcTvSeriesPlayerActivity) target).loadDefaultContent("parseSeasonEpisodeTmdbDataTask onpostexecute catch");
                    e.printStackTrace();
                }
                break;

            case 18:

                try{
                    // Confirms the saved sort order. The toast is shown even when
                    // saveXModernM3uSortOrder returned early because of a failed guard.
                    Toast.makeText((XModernM3uTvActivity) target, ((XModernM3uTvActivity) target).getResources().getString(R.string.successfully_updated), Toast.LENGTH_SHORT).show();
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            default:
                try{
                    // Default-mode counterpart of the mode 18 toast, for the XModernTvActivity
                    // target.
                    Toast.makeText((XModernTvActivity) target, ((XModernTvActivity) target).getResources().getString(R.string.successfully_updated), Toast.LENGTH_SHORT).show();
                }catch (Exception e){
                    e.printStackTrace();
                }

        }

    }

    /**
     * Runs on the UI thread with the one-element array from publishProgress. progress[0] is an
     * integer percentage such as "42". It sets both the bar value and the "42%" label on an
     * ApkDownloadHost for mode 3, and on HomeActivity for any other mode.
     */
    public final void updateDownloadProgress(String... progress) {
        switch (this.mode){
            case 3:
                ((ApkDownloadHost)target).progressBar.setProgress(Integer.parseInt(progress[0]));
                ((ApkDownloadHost)target).progressText.setText(progress[0]+"%");

                break;
            default:
                try {
                    ((HomeActivity)target).updateProgress.setProgress(Integer.parseInt(progress[0]));
                    ((HomeActivity)target).progressText.setText(progress[0]+"%");

                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }

    }
    /**
     * Does the worker-thread part of every mode except 0. Most branches return early with "",
     * "success", "error", a path, "shut" or null. Only modes 7, 18 and the default reach the final
     * return, which gives videoUrl: the resolved URL for mode 7 and null for the sort modes.
     */
    public final String runInBackground(String... params) {
        String videoUrl = null;
        switch (this.mode){
            case 1:
                // Resets value so a failed link creation leaves an empty title suffix instead of
                // an earlier value.
                value = "";
                try{
                    // Builds the VOD link from the portal session's device code, host and token
                    // plus params[0] and params[1]. params[1] then becomes the title suffix.
                    videoUrl = DeviceInfo.createVodLink(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, params[0], params[1]);
                    ((ExoMoviesPlayerActivity)target).videoUrl = videoUrl;
                    value = params[1];
                }catch (Exception e){
                    e.printStackTrace();
                }
                return "";

            case 2:
                try {
                    ((ExoTvSeriesPlayerActivity) target).episodeDetails.clear();
                    JSONArray jsonArray = new JSONArray(((ExoTvSeriesPlayerActivity) target).xorWithKey(params[0]));

                    if (jsonArray.length() > 0){
                        // Only array entries that contain "episode_number" are kept. Entries are
                        // keyed by that number as a string, so a later entry with the same number
                        // replaces an earlier one.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject.has("episode_number")){
                                EpisodeInfo episodeInfo = new EpisodeInfo();

                                if (jsonObject.has("episode_number")){
                                    episodeInfo.episodeNumber = jsonObject.getString("episode_number");
                                }
                                if (jsonObject.has("name")){
                                    episodeInfo.name = jsonObject.getString("name");
                                }
                                if (jsonObject.has("overview")){
                                    // The overview text is used unless it is "null" or "n/a"
                                    // (ignoring case) or empty. In those cases, and when the key
                                    // is absent, the localized no_information string is stored.
                                    episodeInfo.description = !jsonObject.getString("overview").equalsIgnoreCase("null") && !jsonObject.getString("overview").equalsIgnoreCase("n/a") && !jsonObject.getString("overview").isEmpty() ? jsonObject.getString("overview") : ((ExoTvSeriesPlayerActivity) target).getResources().getString(R.string.no_information);

                                }else {
                                    episodeInfo.description = ((ExoTvSeriesPlayerActivity) target).getResources().getString(R.string.no_information);
                                }
                                if (jsonObject.has("backdrop_path")){
                                    episodeInfo.setBackdropPath(jsonObject.getString("backdrop_path"));
                                }
                                if (jsonObject.has("air_date")){
                                    episodeInfo.releaseDate = jsonObject.getString("air_date");
                                }
                                if (jsonObject.has("runtime")){
                                    episodeInfo.runtime = jsonObject.getString("runtime");
                                }
                                ((ExoTvSeriesPlayerActivity) target).episodeDetails.put(jsonObject.getString("episode_number"), episodeInfo);
                            }
                        }
                    }
                    return "success";
                }catch (Exception e){
                    e.printStackTrace();
                    return "error";
                }
            case 3:
                try{
                    // Opens a plain GET to params[0]. getContentLength returns -1 when the length
                    // is unknown, and that case returns "shut" without creating any file, since a
                    // percentage cannot be computed without a length.
                    URL url = new URL(params[0]);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.connect();

                    int fileLength = connection.getContentLength();
                    if (fileLength != -1){
                        ((ApkDownloadHost)target).apkPath = StorageUtils.getStorageDirs(((ApkDownloadHost)target).getHostActivity(), null)[0].getPath() + "/updateApk/";
                        AppLog.logDebug("app Path", ((ApkDownloadHost)target).apkPath);
                        File directory = new File(((ApkDownloadHost)target).apkPath);

                        directory.mkdirs();
                        File apk = new File(directory, "app.apk");

                        // Removes an earlier app.apk so the new download does not append to or mix
                        // with an old file.
                        if (apk.exists()) apk.delete();

                        FileOutputStream output = new FileOutputStream(apk);

                        InputStream input = connection.getInputStream();

                        // Copies in 1024-byte chunks and publishes the percentage after each
                        // chunk. The multiplication is done in long, so 500000 bytes of 2000000
                        // gives 50000000 / 2000000 = 25 without int overflow on large files.
                        byte[] buffer = new byte[1024];
                        long total = 0;
                        int count;
                        while ((count = input.read(buffer)) != -1) {
                            // Cancellation is checked before each chunk is counted or written.
                            // Breaking out leaves a partial file and, through the check below,
                            // skips installation.
                            if (isCancelled()) break;
                            total += count;
                            // publishing the progress....
                            publishProgress(new String[]{"" + (int) ((total * 100) / fileLength)});
                            output.write(buffer, 0, count);
                        }
                        // Closing streams.
                        output.close();
                        input.close();
                        // installApk is called from this worker thread, and only when the copy
                        // finished without cancellation.
                        if (!isCancelled()) ((ApkDownloadHost)target).installApk();

                    }else return "shut";
                    // Returns the download folder, which handlePostResult checks against null,
                    // "null", empty and "shut".
                    return ((ApkDownloadHost)target).apkPath;
                }catch (Exception e){
                    e.printStackTrace();
                    return null;
                }

            case 4:

                try {
                    Log.d("M3uPlaylistFragment", "doInBackground: ");
                    // M3uParser performs the HTTP request for params[0] with the map in value. The
                    // success check in handlePostResult looks at the ContentStore lists, not at
                    // this return value.
                    new M3uParser().makeHttpRequest(params[0], (Map<String, Object>) value);
                    Log.d("M3uPlaylistFragment", "doInBackground: after...");
                    return "";
                }catch (Exception e){
                    e.printStackTrace();
                    return "error";
                }

            case 5:

                try {
                    ((M3uPlaylistUploadFragment)target).handlePickedFile((Intent) value);
                }catch (Exception e){
                    e.printStackTrace();
                }
                return "";

            case 6:
                try{
                    URL url = new URL(params[0]);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.connect();
                    int fileLength = connection.getContentLength();
                    // Same download routine as mode 3, but paths and installation go through
                    // HomeActivity, and progress is shown on its updateProgress bar.
                    if (fileLength != -1){
                        ((HomeActivity)target).apkDirectory = StorageUtils.getStorageDirs(((HomeActivity)target), null)[0].getPath() + "/updateApk/";
                        Log.d("app Path", ((HomeActivity)target).apkDirectory);

                        File directory = new File(((HomeActivity)target).apkDirectory);

                        directory.mkdirs();
                        File apk = new File(directory, "app.apk");

                        if (apk.exists()) apk.delete();

                        FileOutputStream output = new FileOutputStream(apk);

                        InputStream input = connection.getInputStream();

                        byte[] buffer = new byte[1024];
                        long total = 0;
                        int count;
                        while ((count = input.read(buffer)) != -1) {
                            if (isCancelled()) break;
                            total += count;
                            // publishing the progress....
                            publishProgress(new String[]{"" + (int) ((total * 100) / fileLength)});
                            output.write(buffer, 0, count);
                        }
                        // Closing streams.
                        output.close();
                        input.close();
                        if (!isCancelled()) ((HomeActivity)target).installApk();

                    }else return "shut";
                    return ((HomeActivity)target).apkDirectory;
                }catch (Exception e){
                    e.printStackTrace();
                    return null;
                }

            case 7:
                try{
                    // The request type is stored before the redirect is resolved, so
                    // handlePostResult can read it. If resolveRedirect throws, null is returned
                    // and no request is sent.
                    value = params[1];
                    videoUrl = ((HomeActivity)target).resolveRedirect(params[0]);
                }catch (Exception e){
                    e.printStackTrace();
                    return null;
                }
                break;
            case 8:
                try {

                    // Decodes with the section's decryptString, then parses as in mode 2. Unlike
                    // modes 2 and 17, episodeInfoMap is not cleared first, so entries from earlier
                    // runs stay unless a new entry has the same number.
                    JSONArray jsonArray = new JSONArray(((HomeModernSeriesM3uSection) target).decryptString(params[0]));

                    if (jsonArray.length() > 0){
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject.has("episode_number")){
                                EpisodeInfo episodeInfo = new EpisodeInfo();

                                if (jsonObject.has("episode_number")){
                                    episodeInfo.episodeNumber = jsonObject.getString("episode_number");
                                }
                                if (jsonObject.has("name")){
                                    episodeInfo.name = jsonObject.getString("name");
                                }
                                if (jsonObject.has("overview")){
                                    episodeInfo.description = !jsonObject.getString("overview").equalsIgnoreCase("null") && !jsonObject.getString("overview").equalsIgnoreCase("n/a") && !jsonObject.getString("overview").isEmpty() ? jsonObject.getString("overview") : ((HomeModernSeriesM3uSection) target).getResources().getString(R.string.no_information);

                                }else {
                                    episodeInfo.description = ((HomeModernSeriesM3uSection) target).getResources().getString(R.string.no_information);
                                }
                                if (jsonObject.has("backdrop_path")){
                                    episodeInfo.setBackdropPath(jsonObject.getString("backdrop_path"));
                                }
                                if (jsonObject.has("air_date")){
                                    episodeInfo.releaseDate = jsonObject.getString("air_date");
                                }
                                if (jsonObject.has("runtime")){
                                    episodeInfo.runtime = jsonObject.getString("runtime");
                                }
                                ((HomeModernSeriesM3uSection) target).episodeInfoMap.put(jsonObject.getString("episode_number"), episodeInfo);
                            }
                        }
                    }
                    return "success";
                }catch (Exception e){
                    e.printStackTrace();
                    return "error";
                }

            case 9:
                try {

                    // Same parse as mode 8, filling HomeModernSeriesSection.episodeInfoMap for the
                    // title-based adapter built in handlePostResult.
                    JSONArray jsonArray = new JSONArray(((HomeModernSeriesSection) target).decryptString(params[0]));

                    if (jsonArray.length() > 0){
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject.has("episode_number")){
                                EpisodeInfo episodeInfo = new EpisodeInfo();

                                if (jsonObject.has("episode_number")){
                                    episodeInfo.episodeNumber = jsonObject.getString("episode_number");
                                }
                                if (jsonObject.has("name")){
                                    episodeInfo.name = jsonObject.getString("name");
                                }
                                if (jsonObject.has("overview")){
                                    episodeInfo.description = !jsonObject.getString("overview").equalsIgnoreCase("null") && !jsonObject.getString("overview").equalsIgnoreCase("n/a") && !jsonObject.getString("overview").isEmpty() ? jsonObject.getString("overview") : ((HomeModernSeriesSection) target).getResources().getString(R.string.no_information);

                                }else {
                                    episodeInfo.description = ((HomeModernSeriesSection) target).getResources().getString(R.string.no_information);
                                }
                                if (jsonObject.has("backdrop_path")){
                                    episodeInfo.setBackdropPath(jsonObject.getString("backdrop_path"));
                                }
                                if (jsonObject.has("air_date")){
                                    episodeInfo.releaseDate = jsonObject.getString("air_date");
                                }
                                if (jsonObject.has("runtime")){
                                    episodeInfo.runtime = jsonObject.getString("runtime");
                                }
                                ((HomeModernSeriesSection) target).episodeInfoMap.put(jsonObject.getString("episode_number"), episodeInfo);
                            }
                        }
                    }
                    return "success";
                }catch (Exception e){
                    e.printStackTrace();
                    return "error";
                }

            case 10:
                try {

                    // Same parse for ModernM3uExpandSeriesSection, filling its episodeInfoMap.
                    JSONArray jsonArray = new JSONArray(((ModernM3uExpandSeriesSection) target).decryptString(params[0]));
                    if (jsonArray.length() > 0){
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject.has("episode_number")){
                                EpisodeInfo episodeInfo = new EpisodeInfo();

                                if (jsonObject.has("episode_number")){
                                    episodeInfo.episodeNumber = jsonObject.getString("episode_number");
                                }
                                if (jsonObject.has("name")){
                                    episodeInfo.name = jsonObject.getString("name");
                                }
                                if (jsonObject.has("overview")){
                                    episodeInfo.description = !jsonObject.getString("overview").equalsIgnoreCase("null") && !jsonObject.getString("overview").equalsIgnoreCase("n/a") && !jsonObject.getString("overview").isEmpty() ? jsonObject.getString("overview") : ((ModernM3uExpandSeriesSection) target).getResources().getString(R.string.no_information);

                                }else {
                                    episodeInfo.description = ((ModernM3uExpandSeriesSection) target).getResources().getString(R.string.no_information);
                                }
                                if (jsonObject.has("backdrop_path")){
                                    episodeInfo.setBackdropPath(jsonObject.getString("backdrop_path"));
                                }
                                if (jsonObject.has("air_date")){
                                    episodeInfo.releaseDate = jsonObject.getString("air_date");
                                }
                                if (jsonObject.has("runtime")){
                                    episodeInfo.runtime = jsonObject.getString("runtime");
                                }
                                ((ModernM3uExpandSeriesSection) target).episodeInfoMap.put(jsonObject.getString("episode_number"), episodeInfo);
                            }
                        }
                    }
                    return "success";
                }catch (Exception e){
                    e.printStackTrace();
                    return "error";
                }
            case 11:
                try {

                    // Same parse for ModernSeriesM3uSection, filling its episodeInfoMap.
                    JSONArray jsonArray = new JSONArray(((ModernSeriesM3uSection) target).decryptString(params[0]));
                    if (jsonArray.length() > 0){
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject.has("episode_number")){
                                EpisodeInfo episodeInfo = new EpisodeInfo();

                                if (jsonObject.has("episode_number")){
                                    episodeInfo.episodeNumber = jsonObject.getString("episode_number");
                                }
                                if (jsonObject.has("name")){
                                    episodeInfo.name = jsonObject.getString("name");
                                }
                                if (jsonObject.has("overview")){
                                    episodeInfo.description = !jsonObject.getString("overview").equalsIgnoreCase("null") && !jsonObject.getString("overview").equalsIgnoreCase("n/a") && !jsonObject.getString("overview").isEmpty() ? jsonObject.getString("overview") : ((ModernSeriesM3uSection) target).getResources().getString(R.string.no_information);

                                }else {
                                    episodeInfo.description = ((ModernSeriesM3uSection) target).getResources().getString(R.string.no_information);
                                }
                                if (jsonObject.has("backdrop_path")){
                                    episodeInfo.setBackdropPath(jsonObject.getString("backdrop_path"));
                                }
                                if (jsonObject.has("air_date")){
                                    episodeInfo.releaseDate = jsonObject.getString("air_date");
                                }
                                if (jsonObject.has("runtime")){
                                    episodeInfo.runtime = jsonObject.getString("runtime");
                                }
                                ((ModernSeriesM3uSection) target).episodeInfoMap.put(jsonObject.getString("episode_number"), episodeInfo);
                            }
                        }
                    }
                    return "success";
                }catch (Exception e){
                    e.printStackTrace();
                    return "error";
                }

            case 12:
                try {

                    // Same parse for ModernSeriesSection, filling its episodeInfoMap.
                    JSONArray jsonArray = new JSONArray(((ModernSeriesSection) target).decryptString(params[0]));
                    if (jsonArray.length() > 0){
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject.has("episode_number")){
                                EpisodeInfo episodeInfo = new EpisodeInfo();

                                if (jsonObject.has("episode_number")){
                                    episodeInfo.episodeNumber = jsonObject.getString("episode_number");
                                }
                                if (jsonObject.has("name")){
                                    episodeInfo.name = jsonObject.getString("name");
                                }
                                if (jsonObject.has("overview")){
                                    episodeInfo.description = !jsonObject.getString("overview").equalsIgnoreCase("null") && !jsonObject.getString("overview").equalsIgnoreCase("n/a") && !jsonObject.getString("overview").isEmpty() ? jsonObject.getString("overview") : ((ModernSeriesSection) target).getResources().getString(R.string.no_information);

                                }else {
                                    episodeInfo.description = ((ModernSeriesSection) target).getResources().getString(R.string.no_information);
                                }
                                if (jsonObject.has("backdrop_path")){
                                    episodeInfo.setBackdropPath(jsonObject.getString("backdrop_path"));
                                }
                                if (jsonObject.has("air_date")){
                                    episodeInfo.releaseDate = jsonObject.getString("air_date");
                                }
                                if (jsonObject.has("runtime")){
                                    episodeInfo.runtime = jsonObject.getString("runtime");
                                }
                                ((ModernSeriesSection) target).episodeInfoMap.put(jsonObject.getString("episode_number"), episodeInfo);
                            }
                        }
                    }
                    return "success";
                }catch (Exception e){
                    e.printStackTrace();
                    return "error";
                }

            case 13:
                try {
                    // Same parse for ModernStalkerExpandSeriesSection, filling episodeCache, which
                    // its adapter receives in handlePostResult.
                    JSONArray jsonArray = new JSONArray(((ModernStalkerExpandSeriesSection) target).decryptString(params[0]));
                    if (jsonArray.length() > 0){
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject.has("episode_number")){
                                EpisodeInfo episodeInfo = new EpisodeInfo();

                                if (jsonObject.has("episode_number")){
                                    episodeInfo.episodeNumber = jsonObject.getString("episode_number");
                                }
                                if (jsonObject.has("name")){
                                    episodeInfo.name = jsonObject.getString("name");
                                }
                                if (jsonObject.has("overview")){
                                    episodeInfo.description = !jsonObject.getString("overview").equalsIgnoreCase("null") && !jsonObject.getString("overview").equalsIgnoreCase("n/a") && !jsonObject.getString("overview").isEmpty() ? jsonObject.getString("overview") : ((ModernStalkerExpandSeriesSection) target).getResources().getString(R.string.no_information);

                                }else {
                                    episodeInfo.description = ((ModernStalkerExpandSeriesSection) target).getResources().getString(R.string.no_information);
                                }
                                if (jsonObject.has("backdrop_path")){
                                    episodeInfo.setBackdropPath(jsonObject.getString("backdrop_path"));
                                }
                                if (jsonObject.has("air_date")){
                                    episodeInfo.releaseDate = jsonObject.getString("air_date");
                                }
                                if (jsonObject.has("runtime")){
                                    episodeInfo.runtime = jsonObject.getString("runtime");
                                }
                                ((ModernStalkerExpandSeriesSection) target).episodeCache.put(jsonObject.getString("episode_number"), episodeInfo);
                            }
                        }
                    }
                    return "success";
                }catch (Exception e){
                    e.printStackTrace();
                    return "error";
                }

            case 14:
                try {
                    String s = null;
                    try {
                        String text = params[0];
                        String key = HomeActivity.xorKey; // the app-wide XOR key the screen copies from HomeActivity


                        // If the text or the key is null, s stays null. Parsing a null string then
                        // throws, and the outer catch returns "error".
                        if (text != null && key != null) {
                            char[] keyChars = key.toCharArray();
                            char[] textChars = text.toCharArray();
                            int textLength = textChars.length;
                            int keyLength = keyChars.length;

                            // XOR each character with corresponding character in key
                            char[] result = new char[textLength];
                            for (int i = 0; i < textLength; i++) {
                                // The key is reused cyclically. For a 5-character text and a
                                // 3-character key, the key positions used are 0, 1, 2, 0 and 1.
                                // XOR applied twice with the same key gives back the original
                                // text.
                                result[i] = (char) (textChars[i] ^ keyChars[i % keyLength]);
                            }

                            s = new String(result);
                        }
                    } catch (Exception e) {
                        // Any failure in decoding leaves s null, so it is reported through the
                        // same "error" result as a parse failure.
                        s = null;
                    }
                    JSONArray jsonArray = new JSONArray(s);
                    if (jsonArray.length() > 0){
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject.has("episode_number")){
                                EpisodeInfo episodeInfo = new EpisodeInfo();

                                if (jsonObject.has("episode_number")){
                                    episodeInfo.episodeNumber = jsonObject.getString("episode_number");
                                }
                                if (jsonObject.has("name")){
                                    episodeInfo.name = jsonObject.getString("name");
                                }
                                if (jsonObject.has("overview")){
                                    episodeInfo.description = !jsonObject.getString("overview").equalsIgnoreCase("null") && !jsonObject.getString("overview").equalsIgnoreCase("n/a") && !jsonObject.getString("overview").isEmpty() ? jsonObject.getString("overview") : ((PStalkerTvSeriesSeasonDetailActivity) target).getResources().getString(R.string.no_information);

                                }else {
                                    episodeInfo.description = ((PStalkerTvSeriesSeasonDetailActivity) target).getResources().getString(R.string.no_information);
                                }
                                if (jsonObject.has("backdrop_path")){
                                    episodeInfo.setBackdropPath(jsonObject.getString("backdrop_path"));
                                }
                                if (jsonObject.has("air_date")){
                                    episodeInfo.releaseDate = jsonObject.getString("air_date");
                                }
                                if (jsonObject.has("runtime")){
                                    episodeInfo.runtime = jsonObject.getString("runtime");
                                }
                                ((PStalkerTvSeriesSeasonDetailActivity) target).episodeMap.put(jsonObject.getString("episode_number"), episodeInfo);
                            }
                        }
                    }
                    return "success";
                }catch (Exception e){
                    e.printStackTrace();
                    return "error";
                }

            case 15:
                try{
                    // Stores the created link in value for handlePostResult. On an exception value
                    // keeps its previous content, null from the constructor, so no player is
                    // started.
                    value = DeviceInfo.createVodLink(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, params[0], params[1]);
                }catch (Exception e){
                    e.printStackTrace();
                }
                return "";

            case 16:
                try{
                    // params[1] becomes the scroll direction and params[0] is the page requested.
                    // The loaded page is stored on the activity as itemPages, which
                    // handlePostResult reads. On failure itemPages keeps its earlier value.
                    this.value = params[1];
                    ((TvGuideActivity) target).itemPages = DeviceInfo.loadEpgPage(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, ((TvGuideActivity) target).currentChannel.channelId + "", ((TvGuideActivity) target).selectedDate, params[0], ((TvGuideActivity) target).timeFormat, ((TvGuideActivity) target).timeFormatAmPm);
                }catch (Exception e){
                    e.printStackTrace();
                }
                return "";
            case 17:
                try {
                    ((VlcTvSeriesPlayerActivity) target).episodeStateMap.clear();
                    JSONArray jsonArray = new JSONArray(((VlcTvSeriesPlayerActivity) target).xorDecode(params[0]));
                    if (jsonArray.length() > 0){
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject.has("episode_number")){
                                EpisodeInfo episodeInfo = new EpisodeInfo();

                                if (jsonObject.has("episode_number")){
                                    episodeInfo.episodeNumber = jsonObject.getString("episode_number");
                                }
                                if (jsonObject.has("name")){
                                    episodeInfo.name = jsonObject.getString("name");
                                }
                                if (jsonObject.has("overview")){
                                    episodeInfo.description = !jsonObject.getString("overview").equalsIgnoreCase("null") && !jsonObject.getString("overview").equalsIgnoreCase("n/a") && !jsonObject.getString("overview").isEmpty() ? jsonObject.getString("overview") : ((VlcTvSeriesPlayerActivity) target).getResources().getString(R.string.no_information);

                                }else {
                                    episodeInfo.description = ((VlcTvSeriesPlayerActivity) target).getResources().getString(R.string.no_information);
                                }
                                if (jsonObject.has("backdrop_path")){
                                    episodeInfo.setBackdropPath(jsonObject.getString("backdrop_path"));
                                }
                                if (jsonObject.has("air_date")){
                                    episodeInfo.releaseDate = jsonObject.getString("air_date");
                                }
                                if (jsonObject.has("runtime")){
                                    episodeInfo.runtime = jsonObject.getString("runtime");
                                }
                                ((VlcTvSeriesPlayerActivity) target).episodeStateMap.put(jsonObject.getString("episode_number"), episodeInfo);
                            }
                        }
                    }
                    return "success";
                }catch (Exception e){
                    e.printStackTrace();
                    return "error";
                }

            case 18:
                // Writes the sort order on the worker thread. The break leads to returning
                // videoUrl, which is still null here.
                saveXModernM3uSortOrder();
                break;

            default:
                saveXModernSortOrder();
                break;
        }
        return videoUrl;
    }

    /**
     * Saves the current channel order for the selected category of the M3U screen. It does nothing
     * unless the database and selected category exist and the channel list is not empty. The table
     * is cleared and then refilled from activity.channels in their current order, and the key is
     * kept in value.
     */
    private void saveXModernM3uSortOrder() {
        try {
            XModernM3uTvActivity activity = (XModernM3uTvActivity) target;
            if (activity.favouritesDb != null && activity.channels != null
                    && !activity.channels.isEmpty() && activity.selectedCategory != null){
                Category2 category = activity.findCategory(activity.selectedCategory);
                if (category != null && category.name != null){
                    String key;
                    if (category.name.equals(activity.getResources().getString(R.string.my_collection))){
                        // The collection category gets a fixed suffix. Any other name loses all
                        // spaces, then surrounding whitespace: with playlistKey "p", "Sports HD"
                        // gives "p_SportsHD".
                        key = AppConfig.playlistKey + "_my_collection";
                    }else {
                        key = AppConfig.playlistKey + "_" + category.name.replace(" ", "").trim();
                    }
                    value = key;
                    // Clearing before inserting makes the table hold only the order being saved,
                    // with no rows from an earlier save.
                    activity.favouritesDb.clearTable(key);
                    activity.favouritesDb.insertChannels(activity.channels, (String) value);
                    SharedPreferences.Editor editor = activity.getSharedPreferences("SortManagementPref", Context.MODE_PRIVATE).edit();
                    // Records the category in SortManagementPref under playlistKey + "_" + the
                    // stripped name. The collection category uses this stripped-name key too, even
                    // though its table key is "_my_collection".
                    editor.putString(AppConfig.playlistKey + "_" + category.name.replace(" ", "").trim(), category.name.replace(" ", "").trim());
                    editor.apply();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same steps as saveXModernM3uSortOrder, for an XModernTvActivity target. It uses the same key
     * rules, the same clear-then-insert order and the same SortManagementPref entry.
     */
    private void saveXModernSortOrder() {
        try {
            XModernTvActivity activity = (XModernTvActivity) target;
            if (activity.favouritesDb != null && activity.channels != null
                    && !activity.channels.isEmpty() && activity.selectedCategory != null){
                Category2 category = activity.findCategory(activity.selectedCategory);
                if (category != null && category.name != null){
                    String key;
                    if (category.name.equals(activity.getResources().getString(R.string.my_collection))){
                        key = AppConfig.playlistKey + "_my_collection";
                    }else {
                        key = AppConfig.playlistKey + "_" + category.name.replace(" ", "").trim();
                    }
                    // The key is kept in value while the channels are written under it. The
                    // default-mode toast in handlePostResult does not read it.
                    value = key;
                    activity.favouritesDb.clearTable(key);
                    activity.favouritesDb.insertChannels(activity.channels, (String) value);
                    SharedPreferences.Editor editor = activity.getSharedPreferences("SortManagementPref", Context.MODE_PRIVATE).edit();
                    editor.putString(AppConfig.playlistKey + "_" + category.name.replace(" ", "").trim(), category.name.replace(" ", "").trim());
                    editor.apply();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
