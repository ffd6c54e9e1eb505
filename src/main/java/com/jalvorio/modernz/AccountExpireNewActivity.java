/*
 * Shows a fullscreen screen with the device's first identifier and opens a cancelable dialog over
 * it. Tablets also hide the action bar and go through HomeActivity.enterFullscreen; other devices
 * keep the screen on instead. The settings button uses ActivityClickListener mode 0 and the
 * dialog's OK button uses mode 1. The background is loaded through Glide, with a solid color if
 * loading throws.
 */
package com.jalvorio.modernz;

import android.app.ActionBar;
import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.core.ActivityClickListener;
import app.core.ApiClient;
import app.core.BaseActivity;
import app.core.ColorRes;
import app.core.ColorResolver;
import app.core.NetworkUtils;
import app.core.ViewBackgroundTarget;

public class AccountExpireNewActivity extends BaseActivity {

    public RelativeLayout backgroundLayout;
    public Dialog expireDialog;
    /**
     * Set in onCreate to the first entry from NetworkUtils.getDeviceIdentifiers, then shown in the
     * dev_id text view.
     */
    public String deviceId = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_account_expire);
        if (getResources().getBoolean(R.bool.isTablet)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(8);
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            HomeActivity.enterFullscreen(this);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        try {
            backgroundLayout = findViewById(R.id.main_relative_layout);
            // backgroundLayout is assigned before the Glide call, so the catch block can fall back
            // to a plain color on it.
            Glide.getRetriever(this).get(this).load(R.drawable.transparentsmall).into(new ViewBackgroundTarget(0, this));
        } catch (Exception e) {
            Object lock = ColorRes.lock;
            backgroundLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }
        // Both branches leave deviceId as macs[0] with ApiClient initialized. The array needs at
        // least one entry, because this code is outside any try block.
        String[] macs = NetworkUtils.getDeviceIdentifiers(this);
        if (macs.length > 1) {
            macs[0].replace(":", "%3A");
            ApiClient.initialize();
            deviceId = macs[0];
        } else {
            macs[0].replace(":", "%3A");
            deviceId = macs[0];
            ApiClient.initialize();
        }
        ((Button) findViewById(R.id.settings_button)).setOnClickListener(new ActivityClickListener(this, 0));
        ((TextView) findViewById(R.id.dev_id)).setText(deviceId);
        try {
            // Dialog setup is wrapped separately, so a failure here is logged and the rest of the
            // screen stays as built.
            expireDialog = new Dialog(this, android.R.style.Theme_Holo_Dialog);
            expireDialog.requestWindowFeature(1);
            expireDialog.setContentView(R.layout.unauthorize_dialog);
            expireDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            Button okButton = expireDialog.findViewById(R.id.ok_button);
            expireDialog.setCancelable(true);
            expireDialog.show();
            // The dialog is cancelable, so back can dismiss it without reaching this OK listener.
            okButton.setOnClickListener(new ActivityClickListener(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
