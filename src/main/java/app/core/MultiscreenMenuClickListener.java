/*
 * Builds and shows the pop-up options menu for one of four multiscreen slots when that slot is
 * clicked. The slot index given at construction picks which channel player and which enlarge
 * marker string are checked: indexes 0, 1 and 2 map to the first three slots, and every other
 * value maps to the fourth. On each click the shared items list is cleared and refilled. It is
 * then passed to an OptionsAdapter, and item clicks go to a MultiScreenItemClickListener that
 * receives this listener and the dialog. While the activity's highlightPending flag is set, a
 * click calls handleBack instead of opening a menu.
 */
package app.core;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.channels_list_for_multiscreen;

import java.util.ArrayList;

/**
 * Keeps no state beyond the three values given to the constructor. Screen and player state is read
 * from the activity, and the menu labels live in the caller's list.
 */
public final class MultiscreenMenuClickListener implements View.OnClickListener {

    /**
     * Only 0, 1 and 2 have their own cases. Any other value, including a negative one, falls to
     * the default branch, which uses the fourth channel and the fourth marker.
     */
    public final int optionIndex;
    public final channels_list_for_multiscreen activity;
    /**
     * Raw list that is shared with the caller and then handed to the adapter on each click. It is
     * cleared at the start of every menu build, so entries from an earlier menu never carry over.
     */
    public final ArrayList items;

    public MultiscreenMenuClickListener(channels_list_for_multiscreen activity, ArrayList list, int index) {
        this.optionIndex = index;
        this.activity = activity;
        this.items = list;
    }

    @Override
    public final void onClick(View v) {
        // These are declared once, outside the switch, because every branch assigns them
        // independently before use.
        Dialog dialog;
        View view;
        ListView listView;
        DisplayMetrics displayMetrics;
        RelativeLayout.LayoutParams layoutParams;
        switch (optionIndex) {

            case 0:
                // While a highlight is pending, the click is treated as back navigation and no
                // dialog is built.
                if (!activity.highlightPending) {
                    // The same list instance is reused on every click, so it has to be emptied
                    // before the new labels are added.
                    items.clear();
                    dialog = new Dialog(activity);
                    dialog.setCancelable(true);
                    // Phone and TV layouts differ, but both must contain the options_list view
                    // that is looked up below.
                    if (AppConfig.isTv)
                        view = LayoutInflater.from(activity).inflate(R.layout.multiscreenpopupmenulayout_tv, null);
                    else {
                        view = LayoutInflater.from(activity).inflate(R.layout.multiscreenpopupmenulayout, null);
                    }


                    dialog.setContentView(view);
                    // A transparent window background removes the default dialog frame, so only
                    // the inflated layout is drawn.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // This six-entry default, with pause at index 2, stays in place only when
                    // other screens exist but neither enlarge check below matches.
                    items.add(activity.getResources().getString(R.string.add_screen_ms));
                    items.add(activity.getResources().getString(R.string.full_screen_ms));
                    items.add(activity.getResources().getString(R.string.pause_ms));
                    items.add(activity.getResources().getString(R.string.enlarge_screen));
                    items.add(activity.getResources().getString(R.string.change_channel));
                    items.add(activity.getResources().getString(R.string.remove_screen));

                    listView = view.findViewById(R.id.options_list);
                    // The density read here converts the fixed dp values below into pixels.
                    displayMetrics = activity.displayMetrics;
                    // No other screen is open
                    if (activity.secondChannel == null && activity.thirdChannel == null && activity.fourthChannel == null) {
                        // When slot one is the only screen, the list is rebuilt with five entries
                        // and no enlarge option. Pause stays at index 2, so the play/pause swap
                        // further down still finds it.
                        items.clear();
                        items.add(activity.getResources().getString(R.string.add_screen_ms));
                        items.add(activity.getResources().getString(R.string.full_screen_ms));
                        items.add(activity.getResources().getString(R.string.pause_ms));
                        items.add(activity.getResources().getString(R.string.change_channel));
                        items.add(activity.getResources().getString(R.string.remove_screen));
                        // This resets the x offset on the activity's own window attributes. The
                        // dialog's placement is set separately through its window just below.
                        activity.getWindow().getAttributes().x = 0;
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) listView.getLayoutParams();
                        if (AppConfig.isTv) {
                            // A negative y moves the dialog up from its gravity position. At
                            // density 2.0 the TV values become y = -130 px and a list height of
                            // 450 px.
                            dialog.getWindow().getAttributes().y = (int) (-65 * displayMetrics.density);
                            dialog.getWindow().getAttributes().gravity = Gravity.CENTER_HORIZONTAL;
                            layoutParams1.height = (int) (225 * displayMetrics.density);
                        } else {
                            // On phones at density 1.5 this gives y = -105 px and a list height of
                            // 450 px. The int cast drops any fractional pixel.
                            dialog.getWindow().getAttributes().y = (int) (-70 * displayMetrics.density);
                            dialog.getWindow().getAttributes().gravity = Gravity.CENTER_HORIZONTAL;
                            layoutParams1.height = (int) (300 * displayMetrics.density);
                        }

                        // The ListView only picks up the new height once its params are assigned
                        // back to it.
                        listView.setLayoutParams(layoutParams1);
                    } else {
                        // This screen is the enlarged one
                        if ((activity.currentChannelId != null && activity.currentChannelId.equalsIgnoreCase(activity.getResources().getString(R.string.enlarge_screen_first))) || (activity.currentName != null && activity.currentName.equalsIgnoreCase(activity.getResources().getString(R.string.enlarge_screen_first)))) {
                            // This branch runs when the id or name matches the first-slot marker;
                            // the comparison ignores case, and a null id or name is skipped. The
                            // enlarge entry is replaced with reduce, giving full screen, pause,
                            // reduce and then the change-channel entry.
                            items.clear();
                            items.add(activity.getResources().getString(R.string.full_screen_ms));
                            items.add(activity.getResources().getString(R.string.pause_ms));
                            items.add(activity.getResources().getString(R.string.reduce_screen));
                            // The change-channel resource, the list and the ListView go to
                            // ButtonStyler.addItemAndGetParams. Its result is cast, so it must be
                            // RelativeLayout.LayoutParams or the cast throws.
                            layoutParams = (RelativeLayout.LayoutParams) ButtonStyler.addItemAndGetParams(activity.getResources(), R.string.change_channel, items, listView);
                            // These heights are shorter than in the single-screen case. At density
                            // 2.0 the phone value is 500 px, against 600 px there.
                            if (AppConfig.isTv)
                                layoutParams.height = (int) (188 * displayMetrics.density);
                            else
                                layoutParams.height = (int) (250 * displayMetrics.density);
                            listView.setLayoutParams(layoutParams);
                        } else if ((activity.currentChannelId != null && CodeModeTable.isChannelResourceEqual(activity, R.string.enlarge_screen, activity.currentChannelId)) || (activity.currentName != null && CodeModeTable.isChannelResourceEqual(activity, R.string.enlarge_screen, activity.currentName))) {
                            items.clear();
                            items.add(activity.getResources().getString(R.string.full_screen_ms));
                            items.add(activity.getResources().getString(R.string.pause_ms));
                            items.add(activity.getResources().getString(R.string.enlarge_screen));
                            layoutParams = (RelativeLayout.LayoutParams) ButtonStyler.addItemAndGetParams(activity.getResources(), R.string.change_channel, items, listView);
                            if (AppConfig.isTv)
                                layoutParams.height = (int) (188 * displayMetrics.density);
                            else
                                layoutParams.height = (int) (250 * displayMetrics.density);
                            listView.setLayoutParams(layoutParams);
                        }


                    }
                    // Retry is appended last, after whichever list was chosen, but only when the
                    // player reports an error and its state equals 1.
                    if (activity.firstChannel.getError() != null && activity.firstChannel.getState() == 1) {
                        items.add(activity.getResources().getString(R.string.retry));
                    }
                    // This makes the pause/play label match the player: pause while it is playing,
                    // play otherwise. indexOf finds the first match and set replaces it in place,
                    // so the entry keeps its position.
                    if (activity.firstChannel.isPlaying()) {
                        if (items.contains(activity.getResources().getString(R.string.play_ms))) {
                            int index1 = items.indexOf(activity.getResources().getString(R.string.play_ms));
                            items.set(index1, activity.getResources().getString(R.string.pause_ms));
                        }


                    } else {
                        // For example, with the default list and a player that is not playing, the
                        // pause at index 2 becomes play at index 2.
                        if (items.contains(activity.getResources().getString(R.string.pause_ms))) {
                            int index1 = items.indexOf(activity.getResources().getString(R.string.pause_ms));
                            items.set(index1, activity.getResources().getString(R.string.play_ms));
                        }
                    }
                    // The adapter is given the same list object, so its rows are the labels as
                    // they stand after all the edits above.
                    if (AppConfig.isTv)
                        listView.setAdapter(new OptionsAdapter(activity, R.layout.multiscreen_popup_menu_layout_tv, items, 4));
                    else {
                        listView.setAdapter(new OptionsAdapter(activity, R.layout.multiscreen_popup_menu_layout, items, 4));
                    }
                    // The list opens with its first entry selected.
                    listView.setSelection(0);
                    // Each slot passes its own first argument: 17 here, and 18, 19 and 20 in the
                    // later branches. This listener and the dialog are passed along as well.
                    listView.setOnItemClickListener(new MultiScreenItemClickListener(17, this, dialog));
                    dialog.show();
                } else {
                    // Instead of a menu, the pending highlight is handled as a back action.
                    activity.handleBack();
                }
                // Without this break, the second slot's menu would also be built.
                break;
            // The flow is the same as for slot 0, but it reads the second channel and the
            // enlarge_screen_second marker.
            case (1):
                // The highlight check comes first here too, so no dialog is built while one is
                // pending.
                if (!activity.highlightPending) {
                    // The list is emptied again because it is the same instance the previous menu
                    // used.
                    items.clear();
                    dialog = new Dialog(activity);
                    dialog.setCancelable(true);
                    if (AppConfig.isTv)
                        view = LayoutInflater.from(activity).inflate(R.layout.multiscreenpopupmenulayout_tv, null);
                    else {
                        view = LayoutInflater.from(activity).inflate(R.layout.multiscreenpopupmenulayout, null);
                    }


                    dialog.setContentView(view);
                    // A transparent background is set before the items are filled, just as in slot
                    // 0.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // This six-entry default stays when the second slot is neither the enlarged
                    // screen nor matched by the enlarge test.
                    items.add(activity.getResources().getString(R.string.add_screen_ms));
                    items.add(activity.getResources().getString(R.string.full_screen_ms));
                    items.add(activity.getResources().getString(R.string.pause_ms));
                    items.add(activity.getResources().getString(R.string.enlarge_screen));
                    items.add(activity.getResources().getString(R.string.change_channel));
                    items.add(activity.getResources().getString(R.string.remove_screen));


                    listView = view.findViewById(R.id.options_list);
                    displayMetrics = activity.displayMetrics;
                    // No other screen is open
                    if (activity.firstChannel == null && activity.thirdChannel == null && activity.fourthChannel == null) {
                        // For this slot, "alone" means the first, third and fourth channels are
                        // all null. The same five-entry list without enlarge is used.
                        items.clear();
                        items.add(activity.getResources().getString(R.string.add_screen_ms));
                        items.add(activity.getResources().getString(R.string.full_screen_ms));
                        items.add(activity.getResources().getString(R.string.pause_ms));
                        items.add(activity.getResources().getString(R.string.change_channel));
                        items.add(activity.getResources().getString(R.string.remove_screen));
                        activity.getWindow().getAttributes().x = 0;
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) listView.getLayoutParams();
                        if (AppConfig.isTv) {
                            // The TV and phone offsets and heights match slot 0. At density 2.0
                            // the phone list is 600 px tall and the dialog sits 140 px up.
                            dialog.getWindow().getAttributes().y = (int) (-65 * displayMetrics.density);
                            dialog.getWindow().getAttributes().gravity = Gravity.CENTER_HORIZONTAL;
                            layoutParams1.height = (int) (225 * displayMetrics.density);
                        } else {
                            dialog.getWindow().getAttributes().y = (int) (-70 * displayMetrics.density);
                            dialog.getWindow().getAttributes().gravity = Gravity.CENTER_HORIZONTAL;
                            layoutParams1.height = (int) (300 * displayMetrics.density);
                        }

                        listView.setLayoutParams(layoutParams1);
                    } else {
                        // This screen is the enlarged one
                        if ((activity.currentChannelId != null && activity.currentChannelId.equalsIgnoreCase(activity.getResources().getString(R.string.enlarge_screen_second))) || (activity.currentName != null && activity.currentName.equalsIgnoreCase(activity.getResources().getString(R.string.enlarge_screen_second)))) {
                            // The second slot's marker matched, so reduce takes the place of
                            // enlarge.
                            items.clear();
                            items.add(activity.getResources().getString(R.string.full_screen_ms));
                            items.add(activity.getResources().getString(R.string.pause_ms));
                            items.add(activity.getResources().getString(R.string.reduce_screen));
                            // The params come back from the helper that adds the change-channel
                            // entry. The cast needs RelativeLayout params.
                            layoutParams = (RelativeLayout.LayoutParams) ButtonStyler.addItemAndGetParams(activity.getResources(), R.string.change_channel, items, listView);
                            if (AppConfig.isTv)
                                layoutParams.height = (int) (188 * displayMetrics.density);
                            else
                                layoutParams.height = (int) (250 * displayMetrics.density);
                            listView.setLayoutParams(layoutParams);
                        } else if ((activity.currentChannelId != null && CodeModeTable.isChannelResourceEqual(activity, R.string.enlarge_screen, activity.currentChannelId)) || (activity.currentName != null && CodeModeTable.isChannelResourceEqual(activity, R.string.enlarge_screen, activity.currentName))) {
                            items.clear();
                            items.add(activity.getResources().getString(R.string.full_screen_ms));
                            items.add(activity.getResources().getString(R.string.pause_ms));
                            items.add(activity.getResources().getString(R.string.enlarge_screen));
                            layoutParams = (RelativeLayout.LayoutParams) ButtonStyler.addItemAndGetParams(activity.getResources(), R.string.change_channel, items, listView);
                            if (AppConfig.isTv)
                                layoutParams.height = (int) (188 * displayMetrics.density);
                            else
                                layoutParams.height = (int) (250 * displayMetrics.density);
                            listView.setLayoutParams(layoutParams);
                        }
                    }
                    // Retry depends on the second player's error and state, so slots report their
                    // own failures independently.
                    if (activity.secondChannel.getError() != null && activity.secondChannel.getState() == 1) {
                        items.add(activity.getResources().getString(R.string.retry));
                    }
                    // The play/pause label follows the second player's playing state.
                    if (activity.secondChannel.isPlaying()) {
                        if (items.contains(activity.getResources().getString(R.string.play_ms))) {
                            int index1 = items.indexOf(activity.getResources().getString(R.string.play_ms));
                            items.set(index1, activity.getResources().getString(R.string.pause_ms));
                        }


                    } else {
                        // If the second player is paused, the pause entry becomes play at the same
                        // index.
                        if (items.contains(activity.getResources().getString(R.string.pause_ms))) {
                            int index1 = items.indexOf(activity.getResources().getString(R.string.pause_ms));
                            items.set(index1, activity.getResources().getString(R.string.play_ms));
                        }
                    }
                    // The row layout differs by platform, but the items list and the final
                    // argument are the same.
                    if (AppConfig.isTv)
                        listView.setAdapter(new OptionsAdapter(activity, R.layout.multiscreen_popup_menu_layout_tv, items, 4));
                    else
                        listView.setAdapter(new OptionsAdapter(activity, R.layout.multiscreen_popup_menu_layout, items, 4));
                    listView.setSelection(0);
                    // The value 18 marks this menu's item listener as different from the other
                    // slots'.
                    listView.setOnItemClickListener(new MultiScreenItemClickListener(18, this, dialog));
                    dialog.show();
                } else {
                    // As in the other branches, a pending highlight turns the click into a back
                    // action.
                    activity.handleBack();
                }
                break;
            // This is the third slot: it reads the third channel and the enlarge_screen_third
            // marker.
            case (2):
                if (!activity.highlightPending) {
                    // Clearing first keeps earlier labels from piling up in the shared list.
                    items.clear();
                    dialog = new Dialog(activity);
                    dialog.setCancelable(true);
                    if (AppConfig.isTv)
                        view = LayoutInflater.from(activity).inflate(R.layout.multiscreenpopupmenulayout_tv, null);
                    else {
                        view = LayoutInflater.from(activity).inflate(R.layout.multiscreenpopupmenulayout, null);
                    }


                    dialog.setContentView(view);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // This six-entry default is what is shown if neither enlarge test below
                    // matches.
                    items.add(activity.getResources().getString(R.string.add_screen_ms));
                    items.add(activity.getResources().getString(R.string.full_screen_ms));
                    items.add(activity.getResources().getString(R.string.pause_ms));
                    items.add(activity.getResources().getString(R.string.enlarge_screen));
                    items.add(activity.getResources().getString(R.string.change_channel));
                    items.add(activity.getResources().getString(R.string.remove_screen));


                    listView = view.findViewById(R.id.options_list);
                    displayMetrics = activity.displayMetrics;
                    // No other screen is open
                    if (activity.firstChannel == null && activity.secondChannel == null && activity.fourthChannel == null) {
                        // The third screen counts as alone when the first, second and fourth
                        // channels are all null.
                        items.clear();
                        items.add(activity.getResources().getString(R.string.add_screen_ms));
                        items.add(activity.getResources().getString(R.string.full_screen_ms));
                        items.add(activity.getResources().getString(R.string.pause_ms));
                        items.add(activity.getResources().getString(R.string.change_channel));
                        items.add(activity.getResources().getString(R.string.remove_screen));
                        activity.getWindow().getAttributes().x = 0;
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) listView.getLayoutParams();
                        if (AppConfig.isTv) {
                            // At density 2.0 the TV list is 450 px tall and the dialog is moved
                            // 130 px up.
                            dialog.getWindow().getAttributes().y = (int) (-65 * displayMetrics.density);
                            dialog.getWindow().getAttributes().gravity = Gravity.CENTER_HORIZONTAL;
                            layoutParams1.height = (int) (225 * displayMetrics.density);
                        } else {
                            dialog.getWindow().getAttributes().y = (int) (-70 * displayMetrics.density);
                            dialog.getWindow().getAttributes().gravity = Gravity.CENTER_HORIZONTAL;
                            layoutParams1.height = (int) (300 * displayMetrics.density);
                        }

                        listView.setLayoutParams(layoutParams1);
                    } else {
                        // This screen is the enlarged one
                        if ((activity.currentChannelId != null && activity.currentChannelId.equalsIgnoreCase(activity.getResources().getString(R.string.enlarge_screen_third))) || (activity.currentName != null && activity.currentName.equalsIgnoreCase(activity.getResources().getString(R.string.enlarge_screen_third)))) {
                            // The third slot is the enlarged one, so reduce replaces enlarge.
                            items.clear();
                            items.add(activity.getResources().getString(R.string.full_screen_ms));
                            items.add(activity.getResources().getString(R.string.pause_ms));
                            items.add(activity.getResources().getString(R.string.reduce_screen));
                            // The change-channel entry is added through the helper, whose params
                            // are then resized below.
                            layoutParams = (RelativeLayout.LayoutParams) ButtonStyler.addItemAndGetParams(activity.getResources(), R.string.change_channel, items, listView);
                            if (AppConfig.isTv)
                                layoutParams.height = (int) (188 * displayMetrics.density);
                            else
                                layoutParams.height = (int) (250 * displayMetrics.density);
                            listView.setLayoutParams(layoutParams);
                        } else if ((activity.currentChannelId != null && CodeModeTable.isChannelResourceEqual(activity, R.string.enlarge_screen, activity.currentChannelId)) || (activity.currentName != null && CodeModeTable.isChannelResourceEqual(activity, R.string.enlarge_screen, activity.currentName))) {
                            items.clear();
                            items.add(activity.getResources().getString(R.string.full_screen_ms));
                            items.add(activity.getResources().getString(R.string.pause_ms));
                            items.add(activity.getResources().getString(R.string.enlarge_screen));
                            layoutParams = (RelativeLayout.LayoutParams) ButtonStyler.addItemAndGetParams(activity.getResources(), R.string.change_channel, items, listView);
                            if (AppConfig.isTv)
                                layoutParams.height = (int) (188 * displayMetrics.density);
                            else
                                layoutParams.height = (int) (250 * displayMetrics.density);
                            listView.setLayoutParams(layoutParams);
                        }
                    }
                    // Retry is added only for the third player's error combined with state 1.
                    if (activity.thirdChannel.getError() != null && activity.thirdChannel.getState() == 1) {
                        items.add(activity.getResources().getString(R.string.retry));
                    }
                    // Labels follow the third player: playing shows pause, and stopped shows play.
                    if (activity.thirdChannel.isPlaying()) {
                        if (items.contains(activity.getResources().getString(R.string.play_ms))) {
                            int index1 = items.indexOf(activity.getResources().getString(R.string.play_ms));
                            items.set(index1, activity.getResources().getString(R.string.pause_ms));
                        }


                    } else {
                        if (items.contains(activity.getResources().getString(R.string.pause_ms))) {
                            int index1 = items.indexOf(activity.getResources().getString(R.string.pause_ms));
                            items.set(index1, activity.getResources().getString(R.string.play_ms));
                        }
                    }
                    if (AppConfig.isTv)
                        listView.setAdapter(new OptionsAdapter(activity, R.layout.multiscreen_popup_menu_layout_tv, items, 4));
                    else
                        listView.setAdapter(new OptionsAdapter(activity, R.layout.multiscreen_popup_menu_layout, items, 4));
                    listView.setSelection(0);
                    // The value 19 is passed for the third slot's menu.
                    listView.setOnItemClickListener(new MultiScreenItemClickListener(19, this, dialog));
                    dialog.show();
                } else {
                    activity.handleBack();
                }
                break;
            // Indexes 3 and above, and negative ones, all land here and use the fourth channel.
            default:
                if (!activity.highlightPending) {
                    // The list is emptied before a new build, as in every other branch.
                    items.clear();
                    dialog = new Dialog(activity);
                    dialog.setCancelable(true);
                    if (AppConfig.isTv)
                        view = LayoutInflater.from(activity).inflate(R.layout.multiscreenpopupmenulayout_tv, null);
                    else {
                        view = LayoutInflater.from(activity).inflate(R.layout.multiscreenpopupmenulayout, null);
                    }


                    dialog.setContentView(view);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // This six-entry default is shown when no single-screen or enlarge case
                    // applies.
                    items.add(activity.getResources().getString(R.string.add_screen_ms));
                    items.add(activity.getResources().getString(R.string.full_screen_ms));
                    items.add(activity.getResources().getString(R.string.pause_ms));
                    items.add(activity.getResources().getString(R.string.enlarge_screen));
                    items.add(activity.getResources().getString(R.string.change_channel));
                    items.add(activity.getResources().getString(R.string.remove_screen));


                    listView = view.findViewById(R.id.options_list);
                    displayMetrics = activity.displayMetrics;
                    // No other screen is open
                    if (activity.firstChannel == null && activity.secondChannel == null && activity.thirdChannel == null) {
                        // The fourth screen counts as alone when the first, second and third
                        // channels are all null.
                        items.clear();
                        items.add(activity.getResources().getString(R.string.add_screen_ms));
                        items.add(activity.getResources().getString(R.string.full_screen_ms));
                        items.add(activity.getResources().getString(R.string.pause_ms));
                        items.add(activity.getResources().getString(R.string.change_channel));
                        items.add(activity.getResources().getString(R.string.remove_screen));
                        activity.getWindow().getAttributes().x = 0;
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) listView.getLayoutParams();
                        if (AppConfig.isTv) {
                            // The same offsets apply here: at density 1.5 the TV dialog moves
                            // about 97 px up and the list is 337 px tall.
                            dialog.getWindow().getAttributes().y = (int) (-65 * displayMetrics.density);
                            dialog.getWindow().getAttributes().gravity = Gravity.CENTER_HORIZONTAL;
                            layoutParams1.height = (int) (225 * displayMetrics.density);
                        } else {
                            dialog.getWindow().getAttributes().y = (int) (-70 * displayMetrics.density);
                            dialog.getWindow().getAttributes().gravity = Gravity.CENTER_HORIZONTAL;
                            layoutParams1.height = (int) (300 * displayMetrics.density);
                        }

                        listView.setLayoutParams(layoutParams1);
                    } else {
                        // This screen is the enlarged one
                        if ((activity.currentChannelId != null && activity.currentChannelId.equalsIgnoreCase(activity.getResources().getString(R.string.enlarge_screen_fourth))) || (activity.currentName != null && activity.currentName.equalsIgnoreCase(activity.getResources().getString(R.string.enlarge_screen_fourth)))) {
                            // The fourth slot's marker matched, so reduce is offered instead of
                            // enlarge.
                            items.clear();
                            items.add(activity.getResources().getString(R.string.full_screen_ms));
                            items.add(activity.getResources().getString(R.string.pause_ms));
                            items.add(activity.getResources().getString(R.string.reduce_screen));
                            layoutParams = (RelativeLayout.LayoutParams) ButtonStyler.addItemAndGetParams(activity.getResources(), R.string.change_channel, items, listView);
                            if (AppConfig.isTv)
                                layoutParams.height = (int) (188 * displayMetrics.density);
                            else
                                layoutParams.height = (int) (250 * displayMetrics.density);
                            listView.setLayoutParams(layoutParams);
                        } else if ((activity.currentChannelId != null && CodeModeTable.isChannelResourceEqual(activity, R.string.enlarge_screen, activity.currentChannelId)) || (activity.currentName != null && CodeModeTable.isChannelResourceEqual(activity, R.string.enlarge_screen, activity.currentName))) {
                            items.clear();
                            items.add(activity.getResources().getString(R.string.full_screen_ms));
                            items.add(activity.getResources().getString(R.string.pause_ms));
                            items.add(activity.getResources().getString(R.string.enlarge_screen));
                            layoutParams = (RelativeLayout.LayoutParams) ButtonStyler.addItemAndGetParams(activity.getResources(), R.string.change_channel, items, listView);
                            if (AppConfig.isTv)
                                layoutParams.height = (int) (188 * displayMetrics.density);
                            else
                                layoutParams.height = (int) (250 * displayMetrics.density);
                            listView.setLayoutParams(layoutParams);
                        }
                    }
                    // The retry entry depends on the fourth player's error and state.
                    if (activity.fourthChannel.getError() != null && activity.fourthChannel.getState() == 1) {
                        items.add(activity.getResources().getString(R.string.retry));
                    }
                    // The pause/play entry is switched to match whether the fourth player is
                    // playing.
                    if (activity.fourthChannel.isPlaying()) {
                        if (items.contains(activity.getResources().getString(R.string.play_ms))) {
                            int index1 = items.indexOf(activity.getResources().getString(R.string.play_ms));
                            items.set(index1, activity.getResources().getString(R.string.pause_ms));
                        }


                    } else {
                        if (items.contains(activity.getResources().getString(R.string.pause_ms))) {
                            int index1 = items.indexOf(activity.getResources().getString(R.string.pause_ms));
                            items.set(index1, activity.getResources().getString(R.string.play_ms));
                        }
                    }
                    if (AppConfig.isTv)
                        listView.setAdapter(new OptionsAdapter(activity, R.layout.multiscreen_popup_menu_layout_tv, items, 4));
                    else
                        listView.setAdapter(new OptionsAdapter(activity, R.layout.multiscreen_popup_menu_layout, items, 4));
                    listView.setSelection(0);
                    // The value 20 is passed for the fourth, or any unmatched, slot.
                    listView.setOnItemClickListener(new MultiScreenItemClickListener(20, this, dialog));
                    dialog.show();
                } else {
                    // Back handling takes the place of the menu while a highlight is pending.
                    activity.handleBack();
                }
                break;

        }
    }
}
