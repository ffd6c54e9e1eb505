package app.core;

import android.content.Context;
import android.widget.GridView;

/**
 * Actions of the player's track and subtitle settings panel on its MenuController: picking a
 * track, listing the resize modes, showing the saved subtitle colour and resetting the subtitle
 * style.
 */
public final class FavoriteManager {
    private FavoriteManager() {
    }

    /**
     * Plays the given track of the group on the renderer; track -1 drops the renderer's choice so
     * the player picks again.
     */
    public static void selectTrack(MenuController settings, int trackIndex, TrackGroup2 group, int rendererIndex) {
        PlayerEventListener6 trackSelector = settings.playerListener;
        if (trackIndex == -1) {
            trackSelector.setParameters(trackSelector.beginEdit().clearOverrides(rendererIndex));
        } else {
            CodeModeTable.applyOption(trackSelector, rendererIndex, group, new ConfigOption(trackIndex, 0, new int[]{0}));
        }
    }

    /** The five resize modes (fit, fixed width, fixed height, fill, zoom), none picked yet. */
    public static void loadResizeOptions(MenuController settings) {
        settings.resizeOptions.clear();
        for (int i = 0; i < 5; i++) {
            settings.resizeOptions.add(new IndexPointer(i));
        }
    }

    /** Selects the saved colour in the colour grid; an unknown colour leaves the selection. */
    public static void applyColor(MenuController settings, String savedColor, GridView grid) {
        for (int i = 0; i < settings.colorOptions.length; i++) {
            if (settings.colorOptions[i].equalsIgnoreCase(savedColor)) {
                grid.setSelection(i);
                return;
            }
        }
    }

    /**
     * Puts the subtitle colours, edge and size back to their defaults, and marks the panel so
     * its lists drop their picked rows when shown again.
     */
    public static void resetSubtitleSettings(MenuController settings, Context context) {
        context.getSharedPreferences("SubtitleColors", Context.MODE_PRIVATE).edit()
                .putString("forgroundColor", "#FCE4EC")
                .putString("backgroundColor", "#00000000")
                .putString("windowColor", "#00000000")
                .putString("edgeColor", "#FCE4EC")
                .putInt("edgeType", 0)
                .putInt("fontSize", 0)
                .apply();
        settings.resetPending = true;
    }
}
