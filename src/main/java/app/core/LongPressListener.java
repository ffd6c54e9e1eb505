/*
 * Long-press handler whose type decides both how target is cast and what happens. Types 0 to 7
 * each unwrap a fragment from a different callback object and build a full-screen, untitled
 * options dialog from the phone or TV layout. The collection button is labelled add or remove from
 * that fragment's favourites, and the info and clear-history buttons are wired to the fragment's
 * own dialog-listener class with numeric codes before the press is consumed. Any other type treats
 * target as an ItemClickSupport and forwards the press to its pending long-click listener with the
 * row's adapter position.
 */
package app.core;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.jalvorio.modernz.R;

/**
 * Long-press handler: types 0 to 7 open the options dialog of a content fragment, any other type
 * forwards the press to a list's long-click listener.
 */
public final class LongPressListener implements View.OnLongClickListener {
  /**
   * Selects the branch in onLongClick and fixes which class target must be: 0 to 7 each pair with
   * one callback type, and anything else pairs with ItemClickSupport.
   */
  public final int type;

  /**
   * Cast by the chosen branch; the cast runs before any try block, so a target that does not match
   * type throws ClassCastException out of onLongClick.
   */
  public final Object target;

  public LongPressListener(int i, Object obj) {
    this.type = i;
    this.target = obj;
  }

  /**
   * Returns true for types 0 to 7 even when building the dialog fails, because those errors are
   * caught inside. The default branch returns false only when no pending listener is set, so
   * Android treats that press as not consumed.
   */
  @Override // android.view.View.OnLongClickListener
  public final boolean onLongClick(final View v) {
    HomeMainFragment mainFragment;
    MainFragment moviesMainFragment;
    HomeTvSeriesFragment homeTvSeriesFragment;
    TvSeriesM3uMainFragment tvSeriesM3uMainFragment;
    TvSeriesMainFragment tvSeriesMainFragment;
    CategoryRowsFragment browseFragment;
    MediaListFragment mediaListFragment;
    M3uMainFragment m3uMainFragment;
    int i = this.type;
    Object obj = this.target;
    switch (i) {
      // CategoryRowsFragment: collection state comes from historyDb keys. Listener codes are 0
      // collection, 1 info, 2 clear history.
      case 0:
        // The host fragment is read from the SeriesItemHandler outside the try, so a failure here
        // is not caught.
        browseFragment = ((SeriesItemHandler) obj).host;
        int i2 = CategoryRowsFragment.DEFAULT_TYPE;
        try {
          // The outer try covers dialog creation and showing; any failure is printed and the
          // method still returns true with no dialog.
          final Dialog dialog = new Dialog(browseFragment.getContext());
          // AppConstants.isTv picks the TV layout variant. A variant missing one of the three
          // button ids only leaves that button unwired, because each lookup below sits in its own
          // try.
          View inflate =
              AppConstants.isTv
                  ? browseFragment.getLayoutInflater().inflate(R.layout.f2_longpress_options_layout_tv, (ViewGroup) null)
                  : browseFragment.getLayoutInflater().inflate(R.layout.f2_longpress_options_layout, (ViewGroup) null);
          // Android requires the no-title feature to be requested before setContentView, so this
          // order must be kept.
          dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          dialog.setContentView(inflate);
          // Background and size sit in a separate try, so a failure such as a null window is
          // printed and the dialog is still shown. The window takes the display's full pixel width
          // and height, for example 1920 by 1080 on a 1080p landscape screen.
          try {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            int i3 = browseFragment.resources().getDisplayMetrics().widthPixels;
            int i4 = browseFragment.resources().getDisplayMetrics().heightPixels;
            dialog.getWindow().setLayout(i3, i4);
          } catch (Exception e) {
            e.printStackTrace();
          }
          // The dialog is shown before the buttons are labelled and wired, so a failure in any
          // button block still leaves a visible dialog.
          dialog.show();
          // Each button block has its own try with an empty catch: one missing view or null field
          // skips only the rest of that block, silently.
          try {
            Button button = (Button) inflate.findViewById(R.id.add_my_coll_button);
            // The label reflects current membership: remove when the VOD favourites from historyDb
            // contain playlistKey + the data source's streamId, add otherwise.
            if (browseFragment.historyDb.getVodFavourites().contains(AppConstants.playlistKey + browseFragment.dataSource.streamId)) {
              button.setText(browseFragment.resources().getString(R.string.remove_fav));
            } else {
              button.setText(browseFragment.resources().getString(R.string.add_fav));
            }
            button.setOnClickListener(
                new DialogClickListener(browseFragment, dialog, 0));
          } catch (Exception e5) {
          }
          try {
            ((Button) inflate.findViewById(R.id.info_button)).setOnClickListener(
                new DialogClickListener(browseFragment, dialog, 1));
          } catch (Exception e6) {
          }
          // Clear history starts hidden and appears only when searchQuery equals "History"
          // exactly, so "history" keeps it hidden. A null searchQuery throws inside this try,
          // which leaves the button hidden and without a listener.
          try {
            Button button3 = (Button) inflate.findViewById(R.id.clear_his_button);
            button3.setVisibility(View.GONE);
            if (browseFragment.searchQuery.equals("History")) {
              button3.setVisibility(View.VISIBLE);
            }
            button3.setOnClickListener(
                new DialogClickListener(browseFragment, dialog, 2));
          } catch (Exception e7) {
          }
        } catch (Exception e8) {
          e8.printStackTrace();
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
      case 1:
        // Type 1 unwraps a HomeMainFragment from a CollectionItemCallback and repeats the same
        // dialog setup.
        mainFragment = ((CollectionItemCallback) obj).fragment;
        int i5 = MainFragment.DEFAULT_INDEX;
        try {
          final Dialog dialog2 = new Dialog(mainFragment.getContext());
          View inflate2 =
              AppConstants.isTv
                  ? mainFragment.getLayoutInflater().inflate(R.layout.f2_longpress_options_layout_tv, (ViewGroup) null)
                  : mainFragment.getLayoutInflater().inflate(R.layout.f2_longpress_options_layout, (ViewGroup) null);
          dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
          dialog2.setContentView(inflate2);
          try {
            dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            int i6 = mainFragment.resources().getDisplayMetrics().widthPixels;
            int i7 = mainFragment.resources().getDisplayMetrics().heightPixels;
            dialog2.getWindow().setLayout(i6, i7);
          } catch (Exception e9) {
            e9.printStackTrace();
          }
          dialog2.show();
          try {
            Button button4 = (Button) inflate2.findViewById(R.id.add_my_coll_button);
            // Membership goes through primaryMenu.containsVodId, with the current item's channel
            // id and the playlist key passed as separate arguments.
            if (mainFragment.primaryMenu.containsVodId(mainFragment.currentItem.channelId, AppConstants.playlistKey)) {
              button4.setText(mainFragment.resources().getString(R.string.remove_fav));
            } else {
              button4.setText(mainFragment.resources().getString(R.string.add_fav));
            }
            // DialogButtonListener3 codes differ from type 0: 2 for the collection button, 0 for
            // info and 1 for clear history.
            button4.setOnClickListener(
                new DialogButtonListener3(mainFragment, dialog2, 2));
          } catch (Exception e10) {
          }
          try {
            ((Button) inflate2.findViewById(R.id.info_button)).setOnClickListener(
                new DialogButtonListener3(mainFragment, dialog2, 0));
          } catch (Exception e11) {
          }
          try {
            Button button5 = (Button) inflate2.findViewById(R.id.clear_his_button);
            button5.setVisibility(View.GONE);
            // The History test reads searchQuery, as in type 0.
            if (mainFragment.searchQuery.equals("History")) {
              button5.setVisibility(View.VISIBLE);
            }
            button5.setOnClickListener(
                new DialogButtonListener3(mainFragment, dialog2, 1));
          } catch (Exception e12) {
          }
        } catch (Exception e13) {
          e13.printStackTrace();
        }
        return true;
      case 2:
        // Type 2 serves a MediaListFragment taken from an ExpandSeriesCallbackHandler.
        mediaListFragment = ((ExpandSeriesCallbackHandler) obj).host;
        int i8 = MediaListFragment.UNSET;
        try {
          final Dialog dialog3 = new Dialog(mediaListFragment.getContext());
          View inflate3 =
              AppConstants.isTv
                  ? mediaListFragment.getLayoutInflater().inflate(R.layout.f2_longpress_options_layout_tv, (ViewGroup) null)
                  : mediaListFragment.getLayoutInflater().inflate(R.layout.f2_longpress_options_layout, (ViewGroup) null);
          dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
          dialog3.setContentView(inflate3);
          try {
            dialog3.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            int i9 = mediaListFragment.resources().getDisplayMetrics().widthPixels;
            int i10 = mediaListFragment.resources().getDisplayMetrics().heightPixels;
            dialog3.getWindow().setLayout(i9, i10);
          } catch (Exception e14) {
            e14.printStackTrace();
          }
          dialog3.show();
          try {
            Button button6 = (Button) inflate3.findViewById(R.id.add_my_coll_button);
            // Series favourites are looked up as playlistKey + the series name from dialogHelper
            // rather than a numeric id, so two series with the same name under one playlist key
            // map to the same entry.
            if (mediaListFragment.dbHelper.getSeriesFavourites().contains(AppConstants.playlistKey + mediaListFragment.dialogHelper.name)) {
              button6.setText(mediaListFragment.resources().getString(R.string.remove_fav));
            } else {
              button6.setText(mediaListFragment.resources().getString(R.string.add_fav));
            }
            // DialogClickListener5 gets 0 for the collection button, 1 for info and 2 for clear
            // history.
            button6.setOnClickListener(
                new DialogClickListener5(mediaListFragment, dialog3, 0));
          } catch (Exception e15) {
          }
          try {
            ((Button) inflate3.findViewById(R.id.info_button)).setOnClickListener(
                new DialogClickListener5(mediaListFragment, dialog3, 1));
          } catch (Exception e16) {
          }
          try {
            Button button7 = (Button) inflate3.findViewById(R.id.clear_his_button);
            button7.setVisibility(View.GONE);
            // Here the History test reads currentFilter.
            if (mediaListFragment.currentFilter.equals("History")) {
              button7.setVisibility(View.VISIBLE);
            }
            button7.setOnClickListener(
                new DialogClickListener5(mediaListFragment, dialog3, 2));
          } catch (Exception e17) {
          }
        } catch (Exception e18) {
          e18.printStackTrace();
        }
        return true;
      case 3:
        // Type 3 serves a HomeTvSeriesFragment taken from a RowSelectionListener.
        homeTvSeriesFragment = ((RowSelectionListener) obj).host;
        int i11 = HomeTvSeriesFragment.DEFAULT_FLAG;
        try {
          final Dialog dialog4 = new Dialog(homeTvSeriesFragment.getContext());
          View inflate4 =
              AppConstants.isTv
                  ? homeTvSeriesFragment.getLayoutInflater().inflate(R.layout.f2_longpress_options_layout_tv, (ViewGroup) null)
                  : homeTvSeriesFragment.getLayoutInflater().inflate(R.layout.f2_longpress_options_layout, (ViewGroup) null);
          dialog4.requestWindowFeature(Window.FEATURE_NO_TITLE);
          dialog4.setContentView(inflate4);
          try {
            dialog4.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            int i12 = homeTvSeriesFragment.resources().getDisplayMetrics().widthPixels;
            int i13 = homeTvSeriesFragment.resources().getDisplayMetrics().heightPixels;
            dialog4.getWindow().setLayout(i12, i13);
          } catch (Exception e19) {
            e19.printStackTrace();
          }
          dialog4.show();
          try {
            Button button8 = (Button) inflate4.findViewById(R.id.add_my_coll_button);
            // Membership is checked through primaryRow.containsVodId, using the category model's
            // item id and the playlist key.
            if (homeTvSeriesFragment.primaryRow.containsVodId(homeTvSeriesFragment.categoryModel.itemId, AppConstants.playlistKey)) {
              button8.setText(homeTvSeriesFragment.resources().getString(R.string.remove_fav));
            } else {
              button8.setText(homeTvSeriesFragment.resources().getString(R.string.add_fav));
            }
            // HomeTvSeriesDialogClickListener codes: 2 for the collection button, 0 for info and 1
            // for clear history.
            button8.setOnClickListener(
                new HomeTvSeriesDialogClickListener(homeTvSeriesFragment, dialog4, 2));
          } catch (Exception e20) {
          }
          try {
            ((Button) inflate4.findViewById(R.id.info_button)).setOnClickListener(
                new HomeTvSeriesDialogClickListener(homeTvSeriesFragment, dialog4, 0));
          } catch (Exception e21) {
          }
          try {
            Button button9 = (Button) inflate4.findViewById(R.id.clear_his_button);
            button9.setVisibility(View.GONE);
            // Clear history is shown only when currentTitle is exactly "History".
            if (homeTvSeriesFragment.currentTitle.equals("History")) {
              button9.setVisibility(View.VISIBLE);
            }
            button9.setOnClickListener(
                new HomeTvSeriesDialogClickListener(homeTvSeriesFragment, dialog4, 1));
          } catch (Exception e22) {
          }
        } catch (Exception e23) {
          e23.printStackTrace();
        }
        return true;
      case 4:
        // Type 4 serves an M3uMainFragment taken from MovieListCallbacks.
        m3uMainFragment = ((MovieListCallbacks) obj).host;
        int i14 = M3uMainFragment.INITIAL_PAGE;
        try {
          final Dialog dialog5 = new Dialog(m3uMainFragment.getContext());
          View inflate5 =
              AppConstants.isTv
                  ? m3uMainFragment.getLayoutInflater().inflate(R.layout.f2_longpress_options_layout_tv, (ViewGroup) null)
                  : m3uMainFragment.getLayoutInflater().inflate(R.layout.f2_longpress_options_layout, (ViewGroup) null);
          dialog5.requestWindowFeature(Window.FEATURE_NO_TITLE);
          dialog5.setContentView(inflate5);
          try {
            dialog5.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            int i15 = m3uMainFragment.resources().getDisplayMetrics().widthPixels;
            int i16 = m3uMainFragment.resources().getDisplayMetrics().heightPixels;
            dialog5.getWindow().setLayout(i15, i16);
          } catch (Exception e24) {
            e24.printStackTrace();
          }
          dialog5.show();
          try {
            Button button10 = (Button) inflate5.findViewById(R.id.add_my_coll_button);
            // Looks up playlistKey + the selected movie's streamId in the fragment's VOD
            // favourites.
            if (m3uMainFragment.favourites.getVodFavourites().contains(AppConstants.playlistKey + m3uMainFragment.selectedMovie.streamId)) {
              button10.setText(m3uMainFragment.resources().getString(R.string.remove_fav));
            } else {
              button10.setText(m3uMainFragment.resources().getString(R.string.add_fav));
            }
            // DialogButtonClickListener codes: 0 for the collection button, 1 for info and 2 for
            // clear history.
            button10.setOnClickListener(
                new DialogButtonClickListener(m3uMainFragment, dialog5, 0));
          } catch (Exception e25) {
          }
          try {
            ((Button) inflate5.findViewById(R.id.info_button)).setOnClickListener(
                new DialogButtonClickListener(m3uMainFragment, dialog5, 1));
          } catch (Exception e26) {
          }
          try {
            Button button11 = (Button) inflate5.findViewById(R.id.clear_his_button);
            button11.setVisibility(View.GONE);
            // The History test reads selectedCategory.
            if (m3uMainFragment.selectedCategory.equals("History")) {
              button11.setVisibility(View.VISIBLE);
            }
            button11.setOnClickListener(
                new DialogButtonClickListener(m3uMainFragment, dialog5, 2));
          } catch (Exception e27) {
          }
        } catch (Exception e28) {
          e28.printStackTrace();
        }
        return true;
      case 5:
        // Type 5 serves a MainFragment taken from a PageItemBinder.
        moviesMainFragment = ((PageItemBinder) obj).host;
        int i17 = MainFragment.DEFAULT_INDEX;
        try {
          final Dialog dialog6 = new Dialog(moviesMainFragment.getContext());
          View inflate6 =
              AppConstants.isTv
                  ? moviesMainFragment.getLayoutInflater().inflate(R.layout.f2_longpress_options_layout_tv, (ViewGroup) null)
                  : moviesMainFragment.getLayoutInflater().inflate(R.layout.f2_longpress_options_layout, (ViewGroup) null);
          dialog6.requestWindowFeature(Window.FEATURE_NO_TITLE);
          dialog6.setContentView(inflate6);
          try {
            dialog6.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            int i18 = moviesMainFragment.resources().getDisplayMetrics().widthPixels;
            int i19 = moviesMainFragment.resources().getDisplayMetrics().heightPixels;
            dialog6.getWindow().setLayout(i18, i19);
          } catch (Exception e29) {
            e29.printStackTrace();
          }
          dialog6.show();
          try {
            Button button12 = (Button) inflate6.findViewById(R.id.add_my_coll_button);
            // favouritesStore.containsVodId receives the selected item's channel id and the
            // playlist key separately.
            if (moviesMainFragment.favouritesStore.containsVodId(moviesMainFragment.selectedItem.channelId, AppConstants.playlistKey)) {
              button12.setText(moviesMainFragment.resources().getString(R.string.remove_fav));
            } else {
              button12.setText(moviesMainFragment.resources().getString(R.string.add_fav));
            }
            // DialogActionClickListener codes: 2 for the collection button, 0 for info and 1 for
            // clear history.
            final DialogActionClickListener dialogListener = new DialogActionClickListener(moviesMainFragment, dialog6, 2);
            button12.setOnClickListener(dialogListener);
          } catch (Exception e30) {
          }
          try {
            Button button13 = (Button) inflate6.findViewById(R.id.info_button);
            button13.setOnClickListener(new DialogActionClickListener(moviesMainFragment, dialog6, 0));
          } catch (Exception e31) {
          }
          try {
            Button button15 = (Button) inflate6.findViewById(R.id.clear_his_button);
            button15.setVisibility(View.GONE);
            // The History test reads currentCategory.
            if (moviesMainFragment.currentCategory.equals("History")) {
              button15.setVisibility(View.VISIBLE);
            }
            button15.setOnClickListener(new DialogActionClickListener(moviesMainFragment, dialog6, 1));
          } catch (Exception e32) {
          }
        } catch (Exception e33) {
          e33.printStackTrace();
        }
        return true;
      case 6:
        // Type 6 serves a TvSeriesM3uMainFragment taken from a SeriesResultHandler.
        tvSeriesM3uMainFragment = ((SeriesResultHandler) obj).host;
        int i20 = TvSeriesM3uMainFragment.ROW_TYPE_DEFAULT;
        try {
          final Dialog dialog7 = new Dialog(tvSeriesM3uMainFragment.getContext());
          View inflate7 =
              AppConstants.isTv
                  ? tvSeriesM3uMainFragment.getLayoutInflater().inflate(R.layout.f2_longpress_options_layout_tv, (ViewGroup) null)
                  : tvSeriesM3uMainFragment.getLayoutInflater().inflate(R.layout.f2_longpress_options_layout, (ViewGroup) null);
          dialog7.requestWindowFeature(Window.FEATURE_NO_TITLE);
          dialog7.setContentView(inflate7);
          try {
            dialog7.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            int i21 = tvSeriesM3uMainFragment.resources().getDisplayMetrics().widthPixels;
            int i22 = tvSeriesM3uMainFragment.resources().getDisplayMetrics().heightPixels;
            dialog7.getWindow().setLayout(i21, i22);
          } catch (Exception e34) {
            e34.printStackTrace();
          }
          dialog7.show();
          try {
            Button button16 = (Button) inflate7.findViewById(R.id.add_my_coll_button);
            // Series membership uses playlistKey + the selected series name, keyed by name as in
            // type 2.
            if (tvSeriesM3uMainFragment.favouriteStore.getSeriesFavourites().contains(AppConstants.playlistKey + tvSeriesM3uMainFragment.selectedSeries.name)) {
              button16.setText(tvSeriesM3uMainFragment.resources().getString(R.string.remove_fav));
            } else {
              button16.setText(tvSeriesM3uMainFragment.resources().getString(R.string.add_fav));
            }
            // TvSeriesM3uDialogClickListener codes: 0 for the collection button, 1 for info and 2
            // for clear history.
            button16.setOnClickListener(
                new TvSeriesM3uDialogClickListener(tvSeriesM3uMainFragment, dialog7, 0));
          } catch (Exception e35) {
          }
          try {
            Button button17 = (Button) inflate7.findViewById(R.id.info_button);
            button17.setOnClickListener(new TvSeriesM3uDialogClickListener(tvSeriesM3uMainFragment, dialog7, 1));
          } catch (Exception e36) {
          }
          try {
            Button button19 = (Button) inflate7.findViewById(R.id.clear_his_button);
            button19.setVisibility(View.GONE);
            // The History test reads currentCategory.
            if (tvSeriesM3uMainFragment.currentCategory.equals("History")) {
              button19.setVisibility(View.VISIBLE);
            }
            button19.setOnClickListener(new TvSeriesM3uDialogClickListener(tvSeriesM3uMainFragment, dialog7, 2));
          } catch (Exception e37) {
          }
        } catch (Exception e38) {
          e38.printStackTrace();
        }
        return true;
      case 7:
        // Type 7 serves a TvSeriesMainFragment taken from an ItemEventHandler.
        tvSeriesMainFragment = ((ItemEventHandler) obj).host;
        int i23 = TvSeriesMainFragment.DEFAULT_ROW;
        try {
          final Dialog dialog8 = new Dialog(tvSeriesMainFragment.getContext());
          View inflate8 =
              AppConstants.isTv
                  ? tvSeriesMainFragment.getLayoutInflater().inflate(R.layout.f2_longpress_options_layout_tv, (ViewGroup) null)
                  : tvSeriesMainFragment.getLayoutInflater().inflate(R.layout.f2_longpress_options_layout, (ViewGroup) null);
          dialog8.requestWindowFeature(Window.FEATURE_NO_TITLE);
          dialog8.setContentView(inflate8);
          try {
            dialog8.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            int i24 = tvSeriesMainFragment.resources().getDisplayMetrics().widthPixels;
            int i25 = tvSeriesMainFragment.resources().getDisplayMetrics().heightPixels;
            dialog8.getWindow().setLayout(i24, i25);
          } catch (Exception e39) {
            e39.printStackTrace();
          }
          dialog8.show();
          try {
            Button button20 = (Button) inflate8.findViewById(R.id.add_my_coll_button);
            // containsVodId receives the selected item's item id and the playlist key.
            if (tvSeriesMainFragment.favouritesStore.containsVodId(tvSeriesMainFragment.selectedItem.itemId, AppConstants.playlistKey)) {
              button20.setText(tvSeriesMainFragment.resources().getString(R.string.remove_fav));
            } else {
              button20.setText(tvSeriesMainFragment.resources().getString(R.string.add_fav));
            }
            // TvSeriesMainDialogClickListener codes: 2 for the collection button, 0 for info and 1
            // for clear history.
            final TvSeriesMainDialogClickListener dialogClickListener4 = new TvSeriesMainDialogClickListener(tvSeriesMainFragment, dialog8, 2);
            button20.setOnClickListener(dialogClickListener4);
          } catch (Exception e40) {
          }
          try {
            Button button21 = (Button) inflate8.findViewById(R.id.info_button);
            button21.setOnClickListener(new TvSeriesMainDialogClickListener(tvSeriesMainFragment, dialog8, 0));
          } catch (Exception e41) {
          }
          try {
            Button button23 = (Button) inflate8.findViewById(R.id.clear_his_button);
            Button button24 = button23;
            button23.setVisibility(View.GONE);
            // currentGenre decides visibility; button24 refers to the same view as button23.
            if (tvSeriesMainFragment.currentGenre.equals("History")) {
              button24.setVisibility(View.VISIBLE);
            }
            button24.setOnClickListener(new TvSeriesMainDialogClickListener(tvSeriesMainFragment, dialog8, 1));
          } catch (Exception e42) {
          }
        } catch (Exception e43) {
          e43.printStackTrace();
        }
        return true;
      default:
        // Every type outside 0 to 7 lands here, so target must then be an ItemClickSupport.
        ItemClickSupport itemClickSupport = (ItemClickSupport) obj;
        // Without a pending listener the press is reported as not handled.
        if (itemClickSupport.pendingListener != null) {
          // The holder is found from the pressed view and its item position goes to the listener.
          // This path has no try, so exceptions here reach the caller.
          final BaseViewHolder viewHolder = itemClickSupport.recyclerView.getHolderForView(v);
          final ClickListener2 onItemLongClickListener = itemClickSupport.pendingListener;
          final int adapterPosition = viewHolder.getItemPosition();
          onItemLongClickListener.onItemLongClick(adapterPosition, v);
          return true;
        }
        return false;
    }
  }
}
