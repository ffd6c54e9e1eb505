/*
 * Row-based home screen that records the chosen stream and category in the shared ChannelRegistry
 * fields and manages a watch-history row. onCreate creates historyMenu and primaryMenu
 * (FavMoviesDbHelper modes 1 and 0) and builds the ItemList2 row adapter over a ListConfig. It
 * also installs CollectionItemCallback in mode 0 for clicks and mode 1 for selections. The static
 * selectCategory and handleItemClick take the fragment and a row's ItemEvent and set
 * ChannelRegistry.currentChannelCategory from the row header. clearHistory does nothing until
 * onCreate has run, and showPassLockDialog opens a full-screen PIN dialog driven by an on-screen
 * keyboard.
 */
package app.core;

import android.app.Dialog;
import android.os.Bundle;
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
import java.util.LinkedList;
import java.util.Locale;
import java.util.Vector;

public class HomeMainFragment extends BaseFragment2 {

    public static final int DEFAULT_MODE = 0;

    public Dialog passLockDialog;
    public final Vector pendingItems = new Vector();
    public ListConfig playerConfig; //list config
    public FavMoviesDbHelper historyMenu;
    public FavMoviesDbHelper primaryMenu;
    public boolean autoPlay = true;
    public boolean isPlaying = false;
    public VodItem currentItem;
    public boolean showTitle = true;
    public boolean isLoading = false;
    public boolean isDirty = false;
    /**
     * Despite its name, this is the adapter for every row on screen: onCreate passes it to
     * setAdapter, and clearHistory looks up the selected row in it.
     */
    public ItemList2 historyAdapter;
    public final LinkedList recentItems = new LinkedList();
    public final Vector historyList = new Vector();
    public final Vector clearedItems = new Vector();
    public String searchQuery = "";
    public EventSink sessionInfo;
    public Navigator viewConfig;

    {
        new Vector();
        new Vector();
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    }

    /**
     * Leaves sessionInfo and viewConfig null; only the two-argument constructor sets them.
     */
    public HomeMainFragment() {
    }

    public HomeMainFragment(EventSink eventSink, Navigator navigator) {
        sessionInfo = eventSink;
        viewConfig = navigator;
    }

    /**
     * Sets ChannelRegistry.currentChannelCategory from the row header name. It becomes null for a null
     * name, for the collection or history rows, and for a name missing from byTitle. Any exception
     * is only printed.
     */
    public static void selectCategory(HomeMainFragment homeMainFragment, ItemEvent itemEvent) {

        try {
            if (itemEvent.header.name != null) {
                // Both special rows are matched case-insensitively against localized strings, so
                // the check follows the app's current language.
                if (!itemEvent.header.name
                        .equalsIgnoreCase(homeMainFragment.getAppResources().getString(R.string.my_collection)) && !itemEvent.header.name.equalsIgnoreCase(homeMainFragment.getAppResources()
                        .getString(R.string.history))) {
                    MovieListState category = (MovieListState) MovieListState.byTitle.get(itemEvent.header.name);
                    if (category != null) {
                        ChannelRegistry.currentChannelCategory = category;
                    } else {
                        ChannelRegistry.currentChannelCategory = null;
                    }
                } else {
                    ChannelRegistry.currentChannelCategory = null;
                }
            } else {
                ChannelRegistry.currentChannelCategory = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the clicked stream, then picks the category by the stream's categoryTitle. For
     * collection or history rows an unknown title gives a new MovieListState(0), so
     * currentCategory is never null there. Other rows take the lookup result as is.
     */
    public static void handleItemClick(HomeMainFragment homeMainFragment, VodItem streamItem2, ItemEvent itemEvent) {
        try {
            homeMainFragment.getCurrentPosition();
            // currentMovie is stored before any header check. If the header name is null, the
            // comparison below throws after the movie is stored, and currentChannelCategory keeps
            // its earlier value.
            ChannelRegistry.currentMovie = streamItem2;
            // Keyed by the stream's category field even on ordinary rows, not by the row header as
            // in selectCategory.
            MovieListState category = (MovieListState) MovieListState.byTitle.get(streamItem2.category);
            if (itemEvent.header.name
                    .equalsIgnoreCase(homeMainFragment.getAppResources().getString(R.string.my_collection))
                    || itemEvent.header.name.equalsIgnoreCase(homeMainFragment.getAppResources()
                    .getString(R.string.history))) {
                if (category == null) {
                    ChannelRegistry.currentChannelCategory = new MovieListState(0);
                } else {
                    ChannelRegistry.currentChannelCategory = category;
                }
            } else {
                ChannelRegistry.currentChannelCategory = category;
            }
            // Logs null when nothing matched, even when the MovieListState(0) fallback was stored
            // for a collection or history row.
            Log.d("HomeMainFragment", "onItemClick: " + (category != null ? category.name : null));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Empties the history table for AppConfig.playlistKey and clears clearedItems. The visible
     * row is emptied, with a toast, only when the selected row's header equals the history string
     * exactly. The match is case-sensitive, unlike the equalsIgnoreCase checks above.
     */
    public final void clearHistory() {
        try {
            if (historyMenu != null) {
                // The stored table is emptied first; the in-memory list and the visible row follow
                // only if this call does not throw.
                historyMenu.clearTable(AppConfig.playlistKey);
                clearedItems.clear();

                if (historyAdapter != null) {
                    // Takes the row at the grid's selected position rather than searching for the
                    // history row, so the focused row decides what is checked.
                    ItemEvent itemEvent = (ItemEvent) historyAdapter
                            .getItem(getVerticalGridView().selectedPosition);
                    if (itemEvent != null) {
                        ItemList2 adapter = itemEvent.rowAdapter;
                        if (adapter != null && itemEvent.header != null) {
                            if (itemEvent.header.name
                                    .equals(getAppResources().getString(R.string.history))) {
                                adapter.clear();
                                Toast.makeText(getHostActivity(), getHostActivity().getResources()
                                        .getString(R.string.history_cleared), Toast.LENGTH_SHORT)
                                        .show();
                            }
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

        // Reset on every create, so a repeated onCreate on the same instance starts with empty
        // lists and isDirty false.
        historyList.clear();
        recentItems.clear();
        isDirty = false;
        // clearHistory only touches historyMenu, so it is a no-op until these helpers exist.
        primaryMenu = new FavMoviesDbHelper(getHostActivity(), 0);
        historyMenu = new FavMoviesDbHelper(getHostActivity(), 1);
        new AppUtils();


        new FavMoviesDbHelper(getHostActivity(), 0);

        new Vector();
        setHeadersState(3);

        headersTransitionOnBack = false;

        setBrandColor(getAppResources().getColor(R.color.transparent));

        // Paired with startEntranceTransition below; the adapter is installed between the two
        // calls.
        prepareEntranceTransition();

        try {
            // If construction throws, the error is only printed and transitionListener keeps its
            // previous value.
            transitionListener = new SafeAtomicHelper(2);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        // Rows are drawn without shadows or a selection effect, and HeaderPresenter mode 0 draws
        // the row headers.
        playerConfig = new ListConfig(0);
        playerConfig.shadowEnabled = false;
        playerConfig.selectEffectEnabled = false;
        playerConfig.headerPresenter = new HeaderPresenter(0);
        historyAdapter = new ItemList2(playerConfig);

        setAdapter(historyAdapter);

        startEntranceTransition();

        // One callback class serves both events, chosen by its mode argument: 0 for clicks, 1 for
        // selection changes.
        setOnItemViewClickedListener(new CollectionItemCallback(this, 0));
        onItemViewSelectedListener = new CollectionItemCallback(this, 1);
    }

    /**
     * Returns the adapter position of the view holder at the grid's selected position. It returns
     * 0 when the grid is missing, when no holder is bound there, or when anything throws, so 0
     * cannot be told apart from the first row.
     */
    public final int getCurrentPosition() {
        int i = 0;
        try {
            if (getVerticalGridView() != null) {
                RowHolder viewHolder = getVerticalGridView()
                        .findViewHolderForPosition(getVerticalGridView().selectedPosition);
                if (viewHolder != null) {
                    i = viewHolder.getAdapterPosition();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The action argument is ignored; every call clears history the same way.
     */
    public final void onHistoryCleared(int action) {
        try {
            clearHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Builds and shows a full-screen PIN dialog for the given MovieListState argument, unless one
     * is already showing. AppConfig.isTv picks the layout. The system keyboard is suppressed, and
     * PinKeyboardController supplies input through the field's InputConnection. The completion
     * listener is an AppHelper in mode 20 that receives this fragment, the field and the
     * MovieListState. Any failure is only printed.
     */
    public final void showPassLockDialog(MovieListState MovieListState) {

        // Both start at 1 so the multiplications below give the screen size. For example, a
        // 1920x1080 display gives setLayout(1920, 1080), and the dialog covers the whole screen.
        int width = 1;
        int height = 1;

        try {

            // Prevents a second dialog from stacking on top when the method is called while one is
            // visible.
            if (passLockDialog != null && passLockDialog.isShowing())
                return;

            passLockDialog = new Dialog(getHostActivity());

            View layoutView = AppConfig.isTv ? getInflater()
                    .inflate(R.layout.pass_lock_dialog_tv_1, null) : getInflater()
                    .inflate(R.layout.pass_lock_dialog_1, null);

            SquarePinField pinEditText = (SquarePinField) layoutView
                    .findViewById(R.id.f2_squareField);

            passLockDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            passLockDialog.setContentView(layoutView);
            passLockDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            // Together with the hidden soft-input mode, this keeps the system keyboard closed when
            // the PIN field gains focus.
            pinEditText.setShowSoftInputOnFocus(false);


            try {
                passLockDialog.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The connection is created once here and passed to the controller, so the
            // controller's key presses reach this field.
            InputConnection ic = pinEditText.onCreateInputConnection(new EditorInfo());

            pinEditText.setOnTextCompleteListener(new AppHelper(20, this, pinEditText, MovieListState));
            final PinKeyboardController keyboardEventListener = new PinKeyboardController(getHostActivity(), true, false, ic, null, layoutView, pinEditText, null);
            keyboardEventListener.bindViews();

            if (passLockDialog.isShowing()) {
                passLockDialog.dismiss();
            }
            try {
                width *= getAppResources().getDisplayMetrics().widthPixels;
                height *= getAppResources().getDisplayMetrics().heightPixels;
                // If reading the display metrics throws, setLayout is skipped and the dialog keeps
                // its default size.
                passLockDialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            passLockDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

}
