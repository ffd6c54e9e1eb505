/*
 * Switches a player's side panel to one of three option lists when an item of a selector is
 * chosen. Position 0 shows audio tracks, position 1 shows subtitle tracks, and any other position
 * shows screen sizes. The tab field decides which player activity the shared BaseActivity is cast
 * to, so one class serves three player screens. Each choice builds an ItemListAdapter from the
 * activity's list and attaches a MultiScreenItemClickListener with its own code. It then sets a
 * fixed visibility pattern on the passed views and scrolls to the index the activity remembers.
 * Exceptions inside are printed, not thrown.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jalvorio.modernz.VlcM3uMoviesPlayerActivity;
import com.jalvorio.modernz.VlcNewMoviesPlayerActivity;
import com.jalvorio.modernz.VlcTvSeriesPlayerActivity;

public final class PlayerTabSelectedListener implements AdapterView.OnItemSelectedListener {
    /**
     * The views are passed in once and held in final fields. This listener sets their adapters,
     * visibility and selection but never swaps the views themselves.
     */
    public final ListView fourthList;
    public final GridView gridPanel;
    public final BaseActivity activity;
    public final ListView firstList;
    /**
     * Despite their panel names, panelFour and panelFive are ListViews, and every branch that
     * finishes hides both.
     */
    public final ListView panelFour;
    public final ListView panelFive;
    /**
     * Every branch that finishes shows panelOne and panelTwo and hides panelThree, whatever the
     * tab or position.
     */
    public final RelativeLayout panelOne, panelTwo, panelThree;
    public final ListView secondList;
    /**
     * Tab 0 expects a VlcM3uMoviesPlayerActivity and tab 1 a VlcNewMoviesPlayerActivity. Any other
     * value expects a VlcTvSeriesPlayerActivity. A mismatch fails the cast, which the catch blocks
     * absorb.
     */
    public final int tab;
    public final ListView thirdList;

    /**
     * The parameters are not grouped by type: secondList follows the three RelativeLayouts, and
     * panelFour sits between secondList and thirdList. Callers must match this order exactly.
     */
    public PlayerTabSelectedListener(BaseActivity activity, ListView firstList, RelativeLayout panelOne, RelativeLayout panelTwo, RelativeLayout panelThree, ListView secondList, ListView panelFour, ListView thirdList, ListView fourthList, ListView panelFive, GridView gridPanel, int tab) {
        this.tab = tab;
        this.activity = activity;
        this.firstList = firstList;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.secondList = secondList;
        this.panelFour = panelFour;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
        this.panelFive = panelFive;
        this.gridPanel = gridPanel;
    }

    /**
     * position is the chosen selector item, not a list row. Only 0 and 1 are tested, so every
     * other value takes the screen-size branch. view and id are not read.
     */
    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        // These locals are aliases. listView is firstList, listView2 is secondList, listView3 is
        // panelFour, listView4 is thirdList, listView5 is fourthList and listView6 is panelFive.
        // The audio, subtitle and screen-size options live in listView, listView4 and listView5.
        final BaseActivity baseActivity;
        final ListView listView;
        final RelativeLayout relativeLayout;
        final RelativeLayout relativeLayout2;
        final RelativeLayout relativeLayout3;
        final ListView listView2;
        final ListView listView3;
        final ListView listView4;
        final ListView listView5;
        final ListView listView6;
        final GridView gridView;
        switch (this.tab) {
            case 0:
                // Every case loads the same aliases. The three blocks differ only in the activity
                // type they cast to and the field names they read.
                baseActivity = this.activity;
                listView = this.firstList;
                relativeLayout = this.panelOne;
                relativeLayout2 = this.panelTwo;
                relativeLayout3 = this.panelThree;
                listView2 = this.secondList;
                listView3 = this.panelFour;
                listView4 = this.thirdList;
                listView5 = this.fourthList;
                listView6 = this.panelFive;
                gridView = this.gridPanel;
                try {
                    if (position == 0) {
                        // The third adapter argument is 6 for audio, 7 for subtitles and 5 for
                        // screen sizes in all three cases. Click codes follow 8 + 3 × case +
                        // option. Case 0 audio gives 8, and case 1 screen size gives 8 + 3 + 2 =
                        // 13.
                        ItemListAdapter adapter = new ItemListAdapter(((VlcM3uMoviesPlayerActivity) baseActivity).audioTrackList, (VlcM3uMoviesPlayerActivity) baseActivity, 6);
                        listView.setAdapter(adapter);
                        // The click listener gets this object and the new adapter, so it can reach
                        // the activity and views through the public fields.
                        listView.setOnItemClickListener(new MultiScreenItemClickListener(8, this, adapter));
                        // All three options share this pattern. panelOne, panelTwo and secondList
                        // are shown, while panelThree, panelFour, panelFive and gridPanel are
                        // hidden. Of firstList, thirdList and fourthList, only the list holding
                        // the chosen option is shown, so switching options replaces the visible
                        // list instead of stacking lists.
                        relativeLayout.setVisibility(View.VISIBLE);
                        relativeLayout2.setVisibility(View.VISIBLE);
                        relativeLayout3.setVisibility(View.GONE);
                        listView2.setVisibility(View.VISIBLE);
                        listView3.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        listView4.setVisibility(View.GONE);
                        listView5.setVisibility(View.GONE);
                        listView6.setVisibility(View.GONE);
                        gridView.setVisibility(View.GONE);
                        // The remembered index is applied twice. setSelection moves the selected
                        // row, and smoothScrollToPositionFromTop animates that row to the list's
                        // top edge with zero offset. With an index of 2, row 2 of firstList is
                        // selected and scrolled to the top.
                        int itemNumber = ((VlcM3uMoviesPlayerActivity) baseActivity).selectedAudioIndex;
                        listView.setSelection(itemNumber);
                        listView.smoothScrollToPositionFromTop(itemNumber, 0);
                    } else if (position == 1) {
                        ItemListAdapter adapter = new ItemListAdapter(((VlcM3uMoviesPlayerActivity) baseActivity).spuTrackList, (VlcM3uMoviesPlayerActivity) baseActivity, 7);
                        // Subtitles go in thirdList. firstList is hidden below but keeps its audio
                        // adapter, so returning to position 0 rebuilds that adapter anyway.
                        listView4.setAdapter(adapter);
                        listView4.setOnItemClickListener(new MultiScreenItemClickListener(9, this, adapter));
                        relativeLayout.setVisibility(View.VISIBLE);
                        relativeLayout2.setVisibility(View.VISIBLE);
                        relativeLayout3.setVisibility(View.GONE);
                        listView2.setVisibility(View.VISIBLE);
                        listView3.setVisibility(View.GONE);
                        listView.setVisibility(View.GONE);
                        listView4.setVisibility(View.VISIBLE);
                        listView5.setVisibility(View.GONE);
                        listView6.setVisibility(View.GONE);
                        gridView.setVisibility(View.GONE);
                        int itemNumber = ((VlcM3uMoviesPlayerActivity) baseActivity).selectedSubIndex;
                        listView4.setSelection(itemNumber);
                        listView4.smoothScrollToPositionFromTop(itemNumber, 0);
                    } else {
                        // A new adapter is set only when both the screen-size list and the player
                        // exist. Otherwise fourthList is still shown, selected and scrolled, using
                        // whatever adapter it already had, or none.
                        if (((VlcM3uMoviesPlayerActivity) baseActivity).screenSizeList != null && ((VlcM3uMoviesPlayerActivity) baseActivity).mediaPlayer != null) {
                            ItemListAdapter adapter = new ItemListAdapter(((VlcM3uMoviesPlayerActivity) baseActivity).screenSizeList, (VlcM3uMoviesPlayerActivity) baseActivity, 5);
                            listView5.setAdapter(adapter);
                            listView5.setOnItemClickListener(new MultiScreenItemClickListener(10, this, adapter));
                        }
                        relativeLayout.setVisibility(View.VISIBLE);
                        relativeLayout2.setVisibility(View.VISIBLE);
                        relativeLayout3.setVisibility(View.GONE);
                        listView2.setVisibility(View.VISIBLE);
                        listView3.setVisibility(View.GONE);
                        listView.setVisibility(View.GONE);
                        listView4.setVisibility(View.GONE);
                        listView5.setVisibility(View.VISIBLE);
                        listView6.setVisibility(View.GONE);
                        gridView.setVisibility(View.GONE);
                        int itemNumber = ((VlcM3uMoviesPlayerActivity) baseActivity).selectedScreenIndex;
                        listView5.setSelection(itemNumber);
                        listView5.smoothScrollToPositionFromTop(itemNumber, 0);
                    }
                    // Each branch that finishes returns here, so control never falls through into
                    // the next case.
                    return;
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        return;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return;
                    }
                }
            // Same flow for VlcNewMoviesPlayerActivity. It names its lists audioTracks,
            // subtitleTracks and screenSizes and its indexes audioTrackIndex, subtitleTrackIndex
            // and screenSizeIndex, and it checks vlcPlayer instead of mediaPlayer.
            case 1:
                baseActivity = this.activity;
                listView = this.firstList;
                relativeLayout = this.panelOne;
                relativeLayout2 = this.panelTwo;
                relativeLayout3 = this.panelThree;
                listView2 = this.secondList;
                listView3 = this.panelFour;
                listView4 = this.thirdList;
                listView5 = this.fourthList;
                listView6 = this.panelFive;
                gridView = this.gridPanel;
                try {
                    if (position == 0) {
                        ItemListAdapter adapter = new ItemListAdapter(((VlcNewMoviesPlayerActivity) baseActivity).audioTracks, (VlcNewMoviesPlayerActivity) baseActivity, 6);
                        listView.setAdapter(adapter);
                        listView.setOnItemClickListener(new MultiScreenItemClickListener(11, this, adapter));
                        relativeLayout.setVisibility(View.VISIBLE);
                        relativeLayout2.setVisibility(View.VISIBLE);
                        relativeLayout3.setVisibility(View.GONE);
                        listView2.setVisibility(View.VISIBLE);
                        listView3.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        listView4.setVisibility(View.GONE);
                        listView5.setVisibility(View.GONE);
                        listView6.setVisibility(View.GONE);
                        gridView.setVisibility(View.GONE);
                        int itemNumber = ((VlcNewMoviesPlayerActivity) baseActivity).audioTrackIndex;
                        listView.setSelection(itemNumber);
                        listView.smoothScrollToPositionFromTop(itemNumber, 0);
                    } else if (position == 1) {
                        ItemListAdapter adapter = new ItemListAdapter(((VlcNewMoviesPlayerActivity) baseActivity).subtitleTracks, (VlcNewMoviesPlayerActivity) baseActivity, 7);
                        listView4.setAdapter(adapter);
                        listView4.setOnItemClickListener(new MultiScreenItemClickListener(12, this, adapter));
                        relativeLayout.setVisibility(View.VISIBLE);
                        relativeLayout2.setVisibility(View.VISIBLE);
                        relativeLayout3.setVisibility(View.GONE);
                        listView2.setVisibility(View.VISIBLE);
                        listView3.setVisibility(View.GONE);
                        listView.setVisibility(View.GONE);
                        listView4.setVisibility(View.VISIBLE);
                        listView5.setVisibility(View.GONE);
                        listView6.setVisibility(View.GONE);
                        gridView.setVisibility(View.GONE);
                        int itemNumber = ((VlcNewMoviesPlayerActivity) baseActivity).subtitleTrackIndex;
                        listView4.setSelection(itemNumber);
                        listView4.smoothScrollToPositionFromTop(itemNumber, 0);
                    } else {
                        // Both must be non-null before fourthList gets a fresh adapter, as in case
                        // 0. The visibility change and scroll below run either way.
                        if (((VlcNewMoviesPlayerActivity) baseActivity).screenSizes != null && ((VlcNewMoviesPlayerActivity) baseActivity).vlcPlayer != null) {
                            ItemListAdapter adapter = new ItemListAdapter(((VlcNewMoviesPlayerActivity) baseActivity).screenSizes, (VlcNewMoviesPlayerActivity) baseActivity, 5);
                            listView5.setAdapter(adapter);
                            listView5.setOnItemClickListener(new MultiScreenItemClickListener(13, this, adapter));
                        }
                        relativeLayout.setVisibility(View.VISIBLE);
                        relativeLayout2.setVisibility(View.VISIBLE);
                        relativeLayout3.setVisibility(View.GONE);
                        listView2.setVisibility(View.VISIBLE);
                        listView3.setVisibility(View.GONE);
                        listView.setVisibility(View.GONE);
                        listView4.setVisibility(View.GONE);
                        listView5.setVisibility(View.VISIBLE);
                        listView6.setVisibility(View.GONE);
                        gridView.setVisibility(View.GONE);
                        int itemNumber = ((VlcNewMoviesPlayerActivity) baseActivity).screenSizeIndex;
                        listView5.setSelection(itemNumber);
                        listView5.smoothScrollToPositionFromTop(itemNumber, 0);
                    }
                    return;
                } catch (Exception e2) {
                    try {
                        e2.printStackTrace();
                        return;
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                        return;
                    }
                }
            // Any tab other than 0 or 1 lands here. It treats the activity as a
            // VlcTvSeriesPlayerActivity and uses click codes 14 to 16.
            default:
                baseActivity = this.activity;
                listView = this.firstList;
                relativeLayout = this.panelOne;
                relativeLayout2 = this.panelTwo;
                relativeLayout3 = this.panelThree;
                listView2 = this.secondList;
                listView3 = this.panelFour;
                listView4 = this.thirdList;
                listView5 = this.fourthList;
                listView6 = this.panelFive;
                gridView = this.gridPanel;
                try {
                    if (position == 0) {
                        ItemListAdapter adapter = new ItemListAdapter(((VlcTvSeriesPlayerActivity) baseActivity).audioTrackItems, (VlcTvSeriesPlayerActivity) baseActivity, 6);
                        listView.setAdapter(adapter);
                        listView.setOnItemClickListener(new MultiScreenItemClickListener(14, this, adapter));
                        relativeLayout.setVisibility(View.VISIBLE);
                        relativeLayout2.setVisibility(View.VISIBLE);
                        relativeLayout3.setVisibility(View.GONE);
                        listView2.setVisibility(View.VISIBLE);
                        listView3.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        listView4.setVisibility(View.GONE);
                        listView5.setVisibility(View.GONE);
                        listView6.setVisibility(View.GONE);
                        gridView.setVisibility(View.GONE);
                        int itemNumber = ((VlcTvSeriesPlayerActivity) baseActivity).selectedAudioTrack;
                        listView.setSelection(itemNumber);
                        listView.smoothScrollToPositionFromTop(itemNumber, 0);
                    } else if (position == 1) {
                        ItemListAdapter adapter = new ItemListAdapter(((VlcTvSeriesPlayerActivity) baseActivity).subtitleTrackItems, (VlcTvSeriesPlayerActivity) baseActivity, 7);
                        listView4.setAdapter(adapter);
                        listView4.setOnItemClickListener(new MultiScreenItemClickListener(15, this, adapter));
                        relativeLayout.setVisibility(View.VISIBLE);
                        relativeLayout2.setVisibility(View.VISIBLE);
                        relativeLayout3.setVisibility(View.GONE);
                        listView2.setVisibility(View.VISIBLE);
                        listView3.setVisibility(View.GONE);
                        listView.setVisibility(View.GONE);
                        listView4.setVisibility(View.VISIBLE);
                        listView5.setVisibility(View.GONE);
                        listView6.setVisibility(View.GONE);
                        gridView.setVisibility(View.GONE);
                        int itemNumber = ((VlcTvSeriesPlayerActivity) baseActivity).selectedSubtitleTrack;
                        listView4.setSelection(itemNumber);
                        listView4.smoothScrollToPositionFromTop(itemNumber, 0);
                    } else {
                        // A null screenSizeItems or mediaPlayer skips only the adapter swap, not
                        // the visibility change or the scroll.
                        if (((VlcTvSeriesPlayerActivity) baseActivity).screenSizeItems != null && ((VlcTvSeriesPlayerActivity) baseActivity).mediaPlayer != null) {
                            ItemListAdapter adapter = new ItemListAdapter(((VlcTvSeriesPlayerActivity) baseActivity).screenSizeItems, (VlcTvSeriesPlayerActivity) baseActivity, 5);
                            listView5.setAdapter(adapter);
                            listView5.setOnItemClickListener(new MultiScreenItemClickListener(16, this, adapter));
                        }
                        relativeLayout.setVisibility(View.VISIBLE);
                        relativeLayout2.setVisibility(View.VISIBLE);
                        relativeLayout3.setVisibility(View.GONE);
                        listView2.setVisibility(View.VISIBLE);
                        listView3.setVisibility(View.GONE);
                        listView.setVisibility(View.GONE);
                        listView4.setVisibility(View.GONE);
                        listView5.setVisibility(View.VISIBLE);
                        listView6.setVisibility(View.GONE);
                        gridView.setVisibility(View.GONE);
                        int itemNumber = ((VlcTvSeriesPlayerActivity) baseActivity).selectedScreenSize;
                        listView5.setSelection(itemNumber);
                        listView5.smoothScrollToPositionFromTop(itemNumber, 0);
                    }
                    return;
                } catch (Exception e3) {
                    try {
                        e3.printStackTrace();
                        return;
                    } catch (Exception ex3) {
                        ex3.printStackTrace();
                        return;
                    }
                }
        }
    }

    /**
     * Clearing the selection changes nothing, so the panels stay as the last onItemSelected call
     * left them.
     */
    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
