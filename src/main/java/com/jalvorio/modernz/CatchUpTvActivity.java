/*
 * Screen that lists catch-up TV categories and channels. onCreate sets up the hidden bottom menu,
 * the fullscreen window flags, a background image, the category list and the channel grid, then
 * starts one load: a StalkerCatchupTask when AppConfig.serviceType is "stalker", otherwise the
 * HTTP request built by requestCatchupData. Replies go to CatchUpListener objects that hold this
 * activity, and list keys, selections and clicks go to dispatcher objects that also hold it, so
 * the public fields are state shared with those helpers. Both menu callbacks, onMenuHidden and
 * refresh2, hide the menu layout and its logo.
 */
package com.jalvorio.modernz;

import android.app.ActionBar;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.leanback.widget.HorizontalGridView;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Vector;

import app.core.AppConfig;
import app.core.Assertions;
import app.core.BaseActivity;
import app.core.CatchUpKeyListener;
import app.core.CatchUpListener;
import app.core.ChannelRegistry;
import app.core.ColorResolver;
import app.core.CommonHelpers;
import app.core.DeferredAction;
import app.core.HeaderedApiRequest;
import app.core.ItemClickDispatcher;
import app.core.ItemSelectDispatcher;
import app.core.MenuController;
import app.core.OptionsAdapter;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.Request3;
import app.core.StalkerCatchupTask;
import app.core.TimeFormatter;
import app.core.ViewBackgroundTarget;

import app.core.RetryPolicy;
import app.core.RequestQueue;

public class CatchUpTvActivity extends BaseActivity implements Refreshable, PlayerEventListener2 {

    public boolean isTablet;
    public long timestamp;
    public HashMap requestParams;
    public ListView categoryList;
    public GridView channelList;
    public ImageView sampleImage;
    public int counter;
    public boolean isLoading;
    public boolean busy;
    public OptionsAdapter loader;
    public HorizontalGridView bottomSettingsGrid;
    public MenuController menuController;
    /**
     * Cleared in onCreate before loading, so each creation of the screen starts with it empty.
     */
    public Vector items = new Vector();
    public RelativeLayout mainLayout;
    public RelativeLayout mainMenuLayout;
    public ImageView menuLogoImage;
    public final DeferredAction deferredAction = new DeferredAction(13, this);

    public CatchUpTvActivity() {
        new HashMap();
    }

    /**
     * Sends a request with method code 1 to AppConfig.baseUrl followed by "/panel_api.php" on a
     * new queue from Assertions.newRequestQueue. A new CatchUpListener is passed for each of the
     * two listener arguments.
     */
    public final void requestCatchupData() {
        Log.d("CatchUpTvActivity", "getPlayerApiCatchupVolley: " + AppConfig.baseUrl + " " + "/panel_api.php");
        RequestQueue requestQueue = Assertions.newRequestQueue(this);
        Request3 request = new HeaderedApiRequest(this, 1, CommonHelpers.appendTwoStrings(new StringBuilder(), AppConfig.baseUrl, "/panel_api.php"), new CatchUpListener(this), new CatchUpListener(this), 0);
        request.retryPolicy = new RetryPolicy(10000, 1);
        request.shouldCache = false;
        requestQueue.add(request);
    }

    @Override
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        TimeFormatter.applyLocale(this);
        setContentView(R.layout.activity_catch_up_tv);

        try {
            // The whole menu setup is in one try block, so if any lookup or MenuController call
            // throws, the fields after it stay null; onMenuHidden and refresh2 then catch the
            // exception this causes.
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


        // The isTablet resource picks the window setup: tablets also hide the action bar and call
        // HomeActivity.enterFullscreen, and other devices get the fullscreen and keep-screen-on
        // flags.
        isTablet = getResources().getBoolean(R.bool.isTablet);
        if(isTablet) {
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

        try {
            mainLayout = findViewById(R.id.main_relative_layout);
            // If the Glide load throws, the catch paints mainLayout with the settings background
            // color instead.
            Glide.getRetriever(this).get(this).load(R.drawable.transparentsmall).into(new ViewBackgroundTarget(1, this));
        } catch (Exception ee) {
            mainLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.colorSettingBackground));
            ee.printStackTrace();
        }


        // These static lists are shared across the app, so they are emptied here before the new
        // load fills them.
        ChannelRegistry.categories.clear();
        ChannelRegistry.extraList.clear();

        items.clear();

//        FIND THE VIEWS

        this.categoryList = findViewById(R.id.cat_list);
        this.channelList = findViewById(R.id.chan_list);
        this.sampleImage = findViewById(R.id.sample_img);


        // The loading flag starts false, and the next statement gives the channel grid 6 columns
        // on tablets and 5 otherwise.
        isLoading = false;
        (isTablet ? channelList : channelList).setNumColumns(isTablet ? 6 : 5);

        // The mode number tells the shared listener class which list sent the key event: 0 for
        // categories and 1 for channels.
        categoryList.setOnKeyListener(new CatchUpKeyListener(this, 0));
        channelList.setOnKeyListener(new CatchUpKeyListener(this, 1));

        categoryList.setOnItemSelectedListener(new ItemSelectDispatcher(2, this));
        channelList.setOnItemClickListener(new ItemClickDispatcher(2, this));

        // The loading card is shown before either load starts; nothing in this class hides it
        // again.
        findViewById(R.id.card_view_load).setVisibility(View.VISIBLE);
        if (AppConfig.serviceType.equals("stalker")) {
            new StalkerCatchupTask(this, 1).execute();
        } else {
            try {
                // The credentials from AppConfig go into the requestParams field before the
                // request is built; if anything here throws, the exception is printed and no
                // request is sent.
                requestParams = new HashMap();
                requestParams.put("username", AppConfig.username);
                requestParams.put("password", AppConfig.password);
                requestCatchupData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 4123, a toast is shown only when the storage permission was not granted
        // and the system still allows a rationale. Not granted means either no result or a first
        // result other than 0, which is PERMISSION_GRANTED.
        if (requestCode == 4123) {
            if ((grantResults.length <= 0 || grantResults[0] != 0) && shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        // Back finishes the activity, but the event still goes to super, and super's result is
        // returned.
        if (paramInt == KeyEvent.KEYCODE_BACK) finish();
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    @Override
    public final void onMenuHidden() {
        // Both views are null if the menu lookup in onCreate failed; the exception is then caught
        // and printed.
        try {
            this.menuLogoImage.setVisibility(View.GONE);
            this.mainMenuLayout.setVisibility(View.GONE);
        } catch (Exception e15) {
            e15.printStackTrace();
        }
    }


    @Override
    public final void refresh2() {
        // The menu refresh path does the same as onMenuHidden and hides the menu and its logo.
        try {
            this.menuLogoImage.setVisibility(View.GONE);
            this.mainMenuLayout.setVisibility(View.GONE);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
