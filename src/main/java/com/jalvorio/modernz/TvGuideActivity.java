/*
 * Shows a TV guide screen for one channel, taken from the launching intent. The constructor
 * prepares the time formats, handler and three TvGuideRunnable instances. onCreate then picks a
 * layout and window mode for TV, tablet or phone, fills the day, date and time labels, starts an
 * ActionTask, and attaches numbered helper listeners to the day list, the program list and the
 * paging buttons. Selection, paging and playback state is kept in public fields, so the helper
 * objects that receive `this` can reach it. onDestroy only raises the destroyed flag before the
 * normal teardown.
 */
package com.jalvorio.modernz;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Vector;

import app.core.ActionTask;
import app.core.AppConfig;
import app.core.BaseActivity;
import app.core.CachePolicy;
import app.core.Channel;
import app.core.ColorRes;
import app.core.ColorResolver;
import app.core.LocaleHelper;
import app.core.EpisodeAdapter2;
import app.core.FocusChangeHandler;
import app.core.ImageRequest3;
import app.core.ItemPageList;
import app.core.MenuController;
import app.core.PlayerEventListener2;
import app.core.ProgramListAdapter;
import app.core.Refreshable;
import app.core.TimeFormatter;
import app.core.TvGuideClickListener;
import app.core.TvGuideItemClickListener;
import app.core.TvGuideKeyListener;
import app.core.TvGuideRunnable;
import app.core.TvGuideSelectionListener;
import app.core.ViewBackgroundTarget;

/**
 * Both callbacks shown here, onMenuHidden and refresh2, end in the same hideMainMenu call.
 */
public class TvGuideActivity extends BaseActivity implements Refreshable, PlayerEventListener2
{
    public RelativeLayout mainMenuLayout;
    public HorizontalGridView settingsGridView;
    public String channelName;
    public String channelNumber;
    public ImageView logoImage;
    public ListView dayList;
    public ListView programList;
    public EpisodeAdapter2 dayAdapter;
    public ProgramListAdapter programAdapter;
    /**
     * Raw Vector, replaced by a new empty instance in every onCreate.
     */
    public Vector epgItems;
    public Channel currentChannel;
    public ItemPageList itemPages;
    public TextView pagesText;
    public RelativeLayout topLayout;
    public boolean firstLoad;
    public Button nextButton;
    public Button prevButton;
    public boolean catchupMode;
    public int selectedDay;
    public int selectedProgram;
    public String selectedDate;
    public TextView infoText;
    public TextView dayText;
    public TextView dateText;
    public TextView timeText;
    public boolean programsLoaded;
    public ImageView sampleImage;
    public long startTime;
    public boolean isPlaying;
    public int duration;
    public long offsetTime;
    /**
     * Both formats are pinned to Locale.ENGLISH in the constructor; "hh" is a 12-hour clock, so
     * 14:05 formats as "02:05" here and as "02:05 PM" in timeFormatAmPm.
     */
    public final SimpleDateFormat timeFormat;
    public final SimpleDateFormat timeFormatAmPm;
    public boolean firstSelection;
    public int pageIndex;
    public int pageOffset;
    public String selectedTitle;
    public int scrollPosition;
    public boolean isLoading;
    public int totalPages;
    // scroll direction markers
    public final String directionUp;
    public final String directionDown;
    public final String directionNone;
    public int currentSeconds;
    /**
     * Created in the constructor, so it is bound to the Looper of the thread that builds the
     * activity.
     */
    public final Handler handler;
    public int retryCount;
    public String programStart;
    public String programEnd;
    public String channelCategory;
    public boolean destroyed;
    /**
     * All three runnables are built once per activity with codes 3, 0 and 1; onCreate posts
     * clockRunnable.
     */
    public final TvGuideRunnable progressRunnable;
    public final TvGuideRunnable refreshRunnable;
    public final TvGuideRunnable clockRunnable;

    // lets helper classes reach the default key handling, bypassing this activity's override
    public static boolean dispatchKeyToSuper(TvGuideActivity activity, int keyCode, KeyEvent event)
    {
        return activity.superOnKeyDown(keyCode, event);
    }

    /**
     * Hides the logo and the menu at once, then posts a TvGuideRunnable with code 2 after 100 ms;
     * any exception is logged and not passed to the caller.
     */
    public final void hideMainMenu()
    {
        try
        {
            Log.d("TvGuideActivity", "hideMainMenuPlease: called...");
            this.logoImage.setVisibility(View.GONE);
            this.mainMenuLayout.setVisibility(View.GONE);
            // A fresh Handler binds to the calling thread's Looper; on a thread without one its
            // constructor throws, and the catch below logs that.
            new Handler().postDelayed(new TvGuideRunnable(this, 2), 100L);
        }
        catch (Exception e){e.printStackTrace();}
    }

    @Override
    public final void onMenuHidden()
    {
        hideMainMenu();
    }

    @Override
    public final void refresh2()
    {
        hideMainMenu();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        TimeFormatter.applyTo(this);
        // AppConfig.isTv alone decides the layout; tablets and phones share activity_tv_guide.
        this.setContentView(AppConfig.isTv ? R.layout.activity_epg_listings_tv : R.layout.activity_tv_guide);
        // Menu setup failures are only logged, so the guide still builds; if logoImage stays
        // unset, hideMainMenu's own catch absorbs the resulting exception.
        try {
            this.mainMenuLayout = (RelativeLayout) this.findViewById(R.id.new_main_menu);
            this.settingsGridView = (HorizontalGridView) this.findViewById(R.id.bottom_settings_horizontal_gridview);
            this.mainMenuLayout.setVisibility(View.GONE);
            MenuController menuhander = new MenuController(this, this.settingsGridView, this, this);
            // init runs before setInfoViews hands the controller the two menu text views.
            menuhander.init();
            TextView menuMacText = findViewById(R.id.menu_mac_text1);
            TextView menuSnText = findViewById(R.id.menu_sn_text);
            this.logoImage = findViewById(R.id.appforce2_img);
            this.logoImage.setVisibility(View.GONE);
            menuhander.setInfoViews(menuMacText, menuSnText);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        this.topLayout = findViewById(R.id.top_relative_layout);
        try {
            // The background drawable is loaded with Glide, caching set to CachePolicy.ALL, into a
            // ViewBackgroundTarget; if building the request throws, the layout gets the plain
            // colorSettingBackground colour instead.
            ImageRequest3 request = Glide.getRetriever(this).get(this).load(R.drawable.tvguide_back).dontAnimate();
            request.cacheStrategy(CachePolicy.ALL).into(new ViewBackgroundTarget(23, this));
        }
        catch (Exception ex)
        {
            Object colorRes = ColorRes.shared;
            this.topLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.colorSettingBackground));
            ex.printStackTrace();
        }
        try {
            this.dayText = findViewById(R.id.radio_day);
            this.dateText = findViewById(R.id.radio_date);
            this.timeText = findViewById(R.id.radio_time);
            // The labels use the device's default locale and are filled once from the current
            // time, e.g. "EEEE" gives the full weekday name and "HH:mm" a 24-hour time such as
            // "14:05".
            Calendar c = Calendar.getInstance();
            SimpleDateFormat day = new SimpleDateFormat("EEEE");
            SimpleDateFormat date = new SimpleDateFormat("dd.MMMM yyyy");
            SimpleDateFormat time = new SimpleDateFormat("HH:mm");
            String formattedDay = day.format(c.getTime());
            String formattedDate = date.format(c.getTime());
            String formattedTime = time.format(c.getTime());
            this.dayText.setText(formattedDay);
            this.dateText.setText(formattedDate);
            this.timeText.setText(formattedTime);
            // clockRunnable is posted here once, 20000 ms after creation.
            new Handler().postDelayed(clockRunnable, 20000L);
        }
        catch (Exception e){e.printStackTrace();}
        LinearLayout tvguide_layout = this.findViewById(R.id.tv_guide_layout);
        TextView tv_guide_text = findViewById(R.id.tv_guide_text);
        this.nextButton = this.findViewById(R.id.next_button);
        this.prevButton = this.findViewById(R.id.prev_button);
        boolean isTablet = this.getResources().getBoolean(R.bool.isTablet);
        ActionBar actionBar;
        // TV and tablet take the same steps: hide the paging buttons, go fullscreen, hide the
        // action bar and call HomeActivity.enterFullscreen. Phones keep the buttons and add
        // FLAG_KEEP_SCREEN_ON.
        if (AppConfig.isTv) {
            this.nextButton.setVisibility(View.GONE);
            this.prevButton.setVisibility(View.GONE);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().getDecorView().setSystemUiVisibility(8);
            actionBar = this.getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }

            HomeActivity.enterFullscreen(this);
        } else if (!isTablet) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            this.nextButton.setVisibility(View.GONE);
            this.prevButton.setVisibility(View.GONE);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().getDecorView().setSystemUiVisibility(8);
            actionBar = this.getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }

            HomeActivity.enterFullscreen(this);
        }
        dayList = this.findViewById(R.id.day_list);
        programList = this.findViewById(R.id.catchup_program_list);
        pagesText = this.findViewById(R.id.pages);
        // Day list keys use code 1; the program list gets code 0 further down.
        dayList.setOnKeyListener(new TvGuideKeyListener(this, 1));
        this.epgItems = new Vector<>();
        this.epgItems.clear();
        // Selection starts on day 0, program 0 and the first page, with catch-up off and both
        // firstSelection and firstLoad true.
        this.firstSelection = true;
        this.pageOffset = 0;
        this.pageIndex = 0;
        this.catchupMode = false;
        this.selectedDay = 0;
        this.selectedProgram = 0;
        this.selectedDate = "";
        this.currentSeconds = 0;
        this.programStart = "";
        this.programEnd = "";
        this.programsLoaded = false;
        this.firstLoad = true;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        this.sampleImage = this.findViewById(R.id.sample_img);

        // Code 0 is the next button and code 1 the previous button.
        this.nextButton.setOnClickListener(new TvGuideClickListener(this, 0));
        this.prevButton.setOnClickListener(new TvGuideClickListener(this, 1));

        try {
            // Both extras are optional. A missing category gives "", and String.valueOf turns a
            // chNumberIs of any type into text. A missing extras bundle throws here and is only
            // logged.
            this.channelCategory = this.getIntent().getExtras().getString("channelCategoryObj", "");
            if (this.getIntent().getExtras().containsKey("chNumberIs")) {
                this.channelNumber = String.valueOf(this.getIntent().getExtras().get("chNumberIs"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unlike the block above, this read is not inside a try, so it needs an extras bundle.
        // channelName is set only when the channel extra is present.
        this.currentChannel = (Channel)this.getIntent().getExtras().getSerializable("currentChannelObj");
        if (this.currentChannel != null) {
            this.channelName = this.currentChannel.name;
        }
        // ActionTask is started with code 19 and an empty argument array, before the list
        // listeners below are attached.
        new ActionTask(19, this).execute(new String[0]);

        // Program list: selection code 1, click code 0, focus handler 18. Day list: click code 1,
        // selection code 0.
        programList.setOnItemSelectedListener(new TvGuideSelectionListener(this, 1));
        programList.setOnItemClickListener(new TvGuideItemClickListener(this, 0));
        programList.setOnFocusChangeListener(new FocusChangeHandler(18, this));
        dayList.setOnItemClickListener(new TvGuideItemClickListener(this, 1));
        dayList.setOnItemSelectedListener(new TvGuideSelectionListener(this, 0));
        if (programList != null) {
            programList.setOnKeyListener(new TvGuideKeyListener(this, 0));
        }
    }

    /**
     * Runs before onCreate, so the final formats, the handler and the runnables exist before any
     * callback can use them.
     */
    public TvGuideActivity() {
        Locale locale = Locale.ENGLISH;
        this.timeFormat = new SimpleDateFormat("hh:mm", locale);
        this.timeFormatAmPm = new SimpleDateFormat("hh:mm aa", locale);
        this.firstSelection = true;
        this.pageIndex = 0;
        this.pageOffset = 0;
        this.selectedTitle = "";
        this.scrollPosition = 0;
        this.directionUp = "up";
        this.directionDown = "down";
        this.directionNone = "noflow";
        this.currentSeconds = 0;
        this.handler = new Handler();
        this.retryCount = 0;
        this.programStart = "";
        this.programEnd = "";
        this.channelCategory = "";
        this.destroyed = false;

        this.progressRunnable = new TvGuideRunnable(this, 3);

        this.refreshRunnable = new TvGuideRunnable(this, 0);

        this.clockRunnable = new TvGuideRunnable(this, 1);
    }

    @Override
    public final void attachBaseContext(Context base) {
        // The base context is wrapped by LocaleHelper before the activity reads any resources.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public final void onDestroy() {
        try {
            // The flag is set before super.onDestroy runs. It is public, so objects still holding
            // this activity can check it.
            this.destroyed = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back calls finish() but still falls through to super, so the default Back handling also
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Private bridge for dispatchKeyToSuper: goes straight to BaseActivity's onKeyDown, skipping
     * the Back branch above.
     */
    private boolean superOnKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
