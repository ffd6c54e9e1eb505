/*
 * Routes each click to one action chosen by kind, casting owner to the screen that action needs. A
 * wrong owner for a kind throws ClassCastException, which onClick catches and prints, so the click
 * does nothing. The kind 11 value serves two screens: onClick treats it as the classic player's
 * full-screen button, while onKey acts only when the owner is a QrCodeOptionsFragment. onKey never
 * consumes the key.
 */
package app.core;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.Mobile.SeriesMobileActivity;
import com.jalvorio.modernz.Mobile.TvSeriesMobileDetailActivity;
import com.jalvorio.modernz.NsM3u.M3uClassicTvPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uNormalTvPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uPremiumTvPlayerActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;
import com.polyak.iconswitch.IconSwitch;

import android.content.SharedPreferences;

/**
 * Click and key listener shared by several screens; kind picks the case and owner is the screen
 * the case casts to. Settings kinds: 3 about page (show the rights text), 4 clear history,
 * 5 clear cache, 6 reset settings (each asks for confirmation), 7 QR code page (request the login
 * details again); key kind 11 moves focus from the QR code page back to the portals list.
 * Live groups editor (LiveEditGroupsFragment, built owner first): 0 resets the groups, 1 shows
 * all groups, 2 switches smart grouping. 9 searches the mobile series grid, 10 leaves the mobile
 * series detail, 11 and 12 put the classic and normal M3U players in full screen, 13 opens or
 * closes the premium player's category list, 14 reports a grid item click (ItemClickSupport).
 * Kinds without a case here do nothing.
 */
public final class ClickListener implements View.OnClickListener, View.OnKeyListener {
    public final int kind;
    public final Object owner;

    public ClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * The groups editor passes its arguments owner first. Both constructors fill the same two
     * fields.
     */
    public ClickListener(LiveEditGroupsFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (this.kind) {
                case 0: {
                    LiveEditGroupsFragment fragment = (LiveEditGroupsFragment) this.owner;
                    // The current playlist's stored order is cleared and the list is hidden behind
                    // the loading layout before the type-1 GroupingTask starts.
                    fragment.groupRepo.clearTable(AppConfig.playlistKey);
                    fragment.rearrangeList.setVisibility(View.GONE);
                    fragment.loadingLayout.setVisibility(View.VISIBLE);
                    new GroupingTask(fragment, 1).execute(new Integer[0]);
                    return;
                }
                case 1:
                    new GroupingTask((LiveEditGroupsFragment) this.owner, 0).execute(new String[0]);
                    return;
                case 2: {
                    LiveEditGroupsFragment fragment = (LiveEditGroupsFragment) this.owner;
                    SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE).edit();
                    // LEFT stores "Enabled" and starts a type-2 GroupingTask. RIGHT stores
                    // "Disabled", puts the switch back to LEFT with the enable prompt and reloads
                    // the groups directly. Both are written to the "smartGroupingPref" preferences
                    // file.
                    if (fragment.smartGroupingSwitch.getChecked() == IconSwitch.Checked.LEFT) {
                        editor.putString("smartGroupingLiveEditGroups", "Enabled");
                        editor.apply();
                        new GroupingTask(fragment, 2).execute(new Integer[0]);
                    } else if (fragment.smartGroupingSwitch.getChecked() == IconSwitch.Checked.RIGHT) {
                        editor.putString("smartGroupingLiveEditGroups", "Disabled");
                        editor.apply();
                        fragment.smartGroupingText.setText(fragment.getResourcesRef().getString(R.string.want_to_enable_smart_grouping));
                        fragment.smartGroupingSwitch.setChecked(IconSwitch.Checked.LEFT);
                        LiveEditGroupsFragment.loadGroups(fragment);
                    }
                    return;
                }
                case 9: {
                    SeriesMobileActivity activity = (SeriesMobileActivity) this.owner;
                    // The query is trimmed and lowercased, and matching is by substring. For
                    // example, " Dr " becomes "dr" and matches "Drama" but not "Doctor". A series
                    // with a null name passes only when the query is empty.
                    String query = activity.searchField.getText().toString().trim().toLowerCase();
                    // The result list is rebuilt from the full seriesById map on every search, so
                    // it never depends on an earlier query.
                    activity.favouriteChannels.clear();
                    for (Object item : SeriesItem2.seriesById.values()) {
                        String name = ((SeriesItem2) item).name;
                        if (query.isEmpty() || (name != null && name.toLowerCase().contains(query))) {
                            activity.favouriteChannels.add(item);
                        }
                    }
                    // Without an adapter the list is still filtered, but nothing is redrawn.
                    if (activity.channelAdapter != null) {
                        activity.channelAdapter.notifyDataSetChanged();
                    }
                    return;
                }
                case 10:
                    ((TvSeriesMobileDetailActivity) this.owner).finish();
                    return;
                case 11: {
                    M3uClassicTvPlayerActivity activity = (M3uClassicTvPlayerActivity) this.owner;
                    // The guard keeps repeated clicks from entering full screen again.
                    if (!activity.isFullScreen) {
                        activity.enterFullScreen();
                    }
                    return;
                }
                case 12: {
                    M3uNormalTvPlayerActivity activity = (M3uNormalTvPlayerActivity) this.owner;
                    if (!activity.fullScreenMode) {
                        activity.enterFullScreen();
                    }
                    return;
                }
                case 13: {
                    M3uPremiumTvPlayerActivity activity = (M3uPremiumTvPlayerActivity) this.owner;
                    // Clicks are ignored until channelsReady is set.
                    if (activity.channelsReady) {
                        activity.toggleCategoryList();
                    }
                    return;
                }
                case 14: {
                    ItemClickSupport support = (ItemClickSupport) this.owner;
                    // With no listener attached, the click is dropped. The reported position is
                    // that of the clicked view's holder.
                    if (support.attachListener != null) {
                        support.attachListener.onItemClick(support.recyclerView,
                                support.recyclerView.getHolderForView(view).getAdapterPosition(), view);
                    }
                    return;
                }
                case 3: {
                    AboutFragment about = (AboutFragment) this.owner;
                    if (about.rightsView != null) {
                        about.rightsView.setVisibility(View.VISIBLE);
                        about.rightsView.requestFocus();
                    }
                    return;
                }
                // The two showConfirmDialog flags pick the action: (false, false) clears history,
                // (true, false) clears the cache and (false, true) resets the settings.
                case 4:
                    ((SettingActivity) ((ClearHistoryFragment) this.owner).getActivity()).showConfirmDialog(false, false);
                    return;
                case 5:
                    ((SettingActivity) ((ClearCacheFragment) this.owner).getActivity()).showConfirmDialog(true, false);
                    return;
                case 6:
                    ((SettingActivity) ((CatalogSource) this.owner).getActivity()).showConfirmDialog(false, true);
                    return;
                case 7: {
                    QrCodeOptionsFragment qr = (QrCodeOptionsFragment) this.owner;
                    // The loading image replaces the reset button while the login details are
                    // requested again.
                    qr.loadingImage.setVisibility(View.VISIBLE);
                    qr.resetButton.setVisibility(View.GONE);
                    qr.requestLoginDetails();
                    return;
                }
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only key-down events of DPAD_LEFT or BACK count; key-up events and other keys do nothing
        // here.
        if (this.kind == 11 && this.owner instanceof QrCodeOptionsFragment && event.getAction() == KeyEvent.ACTION_DOWN
                && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_BACK)) {
            SettingActivity activity = (SettingActivity) ((QrCodeOptionsFragment) this.owner).getActivity();
            // getActivity returns null when the fragment is not attached, so the focus move is
            // skipped then.
            if (activity != null) {
                activity.focusPortalsList();
            }
        }
        // Returning false leaves the event unconsumed, so the view's usual key handling still runs
        // after the focus move.
        return false;
    }
}
