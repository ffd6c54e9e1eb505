/*
 * Loads the VOD catalog for an M3uMainFragment off the main thread, then opens its rows one at a
 * time. doInBackground calls loadStreams: in mode 0 it fetches the stream list through the owner's
 * recentCache, stores each entry through MovieItem2 and re-syncs category order, while other modes
 * only re-sync. AsyncTask then runs onPostExecute on the main thread, which calls drainPending to
 * queue the owner's row titles in pendingActions and open the first one.
 */
package app.core;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StreamLoadTask extends AsyncTask {

    public final int mode;
    public final M3uMainFragment owner;

    public StreamLoadTask(final M3uMainFragment owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onPostExecute(final Object o) {
        // Every mode ignores the result string and drains the pending titles.
        switch (this.mode) {
            default: {
                final String s = (String) o;
                this.drainPending();
                return;
            }
            case 0: {
                final String s2 = (String) o;
                this.drainPending();
                return;
            }
        }
    }

    /**
     * Fetches the VOD stream list (mode 0), then calls back into the owner.
     */
    public final void loadStreams() {
        switch (mode) {
            case 0:
                try {
                    // Credentials and the action go in the same map for both request styles.
                    HashMap<String, String> body = new HashMap<>();
                    body.put("username", AppConfig.username);
                    body.put("password", AppConfig.password);
                    body.put("action", "get_vod_streams");

                    JSONArray responseArr;
                    // requestMethod 0 sends a GET to the fixed player_api.php path; any other
                    // value POSTs to AppConfig.playerApiPath.
                    if (owner.requestMethod == 0) {
                        responseArr = owner.recentCache.requestJsonArray(AppConfig.valueW + "/player_api.php", "GET", body);
                    } else {
                        responseArr = owner.recentCache.requestJsonArray(AppConfig.valueW + AppConfig.playerApiPath, "POST", body);
                    }

                    // Each element must be a JSON object; a bad element throws and skips the rest,
                    // including the category sync below.
                    for (int i = 0; i < responseArr.length(); i++) {
                        final JSONObject obj = responseArr.getJSONObject(i);
                        MovieItem2.parseAndStore(obj);
                    }

                    M3uMainFragment.syncCategoryOrder(owner);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            default:
                try {
                    M3uMainFragment.syncCategoryOrder(owner);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Queues the owner's section titles and opens the first queued one.
     */
    public final void drainPending() {
        switch (mode) {
            case 0:
                try {
                    // Titles are appended after anything already queued, and each call appends the
                    // full list again.
                    for (Iterator<String> it = owner.rowTitles.iterator(); it.hasNext(); ) {
                        String title = it.next();
                        LinkedList q = owner.pendingActions;
                        q.add(title);
                    }

                    if (!owner.pendingActions.isEmpty()) {
                        // poll takes the oldest entry, which may be left over from an earlier
                        // drain rather than this batch's first title.
                        String nextAction = (String) owner.pendingActions.poll();
                        owner.openCategory(nextAction);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Same steps as mode 0.
            default:
                try {
                    for (Iterator<String> it = owner.rowTitles.iterator(); it.hasNext(); ) {
                        String s = it.next();
                        LinkedList q = owner.pendingActions;
                        q.add(s);
                    }

                    if (!owner.pendingActions.isEmpty()) {
                        String op = (String) owner.pendingActions.poll();
                        owner.openCategory(op);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    @Override
    public final Object doInBackground(final Object[] array) {
        // The String[] cast throws ClassCastException for any other array type; the result is the
        // empty string in every mode.
        switch (this.mode) {
            default: {
                final String[] array2 = (String[]) array;
                this.loadStreams();
                return "";
            }
            case 0: {
                final String[] array3 = (String[]) array;
                this.loadStreams();
                return "";
            }
        }
    }
}
