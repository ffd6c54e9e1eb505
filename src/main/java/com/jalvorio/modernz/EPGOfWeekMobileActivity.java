/*
 * Shows the EPG days and programs for one channel, taken from the "currentChannelObj" extra. Loads
 * go through a queue that runs one at a time. enqueueRequest adds a ProgramRequest unless an equal
 * one is already waiting. startNextRequest runs the head of the queue as a StalkerTask on a new
 * thread and marks the activity busy. updateEpgOfDay shows the cached ItemPageList for dateKey,
 * clears the busy flag and starts the next request. The cache is read under its own lock because
 * the tasks run off the main thread, and parseDays turns a JSON reply into FileRecord day entries.
 */
package com.jalvorio.modernz;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import app.core.ColorResolver;
import app.core.Channel;
import app.core.EmptyItemSelectedListener;
import app.core.EpgClickListener;
import app.core.EpgRefreshRunnable;
import app.core.FileRecord;
import app.core.ItemPageList;
import app.core.ProgramAdapter;
import app.core.ProgramRequest;
import app.core.StalkerTask;
import app.core.ViewBackgroundTarget;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EPGOfWeekMobileActivity extends Activity {
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm", Locale.ENGLISH);
    public final SimpleDateFormat timeFormatAmPm = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
    public ArrayAdapter dayAdapter;
    public ListView dayList;
    public ProgramAdapter programAdapter;
    public ListView programList;
    public Channel currentChannel;
    public String dateKey;
    public boolean isTablet;
    /**
     * True from the moment startNextRequest starts a StalkerTask until updateEpgOfDay clears it so
     * the queue can move on.
     */
    public boolean isBusy;
    /**
     * Day row that updateEpgOfDay selects; it is also copied to pendingSelection for the delayed
     * first selection.
     */
    public int selectedPosition;
    public Vector dayEntries;
    /**
     * Counts the updates that reapplied the selection; after two, updateEpgOfDay only swaps the
     * list data.
     */
    public int playCount;
    public View connectingIndicator;
    public RelativeLayout mainLayout;
    // Cache: dateKey -> ItemPageList
    public final HashMap<String, ItemPageList> epgCache = new HashMap<>();
    /**
     * Requests waiting in first-in, first-out order; the running request has already been removed
     * from this list.
     */
    public final ArrayList<ProgramRequest> pendingRequests;
    public final EpgRefreshRunnable delayedSelectRunnable;
    public final String logTag;
    public final EpgRefreshRunnable selectRunnable;
    public final EpgRefreshRunnable refreshRunnable;
    public int pendingSelection;
    /**
     * Stays true until the first update with cached data posts delayedSelectRunnable.
     */
    public boolean firstLoad;

    /**
     * Reads each object of the "js" array, in order, into a FileRecord from f_human, f_mysql and
     * the integer today. An empty array gives an empty Vector. A missing key or wrong type raises
     * JSONException, which is rethrown unchecked.
     */
    public static Vector parseDays(JSONObject json, EPGOfWeekMobileActivity context) {
        Vector dayList = new Vector();
        try {
            JSONArray jsonArray = json.getJSONArray("js");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                FileRecord fileRecord = new FileRecord();
                fileRecord.humanName = jsonObject.getString("f_human");
                fileRecord.mysqlName = jsonObject.getString("f_mysql");
                fileRecord.todayCount = jsonObject.getInt("today");
                dayList.add(fileRecord);
            }
            return dayList;
        } catch (JSONException e) {
            // Written as a throw so the compiler sees that this branch ends; sneakyThrow itself
            // never returns.
            throw EPGOfWeekMobileActivity.<RuntimeException>sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure turns the cast to T into a no-op at runtime, so the original checked
        // exception is thrown unchanged.
        throw (T) thrown;
    }

    public EPGOfWeekMobileActivity() {
        playCount = 0;
        selectedPosition = 0;
        pendingSelection = 0;
        // The three runnables share this activity and differ only by mode, 0, 1 and 2; the mode 0
        // one is what updateEpgOfDay posts on the first load.
        this.delayedSelectRunnable = new EpgRefreshRunnable(this, 0);
        this.logTag = "EPGOfWeekMobileActivity";
        this.firstLoad = true;
        this.selectRunnable = new EpgRefreshRunnable(this, 1);
        this.refreshRunnable = new EpgRefreshRunnable(this, 2);
        this.pendingRequests = new ArrayList<ProgramRequest>();
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_epg_of_mobile_week);

        try {
            mainLayout = findViewById(R.id.main_rel);
            Glide.getRetriever(this).get(this).load(R.drawable.transparentsmall).into(new ViewBackgroundTarget(2, this));
        } catch (Exception e) {
            mainLayout.setBackgroundColor(ColorResolver.getColor(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }
        isTablet = getResources().getBoolean(R.bool.isTablet);
        if (isTablet) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            View decor = getWindow().getDecorView();
            int visibility = 8;
            decor.setSystemUiVisibility(visibility);
            ActionBar ab = getActionBar();
            if (ab != null) ab.hide();
            if (isTablet) {
                HomeActivity.enterFullscreen(this);
            }
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        dayList = (ListView) findViewById(R.id.day_list);
        programList = (ListView) findViewById(R.id.program_list);
        connectingIndicator = findViewById(R.id.connecting_indicator);
        // The channel must arrive as a Serializable extra, and the connecting indicator stays
        // visible until updateEpgOfDay hides it.
        currentChannel = (Channel) getIntent().getExtras().getSerializable("currentChannelObj");
        dayAdapter = new ArrayAdapter(this, R.layout.text_item1big);
        connectingIndicator.setVisibility(View.VISIBLE);
        dayList.setAdapter(dayAdapter);
        dayList.setOnItemClickListener(new EpgClickListener(this, 0));
        dayList.setOnItemSelectedListener(new EmptyItemSelectedListener(0));
        programList.setOnItemClickListener(new EpgClickListener(this, 1));
        programList.setOnItemSelectedListener(new EmptyItemSelectedListener(1));
        // The first load is queued with an empty key and a null value.
        enqueueRequest("", null);
    }

    public final void startNextRequest() {
        ArrayList requests = this.pendingRequests;
        // No new task starts while the queue is empty or isBusy is still set.
        if (requests.isEmpty() || this.isBusy) {
            return;
        }
        ProgramRequest first = (ProgramRequest) requests.get(0);
        this.isBusy = true;
        // The head request's key and value go to the task along with the current channel. The head
        // is removed after the thread starts, so a request equal to the running one can be queued
        // again.
        new Thread(new StalkerTask(this, this, first.key, this.currentChannel, first.value)).start();
        this.connectingIndicator.setVisibility(View.VISIBLE);
        requests.remove(0);
    }

    public final void enqueueRequest(String key, String value) {
        // Duplicates are judged by ProgramRequest.equals and only against requests still waiting.
        // startNextRequest runs whether or not the request was added.
        ProgramRequest clientRequest = new ProgramRequest(key, value);
        ArrayList<ProgramRequest> requests = this.pendingRequests;
        Iterator<ProgramRequest> it = requests.iterator();
        boolean found = false;
        while (true) {
            if (!it.hasNext()) break;
            if (it.next().equals(clientRequest)) {
                found = true;
                break;
            }
        }
        if (!found) {
            requests.add(clientRequest);
        }
        startNextRequest();
    }

    public final void updateEpgOfDay() {
        try {
            this.connectingIndicator.setVisibility(View.GONE);

            // Get the itemPageList for current dateKey from cache
            ItemPageList itemPageList;
            // Reading under the epgCache lock matches any loading thread that writes while holding
            // the same lock; if there is no entry for dateKey, the list stays as it is.
            synchronized (epgCache) {
                itemPageList = epgCache.get(dateKey);
            }

            if (itemPageList != null) {
                // One adapter is created on the first result and reused after that by swapping its
                // itemPage.
                if (programAdapter == null) {
                    programAdapter = new ProgramAdapter(this, this, itemPageList);
                    programList.setAdapter(programAdapter);
                } else {
                    programAdapter.itemPage = itemPageList;
                    programAdapter.notifyDataSetChanged();
                    programList.invalidate();
                }

                // The selection is reapplied only for the first two results, so later loads do not
                // move the focus.
                if (playCount < 2) {
                    Log.d(logTag, "updateEPGOfDay: play two time " + selectedPosition);
                    playCount = playCount + 1;
                    dayList.setSelection(selectedPosition);
                    programList.requestFocus();
                    // On the first result only, delayedSelectRunnable is posted 300 ms later with
                    // pendingSelection set to the current day row.
                    if (firstLoad) {
                        this.pendingSelection = selectedPosition;
                        new Handler().postDelayed(this.delayedSelectRunnable, 300L);
                        firstLoad = false;
                        Log.d(logTag, "updateEPGOfDay: one............................ time only");
                    }
                    // A stored selectedItem of 0 leaves the list position alone. Any other value
                    // is first capped at totalItems - 1, and then the row before it is selected.
                    // With totalItems 10 and selectedItem 12, the value becomes 9 and row 8 is
                    // selected.
                    if (itemPageList.selectedItem != 0) {
                        int selected = itemPageList.selectedItem;
                        int listingItemCount = itemPageList.totalItems;
                        if (selected >= listingItemCount) {
                            itemPageList.selectedItem = listingItemCount - 1;
                        }
                        programList.setSelection(itemPageList.selectedItem - 1);
                        Log.d(logTag, "Selection " + (itemPageList.selectedItem - 1));
                    }
                }
            }
            // Reached whether or not the cache had an entry, so a missing result still lets the
            // next queued request start.
            isBusy = false;
            startNextRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
