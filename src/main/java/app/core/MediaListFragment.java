/*
 * Builds a rows-style browse fragment of media sections: onCreate sets up the stores, a list
 * config, the ItemList2 adapter and the click and selection handlers. A PIN dialog can be shown
 * for a Channel2 action, and an AppHelper built with that action receives the completed entry.
 * Other methods refresh or clear the row that is selected, picking or skipping rows by comparing
 * the header name with localized strings. Most methods catch every exception and print it, so a
 * failure stops the method part way without reaching the caller.
 */
package app.core;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
import java.util.LinkedList;
import java.util.Locale;
import java.util.Vector;

public class MediaListFragment extends BaseFragment2 {
    public static final int UNSET;
    public CategoryStore cacheManager;
    public ApiClient dbHelper;
    public Dialog pinDialog;
    public ListCallback listCallback;
    /**
     * Cleared in onCreate together with resultItems.
     */
    public final LinkedList pendingItems;
    public final Vector selectedItems;
    /**
     * Cleared in onCreate, and again by clearHistory after the stored history is wiped.
     */
    public final Vector resultItems;
    public final SimpleDateFormat dateFormat;
    public EventSink config;
    public boolean firstLoad;
    public ItemList2 sectionAdapter;
    public Navigator repository;
    public ListConfig listConfig;
    public AppUtils settings;
    public boolean pinVerified;
    public boolean pinShowing;
    public String currentFilter;
    /** The series item last selected or clicked in the rows. */
    public SeriesItem2 dialogHelper;

    static {
        UNSET = 0;
    }

    /**
     * Keeps the given event sink and navigator; the no-argument constructor leaves config and
     * repository null.
     */
    public MediaListFragment(EventSink eventSink, Navigator navigator) {
        this.pendingItems = new LinkedList();
        new Vector();
        this.selectedItems = new Vector();
        new Vector();
        this.resultItems = new Vector();
        // The fixed English locale keeps formatted dates independent of the device language.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // Stays null until onCreate builds an ApiClient from the host activity.
        this.dbHelper = null;
        this.firstLoad = true;
        this.pinVerified = false;
        this.pinShowing = false;
        this.currentFilter = "";
        new ApiClient(8);
        this.config = eventSink;
        this.repository = navigator;
    }

    public MediaListFragment() {
        this.pendingItems = new LinkedList();
        new Vector();
        this.selectedItems = new Vector();
        new Vector();
        this.resultItems = new Vector();
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        this.dbHelper = null;
        this.firstLoad = true;
        this.pinVerified = false;
        this.pinShowing = false;
        this.currentFilter = "";
        new ApiClient(8);
    }

    // Tells whether a name marks adult content
    public final boolean isAdultContent(String s) {
        try {
            // String.toLowerCase uses the default locale; a null name throws, is caught, and the
            // method returns false.
            return s.toLowerCase().contains("adults") || s.toLowerCase().contains("adult")
                    || s.toLowerCase().contains("xxx") || s.toLowerCase().contains("18+")
                    || s.toLowerCase().contains("porn");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Shows a full-screen PIN dialog for the given action; if the previous dialog is still
     * showing, the call returns at once, so only one is visible.
     */
    public final void showPinDialog(Channel2 pinAction) {
        try {
            Dialog dialog = this.pinDialog;
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            Dialog dialog2 = new Dialog(getHostActivity());
            // The field now refers to this new dialog, and the showing check above reads it on the
            // next call.
            this.pinDialog = dialog2;
            // TV builds inflate their own layout; both layouts must hold the square PIN field, or
            // the later calls on it throw into the catch.
            View inflate = AppConstants.isTv ? getInflater().inflate(R.layout.pass_lock_dialog_tv_1, (ViewGroup) null) : getInflater().inflate(R.layout.pass_lock_dialog_1, (ViewGroup) null);
            SquarePinField squarePinField = (SquarePinField) inflate.findViewById(R.id.f2_squareField);
            dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog2.setContentView(inflate);
            // The system keyboard stays hidden, both for the window and when the field gains
            // focus.
            dialog2.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            squarePinField.setShowSoftInputOnFocus(false);
            try {
                dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The field's InputConnection, made from a blank EditorInfo, is passed to
            // PinKeyboardController with the inflated view and the field before bindViews runs.
            InputConnection onCreateInputConnection = squarePinField.onCreateInputConnection(new EditorInfo());
            // AppHelper under code 21 receives this fragment, the field and the action, and runs
            // once the PIN entry is complete.
            squarePinField.setOnTextCompleteListener(new AppHelper(21, this, squarePinField, pinAction));
            new PinKeyboardController(getHostActivity(), true, false, onCreateInputConnection, null, inflate, squarePinField, null).bindViews();
            if (dialog2.isShowing()) {
                dialog2.dismiss();
            }
            try {
                // Width and height are the full display size in pixels, so the transparent dialog
                // covers the whole screen.
                dialog2.getWindow().setLayout(getHostResources().getDisplayMetrics().widthPixels * 1, getHostResources().getDisplayMetrics().heightPixels * 1);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            dialog2.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Notifies every position of the selected row so its item views rebind; the My collection and
     * History rows, matched by localized header name, are skipped.
     */
    public final void refreshSelectedRow() {
        try {
            ItemList2 itemList2 = this.sectionAdapter;
            if (itemList2 != null) {
                // The row comes from the rows fragment's selected position; a null row, adapter or
                // header stops here with no change.
                ItemEvent itemEvent = (ItemEvent) itemList2.get(getRowsFragment().selectedPosition);
                if (itemEvent != null) {
                    ItemList2 itemList22 = itemEvent.adapter;
                    if (itemList22 != null) {
                        RowHeader rowHeader = itemEvent.header;
                        if (rowHeader != null && !rowHeader.name.equals(getHostResources().getString(R.string.my_collection)) && !itemEvent.header.name.equals(getHostResources().getString(R.string.history))) {
                            // Example: a row of 12 items is notified for positions 0 through 11.
                            itemList22.notifyRangeChanged(0, itemList22.size());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getHostActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Resets pinShowing and empties both item lists before the stores are built.
        this.pinShowing = false;
        this.pendingItems.clear();
        this.resultItems.clear();
        this.settings = new AppUtils();
        this.dbHelper = new ApiClient(getHostActivity());
        this.cacheManager = new CategoryStore(getHostActivity());
        getHostActivity();
        setHeaderMode(3);
        headersTransitionOnBack = false;
        setHeaderColor(getHostResources().getColor(R.color.transparent));
        prepareTransition();
        try {
            transitionListener = new SafeAtomicHelper(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shadows and select effects are turned off on the config before the ItemList2 adapter is
        // built from it and set on the fragment.
        ListConfig listConfig = new ListConfig(0);
        this.listConfig = listConfig;
        listConfig.shadowEnabled = false;
        listConfig.selectEffectEnabled = false;
        listConfig.headerPresenter = new HeaderPresenter(0);
        ItemList2 itemList2 = new ItemList2(this.listConfig);
        this.sectionAdapter = itemList2;
        setAdapter(itemList2);
        startEntrance();
        // One handler class serves clicks under code 0 and selection changes under code 1, and
        // both are bound to this fragment.
        setOnItemViewClickedListener(new ExpandSeriesCallbackHandler(this, 0));
        onItemViewSelectedListener = new ExpandSeriesCallbackHandler(this, 1);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Wipes stored history and in-memory results, then empties the visible row and shows a toast
     * only when the selected row is History; without a cache manager nothing changes.
     */
    public final void clearHistory() {
        try {
            CategoryStore categoryStore = this.cacheManager;
            if (categoryStore != null) {
                categoryStore.clearHistory();
                this.resultItems.clear();
                ItemList2 itemList2 = this.sectionAdapter;
                if (itemList2 != null) {
                    ItemEvent itemEvent = (ItemEvent) itemList2.get(getRowsFragment().selectedPosition);
                    if (itemEvent != null) {
                        ItemList2 itemList22 = itemEvent.adapter;
                        if (itemList22 != null) {
                            RowHeader rowHeader = itemEvent.header;
                            if (rowHeader != null && rowHeader.name.equals(getHostResources().getString(R.string.history))) {
                                itemList22.clear();
                                Toast.makeText(getHostActivity(), getHostActivity().getResources().getString(R.string.history_cleared), Toast.LENGTH_SHORT).show();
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
     * Forwards to clearHistory inside its own catch.
     */
    public final void clearHistoryFromMenu(int i) {
        try {
            clearHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
