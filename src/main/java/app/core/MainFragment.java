/*
 * Builds and maintains a row-based movie browser whose rows are held in rowList and shown through
 * the inherited rows support. onCreate creates the two movie stores, the row list and the
 * listeners, then starts an ActionTask; the static helpers fill the collection and history rows
 * and the category menu, and row 0 and other rows fetch more cards through LoadAllTask and
 * CategoryLoadTask2. Rows 1 and 2 are read as the collection and history rows, each showing at
 * most expandLevel * 2 cards plus an expand marker item. Every favourite change reloads
 * ChannelRegistry.recordList from the favourites store. Clicks set ChannelRegistry's current movie
 * and category, and isResumed gates the queued category loads.
 */
package app.core;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Toast;

import com.jalvorio.modernz.R;
import com.poovam.pinedittextfield.SquarePinField;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Vector;

// Main movies fragment. Hosts the category rows, including the "my collection"
// (favourites) and history rows.
public class MainFragment extends BaseFragment2 {

    /**
     * Set only by the three-argument constructor; an instance made through the no-arg constructor,
     * as Android does when it recreates a fragment, keeps this, adManager and sessionStore null.
     */
    public EventSink navigator;
    public static final int DEFAULT_INDEX = 0;
    private static final String TAG = "MainFragment";

    public ItemList2 rowList;
    /**
     * One int per row, indexed like rowList: startLoadingRow acts only when the current row's
     * entry is 1, and both load starters set it to 0 before their task runs.
     */
    public ArrayList rowLoadingStates;
    public MovieCardPresenter imageLoader;
    public FavMoviesDbHelper favouritesStore;
    public FavMoviesDbHelper historyStore;
    public Navigator sessionStore;
    public AdsManager adManager;
    public ListConfig listConfig;
    public ItemList2 tempAdapter;
    public Dialog pinDialog;
    public Vector rowItems;
    public Vector<MovieListState> pendingItems;
    /**
     * Category menu built by reloadCategoryNames: saved category names with three fixed entries
     * (newly added, my collection, history) put in front.
     */
    public final Vector menuEntries = new Vector<>();
    /**
     * Full list of category names that reloadCategoryNames compares against the saved order; names
     * missing from it are deleted from the category database.
     */
    public final Vector favouriteNames = new Vector<>();
    /**
     * Names matched by isAdultCategory that reloadCategoryNames saves after all other new names,
     * so they end up at the end of the saved order.
     */
    public final Vector adultNames = new Vector<>();

    public boolean canLoad = true;
    public boolean loadFailed = false;

    /**
     * Sets the card cap of the collection and history rows to expandLevel * 2; at 0 the fill loops
     * stop at once, so those rows show only the expand marker when they hold anything.
     */
    public int expandLevel = 0;

    /**
     * Cleared whenever a loading marker is appended to a row; canLoadMore requires it to be false.
     */
    public boolean isClickEnabled = true;
    public boolean firstRun = true;
    public boolean rowsReady = false;

    public int loadCount;
    public int errorCount;
    public boolean isDirty = false;
    public boolean isLocked = false;
    public boolean isInitialised = false;
    /** The PIN is still asked before a locked category opens; a correct PIN clears it. */
    public boolean isEnabled = true;
    /** A correct PIN was given for the locked category now selected. */
    public boolean isPendingSelection = false;

    /**
     * FIFO queue of category names; processPendingLoads removes and loads only the head entry per
     * call.
     */
    public final LinkedList pendingLoads = new LinkedList<>();
    public int scrollPosition = 0;
    /**
     * Every favourite for the current playlist key, in store order; the collection row shows only
     * its first expandLevel * 2 entries.
     */
    public final Vector favouriteItems = new Vector<>();
    /**
     * History for the playlist key in reverse store order, newest first, from which the history
     * row shows a prefix.
     */
    public final Vector historyItems = new Vector<>();
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    /**
     * Compared against the my_collection string in handleAction to choose between toggling and
     * removing, and passed to CategoryLoadTask2 as the category to load.
     */
    public String currentCategory = "";

    public AppUtils contentFilter;

    /**
     * Target of the favourite toggle in handleAction case 1; a null value makes that case do
     * nothing.
     */
    public VodItem selectedItem;

    /**
     * True between onCreate/onResume and onPause/onDestroy; processPendingLoads does nothing while
     * it is false, so queued names wait.
     */
    public boolean isResumed;

    /**
     * Leaves navigator, adManager and sessionStore null.
     */
    public MainFragment() {}

    @Override
    public final void onResume() {
        super.onResume();
        // Re-enables processPendingLoads after onPause cleared the flag.
        isResumed = true;
    }

    /**
     * The Navigator argument goes into sessionStore while the EventSink goes into the field named
     * navigator.
     */
    public MainFragment(EventSink sink, AdsManager adManager, Navigator navigator) {
        this.navigator = sink;
        this.adManager = adManager;
        this.sessionStore = navigator;
    }

    /**
     * Returns true at once while isLocked is set. Otherwise all four must hold: the current row
     * has exactly expandLevel + 1 items, the selected card is at expandLevel - 1, the row's
     * loading state is 0, and clicks are disabled. Example: expandLevel 4 needs 5 items with the
     * card at index 3 selected.
     */
    public final boolean canLoadMore() {
        if (isLocked) {
            return true;
        }
        // currentRow is inherited from the base class; the casts assume each rowList entry is an
        // ItemEvent and each rowLoadingStates entry an Integer.
        return ((ItemEvent) rowList.getItem(currentRow)).row.getCount() == expandLevel + 1
                && getSelectedIndex() == expandLevel - 1 && ((int) rowLoadingStates.get(currentRow)) == 0
                && !isClickEnabled;
    }

    /**
     * Only redraws and never reloads: row 2 over the first historyItems.size() positions, and the
     * current row at the selected card only. Any exception, such as a missing row, is logged and
     * ignored.
     */
    public final void notifyHistoryRowPlease() {
        try {
            ItemEvent listRow2 = (ItemEvent) rowList.getItem(2);
            ItemEvent listRow3 = (ItemEvent) rowList.getItem(currentRow);
            Log.d(TAG, "notifyHistoryRowPlease: called");
            if (listRow2 != null) {
                ItemList2 arrayObjectAdapter = listRow2.row;
                arrayObjectAdapter.notifyRangeChanged(0, historyItems.size());
            }
            if (listRow3 != null) {
                ItemList2 arrayObjectAdapter2 = listRow3.row;
                arrayObjectAdapter2.notifyRangeChanged(getSelectedIndex(), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds row 1 from the favourites store and reloads ChannelRegistry.recordList with the
     * stored ids. With notify set and the user on row 1, a redraw is posted 500 ms later. Example:
     * expandLevel 3 and 8 favourites give 6 cards plus the expand marker, 7 items in all.
     */
    public final void updateMyCollectionRowPlease(boolean notify) {
        try {
            ItemList2 arrayObjectAdapter;
            ItemEvent listRow1 = (ItemEvent) rowList.getItem(1);
            Log.d(TAG, "updateMyCollectionRowPlease: called");
            if (listRow1 == null) {
                return;
            }

            arrayObjectAdapter = listRow1.row;
            // Cleared before the store is read, so with a null favouritesStore the row is left
            // empty instead of stale.
            arrayObjectAdapter.clear();
            favouriteItems.clear();
            if (favouritesStore != null) {
                Log.d(TAG, "updateHistoryRowPlease: called");
                favouriteItems.addAll(favouritesStore.getMovies(AppConfig.playlistKey));

                // recordList is cleared before refilling, as in the other refresh paths.
                ChannelRegistry.recordList.clear();
                ChannelRegistry.recordList.addAll(favouritesStore.getVodIds(AppConfig.playlistKey));
                // The i != expandLevel * 2 test caps the cards; once the cap is reached the rest
                // stay in favouriteItems only.
                for (int i = 0; i < favouriteItems.size()
                        && i != expandLevel * 2; i++) {
                    VodItem favouriteMovie2 = (VodItem) favouriteItems.get(i);
                    arrayObjectAdapter.add(favouriteMovie2);
                }
                // The marker item goes after the last card only when favourites remain hidden
                // beyond the cap.
                if (favouriteItems.size() > expandLevel * 2) {
                    arrayObjectAdapter.add(new VodItem("it_is_click_on_expand_button"));
                }
            }
            if (currentRow == 1 && notify) {
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one; mode 2 of RowRefreshRunnable is used for this delayed redraw.
                new Handler().postDelayed(new RowRefreshRunnable(this, arrayObjectAdapter, 2), 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the load counters and queues before the stores and row list are built. rowList is
     * created and handed to setRowsAdapter before ActionTask starts, so that task and the later
     * listeners always find an adapter. Store flag 0 is used as the favourites store and 1 as the
     * history store. Click events go to PageItemBinder mode 0 and selection events to mode 1.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DisplayMetrics displaymatrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymatrics);
        favouriteItems.clear();
        pendingLoads.clear();
        isResumed = true;
        scrollPosition = 0;
        isInitialised = false;
        loadCount = 0;
        errorCount = 0;
        isDirty = false;
        favouritesStore = new FavMoviesDbHelper(getActivity(), 0);
        historyStore = new FavMoviesDbHelper(getActivity(), 1);
        contentFilter = new AppUtils();
        imageLoader = new MovieCardPresenter(getActivity(), displaymatrics.density, false);
        setFocusDepth(3);
        headersTransitionOnBack = false;
        setBackgroundColor(getResources().getColor(R.color.transparent));
        setupUi();
        try {
            transitionListener = new SafeAtomicHelper(6);
        } catch (Exception e) {
            e.printStackTrace();
        }
        listConfig = new ListConfig(0);
        listConfig.shadowEnabled = false;
        listConfig.selectEffectEnabled = false;
        listConfig.headerPresenter = new HeaderPresenter(0);
        rowList = new ItemList2(listConfig);
        setRowsAdapter(rowList);
        setupEventListeners();
        new ActionTask(2, this).execute(new String[0]);
        setOnItemViewClickedListener(new PageItemBinder(this, 0));
        onItemViewSelectedListener = new PageItemBinder(this, 1);
    }

    /**
     * Adds nothing to the base view; the row UI comes from onCreate.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    /**
     * Case-insensitive substring test in the default locale; any name containing "adult" already
     * matches, so "Adults" and "18+ Movies" both give true. A null name throws inside the try and
     * yields false.
     */
    public final boolean isAdultCategory(String str) {
        try {
            return str.toLowerCase().contains("adults")
                    || str.toLowerCase().contains("adult")
                    || str.toLowerCase().contains("xxx")
                    || str.toLowerCase().contains("18+")
                    || str.toLowerCase().contains("porn");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Starts the next page load for the current row only when the selected card is at index 7 and
     * the row's state is 1. The state is set to 0 before the task runs, so a repeated call at the
     * same position does nothing until something sets it back to 1. The loading marker is added
     * only if the row exists, but the task starts regardless.
     */
    public static void startLoadingRow(MainFragment fragment, int loadCount) {
        try {
            if (fragment.rowLoadingStates != null && !fragment.rowLoadingStates.isEmpty()
                    && fragment.getSelectedIndex() == 7
                    && (int) fragment.rowLoadingStates.get(fragment.currentRow) == 1) {
                ItemEvent listRow = (ItemEvent) fragment.rowList.getItem(fragment.currentRow);
                if (listRow != null) {
                    ItemList2 arrayObjectAdapter = listRow.row;
                    fragment.isClickEnabled = false;
                    arrayObjectAdapter.add(new VodItem("it_is_click_on_loading_button"));
                }
                fragment.rowLoadingStates.set(fragment.currentRow, 0);
                new CategoryLoadTask2(loadCount, fragment, fragment.currentCategory).execute(new String[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges the saved category order for AppConfig.playlistKey with favouriteNames. When nothing
     * is saved, favouriteNames is saved as it is. Otherwise saved names missing from
     * favouriteNames and not hidden are deleted, new names are slotted in at their favouriteNames
     * index with adult names saved last, and hidden names are removed from the menu. Finally the
     * three fixed entries are put in front.
     */
    public static void reloadCategoryNames(MainFragment fragment) {
        Vector loadCategoryNames;
        Vector tvCategories;
        try {
            CategoryDatabaseHelper categoryHelper = new CategoryDatabaseHelper(fragment.getActivity(), 0);
            CategoryDatabase categoryDb = new CategoryDatabase(fragment.getActivity(), 4);
            loadCategoryNames = categoryDb.loadCategoryNames(AppConfig.playlistKey);
            // Entries in "movietable" are compared as playlistKey + name, so only hidden names of
            // the current playlist count.
            tvCategories = categoryHelper.loadTvCategories("movietable");
            if (loadCategoryNames.isEmpty()) {
                // From here on loadCategoryNames is the favouriteNames vector itself, so the save
                // and addAll below use the live list.
                loadCategoryNames = fragment.favouriteNames;
                fragment.menuEntries.clear();
                categoryDb.clearTable(AppConfig.playlistKey);
                categoryDb.saveCategoryNames(loadCategoryNames, AppConfig.playlistKey);
                fragment.menuEntries.addAll(loadCategoryNames);
            } else {
                fragment.adultNames.clear();
                fragment.menuEntries.clear();
                Iterator it = loadCategoryNames.iterator();
                while (it.hasNext()) {
                    // A saved name survives only if it is still in favouriteNames or is hidden for
                    // this playlist.
                    String str = (String) it.next();
                    if (!fragment.favouriteNames.contains(str)
                            && !tvCategories.contains(AppConfig.playlistKey + str)) {
                        categoryDb.deleteCategory(str, AppConfig.playlistKey);
                    }
                }
                loadCategoryNames.clear();
                loadCategoryNames.addAll(categoryDb.loadCategoryNames(AppConfig.playlistKey));
                // The table is emptied only after the surviving names were reloaded into memory,
                // and is rewritten in full below.
                categoryDb.clearTable(AppConfig.playlistKey);
                // Adult categories are kept apart and saved after the others
                for (int i = 0; i < fragment.favouriteNames.size(); i++) {
                    String category = (String) fragment.favouriteNames.get(i);
                    if (!loadCategoryNames.contains(category)) {
                        if (fragment.isAdultCategory(category)) {
                            fragment.adultNames.add(category);
                        } else {
                            try {
                                // Index i is the name's place in favouriteNames, so new names keep
                                // their relative position. Example: favouriteNames [X adult, Y
                                // adult, C] with nothing surviving sends X and Y to adultNames,
                                // then inserting C at 2 into an empty list throws and C is
                                // appended instead.
                                loadCategoryNames.add(i, category);
                            } catch (Exception e) {
                                loadCategoryNames.add(category);
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Two saves in sequence put all non-adult names before the adult ones in the
                // stored order; menuEntries is then read back from the database in that order.
                categoryDb.saveCategoryNames(loadCategoryNames, AppConfig.playlistKey);
                categoryDb.saveCategoryNames(fragment.adultNames, AppConfig.playlistKey);
                fragment.menuEntries.addAll(categoryDb.loadCategoryNames(AppConfig.playlistKey));
                // Hidden entries are removed from the menu only, not from the database, so
                // unhiding needs no re-save.
                try {
                    Iterator hiddenIterator = tvCategories.iterator();
                    while (hiddenIterator.hasNext()) {
                        String hidden = (String) hiddenIterator.next();
                        if (hidden.startsWith(AppConfig.playlistKey)) {
                            fragment.menuEntries.remove(hidden.substring(AppConfig.playlistKey.length()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Inserted at indexes 0, 1 and 2 after the category names, which puts my collection at
            // menu index 1 and history at index 2.
            fragment.menuEntries.add(0, fragment.getResources()
                    .getString(R.string.Newly_Added_String));
            fragment.menuEntries.add(1, fragment.getResources()
                    .getString(R.string.my_collection));
            fragment.menuEntries.add(2,
                    fragment.getResources().getString(R.string.history));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the position reported by the selected row's view holder. It gives 0 when there is no
     * rows support or holder or on any exception, so 0 does not tell the first card apart from no
     * selection.
     */
    public final int getSelectedIndex() {
        int positionInRow = 0;
        try {
            if (getRowsSupport() != null) {
                RowHolder row = getRowsSupport()
                        .getRowViewHolder(getRowsSupport().selectedPosition);
                if (row != null) {
                    positionInRow = row.getPosition();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return positionInRow;
    }

    /**
     * Starts loading row 0. rowLoadingStates must already hold an entry for row 0; if set throws,
     * the exception is only logged and no task starts, though isClickEnabled has already been
     * cleared.
     */
    public static void loadAllRows(MainFragment fragment) {
        try {
            ItemEvent listRow = (ItemEvent) fragment.rowList.getItem(0);
            if (listRow != null) {
                ItemList2 arrayObjectAdapter = listRow.row;
                fragment.isClickEnabled = false;
                fragment.rowLoadingStates.set(0, 0);
                arrayObjectAdapter.add(new VodItem("it_is_click_on_loading_button"));
                new LoadAllTask(1, 2, 1, fragment, "All")
                        .execute(new String[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Action 1 toggles selectedItem in the favourites, action 2 clears the history, and any other
     * value does nothing. Case 1 ends with return, so it never falls through to case 2.
     */
    public final void handleAction(int i) {
        switch (i) {
            case 1:
                if (selectedItem == null) {
                    return;
                }
                // The expand marker is a VodItem too, so it is filtered out before it could be
                // stored as a favourite.
                if ((selectedItem.name).equals("it_is_click_on_expand_button")) {
                    return;
                }
                // Outside the collection, the selected card is toggled; inside the collection, it
                // can only be removed.
                if (!currentCategory.equals(getResources().getString(R.string.my_collection))) {
                    try {
                        CategoryInfo categoryInfo = ChannelRegistry
                                .findUbByName(currentCategory);
                        // A category marked censored == 1 blocks adding or removing and only shows
                        // the not-allowed toast. A lookup failure is logged and the toggle goes
                        // on.
                        if (categoryInfo != null && categoryInfo.censored == 1) {
                            Toast.makeText(getActivity(),
                                    getActivity().getResources()
                                            .getString(R.string.not_allowed),
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String str = AppConfig.playlistKey;
                    if (favouritesStore != null) {
                        // Membership is decided by the card's channelId under the current playlist
                        // key, so the same id from another playlist does not count.
                        if (favouritesStore.containsVodId((selectedItem).channelId, str)) {
                            favouritesStore.deleteFavChannel(selectedItem, str);
                            Toast.makeText(getActivity(), getActivity().getResources()
                                    .getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                        } else {
                            favouritesStore.insertMovie(selectedItem, str);
                            Toast.makeText(getActivity(),
                                    getContext().getResources()
                                            .getString(R.string.added_to_favourites),
                                    Toast.LENGTH_LONG).show();
                        }
                        // Reloaded after every toggle so that ChannelRegistry.recordList matches
                        // the store's ids.
                        Vector arrayList = ChannelRegistry.recordList;
                        arrayList.clear();
                        if (favouritesStore != null) {
                            arrayList.addAll(favouritesStore
                                    .getVodIds(str));
                        }
                        try {
                            // Redraws the selected row from the selected card onward so that its
                            // favourite state is shown again.
                            ItemList2 arrayObjectAdapter = ((ItemEvent) rowList
                                    .getItem(getRowsSupport().selectedPosition)).row;
                            arrayObjectAdapter.notifyRangeChanged(getRowsSupport()
                                    .getRowViewHolder(getRowsSupport().selectedPosition)
                                    .getPosition(), arrayObjectAdapter.getCount());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The collection row is rebuilt even when the favourite was changed from
                    // another row.
                    try {
                        if (rowList != null) {
                            ItemEvent listRow = (ItemEvent) rowList.getItem(1);
                            if (listRow != null) {
                                ItemList2 arrayObjectAdapter = listRow.row;
                                if (arrayObjectAdapter != null) {
                                    fillFavouritesRow(arrayObjectAdapter);
                                }
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } else {
                    try {
                        if (favouritesStore == null) {
                            return;
                        }
                        // Removal works on the collection row itself. The store is read again
                        // first, so favouriteItems already holds the remaining favourites when the
                        // row is patched below.
                        favouritesStore.deleteFavChannel(selectedItem,
                                AppConfig.playlistKey);
                        Vector arrayList2 = ChannelRegistry.recordList;
                        arrayList2.clear();
                        favouriteItems.clear();
                        favouriteItems.addAll(favouritesStore.getMovies(AppConfig.playlistKey));
                        arrayList2.addAll(favouritesStore.getVodIds(AppConfig.playlistKey));
                        try {
                            ItemList2 arrayObjectAdapter = ((ItemEvent) rowList
                                    .getItem(getRowsSupport().selectedPosition)).row;
                            // Removes the card at the selected position, then fills the gap by
                            // inserting favouriteItems[cap - 1] at cap - 1 (cap = expandLevel *
                            // 2). Example: cap 6 and 7 favourites show 6 cards plus the marker;
                            // after one removal 6 remain, so the marker, the last item, is removed
                            // and the sixth favourite is inserted.
                            arrayObjectAdapter.removeItem(getRowsSupport().getRowViewHolder(getRowsSupport().selectedPosition).getPosition());
                            if (favouriteItems.size() == expandLevel * 2) {
                                arrayObjectAdapter.removeItem(arrayObjectAdapter.getCount() - 1);
                                int i3 = (expandLevel * 2) - 1;
                                // Writes to the items list and observers directly, so the
                                // insertion has to be announced to the observers by hand.
                                arrayObjectAdapter.items.add(i3, favouriteItems.get(i3));
                                arrayObjectAdapter.observers.notifyItemRangeInserted(i3, 1);
                            } else if (favouriteItems.size() > expandLevel * 2) {
                                // Pull the next favourite into the last visible slot
                                int i2 = (expandLevel * 2) - 1;
                                arrayObjectAdapter.items.add(i2,
                                        favouriteItems.get(i2));
                                arrayObjectAdapter.observers.notifyItemRangeInserted(i2, 1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(getActivity(), getActivity().getResources()
                                .getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 2:
                clearHistory();
        }
    }

    /**
     * Always empties the stored and in-memory history for the playlist key. The adapter is cleared
     * and the toast shown only when the selected row's header is the history string; otherwise the
     * history row keeps its cards until it is refilled.
     */
    public final void clearHistory() {
        try {
            if (historyStore != null) {
                historyStore.clearTable(AppConfig.playlistKey);
                historyItems.clear();
                if (rowList != null) {
                    ItemEvent listRow2 = (ItemEvent) rowList
                            .getItem(getRowsSupport().selectedPosition);
                    if (listRow2 != null) {
                        ItemList2 arrayObjectAdapter = listRow2.row;
                        if (arrayObjectAdapter != null) {
                            RowHeader headerItem = listRow2.header;
                            if (headerItem != null && headerItem.name
                                    .equals(getResources().getString(R.string.history))) {
                                arrayObjectAdapter.clear();
                                Toast.makeText(getActivity(),
                                        getActivity().getResources()
                                                .getString(R.string.history_cleared),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one full-screen PIN dialog for the given category and returns early if one is already
     * showing, so repeated calls do not stack. Input comes from the on-screen
     * PinKeyboardController, and the completed PIN goes to AppHelper together with the category.
     */
    public final void showPinDialog(MovieListState channelCategory2) {
        try {
            if (pinDialog != null && pinDialog.isShowing()) {
                return;
            }
            pinDialog = new Dialog(getActivity());
            // AppConfig.isTv selects the TV layout; both layouts must contain the f2_squareField
            // view.
            View view = (AppConfig.isTv
                    ? getLayoutInflater().inflate(R.layout.pass_lock_dialog_tv_1, null)
                    : getLayoutInflater().inflate(R.layout.pass_lock_dialog_1, null));
            SquarePinField squarePinField = (SquarePinField) view.findViewById(R.id.f2_squareField);
            // requestWindowFeature has to be called before setContentView, otherwise Android
            // throws.
            pinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            pinDialog.setContentView(view);
            pinDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // Together with SOFT_INPUT_STATE_ALWAYS_HIDDEN this keeps the system keyboard away
            // from the field, leaving PinKeyboardController as the only input.
            squarePinField.setShowSoftInputOnFocus(false);
            try {
                pinDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The keyboard controller writes digits through this InputConnection into the pin
            // field.
            InputConnection inputConnection = squarePinField.onCreateInputConnection(new EditorInfo());
            squarePinField.setOnTextCompleteListener(new AppHelper(27, this, squarePinField, channelCategory2));
            PinKeyboardController keyboardController = new PinKeyboardController(getActivity(), true, false, inputConnection, null, view, squarePinField, null);
            keyboardController.bindViews();
            if (pinDialog.isShowing()) {
                pinDialog.dismiss();
            }
            try {
                int i = getResources().getDisplayMetrics().widthPixels * 1;
                int i2 = getResources().getDisplayMetrics().heightPixels * 1;
                // Sizes the window to the full display width and height in pixels.
                pinDialog.getWindow().setLayout(i, i2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            pinDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws every card of the selected row except in the collection and history rows, which are
     * rebuilt elsewhere instead.
     */
    public final void notifyCurrentRowChanged() {
        try {
            if (rowList != null) {
                ItemEvent listRow = (ItemEvent) rowList.getItem(getRowsSupport().selectedPosition);
                if (listRow != null) {
                    ItemList2 arrayObjectAdapter = listRow.row;
                    if (arrayObjectAdapter != null) {
                        RowHeader headerItem = listRow.header;
                        if (headerItem != null
                                && !headerItem.name
                                        .equals(getResources().getString(R.string.my_collection))
                                && !listRow.header.name
                                        .equals(getResources().getString(R.string.history))) {
                            arrayObjectAdapter.notifyRangeChanged(0, arrayObjectAdapter.getCount());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the user is on row 2, only the selected card is redrawn, so the row in focus is not
     * cleared and rebuilt. Otherwise row 2 is rebuilt from the history store, capped at
     * expandLevel * 2 cards with the marker added when more exist.
     */
    public final void fillHistoryRow() {
        try {
            ItemEvent listRow = (ItemEvent) rowList.getItem(2);
            if (currentRow == 2) {
                if (listRow != null) {
                    ItemList2 arrayObjectAdapter = listRow.row;
                    arrayObjectAdapter.notifyRangeChanged(getSelectedIndex(), 1);
                }
            } else if (listRow != null) {
                // Clearing the row and historyItems comes before the store read, so with a null
                // historyStore the row stays empty.
                ItemList2 arrayObjectAdapter2 = listRow.row;
                arrayObjectAdapter2.clear();
                historyItems.clear();
                if (historyStore != null) {
                    Vector moviesList = historyStore.getMoviesList(AppConfig.playlistKey);
                    if (!moviesList.isEmpty()) {
                        // Newest entries first
                        for (int size = moviesList.size() - 1; size >= 0; size--) {
                            VodItem movie = (VodItem) moviesList.get(size);
                            historyItems.add(movie);
                        }
                    }
                    for (int i = 0; i < historyItems.size()
                            && i != expandLevel * 2; i++) {
                        arrayObjectAdapter2.add((VodItem) historyItems.get(i));
                    }
                    if (historyItems.size() > expandLevel * 2) {
                        arrayObjectAdapter2.add(new VodItem("it_is_click_on_expand_button"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the given list from the favourites store with the same cap and marker rules as the
     * collection row. It does nothing, and keeps the old items, when favouritesStore is null.
     */
    public final void fillFavouritesRow(ItemList2 arrayObjectAdapter) {
        try {
            if (favouritesStore == null) {
                return;
            }
            arrayObjectAdapter.clear();
            favouriteItems.clear();
            favouriteItems.addAll(favouritesStore.getMovies(AppConfig.playlistKey));
            int size = favouriteItems.size();
            for (int i = 0; i < favouriteItems.size()
                    && i != expandLevel * 2; i++) {
                arrayObjectAdapter.add((VodItem) favouriteItems.get(i));
            }
            if (favouriteItems.size() > expandLevel * 2) {
                arrayObjectAdapter.add(new VodItem("it_is_click_on_expand_button"));
            } else if (size == expandLevel * 2
                    && favouriteItems.size() < expandLevel * 2) {
                arrayObjectAdapter.removeItem(favouriteItems.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads ChannelRegistry.recordList and then redraws the selected row. The collection and
     * history rows get a RowRefreshRunnable after 500 ms, in modes 0 and 1; any other row is
     * redrawn in full at once. As in updateMyCollectionRowPlease, the calling thread needs a
     * Looper.
     */
    public final void refreshCurrentRow() {
        try {
            Vector arrayList = ChannelRegistry.recordList;
            arrayList.clear();
            if (favouritesStore != null) {
                arrayList.addAll(favouritesStore.getVodIds(AppConfig.playlistKey));
            }
            if (rowList != null) {
                ItemEvent listRow = (ItemEvent) rowList.getItem(getRowsSupport().selectedPosition);
                if (listRow != null) {
                    ItemList2 arrayObjectAdapter = listRow.row;
                    if (arrayObjectAdapter != null) {
                        RowHeader headerItem = listRow.header;
                        if (headerItem != null) {
                            if (headerItem.name.equals(getResources().getString(R.string.my_collection))) {
                                new Handler().postDelayed(new RowRefreshRunnable(this, arrayObjectAdapter, 0), 500);
                            } else if (listRow.header.name.equals(getResources().getString(R.string.history))) {
                                new Handler().postDelayed(new RowRefreshRunnable(this, arrayObjectAdapter, 1), 500);
                            } else {
                                arrayObjectAdapter.notifyRangeChanged(0, arrayObjectAdapter.getCount());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets ChannelRegistry.currentChannelCategory from the row header: null for a null name, for
     * the collection and history rows, and for any title missing from MovieListState.byTitle.
     */
    public static void onItemClickRow(MainFragment fragment, ItemEvent listRow) {
        try {
            // Case-insensitive, so a header that differs from the resource string only in letter
            // case still counts as collection or history.
            if (listRow.header.name == null
                    || listRow.header.name
                            .equalsIgnoreCase(fragment.getResources().getString(
                                    R.string.my_collection))
                    || listRow.header.name
                            .equalsIgnoreCase(fragment.getResources().getString(
                                    R.string.history))) {
                ChannelRegistry.currentChannelCategory = null;
                return;
            }
            MovieListState category = (MovieListState) MovieListState.byTitle
                    .get(listRow.header.name);
            if (category != null) {
                ChannelRegistry.currentChannelCategory = category;
            } else {
                ChannelRegistry.currentChannelCategory = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the clicked movie in ChannelRegistry before any lookup, so currentMovie is set even
     * if a later step throws.
     */
    public static void onItemClick(MainFragment fragment, VodItem movie, ItemEvent listRow) {
        try {
            MovieListState category;
            fragment.getSelectedIndex();
            ChannelRegistry.currentMovie = movie;
            // Looked up by the movie's own category rather than the row header, so a card shown in
            // the collection or history row still maps to the category it came from.
            MovieListState foundCategory = (MovieListState) MovieListState.byTitle
                    .get(movie.category);
            // Outside the collection and history rows, the category is whatever categoriesByName
            // returns for the movie, including null. In those two rows, a missing category becomes
            // new MovieListState(0).
            if (!listRow.header.name
                    .equalsIgnoreCase(fragment.getResources().getString(
                            R.string.my_collection))
                    && !listRow.header.name
                            .equalsIgnoreCase(fragment.getResources().getString(
                                    R.string.history))
                    || foundCategory != null) {
                category = foundCategory;
            } else {
                category = new MovieListState(0);
            }
            ChannelRegistry.currentChannelCategory = category;
            Log.d(TAG, "onItemClick: " + foundCategory.name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new collection row and appends it to rowList, together with favouriteItems and
     * ChannelRegistry.recordList. The row is appended even when favouritesStore is null, then with
     * no cards and no marker.
     */
    public static void populateFavouritesRow(MainFragment fragment) {
        try {
            ItemList2 arrayObjectAdapter = new ItemList2(fragment.imageLoader);
            fragment.favouriteItems.clear();
            ChannelRegistry.recordList.clear();
            if (fragment.favouritesStore != null) {
                fragment.favouriteItems.addAll(fragment.favouritesStore.getMovies(AppConfig.playlistKey));

                ChannelRegistry.recordList.addAll(fragment.favouritesStore.getVodIds(AppConfig.playlistKey));
            }
            for (int i = 0; i < fragment.favouriteItems.size()
                    && i != fragment.expandLevel * 2; i++) {
                arrayObjectAdapter.add((VodItem) fragment.favouriteItems.get(i));
            }
            if (fragment.favouriteItems.size() > fragment.expandLevel * 2) {
                arrayObjectAdapter.add(new VodItem("it_is_click_on_expand_button"));
            }
            // Appended at the end of rowList, so it lands at index 1 only if exactly one row was
            // added before it.
            fragment.rowList.add(new ItemEvent(new RowHeader(fragment.getResources().getString(
                    R.string.my_collection)), arrayObjectAdapter));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the history row newest first with the same cap and marker rules and appends it to
     * rowList. Unlike the collection row, it is appended only when historyStore is set.
     */
    public static void populateHistoryRow(MainFragment fragment) {
        try {
            ItemList2 arrayObjectAdapter = new ItemList2(fragment.imageLoader);
            fragment.historyItems.clear();
            if (fragment.historyStore != null) {
                Vector moviesList = fragment.historyStore.getMoviesList(AppConfig.playlistKey);
                if (!moviesList.isEmpty()) {
                    for (int size = moviesList.size() - 1; size >= 0; size--) {
                        fragment.historyItems.add((VodItem) moviesList.get(size));
                    }
                }
                for (int i = 0; i < fragment.historyItems.size()
                        && i != fragment.expandLevel * 2; i++) {
                    arrayObjectAdapter.add((VodItem) fragment.historyItems.get(i));
                }
                if (fragment.historyItems.size() > fragment.expandLevel * 2) {
                    arrayObjectAdapter.add(new VodItem("it_is_click_on_expand_button"));
                }
                fragment.rowList.add(new ItemEvent(new RowHeader(fragment.getResources()
                        .getString(R.string.history)), arrayObjectAdapter));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears isResumed before the base teardown, so a later processPendingLoads call starts no
     * more loads.
     */
    @Override
    public final void onDestroy() {
        try {
            isResumed = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Starts at most one load per call, for the oldest queued name; poll removes it even if the
     * task fails. While the fragment is not resumed the queue is left as it is.
     */
    public final void processPendingLoads() {
        try {
            if (!isResumed) {
                return;
            }
            if (!pendingLoads.isEmpty()) {
                new CategoryLoadTask2(this, (String) pendingLoads.poll()).execute(new String[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops processPendingLoads until onResume sets isResumed again.
     */
    @Override
    public final void onPause() {
        super.onPause();
        isResumed = false;
    }
}
