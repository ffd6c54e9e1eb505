/*
 * Shows the detail screen for the movie taken from ChannelRegistry and lets the user move through
 * that movie's file tree. onCreate binds the views, fills them from the movie, starts a
 * SeasonLoadTask and arms a menu-hiding runnable. The fields vodFiles, selectedVodFile, vodNames
 * and navHistory are shared between the key handler, the player launch and the player result. The
 * back key walks selectedVodFile up through its parent chain, rebuilds vodNames and keeps the grid
 * selection on the level just left. openPlayer records the movie as a favourite before starting
 * ExoVivaMoviesPlayerActivity, and onActivityResult drops one navHistory level when the player
 * returns.
 */
package com.jalvorio.modernz;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.bumptech.glide.Glide;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import app.core.AppConstants;
import app.core.LocaleHelper;
import app.core.AppUtils;
import app.core.BaseActivity;
import app.core.MovieListState;
import app.core.ChannelRegistry;
import app.core.ColorResolver;
import app.core.CommonHelpers;
import app.core.EpisodesAdapter;
import app.core.FavMoviesDbHelper;
import app.core.ImageRequest3;
import app.core.ItemClickDispatcher;
import app.core.MediaEntry;
import app.core.MediaUrlFetchTask;
import app.core.MenuController;
import app.core.PlayerEventListener2;
import app.core.Preconditions;
import app.core.Refreshable;
import app.core.SeasonLoadTask;
import app.core.VodItem;
import app.core.TimeFormatter;
import app.core.ViewBackgroundTarget;
import app.core.VivaDetailRunnable;
import app.core.DeviceInfo;

/**
 * Detail screen for the movie held in ChannelRegistry.currentMovie, with ChannelRegistry.currentChannelCategory as
 * its category. It shows metadata, loads the file list through SeasonLoadTask, lets back walk up
 * that file tree and starts the player with request code 1005.
 */
public class MoviesNewVivaDetailActivity extends BaseActivity implements Refreshable, PlayerEventListener2 {

    public TextView movieNameText;
    public ImageView posterImage;
    public RatingBar ratingBar;
    public TextView ageText, genreText, yearText, lengthText, directorText, actorsText,
            descriptionText,ratingText,pubDateText;
    /**
     * Copied from ChannelRegistry.currentMovie in onCreate; it must be non-null then, because the
     * later movie.name read is outside any try.
     */
    public VodItem movie;
        public MovieListState secondaryItem;
    public GridView episodesGridView;
     public SeasonLoadTask loadTask;
    public MediaUrlFetchTask pendingTask;
    /**
     * Display names of the level being shown, rebuilt by the back handler from a parent's children
     * or from vodFiles.
     */
    public final ArrayList<String> vodNames = new ArrayList<String>();

    /**
     * Folder names that openPlayer appends to the player's display name; the last one is removed
     * on each player return and on each back step from a selected entry, and the list is cleared
     * when back reaches the top level.
     */
    public   final ArrayList<String> navHistory = new ArrayList<String>();
     public AppUtils dateUtils;
    public EpisodesAdapter episodeAdapter;
    public int lastIndex = 0;
    public int lastOffset = 0;
    /**
     * Top-level file list; null means no list is open, which the back handler uses to decide
     * whether to consume the key or leave the screen.
     */
    public Vector<MediaEntry> vodFiles;

    /**
     * Entry the user is inside; null means the top level of vodFiles (or no list at all).
     */
    public MediaEntry selectedVodFile;
     /**
      * When true, back clears vodFiles and then leaves the screen instead of walking the tree.
      */
     public boolean sonyTvServer;
    public MediaUrlFetchTask dtvTask;

    /**
     * Paired with dtvTask: when set, a player return clears the selection and cancels dtvTask.
     */
    public boolean dtvCalled;

    public RelativeLayout topLayout;
    public TextView dateText, dayText, timeText;



public FavMoviesDbHelper playerHelper;
public TextView categoryText;

    public RelativeLayout mainMenuLayout;
    public HorizontalGridView bottomSettingsGrid;
    public boolean destroyed;
    public ImageView logoImage;
    /**
     * Posted 20 s after onCreate; its code 0 is interpreted by VivaDetailRunnable.
     */
    public final VivaDetailRunnable hideMenuRunnable = new VivaDetailRunnable(this,0);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimeFormatter.apply(this);
        // The TV and non-TV layouts must both contain every id looked up below.
        int layoutRes = AppConstants.isTv? R.layout.activity_movies_new_viva_detail_tv:R.layout.activity_movies_new_viva_detail;
        setContentView(layoutRes);
        // Menu setup failures are only logged, so the rest of the screen still builds without the
        // menu.
        try {
            mainMenuLayout=findViewById(R.id.new_main_menu);
            bottomSettingsGrid=findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);
            MenuController menuController=new MenuController(this,
                    bottomSettingsGrid,this,this);

            menuController.init();
            TextView menuMacText=findViewById(R.id.menu_mac_text1);
            TextView menuSnText=findViewById(R.id.menu_sn_text);
            logoImage=findViewById(R.id.appforce2_img);
            logoImage.setVisibility(View.GONE);
            menuController.setInfoViews(menuMacText,menuSnText);

        }catch (Exception e){
            e.printStackTrace();
        }

        Log.d("MoviesVivaDramaDetailAc", "onCreate: movies viva drama detail actiivty");
        final Window mWindow = getWindow();
        // Tablets also hide the system UI and action bar; other devices instead keep the screen
        // on.
        if (getResources().getBoolean(R.bool.isTablet)) {
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mWindow.getDecorView().setSystemUiVisibility(View.GONE);
            final ActionBar base = getActionBar();
            if (base != null) {
                base.hide();
            }
            HomeActivity.enterFullscreen(this);
        } else {
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        dateUtils = new AppUtils();
        dtvCalled = false;
        sonyTvServer = false;
        vodFiles = null;
        selectedVodFile = null;
        movie = ChannelRegistry.currentMovie;
        secondaryItem = ChannelRegistry.currentChannelCategory;

        // navHistory starts empty so the first player name holds only the original name.
        navHistory.clear();

        playerHelper = new FavMoviesDbHelper(this,1);

        try {
            topLayout = (RelativeLayout) findViewById(R.id.top_relative_layout);
            String poster = movie.logoUrl;
            // A null logoUrl leaves the background as it is; an empty one uses the settings
            // colour; otherwise the image is loaded at an override size of 3 by 5 into a
            // ViewBackgroundTarget.
            if (poster != null) {
                if (poster.isEmpty()) {
                    topLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.colorSettingBackground));
                } else {
                    ImageRequest3 requestBuilder = Glide.getRetriever(this)
                            .get(this)
                            .load(movie.logoUrl).override(3,5).centerCrop();
                    requestBuilder
                            .into(new ViewBackgroundTarget(15, this));
                }
            }

        } catch (Exception e) {
            topLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }

        try{
            dateText = (TextView) findViewById(R.id.radio_date);
            dayText = (TextView) findViewById(R.id.radio_day);
            timeText = (TextView) findViewById(R.id.radio_time);

            Calendar calendar = Calendar.getInstance();

            // Day and month names follow the default locale, as these formats take no locale
            // argument.
            DateFormat dayFormat = new SimpleDateFormat("EEEE");
            DateFormat dateTxtFormat = new SimpleDateFormat("dd.MMMM yyyy");
            DateFormat timeFormat = new SimpleDateFormat("HH:mm");

            String date = dateTxtFormat.format(calendar.getTime());
            String day = dayFormat.format(calendar.getTime());
            String time = timeFormat.format(calendar.getTime());
            dayText.setText(day);
            dateText.setText(date);
            timeText.setText(time);

            new Handler().postDelayed(hideMenuRunnable,1000 * 20);

        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            // bindViews must run before the text and rating calls below, which all write to the
            // views it assigns.
            bindViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
                ImageRequest3 requestBuilder = Glide.getRetriever(this).get(this).load(movie.logoUrl)
                        .placeholder(R.drawable.placeholderblue1);

                requestBuilder.into(posterImage);
                ratingText.setText(movie.rating);
            // The literal text "null" gives a fixed label; a real null throws inside this try,
            // leaving pubDateText unset after ratingText was already filled.
            if(movie.added.equals("null")){
                pubDateText.setText("January 1970");
            }else{
                // toDisplayDate's output is fed to formatReleaseDate, which parses it as d/M/yyyy.
                final String releaseDate =  dateUtils.toDisplayDate(movie.added);;
                pubDateText.setText(formatReleaseDate(releaseDate));
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        try {
                Log.d("MoviesVivaDramaDetailAc", "onCreateView: "+movie.rating);
                // Null, "null" or empty clears the bar; "N/A" leaves it untouched; any other value
                // is read as a 10-point score and halved, so "7.4" shows 3.7; a non-numeric value
                // throws and is only logged.
                if(movie.rating ==null || "null".equals(movie.rating) || movie.rating.isEmpty()){
                    ratingBar.setRating(0.0f);
                }else if(movie.rating.equals("N/A")){
                }
                else {
                    float mRating =Float.parseFloat(movie.rating) / 2.0f;
                    Log.d("MoviesVivaDramaDetailAc", "onCreateView: "+mRating);
                    ratingBar.setRating(mRating);
                }
        } catch (Exception e) {
            e.printStackTrace();
        }

        movieNameText.setText(movie.name);
        CommonHelpers.appendAndSetText(new StringBuilder(
                getResources().getString(R.string.pg_space)), movie.age, ageText);
        genreText.setText(movie.genres);
        CommonHelpers.appendAndSetText(new StringBuilder(
                getResources().getString(R.string.release_date)), movie.year, yearText);

        lengthText.setText(movie.duration);

        CommonHelpers.appendAndSetText(new StringBuilder(
                getResources().getString(R.string.director_colon)), movie.director, directorText);

        CommonHelpers.appendAndSetText(new StringBuilder(
                getResources().getString(R.string.cast_colon)), movie.actors, actorsText);

        descriptionText.setText(movie.description);
        categoryText.setText(movie.category);

        episodesGridView = (GridView) findViewById(R.id.episodes_gridview);
        episodesGridView.setOnItemClickListener(new ItemClickDispatcher(21,this));
        // An earlier task is only flagged through its cancelled field before the new task replaces
        // it.
        if (loadTask != null) {
            loadTask.cancelled = true;
        }
        loadTask = new SeasonLoadTask(this, this, movie, secondaryItem, null);
        loadTask.execute();
    }

    /**
     * Assigns the views that onCreate fills; any missing id leaves its field null and makes the
     * later setText throw.
     */
    private void bindViews() {
        movieNameText=findViewById(R.id.movie_name_is);
                posterImage = findViewById(R.id.poster);
                ratingBar=findViewById(R.id.rating_bar);
                ageText=findViewById(R.id.age);
                genreText=findViewById(R.id.genre);
                yearText=findViewById(R.id.year);
                lengthText=findViewById(R.id.length);
                directorText=findViewById(R.id.director);
                actorsText=findViewById(R.id.actors);
                descriptionText=findViewById(R.id.description);
                ratingText=findViewById(R.id.img_rating);
                pubDateText=findViewById(R.id.img_pub_date);
                categoryText = (TextView) findViewById(R.id.current_category);
    }

    @Override
    public void onMenuHidden() {
        hideMainMenu();
    }

    /**
     * Does nothing unless DeviceInfo.lastErrorCode is 0. A null or empty url falls back to play.cmd.
     */
    public final void playMovie(VodItem play, String url) {
        if (DeviceInfo.lastErrorCode != 0) {

        } else {
            // play.cmd is used as the url even if it is empty too.
            if (url == null || url.isEmpty()) {
                url = play.cmd;
            }
            Log.d("Bala", "go to player...");
            // channelId becomes the vodId extra; openPlayer records the favourite from the
            // activity's own movie, not from play.
            openPlayer(play.channelId, url, play.description, play.logoUrl,play.name);
        }
    }

    public final String formatReleaseDate(String epsDate) {


        // Today's date is formatted as d/M/yyyy so daysBetween compares two strings in the same
        // form.
        Calendar calendar = Calendar.getInstance();
        DateFormat releaseDateFormat = new SimpleDateFormat("d/M/yyyy");
        String currentDateStr = releaseDateFormat.format(calendar.getTime());


        long days = dateUtils.daysBetween(epsDate, currentDateStr);
        // Day gaps map to labels: 0 gives "Today", 1 "Yesterday", 2 to 7 "Last Week"; 10, or any
        // negative gap, falls through to the month-and-year form.
        if (days == 0)
            return "Today";
        else if (days == 1)
            return "Yesterday";
        else if (days == 2 || days == 3 || days == 4 || days == 5 || days == 6 || days == 7)
            return "Last Week";
        else {
            try {
                DateFormat sourceFormat = new SimpleDateFormat("MMMM yyyy");
                // epsDate must also be d/M/yyyy; otherwise the parse fails and "month" is
                // returned.
                Date theDate = releaseDateFormat.parse(epsDate);
                Calendar ccalendar = Calendar.getInstance();
                ccalendar.setTime(theDate);

                return sourceFormat.format(ccalendar.getTime());
            } catch (ParseException x) {
                x.printStackTrace();
                return "month";
            }

        }
    }

    public final void hideMainMenu() {
        try{
            Log.d("MoviesVivaDramaDetailAc", "hideMainMenuPlease: called...");
            logoImage.setVisibility(View.GONE);
            mainMenuLayout.setVisibility(View.GONE);
            // Runs VivaDetailRunnable with code 1 after 100 ms, once both views are gone.
            new Handler().postDelayed(new VivaDetailRunnable(this,1),100);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void openPlayer(int vodId, String url, String description, String logo, String orgName) {
        try {
            // The favourite row is keyed by movie.channelId under AppConstants.valueJ and inserted
            // only when absent; a database failure is logged and the player still starts.
            if (playerHelper != null && movie!=null)
                if (!playerHelper.containsVodId(movie.channelId, AppConstants.valueJ)) {
                    playerHelper.insertMovie(movie, AppConstants.valueJ);
                }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        // Display name is the original name followed by the folder path
        String path = CommonHelpers.concatStrings(orgName, "_");
        // Names are appended in navHistory order, outermost first.
        if (navHistory != null && !navHistory.isEmpty()) {
            for (int i = 0; i < navHistory.size(); i++) {
                String name = navHistory.get(i);
                path = CommonHelpers.concatStrings(path, name);
            }
        }
        Log.d("MoviesVivaDramaDetailAc", "openPlayer: " + path);
        Intent intent = new Intent(this, ExoVivaMoviesPlayerActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("description", description);
        intent.putExtra("vId", vodId);
        intent.putExtra("logo", logo);
        intent.putExtra("name", path);
        intent.putExtra("orgName", orgName);
        intent.putExtra("vodOrSeries", "vod");
        intent.putExtra("chCategory", movie.genres);
        // Request code 1005 is the one onActivityResult checks for.
        startActivityForResult(intent, 1005);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only player returns are handled; each drops the deepest navHistory name.
        if (requestCode == 1005) {
            if (navHistory != null && !navHistory.isEmpty()) {
                int index = navHistory.size() - 1;
                navHistory.remove(index);
                Log.d("MoviesVivaDramaDetailAc", "onActivityResult: " + navHistory.size());
            }

            // A selection made for the dtv task does not survive the player return.
            if (dtvCalled) {
                Log.d("MoviesVivaDramaDetailAc", "onActivityResult: dtv called");
                selectedVodFile = null;
                dtvCalled = false;
                if (dtvTask != null) {
                    dtvTask.cancel();
                    dtvTask = null;
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (selectedVodFile != null)
                    Log.d("MoviesVivaDramaDetailAc", "onKeyDown: selectedVodfile not null");
                else if (vodFiles !=null)
                    Log.d("MoviesVivaDramaDetailAc", "onKeyDown: vodFiles not null");


                // Both tasks are dropped on every back press, whichever branch follows.
                if (pendingTask !=null){
                    pendingTask.cancel();
                    pendingTask = null;
                }
                if (loadTask !=null){
                    loadTask.cancelled = true;
                    loadTask = null;
                }

                // episodeAdapter may still be null here; the throw is caught and the key falls
                // through to default back handling.
                if (sonyTvServer) {
                    Log.d("MoviesVivaDramaDetailAc", "onKeyDown: is sony tv server");
                    vodFiles = null;
                    episodeAdapter.notifyDataSetChanged();

                    return super.onKeyDown(keyCode, event);
                }
                else if (selectedVodFile == null) {
                    // With a list open but nothing selected, back closes the list and consumes the
                    // key; with no list, the screen closes.
                    if (vodFiles != null) {
                        navHistory.clear();
                        Log.d("MoviesVivaDramaDetailAc", "onKeyDown: viva vod not null."+navHistory.size());

                        vodFiles = null;
                        episodeAdapter.notifyDataSetChanged();
                        return true;
                    } else {
                        return super.onKeyDown(keyCode, event);
                    }

                } else {
                    // Step back up one level of the file tree
                    if (navHistory != null && !navHistory.isEmpty()) {
                        int index = navHistory.size() - 1;
                        navHistory.remove(index);
                    }
                    Log.d("MoviesVivaDramaDetailAc", "onKeyDown below: " + navHistory.size()+" "+ selectedVodFile.parent);

                    MediaEntry temp1 = selectedVodFile;
                    int indexP;
                    if (temp1.parent != null) {

                        // A file steps first to its folder, so one press moves from a file to its
                        // folder's parent level. Example: file F in folder A with A at top level:
                        // selection becomes A, A has no parent so indexP is 0, the selection then
                        // becomes null and vodNames is rebuilt from vodFiles.
                        if (selectedVodFile.isFile)
                            selectedVodFile = temp1.parent;

                        // indexP is the position of the level being left inside its parent, so the
                        // grid lands back on it.
                        indexP = selectedVodFile.parent != null ? selectedVodFile.parent.children.indexOf(selectedVodFile) : 0;

                        selectedVodFile = selectedVodFile.parent;

                        vodNames.clear();
                        for (MediaEntry s : selectedVodFile != null ? selectedVodFile.children : vodFiles) {
                            vodNames.add(s.name);
                        }

                    } else {
                        // A top-level entry with no parent returns to the plain vodFiles list; a
                        // null vodFiles throws, is caught, and back leaves the screen.
                        navHistory.clear();
                        Log.d("MoviesVivaDramaDetailAc", "onKeyDown: parent null "+navHistory.size());
                        indexP = vodFiles.indexOf(selectedVodFile);
                        vodNames.clear();
                        for (MediaEntry s : vodFiles) {
                            vodNames.add(s.name);
                        }
                        selectedVodFile = null;
                    }

                    // The adapter is refreshed before setSelection so the index applies to the new
                    // contents.
                    episodeAdapter.notifyDataSetChanged();
                    episodesGridView.invalidate();

                    episodesGridView.setSelection(indexP);

                    return true;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void refresh2() {
        hideMainMenu();
    }

    @Override
    public void attachBaseContext(Context base) {
        // The locale wrapper must be applied before super so resources resolve through it.
        Context contextWrapper = LocaleHelper.wrap(base);
        super.attachBaseContext(contextWrapper);
    }


    @Override
    public void onDestroy() {
        // Set before super so code checking destroyed sees it during teardown.
        destroyed = true;
        super.onDestroy();
    }

}
