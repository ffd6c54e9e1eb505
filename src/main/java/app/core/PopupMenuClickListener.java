/*
 * Opens the options popup for one of the multi-screen activity's four screens, with action 0 to 3
 * choosing the first, second, third or fourth player. Each branch rebuilds the shared items list
 * from string resources. It picks a shorter list when no other player exists, or when lastError or
 * lastFocusLabelAlt refers to enlarging, and sizes the ListView in density-scaled pixels. It then
 * adds retry and swaps pause for play from that player's state, and shows the dialog with an
 * OptionsAdapter and a MultiScreenItemClickListener. While highlightPending is set, the click goes
 * to handleBackPress instead.
 */
package app.core;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.m3u_multiscreen;

import java.util.ArrayList;

/**
 * Keeps no state beyond the three constructor values, so every click rebuilds the popup from the
 * activity's current fields.
 */
public final class PopupMenuClickListener implements View.OnClickListener {
    /**
     * Activity whose players, display metrics, label fields and resources every branch reads; it
     * is also the context for the Dialog and the LayoutInflater.
     */
    public final m3u_multiscreen activity;
    /**
     * Menu labels, filled in place on each click; the same list object goes to the adapter, and
     * the item click listener can reach it through this listener.
     */
    public final ArrayList items;
    /**
     * Screen index: 0, 1 and 2 select the first three players, and any other value falls through
     * to the default branch for the fourth player.
     */
    public final int action;

    /**
     * Stores the three values as given with no checks, so a null activity or list only shows up
     * when onClick runs.
     */
    public PopupMenuClickListener(m3u_multiscreen activity, ArrayList items, int action) {
        this.action = action;
        this.activity = activity;
        this.items = items;
    }

    /**
     * All four branches run the same steps. They differ in which player decides retry and
     * play/pause, which three other players are tested for null, which enlarge_screen_* string is
     * matched exactly, a few TV heights, and the code passed to the item click listener.
     */
    @Override
    public final void onClick(View v) {
        // Local copies of the fields; the branches change only the list's contents and never these
        // references.
        ArrayList arrayList = items;
        m3u_multiscreen multiScreenActivity = activity;
        int action = this.action;
        switch (action) {
            case 0:
                // While a highlight is pending, no dialog is built and the list is left exactly as
                // the previous click left it.
                if (!multiScreenActivity.highlightPending) {
                    // Cleared before any add, so a repeated click does not append a second set of
                    // labels to the shared list.
                    arrayList.clear();
                    // A new Dialog is made per click; apart from being shown, it is handed only to
                    // the item click listener created below.
                    Dialog dialog = new Dialog(multiScreenActivity);
                    dialog.setCancelable(true);
                    LayoutInflater inflater;
                    View inflaterId;
                    int layoutId;
                    // TV builds inflate a separate popup layout; both layouts must contain a
                    // ListView with id options_list, or the lookup below returns null and the
                    // later calls fail.
                    if (AppConfig.isTv) {
                        inflater = LayoutInflater.from(multiScreenActivity);
                        layoutId = R.layout.multiscreenpopupmenulayout_tv;
                    } else {
                        inflater = LayoutInflater.from(multiScreenActivity);
                        layoutId = R.layout.multiscreenpopupmenulayout;
                    }
                    // Inflated with a null parent, so the root element's layout_* attributes are
                    // not applied by this inflate call.
                    inflaterId = inflater.inflate(layoutId, null);
                    dialog.setContentView(inflaterId);
                    // A ColorDrawable with color 0 is fully transparent, so only the inflated
                    // layout's own background shows.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    // Full six-entry menu; it survives only when other screens exist and neither
                    // label field refers to enlarging, because every other path clears and
                    // replaces it.
                    arrayList.add(multiScreenActivity.getResources().getString(R.string.add_screen_ms));
                    arrayList.add(multiScreenActivity.getResources().getString(R.string.full_screen_ms));
                    arrayList.add(multiScreenActivity.getResources().getString(R.string.pause_ms));
                    arrayList.add(multiScreenActivity.getResources().getString(R.string.enlarge_screen));
                    arrayList.add(multiScreenActivity.getResources().getString(R.string.change_channel));
                    arrayList.add(multiScreenActivity.getResources().getString(R.string.remove_screen));
                    // The list whose height the branches below may change and which receives the
                    // adapter at the end.
                    ListView optionListView = inflaterId.findViewById(R.id.options_list);
                    ScreenPlayer videoPlayer = multiScreenActivity.secondPlayer;
                    DisplayMetrics displayMetricss = multiScreenActivity.displayMetrics;
                    RelativeLayout.LayoutParams layoutParams;
                    float density;
                    float heightDp;
                    // True when the second, third and fourth players are all null, so this is the
                    // only screen. The five-entry list keeps add and remove screen but leaves out
                    // enlarge.
                    if ((videoPlayer == null) && (multiScreenActivity.thirdPlayer == null) && (multiScreenActivity.fourthPlayer2 == null)) {
                        arrayList.clear();
                        arrayList.add(multiScreenActivity.getResources().getString(R.string.add_screen_ms));
                        arrayList.add(multiScreenActivity.getResources().getString(R.string.full_screen_ms));
                        arrayList.add(multiScreenActivity.getResources().getString(R.string.pause_ms));
                        arrayList.add(multiScreenActivity.getResources().getString(R.string.change_channel));
                        arrayList.add(multiScreenActivity.getResources().getString(R.string.remove_screen));
                        multiScreenActivity.getWindow().getAttributes().x = 0;
                        // Edits the ListView's existing params object in place; the new height
                        // takes effect through setLayoutParams after the branches.
                        layoutParams = (RelativeLayout.LayoutParams) optionListView.getLayoutParams();
                        if (AppConfig.isTv) {
                            // The dp value is scaled by density and truncated toward zero: at
                            // density 2.0 the offset is -130 px, and at 1.5 it is -97 px (-97.5
                            // truncated).
                            dialog.getWindow().getAttributes().y = (int) (displayMetricss.density * -65.0f);
                            // Gravity value 1 is Gravity.CENTER_HORIZONTAL, so the window is
                            // centred horizontally and shifted by the y offset above.
                            dialog.getWindow().getAttributes().gravity = 1;
                            density = displayMetricss.density;
                            heightDp = 225.0f;
                            // 225 dp tall on TV; at density 2.0 the list gets 450 px.
                            layoutParams.height = (int) (density * heightDp);
                        } else {
                            // -70 dp on non-TV devices: at density 3.0 this is -210 px.
                            dialog.getWindow().getAttributes().y = (int) (displayMetricss.density * -70.0f);
                            dialog.getWindow().getAttributes().gravity = 1;
                            density = displayMetricss.density;
                            heightDp = 300.0f;
                            // 300 dp for the five-entry list; at density 2.75 that is 825 px.
                            layoutParams.height = (int) (density * heightDp);
                        }
                    } else {
                        // Reached when at least one other player exists; lastError and
                        // lastFocusLabelAlt are both tested, and either one alone can switch the
                        // menu.
                        String error = multiScreenActivity.lastError;
                        // The assignment inside the second operand reuses error for
                        // lastFocusLabelAlt. The condition holds only when neither label equals
                        // enlarge_screen_first, ignoring case, and short-circuiting reads
                        // lastFocusLabelAlt only if lastError did not match. Example: lastError
                        // null and lastFocusLabelAlt equal to that string in different case makes
                        // the condition false, which selects the reduce_screen list.
                        if ((error == null || !error.equalsIgnoreCase(multiScreenActivity.getResources().getString(R.string.enlarge_screen_first))) && ((error = multiScreenActivity.lastFocusLabelAlt) == null || !error.equalsIgnoreCase(multiScreenActivity.getResources().getString(R.string.enlarge_screen_first)))) {
                            String lastError = multiScreenActivity.lastError;
                            // Reached only when neither label is an exact match. This test uses
                            // contains, which is case-sensitive unlike the equality test, so
                            // either label holding the enlarge_screen text anywhere selects the
                            // enlarge variant.
                            if ((lastError == null || !lastError.contains(multiScreenActivity.getResources().getString(R.string.enlarge_screen))) && ((error = multiScreenActivity.lastFocusLabelAlt) == null || !error.contains(multiScreenActivity.getResources().getString(R.string.enlarge_screen)))) {
                                // Neither label mentions enlarge_screen: the list layout is left untouched
                                layoutParams = null;
                            } else {
                                // Enlarge variant: full screen, pause and enlarge, with add and
                                // remove screen left out.
                                arrayList.clear();
                                arrayList.add(multiScreenActivity.getResources().getString(R.string.full_screen_ms));
                                arrayList.add(multiScreenActivity.getResources().getString(R.string.pause_ms));
                                arrayList.add(multiScreenActivity.getResources().getString(R.string.enlarge_screen));
                                // The helper receives the resources, the change_channel id, the
                                // list and the ListView; its return value must be a
                                // RelativeLayout.LayoutParams, or the cast throws
                                // ClassCastException.
                                layoutParams = (RelativeLayout.LayoutParams) ButtonStyler.addStringAndGetParams(multiScreenActivity.getResources(), R.string.change_channel, arrayList, optionListView);
                                if (AppConfig.isTv) {
                                    density = displayMetricss.density;
                                    heightDp = 188.0f;
                                    // 188 dp on TV and 250 dp otherwise; at density 2.0 these give
                                    // 376 px and 500 px.
                                    layoutParams.height = (int) (density * heightDp);
                                } else {
                                    density = displayMetricss.density;
                                    heightDp = 250.0f;
                                    layoutParams.height = (int) (density * heightDp);
                                }
                            }
                        } else {
                            // Reached when either label equals enlarge_screen_first: reduce_screen
                            // replaces enlarge, and add and remove screen are again left out.
                            arrayList.clear();
                            arrayList.add(multiScreenActivity.getResources().getString(R.string.full_screen_ms));
                            arrayList.add(multiScreenActivity.getResources().getString(R.string.pause_ms));
                            arrayList.add(multiScreenActivity.getResources().getString(R.string.reduce_screen));
                            layoutParams = (RelativeLayout.LayoutParams) ButtonStyler.addStringAndGetParams(multiScreenActivity.getResources(), R.string.change_channel, arrayList, optionListView);
                            // The TV test is inverted here, but the heights match the enlarge
                            // variant: 250 dp off TV, 188 dp on TV.
                            if (!AppConfig.isTv) {
                                density = displayMetricss.density;
                                heightDp = 250.0f;
                                layoutParams.height = (int) (density * heightDp);
                            } else {
                                density = displayMetricss.density;
                                heightDp = 188.0f;
                                layoutParams.height = (int) (density * heightDp);
                            }
                        }
                    }
                    // Applies the resized params for the solo, enlarge and reduce variants; the
                    // six-entry list keeps the height its inflated layout gave it.
                    if (layoutParams != null) {
                        optionListView.setLayoutParams(layoutParams);
                    }
                    // firstPlayer must be non-null, since its methods are called without a check.
                    // Retry is appended when it has a URL and reports state 1. This happens after
                    // the height was fixed, so the list height does not grow for the extra entry.
                    if ((multiScreenActivity.firstPlayer.getUrl() != null) && (multiScreenActivity.firstPlayer.getState() == 1)) {
                        arrayList.add(multiScreenActivity.getResources().getString(R.string.retry));
                    }
                    // Keeps the toggle label in step with playback: a playing player shows pause,
                    // any other state shows play, and indexOf replaces only the first match.
                    if (multiScreenActivity.firstPlayer.isPlaying()) {
                        if (arrayList.contains(multiScreenActivity.getResources().getString(R.string.play_ms))) {
                            int pos = arrayList.indexOf(multiScreenActivity.getResources().getString(R.string.play_ms));
                            String pause = multiScreenActivity.getResources().getString(R.string.pause_ms);
                            arrayList.set(pos, pause);
                        }
                    } else if (arrayList.contains(multiScreenActivity.getResources().getString(R.string.pause_ms))) {
                        int pos = arrayList.indexOf(multiScreenActivity.getResources().getString(R.string.pause_ms));
                        String play = multiScreenActivity.getResources().getString(R.string.play_ms);
                        arrayList.set(pos, play);
                    }
                    // The row layout differs on TV; the trailing 4 is passed to OptionsAdapter
                    // unchanged in every branch.
                    if (AppConfig.isTv) {
                        optionListView.setAdapter(new OptionsAdapter(multiScreenActivity, R.layout.multiscreen_popup_menu_layout_tv, arrayList, 4));
                    } else {
                        optionListView.setAdapter(new OptionsAdapter(multiScreenActivity, R.layout.multiscreen_popup_menu_layout, arrayList, 4));
                    }
                    // Selects the first row so focus starts at the top of the list.
                    optionListView.setSelection(0);
                    // Code 21 identifies the first screen to the item click listener. The listener
                    // also receives this object, and through it the items list and activity, plus
                    // the dialog.
                    optionListView.setOnItemClickListener(new MultiScreenItemClickListener(21, this, dialog));
                    // Shown last, once the labels, the list height and the click handling are all
                    // in place.
                    dialog.show();
                } else {
                    multiScreenActivity.handleBackPress();
                }
                break;
            // Same flow for the second screen. The null checks cover the first, third and fourth
            // players, the exact match uses enlarge_screen_second, secondPlayer drives retry and
            // play/pause, and the listener code is 22.
            case 1:
                if (!multiScreenActivity.highlightPending) {
                    arrayList.clear();
                    Dialog dialog = new Dialog(multiScreenActivity);
                    dialog.setCancelable(true);
                    LayoutInflater inflater;
                    View inflaterId;
                    int layoutId;
                    if (AppConfig.isTv) {
                        inflater = LayoutInflater.from(multiScreenActivity);
                        layoutId = R.layout.multiscreenpopupmenulayout_tv;
                    } else {
                        inflater = LayoutInflater.from(multiScreenActivity);
                        layoutId = R.layout.multiscreenpopupmenulayout;
                    }
                    inflaterId = inflater.inflate(layoutId, null);
                    dialog.setContentView(inflaterId);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    arrayList.add(multiScreenActivity.getResources().getString(R.string.add_screen_ms));
                    arrayList.add(multiScreenActivity.getResources().getString(R.string.full_screen_ms));
                    arrayList.add(multiScreenActivity.getResources().getString(R.string.pause_ms));
                    arrayList.add(multiScreenActivity.getResources().getString(R.string.enlarge_screen));
                    arrayList.add(multiScreenActivity.getResources().getString(R.string.change_channel));
                    arrayList.add(multiScreenActivity.getResources().getString(R.string.remove_screen));
                    ListView optionListView = inflaterId.findViewById(R.id.options_list);
                    // Here videoPlayer holds firstPlayer, so the solo test below checks the three
                    // players other than the second.
                    ScreenPlayer videoPlayer = multiScreenActivity.firstPlayer;
                    DisplayMetrics displayMetricss = multiScreenActivity.displayMetrics;
                    RelativeLayout.LayoutParams layoutParams;
                    float density;
                    float heightDp;
                    if ((videoPlayer == null) && (multiScreenActivity.thirdPlayer == null) && (multiScreenActivity.fourthPlayer2 == null)) {
                        arrayList.clear();
                        arrayList.add(multiScreenActivity.getResources().getString(R.string.add_screen_ms));
                        arrayList.add(multiScreenActivity.getResources().getString(R.string.full_screen_ms));
                        arrayList.add(multiScreenActivity.getResources().getString(R.string.pause_ms));
                        arrayList.add(multiScreenActivity.getResources().getString(R.string.change_channel));
                        arrayList.add(multiScreenActivity.getResources().getString(R.string.remove_screen));
                        multiScreenActivity.getWindow().getAttributes().x = 0;
                        layoutParams = (RelativeLayout.LayoutParams) optionListView.getLayoutParams();
                        if (AppConfig.isTv) {
                            dialog.getWindow().getAttributes().y = (int) (displayMetricss.density * -65.0f);
                            dialog.getWindow().getAttributes().gravity = 1;
                            density = displayMetricss.density;
                            heightDp = 225.0f;
                            layoutParams.height = (int) (density * heightDp);
                        } else {
                            dialog.getWindow().getAttributes().y = (int) (displayMetricss.density * -70.0f);
                            dialog.getWindow().getAttributes().gravity = 1;
                            density = displayMetricss.density;
                            heightDp = 300.0f;
                            layoutParams.height = (int) (density * heightDp);
                        }
                    } else {
                        String error = multiScreenActivity.lastError;
                        // An exact, case-insensitive match of either label against
                        // enlarge_screen_second selects the reduce_screen list for this screen.
                        if ((error == null || !error.equalsIgnoreCase(multiScreenActivity.getResources().getString(R.string.enlarge_screen_second))) && ((error = multiScreenActivity.lastFocusLabelAlt) == null || !error.equalsIgnoreCase(multiScreenActivity.getResources().getString(R.string.enlarge_screen_second)))) {
                            String lastError = multiScreenActivity.lastError;
                            if ((lastError == null || !lastError.contains(multiScreenActivity.getResources().getString(R.string.enlarge_screen))) && ((error = multiScreenActivity.lastFocusLabelAlt) == null || !error.contains(multiScreenActivity.getResources().getString(R.string.enlarge_screen)))) {
                                // Neither label mentions enlarge_screen: the list layout is left untouched
                                layoutParams = null;
                            } else {
                                arrayList.clear();
                                arrayList.add(multiScreenActivity.getResources().getString(R.string.full_screen_ms));
                                arrayList.add(multiScreenActivity.getResources().getString(R.string.pause_ms));
                                arrayList.add(multiScreenActivity.getResources().getString(R.string.enlarge_screen));
                                layoutParams = (RelativeLayout.LayoutParams) ButtonStyler.addStringAndGetParams(multiScreenActivity.getResources(), R.string.change_channel, arrayList, optionListView);
                                if (AppConfig.isTv) {
                                    density = displayMetricss.density;
                                    heightDp = 188.0f;
                                    layoutParams.height = (int) (density * heightDp);
                                } else {
                                    density = displayMetricss.density;
                                    heightDp = 250.0f;
                                    layoutParams.height = (int) (density * heightDp);
                                }
                            }
                        } else {
                            arrayList.clear();
                            arrayList.add(multiScreenActivity.getResources().getString(R.string.full_screen_ms));
                            arrayList.add(multiScreenActivity.getResources().getString(R.string.pause_ms));
                            arrayList.add(multiScreenActivity.getResources().getString(R.string.reduce_screen));
                            layoutParams = (RelativeLayout.LayoutParams) ButtonStyler.addStringAndGetParams(multiScreenActivity.getResources(), R.string.change_channel, arrayList, optionListView);
                            // Inverted TV test with the same 250 dp and 188 dp heights as the
                            // enlarge variant above.
                            if (!AppConfig.isTv) {
                                density = displayMetricss.density;
                                heightDp = 250.0f;
                                layoutParams.height = (int) (density * heightDp);
                            } else {
                                density = displayMetricss.density;
                                heightDp = 188.0f;
                                layoutParams.height = (int) (density * heightDp);
                            }
                        }
                    }
                    if (layoutParams != null) {
                        optionListView.setLayoutParams(layoutParams);
                    }
                    // secondPlayer must be non-null here; its URL and state 1 add retry, and its
                    // playback chooses pause or play.
                    if ((multiScreenActivity.secondPlayer.getUrl() != null) && (multiScreenActivity.secondPlayer.getState() == 1)) {
                        arrayList.add(multiScreenActivity.getResources().getString(R.string.retry));
                    }
                    if (multiScreenActivity.secondPlayer.isPlaying()) {
                        if (arrayList.contains(multiScreenActivity.getResources().getString(R.string.play_ms))) {
                            int pos = arrayList.indexOf(multiScreenActivity.getResources().getString(R.string.play_ms));
                            String pause = multiScreenActivity.getResources().getString(R.string.pause_ms);
                            arrayList.set(pos, pause);
                        }
                    } else if (arrayList.contains(multiScreenActivity.getResources().getString(R.string.pause_ms))) {
                        int pos = arrayList.indexOf(multiScreenActivity.getResources().getString(R.string.pause_ms));
                        String play = multiScreenActivity.getResources().getString(R.string.play_ms);
                        arrayList.set(pos, play);
                    }
                    if (AppConfig.isTv) {
                        optionListView.setAdapter(new OptionsAdapter(multiScreenActivity, R.layout.multiscreen_popup_menu_layout_tv, arrayList, 4));
                    } else {
                        optionListView.setAdapter(new OptionsAdapter(multiScreenActivity, R.layout.multiscreen_popup_menu_layout, arrayList, 4));
                    }
                    optionListView.setSelection(0);
                    // Code 22 marks the second screen for the item click handling.
                    optionListView.setOnItemClickListener(new MultiScreenItemClickListener(22, this, dialog));
                    dialog.show();
                } else {
                    multiScreenActivity.handleBackPress();
                }
                break;
            // Third screen: the solo test checks the first, second and fourth players, the exact
            // match uses enlarge_screen_third, thirdPlayer supplies the state, and the listener
            // code is 23.
            case 2:
                if (!multiScreenActivity.highlightPending) {
                    arrayList.clear();
                    Dialog dialog = new Dialog(multiScreenActivity);
                    dialog.setCancelable(true);
                    LayoutInflater inflater;
                    View inflaterId;
                    int layoutId;
                    if (AppConfig.isTv) {
                        inflater = LayoutInflater.from(multiScreenActivity);
                        layoutId = R.layout.multiscreenpopupmenulayout_tv;
                    } else {
                        inflater = LayoutInflater.from(multiScreenActivity);
                        layoutId = R.layout.multiscreenpopupmenulayout;
                    }
                    inflaterId = inflater.inflate(layoutId, null);
                    dialog.setContentView(inflaterId);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    arrayList.add(multiScreenActivity.getResources().getString(R.string.add_screen_ms));
                    arrayList.add(multiScreenActivity.getResources().getString(R.string.full_screen_ms));
                    arrayList.add(multiScreenActivity.getResources().getString(R.string.pause_ms));
                    arrayList.add(multiScreenActivity.getResources().getString(R.string.enlarge_screen));
                    arrayList.add(multiScreenActivity.getResources().getString(R.string.change_channel));
                    arrayList.add(multiScreenActivity.getResources().getString(R.string.remove_screen));
                    ListView optionListView = inflaterId.findViewById(R.id.options_list);
                    ScreenPlayer videoPlayer = multiScreenActivity.firstPlayer;
                    DisplayMetrics displayMetricss = multiScreenActivity.displayMetrics;
                    RelativeLayout.LayoutParams layoutParams;
                    float density;
                    float heightDp;
                    // This is the only screen when the first, second and fourth players are all
                    // null.
                    if ((videoPlayer == null) && (multiScreenActivity.secondPlayer == null) && (multiScreenActivity.fourthPlayer2 == null)) {
                        arrayList.clear();
                        arrayList.add(multiScreenActivity.getResources().getString(R.string.add_screen_ms));
                        arrayList.add(multiScreenActivity.getResources().getString(R.string.full_screen_ms));
                        arrayList.add(multiScreenActivity.getResources().getString(R.string.pause_ms));
                        arrayList.add(multiScreenActivity.getResources().getString(R.string.change_channel));
                        arrayList.add(multiScreenActivity.getResources().getString(R.string.remove_screen));
                        multiScreenActivity.getWindow().getAttributes().x = 0;
                        layoutParams = (RelativeLayout.LayoutParams) optionListView.getLayoutParams();
                        if (AppConfig.isTv) {
                            dialog.getWindow().getAttributes().y = (int) (displayMetricss.density * -65.0f);
                            dialog.getWindow().getAttributes().gravity = 1;
                            density = displayMetricss.density;
                            heightDp = 225.0f;
                            layoutParams.height = (int) (density * heightDp);
                        } else {
                            dialog.getWindow().getAttributes().y = (int) (displayMetricss.density * -70.0f);
                            dialog.getWindow().getAttributes().gravity = 1;
                            density = displayMetricss.density;
                            heightDp = 300.0f;
                            layoutParams.height = (int) (density * heightDp);
                        }
                    } else {
                        String error = multiScreenActivity.lastError;
                        // Either label equal to enlarge_screen_third, ignoring case, leads to the
                        // reduce_screen list.
                        if ((error == null || !error.equalsIgnoreCase(multiScreenActivity.getResources().getString(R.string.enlarge_screen_third))) && ((error = multiScreenActivity.lastFocusLabelAlt) == null || !error.equalsIgnoreCase(multiScreenActivity.getResources().getString(R.string.enlarge_screen_third)))) {
                            String lastError = multiScreenActivity.lastError;
                            if ((lastError == null || !lastError.contains(multiScreenActivity.getResources().getString(R.string.enlarge_screen))) && ((error = multiScreenActivity.lastFocusLabelAlt) == null || !error.contains(multiScreenActivity.getResources().getString(R.string.enlarge_screen)))) {
                                // Neither label mentions enlarge_screen: the list layout is left untouched
                                layoutParams = null;
                            } else {
                                arrayList.clear();
                                arrayList.add(multiScreenActivity.getResources().getString(R.string.full_screen_ms));
                                arrayList.add(multiScreenActivity.getResources().getString(R.string.pause_ms));
                                arrayList.add(multiScreenActivity.getResources().getString(R.string.enlarge_screen));
                                layoutParams = (RelativeLayout.LayoutParams) ButtonStyler.addStringAndGetParams(multiScreenActivity.getResources(), R.string.change_channel, arrayList, optionListView);
                                if (AppConfig.isTv) {
                                    density = displayMetricss.density;
                                    heightDp = 188.0f;
                                    layoutParams.height = (int) (density * heightDp);
                                } else {
                                    density = displayMetricss.density;
                                    heightDp = 250.0f;
                                    layoutParams.height = (int) (density * heightDp);
                                }
                            }
                        } else {
                            arrayList.clear();
                            arrayList.add(multiScreenActivity.getResources().getString(R.string.full_screen_ms));
                            arrayList.add(multiScreenActivity.getResources().getString(R.string.pause_ms));
                            arrayList.add(multiScreenActivity.getResources().getString(R.string.reduce_screen));
                            layoutParams = (RelativeLayout.LayoutParams) ButtonStyler.addStringAndGetParams(multiScreenActivity.getResources(), R.string.change_channel, arrayList, optionListView);
                            if (!AppConfig.isTv) {
                                density = displayMetricss.density;
                                heightDp = 250.0f;
                                layoutParams.height = (int) (density * heightDp);
                            } else {
                                density = displayMetricss.density;
                                heightDp = 188.0f;
                                layoutParams.height = (int) (density * heightDp);
                            }
                        }
                    }
                    if (layoutParams != null) {
                        optionListView.setLayoutParams(layoutParams);
                    }
                    // thirdPlayer must be non-null; it decides retry and the pause or play label
                    // for this popup.
                    if ((multiScreenActivity.thirdPlayer.getUrl() != null) && (multiScreenActivity.thirdPlayer.getState() == 1)) {
                        arrayList.add(multiScreenActivity.getResources().getString(R.string.retry));
                    }
                    if (multiScreenActivity.thirdPlayer.isPlaying()) {
                        if (arrayList.contains(multiScreenActivity.getResources().getString(R.string.play_ms))) {
                            int pos = arrayList.indexOf(multiScreenActivity.getResources().getString(R.string.play_ms));
                            String pause = multiScreenActivity.getResources().getString(R.string.pause_ms);
                            arrayList.set(pos, pause);
                        }
                    } else if (arrayList.contains(multiScreenActivity.getResources().getString(R.string.pause_ms))) {
                        int pos = arrayList.indexOf(multiScreenActivity.getResources().getString(R.string.pause_ms));
                        String play = multiScreenActivity.getResources().getString(R.string.play_ms);
                        arrayList.set(pos, play);
                    }
                    if (AppConfig.isTv) {
                        optionListView.setAdapter(new OptionsAdapter(multiScreenActivity, R.layout.multiscreen_popup_menu_layout_tv, arrayList, 4));
                    } else {
                        optionListView.setAdapter(new OptionsAdapter(multiScreenActivity, R.layout.multiscreen_popup_menu_layout, arrayList, 4));
                    }
                    optionListView.setSelection(0);
                    // Code 23 marks the third screen.
                    optionListView.setOnItemClickListener(new MultiScreenItemClickListener(23, this, dialog));
                    dialog.show();
                } else {
                    multiScreenActivity.handleBackPress();
                }
                break;
            // Any action other than 0, 1 or 2 lands here and targets fourthPlayer2, with listener
            // code 24.
            default:
                if (!multiScreenActivity.highlightPending) {
                    arrayList.clear();
                    Dialog dialog = new Dialog(multiScreenActivity);
                    dialog.setCancelable(true);
                    LayoutInflater inflater;
                    View inflaterId;
                    int layoutId;
                    if (AppConfig.isTv) {
                        inflater = LayoutInflater.from(multiScreenActivity);
                        layoutId = R.layout.multiscreenpopupmenulayout_tv;
                    } else {
                        inflater = LayoutInflater.from(multiScreenActivity);
                        layoutId = R.layout.multiscreenpopupmenulayout;
                    }
                    inflaterId = inflater.inflate(layoutId, null);
                    dialog.setContentView(inflaterId);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    arrayList.add(multiScreenActivity.getResources().getString(R.string.add_screen_ms));
                    arrayList.add(multiScreenActivity.getResources().getString(R.string.full_screen_ms));
                    arrayList.add(multiScreenActivity.getResources().getString(R.string.pause_ms));
                    arrayList.add(multiScreenActivity.getResources().getString(R.string.enlarge_screen));
                    arrayList.add(multiScreenActivity.getResources().getString(R.string.change_channel));
                    arrayList.add(multiScreenActivity.getResources().getString(R.string.remove_screen));
                    ListView optionListView = inflaterId.findViewById(R.id.options_list);
                    ScreenPlayer videoPlayer = multiScreenActivity.firstPlayer;
                    DisplayMetrics displayMetricss = multiScreenActivity.displayMetrics;
                    RelativeLayout.LayoutParams layoutParams;
                    float density;
                    float heightDp;
                    // Solo test for the fourth screen: the first three players are all null.
                    if ((videoPlayer == null) && (multiScreenActivity.secondPlayer == null) && (multiScreenActivity.thirdPlayer == null)) {
                        arrayList.clear();
                        arrayList.add(multiScreenActivity.getResources().getString(R.string.add_screen_ms));
                        arrayList.add(multiScreenActivity.getResources().getString(R.string.full_screen_ms));
                        arrayList.add(multiScreenActivity.getResources().getString(R.string.pause_ms));
                        arrayList.add(multiScreenActivity.getResources().getString(R.string.change_channel));
                        arrayList.add(multiScreenActivity.getResources().getString(R.string.remove_screen));
                        multiScreenActivity.getWindow().getAttributes().x = 0;
                        layoutParams = (RelativeLayout.LayoutParams) optionListView.getLayoutParams();
                        if (AppConfig.isTv) {
                            dialog.getWindow().getAttributes().y = (int) (displayMetricss.density * -65.0f);
                            dialog.getWindow().getAttributes().gravity = 1;
                            density = displayMetricss.density;
                            // 255 dp on TV here, against 225 dp for the other screens; at density
                            // 2.0 that is 510 px.
                            heightDp = 255.0f;
                            layoutParams.height = (int) (density * heightDp);
                        } else {
                            dialog.getWindow().getAttributes().y = (int) (displayMetricss.density * -70.0f);
                            dialog.getWindow().getAttributes().gravity = 1;
                            density = displayMetricss.density;
                            heightDp = 300.0f;
                            layoutParams.height = (int) (density * heightDp);
                        }
                    } else {
                        String error = multiScreenActivity.lastError;
                        // Matches enlarge_screen_fourth exactly, ignoring case, in either label.
                        if ((error == null || !error.equalsIgnoreCase(multiScreenActivity.getResources().getString(R.string.enlarge_screen_fourth))) && ((error = multiScreenActivity.lastFocusLabelAlt) == null || !error.equalsIgnoreCase(multiScreenActivity.getResources().getString(R.string.enlarge_screen_fourth)))) {
                            String lastError = multiScreenActivity.lastError;
                            if ((lastError == null || !lastError.contains(multiScreenActivity.getResources().getString(R.string.enlarge_screen))) && ((error = multiScreenActivity.lastFocusLabelAlt) == null || !error.contains(multiScreenActivity.getResources().getString(R.string.enlarge_screen)))) {
                                // Neither label mentions enlarge_screen: the list layout is left untouched
                                layoutParams = null;
                            } else {
                                arrayList.clear();
                                arrayList.add(multiScreenActivity.getResources().getString(R.string.full_screen_ms));
                                arrayList.add(multiScreenActivity.getResources().getString(R.string.pause_ms));
                                arrayList.add(multiScreenActivity.getResources().getString(R.string.enlarge_screen));
                                layoutParams = (RelativeLayout.LayoutParams) ButtonStyler.addStringAndGetParams(multiScreenActivity.getResources(), R.string.change_channel, arrayList, optionListView);
                                if (AppConfig.isTv) {
                                    density = displayMetricss.density;
                                    // 200 dp on TV for this screen, against 188 dp for the others:
                                    // 400 px at density 2.0.
                                    heightDp = 200.0f;
                                    layoutParams.height = (int) (density * heightDp);
                                } else {
                                    density = displayMetricss.density;
                                    heightDp = 250.0f;
                                    layoutParams.height = (int) (density * heightDp);
                                }
                            }
                        } else {
                            arrayList.clear();
                            arrayList.add(multiScreenActivity.getResources().getString(R.string.full_screen_ms));
                            arrayList.add(multiScreenActivity.getResources().getString(R.string.pause_ms));
                            arrayList.add(multiScreenActivity.getResources().getString(R.string.reduce_screen));
                            layoutParams = (RelativeLayout.LayoutParams) ButtonStyler.addStringAndGetParams(multiScreenActivity.getResources(), R.string.change_channel, arrayList, optionListView);
                            if (!AppConfig.isTv) {
                                density = displayMetricss.density;
                                heightDp = 250.0f;
                                layoutParams.height = (int) (density * heightDp);
                            } else {
                                density = displayMetricss.density;
                                // The same 200 dp TV height as the enlarge variant above.
                                heightDp = 200.0f;
                                layoutParams.height = (int) (density * heightDp);
                            }
                        }
                    }
                    if (layoutParams != null) {
                        optionListView.setLayoutParams(layoutParams);
                    }
                    // fourthPlayer2 must be non-null; its URL and state 1 add retry, and its
                    // playback sets the toggle label.
                    if ((multiScreenActivity.fourthPlayer2.getUrl() != null) && (multiScreenActivity.fourthPlayer2.getState() == 1)) {
                        arrayList.add(multiScreenActivity.getResources().getString(R.string.retry));
                    }
                    if (multiScreenActivity.fourthPlayer2.isPlaying()) {
                        if (arrayList.contains(multiScreenActivity.getResources().getString(R.string.play_ms))) {
                            int pos = arrayList.indexOf(multiScreenActivity.getResources().getString(R.string.play_ms));
                            String pause = multiScreenActivity.getResources().getString(R.string.pause_ms);
                            arrayList.set(pos, pause);
                        }
                    } else if (arrayList.contains(multiScreenActivity.getResources().getString(R.string.pause_ms))) {
                        int pos = arrayList.indexOf(multiScreenActivity.getResources().getString(R.string.pause_ms));
                        String play = multiScreenActivity.getResources().getString(R.string.play_ms);
                        arrayList.set(pos, play);
                    }
                    if (AppConfig.isTv) {
                        optionListView.setAdapter(new OptionsAdapter(multiScreenActivity, R.layout.multiscreen_popup_menu_layout_tv, arrayList, 4));
                    } else {
                        optionListView.setAdapter(new OptionsAdapter(multiScreenActivity, R.layout.multiscreen_popup_menu_layout, arrayList, 4));
                    }
                    optionListView.setSelection(0);
                    // Code 24 marks the fourth screen.
                    optionListView.setOnItemClickListener(new MultiScreenItemClickListener(24, this, dialog));
                    dialog.show();
                } else {
                    // As in the other branches, a pending highlight turns the click into a back
                    // press with no popup.
                    multiScreenActivity.handleBackPress();
                }
        }
    }
}
