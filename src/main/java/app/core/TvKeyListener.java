/*
 * Handles remote-control keys for many screens in one View.OnKeyListener: the kind fixed at
 * construction picks a switch branch in onKey, and that branch casts target to its screen type.
 * Kinds 1 to 11 serve settings fragments, sending Left and Back to the hosting SettingActivity so
 * focus returns to one of its lists, and most of them consume Up or Down either always or at
 * list-edge rows. Kinds 0 and 13 to 17 act directly on player and browser activities. Each kind
 * from 0 to 17 returns inside the switch; any other kind goes to handleTvKey, which expects an
 * XModernTvActivity.
 */
package app.core;

import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalvorio.modernz.CatchupNewPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uNormalMoviesActivity;
import com.jalvorio.modernz.NsM3u.M3uNormalTvSeriesActivity;
import com.jalvorio.modernz.Premium.PStalkerTvSeriesSeasonDetailActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.RadioPlayerActivity;
import com.jalvorio.modernz.SettingActivity;
import com.jalvorio.modernz.XModernM3uTvActivity;
import com.jalvorio.modernz.XModernTvActivity;

import java.util.Vector;

/**
 * D-pad / Back key handling for several screens; {@code kind} selects the screen,
 * any kind without its own case is handled for {@link XModernTvActivity}.
 */
public final class TvKeyListener implements View.OnKeyListener {
    /**
     * Kinds 0 to 17 have their own case in onKey; any other value falls through to handleTvKey.
     */
    public final int kind;
    /**
     * Its runtime type must match the class the chosen kind casts to, or the cast at the top of
     * that branch throws ClassCastException before any key is checked.
     */
    public final Object target;

    /**
     * Stores both values without checking them, so a mismatch between kind and target only shows
     * up on the first key event.
     */
    public TvKeyListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * @return {@code false} for unhandled events so the view keeps processing them.
     */
    private boolean handleTvKey(int keyCode, KeyEvent event) {
        // Left reveals the category panel, Right and Back are swallowed only while
        // isCatListFocusLocked is set, and Up is swallowed on the first sub-category row.
        XModernTvActivity outerX = (XModernTvActivity) target;
        if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            try {
                // Check if category list focus is locked
                if ((outerX).isCatListFocusLocked) {
                    return true; // Ignore LEFT key when locked
                }
                (outerX).categoryLayout.setVisibility(View.VISIBLE);
                // The category panel slides in while the channel area animates to the right; the
                // category grid then takes focus and the channel icon, detail, channel and guide
                // layouts are hidden.
                Animation shCat = AnimationUtils.loadAnimation((outerX).getApplicationContext(), R.anim.anim_show_cat);
                (outerX).categoryLayout.startAnimation(shCat);
                //LEFT from channel layout to category layout
                Animation shCh = AnimationUtils.loadAnimation((outerX).getApplicationContext(), R.anim.anim_move_ch_right);
                (outerX).subCatLayout.startAnimation(shCh);
                (outerX).categoryGrid.setVisibility(View.VISIBLE);
                (outerX).categoryGrid.requestFocus();
                (outerX).channelIcon.setVisibility(View.GONE);
                (outerX).channelDetailLayout.setVisibility(View.GONE);
                (outerX).channelLayout.setVisibility(View.GONE);
                (outerX).guideLayout.setVisibility(View.GONE);
                // The Left press is still reported as unconsumed after focus has been moved to the
                // category grid.
                return false;
            } catch (Exception e) {
                // If any step above throws, for example on a null view field, the steps already
                // done stay applied and the method falls through to the final false.
                e.printStackTrace();
            }
        } else if ((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Check if category list focus is locked
            if ((outerX).isCatListFocusLocked) {
                return true; // Ignore RIGHT key when locked
            }
            // When unlocked, Right is passed on so the view's default handling runs; Back below
            // follows the same rule.
            return false;
        } else if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Check if category list focus is locked
            if ((outerX).isCatListFocusLocked) {
                return true; // Ignore BACK key when locked
            }
            return false;
        } else if ((keyCode == KeyEvent.KEYCODE_DPAD_UP) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            try {
                // Up on row 0 is consumed so focus cannot leave the top of the sub-category list;
                // a null list or any later row falls through to false.
                if (((outerX).subCatList != null) && ((outerX).subCatList.getSelectedItemPosition() == 0)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached for key-up events, keys with no branch, Up on rows past 0, and a Left press
        // whose panel switch threw.
        return false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (kind) {
            case 0: {
                CatchupNewPlayerActivity outer = (CatchupNewPlayerActivity) target;
                // While the play/pause icon cannot take focus, a Down press points the progress
                // bar's next-down target at R.id.progressBar; the key is still returned as
                // unconsumed, so the framework's own handling follows.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (!(outer).playPauseIcon.isFocusable())
                        outer.progressBar.setNextFocusDownId(R.id.progressBar);
                }
                return false;
            }
            case 1: {
                // Left and Back ask SettingActivity to focus the settings list, while Up, Down and
                // Right are always consumed, so those keys never move focus inside this fragment.
                AboutFragment outer = (AboutFragment) target;
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    try {
                        // With no host activity the focus request is skipped and false is
                        // returned; other exceptions in the request are logged and the key still
                        // ends unconsumed.
                        if ((SettingActivity) (outer.getActivity()) == null) return false;
                        ((SettingActivity) outer.getActivity()).requestSettingsFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    return true;
                } else if ((keyCode == KeyEvent.KEYCODE_DPAD_UP) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    return true;
                } else if ((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    return true;
                } else if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    try {
                        if ((SettingActivity) (outer.getActivity()) == null) return false;
                        ((SettingActivity) outer.getActivity()).requestSettingsFocus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
            case 2: {
                // Kinds 2 to 4 share one pattern: Left and Back return focus to SettingActivity's
                // styles list, and both Up and Down are consumed when styleList sits on row 0; on
                // any other row they pass on.
                SettingsPanelB outer = (SettingsPanelB) target;
                if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ((SettingActivity) (outer.getActivity()) == null) return false;
                    ((SettingActivity) outer.getActivity()).focusStylesList();
                } else if ((keyCode == KeyEvent.KEYCODE_DPAD_UP) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // A null styleList skips the edge check, so the key falls to the final false.
                    if (outer.styleList != null) {
                        if (outer.styleList.getSelectedItemPosition() == 0)
                            return true;
                    }
                } else if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (outer.styleList != null) {
                        if (outer.styleList.getSelectedItemPosition() == 0)
                            return true;
                    }
                } else if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ((SettingActivity) (outer.getActivity()) == null) return false;
                    ((SettingActivity) outer.getActivity()).focusStylesList();
                }
                return false;
            }
            case 3: {
                // Same handling as kind 2, applied to SettingsPanelC.
                SettingsPanelC outer = (SettingsPanelC) target;
                if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ((SettingActivity) (outer.getActivity()) == null) return false;
                    ((SettingActivity) outer.getActivity()).focusStylesList();
                } else if ((keyCode == KeyEvent.KEYCODE_DPAD_UP) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (outer.styleList != null) {
                        if (outer.styleList.getSelectedItemPosition() == 0)
                            return true;
                    }
                } else if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (outer.styleList != null) {
                        if (outer.styleList.getSelectedItemPosition() == 0)
                            return true;
                    }
                } else if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ((SettingActivity) (outer.getActivity()) == null) return false;
                    ((SettingActivity) outer.getActivity()).focusStylesList();
                }
                return false;
            }
            case 4: {
                // Same handling as kind 2, applied to SettingsPanelD.
                SettingsPanelD outer = (SettingsPanelD) target;
                if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ((SettingActivity) (outer.getActivity()) == null) return false;
                    ((SettingActivity) outer.getActivity()).focusStylesList();
                } else if ((keyCode == KeyEvent.KEYCODE_DPAD_UP) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (outer.styleList != null) {
                        if (outer.styleList.getSelectedItemPosition() == 0)
                            return true;
                    }
                } else if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (outer.styleList != null) {
                        if (outer.styleList.getSelectedItemPosition() == 0)
                            return true;
                    }
                } else if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ((SettingActivity) (outer.getActivity()) == null) return false;
                    ((SettingActivity) outer.getActivity()).focusStylesList();
                }
                return false;
            }
            case 5: {
                // Row 0 is the Up limit and row 1 the Down limit of stylesList: Down on row 0
                // passes on, Down on row 1 is swallowed. Left and Back return focus to the styles
                // list.
                ZappingModeFragment outer = (ZappingModeFragment) target;
                if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ((SettingActivity) (outer.getActivity()) == null) return false;
                    ((SettingActivity) outer.getActivity()).focusStylesList();
                } else if ((keyCode == KeyEvent.KEYCODE_DPAD_UP) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (outer.stylesList != null) {
                        if (outer.stylesList.getSelectedItemPosition() == 0)
                            return true;
                    }
                } else if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (outer.stylesList != null) {
                        if (outer.stylesList.getSelectedItemPosition() == 1)
                            return true;
                    }
                } else if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ((SettingActivity) (outer.getActivity()) == null) return false;
                    ((SettingActivity) outer.getActivity()).focusStylesList();
                }
                return false;
            }
            case 6: {
                // Left and Back return focus to the portals list; changeIdList stops Up at row 0
                // and Down at row 2, so Down on row 1 passes on while Down on row 2 is consumed.
                ChangeIdFragment outer = (ChangeIdFragment) target;
                if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ((SettingActivity) (outer.getActivity()) == null) return false;
                    ((SettingActivity) outer.getActivity()).focusPortalsList();
                } else if ((keyCode == KeyEvent.KEYCODE_DPAD_UP) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (outer.changeIdList != null) {
                        if (outer.changeIdList.getSelectedItemPosition() == 0)
                            return true;
                    }
                } else if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (outer.changeIdList != null) {
                        if (outer.changeIdList.getSelectedItemPosition() == 2)
                            return true;
                    }
                } else if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ((SettingActivity) (outer.getActivity()) == null) return false;
                    ((SettingActivity) outer.getActivity()).focusPortalsList();
                }
                return false;
            }
            case 7: {
                // Uses the same limits as kind 6 (Up stops at row 0, Down at row 2) on listView,
                // with Left and Back also sending focus to the portals list.
                NetworkSettingsFragment outer = (NetworkSettingsFragment) target;
                if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ((SettingActivity) (outer.getActivity()) == null) return false;
                    ((SettingActivity) outer.getActivity()).focusPortalsList();
                } else if ((keyCode == KeyEvent.KEYCODE_DPAD_UP) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (outer.listView != null) {
                        if (outer.listView.getSelectedItemPosition() == 0)
                            return true;
                    }
                } else if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (outer.listView != null) {
                        if (outer.listView.getSelectedItemPosition() == 2)
                            return true;
                    }
                } else if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ((SettingActivity) (outer.getActivity()) == null) return false;
                    ((SettingActivity) outer.getActivity()).focusPortalsList();
                }
                return false;
            }
            case 8: {
                // Kinds 8 to 10 (ClearHistoryFragment, ClearCacheFragment, CatalogSource) send
                // Left and Back focus to the preference list and always consume Up and Down; these
                // branches read the key from event.getKeyCode() rather than the keyCode parameter.
                ClearHistoryFragment outer = (ClearHistoryFragment) target;
                if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ((SettingActivity) (outer.getActivity()) == null) return false;
                    ((SettingActivity) outer.getActivity()).focusPrefList();
                } else if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    return true;
                } else if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    return true;
                } else if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ((SettingActivity) (outer.getActivity()) == null) return false;
                    ((SettingActivity) outer.getActivity()).focusPrefList();
                }
                return false;
            }
            case 9: {
                ClearCacheFragment outer = (ClearCacheFragment) target;
                if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ((SettingActivity) (outer.getActivity()) == null) return false;
                    ((SettingActivity) outer.getActivity()).focusPrefList();
                } else if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    return true;
                } else if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    return true;
                } else if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ((SettingActivity) (outer.getActivity()) == null) return false;
                    ((SettingActivity) outer.getActivity()).focusPrefList();
                }
                return false;
            }
            case 10: {
                CatalogSource outer = (CatalogSource) target;
                if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ((SettingActivity) (outer.getActivity()) == null) return false;
                    ((SettingActivity) outer.getActivity()).focusPrefList();
                } else if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    return true;
                } else if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    return true;
                } else if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ((SettingActivity) (outer.getActivity()) == null) return false;
                    ((SettingActivity) outer.getActivity()).focusPrefList();
                }
                return false;
            }
            case 11: {
                // Left, Up and Back all hand focus to the portals list; Down and Right have no
                // branch and pass on unconsumed.
                QrCodeOptionsFragment outer = (QrCodeOptionsFragment) target;
                if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ((SettingActivity) (outer.getActivity()) == null) return false;
                    ((SettingActivity) outer.getActivity()).focusPortalsList();
                } else if ((keyCode == KeyEvent.KEYCODE_DPAD_UP) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    try {
                        // This null check skips the SettingActivity cast; if the activity is of
                        // another type, the cast on the next line throws and the catch logs it,
                        // leaving the key unconsumed.
                        if (outer.getActivity() == null) return false;
                        ((SettingActivity) outer.getActivity()).focusPortalsList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    try {
                        if ((SettingActivity) (outer.getActivity()) == null) return false;
                        ((SettingActivity) outer.getActivity()).focusPortalsList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
            case 12: {
                // Kind 12 changes nothing and returns false for every key, so all events go on to
                // the view's default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    event.getAction();
                }
                return false;
            }
            case 13: {
                // A Right press selects and focuses the first channelGrid item, scrolls the
                // horizontal container right, schedules a delayed task, shows the group image text
                // and bottom buttons, then updates the history label.
                M3uNormalMoviesActivity outer = (M3uNormalMoviesActivity) target;
                if ((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    try {
                        Log.d("M3uNormalMoviesActivity", "onKey: calls");
                        (outer).channelGrid.setSelection(0);
                        (outer).channelGrid.requestFocus();
                        (outer).horizontalScroll.setSmoothScrollingEnabled(true);
                        (outer).horizontalScroll.arrowScroll(View.FOCUS_RIGHT);
                        // A no-argument Handler binds to the calling thread's Looper, which is the
                        // UI thread for key callbacks; DelayedKeyTask is run there 700 ms later
                        // with kind 13 and this listener.
                        Handler h = new Handler();
                        h.postDelayed(new DelayedKeyTask(13, this), 700);
                        (outer).groupImageText.setVisibility(View.VISIBLE);
                        (outer).bottomButtonsLayout.setVisibility(View.VISIBLE);

                        try {
                            // The history label is touched only when a category is selected; with
                            // no selection it keeps whatever visibility it had.
                            if (((outer).categoryList != null) && ((outer).categoryList.getSelectedItem() != null)) {
                                // Matched by display text: the label is shown only when the
                                // selected category equals the history string resource and
                                // favouriteDb returns a non-empty history; a null or empty
                                // history, or any other category, hides it.
                                if ((outer).categoryList.getSelectedItem().toString().equals((outer).getResources().getString(R.string.history))) {
                                    Vector<?> hist = (outer).favouriteDb.getHistory();

                                    if (hist != null && !hist.isEmpty()) {
                                        (outer).historyTextLayout.setVisibility(View.VISIBLE);
                                    } else
                                        (outer).historyTextLayout.setVisibility(View.GONE);
                                } else
                                    (outer).historyTextLayout.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // Errors in the history check are logged here, leaving the grid focus,
                            // scroll and visibility changes above in place.
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        // Any exception earlier in the Right handling is logged, and the key is
                        // still returned as unconsumed.
                        e.printStackTrace();
                    }
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    event.getAction();
                }
                return false;
            }
            case 14: {
                // Follows the kind 13 sequence but uses groupImage, vodBottomButtons and
                // playlistManager, and builds the delayed task with kind 17.
                M3uNormalTvSeriesActivity outer = (M3uNormalTvSeriesActivity) target;
                if ((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    try {
                        Log.d("M3uNormalTvSeriesAct", "onKey: calls");
                        (outer).channelGrid.setSelection(0);
                        (outer).channelGrid.requestFocus();
                        (outer).horizontalScroll.setSmoothScrollingEnabled(true);
                        (outer).horizontalScroll.arrowScroll(View.FOCUS_RIGHT);
                        Handler h = new Handler();
                        h.postDelayed(new DelayedKeyTask(17, this), 700);
                        (outer).groupImage.setVisibility(View.VISIBLE);
                        (outer).vodBottomButtons.setVisibility(View.VISIBLE);

                        try {

                            if (((outer).categoryList != null) && ((outer).categoryList.getSelectedItem() != null)) {
                                if ((outer).categoryList.getSelectedItem().toString().equals((outer).getResources().getString(R.string.history))) {
                                    Vector<?> hist = (outer).playlistManager.getHistory();

                                    if (hist != null && !hist.isEmpty()) {
                                        (outer).historyTextLayout.setVisibility(View.VISIBLE);
                                    } else
                                        (outer).historyTextLayout.setVisibility(View.GONE);
                                } else
                                    (outer).historyTextLayout.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    event.getAction();
                }
                return false;
            }
            case 15: {
                // Up on the first row and Down on the last row of seasonsListView are consumed, so
                // focus stays inside the list at both ends.
                PStalkerTvSeriesSeasonDetailActivity outer = (PStalkerTvSeriesSeasonDetailActivity) target;
                if ((keyCode == KeyEvent.KEYCODE_DPAD_UP) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    try {
                        if ((outer.seasonsListView != null)) {
                            if (outer.seasonsListView.getSelectedItemPosition() == 0)
                                return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN) && (event.getAction() == KeyEvent.ACTION_DOWN))
                    try {
                        // The last row is found with getCount(): with 5 seasons, Down on position
                        // 4 gives 4 + 1 == 5 and is consumed. With nothing selected the position
                        // is AdapterView.INVALID_POSITION (-1), so an empty list gives 0 == 0 and
                        // Down is consumed as well.
                        if ((outer.seasonsListView != null))
                            if ((outer.seasonsListView.getSelectedItemPosition() + 1) == outer.seasonsListView.getCount())
                                return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                return false;
            }
            case 16: {
                // Up from any of the first five channel rows (positions 0 to 4) jumps to the
                // favourites list, selecting its first entry and consuming the key.
                RadioPlayerActivity outer = (RadioPlayerActivity) target;
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (((outer.channelList.getSelectedItemPosition() == 0) || (outer.channelList.getSelectedItemPosition() == 1) || (outer.channelList.getSelectedItemPosition() == 2)
                            || (outer.channelList.getSelectedItemPosition() == 3) || (outer.channelList.getSelectedItemPosition() == 4))) {
                        // A null or empty favouriteList leaves the Up press unconsumed, so the
                        // view's default focus handling runs instead.
                        if ((outer.favouriteList != null) && (outer.favouriteList.getCount() > 0)) {
                            (outer.favouriteList).requestFocus();
                            (outer.favouriteList).setSelection(0);
                            return true;
                        }
                    }
                }
                return false;
            }
            case 17: {
                // Same logic as handleTvKey, but for this screen it uses categoryList, catChanIcon
                // and catChanDetailLayout in place of the category grid and the channel icon and
                // detail views.
                XModernM3uTvActivity outer = (XModernM3uTvActivity) target;
                if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    try {
                        // Check if category list focus is locked
                        if ((outer).isCatListFocusLocked) {
                            return true; // Ignore LEFT key when locked
                        }
                        (outer).categoryLayout.setVisibility(View.VISIBLE);
                        Animation shCat = AnimationUtils.loadAnimation((outer).getApplicationContext(), R.anim.anim_show_cat);
                        (outer).categoryLayout.startAnimation(shCat);
                        //LEFT from channel layout to category layout
                        Animation shCh = AnimationUtils.loadAnimation((outer).getApplicationContext(), R.anim.anim_move_ch_right);
                        (outer).subCatLayout.startAnimation(shCh);
                        (outer).categoryList.setVisibility(View.VISIBLE);
                        (outer).categoryList.requestFocus();
                        (outer).catChanIcon.setVisibility(View.GONE);
                        (outer).catChanDetailLayout.setVisibility(View.GONE);
                        (outer).channelLayout.setVisibility(View.GONE);
                        (outer).guideLayout.setVisibility(View.GONE);
                        // As in handleTvKey, the Left press is reported unconsumed after the panel
                        // switch; an exception before this point is logged and also ends in false.
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Check if category list focus is locked
                    if ((outer).isCatListFocusLocked) {
                        return true; // Ignore RIGHT key when locked
                    }
                    return false;
                } else if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Check if category list focus is locked
                    if ((outer).isCatListFocusLocked) {
                        return true; // Ignore BACK key when locked
                    }
                    return false;
                } else if ((keyCode == KeyEvent.KEYCODE_DPAD_UP) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    try {
                        if ((outer).subCatList != null) {
                            // Up on row 0 of subCatList is consumed; other rows and a null list
                            // fall through to false.
                            if ((outer).subCatList.getSelectedItemPosition() == 0)
                                return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        }
        // Only kinds outside 0 to 17 get here, because every case returns; target must then be an
        // XModernTvActivity or the cast in handleTvKey throws.
        return handleTvKey(keyCode, event);
    }
}
