package app.core;

import android.widget.Toast;

import com.jalvorio.modernz.R;

import java.util.Vector;

import org.json.JSONArray;

/**
 * Callbacks of TvSeriesM3uMainFragment, the series twin of MovieListCallbacks: the panel's
 * get_series_categories response, a request error, a click on a series card and the selection
 * of a card.
 */
public final class SeriesResultHandler implements ResponseCallback, ErrorListener2, SessionHandle, ErrorCallback {
    public final TvSeriesM3uMainFragment host;

    /** The mode argument is ignored; the same object serves clicks and selection. */
    public SeriesResultHandler(TvSeriesM3uMainFragment fragment, int mode) {
        this(fragment);
    }

    public SeriesResultHandler(TvSeriesM3uMainFragment fragment) {
        this.host = fragment;
    }

    /**
     * Files every category (Channel2.categoryMap, ContentStore.categories); those locked in
     * seriesptable stay out of categoryNames. The series are then loaded by CategoryLoadTask 0.
     */
    @Override
    public final void onResponse(String response) {
        TvSeriesM3uMainFragment fragment = this.host;
        try {
            if (fragment.useUtf8Format) {
                response = ApiClient.decode(response);
            }
        } catch (Exception e) {
            // keep the undecoded response
        }
        try {
            Vector locked = new CategoryDatabaseHelper(fragment.getHostActivity(), 1).loadTvCategories("seriesptable");
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                Channel2 category = Channel2.fromJson(array.getJSONObject(i));
                ContentStore.categories.add(category);
                if (!locked.contains(AppConfig.playlistKey + category.name)) {
                    fragment.categoryNames.add(category.name);
                }
            }
            new CategoryLoadTask(fragment, 0).execute(new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(LoadException2 error) {
        error.printStackTrace();
    }

    /** A click opens the series' details, the expand card the whole row; locked rows ask first. */
    @Override
    public final void dispatch(ViewHolder viewHolder, Object obj, ItemEvent itemEvent) {
        TvSeriesM3uMainFragment fragment = this.host;
        try {
            if (!(obj instanceof SeriesItem2)) {
                return;
            }
            fragment.selectedSeries = (SeriesItem2) obj;
            if (fragment.isAdultCategory(itemEvent.item.name) && fragment.rowsLoaded && !fragment.loading) {
                Toast.makeText(fragment.getHostActivity(), fragment.getAppResources().getString(R.string.please_give_pass_first), Toast.LENGTH_SHORT).show();
            } else if (fragment.selectedSeries.action.equals("it_is_click_on_expand_button")) {
                fragment.serviceContainer.logMessage(fragment.getRowsFragment().selectedPosition, itemEvent.item.name);
            } else {
                ContentStore.currentSeries = fragment.selectedSeries;
                fragment.navigator.openDetails(fragment.getCurrentRowIndex(), itemEvent.item.name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selecting a card records the series and its row, reports them, and arms the long-press
     * options. Entering an adult row asks for the PIN while it is required; leaving it locks it
     * again.
     */
    @Override
    public final void accept(ViewHolder viewHolder, Object obj, PopupPresenter popupPresenter, Object rowItem) {
        TvSeriesM3uMainFragment fragment = this.host;
        BaseItemHolder row = (BaseItemHolder) rowItem;
        try {
            if (row != null) {
                popupPresenter.adapterHolder.view.setAlpha(1.0f);
            }
            if (!(obj instanceof SeriesItem2) || row == null) {
                return;
            }
            fragment.selectedSeries = (SeriesItem2) obj;
            fragment.currentCategory = row.item.name;
            ContentStore.currentSeries = fragment.selectedSeries;
            if (viewHolder != null) {
                viewHolder.view.setOnLongClickListener(new LongPressListener(6, this));
            }
            if (fragment.isAdultCategory(fragment.currentCategory)) {
                if (fragment.rowsLoaded && fragment.loading) {
                    fragment.serviceContainer.logEvent(fragment.selectedSeries.name, row.item.name);
                } else {
                    fragment.serviceContainer.logEvent("it_is_adult_911", "it_is_adult_911");
                }
                fragment.rowsLoaded = true;
                if (fragment.active) {
                    for (Object category : ContentStore.categories) {
                        if (((Channel2) category).name.equals(fragment.currentCategory)) {
                            fragment.showPinDialog((Channel2) category);
                            break;
                        }
                    }
                }
            } else {
                fragment.serviceContainer.logEvent(fragment.selectedSeries.name, row.item.name);
                // Leaving an adult category locks it again and turns the PIN back on.
                fragment.loading = false;
                fragment.rowsLoaded = false;
                fragment.active = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
