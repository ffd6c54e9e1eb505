/*
 * An AsyncTask whose work is chosen by taskType, which is fixed by the constructor used. Type 0
 * hashes the installed package file in the background and then calls sendRequest on the main
 * thread, which posts a timestamped, encrypted token built with a device ID. Type 1 fetches
 * seasons from ApiClient, copies them into ChannelRegistry.tagList, selects one and rebuilds the
 * season list screen. Type 2 loads episodes straight into a TvSeriesOldStalkerDetailActivity and
 * then binds them to its grid. The fields request, detail and result carry inputs and outputs
 * between the background and main-thread steps, and their meaning differs by type.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Base64;

import com.jalvorio.modernz.CatchUpExoPlayerActivity;
import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.Premium.PStalkerTvSeriesSeasonDetailActivity;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;
import com.jalvorio.modernz.TvSeriesOldStalkerDetailActivity;

import java.io.FileInputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Locale;
import java.util.Vector;

public final class ContentLoadTask2 extends AsyncTask {
    public final Context context;
    /**
     * 0, 1 or 2, set only by the constructors and read by every switch below.
     */
    public final int taskType;
    /**
     * For type 1 this holds the season Vector from getSeasons; for type 2 it holds the device code
     * passed to fetchEpisodes.
     */
    public Serializable result;
    /**
     * VideoItem for types 1 and 2; sendRequest replaces it with the first device ID for type 0.
     */
    public Serializable detail;
    /**
     * Empty string for type 0, Category for types 1 and 2; computeFileHash casts it to String.
     */
    public final Object request;

    public ContentLoadTask2(BaseActivity baseActivity) {
        this.taskType = 0;
        this.result = "";
        this.request = "";
        this.context = baseActivity;
    }

    public ContentLoadTask2(PStalkerTvSeriesSeasonDetailActivity playerStalkerSeasonTvSeriesDetailActivity, Category category, VideoItem videoItem) {
        this.taskType = 1;
        this.context = playerStalkerSeasonTvSeriesDetailActivity;
        request = category;
        detail = videoItem;
    }

    /**
     * XORs each character with the key character at i mod key length, so the output has the
     * input's length and applying it twice with the same key restores the input. With a
     * two-character key, index 2 uses key index 0. A null input or key returns null, and a
     * zero-length key makes i % length2 throw, which the catch turns into null.
     */
    public static String xorWithKey(String str) {
        try {
            String key = HomeActivity.xorKey;
            if(str == null || key == null) {
                return null;
            } else {
                char[] keyChars = key.toCharArray();
                char[] inputChars = str.toCharArray();
                int length1 = inputChars.length;
                int length2 = keyChars.length;
                char[] output = new char[length1];
                for(int i = 0; i < length1; ++i) {
                    output[i] = (char)(keyChars[i % length2] ^ inputChars[i]);
                }
                return new String(output);
            }
        }
        catch(Exception ignored) {
            return null;
        }
    }

    public ContentLoadTask2(TvSeriesOldStalkerDetailActivity tvSeriesOldStalkerDetailActivity, Category category, VideoItem videoItem, String deviceCode) {
        this.taskType = 2;
        this.context = tvSeriesOldStalkerDetailActivity;
        request = category;
        detail = videoItem;
        result = deviceCode;
    }

    @Override
    public Object doInBackground(Object[] objectArr) {
        switch (this.taskType) {
            case 0:
                String fileHash = "";
                try {
                    Context context = this.context;
                    try {
                        // sourceDir is the path of the installed package file, which is then
                        // hashed.
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                        fileHash = this.computeFileHash(applicationInfo.sourceDir);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Only a failure outside the inner block yields null; an inner failure leaves
                    // the empty string.
                    fileHash = null;
                }
                return fileHash;
            // Types 1 and 2 share fetchDetails, which switches on taskType again. Both return an
            // empty string so the String cast in onPostExecute succeeds.
            case 1:
                this.fetchDetails();
                return "";
            default:
                this.fetchDetails();
                return "";
        }
    }

    /**
     * Builds a digest algorithm name from seven fixed character positions of request. An unknown
     * name, a short request or a read error is caught and yields the empty fallback.
     */
    public String computeFileHash(String s) {
        String fallback = "";
        try {
            StringBuilder algorithm = new StringBuilder();
            algorithm.append(((String) request).charAt(6));
            algorithm.append(((String) request).charAt(13));
            algorithm.append(((String) request).charAt(3));
            algorithm.append(((String) request).charAt(2));
            algorithm.append(((String) request).charAt(16));
            algorithm.append(((String) request).charAt(18));
            algorithm.append(((String) request).charAt(14));
            // Locale.ENGLISH keeps upper-casing independent of the device locale.
            String upperCase = algorithm.toString().toUpperCase(Locale.ENGLISH);
            MessageDigest messageDigest = MessageDigest.getInstance(upperCase);
            try (FileInputStream fileInputStream = new FileInputStream(s)) {
                // The file is read in 1024-byte chunks until read returns -1, and
                // try-with-resources closes the stream.
                byte[] bytes = new byte[1024];
                while (true) {
                    int read = fileInputStream.read(bytes);
                    if (read == -1) {
                        break;
                    }
                    messageDigest.update(bytes, 0, read);
                }
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : messageDigest.digest()) {
                sb.append(String.format("", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return fallback;
        }
    }

    /**
     * Runs on the background thread. Type 1 stores seasons in result, while other types write
     * episodes directly onto the activity. On an exception, result or episodes keeps its previous
     * value.
     */
    public void fetchDetails() {
        switch (this.taskType) {
            case 1:
                try {
                    this.result = ApiClient.getSeasons(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, (Category) request, (VideoItem) this.detail, "", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    ((TvSeriesOldStalkerDetailActivity) this.context).episodes = ApiClient.fetchEpisodes(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, (Category) request, (VideoItem) this.detail, (String) this.result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Every branch does the same thing; the cast holds because doInBackground returns only a
     * String or null.
     */
    @Override
    public void onPostExecute(Object result) {
        switch (taskType) {
            case 0:
                applyResult((String) result);
                break;
            case 1:
                applyResult((String) result);
                break;
            default:
                applyResult((String) result);
        }
    }

    public void applyResult(String s) {
        switch (this.taskType) {
            case 0:
                try {
                    this.sendRequest(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    // A null or empty season list leaves the screen unchanged.
                    if (this.result != null && !((Vector) this.result).isEmpty()) {
                        Vector tagList = ChannelRegistry.tagList;
                        // Clearing and then adding replaces the contents of the shared static list
                        // in place.
                        tagList.clear();
                        tagList.addAll((Vector) this.result);
                        int seasonIndex = StalkerTvSeriesDetailActivity.seasonIndex;
                        if (!tagList.isEmpty()) {
                            ((PStalkerTvSeriesSeasonDetailActivity) context).currentSeries = (SeriesItem) tagList.get(seasonIndex);
                        }
                        PStalkerTvSeriesSeasonDetailActivity activity = (PStalkerTvSeriesSeasonDetailActivity) context;
                        int selectedPosition = StalkerTvSeriesDetailActivity.seasonIndex;
                        activity.setupSeasonList();
                        // The Handler is created on the main thread in onPostExecute, so
                        // RunnableTask(21, this) runs there 300 ms later.
                        new Handler().postDelayed(new RunnableTask(21, this), 300L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    // Null episodes, for example after a failed fetch, leave the grid untouched.
                    if (((TvSeriesOldStalkerDetailActivity) this.context).episodes != null) {
                        MultiTypeListAdapter adapter = new MultiTypeListAdapter(
                                (TvSeriesOldStalkerDetailActivity) this.context,
                                (TvSeriesOldStalkerDetailActivity) this.context,
                                ((TvSeriesOldStalkerDetailActivity) this.context).episodes);
                        ((TvSeriesOldStalkerDetailActivity) this.context).episodesGrid.setAdapter(adapter);
                        ((TvSeriesOldStalkerDetailActivity) this.context).episodesGrid.requestFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    public void sendRequest(String s) {
        Context context = this.context;
        try {
            // If the device ID lookup throws, the trace is printed and the request still proceeds
            // with the previous detail.
            this.detail = ApiClient.getDeviceIds(context)[0];
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception printError) {
                printError.printStackTrace();
                return;
            }
        }
        try {
            // The same millisecond timestamp goes into both the token and the request.
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = buildRequestToken(timeInMillis);
            RequestQueue queue = Assertions.newRequestQueue(context);
            Request3 httpRequest = new MacHeaderRequest(this, 0,
                    HomeActivity.decryptAes(CatchUpExoPlayerActivity.encodedBaseUrl, "".getBytes())
                    + HomeActivity.decryptAes("", "".getBytes()) + AppSettings.endpointSuffix,
                    new PrefFlagWriter(this, 13), new PrefFlagWriter(this, 0), timeInMillis, token, 0);
            httpRequest.retryPolicy = new RetryPolicy(5000, 0);
            httpRequest.shouldCache = false;
            queue.add(httpRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Concatenates xorKey, the decimal timestamp and detail, encrypts the result with
     * Crypto.getKey, then Base64-encodes it with flags 10. Any failure yields an empty token.
     */
    public String buildRequestToken(long timestamp) {
        String token;
        try {
            String plain = HomeActivity.xorKey + timestamp + (String) this.detail;
            token = Base64.encodeToString(Crypto.encrypt(plain, Crypto.getKey()).getBytes(), 10);
        } catch (Exception e) {
            e.printStackTrace();
            token = "";
        }
        return token;
    }
}
