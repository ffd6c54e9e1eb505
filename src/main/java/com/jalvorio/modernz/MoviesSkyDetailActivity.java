/*
 * Hosts a HostFragment for a movie detail screen, passing it this activity's intent extras as
 * arguments. onCreate picks the TV or non-TV layout, sets up a hidden bottom menu through
 * MenuController, goes full screen and swaps the fragment into channel_detail_container.
 * onMenuHidden and refresh2 both route to hideMainMenu, which hides the menu and logo and then
 * schedules a RunnableTask.
 */
package com.jalvorio.modernz;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import app.core.AppConstants;
import app.core.BaseActivity;
import app.core.BaseFragment;
import app.core.FragmentManagerImpl;
import app.core.FragmentTx;
import app.core.HostFragment;
import app.core.MenuController;
import app.core.PlayerEventListener2;
import app.core.LocaleHelper;
import app.core.Refreshable;
import app.core.RunnableTask;
import app.core.TimeFormatter;

public class MoviesSkyDetailActivity extends BaseActivity implements Refreshable, PlayerEventListener2 {

    public RelativeLayout mainMenuLayout;
    public HorizontalGridView bottomSettingsGrid;
    public ImageView logoImage;

    @Override
    public void onMenuHidden() {
        hideMainMenu();
    }

    /**
     * Failures are only logged; the RunnableTask with code 7 is posted 100 ms after both views are
     * hidden.
     */
    public final void hideMainMenu() {
        try{
            Log.d("MoviesSkyDetailAct", "hideMainMenuPlease: called...");
            logoImage.setVisibility(View.GONE);
            mainMenuLayout.setVisibility(View.GONE);
            new Handler().postDelayed(new RunnableTask(7,this),100);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimeFormatter.apply(this);
        int layoutRes = AppConstants.isTv? R.layout.activity_movies_sky_detail_tv : R.layout.activity_movies_sky_detail;
        setContentView(layoutRes);
        // Menu setup failures are only logged, so the fragment is still attached.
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
        // Full screen is applied on every device here, with no tablet check.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.GONE);
        ActionBar actionBar = getActionBar();

        if (actionBar != null) {
            actionBar.hide();
        }

        // The fragment receives the same extras that started this activity.
        Bundle bundle = getIntent().getExtras();
        BaseFragment fragment = new HostFragment();
        fragment.setArguments(bundle);
        FragmentManagerImpl fragmentManager = getSupportFragmentManager();
        // The chosen layout must contain channel_detail_container for the replace to find its host
        // view.
        FragmentTx tx = new FragmentTx(fragmentManager);
        tx.replace(R.id.channel_detail_container, fragment, null);
        tx.commitInternal(false);
    }

    @Override
    public void refresh2() {
        hideMainMenu();
    }

    @Override
    public void attachBaseContext(Context base) {
        Context contextWrapper = LocaleHelper.wrap(base);
        super.attachBaseContext(contextWrapper);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
