/*
 * Shows a screen with a start button, using a TV layout when AppConfig.isTv is set, and offers
 * static helpers that wipe the app's local storage. onCreateView prepares the API client, reads
 * the first device id into cachePath and copies HomeActivity.xorKey into lastValue. Each of these
 * steps has its own try, so one failure does not stop the rest. Click and key handling on the
 * button go to ClickListener and TvKeyListener.
 */
package app.core;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;

import java.io.File;

public class ClearCacheFragment extends BaseFragment {

    public final String tag = "FragmentDeleteCache";
    public static final int DEFAULT_MODE = 0;

    public String cachePath = "";
    public String lastValue;
    public View view;
    public Button startButton;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int layoutResId = AppConfig.isTv ? R.layout.fragment_clear_cache_tv : R.layout.fragment_clear_cache;
        view = layoutInflater.inflate(layoutResId, viewGroup, false);
        try {
            String[] addresses = NetworkUtils.getDeviceAddresses(getActivity());
            if (addresses.length > 1) {
                addresses[0].replace(":", "%3A");
                ApiClient.initialize();
                String firstAddress = addresses[0];
            } else {
                addresses[0].replace(":", "%3A");
                ApiClient.initialize();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            cachePath = ApiClient.getDeviceIds(getActivity())[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            lastValue = HomeActivity.xorKey;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Button start_bt = (Button) view.findViewById(R.id.start_bt);
        startButton = start_bt;
        start_bt.setOnClickListener(new ClickListener(5, this));
        startButton.setOnKeyListener(new TvKeyListener(9, this));
        return view;
    }

    /**
     * Clears storage in three independent steps: APK files in the external download folder, the
     * top-level entries of the internal files directory, and the whole cache directory. Each step
     * is guarded, so a failure in one still lets the later ones run.
     */
    public static void clearAllCache(HostActivity hostActivity) {
        // Remove downloaded APK files
        try {
            String str = Environment.getExternalStorageDirectory() + "/download/";
            File downloadDir = new File(str);
            // A missing download folder is created instead of scanned, so nothing is deleted from
            // it on that call.
            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            } else {
                File[] downloadFiles = downloadDir.listFiles();
                if (downloadFiles != null) {
                    for (File downloadFile : downloadFiles) {
                        if (downloadFile.getName().endsWith(".apk")) downloadFile.delete();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        try {
            File filesDir = new File(hostActivity.getFilesDir().getAbsolutePath());
            if (filesDir.exists()) {
                File[] innerFiles = filesDir.listFiles();
                if (innerFiles != null) {
                    // File.delete removes only files and empty directories, so non-empty
                    // subfolders of the files directory stay in place.
                    for (File innerFile : innerFiles) innerFile.delete();
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        try {
            deleteRecursive(hostActivity.getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth-first and stops at the first child that cannot be removed, leaving the
     * remaining entries in place and returning false. It returns true only when the whole tree,
     * including the given file, is gone. A null or non-existent path returns false. If listing a
     * directory yields null, the resulting exception is caught and false is returned.
     */
    public static boolean deleteRecursive(File file) {
        try {
            if (file != null && file.isDirectory()) {
                String[] children = file.list();
                for (int i = 0; i < children.length; i++) {
                    if (!deleteRecursive(new File(file, children[i]))) return false;
                }
                return file.delete();
            } else if (file == null || !file.isFile()) {
                return false;
            } else {
                return file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
