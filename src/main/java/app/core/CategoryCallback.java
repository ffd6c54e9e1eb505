/*
 * Handles one VodCategoriesFragment's network replies, item clicks and item selections, with the
 * int mode choosing between behaviours. A category response is decoded when the fragment asks for
 * UTF-8 and parsed as a JSON array. The first category whose parent_id is "0" is handed to a
 * ContentLoadTask, and in some modes errors and empty results refresh the fragment UI and show its
 * menu. Clicks store the picked item in static ContentStore or ChannelRegistry fields before
 * asking the fragment's navigator for details. Selections update the fragment's selected fields,
 * the menu title and the long-click handlers.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.HomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CategoryCallback implements ResponseCallback, ErrorListener2, SessionHandle, ErrorCallback {

    /**
     * mode 1 changes error handling and mode 0 changes parsing; any other value takes the default
     * cases.
     */
    public CategoryCallback(VodCategoriesFragment fragment, int i) {
        mode = i;
        this.fragment = fragment;
    }

    // any mode other than 5 falls back to 4
    public CategoryCallback(VodCategoriesFragment fragment, int i, int unused) {
        // The third argument is ignored, so for example (fragment, 7, anything) builds a callback
        // in mode 4.
        this(fragment, i != 5 ? 4 : 5);
    }

    @Override
    public final void onErrorResponse(ApiError volleyError) {
        // Only mode 1 recovers from a failed request, by refreshing the fragment UI and showing
        // its VOD menu; every mode prints the stack trace.
        switch (this.mode) {
            case 1:
                VodCategoriesFragment vodCategoriesFragment = fragment;
                vodCategoriesFragment.refreshUi();
                VodCategoriesFragment.showVodMenu(vodCategoriesFragment);
                volleyError.printStackTrace();
                return;
            default:
                volleyError.printStackTrace();
                return;
        }
    }

    @Override
    public final void onResponse(String str) {
        // Both cases call parseCategories, which does its own switch on mode.
        switch (this.mode) {
            case 0:
                parseCategories(str);
                return;
            default:
                parseCategories(str);
                return;
        }
    }

    public int mode;
    public final VodCategoriesFragment fragment;

    @Override
    public final void dispatch(ViewHolder holder, Object item, ItemEvent event) {
        // Each item is written to its static holder before the fragment state check, so the choice
        // stays stored even when no navigation follows. MovieItem2 and SeriesItem2 open details
        // with 20 and "0" or "1", and VodItem and VideoItem with 10 and "0" or "1".
        try {
            if (item instanceof MovieItem2) {
                final MovieItem2 stream = (MovieItem2) item;
                if (stream == null) {
                    return;
                }
                ContentStore.currentPlaylist = stream;
                if (fragment.getState() == null) {
                    return;
                }
                ((ImageHolder) holder.view).getMainImageView();
                Navigator nav = fragment.navigator;
                int level = fragment.getState().level;
                nav.openDetails(20, "0");
            } else if (item instanceof SeriesItem2) {
                final SeriesItem2 series = (SeriesItem2) item;
                if (series == null) {
                    return;
                }
                ContentStore.currentSeries = series;
                if (fragment.getState() == null) {
                    return;
                }
                ((ImageHolder) holder.view).getMainImageView();
                Navigator nav = fragment.navigator;
                int level = fragment.getState().level;
                nav.openDetails(20, "1");
            } else if (item instanceof VodItem) {
                final VodItem stream = (VodItem) item;
                if (stream == null) {
                    return;
                }
                // A new MovieListState(0) replaces the current channel category before the movie
                // is stored.
                ChannelRegistry.currentChannelCategory = new MovieListState(0);
                ChannelRegistry.currentMovie = stream;
                if (fragment.getState() == null) {
                    return;
                }
                ((ImageHolder) holder.view).getMainImageView();
                Navigator nav = fragment.navigator;
                int level = fragment.getState().level;
                nav.openDetails(10, "0");
            } else if (item instanceof VideoItem) {
                final VideoItem video = (VideoItem) item;
                if (video == null) {
                    return;
                }
                ChannelRegistry.currentEn = new Category(0);
                ChannelRegistry.currentFn = video;
                if (fragment.getState() == null) {
                    return;
                }
                ((ImageHolder) holder.view).getMainImageView();
                Navigator nav = fragment.navigator;
                int level = fragment.getState().level;
                nav.openDetails(10, "1");
            }
        } catch (Exception e) {
            // Any exception, including a failed cast of holder.view to ImageHolder, is printed and
            // ends the click with no navigation.
            e.printStackTrace();
        }
    }

    @Override
    public final void accept(ViewHolder view, Object itemData, PopupPresenter popupPresenter, Object row) {
        // row is cast before the try, so a row that is not a BaseItemHolder throws out of accept.
        BaseItemHolder viewHolderData = (BaseItemHolder) row;
        try {
            // While a favourite action is pending, a selection changes nothing and refreshCount
            // does not advance.
            if (fragment.isFavouriteActionPending) return;
            // On the first load or after a refresh, the grid reached through a GridHost root view
            // is moved to a fixed selected position and its window alignment is centred at 50
            // percent.
            if (fragment.isFirstLoad || fragment.isRefreshing) {
                View rootView = popupPresenter.view;
                GridViewBase grid = rootView instanceof GridHost ? ((GridHost) rootView).getGridView() : null;
                if (grid != null) {
                    grid.setSelectedPosition(1073741802);
                    grid.setWindowAlignment(0);
                    grid.setWindowAlignmentOffsetPercent(50.0f);
                }
            }
            // Both flags are cleared on each selection that gets past the pending check, so the
            // grid repositioning happens once per load or refresh.
            fragment.isFirstLoad = false;
            fragment.isRefreshing = false;
            try {

                if (viewHolderData != null) {
                    // The adapter holder's view is set to full opacity only when row is a non-null
                    // BaseItemHolder.
                    popupPresenter.adapterHolder.view.setAlpha(1.0f);
                }
                if (view != null) {
                    view.view.setOnKeyListener(new KeyListener(10, this, popupPresenter));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each branch records the item in its selected field even when the later guard fails.
            // MovieItem2 and VodItem get the long-click handler, menu title and recordTouch only
            // once refreshCount is above 1, while SeriesItem2 and VideoItem get them for any
            // non-null item. LongClickHandler receives 0 to 3 for the four types.
            try {
                if (itemData instanceof MovieItem2) {
                    MovieItem2 stream = (MovieItem2) itemData;
                    fragment.selectedMovie = stream;
                    // Example: with refreshCount at 1 this is skipped, and after the increment
                    // below the next movie selection, at 2, passes.
                    if (stream != null && fragment.refreshCount > 1) {
                        view.view.setOnLongClickListener(new LongClickHandler(this, 0));
                        if ((HomeActivity) fragment.getActivity() != null) {
                            ((HomeActivity) fragment.getActivity()).setMenuTitle(fragment.selectedMovie.name);
                        }
                        fragment.recordTouch();
                    }
                } else if (itemData instanceof SeriesItem2) {
                    SeriesItem2 series = (SeriesItem2) itemData;
                    fragment.selectedSeries = series;
                    if (series != null) {
                        view.view.setOnLongClickListener(new LongClickHandler(this, 1));
                        if ((HomeActivity) fragment.getActivity() != null) {
                            ((HomeActivity) fragment.getActivity()).setMenuTitle(fragment.selectedSeries.name);
                        }
                        fragment.recordTouch();
                    }
                } else if (itemData instanceof VodItem) {
                    VodItem channel = (VodItem) itemData;
                    fragment.selectedChannel = channel;
                    if (channel != null && fragment.refreshCount > 1) {
                        view.view.setOnLongClickListener(new LongClickHandler(this, 2));
                        if ((HomeActivity) fragment.getActivity() != null) {
                            ((HomeActivity) fragment.getActivity()).setMenuTitle(fragment.selectedChannel.name);
                        }
                        fragment.recordTouch();
                    }
                } else if (itemData instanceof VideoItem) {
                    VideoItem episode = (VideoItem) itemData;
                    fragment.selectedEpisode = episode;

                    if (episode != null) {
                        view.view.setOnLongClickListener(new LongClickHandler(this, 3));
                        if ((HomeActivity) fragment.getActivity() != null) {
                            ((HomeActivity) fragment.getActivity()).setMenuTitle(fragment.selectedEpisode.name);
                        }
                        fragment.recordTouch();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // refreshCount grows on every selection that passes the pending check, even when the
            // type handling above threw.
            fragment.refreshCount++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A decoding failure is swallowed and the raw response is parsed instead. Only the first
     * category with parent_id "0" is loaded before returning, and if none matches, nothing more
     * happens in either mode.
     */
    public final void parseCategories(String response) {
        switch (this.mode) {
            case 0:
                try {
                    if (fragment.useUtf8)
                        response = ApiClient.decode(response);
                } catch (Exception e) {
                }
                try {
                    JSONArray categories = new JSONArray(response);
                    if (categories.length() > 0) {
                        for (int i = 0; i < categories.length(); i++) {
                            JSONObject c = categories.getJSONObject(i);
                            if (c.getString("parent_id").equals("0")) {
                                // Mode 0 starts ContentLoadTask mode 1 with the category id and
                                // name as its two arguments.
                                new ContentLoadTask(fragment, 1).execute(new String[]{c.getString("category_id"), c.getString("category_name")});
                                return;
                            }
                        }
                        return;
                    }
                    // An empty array, or a JSON error such as a category without parent_id, makes
                    // mode 0 refresh the UI and show the menu, as mode 1 does for network errors.
                    fragment.refreshUi();
                    VodCategoriesFragment.showVodMenu(fragment);
                    return;
                } catch (Exception ex) {
                    fragment.refreshUi();
                    VodCategoriesFragment.showVodMenu(fragment);
                    ex.printStackTrace();
                    return;
                }
            default:
                try {
                    if (fragment.useUtf8)
                        response = ApiClient.decode(response);
                } catch (Exception e) {
                }
                try {
                    JSONArray categories = new JSONArray(response);
                    if (categories.length() > 0) {
                        for (int i = 0; i < categories.length(); i++) {
                            JSONObject c = categories.getJSONObject(i);
                            if (c.getString("parent_id").equals("0")) {
                                // Other modes start ContentLoadTask mode 0 and, unlike mode 0,
                                // leave the UI untouched on an empty array or a JSON error.
                                new ContentLoadTask(fragment, 0).execute(new String[]{c.getString("category_id"), c.getString("category_name")});
                                return;
                            }
                        }
                        return;
                    }
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
        }
    }
}
