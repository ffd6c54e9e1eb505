/*
 * Shows the EPG days and programs of one channel for catch-up playback, with the channel given by
 * intent extras such as "chid". onCreate reads preferences to pick the request method and sets up
 * the hidden menu, the background and the clock labels. It then starts an EpgTask in mode 1 for a
 * "stalker" service and mode 0 otherwise. requestEpgData is the static helper that sends the HTTP
 * request to a base URL plus AppConfig.playerApiPath and passes replies to
 * EpgListingsResponseHandler. The day and program lists report keys, clicks, selections and focus
 * to listener objects that hold this activity, and openCatchupPlayer starts
 * CatchupNewPlayerActivity for the chosen program.
 */
package com.jalvorio.modernz;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import app.core.ApiClient;
import app.core.AppConfig;
import app.core.Assertions;
import app.core.BaseActivity;
import app.core.ButtonStyler;
import app.core.ColorResolver;
import app.core.CommonHelpers;
import app.core.ProgramListAdapter;
import app.core.EpgChannelClickListener;
import app.core.EpgEntry2;
import app.core.EpgTask;
import app.core.EpgItemSelectListener;
import app.core.EpgKeyListener;
import app.core.EpgListingsResponseHandler;
import app.core.EpgListingsRunnable;
import app.core.FocusChangeHandler;
import app.core.HeaderedApiRequest;
import app.core.MenuController;
import app.core.PlayerEventListener2;
import app.core.LocaleHelper;
import app.core.Refreshable;
import app.core.Request3;
import app.core.TimeFormatter;
import app.core.ViewBackgroundTarget;

import app.core.RetryPolicy;
import app.core.CacheStrategy;
import app.core.RequestQueue;

public class EpgListingsActivity extends BaseActivity implements Refreshable, PlayerEventListener2 {
    public final SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public final SimpleDateFormat longDateFormat = new SimpleDateFormat("EEEE, dd. MMMM yyyy", Locale.ENGLISH);
    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    public final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    public SimpleDateFormat timeFormat;
    public SimpleDateFormat dateFormat;
    /**
     * Method code passed to HeaderedApiRequest: 0 when the USE_GET preference is set, otherwise 1.
     * Only code 0 makes requestEpgData append requestParams as a query.
     */
    public int httpMethod;
    public String channelNumber;
    public String channelName;
    public ListView dayList;
    public ProgramListAdapter adapter;
    public ListView programList;
    public String channelId;
    public String channelLogo;
    public String channelCategory;
    public int selectedProgramDuration;
    public boolean isLoadingFlag;
    /**
     * Set in onDestroy before super runs, so code that holds this activity can check it.
     */
    public boolean isDestroyed;
    public TextView dayText;
    public TextView dateText;
    public TextView timeText;
    public TextView infoText;
    public SimpleDateFormat dayNameFormat;
    public HashMap requestParams;
    public RelativeLayout topLayout;
    /**
     * Cleared in onCreate, so each creation starts with no days.
     */
    public final Vector days;
    public boolean firstRun;
    public SharedPreferences prefs;
    /**
     * Read from M3U8_FORMAT_PREF and true when that preference is unset.
     */
    public boolean useM3u8Format;
    public String selectedProgramTime;
    public ImageView sampleSelectionImage;
    public HorizontalGridView bottomSettingsGrid;
    public MenuController menuController;
    /**
     * The runnables differ by mode: dayRunnable is 0 and is posted 20 s after onCreate,
     * refreshRunnable is 1 and firstRunnable is 3. A mode 2 runnable is created each time
     * hideMenuOverlay runs.
     */
    public final EpgListingsRunnable firstRunnable;
    public final EpgListingsRunnable dayRunnable;
    public final Handler handler;
    public RelativeLayout mainMenuLayout;
    public ImageView menuLogoImage;
    public final EpgListingsRunnable refreshRunnable;
    public String programName;
    public final Vector listItems = new Vector();

    public int selectedIndex;
    public long lastUpdateTime;
    public long selectedTime;
    public boolean isRefreshing;

    public EpgListingsActivity() {
        this.days = new Vector();
        this.selectedProgramDuration = 0;
        this.channelCategory = "";
        this.selectedProgramTime = "";
        this.firstRunnable = new EpgListingsRunnable(this, 3);
        this.dayRunnable = new EpgListingsRunnable(this, 0);
        this.handler = new Handler();
        this.httpMethod = 1;
        this.refreshRunnable = new EpgListingsRunnable(this, 1);
    }

    /**
     * Static, so callers pass the activity and the base URL. When httpMethod is 0, requestParams
     * is appended as a query first; a failure there is only printed, and the request is still
     * sent. The URL is baseUrl with playerApiPath appended as is, with no separator added, and a
     * new EpgListingsResponseHandler is passed for each of the two listener arguments.
     */
    public static void requestEpgData(EpgListingsActivity activity, String baseUrl) {
        RequestQueue requestQueue;
        try {
            if (activity.httpMethod == 0) {
                ApiClient.appendQuery(activity.requestParams);
            }
        } catch (Exception e15) {
            e15.printStackTrace();
        }

        requestQueue = Assertions.newRequestQueue(activity);
        Request3 request = new HeaderedApiRequest(activity, activity.httpMethod, CommonHelpers.newBuilderWith(baseUrl).append(AppConfig.playerApiPath).toString(), new EpgListingsResponseHandler(activity), new EpgListingsResponseHandler(activity), 1);
        request.retryPolicy = new RetryPolicy(10000, 1);
        request.shouldCache = false;
        requestQueue.add(request);
    }

    @Override
    public final void onMenuHidden() {
        hideMenuOverlay();
    }

    /**
     * Hides the menu logo and layout, then posts a mode 2 EpgListingsRunnable 100 ms later. If
     * either view is null, the exception is printed and nothing is posted.
     */
    public final void hideMenuOverlay() {
        try {
            Log.d("EpgListingsActivity", "hideMainMenuPlease: called...");
            menuLogoImage.setVisibility(View.GONE);
            mainMenuLayout.setVisibility(View.GONE);
            Handler r = new Handler();
            r.postDelayed(new EpgListingsRunnable(this, 2), 100);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * The player name joins orgName, the programName field (not the parameter with the same name),
     * timeIs and selectedTime with underscores, so A, B, C and D give A_B_C_D. The programName
     * parameter goes into description, and selProgramTime comes from the selectedProgramTime field
     * rather than the selectedTime parameter. The player is started for a result with request code
     * 7645.
     */
    public final void openCatchupPlayer(String streamUrl, String programName, String orgName, String timeIs, String selectedTime) {
        String displayName = ButtonStyler.newConcatBuilder(orgName, "_")
                .append(this.programName)
                .append("_")
                .append(timeIs)
                .append("_")
                .append(selectedTime)
                .toString();
        Intent intent = new Intent(this, CatchupNewPlayerActivity.class);
        intent.putExtra("url", streamUrl);
        intent.putExtra("description", programName);
        intent.putExtra("logo", channelLogo);
        intent.putExtra("name", displayName);
        intent.putExtra("orgName", orgName);
        intent.putExtra("vodOrSeries", "vod");
        intent.putExtra("chCategory", channelCategory);
        intent.putExtra("selProgramTime", selectedProgramTime);
        intent.putExtra("chNumberIs", channelNumber);
        intent.putExtra("chNameIs", channelName);
        intent.putExtra("selProgramDuration", selectedProgramDuration);
        startActivityForResult(intent, 7645);
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TimeFormatter.applyLocale(this);
        // The layout is chosen by AppConfig.isTv, so both layouts must define the ids looked
        // up below.
        setContentView(AppConfig.isTv
                ? R.layout.activity_epg_listings_tv
                : R.layout.activity_epg_listings);

        try {
            mainMenuLayout = findViewById(R.id.new_main_menu);
            bottomSettingsGrid = findViewById(R.id.bottom_settings_horizontal_gridview);


            mainMenuLayout.setVisibility(View.GONE);

            menuController = new MenuController(this, bottomSettingsGrid, this, this);
            menuController.init();

            TextView menuMac1 = findViewById(R.id.menu_mac_text1);
            TextView menuSn = findViewById(R.id.menu_sn_text);
            menuLogoImage = findViewById(R.id.appforce2_img);
            menuLogoImage.setVisibility(View.GONE);
            menuController.setInfoViews(menuMac1, menuSn);
        } catch (Exception ee) {
            ee.printStackTrace();
        }

        // The settings come from the Banner_Time_Pref store: USE_GET set to true gives method 0,
        // while false or unset gives 1, the same as the constructor default.
        prefs = getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
        useM3u8Format = prefs.getBoolean("M3U8_FORMAT_PREF", true);
        if (prefs.getBoolean("USE_GET", false)) {
            httpMethod = 0;
        } else {
            httpMethod = 1;
        }
        try {
            topLayout = findViewById(R.id.top_relative_layout);
            // The guide background is center-cropped; if loading it throws, topLayout is painted
            // black instead.
            Glide.getRetriever(this).get(this).load(R.drawable.tvguide_back).centerCrop().diskCacheStrategy(CacheStrategy.ALL).into(new ViewBackgroundTarget(3, this));

        } catch (Exception ee) {
            topLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.black));
            ee.printStackTrace();
        }
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        if (isTablet) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            View decor = getWindow().getDecorView();
            int visibility = 8;
            decor.setSystemUiVisibility(visibility);
            ActionBar ab = getActionBar();
            if (ab != null) ab.hide();
            HomeActivity.enterFullscreen(this);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // The clock labels use the default locale, unlike the ENGLISH formats held in the fields,
        // and dayRunnable is posted once here, 20 s later.
        try {
            dayText = findViewById(R.id.radio_day);
            dateText = findViewById(R.id.radio_date);
            timeText = findViewById(R.id.radio_time);
            Calendar cal = Calendar.getInstance();
            dayNameFormat = new SimpleDateFormat("EEEE");
            dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
            timeFormat = new SimpleDateFormat("HH:mm");
            dayText.setText(dayNameFormat.format(cal.getTime()));
            dateText.setText(dateFormat.format(cal.getTime()));
            timeText.setText(timeFormat.format(cal.getTime()));
            new Handler().postDelayed(dayRunnable, 20000L);
        } catch (Exception ee) {
            ee.printStackTrace();
        }

        this.sampleSelectionImage = findViewById(R.id.sample_selection_img);

        // Per-screen state is reset here, including the static EpgEntry2.nowPlayingDate that other
        // code shares.
        days.clear();
        selectedProgramTime = "";
        firstRun = true;
        isLoadingFlag = false;
        EpgEntry2.nowPlayingDate = "";

//        FIND THE VIEWS
        this.dayList = findViewById(R.id.day_list);
        this.programList = findViewById(R.id.catchup_program_list);

        // All extras are read in one try block. chid is expected, and logo falls back to an empty
        // string. chNumberIs is read with get and turned into a string, so any stored type works.
        // chNameIs stays null if absent, and chCategory defaults to empty. If the extras bundle is
        // missing, the exception is printed and the fields keep their defaults.
        try {
            channelId = getIntent().getExtras().getString("chid");
            if (getIntent().getExtras().containsKey("logo")) {
                channelLogo = getIntent().getExtras().getString("logo");
            } else {
                channelLogo = "";
            }
            if (getIntent().getExtras().containsKey("chNumberIs")) {
                channelNumber = String.valueOf(getIntent().getExtras().get("chNumberIs"));
            }
            if (getIntent().getExtras().containsKey("chNameIs")) {
                channelName = getIntent().getExtras().getString("chNameIs");
            }
            channelCategory = getIntent().getExtras().getString("chCategory", "");
            Log.d("EpgListingsActivity", "onCreate: " + channelId);
        } catch (Exception ee) {
            ee.printStackTrace();
        }

        // String.valueOf turns a null channelId into the string "null", so the task always
        // receives one argument.
        if (AppConfig.serviceType.equals("stalker")) {
            new EpgTask(this, 1).execute(new String[]{String.valueOf(this.channelId)});
        } else {
            new EpgTask(this, 0).execute(new String[]{String.valueOf(this.channelId)});
        }


        // For the shared listener classes, mode 0 marks the day list and mode 1 the program list.
        this.dayList.setOnKeyListener(new EpgKeyListener(this, 0));
        this.dayList.setOnItemClickListener(new EpgChannelClickListener(this, 0));
        this.dayList.setOnItemSelectedListener(new EpgItemSelectListener(this, 0));
        this.programList.setOnItemSelectedListener(new EpgItemSelectListener(this, 1));
        this.programList.setOnItemClickListener(new EpgChannelClickListener(this, 1));
        this.programList.setOnKeyListener(new EpgKeyListener(this, 1));
        this.programList.setOnFocusChangeListener(new FocusChangeHandler(2, this));
    }
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }



    @Override
    public final void onDestroy() {
        try {
            isDestroyed = true;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Back finishes the activity, but the event still goes to super, and super's result is
        // returned.
        if (i == KeyEvent.KEYCODE_BACK) finish();
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public final void refresh2() {
        hideMenuOverlay();
    }




}
