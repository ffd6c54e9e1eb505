package app.core;

import android.content.ClipDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;

import com.jalvorio.modernz.CatchUpExoPlayerActivity;
import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.TvSeriesDetailActivity;
import com.poovam.pinedittextfield.SquarePinField;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.AccessibleObject;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableSet;
import java.util.TimeZone;
import java.util.Vector;

import org.json.JSONObject;

import app.core.Assertions;
import app.core.RawHttpResponse;
import app.core.Measurer;
import app.core.NetworkError;
import app.core.Measure;
import app.core.RetryInfo;
import app.core.NetworkUtility;
import app.core.AuthFailureError;
import app.core.ConstraintWidget;
import app.core.NoConnectionError;
import app.core.ClientError;
import app.core.ConstraintWidgetContainer;
import app.core.HurlStack;
import app.core.RequestQueue;
import app.core.TwilightState;

/**
 * Implements four callback interfaces at once. Only the callbacks that match the mode given at
 * construction read meaningful slot contents; the rest assume objects that another constructor
 * would have stored.
 */
public final class AppHelper implements ContentInfoSource, PinEntryListener, ResponseListener, ResponseCallback {
    /**
     * First slot. It holds, by role: the hidden-method handle for text-change hooks, the pending
     * section list (mode 6), a Context, the PIN field, the preference key string, the alternate
     * Uri, the Locale, the measure result list, or the HTTP stack.
     */
    public Object primary;
    /**
     * Second slot. It holds, by role: the after-change method handle, the finished section list,
     * the Context (mode 18), a device id, the locked category data, the action string, the
     * TypedArray, the LocationManager, the ClipDescription, the month names, the shared Measure,
     * or the HTTP stack again.
     */
    public Object secondary;
    /**
     * Third slot. It holds, by role: the IME method handle, the ready-check section list, the open
     * SQLiteDatabase, the owning fragment, the key used for token signing, a lazily created
     * TypedValue, the content Uri, the day labels, the root container, or the byte pool.
     */
    public Object tertiary;
    /**
     * Role selector. Several callbacks switch on it, and any value a switch does not name falls
     * into that switch's default branch.
     */
    public int mode;
    public static AppHelper sharedInstance;

    /**
     * Builds either the text-hook reflection helper or, for mode 6, the section graph lists. Every
     * lookup failure is caught inside, so the declared NoSuchMethodException never leaves the
     * constructor.
     */
    public AppHelper(int mode) throws NoSuchMethodException {
        this.mode = mode;
        // Any mode other than 6 takes the reflection path. Because of the API check that follows,
        // this path throws on Android 10 and later before any lookup runs.
        if (mode != 6) {
            primary = null;
            secondary = null;
            tertiary = null;
            requireBelowApi29();
            // hidden AutoCompleteTextView methods, looked up by reflection
            try {
                // getDeclaredMethod finds non-public methods declared directly on
                // AutoCompleteTextView. setAccessible(true) is what allows such a method to be
                // invoked later. If the lookup fails, the slot stays null.
                AccessibleObject declaredMethod = AutoCompleteTextView.class.getDeclaredMethod("doBeforeTextChanged");
                primary = declaredMethod;
                declaredMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                // method not available on this platform
            }
            try {
                AccessibleObject declaredMethod = AutoCompleteTextView.class.getDeclaredMethod("doAfterTextChanged");
                secondary = declaredMethod;
                declaredMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                // method not available on this platform
            }
            try {
                // Unlike the two lookups above, getMethod only finds public methods, inherited
                // ones included. It needs the single boolean parameter to match, otherwise the
                // slot stays null.
                AccessibleObject method = AutoCompleteTextView.class.getMethod("ensureImeVisible", boolean.class);
                tertiary = method;
                method.setAccessible(true);
            } catch (NoSuchMethodException e) {
                // method not available on this platform
            }
            // Returning here keeps the reflection handles from being replaced by the empty lists
            // meant for mode 6.
            return;
        }
        // The three lists form the task graph. addTask appends to primary, resolveReadyTasks scans
        // tertiary from the end and moves ready sections into secondary, and markDependencyDone
        // walks secondary.
        primary = new ArrayList<>();
        secondary = new ArrayList<>();
        tertiary = new ArrayList<>();
    }

    /**
     * Takes its arguments in the order tertiary, primary, secondary, not in slot order. The PIN
     * handlers read the slots as field, data and fragment, and the playlist handlers read them as
     * preference key, action and fragment.
     */
    public AppHelper(int mode, Object tertiary, Object primary, Object secondary){
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
    /**
     * Mode 18 configures the recent-names database: secondary holds the Context and tertiary the
     * database, which stays null until ensureDatabaseOpen opens it. Any other mode keeps the
     * Context in primary, as loadHomeConfig expects.
     */
    public AppHelper(Context context, int mode) {
        this.mode = mode;
        if (mode != 18){
            secondary = "";
            primary = context;
        }else {
            // The string left in primary is not read by the database methods; they use only
            // secondary and tertiary.
            primary = "PlayerDB";
            tertiary = null;
            this.secondary = context;
        }
    }

    /**
     * Mode 3 wraps styled attributes. The TypedArray belongs to this helper until
     * recycleAttributes is called, and no getter may be used after that.
     */
    public AppHelper(Context context, TypedArray typedArray) {
        mode = 3;
        this.primary = context;
        this.secondary = typedArray;
    }

    /**
     * Mode 1 keeps the LocationManager in secondary for getLastLocation. The Context goes in
     * primary.
     */
    public AppHelper(Context context, LocationManager locationManager) {
        mode = 1;
        tertiary = new TwilightState();
        this.primary = context;
        this.secondary = locationManager;
    }

    /**
     * Mode 5 stores the values returned by the three ContentInfoSource getters. The first argument
     * is the alternate Uri and the last is the main Uri.
     */
    public AppHelper(Uri altUri, ClipDescription clipDescription, Uri uri) {
        mode = 5;
        this.primary = altUri;
        this.secondary = clipDescription;
        this.tertiary = uri;
    }

    /**
     * Mode 7 precomputes date picker labels for the locale: the short month names in secondary and
     * zero-padded day numbers in tertiary.
     */
    public AppHelper(Locale locale) {
        mode = 7;
        this.primary = locale;
        DateFormatSymbols symbols = DateFormatSymbols.getInstance(locale);
        this.secondary = symbols.getShortMonths();
        Calendar calendar = Calendar.getInstance(locale);
        int min = calendar.getMinimum(Calendar.DAY_OF_MONTH); // Usually 1
        int max = calendar.getMaximum(Calendar.DAY_OF_MONTH);
        // The array covers the widest possible month for the calendar. For a Gregorian calendar
        // the minimum is 1 and the maximum is 31, so 31 slots are made and day i goes to index i -
        // 1.
        String[] daysArray = new String[max - min + 1];
        for (int i = min; i <= max; i++) {
            daysArray[i - min] = String.format("%02d", i); // Adds leading zero
        }
        this.tertiary = daysArray;
    }

    /**
     * Mode 4 sets up constraint measuring. The Measure in secondary is reused by every measure
     * call, and tertiary is the container that remeasure lays out.
     */
    public AppHelper(ConstraintWidgetContainer container) {
        mode = 4;
        primary = new ArrayList<>();
        secondary = new Measure();
        this.tertiary = container;
    }

    /**
     * Delegates with a fresh ByteArrayPool, which executeWithRetry then uses to read response
     * bodies.
     */
    public AppHelper(HttpNetwork httpStack) {
        this(httpStack, new ByteArrayPool());
    }

    /**
     * executeWithRetry casts secondary to HurlStack, so the stack passed here must also be a HurlStack.
     */
    public AppHelper(HttpNetwork httpStack, ByteArrayPool pool) {
        // Mode 8 stores the same stack in both primary and secondary. executeWithRetry reads only
        // secondary and the pool in tertiary.
        mode = 8;
        this.secondary = httpStack;
        primary = httpStack;
        this.tertiary = pool;
    }

    /**
     * Resolves attributes with defStyleRes 0, so only the attribute set and the theme style
     * attribute supply values. Returns a mode 3 wrapper that owns the resulting TypedArray.
     */
    public static AppHelper obtainStyledAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        return new AppHelper(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    /**
     * Part of ContentInfoSource. This helper has nothing to return here, so the result is null in
     * every mode.
     */
    @Override
    public Object getUnused() {
        return null;
    }

    /**
     * Creates one RoutePair and registers it on both ends. It becomes an incoming route (header)
     * of sectionB and an outgoing route (footer) of sectionA, so sectionB's readiness in
     * resolveReadyTasks depends on this route being activated from sectionA's side.
     */
    public static void linkDependency(
            @NonNull SectionItem sectionA,
            @NonNull SectionItem sectionB,
            @NonNull AppUtils item
    ) {
        RoutePair pair = new RoutePair(sectionA, sectionB, item);
        sectionB.addHeader(pair);
        sectionA.addFooter(pair);
    }
    /**
     * Because generics are erased, the cast to E is unchecked and the original Throwable is thrown
     * unchanged, checked or not. The RuntimeException return type only lets call sites write
     * "throw sneakyThrow(x)".
     */
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable cause) throws E {
        throw (E) cause;
    }
    /**
     * Used as a guard by the reflection constructor. It throws an Error, not an exception, so
     * ordinary catch (Exception) blocks do not stop it.
     */
    public static void requireBelowApi29() {
        if (Build.VERSION.SDK_INT >= 29) {
            throw new UnsupportedClassVersionError("This function can only be used for API Level < 29.");
        }
    }

    /**
     * Opens the database lazily and reopens it if it was closed. The return value tells callers
     * whether statements can run. The file sits in the app's private files directory, and the
     * table is created only when the file did not exist before opening.
     */
    public boolean ensureDatabaseOpen() {
        if (tertiary == null || !((SQLiteDatabase) tertiary).isOpen()) {
            String prefix = AppConfig.emptyA;
            File file = new File(((Context)secondary).getFilesDir(), "bplayersmart11.sqlite");
            // Existence has to be checked before openOrCreateDatabase, because that call creates
            // the file and would make every later check true.
            boolean exist = file.exists();
            SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(file,  null);
            tertiary = database;
            if(!exist)
            {
                String createTable = "CREATE TABLE IF NOT EXISTS recent (pk_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL,"+
                        "NAME        \tTEXT, "+
                        "TIME        \tTEXT)";
                database.execSQL(createTable);
            }
        }
        // Reports the real open state instead of assuming success, so every caller skips its SQL
        // when opening failed.
        return tertiary != null && ((SQLiteDatabase) tertiary).isOpen();
    }

    /**
     * Bound parameters keep the name and time out of the SQL text. NAME has no uniqueness rule, so
     * inserting the same name twice produces two rows. Any failure is printed and swallowed.
     */
    public void insertRecent(String name,String time){
        try
        {
            if (ensureDatabaseOpen()) {
                String sql = "INSERT INTO recent (NAME,TIME) VALUES(?,?)";
                ((SQLiteDatabase) tertiary).execSQL(sql, new Object[]{name, time});
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Changes TIME on every row whose NAME matches. If nothing matches, no row is added; callers
     * that need a row must use insertRecent.
     */
    public void updateRecentTime(String dbChannel,String time) {
        try
        {
            if (ensureDatabaseOpen()) {
                String sql = "UPDATE recent SET TIME=? WHERE NAME=?";
                ((SQLiteDatabase) tertiary).execSQL(sql, new Object[]{time, dbChannel});
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Removes every row with the given name. Unlike insert and update, it has no try/catch, so a
     * SQLite failure reaches the caller.
     */
    public void deleteRecent(String name){
        if (ensureDatabaseOpen()) {
            ((SQLiteDatabase) tertiary).execSQL("DELETE FROM recent WHERE NAME=?", new Object[]{name});
        }
    }

    /**
     * Returns the names in cursor order. The query has no ORDER BY, so the order is whatever
     * SQLite yields. The result is empty when the database cannot be opened, and duplicates appear
     * once per stored row.
     */
    public Vector getRecentNames(){
        Vector names = new Vector();
        if (ensureDatabaseOpen()) {
            Cursor cursor =  ((SQLiteDatabase) tertiary).rawQuery("SELECT NAME FROM recent" ,  null);
            while (cursor.moveToNext()){
                String name = cursor.getString(cursor.getColumnIndex("NAME"));
                names.add(name);
                Log.d("PlayerDB","checkExist: "+name);
            }
            // The cursor is closed only after a full iteration; an exception inside the loop
            // leaves it to be closed elsewhere.
            cursor.close();
        }
        return names;
    }

    /**
     * Skip callback from the PIN listener; it does nothing in every mode.
     */
    @Override
    public void onSkip() {

    }

    /**
     * Dispatches a PIN submission by mode. Each branch reads the text of the SquarePinField in
     * primary and compares it with AppConfig.defaultPin. An empty field gives a toast, a match
     * unlocks the fragment in tertiary, and a mismatch resets the fragment's flag, schedules a
     * follow-up action after 500 ms and shows an error toast.
     */
    @Override
    public void onPinEntered(String pin) {
        // Counts the items added to the rebuilt row, so at most 28 dated items are placed before
        // the expand marker.
        int count = 0;
        // Modes 19 to 22 are handled inline. Modes 23, 27 and 28 go to private methods, and every
        // other value goes to checkPinForXtream.
        switch (mode){
            case 19:
                try {
                    // Both tests detect the same empty text. Because of the earlier
                    // getText().toString() call, a null text would throw here and be caught below.
                    if ((((SquarePinField) primary).getText().toString().equals(""))
                            || (((SquarePinField) primary).getText().toString().isEmpty())) {
                        Toast.makeText(((CategoryRowsFragment)tertiary).getActivity(),
                                ((CategoryRowsFragment)tertiary).getResources().getString(R.string.field_cannot_empty),
                                Toast.LENGTH_SHORT).show();
                    } else if ((AppConfig.defaultPin.equals(((SquarePinField) primary).getText().toString()))) {
                        ((CategoryRowsFragment)tertiary).isRefreshing = true;
                        // On a correct PIN the fragment is marked as refreshing, the dialog is
                        // dismissed and the fragment's isReady flag is cleared before its selected
                        // row is refilled.
                        Toast.makeText(((CategoryRowsFragment)tertiary).getActivity(),
                                ((CategoryRowsFragment)tertiary).getResources().getString(R.string.password_is_correct),
                                Toast.LENGTH_LONG).show();
                        ((CategoryRowsFragment)tertiary).passLockDialog.dismiss();
                        ((CategoryRowsFragment)tertiary).isReady = false;

                        // The row is rebuilt only when the locked category in secondary has
                        // grouped items. Otherwise the unlock happens without touching the row.
                        if (((Channel3)secondary).items != null && !((Channel3)secondary).items.isEmpty()) {
                            // The selected row index decides which adapter entry is refilled. A
                            // null entry or a null item list skips the rebuild.
                            ItemEvent item = (ItemEvent) ((CategoryRowsFragment)tertiary).adapter.get(((CategoryRowsFragment)tertiary).selectedRowIndex);
                            if (item != null) {
                                ItemList2 list = item.rowItems;
                                if (list != null) {
                                    // Both calendars use Locale.ENGLISH so that formatted digits
                                    // and names do not depend on the device locale. currentCal is
                                    // read once, so every item is compared with the same current
                                    // time.
                                    Calendar currentCal = Calendar.getInstance(Locale.ENGLISH);
                                    Calendar vodCal = Calendar.getInstance(Locale.ENGLISH);;
                                    // The row's list is emptied first, so after the loop its size
                                    // equals count.
                                    list.clear();
                                    for (Object group : ((Channel3)secondary).items.keys()) {
                                        // Groups are walked in key order and items in the set's
                                        // sorted order, so the first 28 dated items in that order
                                        // fill the row.
                                        for (MovieItem2 content : (NavigableSet<MovieItem2>)((Channel3)secondary).items.getGroup((String) group)) {
                                            // Items without an added value are neither shown nor
                                            // counted.
                                            if(content.added != null)
                                            {
                                                String currDateStr = ((CategoryRowsFragment)tertiary).dateFormat.format(currentCal.getTime());
                                                // added is parsed as seconds since the epoch and
                                                // multiplied by 1000 for milliseconds. A non-numeric
                                                // value throws NumberFormatException, which the
                                                // outer catch prints, leaving the row with the items
                                                // added so far.
                                                vodCal.setTimeInMillis(Long.parseLong(content.added)*1000);
                                                // The item date is formatted with a fixed pattern
                                                // while the current date uses the fragment's format.
                                                // Both strings are then passed to the day counter
                                                // together with the fragment's format.
                                                String vodDateStr = DateFormat.format("yyyy-MM-dd HH:mm:ss", vodCal).toString();
                                                long days = AppUtils.daysBetweenWithFormat(vodDateStr,currDateStr,((CategoryRowsFragment)tertiary).dateFormat);
                                                // A difference below 6 marks the item as new. For
                                                // example, an item added 2 days ago gives days = 2
                                                // and is flagged, while one added 10 days ago is
                                                // not.
                                                if(days < 6)
                                                {
                                                    content.flagged = true;
                                                }
                                                // Every listed item gets the same placeholder icon
                                                // address in place of its own.
                                                content.streamIcon = "https://cdn.example/cloudcdn/placeholderblue1.png";
                                                list.add(content);
                                                count++;
                                            }
                                            // The check runs after each item, so once count
                                            // reaches 28 both loops stop. For example, with 40
                                            // dated items, exactly 28 are added.
                                            if (count > 27) break;
                                        }
                                        if (count > 27) break;
                                    }
                                    // Exactly 28 entries means the cap was reached, so a marker
                                    // item asking for expansion is appended, giving 29 entries.
                                    // With 27 or fewer dated items, no marker is added.
                                    if (list.size() == 28) {
                                        list.add(new MovieItem2("it_is_click_on_expand_button"));
                                    }
                                }
                            }
                        }
                    } else {
                        ((CategoryRowsFragment)tertiary).isRefreshing = false;

                        // The Handler is bound to the calling thread's Looper, so this has to run
                        // on a thread that has one, such as the main thread. The action receives
                        // this helper along with its code.
                        new Handler().postDelayed(new DelayedAction(6, this), 500);

                        Toast.makeText(((CategoryRowsFragment)tertiary).getActivity(),
                                ((CategoryRowsFragment)tertiary).getResources().getString(R.string.incorrect_password),
                                Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            // Mode 20 does not rebuild a row. A correct PIN starts a PlaylistLoadTask for the id
            // of the MovieListState held in secondary.
            case 20:
                try {
                    if ((((SquarePinField) primary).getText().toString().equals(""))
                            || (((SquarePinField) primary).getText().toString().isEmpty())) {
                        Toast.makeText(((HomeMainFragment)tertiary).getActivity(),
                                ((HomeMainFragment)tertiary).getActivity().getResources().getString(R.string.field_cannot_empty),
                                Toast.LENGTH_SHORT).show();
                    } else if ((AppConfig.defaultPin.equals(((SquarePinField) primary).getText().toString()))) {
                        ((HomeMainFragment)tertiary).isLoading = true;
                        // The load task starts before the toast and before the dialog is
                        // dismissed.
                        new PlaylistLoadTask((HomeMainFragment)tertiary, ((MovieListState)secondary).id).execute();
                        Toast.makeText(((HomeMainFragment)tertiary).getActivity(),
                                ((HomeMainFragment)tertiary).getActivity().getResources().getString(R.string.password_is_correct)
                                , Toast.LENGTH_LONG).show();
                        ((HomeMainFragment)tertiary).passLockDialog.dismiss();
                        ((HomeMainFragment)tertiary).showTitle = false;
                    } else {
                        ((HomeMainFragment)tertiary).isLoading = false;
                        new Handler().postDelayed(new DelayedAction(7, this), 500);
                        Toast.makeText(((HomeMainFragment)tertiary).getActivity(),
                                ((HomeMainFragment)tertiary).getActivity().getResources().getString(R.string.incorrect_password),
                                Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception l){
                    l.printStackTrace();
                }
                break;
            // Mode 21 mirrors mode 19 for series: the data in secondary is a Channel2, items are
            // SeriesItem2, recent items set isNew, and no icon replacement happens.
            case 21:
                try {
                    if ((((SquarePinField) primary).getText().toString().equals(""))
                            || (((SquarePinField) primary).getText().toString().isEmpty()))
                    {
                        Toast.makeText(((MediaListFragment)tertiary).getActivity(),
                                ((MediaListFragment)tertiary).getResources().getString(R.string.field_cannot_empty),
                                Toast.LENGTH_SHORT).show();
                    } else if ((AppConfig.defaultPin.equals(((SquarePinField) primary).getText().toString())))
                    {
                        ((MediaListFragment)tertiary).pinVerified = true;
                        Toast.makeText(((MediaListFragment)tertiary).getActivity(),
                                ((MediaListFragment)tertiary).getResources().getString(R.string.password_is_correct),
                                Toast.LENGTH_LONG).show();
                        ((MediaListFragment)tertiary).pinDialog.dismiss();
                        ((MediaListFragment)tertiary).firstLoad = false;

                        if (((Channel2)secondary).groups != null && !((Channel2)secondary).groups.isEmpty())
                        {
                            ItemEvent item = (ItemEvent) ((MediaListFragment)tertiary).sectionAdapter.get(((MediaListFragment)tertiary).selectedRowIndex);
                            if (item != null)
                            {
                                ItemList2 list = item.rowItems;
                                if (list != null)
                                {
                                    Calendar currentCal = Calendar.getInstance(Locale.ENGLISH);
                                    Calendar vodCal = Calendar.getInstance(Locale.ENGLISH);;
                                    list.clear();
                                    for (Object group : ((Channel2)secondary).groups.keys()) {
                                        for (SeriesItem2 content : (NavigableSet<SeriesItem2>)((Channel2)secondary).groups.getGroup((String) group))
                                        {
                                            if(content.added != null)
                                            {
                                                String currDateStr = ((MediaListFragment)tertiary).dateFormat.format(currentCal.getTime());
                                                vodCal.setTimeInMillis(Long.parseLong(content.added)*1000);
                                                String vodDateStr = DateFormat.format("yyyy-MM-dd HH:mm:ss", vodCal).toString();
                                                // The day count comes from the fragment's settings
                                                // object rather than a static utility, but the 6-day
                                                // threshold is the same as for movies.
                                                long days = ((MediaListFragment)tertiary).settings.daysBetweenWithFormat(vodDateStr,currDateStr,((MediaListFragment)tertiary).dateFormat);
                                                if(days < 6)
                                                {
                                                    content.isNew = true;
                                                }
                                                list.add(content);
                                                count++;
                                            }
                                            if (count > 27) break;
                                        }
                                        if (count > 27) break;
                                    }
                                    if (list.size() == 28) {
                                        list.add(new SeriesItem2("it_is_click_on_expand_button"));
                                    }
                                }
                            }
                        }

                    } else {
                        ((MediaListFragment)tertiary).pinVerified = false;
                        new Handler().postDelayed(new DelayedAction(10, this), 500);
                        Toast.makeText(((MediaListFragment)tertiary).getActivity(),
                                ((MediaListFragment)tertiary).getResources().getString(R.string.incorrect_password),
                                Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            // Mode 22 unlocks like mode 20 but starts a CategoryLoadTask3 for the Category id in
            // secondary.
            case 22:
                try {
                    if ((((SquarePinField) primary).getText().toString().equals(""))
                            || (((SquarePinField) primary).getText().toString().isEmpty())) {
                        Toast.makeText(((HomeTvSeriesFragment)tertiary).getActivity(),
                                ((HomeTvSeriesFragment)tertiary).getActivity().getResources().getString(R.string.field_cannot_empty),
                                Toast.LENGTH_SHORT).show();
                    } else if ((AppConfig.defaultPin.equals(((SquarePinField) primary).getText().toString())))
                    {
                        ((HomeTvSeriesFragment)tertiary).selecting = true;
                        // The task is started before the dialog is dismissed and before the
                        // fragment's visible flag is cleared.
                        new CategoryLoadTask3((HomeTvSeriesFragment)tertiary, ((Category)secondary).id).execute();
                        Toast.makeText(((HomeTvSeriesFragment)tertiary).getActivity(),
                                ((HomeTvSeriesFragment)tertiary).getActivity().getResources().getString(R.string.password_is_correct),
                                Toast.LENGTH_LONG).show();
                        ((HomeTvSeriesFragment)tertiary).pinDialog.dismiss();
                        ((HomeTvSeriesFragment)tertiary).visible = false;
                    } else
                    {
                        ((HomeTvSeriesFragment)tertiary).selecting = false;
                        new Handler().postDelayed(new DelayedAction(11, this), 500);
                        Toast.makeText(((HomeTvSeriesFragment)tertiary).getActivity(),
                                ((HomeTvSeriesFragment)tertiary).getActivity().getResources().getString(R.string.incorrect_password),
                                Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            // Modes 23, 27 and 28 share the same empty, correct and wrong PIN flow but target
            // other fragment types, so they are handled in separate methods.
            case 23:
                checkPinForPlaylists();
                break;
            case 27:
                checkPinForCatchUp();
                break;
            case 28:
                checkPinForSeries();
                break;
            // Every mode not named above, 0 included, is treated as the Xtream series screen.
            default:
                checkPinForXtream();
        }

    }

    /**
     * Handles a server reply for playlist management. The reply is decoded by the fragment's XOR
     * routine, parsed as JSON, and its "id" is stored under the key in primary in a mode-specific
     * preferences file. The action string in secondary then decides whether a delete, activate or
     * update follows. An unknown action only stores the id, and any failure is printed and
     * dropped.
     */
    public void onPlaylistResponse(String key) {
        switch (mode){
            case 24:
                try {
                    M3uPlaylistFragment m3uPlaylistFragment =  (M3uPlaylistFragment)tertiary;
                    // The reply must be decoded before parsing; raw text reaching JSONObject
                    // throws, and the catch then ends the handler without storing anything.
                    key = m3uPlaylistFragment.xorEncrypt(key);
                    JSONObject jsonObject = new JSONObject(key);
                    SharedPreferences sharedPreferences = m3uPlaylistFragment.getSafeContext()
                            .getSharedPreferences("M3u_playlist_ids_pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the id can be read right after this even if the write has not
                    // finished.
                    editor.putString((String) primary, jsonObject.getString("id"));
                    editor.apply();
                    // The string comparisons call equals on secondary, so a null action throws and
                    // is caught below after the id has already been saved.
                    if (((String)secondary).equals("delete")){
                        m3uPlaylistFragment.updatePlaylist(jsonObject.getString("id"),(String)primary);
                    }else if (((String)secondary).equals("activate")){
                        m3uPlaylistFragment.activatePlaylist(jsonObject.getString("id"));
                    }else if (((String)secondary).equals("update")){
                        m3uPlaylistFragment.uploadPlaylist(true);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            // Mode 25 uses its own preferences file and checks update first. Its update call takes
            // no argument, unlike the one in mode 24.
            case 25:
                try {
                    M3uPlaylistUploadFragment m3UPlaylistFragment = (M3uPlaylistUploadFragment)tertiary;
                    key = m3UPlaylistFragment.xorTransform(key);
                    JSONObject jsonObject = new JSONObject(key);
                    SharedPreferences sharedPreferences = m3UPlaylistFragment.getContextSafe()
                            .getSharedPreferences("m3u_playlist_upload_ids_pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString((String) primary, jsonObject.getString("id"));
                    editor.apply();

                    // Delete passes both the new id and the preference key so that the fragment
                    // can identify the entry on the server.
                    if (((String)secondary).equals("update")){
                        m3UPlaylistFragment.uploadPlaylist();
                    }else if (((String)secondary).equals("delete")){
                        m3UPlaylistFragment.deletePlaylistOnServer(jsonObject.getString("id"), (String) primary);
                    }else if (((String)secondary).equals("activate")){
                        m3UPlaylistFragment.activatePlaylist(jsonObject.getString("id"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            // Every mode other than 24 and 25 is treated as the server portal list. It uses a
            // third preferences file and the portal delete, activate and sync calls.
            default:
                try {
                    M3uServersFragment m3uServersFragment = (M3uServersFragment)tertiary;
                    key = m3uServersFragment.xorEncrypt(key);
                    JSONObject jsonObject = new JSONObject(key);
                    SharedPreferences sharedPreferences = m3uServersFragment.getSafeContext().getSharedPreferences("M3u_xtream_ids_pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString((String) primary, jsonObject.getString("id"));
                    editor.apply();
                    if (((String)secondary).equals("delete")){
                        m3uServersFragment.deletePortal(jsonObject.getString("id"),(String)primary);
                    }else if (((String)secondary).equals("activate")){
                        m3uServersFragment.activatePortal(jsonObject.getString("id"));
                    }else if (((String)secondary).equals("update")){
                        m3uServersFragment.syncPortalsToServer(true);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
        }

    }

    /**
     * PIN flow for mode 23, identical in steps to mode 19 but using M3uMainFragment fields. The
     * fragment's own dateHelper computes the day difference.
     */
    private void checkPinForPlaylists(){
        int count = 0;
        try {
            if ((((SquarePinField) primary).getText().toString().equals(""))
                    || (((SquarePinField) primary).getText().toString().isEmpty())){
                Toast.makeText(((M3uMainFragment)tertiary).getActivity(),
                        ((M3uMainFragment)tertiary).getResources().getString(R.string.field_cannot_empty),
                        Toast.LENGTH_SHORT).show();
            } else if ((AppConfig.defaultPin.equals(((SquarePinField) primary).getText().toString()))){
                ((M3uMainFragment)tertiary).finished = true;
                Toast.makeText(((M3uMainFragment)tertiary).getActivity(),
                        ((M3uMainFragment)tertiary).getResources().getString(R.string.password_is_correct),
                        Toast.LENGTH_LONG).show();
                ((M3uMainFragment)tertiary).pinDialog.dismiss();
                ((M3uMainFragment)tertiary).enabled = false;

                // As in mode 19, the row is refilled only when the locked Channel3 has items, and
                // each item's icon is replaced.
                if (((Channel3)secondary).items != null
                        && !((Channel3)secondary).items.isEmpty()){
                    ItemEvent item = (ItemEvent) ((M3uMainFragment)tertiary).mainAdapter.get(((M3uMainFragment)tertiary).selectedRowIndex);
                    if (item != null)
                    {
                        ItemList2 list = item.rowItems;
                        if (list != null)
                        {
                            Calendar currentCal = Calendar.getInstance(Locale.ENGLISH);
                            Calendar vodCal = Calendar.getInstance(Locale.ENGLISH);;
                            list.clear();
                            for (Object group : ((Channel3)secondary).items.keys()) {
                                for (MovieItem2 content : (NavigableSet<MovieItem2>)((Channel3)secondary).items.getGroup((String) group))
                                {
                                    if(content.added != null)
                                    {
                                        String currDateStr = ((M3uMainFragment)tertiary).dateFormat.format(currentCal.getTime());
                                        vodCal.setTimeInMillis(Long.parseLong(content.added)*1000);
                                        String vodDateStr = DateFormat.format("yyyy-MM-dd HH:mm:ss", vodCal).toString();
                                        long days = ((M3uMainFragment)tertiary).dateHelper.daysBetweenWithFormat(vodDateStr,currDateStr,((M3uMainFragment)tertiary).dateFormat);
                                        if(days < 6)
                                        {
                                            content.flagged = true;
                                        }
                                        content.streamIcon = "https://cdn.example/cloudcdn/placeholderblue1.png";
                                        list.add(content);
                                        count++;
                                    }
                                    if (count > 27) break;
                                }
                                if (count > 27) break;
                            }
                            // 28 entries means the loop was cut at the cap, so the expand marker
                            // is appended as the 29th.
                            if (list.size() == 28) {
                                list.add(new MovieItem2("it_is_click_on_expand_button"));
                            }
                        }
                    }
                }
            } else {
                ((M3uMainFragment)tertiary).finished = false;
                // A wrong PIN schedules DelayedAction code 18 after 500 ms, after the finished
                // flag is cleared.
                new Handler().postDelayed(new DelayedAction(18, this), 500);
                Toast.makeText(((M3uMainFragment)tertiary).getActivity(),
                        ((M3uMainFragment)tertiary).getResources().getString(R.string.incorrect_password),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * PIN flow for mode 28, the series variant on TvSeriesM3uMainFragment. It rebuilds the row
     * from Channel2 groups and marks recent items with isNew.
     */
    private void checkPinForSeries(){
        int count = 0;
        try {
            if ((((SquarePinField) primary).getText().toString().equals(""))
                    || (((SquarePinField) primary).getText().toString().isEmpty()))
            {
                Toast.makeText(((TvSeriesM3uMainFragment)tertiary).getActivity(),
                        ((TvSeriesM3uMainFragment)tertiary).getResources().getString(R.string.field_cannot_empty),
                        Toast.LENGTH_SHORT).show();
            } else if ((AppConfig.defaultPin.equals(((SquarePinField) primary).getText().toString())))
            {
                ((TvSeriesM3uMainFragment)tertiary).loading = true;
                Toast.makeText(((TvSeriesM3uMainFragment)tertiary).getActivity(),
                        ((TvSeriesM3uMainFragment)tertiary).getResources().getString(R.string.password_is_correct),
                        Toast.LENGTH_LONG).show();
                ((TvSeriesM3uMainFragment)tertiary).pinDialog.dismiss();
                ((TvSeriesM3uMainFragment)tertiary).active = false;

                if (((Channel2)secondary).groups != null
                        && !((Channel2)secondary).groups.isEmpty()){
                    ItemEvent item = (ItemEvent) ((TvSeriesM3uMainFragment)tertiary).rowAdapter.get(((TvSeriesM3uMainFragment)tertiary).selectedRowIndex);
                    if (item != null)
                    {
                        ItemList2 list = item.rowItems;
                        if (list != null)
                        {
                            Calendar currentCal = Calendar.getInstance(Locale.ENGLISH);
                            Calendar vodCal = Calendar.getInstance(Locale.ENGLISH);;
                            list.clear();
                            for (Object group : ((Channel2)secondary).groups.keys()) {
                                for (SeriesItem2 content : (NavigableSet<SeriesItem2>)((Channel2)secondary).groups.getGroup((String) group))
                                {

                                    if(content.added != null)
                                    {
                                        String currDateStr = ((TvSeriesM3uMainFragment)tertiary).dateFormat.format(currentCal.getTime());
                                        vodCal.setTimeInMillis(Long.parseLong(content.added)*1000);
                                        String vodDateStr = DateFormat.format("yyyy-MM-dd HH:mm:ss", vodCal).toString();
                                        long days = ((TvSeriesM3uMainFragment)tertiary).dateHelper.daysBetweenWithFormat(vodDateStr,currDateStr,((TvSeriesM3uMainFragment)tertiary).dateFormat);
                                        if(days < 6)
                                        {
                                            content.isNew = true;
                                        }
                                        list.add(content);
                                        count++;
                                    }
                                    if (count > 27) break;
                                }
                                if (count > 27) break;
                            }
                            if (list.size() == 28) {
                                list.add(new SeriesItem2("it_is_click_on_expand_button"));
                            }
                        }
                    }
                }
            } else {
                ((TvSeriesM3uMainFragment)tertiary).loading = false;
                // This wrong-PIN path schedules a UiTaskRunnable with code 16 instead of a
                // DelayedAction.
                new Handler().postDelayed(new UiTaskRunnable(16, this), 500);
                Toast.makeText(((TvSeriesM3uMainFragment)tertiary).getActivity(),
                        ((TvSeriesM3uMainFragment)tertiary).getResources().getString(R.string.incorrect_password),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * PIN flow for mode 27. A correct PIN starts LoadAllTask for the MovieListState id instead of
     * rebuilding a row, and a wrong PIN schedules UiTaskRunnable code 4.
     */
    private void checkPinForCatchUp(){
        try {
            if ((((SquarePinField) primary).getText().toString().equals(""))
                    || (((SquarePinField) primary).getText().toString().isEmpty())) {
                Toast.makeText(((MainFragment)tertiary).getActivity(),
                        ((MainFragment)tertiary).getActivity().getResources().getString(R.string.field_cannot_empty),
                        Toast.LENGTH_SHORT).show();
            } else if ((AppConfig.defaultPin.equals(((SquarePinField) primary).getText().toString()))) {
                ((MainFragment)tertiary).isPendingSelection = true;
                // Work starts before the toast and before the dialog is dismissed, as in mode 20.
                new LoadAllTask((MainFragment)tertiary, ((MovieListState)secondary).id).execute();
                Toast.makeText(((MainFragment)tertiary).getActivity(),
                        ((MainFragment)tertiary).getActivity().getResources().getString(R.string.password_is_correct),
                        Toast.LENGTH_LONG).show();
                ((MainFragment)tertiary).pinDialog.dismiss();
                ((MainFragment)tertiary).isEnabled = false;
            } else {
                ((MainFragment)tertiary).isPendingSelection = false;
                new Handler().postDelayed(new UiTaskRunnable(4, this), 500);
                Toast.makeText(((MainFragment)tertiary).getActivity(),
                        ((MainFragment)tertiary).getActivity().getResources().getString(R.string.incorrect_password),
                        Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * PIN flow for every mode without its own case. A correct PIN starts an EpgLoadTask for the
     * Category id in secondary, and a wrong one schedules UiTaskRunnable code 17.
     */
    private void checkPinForXtream() {
        try {
            if ((((SquarePinField) primary).getText().toString().equals(""))
                    || (((SquarePinField) primary).getText().toString().isEmpty())) {
                Toast.makeText(((TvSeriesMainFragment)tertiary).getActivity(),
                        ((TvSeriesMainFragment)tertiary).getActivity().getResources().getString(R.string.field_cannot_empty),
                        Toast.LENGTH_SHORT).show();
            } else if ((AppConfig.defaultPin.equals(((SquarePinField) primary).getText().toString()))) {
                ((TvSeriesMainFragment)tertiary).isPendingSelection = true;
                // The numbers 0, 1 and 2 are passed unchanged to the task's constructor.
                new EpgLoadTask((TvSeriesMainFragment)tertiary, 0, 1, ((Category)secondary).id, 2).execute();
                Toast.makeText(((TvSeriesMainFragment)tertiary).getActivity(),
                        ((TvSeriesMainFragment)tertiary).getActivity().getResources().getString(R.string.password_is_correct),
                        Toast.LENGTH_LONG).show();
                ((TvSeriesMainFragment)tertiary).pinDialog.dismiss();
                ((TvSeriesMainFragment)tertiary).isRefreshNeeded = false;
            } else {
                ((TvSeriesMainFragment)tertiary).isPendingSelection = false;
                new Handler().postDelayed(new UiTaskRunnable(17, this), 500);
                Toast.makeText(((TvSeriesMainFragment)tertiary).getActivity(),
                        ((TvSeriesMainFragment)tertiary).getActivity().getResources().getString(R.string.incorrect_password),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * All three branches make the same call; onPlaylistResponse does the mode switching itself.
     */
    @Override
    public void onResponse(String response) {
        switch (mode){
            case 24:
                onPlaylistResponse(response);
                break;
            case 25:
                onPlaylistResponse(response);
                break;
            default:
                onPlaylistResponse(response);
        }
    }

    /**
     * Runs a request until it either returns a response or throws. Each pass sends with
     * conditional headers from the cache entry, turns a 304 into a not-modified response, and
     * reads the body through the pool. Any status outside 2xx becomes an IOException so that one
     * catch block classifies it. Timeouts, auth failures and bodiless failures are retried while
     * the request's policy allows; other failures are thrown at once.
     */
    public NetworkResponse executeWithRetry(Request3 request3) {
        try {
            // Taken once before the loop, so reported durations include every retry.
            long requestStartTime = SystemClock.elapsedRealtime();
            while (true) {
                RawHttpResponse networkResponse = null;
                byte[] responseContents = null;
                List responseHeaders = Collections.emptyList();
                try {
                    // Gather headers.
                    Map<String, String> headers;
                    // Without a cache entry no conditional headers are sent. An ETag becomes
                    // If-None-Match and a positive last-modified time becomes If-Modified-Since.
                    CacheEntry entry = request3.cacheEntry;
                    if (entry == null) {
                        headers = Collections.emptyMap();
                    } else {
                        headers = new HashMap<>();
                        if (entry.etag != null) {
                            headers.put("If-None-Match", entry.etag);
                        }
                        if (entry.lastModified > 0) {
                            // Formats an HTTP date in GMT with US-English day and month names, for
                            // example "Mon, 01 Jan 2001 00:00:00 GMT". A new formatter is built
                            // each time because SimpleDateFormat is not thread-safe.
                            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                            format.setTimeZone(TimeZone.getTimeZone("GMT"));
                            headers.put("If-Modified-Since", format.format(new Date(entry.lastModified)));
                        }
                    }
                    // The stored stack is cast to HurlStack here, so a helper built with another
                    // HttpNetwork type fails on this line.
                    networkResponse = ((HurlStack) secondary).executeRequest(request3, headers);
                    int statusCode = networkResponse.statusCode;
                    responseHeaders = networkResponse.getHeaders();
                    // A 304 returns at once with the cached data, before any body is read.
                    if (statusCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                        return NetworkUtility.getNotModifiedNetworkResponse(request3, SystemClock.elapsedRealtime() - requestStartTime, responseHeaders);
                    }
                    // A null stream is treated as an empty body, so a successful empty reply still
                    // yields a byte array.
                    InputStream inputStream = networkResponse.getContent();
                    if (inputStream != null) {
                        responseContents = NetworkUtility.inputStreamToBytes(inputStream, networkResponse.contentLength, (ByteArrayPool) tertiary);
                    } else {
                        responseContents = new byte[0];
                    }
                    NetworkUtility.logSlowRequests(SystemClock.elapsedRealtime() - requestStartTime, request3, responseContents, statusCode);
                    // Throwing IOException here has the response and body already set, so the
                    // catch treats it as a bad-status reply rather than a connection failure. For
                    // example, 503 with a body becomes a NetworkError.
                    if (statusCode < 200 || statusCode > 299) {
                        throw new IOException();
                    }
                    return new NetworkResponse(statusCode, responseContents, false, SystemClock.elapsedRealtime() - requestStartTime, responseHeaders);
                } catch (IOException exception) {
                    RetryInfo retryInfo;
                    // SocketTimeoutException is a kind of IOException, so it must be tested first.
                    // A timeout is retried without looking at any response.
                    if (exception instanceof SocketTimeoutException) {
                        retryInfo = new RetryInfo("socket", new NetworkError());
                    } else if (exception instanceof MalformedURLException) {
                        // A malformed URL cannot succeed on retry, so it is wrapped and thrown at
                        // once.
                        throw new RuntimeException("Bad URL " + request3.url, exception);
                    } else {
                        // No response object means the connection never produced a status, which
                        // is reported as NoConnectionError without retrying.
                        if (networkResponse == null) {
                            throw new NoConnectionError(exception);
                        }
                        int statusCode = networkResponse.statusCode;
                        VolleyLogger.error("Unexpected response code %d for %s", statusCode, request3.url);
                        // With a body, 401 and 403 are retried as auth failures, 400 to 499
                        // otherwise throw ClientError, and everything else throws NetworkError.
                        // Without a body, the failure is retried as a network error.
                        if (responseContents != null) {
                            NetworkResponse networkError = new NetworkResponse(statusCode, responseContents, false, SystemClock.elapsedRealtime() - requestStartTime, networkResponse.getHeaders());
                            if (statusCode == 401 || statusCode == 403) {
                                retryInfo = new RetryInfo("auth", new AuthFailureError(networkError));
                            } else if (statusCode >= 400 && statusCode <= 499) {
                                throw new ClientError(networkError);
                            } else {
                                throw new NetworkError(networkError);
                            }
                        } else {
                            retryInfo = new RetryInfo("network", new NetworkError());
                        }
                    }
                    // Attempt to retry.
                    RetryPolicy retryPolicy = request3.retryPolicy;
                    // Backoff keeps the old timeout for the log markers and adds timeout times
                    // multiplier to it. For example, 5000 ms with multiplier 1.0 becomes 10000 ms.
                    int oldTimeoutMs = retryPolicy.timeoutMs;
                    try {
                        RequestError error = (RequestError) retryInfo.errorToRetry;
                        // The count rises before the check, so the request is tried at most
                        // maxRetries + 1 times. With maxRetries 1, the second failure gives count
                        // 2, which exceeds 1, so it gives up.
                        retryPolicy.retryCount++;
                        retryPolicy.timeoutMs = ((int) (oldTimeoutMs * retryPolicy.backoffMultiplier)) + oldTimeoutMs;
                        if (!(retryPolicy.retryCount <= retryPolicy.maxRetries)) {
                            throw error;
                        }
                    } catch (RequestError e) {
                        // Marks the give-up with the timeout that just failed, then rethrows the
                        // classified error. The policy changes remain on the request.
                        request3.addMarker(String.format("%s-timeout-giveup [timeout=%s]", (String) retryInfo.logPrefix, oldTimeoutMs));
                        throw e;
                    }
                    // Retrying loops back to a fresh attempt with new headers and the already
                    // enlarged timeout.
                    request3.addMarker(String.format("%s-retry [timeout=%s]", (String) retryInfo.logPrefix, oldTimeoutMs));
                }
            }
        } catch (Throwable thrown) {
            // Rethrows checked exceptions unchanged without declaring them, so callers receive
            // NoConnectionError, ClientError or NetworkError as thrown above.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends the signed configuration request. primary must hold a Context. secondary is
     * overwritten with the first device id and tertiary with the XOR key, both of which
     * computeToken reads, so these assignments have to come before the token is built. Each
     * failure is printed and the rest continues or stops where it happened.
     */
    public void loadHomeConfig(){
        try {
            // If the device id lookup throws, secondary keeps its previous value, which is the
            // empty string from the Context constructor.
            secondary = ApiClient.getDeviceIds((Context) primary)[0];
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            try {
                tertiary = HomeActivity.xorKey;
            } catch (Exception e){
                e.printStackTrace();
            }
            // The epoch milliseconds do not depend on the locale or the time zone, so the same
            // number goes into the token and into the request.
            long globalUtcTimestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String freshToken = computeToken(globalUtcTimestamp);
            RequestQueue requestQueue = Assertions.newRequestQueue((Context) primary);
            // The base URL is assembled at runtime from two decrypted parts that are joined in
            // order.
            String baseUrlStart = HomeActivity.decryptAes(CatchUpExoPlayerActivity.encodedToken, "YOUR_AES_KEY_001".getBytes());
            int selectedPosition = TvSeriesDetailActivity.DEFAULT_INDEX;
            String freshBaseUrl = baseUrlStart.concat(HomeActivity.decryptAes("a1ZRHdp1UbqRQFke_lYf1gOOcdfEyDFVRZrQTDfhqT8=",
                    "YOUR_AES_KEY_002".getBytes()));
            Base64Alphabets base64Alphabets = new Base64Alphabets();
            Base64Alphabets base64Alphabets2 = new Base64Alphabets();
            // The helper itself, the URL, the timestamp and the token go into the request, so the
            // server can check the token against the timestamp.
            Request3 request3 = new MacHeaderRequest(this, 3, freshBaseUrl, base64Alphabets, base64Alphabets2, globalUtcTimestamp, freshToken, 2);
            // The retry policy is set before queueing, and caching is turned off so each call
            // reaches the network.
            request3.retryPolicy = new RetryPolicy(5000, 1);
            request3.shouldCache = false;
            requestQueue.add(request3);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Builds the request token by joining the key in tertiary, the timestamp and the device id in
     * secondary, encrypting the result and encoding it as URL-safe Base64 without line breaks. It
     * returns the empty string if any step throws.
     */
    public String computeToken(long globalUtcTimestamp) {
        String token = "";
        try {
            // String concatenation turns a null slot into "null" rather than failing. For example,
            // key "k", timestamp 1234 and id "d" give "k1234d".
            String contentToSign = (String) tertiary + globalUtcTimestamp + (String) secondary;
            String signed = Crypto.encrypt(contentToSign, Crypto.getKey());
            // getBytes() uses the platform default charset, and the URL_SAFE flag swaps '+' and
            // '/' for '-' and '_' so the token can sit in a URL.
            token = Base64.encodeToString(signed.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        }catch (Exception e){
            e.printStackTrace();
        }
        return token;
    }

    /**
     * The three ContentInfoSource getters return the mode 5 slots; in other modes the casts fail
     * or return unrelated objects.
     */
    @Override
    public Uri getUri() {
        return (Uri) tertiary;
    }

    @Override
    public ClipDescription getClipDescription() {
        return (ClipDescription) secondary;
    }
    @Override
    public Uri getAltUri() {
        return (Uri) primary;
    }


    /**
     * Repeats passes until one finds nothing new, since activating a route can make a section that
     * was already checked ready. Example: A links to B and tertiary holds [A, B]. The first pass
     * skips B because its route is inactive, readies A and activates the route; the second pass
     * readies B.
     */
    public void resolveReadyTasks() {
        boolean foundStartTask;
        do {
            foundStartTask = false;

            // Walking from the end keeps remove(i) from shifting entries that have not been
            // checked yet.
            for (int i = ((ArrayList)tertiary).size() - 1; i >= 0; --i) {
                SectionItem section = (SectionItem) ((ArrayList)tertiary).get(i);
                boolean isReady = false;

                // Sections already in state 1 are never ready again and stay in the list
                // untouched.
                if (section.state != 1) {
                    boolean isAllParentDone;
                    ArrayList<RoutePair> footers = section.headers;
                    // A section with no incoming routes is ready at once; requiresAll decides
                    // between needing every route active and needing just one.
                    if (footers == null) {
                        isAllParentDone = true;
                    } else if (section.requiresAll) {
                        // every incoming route has to be active
                        isAllParentDone = true;
                        for (RoutePair route : footers) {
                            if (route.count != 1) {
                                isAllParentDone = false;
                                break;
                            }
                        }
                    } else {
                        // one active incoming route is enough
                        isAllParentDone = false;
                        for (RoutePair route : footers) {
                            if (route.count == 1) {
                                isAllParentDone = true;
                                break;
                            }
                        }
                    }
                    // A ready section is marked done and notified before its own outgoing routes
                    // are activated, so onUpdate sees them still inactive.
                    if (isAllParentDone) {
                        section.state = 1;
                        section.onUpdate();
                        ArrayList<RoutePair> arrayList = section.footers;
                        if (arrayList != null) {
                            for (RoutePair route : arrayList) {
                                // Only routes with neither label nor extras activate on
                                // completion; labelled routes wait for markDependencyDone with the
                                // matching trigger.
                                if (route.label == null && route.extras == null) {
                                    section.activeCount += 1;
                                    route.count = 1;
                                    // Without allowMultiple, only the first unlabelled route is
                                    // taken, so at most one branch goes on from this section.
                                    if (!section.allowMultiple) break;
                                }
                            }
                        }
                        isReady = true;
                    }
                }

                // Moving the section into the finished list lets markDependencyDone reach its
                // labelled routes later.
                if (isReady) {
                    ((ArrayList<SectionItem>) tertiary).remove(i);
                    ((ArrayList<SectionItem>) secondary).add(section);
                    foundStartTask = true;
                }
            }
        } while (foundStartTask);
    }

    /**
     * The attribute getters below read the TypedArray in secondary and are valid only for mode 3
     * before recycling.
     */
    public boolean getBooleanAttr(
            @StyleableRes int index,
            boolean defValue
    ) {
        return ((TypedArray)secondary).getBoolean(index, defValue);
    }
    /**
     * Returns the TypedArray to the system pool; any getter called afterwards fails.
     */
    public void recycleAttributes() {
        ((TypedArray)secondary).recycle();
    }
    /**
     * A resource reference is resolved through the Context first so that it is themed, and the raw
     * array value is used only when there is no reference or the lookup gives null.
     */
    @Nullable
    public ColorStateList getColorStateListAttr(
            @StyleableRes int index
    ) {
        // Checking hasValue first avoids taking resource id 0 as a real reference.
        if (((TypedArray)secondary).hasValue(index)) {
            int resourceId = ((TypedArray)secondary).getResourceId(index, 0);
            if (resourceId != 0) {
                Context context = (Context)primary;
                Object lock = DrawableLoader.lock;
                ColorStateList value = context.getColorStateList(resourceId);
                if (value != null) {
                    return value;
                }
            }
        }

        return ((TypedArray)secondary).getColorStateList(index);
    }
    public int getDimensionOffset(
            @StyleableRes int index, int defValue)
    {
        return ((TypedArray)secondary).getDimensionPixelOffset(index, defValue);
    }
    public int getDimensionSize(
            @StyleableRes int index,
            int defValue
    ) {
        return ((TypedArray)secondary).getDimensionPixelSize(index, defValue);
    }
    /**
     * A referenced drawable is loaded through DrawableLoader; otherwise the array's own value,
     * which may be null, is returned.
     */
    @Nullable
    public Drawable getDrawableAttr(
            @StyleableRes int index
    ) {
        if (((TypedArray)secondary).hasValue(index)) {
            int resourceId = ((TypedArray)secondary).getResourceId(index, 0);
            if (resourceId != 0) {
                return DrawableLoader.getDrawable((Context)primary, resourceId);
            }
        }

        return ((TypedArray)secondary).getDrawable(index);
    }
    /**
     * Unlike getDrawableAttr, this returns null when there is no resource reference instead of
     * falling back to the array, and it loads while holding the loader's lock.
     */
    @Nullable
    public Drawable getCachedDrawable(
            @StyleableRes int index
    ) {
        if (((TypedArray)secondary).hasValue(index)) {
            int resourceId = ((TypedArray)secondary).getResourceId(index, 0);
            if (resourceId != 0) {
                Context context = (Context)primary;
                // Held on the shared drawable lock for the whole lookup.
                synchronized (DrawableLoader.lock) {
                    return DrawableLoader.getDrawable(context, resourceId);
                }
            }
        }

        return null;
    }
    /**
     * Loads a font only for a resource reference and returns null for id 0 or a restricted
     * Context. The TypedValue scratch object is created once and reused in tertiary.
     */
    @Nullable
    public Typeface getFontAttr(
            @StyleableRes int index,
            int style,
            AbstractCollectionBase fontCallback
    ) {
        int resourceId = ((TypedArray)secondary).getResourceId(index, 0);
        if (resourceId == 0) {
            return null;
        }

        // tertiary starts null in mode 3, so the first font request creates the scratch value and
        // later calls reuse it.
        if ((TypedValue)tertiary == null) {
            tertiary = new TypedValue();
        }
        Context context = (Context)primary;
        TypedValue typedValue = (TypedValue)tertiary;
        Object object = ResourcesCompat.a;
        // A restricted Context cannot load resources, so null is returned without attempting the
        // load.
        return context.isRestricted() ? null : ResourcesCompat.loadFont(context, resourceId, typedValue, style, fontCallback, true);
    }
    public int getIntAttr(
            @StyleableRes int index,
            int defValue
    ) {
        return ((TypedArray)secondary).getInt(index, defValue);
    }

    public int getResourceIdAttr(
            @StyleableRes int index,
            int defValue
    ) {
        return ((TypedArray)secondary).getResourceId(index, defValue);
    }
    @Nullable
    public String getStringAttr(
            @StyleableRes int index
    ) {
        return ((TypedArray)secondary).getString(index);
    }
    @Nullable
    public CharSequence getTextAttr(
            @StyleableRes int index
    ) {
        return ((TypedArray)secondary).getText(index);
    }
    public boolean hasAttr(
            @StyleableRes int index
    ) {
        return ((TypedArray)secondary).hasValue(index);
    }
    /**
     * Returns the last fix for an enabled provider, or null when the provider is off, has no fix,
     * or the call throws. A missing permission or an unknown provider ends up in the catch.
     */
    public Location getLastLocation(String provider) {
        try {
            return ((LocationManager) secondary).isProviderEnabled(provider)
                    ? ((LocationManager) secondary).getLastKnownLocation(provider)
                    : null;
        } catch (Exception e) {
            Log.d("TwilightManager", "Failed to get last known location", e);
        }

        return null;
    }
    /**
     * Applies the measure specs as the container's size with its minimums temporarily zeroed, then
     * restores the minimums with negatives clamped to 0. For example, -5 becomes 0. It then lays
     * out the container in tertiary, which may differ from the argument.
     */
    public void remeasure(ConstraintWidgetContainer container, final int widthMeasureSpec, final int heightMeasureSpec){
        int m1 = container.minWidth;
        int m2 = container.minHeight;
        container.minWidth = 0;
        container.minHeight = 0;
        container.setWidth(widthMeasureSpec);
        container.setHeight(heightMeasureSpec);
        container.minWidth = (m1 < 0) ? 0 : m1;
        container.minHeight = (m2 < 0) ? 0 : m2;
        ((ConstraintWidgetContainer)tertiary).layout();
    }

    /**
     * Fills the shared Measure from the widget, lets the measurer work on it, then copies the
     * results back. The Measure in secondary is reused, so this is not reentrant.
     */
    public boolean measure(Measurer measurer, ConstraintWidget widget, boolean useCurrentDimensions) {
        Measure measure = (Measure) secondary;
        int[] behaviors = widget.dimensionBehaviors;
        measure.horizontalBehavior = behaviors[0];
        measure.verticalBehavior = behaviors[1];
        measure.horizontalDimension = widget.getWidth();
        measure.verticalDimension = widget.getHeight();
        measure.measuredNeedsSolverPass = false;
        measure.useCurrentDimensions = useCurrentDimensions;
        // Behaviour 3 together with a positive dimension ratio marks an axis as ratio-driven.
        // Index 0 is horizontal and 1 is vertical in both arrays.
        boolean horizontalMatch = measure.horizontalBehavior == 3;
        boolean verticalMatch = measure.verticalBehavior == 3;
        boolean horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0F;
        boolean verticalRatio = verticalMatch && widget.dimensionRatio > 0.0F;
        int[] matchDefaults = widget.matchConstraintDefaults;
        // Behaviour 3 with a positive ratio and a match-constraint default of 4 is switched to 1
        // before measuring.
        if (horizontalRatio && matchDefaults[0] == 4) {
            measure.horizontalBehavior = 1;
        }
        if (verticalRatio && matchDefaults[1] == 4) {
            measure.verticalBehavior = 1;
        }
        // The measurer writes its results into the same Measure object, which are copied back to
        // the widget right after.
        measurer.measure(widget, measure);
        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);
        widget.hasBaseline = measure.measuredHasBaseline;
        widget.baselineDistance = measure.measuredBaseline;
        // This overwrites the flag copied two lines above, so the widget ends with hasBaseline set
        // exactly when the measured baseline is positive.
        widget.hasBaseline = measure.measuredBaseline > 0;
        // Resetting the flag keeps the next measure call from inheriting this call's setting
        // before it sets its own.
        measure.useCurrentDimensions = false;
        return measure.measuredNeedsSolverPass;
    }

    /**
     * contains uses equals, so the same section added twice appears once. Each check scans the
     * list, costing time linear in its size.
     */
    public void addTask(SectionItem sectionItem) {
        if (!((ArrayList<SectionItem>) primary).contains(sectionItem)) {
            ((ArrayList)primary).add(sectionItem);
        }
    }
    /**
     * Signals that trigger finished. Each completed section whose outgoing routes still may fire
     * has the routes labelled with that trigger activated, compared by reference, and then
     * resolveReadyTasks passes readiness on to the sections those routes lead to.
     */
    public void markDependencyDone(AppUtils trigger) {
        for (int itemIndex = 0; itemIndex < ((ArrayList<SectionItem>)secondary).size(); ++itemIndex) {
            SectionItem section = ((ArrayList<SectionItem>)secondary).get(itemIndex);

            ArrayList<RoutePair> sectionFooters = section.footers;
            // A section without allowMultiple that already activated a route is skipped, so it
            // never fires a second branch.
            if (sectionFooters != null && (
                    (section.allowMultiple || section.activeCount <= 0)
            )) {
                Iterator<RoutePair> footerIterator = sectionFooters.iterator();


                while (footerIterator.hasNext()) {
                    RoutePair rP = footerIterator.next();
                    // Already active routes are skipped, so calling this twice with the same
                    // trigger does not count a route twice.
                    if (rP.count != 1 && rP.label == trigger) {
                        rP.count = 1;
                        section.activeCount += 1;
                        // Single-branch sections stop after the first matching route; multi-branch
                        // sections activate every match.
                        if (!section.allowMultiple) {
                            break;
                        }
                    }
                }
            }
        }

        // Readiness is recomputed only after all sections were updated, so one pass sees every
        // route this trigger activated.
        resolveReadyTasks();
    }
}
