/*
 * Builds the updates page entirely in code and holds the fields that the download chain shares:
 * updateFile is the offered package address, downloadUrl and retryCount are reset by each press of
 * the start button, and apkPath names the folder where app.apk is expected. The info block, the
 * status line and the progress row all start hidden, so they stay out of view until other code
 * shows them. installApk is the last step and opens the file by that fixed name.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;

import java.io.File;

/**
 * Settings → Updates. Shows the update offered by the app service (UpdateResponseHandler fills
 * the texts and updateFile) and downloads and installs it: the start button sets downloadUrl and
 * runs retryRunnable (DeferredAction 27), which starts the download (AppAsyncTask 3, progress in
 * progressBar/progressText) into apkPath and then calls installApk. No layout exists for this page,
 * so its views are built here.
 */
public class ApkDownloadHost extends BaseFragment {
    public String xorKey;
    public String apkPath = "";
    public String downloadUrl = "";
    public String updateFile = "";
    public int retryCount;
    public AppAsyncTask downloadTask;
    /**
     * One runnable, built around this fragment so it can reach these fields, is reused for every
     * press of the start button.
     */
    public final DeferredAction retryRunnable = new DeferredAction(27, this);

    public LinearLayout contentView;
    public ImageView logoView;
    public ProgressBar loadingView;
    public LinearLayout infoContainer;
    public TextView versionText, fileSizeText, updateTypeText, updateDescText, websiteUrlText, statusText;
    public LinearLayout updateActionView;
    public Button startButton;
    public LinearLayout progressView;
    public ProgressBar progressBar;
    public TextView progressText;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Guarded so the page is still built if reading the key fails; xorKey then stays null.
        try {
            this.xorKey = HomeActivity.xorKey;
        } catch (Exception e) {
            e.printStackTrace();
        }
        HostActivity context = getHostActivity();
        this.contentView = new LinearLayout(context);
        this.contentView.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(getHostResources().getString(R.string.sUpdates));
        this.contentView.addView(title);
        this.logoView = new ImageView(context);
        this.contentView.addView(this.logoView);
        this.loadingView = new ProgressBar(context);
        this.contentView.addView(this.loadingView);
        this.infoContainer = new LinearLayout(context);
        this.infoContainer.setOrientation(LinearLayout.VERTICAL);
        // Starts as GONE, so the version, size, description and start button are not visible until
        // something makes this container visible.
        this.infoContainer.setVisibility(View.GONE);
        this.versionText = addText(this.infoContainer);
        this.fileSizeText = addText(this.infoContainer);
        this.updateTypeText = addText(this.infoContainer);
        this.updateDescText = addText(this.infoContainer);
        this.websiteUrlText = addText(this.infoContainer);
        this.statusText = addText(this.infoContainer);
        // Also hidden inside the container, so it can stay out of view even after the info block
        // is shown.
        this.statusText.setVisibility(View.GONE);
        this.updateActionView = new LinearLayout(context);
        this.startButton = new Button(context);
        this.startButton.setText(getHostResources().getString(R.string.sUpdates));
        this.startButton.setOnClickListener(view -> {
            // Copies updateFile at press time, so the download uses whatever value it holds then,
            // and sets retryCount back to 0 so each press starts a fresh count.
            this.downloadUrl = this.updateFile;
            this.retryCount = 0;
            this.retryRunnable.run();
        });
        this.updateActionView.addView(this.startButton);
        this.infoContainer.addView(this.updateActionView);
        this.contentView.addView(this.infoContainer);
        this.progressView = new LinearLayout(context);
        this.progressView.setVisibility(View.GONE);
        // The horizontal style gives a filled bar, and a maximum of 100 lets progress be set as a
        // percentage: a value of 42 fills 42 of 100 steps.
        this.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        this.progressBar.setMax(100);
        // Width 0 with weight 1 gives the bar all the row width that progressText leaves.
        this.progressView.addView(this.progressBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        this.progressText = new TextView(context);
        this.progressView.addView(this.progressText);
        this.contentView.addView(this.progressView);
        return this.contentView;
    }

    private TextView addText(LinearLayout parent) {
        TextView text = new TextView(getHostActivity());
        parent.addView(text);
        return text;
    }

    /** Opens the downloaded package (apkPath/app.apk) with the system installer. */
    public final void installApk() {
        try {
            File apk = new File(this.apkPath, "app.apk");
            // Android 7 and later refuse a file:// URI handed to another app, so the installer
            // gets the app's FileProvider URI (as HomeActivity.installApk) and may read it.
            Uri uri = FileProvider.getUriForFile(getHostActivity(), getHostActivity().getPackageName() + ".fileprovider", apk);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Added with addFlags rather than setFlags, so FLAG_ACTIVITY_NEW_TASK from the line
            // above is kept.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            getHostActivity().startActivity(intent);
        } catch (Exception e) {
            // A missing file or a refused intent is only logged, so the user gets no message.
            e.printStackTrace();
        }
    }
}
