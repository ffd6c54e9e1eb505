/*
 * Builds a movie's detail screen as stacked rows of cards. onCreate measures the display, makes
 * one CardPresenter per row kind, installs an empty rows adapter and then calls buildRows, which
 * appends a titled row for each non-empty list in the fixed order trailers, cast, directors, media
 * text. buildRows also records in noContent whether all four lists were empty, and onResume
 * reports that flag through detailsUpdater. currentPosition reads the selected card index of the
 * currently selected row.
 */
package app.core;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorio.modernz.R;

import java.util.ArrayList;
import java.util.List;

public class MovieDetailsFragment extends BaseFragment2 {

    /**
     * Stays false until buildRows finishes its checks; true only when all four lists are empty.
     */
    public boolean noContent = false;
    /**
     * Set only by the argument constructor; after the no-argument constructor they are null, so
     * buildRows throws at its first isEmpty, the exception is printed and no rows are added.
     */
    public List trailerList, castList, directorList, mediaTextList;
    public CardPresenter trailerPresenter, castPresenter, directorPresenter, textPresenter;
    public ListConfig rowsAdapterOptions;
    public ItemList2 rowsAdapter;
    public MovieInfo movieInfo;
    public Refreshable2 onPlayListener;
    public IndexCallback onSelectListener;
    public ResultListener3 onFavoriteListener;
    /**
     * Called in onResume without a null check, so it must be set, through the argument
     * constructor, before the fragment resumes.
     */
    public BooleanCallback detailsUpdater;

    /**
     * Looks up the holder of rowsView's selectedRow through Z and returns that row's selected card
     * index; returns 0 when there is no rows view, no holder, or any step throws.
     */
    public static int currentPosition(MovieDetailsFragment fragment) {
        int position = 0;
        try {
            if (fragment.rowsView() != null) {
                RowHolder row = fragment.rowsView().Z(fragment.rowsView().selectedRow);
                if (row != null) {
                    position = row.getSelectedPosition();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return position;
    }

    @Override
    public final void onResume() {
        detailsUpdater.onChanged(noContent);
        super.onResume();
    }

    public MovieDetailsFragment() {
    }

    public MovieDetailsFragment(ArrayList mediaTextList, ArrayList castList,
                                ArrayList directorList, ArrayList trailerList,
                                MovieInfo movieInfo, Refreshable2 onPlayListener,
                                IndexCallback onSelectListener,
                                BooleanCallback detailsUpdater,
                                ResultListener3 onFavoriteListener) {
        this.trailerList = trailerList;
        this.castList = castList;
        this.directorList = directorList;
        this.mediaTextList = mediaTextList;
        this.movieInfo = movieInfo;
        this.onPlayListener = onPlayListener;
        this.onSelectListener = onSelectListener;
        this.onFavoriteListener = onFavoriteListener;
        this.detailsUpdater = detailsUpdater;
    }

    /**
     * Appends rows without clearing, so calling it twice duplicates every row unless rowsAdapter
     * is cleared first, as refreshDetails does. Header ids stay fixed per kind, 0 for trailers up
     * to 3 for media text, so skipping an empty list leaves a gap: empty trailers with cast
     * present gives a first header id of 1.
     */
    public final void buildRows() {
        List mediaTexts = this.mediaTextList;
        List directors = this.directorList;
        List cast = this.castList;
        List trailers = this.trailerList;
        try {
            if (!trailers.isEmpty()) {
                RowHeader header = new RowHeader(0L, this.getResources().getString(R.string.trailer));
                ItemList2 adapter = new ItemList2(this.trailerPresenter);
                for (int i = 0; i < trailers.size(); i++) {
                    adapter.add(trailers.get(i));
                }
                this.rowsAdapter.add(new ItemEvent(header, adapter));
            }
            if (!cast.isEmpty()) {
                RowHeader header = new RowHeader(1L, this.getResources().getString(R.string.cast));
                ItemList2 adapter = new ItemList2(this.castPresenter);
                for (int i = 0; i < cast.size(); i++) {
                    adapter.add(cast.get(i));
                }
                this.rowsAdapter.add(new ItemEvent(header, adapter));
            }
            if (!directors.isEmpty()) {
                RowHeader header = new RowHeader(2L, this.getResources().getString(R.string.director));
                ItemList2 adapter = new ItemList2(this.directorPresenter);
                for (int i = 0; i < directors.size(); i++) {
                    adapter.add(directors.get(i));
                }
                this.rowsAdapter.add(new ItemEvent(header, adapter));
            }
            if (!mediaTexts.isEmpty()) {
                RowHeader header = new RowHeader(3L, this.getResources().getString(R.string.media_text));
                ItemList2 adapter = new ItemList2(this.textPresenter);
                for (int i = 0; i < mediaTexts.size(); i++) {
                    adapter.add(mediaTexts.get(i));
                }
                this.rowsAdapter.add(new ItemEvent(header, adapter));
            }
            if (trailers.isEmpty() && cast.isEmpty() && directors.isEmpty() && mediaTexts.isEmpty()) {
                this.noContent = true;
            } else {
                this.noContent = false;
            }
            // An exception while adding rows skips both the noContent update and this call.
            this.showRowsAfterEntrance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            // getActivity is null when the fragment is not attached; the resulting exception is
            // caught at the end, leaving rowsAdapter null, so refreshDetails then does nothing.
            this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            this.trailerPresenter = new CardPresenter(metrics.density, 3, this.contextActivity());
            this.castPresenter = new CardPresenter(metrics.density, 0, this.contextActivity());
            this.directorPresenter = new CardPresenter(metrics.density, 1, this.contextActivity());
            this.textPresenter = new CardPresenter(metrics.density, 2, this.contextActivity());
            this.updateHeadersState(3);
            this.headersTransitionOnBack = false;
            this.updateBrandColor(this.getResources().getColor(R.color.transparent));
            super.hideRowsForEntrance();
            try {
                // Its own try keeps a failure here from skipping the adapter setup below.
                transitionListener = new SafeAtomicHelper(9);
            } catch (Exception e) {
                e.printStackTrace();
            }
            rowsAdapterOptions = new ListConfig(0);
            rowsAdapterOptions.shadowEnabled = false;
            rowsAdapterOptions.selectEffectEnabled = false;
            rowsAdapterOptions.headerPresenter = new HeaderPresenter(0);
            // rowsAdapter must be assigned before buildRows, which adds to it using the presenters
            // made above.
            this.setRows(this.rowsAdapter = new ItemList2(this.rowsAdapterOptions));
            this.buildRows();
            // The same handler class serves clicks, built with 0, and selection changes, built
            // with 1.
            this.setClickedListener(new PaddingItemHandler(this, 0));
            this.onItemViewSelectedListener = new PaddingItemHandler(this, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Builds the rows again from the screen's lists; before onCreate there are no rows yet. */
    public final void refreshDetails() { if (rowsAdapter != null) { rowsAdapter.clear(); buildRows(); } }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }
}
