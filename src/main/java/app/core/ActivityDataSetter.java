/*
 * Sends a device activation request and pushes values into whichever activity the setter was
 * created for. sendActivationRequest gathers a device identifier, the key held in
 * HomeActivity.xorKey and the current time, then encrypts and Base64-encodes them into a token. It
 * queues a MacHeaderRequest to a URL built from two decrypted segments, with
 * ActivationResponseHandler instances wrapping this setter as the callbacks. setActivityData is a
 * static dispatcher: it compares the stored activityName against fixed class names and writes
 * fields on the stored context cast to that class. context and activityName are fixed at
 * construction, while serverAddress and activityId change on every send.
 */
package app.core;

import android.content.Context;
import android.util.Base64;

import com.jalvorio.modernz.CatchUpExoPlayerActivity;
import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.IAmModern.HomeModernMoviesM3uSection;
import com.jalvorio.modernz.IAmModern.HomeModernMoviesSection;
import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;
import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.jalvorio.modernz.M3uNsMultiscreenActivity;
import com.jalvorio.modernz.NsM3u.M3uClassicTvPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uNormalTvPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uPremiumTvPlayerActivity;
import com.jalvorio.modernz.XModernM3uTvActivity;
import com.jalvorio.modernz.XModernTvActivity;
import com.jalvorio.modernz.channels_list_for_multiscreen;
import com.jalvorio.modernz.m3u_multiscreen;

import java.util.Calendar;
import java.util.Locale;

public final class ActivityDataSetter {
    /**
     * Must be an instance of the activity class named by activityName for setActivityData to write
     * anything; any other class makes the cast throw, and the exception is caught and printed.
     */
    public final Context context;
    /**
     * Null until sendActivationRequest copies HomeActivity.xorKey into it, so a send captures
     * whatever value that field holds at call time.
     */
    public String activityId;
    public String title;
    public final String activityName;
    public int pos_index, poster_id, timeoutSeconds;
    public String serverAddress;

    public long time_stamp;


    public ActivityDataSetter(Context context, String name) {
        // serverAddress starts empty so that, if identifier lookup fails on the first send, the
        // payload ends with an empty segment rather than the text null.
        timeoutSeconds = 300;
        serverAddress = "";
        this.context = context;
        activityName = name;
    }

    /**
     * Runs in three guarded stages: identifier lookup, then token building, then URL building and
     * queueing. Only a failure in the last stage prevents the request from being sent.
     */
    public final void sendActivationRequest() {
        try {
            // Only the first identifier is used; an empty array throws, the exception is caught,
            // and serverAddress keeps its previous value.
            String[] values = DeviceInfo.getIdentifiers(context);

            serverAddress = values[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            try {
                activityId = HomeActivity.xorKey;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This single read is both embedded in the encrypted payload and passed to the request
            // on its own, so the two copies of the time always match.
            long nowL = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            // If encryption or encoding throws, con stays empty and the request is still sent with
            // an empty token.
            String con = "";
            try {
                // The three parts are joined with no separators in the order key, time,
                // identifier; for example key "k1", time 1234 and identifier "abc" give
                // "k11234abc" before encryption.
                String str = Crypto.encrypt(activityId + nowL + serverAddress, Crypto.getKey());
                // String.getBytes with no argument uses the platform default charset, which is
                // UTF-8 on Android.
                byte[] conByte = str.getBytes();
                int flag = 10;
                con = Base64.encodeToString(conByte, flag);
            } catch (Exception e) {
                e.printStackTrace();
            }

            RequestQueue queue = Assertions.getRequestQueue(context);
            // the request URL is assembled from two encrypted parts
            String url = HomeActivity.decryptAes(CatchUpExoPlayerActivity.encodedToken, "PLACEHOLDER_KEY_1".getBytes());
            // read but not used
            int mode = AppPasswordFragment.DEFAULT_MODE;
            // The URL is the first decrypted segment followed by the second; if either decryption
            // throws, control jumps to the outer catch and nothing is queued.
            url = url.concat(HomeActivity.decryptAes("xheIbSw8gDzW-dp54N9K96WWTmNxxjdWzDwMg-115BM=", "PLACEHOLDER_KEY_2".getBytes()));

            // Two separate ActivationResponseHandler instances wrap this setter, so both callback
            // slots report back to the same object; nowL and the token con travel with the
            // request.
            MacHeaderRequest sr = new MacHeaderRequest(this, 0, url,
                    new ActivationResponseHandler(this),
                    new ActivationResponseHandler(this), nowL, con, 1);
            // Retry and cache settings are assigned before queue.add, so the request is fully
            // configured by the time the queue receives it.
            sr.retryPolicy = new RetryPolicy(10000, 1);
            sr.shouldCache = false;
            queue.add(sr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
     * Set activity data on the activity named by activityName
     */
    public static void setActivityData(ActivityDataSetter activity_class, int poster_id, long time_stamp, String title, int position, int timeoutSeconds) {
        try {
            // Both values are read before the inner try, so a null activity_class throws here and
            // is caught by the outer handler.
            String activityName = activity_class.activityName;
            Context context = activity_class.context;
            try{
                // Matching is exact and case-sensitive; a name that matches no branch falls
                // through and nothing is written.
                if (activityName.equals("XModernTvActivity")) {
                    // The cast happens before the null test, so this test only filters out a null
                    // context; a context of another class throws ClassCastException here instead.
                    if((XModernTvActivity)context!=null) {
                        ((XModernTvActivity) context).posterId = poster_id;
                        ((XModernTvActivity) context).title = title;
                        ((XModernTvActivity) context).position = position;
                    }
                }
                else if (activityName.equals("XModernM3uTvActivity")) {
                    if((XModernM3uTvActivity)context!=null) {
                        ((XModernM3uTvActivity) context).posterId = poster_id;
                        ((XModernM3uTvActivity) context).title = title;
                        ((XModernM3uTvActivity) context).position = position;

                    }
                }
                else if (activityName.equals("channels_list_for_multiscreen")) {
                    // Both multiscreen branches take poster_id and time_stamp and ignore title and
                    // position.
                    if((channels_list_for_multiscreen)context!=null) {
                        ((channels_list_for_multiscreen)context).posterId = poster_id;
                        ((channels_list_for_multiscreen) context).serverTimestamp = time_stamp;
                    }
                }
                else if (activityName.equals("m3u_multiscreen")) {
                    if((m3u_multiscreen)context!=null) {
                        ((m3u_multiscreen) context).posterId = poster_id;
                        ((m3u_multiscreen) context).timeStamp = time_stamp;
                    }
                }
                else if (activityName.equals("M3uNsMultiscreenActivity")) {
                    // Only posterId is written for this activity; every other argument is ignored.
                    if((M3uNsMultiscreenActivity)context!=null)
                        ((M3uNsMultiscreenActivity)context).posterId = poster_id;
                }
                else if (activityName.equals("ModernMoviesM3uSection")) {
                    // The four section branches write timeoutSeconds, title and position, and
                    // ignore poster_id and time_stamp.
                    if((ModernMoviesM3uSection)context!=null) {
                        ((ModernMoviesM3uSection)context).timeoutSeconds = timeoutSeconds;
                        ((ModernMoviesM3uSection) context).title = title;
                        ((ModernMoviesM3uSection) context).position = position;
                    }
                }
                else if (activityName.equals("ModernSeriesM3uSection")) {
                    if((ModernSeriesM3uSection)context!=null) {
                        ((ModernSeriesM3uSection) context).timeoutSeconds = timeoutSeconds;
                        ((ModernSeriesM3uSection) context).title = title;
                        ((ModernSeriesM3uSection) context).position = position;
                    }
                }
                else if (activityName.equals("ModernMoviesSection")) {
                    if((ModernMoviesSection)context!=null) {
                        ((ModernMoviesSection) context).timeoutSeconds = timeoutSeconds;
                        ((ModernMoviesSection) context).title = title;
                        ((ModernMoviesSection) context).position = position;
                    }
                }
                else if (activityName.equals("ModernSeriesSection")) {
                    if((ModernSeriesSection)context!=null) {
                        ((ModernSeriesSection) context).timeoutSeconds = timeoutSeconds;
                        ((ModernSeriesSection) context).title = title;
                        ((ModernSeriesSection) context).position = position;
                    }
                }
                else if (activityName.equals("M3uClassicTvPlayerActivity")) {
                    // For the three M3u TV player activities, the title argument lands in
                    // connectivityCheckUrl and position in a retry-count field, so callers aiming
                    // at these names pass a URL and a count in those slots.
                    if((M3uClassicTvPlayerActivity)context!=null) {
                        ((M3uClassicTvPlayerActivity) context).posterId = poster_id;
                        ((M3uClassicTvPlayerActivity) context).connectivityCheckUrl = title;
                        ((M3uClassicTvPlayerActivity) context).maxRetryCount = position;
                    }
                }
                else if (activityName.equals("M3uNormalTvPlayerActivity")) {
                    // This branch writes defaultRetryCount, whereas the Classic and Premium
                    // branches write maxRetryCount.
                    if((M3uNormalTvPlayerActivity)context!=null) {
                        ((M3uNormalTvPlayerActivity) context).posterId = poster_id;
                        ((M3uNormalTvPlayerActivity) context).connectivityCheckUrl = title;
                        ((M3uNormalTvPlayerActivity) context).defaultRetryCount = position;
                    }
                }
                else if (activityName.equals("M3uPremiumTvPlayerActivity")) {
                    if((M3uPremiumTvPlayerActivity)context!=null) {
                        ((M3uPremiumTvPlayerActivity) context).posterId = poster_id;
                        ((M3uPremiumTvPlayerActivity) context).connectivityCheckUrl = title;
                        ((M3uPremiumTvPlayerActivity) context).maxRetryCount = position;
                    }
                }
                else if (activityName.equals("HomeModernMoviesSection")) {
                    // The four Home section branches write only title and position.
                    if((HomeModernMoviesSection)context!=null) {
                        ((HomeModernMoviesSection) context).title = title;
                        ((HomeModernMoviesSection) context).position = position;
                    }
                }
                else if (activityName.equals("HomeModernSeriesSection")) {
                    if((HomeModernSeriesSection)context!=null) {
                        ((HomeModernSeriesSection) context).title = title;
                        ((HomeModernSeriesSection) context).position = position;
                    }
                }
                else if (activityName.equals("HomeModernMoviesM3uSection")) {
                    if((HomeModernMoviesM3uSection)context!=null) {
                        ((HomeModernMoviesM3uSection) context).title = title;
                        ((HomeModernMoviesM3uSection) context).position = position;
                    }
                }
                else if (activityName.equals("HomeModernSeriesM3uSection")) {
                    if((HomeModernSeriesM3uSection) context!=null) {
                        ((HomeModernSeriesM3uSection) context).title = title;
                        ((HomeModernSeriesM3uSection) context).position = position;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Reached when activity_class itself is null, since its fields are read outside the
            // inner try.
            e.printStackTrace();
        }
    }
}
