/*
 * Turns a selection in the top menu into one of four pages built from state on the MenuController:
 * audio tracks, subtitle tracks, resize options, or a fixed list of subtitle style options. Each
 * branch builds a new adapter, attaches a SubtitleMenuClickListener created with this instance and
 * a page code, and then sets visibility. In every branch rootPanel, infoPanel and titleList end up
 * shown; emptyPanel, spareList and gridView are hidden. Exactly one of mainList, secondaryList,
 * edgeList and optionsList is left visible.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jalvorio.modernz.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;

import java.util.Vector;

/**
 * Keeps a reference to every view any page touches, so a single listener can redraw the whole menu
 * from any selection. The fields are public, and the click listeners it creates are handed this
 * instance.
 */
public final class SubtitleMenuListener implements AdapterView.OnItemSelectedListener {

    /**
     * Shared menu state read and written here: track lists, saved selected indices, the adapters
     * currently shown, the option label list and the reset flag.
     */
    public final MenuController settings;
    public final Context context;
    public final SharedPreferences preferences;
    public final ListView mainList;
    public final RelativeLayout rootPanel;
    public final RelativeLayout infoPanel;
    public final RelativeLayout emptyPanel;
    public final ListView titleList;
    public final ListView spareList;
    public final ListView secondaryList;
    public final ListView edgeList;
    public final ListView optionsList;
    public final GridView gridView;
    public final SubtitleView subtitleView;
    public final PlayerView playerView;

    public SubtitleMenuListener(MenuController settings, BaseActivity baseActivity, SharedPreferences preferences, ListView mainList, RelativeLayout rootPanel, RelativeLayout infoPanel, RelativeLayout emptyPanel, ListView titleList, ListView spareList, ListView secondaryList, ListView edgeList, ListView optionsList, GridView gridView, SubtitleView subtitleView, PlayerView playerView) {
        this.settings = settings;
        // The activity is kept as a plain Context and used for string resources and adapter
        // construction.
        this.context = baseActivity;
        this.preferences = preferences;
        this.mainList = mainList;
        this.rootPanel = rootPanel;
        this.infoPanel = infoPanel;
        this.emptyPanel = emptyPanel;
        this.titleList = titleList;
        this.spareList = spareList;
        this.secondaryList = secondaryList;
        this.edgeList = edgeList;
        this.optionsList = optionsList;
        this.gridView = gridView;
        this.subtitleView = subtitleView;
        this.playerView = playerView;
    }

    /**
     * Position 0 opens audio tracks in mainList and position 1 opens subtitle tracks in
     * secondaryList. Position 2 opens resize options in edgeList. Any other value, including a
     * negative one, falls through to the style options in optionsList.
     */
    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Any exception is printed and swallowed, so a failure part way through can leave some
        // views updated and others not.
        try {
            if (position == 0) {
                PlayerEventListener6 playerEventListener = settings.playerListener;
                // A new adapter is built on every selection and stored on the controller, so code
                // reading settings.audioAdapter sees the list currently shown.
                TrackListAdapter trackListAdapter = new TrackListAdapter(context, settings.audioTracks, preferences, 0);
                settings.audioAdapter = trackListAdapter;
                mainList.setAdapter(trackListAdapter);
                // The page code 0 passed here differs from the codes used by the other pages (1, 2
                // and 3), so one click listener class can serve all four lists.
                mainList.setOnItemClickListener(new SubtitleMenuClickListener(this, 0));
                rootPanel.setVisibility(View.VISIBLE);
                infoPanel.setVisibility(View.VISIBLE);
                emptyPanel.setVisibility(View.GONE);
                titleList.setVisibility(View.VISIBLE);
                spareList.setVisibility(View.GONE);
                mainList.setVisibility(View.VISIBLE);
                secondaryList.setVisibility(View.GONE);
                edgeList.setVisibility(View.GONE);
                optionsList.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                // setSelection jumps straight to the saved audio index, and the smooth scroll then
                // brings that row to the top of the list.
                mainList.setSelection(settings.audioSelected);
                mainList.smoothScrollToPositionFromTop(settings.audioSelected, 0);
            } else if (position == 1) {
                PlayerEventListener6 playerEventListener2 = settings.playerListener;
                // Same adapter class as the audio page, fed the subtitle track list with a
                // different final argument.
                TrackListAdapter trackListAdapter2 = new TrackListAdapter(context, settings.subtitleTracks, preferences, 3);
                // Stored on the controller in the same way as audioAdapter, so the subtitle list
                // currently shown can be reached from there.
                settings.subtitleAdapter = trackListAdapter2;
                secondaryList.setAdapter(trackListAdapter2);
                secondaryList.setOnItemClickListener(new SubtitleMenuClickListener(this, 1));
                rootPanel.setVisibility(View.VISIBLE);
                infoPanel.setVisibility(View.VISIBLE);
                emptyPanel.setVisibility(View.GONE);
                titleList.setVisibility(View.VISIBLE);
                spareList.setVisibility(View.GONE);
                mainList.setVisibility(View.GONE);
                secondaryList.setVisibility(View.VISIBLE);
                edgeList.setVisibility(View.GONE);
                optionsList.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                secondaryList.setSelection(settings.subtitleSelected);
                secondaryList.smoothScrollToPositionFromTop(settings.subtitleSelected, 0);
            } else {
                if (position != 2) {
                    // The list is cleared first, so repeated selections never stack duplicates;
                    // afterwards it always holds these seven labels in this order.
                    settings.optionStrings.clear();
                    settings.optionStrings.add(context.getResources().getString(R.string.forground_color));
                    settings.optionStrings.add(context.getResources().getString(R.string.background_color));
                    settings.optionStrings.add(context.getResources().getString(R.string.window_color));
                    settings.optionStrings.add(context.getResources().getString(R.string.font_size));
                    settings.optionStrings.add(context.getResources().getString(R.string.edge_type));
                    settings.optionStrings.add(context.getResources().getString(R.string.edge_color));
                    settings.optionStrings.add(context.getResources().getString(R.string.reset_to_default));
                    optionsList.setAdapter(new ItemListAdapter(context, settings.optionStrings, 22));
                    optionsList.setOnItemClickListener(new SubtitleMenuClickListener(this, 3));
                    rootPanel.setVisibility(View.VISIBLE);
                    infoPanel.setVisibility(View.VISIBLE);
                    emptyPanel.setVisibility(View.GONE);
                    titleList.setVisibility(View.VISIBLE);
                    spareList.setVisibility(View.GONE);
                    mainList.setVisibility(View.GONE);
                    secondaryList.setVisibility(View.GONE);
                    edgeList.setVisibility(View.GONE);
                    optionsList.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                    // Returning here keeps the options page from falling into the resize branch
                    // below.
                    return;
                }
                // When a reset is pending, the selection is reset, the first resize option's
                // current index goes to 0, and the flag is cleared, so the reset runs once per
                // time the flag is set.
                boolean z = settings.resetPending;
                Vector<IndexPointer> vector = settings.resizeOptions;
                if (z) {
                    MenuController.resetSelection(settings);
                    (vector.get(0)).current = 0;
                    settings.resetPending = false;
                }
                // The new adapter is kept on the controller as resizeAdapter as well as attached
                // to edgeList.
                settings.resizeAdapter = new ItemListAdapter(vector, context, 0);
                edgeList.setAdapter(settings.resizeAdapter);
                edgeList.setOnItemClickListener(new SubtitleMenuClickListener(this, 2));
                rootPanel.setVisibility(View.VISIBLE);
                infoPanel.setVisibility(View.VISIBLE);
                emptyPanel.setVisibility(View.GONE);
                titleList.setVisibility(View.VISIBLE);
                spareList.setVisibility(View.GONE);
                mainList.setVisibility(View.GONE);
                secondaryList.setVisibility(View.GONE);
                edgeList.setVisibility(View.VISIBLE);
                optionsList.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
