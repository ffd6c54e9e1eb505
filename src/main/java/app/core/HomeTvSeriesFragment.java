/*
 * Builds a browse screen of TV series rows and turns clicks and selections into the shared
 * ChannelRegistry state. onCreate resets the item lists, opens two FavoriteDbHelper2 stores,
 * configures the header and row presenter inside an entrance transition, and registers
 * RowSelectionListener for clicks and selections. The static helpers selectCategory and
 * onItemClick resolve a row header or item into ChannelRegistry.currentEn, with onItemClick also
 * setting currentFn. showPinDialog shows a PIN entry dialog tied to a category, and clearHistory
 * wipes the stored history and, when the history row is selected, its on-screen items.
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

public class HomeTvSeriesFragment extends BaseFragment2 {

    public static final int DEFAULT_FLAG = 0;
    public final Vector rowItems = new Vector();

    /**
     * Row presenter built in onCreate with shadows and the select effect turned off; rowAdapter
     * wraps it.
     */
    public ListConfig presenter;
    /**
     * Adapter holding the rows; clearHistory reads the currently selected row from it.
     */
    public ItemList2 rowAdapter;

    public final Vector pendingItems = new Vector();
    public boolean autoPlay = true;
    public boolean loading = false;
    public boolean ready = false;

    public Navigator navigator;
    public EventSink sessionData;

    public VideoItem categoryModel;
    public final LinkedList recentItems = new LinkedList();
    public FavoriteDbHelper2 primaryRow;

    public boolean visible = true;
    public boolean selecting = false;
    public final Vector historyItems = new Vector();
    /**
     * The store that clearHistory empties under AppConfig.playlistKey.
     */
    public FavoriteDbHelper2 historyRow;
    /**
     * Kept so showPinDialog can skip building a second dialog while this one is showing.
     */
    public Dialog pinDialog;
    public String currentTitle = "";

    public HomeTvSeriesFragment() {
        new Vector();
        new Vector();
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    }

    /**
     * Keeps the session sink and navigator; the no-argument constructor leaves both null.
     */
    public HomeTvSeriesFragment(EventSink sessionData, Navigator navigator) {
        new Vector();
        new Vector();
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        this.sessionData = sessionData;
        this.navigator = navigator;
    }

    /**
     * Resets the item lists and the selecting flag before building the adapter, so a recreated
     * fragment starts from empty lists rather than stale items.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        pendingItems.clear();
        historyItems.clear();
        recentItems.clear();
        selecting = false;

        // Two helpers built from the same activity, told apart only by the int argument 0 and 1;
        // historyRow is the one clearHistory empties.
        primaryRow = new FavoriteDbHelper2(getActivity(), 0);
        historyRow = new FavoriteDbHelper2(getActivity(), 1);
        new AppUtils();
        getActivity();
        setHeadersState(3);
        headersTransitionOnBack = false;
        setBrandColor(getResources().getColor(R.color.transparent));
        // The entrance transition is prepared before the adapter is set and started right after
        // it, so the rows appear through the transition.
        prepareEntranceTransition();
        try {
            // A failure to build the transition listener is logged, and onCreate continues without
            // it.
            transitionListener = new SafeAtomicHelper(4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter = new ListConfig(0);
        presenter.shadowEnabled = false;
        presenter.selectEffectEnabled = false;
        presenter.headerPresenter = new HeaderPresenter(0);
        rowAdapter = new ItemList2(presenter);
        setAdapter(rowAdapter);
        startEntranceTransition();
        // The same listener class serves both events, told apart by its int argument: 0 for
        // clicks, 1 for selections.
        setOnItemViewClickedListener(new RowSelectionListener(this, 0));
        onItemViewSelectedListener = new RowSelectionListener(this, 1);
    }

    /**
     * Builds and shows a full-screen PIN dialog for a category, only when none is currently
     * showing. The system keyboard is kept hidden, and PinKeyboardController types into the pin
     * field through its InputConnection. When the field completes, AppHelper (code 22) receives
     * the fragment, the field and the category. Every exception is logged and swallowed, so a
     * failure leaves no dialog rather than crashing.
     */
    public static void showPinDialog(HomeTvSeriesFragment fragment, Category category) {
        try {
            if (fragment.pinDialog == null || !fragment.pinDialog.isShowing()) {
                fragment.pinDialog = new Dialog(fragment.getActivity());
                // On TV a separate layout is inflated; both layouts are expected to contain
                // f2_squareField, which is looked up next.
                View view = AppConfig.isTv ? fragment.getLayoutInflater().inflate(R.layout.pass_lock_dialog_tv_1, null) : fragment.getLayoutInflater().inflate(R.layout.pass_lock_dialog_1, null);
                SquarePinField pinField = view.findViewById(R.id.f2_squareField);
                fragment.pinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                fragment.pinDialog.setContentView(view);
                fragment.pinDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                // Stops the soft keyboard from opening when the field gains focus, so input comes
                // only from the on-screen keypad bound below.
                pinField.setShowSoftInputOnFocus(false);
                try {
                    fragment.pinDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                InputConnection connection = pinField.onCreateInputConnection(new EditorInfo());
                pinField.setOnTextCompleteListener(new AppHelper(22, fragment, pinField, category));
                new PinKeyboardController(fragment.getActivity(), true, false, connection, null, view, pinField, null).bindViews();
                if (fragment.pinDialog.isShowing()) {
                    fragment.pinDialog.dismiss();
                }
                try {
                    // Width and height are the display's full pixel size; multiplying by 1 leaves
                    // them unchanged.
                    fragment.pinDialog.getWindow().setLayout(fragment.getResources().getDisplayMetrics().widthPixels * 1, fragment.getResources().getDisplayMetrics().heightPixels * 1);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                fragment.pinDialog.show();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Sets ChannelRegistry.currentEn from a row header. It becomes null for a null title or for
     * the my_collection and history rows (compared ignoring case), and otherwise the Category
     * whose title matches, or null if none does. For example, a header naming an existing category
     * selects that category, while the history header clears the selection.
     */
    public static void selectCategory(HomeTvSeriesFragment fragment, ItemEvent li) {
        try {
            if (li.header.title == null || li.header.title.equalsIgnoreCase(fragment.getResources().getString(R.string.my_collection)) || li.header.title.equalsIgnoreCase(fragment.getResources().getString(R.string.history))) {
                ChannelRegistry.currentEn = null;
            } else {
                Category category = Category.findByTitle(li.header.title);
                if (category != null) {
                    ChannelRegistry.currentEn = category;
                } else {
                    ChannelRegistry.currentEn = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the clicked item as ChannelRegistry.currentFn and resolves its Category into
     * currentEn. A missing or empty item category is rewritten to "All" on the item itself. In the
     * my_collection and history rows the item's own category is looked up, elsewhere the row
     * header's title is used, and any failed lookup falls back to new Category(0). For example, an
     * item with category "Drama" clicked in the history row resolves by "Drama", not by the
     * header.
     */
    public static void onItemClick(HomeTvSeriesFragment fragment, VideoItem ChannelItem, ItemEvent li) {
        try {
            fragment.currentPosition();
            ChannelRegistry.currentFn = ChannelItem;
            if (ChannelItem.category == null || ChannelItem.category.isEmpty()) {
                ChannelItem.category = "All";
            }
            Category category = null;
            // The item category cannot be null here after the default above, so only a null header
            // title takes the else branch.
            if (li.header.title != null && ChannelItem.category != null) {
                if (li.header.title.equalsIgnoreCase(fragment.getResources().getString(R.string.my_collection)) || li.header.title.equalsIgnoreCase(fragment.getResources().getString(R.string.history))) {
                    category = Category.findByTitle(ChannelItem.category);
                    if (category == null) {
                        category = new Category(0);
                    }
                } else {
                    category = Category.findByTitle(li.header.title);
                    if (category == null) {
                        category = new Category(0);
                    }
                }
            } else {
                category = new Category(0);
            }
            Log.d("HomeTvSeriesMainFragment", "onItemClick: " + ChannelItem.category + " " + category.censored);
            ChannelRegistry.currentEn = category;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Ignores position and clears history; any error is logged.
     */
    public final void onRefresh(int position) {
        try {
            clearHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Empties the stored history and the in-memory historyItems. It then clears the on-screen row
     * only if the selected row's header equals the history string exactly, which is
     * case-sensitive, unlike the checks in selectCategory. With another row selected, the stored
     * data is gone but the history row's items stay visible. A null header title throws here after
     * the stored data is already emptied, and the exception is caught and logged.
     */
    public final void clearHistory() {
        try {
            if (historyRow != null) {
                historyRow.emptyTable(AppConfig.playlistKey);
                historyItems.clear();
                if (rowAdapter != null) {
                    // The rows fragment's selected index picks the row whose child adapter may be
                    // cleared.
                    ItemEvent rowi = (ItemEvent) rowAdapter.getItem(getRowsFragment().selectedPosition);
                    if (rowi != null) {
                        ItemList2 ca = rowi.childAdapter;
                        if (ca != null && rowi.header != null && rowi.header.title.equals(getResources().getString(R.string.history))) {
                            ca.clear();
                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.history_cleared), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    /**
     * Returns the position reported by the selected row's view holder. It returns 0 when the rows
     * fragment or holder is missing or anything throws, so 0 cannot tell the first position from a
     * failure.
     */
    public final int currentPosition() {
        try {
            if (getRowsFragment() == null) {
                return 0;
            }
            RowHolder holder = getRowsFragment().getRowViewHolder(getRowsFragment().selectedPosition);
            if (holder != null) {
                return holder.getPosition();
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
