/*
 * A browse fragment that builds a list of rows, wires click and selection handlers, and acts on
 * whichever row is currently selected: it can clear the history row or refresh a row's items.
 * onCreateFragment creates the adapter and the category store; until it runs, clearHistory and
 * refreshCurrentList do nothing because of their null checks. It can also show a full-screen PIN
 * dialog whose on-screen keypad writes into a pin field, and whose completion listener receives
 * the field and the channel passed in. Most failures are caught and logged rather than thrown to
 * the caller.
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

/**
 * fragment for browsing categories and videos
 */
@SuppressWarnings({"deprecation", "unchecked"})
public class CategoryRowsFragment extends BaseFragment2 {

    public static final int DEFAULT_TYPE = 0;

    // Rows adapter that is passed to setRows; clearHistory and refreshCurrentList look up the
    // selected row in it by position.
    public ItemList2 adapter;
    public ListConfig listOptions;

    // Reset to false each time onCreateFragment runs.
    public boolean isLocked = false;

    public final LinkedList recentItems = new LinkedList();

    public EventSink startArgument;

    public BrowseCallbacks callbacks;
    public final Vector cachedItems = new Vector();
    public HistoryStore historyStore = null;
    public MovieItem2 dataSource;
    public CategoryStore playlistLoader;
    // Holds the most recently built PIN dialog, so a second request made while it is showing is
    // ignored.
    public Dialog passLockDialog;


    public final Vector pending = new Vector();


    public boolean isReady = true;


    public boolean isRefreshing = false;


    // Locale.ENGLISH keeps the formatted digits and text in ASCII whatever the device locale is.
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    public ApiClient historyDb = null;

    public String searchQuery = "";

    public CategoryRowsFragment() {
        new Vector();
        new Vector();
        new ApiClient(8);
    }

    /**
     * checks whether a category name looks like adult content
     */
    public final boolean isAdultContent(String categoryName) {
        try {
            if (categoryName.toLowerCase().contains("adults") ||
                    categoryName.toLowerCase().contains("adult") ||
                    categoryName.toLowerCase().contains("xxx") ||
                    categoryName.toLowerCase().contains("18+") ||
                    categoryName.toLowerCase().contains("porn")) {
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * clear history
     */
    public final void clearHistory() {
        try {
            // playlistLoader is null before onCreateFragment, so an early call clears nothing.
            if (playlistLoader != null) {
                // The store is cleared first, then the in-memory cache, then the on-screen row, so
                // the view never shows entries the store has already dropped.
                playlistLoader.clear();
                cachedItems.clear();
                if (adapter != null) {
                    // The visible row at index rowsView().selectedRow is emptied only when its header is the
                    // history row; the toast appears only in that case.
                    ItemEvent row = (ItemEvent) adapter.getItem(rowsView().selectedRow);
                    if (row != null) {
                        ItemList2 listRowAdapter = row.content;
                        if (listRowAdapter != null) {
                            RowHeader headerItem = row.header;
                            if (headerItem != null) {
                                // The header title is compared with the localized history string,
                                // so the match depends on the current language.
                                if (headerItem.title.equals(getResources().getString(R.string.history))) {
                                    listRowAdapter.clear();
                                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.history_cleared), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Delegates to clearHistory; the int argument is not read.
    public final void onClearHistoryRequested(int value) {
        try {
            clearHistory();
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    @Override
    public final void onResumeFragment() {
        super.onResumeFragment();
    }

    @Override
    public final void onCreateFragment(Bundle savedInstanceState) {
        super.onCreateFragment(savedInstanceState);
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Each creation starts from an unlocked state with empty recent and cached lists, and
        // builds fresh history and category stores bound to the current activity.
        isLocked = false;
        recentItems.clear();
        cachedItems.clear();
        historyStore = new HistoryStore();
        historyDb = new ApiClient(getActivity());
        playlistLoader = new CategoryStore(getActivity());


        getActivity();
        updateHeadersState(3);
        this.headersTransitionOnBack = false;
        this.updateBrandColor(getResources().getColor(R.color.transparent));
        // Rows stay hidden while the adapter is configured, and showRowsAfterEntrance reveals them
        // once setRows has run.
        hideRowsForEntrance();

        try {
            transitionListener = new SafeAtomicHelper(1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // Row configuration with shadows and the select effect turned off, and its own header
        // presenter.
        listOptions = new ListConfig(0);
        listOptions.shadowEnabled = false;
        listOptions.selectEffectEnabled = false;
        listOptions.headerPresenter = new HeaderPresenter(0);

        adapter = new ItemList2(listOptions);
        setRows(adapter);
        showRowsAfterEntrance();
        // One handler class in two modes: mode 0 handles item clicks and mode 1 handles selection
        // changes.
        setClickedListener(new SeriesItemHandler(this, 0));
        onItemViewSelectedListener = new SeriesItemHandler(this, 1);
    }


    /**
     * shows the PIN lock dialog
     */
    public final void showPassLockDialog(Channel3 s) {
        try {
            // An early return while the previous dialog is still showing stops repeated calls from
            // stacking dialogs.
            if (passLockDialog != null) {
                if (passLockDialog.isShowing()) {
                    return;
                }
            }
            passLockDialog = new Dialog(getActivity());

            LayoutInflater inflater_x = getLayoutInflater();
            View inflatedLayout = null;

            // The TV layout is used when AppConstants.isTv is set; both layouts must contain
            // f2_squareField, or the cast lookup fails and the error is only logged.
            if (AppConstants.isTv) {
                inflatedLayout = inflater_x.inflate(R.layout.pass_lock_dialog_tv_1, null);
            } else {
                inflatedLayout = inflater_x.inflate(R.layout.pass_lock_dialog_1, null);
            }

            SquarePinField squarePinField = (SquarePinField) inflatedLayout.findViewById(R.id.f2_squareField);


            passLockDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            passLockDialog.setContentView(inflatedLayout);
            // The system keyboard is kept hidden, both for the window and when the field takes
            // focus, because PinKeyboardController supplies the input instead.
            passLockDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            squarePinField.setShowSoftInputOnFocus(false);
            try {
                passLockDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception es) {
                es.printStackTrace();
            }
            EditorInfo editorInfo = new EditorInfo();
            // The keypad types through this InputConnection taken from the pin field, so the keys
            // reach the field without the soft keyboard.
            InputConnection inputConnection = squarePinField.onCreateInputConnection(editorInfo);

            // Once all digits are entered, this listener gets this fragment, the pin field and the
            // channel s.
            squarePinField.setOnTextCompleteListener(new AppHelper(19, this, squarePinField, s));
            new PinKeyboardController(getActivity(), true, false, inputConnection, null, inflatedLayout, squarePinField, null).bindViews();


            if (passLockDialog.isShowing()) {
                passLockDialog.dismiss();
            }

            try {

                // The window is sized to the full screen in pixels, for example 1920 by 1080 on a
                // full-HD display.
                int width = this.getResources().getDisplayMetrics().widthPixels * 1;
                int height = this.getResources().getDisplayMetrics().heightPixels * 1;


                passLockDialog.getWindow().setLayout(width, height);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // now that the dialog is set up, it's time to show it
            passLockDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public final View onCreateFragmentView(LayoutInflater inflater,
                        ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateFragmentView(inflater, container, savedInstanceState);
    }


    public final void refreshCurrentList() {
        try {
            if (adapter != null) {
                ItemEvent row = (ItemEvent) adapter.getItem(rowsView().selectedRow);
                if (row != null) {
                    ItemList2 listRowAdapter = row.content;
                    if (listRowAdapter != null) {
                        RowHeader headerItem = row.header;
                        if (headerItem != null) {
                            // Rows titled my_collection or history are skipped; any other selected
                            // row has every item, from 0 to its count, marked as changed so it
                            // rebinds.
                            if (!headerItem.title.equals(getResources().getString(R.string.my_collection))) {
                                if (!headerItem.title.equals(getResources().getString(R.string.history))) {
                                    listRowAdapter.notifyRangeChanged(0, listRowAdapter.getCount());
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onDestroyFragment() {
        super.onDestroyFragment();
    }

    @Override
    public final void onPauseFragment() {
        super.onPauseFragment();

    }

    // Stores the start argument and the callbacks; the no-argument constructor leaves both null.
    public CategoryRowsFragment(EventSink startArgument, BrowseCallbacks callbacks) {
        new Vector();
        new Vector();
        new ApiClient(8);
        this.startArgument = startArgument;
        this.callbacks = callbacks;
    }
}
