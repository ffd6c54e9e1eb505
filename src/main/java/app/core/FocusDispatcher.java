package app.core;

import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.jalvorio.modernz.R;

import java.util.HashMap;

/**
 * One focus listener serves many list item views, chosen by kind. A focused item gets the
 * roundback_tv or roundback foreground, depending on AppConfig.isTv at that moment, and a blurred
 * one gets none.
 */
public final class FocusDispatcher implements View.OnFocusChangeListener {
  public final int kind;
  public final Object target;
  public Object extra;

  /**
   * extra is the chained OnFocusChangeListener for kind 0 and the ImageHolder for kind 25 onwards.
   * Other kinds ignore it.
   */
  public FocusDispatcher(int kind, Object target, Object extra) {
    this.kind = kind;
    this.target = target;
    this.extra = extra;
  }

  /**
   * Creates kind 0 with no chained listener. extra stays null unless assigned later, since it is
   * not final.
   */
  public FocusDispatcher(EventListener listener) {
    kind = 0;
    target = listener;
  }

  @Override
  public final void onFocusChange(View view, boolean focused) {
    // kind picks the branch and fixes the runtime types of target and extra. A mismatched pair
    // throws ClassCastException: the kinds wrapped in try print and swallow it, and the others let
    // it escape. Nothing follows the switch, so return and break end the method alike.
    switch (kind) {
      case 0: {
        EventListener owner = (EventListener) this.target;
        View targetView = view;
        // With a parentContainer, both the callback and the chained listener receive the focused
        // view's parent instead of the view itself.
        if (owner.parentContainer != null) {
          targetView = (View) view.getParent();
        }
        if (owner.callback != null) {
          owner.callback.onItemFocusChanged(targetView, focused);
        }
        // The chained listener runs after owner.callback, with the same view and flag.
        if (this.extra != null) {
          View.OnFocusChangeListener listener = (View.OnFocusChangeListener) this.extra;
          listener.onFocusChange(targetView, focused);
        }
        break;
      }
      case 1: {
        ListClickHolder holder = (ListClickHolder) target;
        if (focused) {
          holder.cardView.setForeground(holder.owner.context.getDrawable(AppConfig.isTv ? R.drawable.roundback_tv : R.drawable.roundback));
        } else {
          holder.cardView.setForeground(null);
        }
        break;
      }
      // Focus turns the name and EPG text white, and blur returns both to colorDarkChannelText.
      // The break inside the focused branch skips the blur path.
      case 2: {
        HistoryChannelViewHolder holder = (HistoryChannelViewHolder) target;
        if (focused) {
          holder.channelNameView.setTextColor(Color.WHITE);
          holder.epgView.setTextColor(Color.WHITE);
          break;
        }
        TextView nameView = holder.channelNameView;
        RecallListAdapter adapter = holder.adapter;
        Interpolator2.setTextColorFromResource(adapter.context, R.color.colorDarkChannelText, nameView);
        int dimColor = adapter.context.getResources().getColor(R.color.colorDarkChannelText);
        holder.epgView.setTextColor(dimColor);
        break;
      }
      case 3: {
        ChannelHolder holder = (ChannelHolder) target;
        if (focused) {
          holder.channelName.setTextColor(Color.WHITE);
          holder.channelEpg.setTextColor(Color.WHITE);
          break;
        }
        TextView nameView = holder.channelName;
        RecallListAdapter adapter = holder.owner;
        Interpolator2.setTextColorFromResource(adapter.context, R.color.colorDarkChannelText, nameView);
        int dimColor = adapter.context.getResources().getColor(R.color.colorDarkChannelText);
        holder.channelEpg.setTextColor(dimColor);
        break;
      }
      case 4: {
        ChannelNameHolder holder = (ChannelNameHolder) target;
        if (focused) {
          holder.cardView.setForeground(holder.adapter.context.getDrawable(AppConfig.isTv ? R.drawable.roundback_tv : R.drawable.roundback));
        } else {
          holder.cardView.setForeground(null);
        }
        break;
      }
      // pos indexes both selectedImages and unselectedImages, and -1 skips the update. Any
      // exception, including a pos past the end of either array, is printed and the change
      // ignored.
      case 5: {
        try {
          SeriesHolder2 holder = (SeriesHolder2) this.target;
          int pos = holder.e();
          if (pos != -1) {
            if (focused) {
              com.bumptech.glide.a.e(holder.owner.context).o(holder.owner.selectedImages[pos]).l(holder.owner.selectedImages[pos]).z(holder.iconView);
              holder.titleView.setTextColor(holder.owner.context.getResources().getColor(R.color.white));
            } else {
              com.bumptech.glide.a.e(holder.owner.context).o(holder.owner.unselectedImages[pos]).l(holder.owner.unselectedImages[pos]).z(holder.iconView);
              holder.titleView.setTextColor(holder.owner.context.getResources().getColor(R.color.new_menu_select_color));
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
      case 6: {
        break;
      }
      // Focusing an episode also reports its position through owner.callback.onItemSelected, so
      // moving focus acts as selecting. Blur only clears the highlight and reports nothing, and a
      // position of -1 is never reported.
      case 7: {
        if (focused) {
          EpisodeHolder holder = (EpisodeHolder) target;
          holder.cardView.setForeground(holder.owner.context.getDrawable(AppConfig.isTv ? R.drawable.roundback_tv : R.drawable.roundback));
          if (holder.e() != -1) {
            holder.owner.callback.onItemSelected(holder.e());
          }
        } else {
          ((EpisodeHolder) target).cardView.setForeground(null);
        }
        break;
      }
      // Same as kind 7: highlight plus onItemSelected on focus, highlight cleared on blur.
      case 8: {
        SelectableItemHolder holder = (SelectableItemHolder) target;
        if (focused) {
          holder.cardView.setForeground(holder.owner.context.getDrawable(AppConfig.isTv ? R.drawable.roundback_tv : R.drawable.roundback));
          if (holder.e() != -1) {
            holder.owner.callback.onItemSelected(holder.e());
          }
        } else {
          ((SelectableItemHolder) target).cardView.setForeground(null);
        }
        break;
      }
      // Kinds 9 through 18 share one pattern: white text on focus, transparent30 on blur, and any
      // exception printed and ignored.
      case 9: {
        try {
          LanguageViewHolder holder = (LanguageViewHolder) target;
          if (focused) {
            holder.nameView.setTextColor(holder.owner.context.getResources().getColor(R.color.white));
          } else {
            holder.nameView.setTextColor(holder.owner.context.getResources().getColor(R.color.transparent30));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
      case 10: {
        try {
          AudioTrackHolder holder = (AudioTrackHolder) target;
          if (focused) {
            holder.nameView.setTextColor(holder.owner.context.getResources().getColor(R.color.white));
          } else {
            holder.nameView.setTextColor(holder.owner.context.getResources().getColor(R.color.transparent30));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
      case 11: {
        try {
          ChannelViewHolder holder = (ChannelViewHolder) target;
          if (focused) {
            holder.nameText.setTextColor(holder.adapter.context.getResources().getColor(R.color.white));
          } else {
            holder.nameText.setTextColor(holder.adapter.context.getResources().getColor(R.color.transparent30));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
      case 12: {
        try {
          EpgTimeHolder holder = (EpgTimeHolder) target;
          if (focused) {
            holder.nameView.setTextColor(holder.owner.context.getResources().getColor(R.color.white));
          } else {
            holder.nameView.setTextColor(holder.owner.context.getResources().getColor(R.color.transparent30));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
      // setSelected mirrors focus; a TextView with marquee ellipsizing only scrolls while
      // selected.
      case 13: {
        try {
          QuickToggleHolder holder = (QuickToggleHolder) target;
          if (focused) {
            holder.nameView.setTextColor(holder.owner.context.getResources().getColor(R.color.white));
            holder.nameView.setSelected(true);
          } else {
            holder.nameView.setTextColor(holder.owner.context.getResources().getColor(R.color.transparent30));
            holder.nameView.setSelected(false);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
      case 14: {
        try {
          LanguageHolder holder = (LanguageHolder) target;
          if (focused) {
            holder.nameView.setTextColor(holder.owner.context.getResources().getColor(R.color.white));
          } else {
            holder.nameView.setTextColor(holder.owner.context.getResources().getColor(R.color.transparent30));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
      case 15: {
        try {
          UtilityViewHolder holder = (UtilityViewHolder) target;
          if (focused) {
            holder.utilityText.setTextColor(holder.adapter.context.getResources().getColor(R.color.white));
            holder.utilityText.setSelected(true);
          } else {
            holder.utilityText.setTextColor(holder.adapter.context.getResources().getColor(R.color.transparent30));
            holder.utilityText.setSelected(false);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
      case 16: {
        try {
          ItemViewHolder7 holder = (ItemViewHolder7) target;
          if (focused) {
            holder.nameView.setTextColor(holder.adapter.context.getResources().getColor(R.color.white));
          } else {
            holder.nameView.setTextColor(holder.adapter.context.getResources().getColor(R.color.transparent30));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
      case 17: {
        try {
          LanguageViewHolder2 holder = (LanguageViewHolder2) target;
          if (focused) {
            holder.nameView.setTextColor(holder.adapter.context.getResources().getColor(R.color.white));
          } else {
            holder.nameView.setTextColor(holder.adapter.context.getResources().getColor(R.color.transparent30));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
      case 18: {
        try {
          NameViewHolder holder = (NameViewHolder) target;
          if (focused) {
            holder.nameView.setTextColor(holder.owner.context.getResources().getColor(R.color.white));
          } else {
            holder.nameView.setTextColor(holder.owner.context.getResources().getColor(R.color.transparent30));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
      // A focused option shows black text and its icon from selectedIcons. On blur the text
      // returns to white and the icon to unselectedIcons, both arrays indexed by e().
      case 19: {
        if (focused) {
          OptionsViewHolder holder = (OptionsViewHolder) target;
          holder.optionsText.setTextColor(Color.BLACK);
          holder.optionsText.setSelected(true);
          com.bumptech.glide.a.e(holder.owner.host.context).o(holder.owner.selectedIcons[holder.e()]).z(((OptionsViewHolder) target).icon);
          break;
        }
        TextView optionsText = ((OptionsViewHolder) target).optionsText;
        OptionsMenuAdapter owner = ((OptionsViewHolder) target).owner;
        Interpolator2.setTextColorFromResource(owner.host.context, R.color.white, optionsText);
        ((OptionsViewHolder) target).optionsText.setSelected(false);
        com.bumptech.glide.a.e(owner.host.context).o(owner.unselectedIcons[((OptionsViewHolder) target).e()]).z(((OptionsViewHolder) target).icon);
        break;
      }
      // On blur, the detail panel, highlight and info icon are cleared even when the position is
      // unknown. On focus, a position of -1 leaves everything as it was.
      case 20: {
        try {
          ModernM3uExpandMoviesSection owner = ((MovieCardHolder) this.target).adapter.owner;
          if (!focused) {
            owner.detailPanel.setVisibility(View.GONE);
            ((MovieCardHolder) this.target).cardView.setForeground(null);
            ((MovieCardHolder) this.target).infoIcon.setVisibility(View.GONE);
            break;
          }
          int position = ((MovieCardHolder) this.target).e();
          if (position == -1) {
            break;
          }
          MovieItem2 item = ((MovieCardHolder) this.target).adapter.owner.movieItems.get(position);
          // While isRestoring is set, the header (title, placeholder, subtitle, searchText) keeps
          // what it showed. Selection state, highlight, counter and controls below are still
          // updated.
          if (!((MovieCardHolder) this.target).adapter.owner.isRestoring) {
            ((MovieCardHolder) this.target).adapter.owner.titleText.setVisibility(View.VISIBLE);
            ((MovieCardHolder) this.target).adapter.owner.placeholderView.setVisibility(View.INVISIBLE);
            ((MovieCardHolder) this.target).adapter.owner.titleText.setText(item.name);
            try {
              ((MovieCardHolder) this.target).adapter.owner.subtitleText.setText(item.categoryName);
            } catch (Exception e2) {
              e2.printStackTrace();
            }
            ((MovieCardHolder) this.target).adapter.owner.searchText = "";
          }
          // ContentStore.currentPlaylist is read back from selectedItem right after this
          // assignment, so both hold the same item.
          owner.selectedItem = item;
          ContentStore.currentPlaylist = ((MovieCardHolder) this.target).adapter.owner.selectedItem;
          ((MovieCardHolder) this.target).cardView.setForeground(((MovieCardHolder) this.target).adapter.owner.getResources().getDrawable(AppConfig.isTv ? R.drawable.roundback_tv : R.drawable.roundback));
          ((MovieCardHolder) this.target).adapter.owner.detailPanel.setVisibility(View.GONE);
          owner.selectedIndex = position;
          ((MovieCardHolder) this.target).infoIcon.setVisibility(View.VISIBLE);
          try {
            // The counter reads "position+1/total", so the 5th of 120 entries shows "5/120". Only
            // in the "my_all" category with an absent or empty search box is the total the size of
            // MovieItem2.streamsById. If that map is null the counter keeps its old text. Any
            // exception here is printed and the rest of the focus handling still runs.
            if (((MovieCardHolder) this.target).adapter.owner.selectedCategory.equals(((MovieCardHolder) this.target).adapter.owner.getResources().getString(R.string.my_all))) {
              if (((MovieCardHolder) this.target).adapter.owner.searchInput != null && ((MovieCardHolder) this.target).adapter.owner.searchInput.getText().toString().length() > 0) {
                ((MovieCardHolder) this.target).adapter.owner.countText.setText((position + 1) + "/" + ((MovieCardHolder) this.target).adapter.owner.movieItems.size());
              } else {
                HashMap map = MovieItem2.streamsById;
                if (map != null) {
                  ((MovieCardHolder) this.target).adapter.owner.countText.setText((position + 1) + "/" + map.size());
                }
              }
            } else {
              ((MovieCardHolder) this.target).adapter.owner.countText.setText((position + 1) + "/" + ((MovieCardHolder) this.target).adapter.owner.movieItems.size());
            }
          } catch (Exception e3) {
            e3.printStackTrace();
          }
          ModernM3uExpandMoviesSection.refreshControls(((MovieCardHolder) this.target).adapter.owner);
          // Once the overlay is already up, a further focus move only refreshes lastShowTime. It
          // skips the backdrop reset, loadMore and the delayed hideRunnable. When the overlay is
          // hidden and isRestoring is set, the flag is cleared instead, so exactly one such focus
          // event is absorbed after a restore. While the overlay stays visible, isRestoring is
          // left as it is.
          if (((MovieCardHolder) this.target).adapter.owner.overlayView.getVisibility() == View.VISIBLE) {
            ((MovieCardHolder) this.target).adapter.owner.lastShowTime = SystemClock.uptimeMillis();
            break;
          } else if (!((MovieCardHolder) this.target).adapter.owner.isRestoring) {
            // The backdrop is reset to try_back, then canLoadMore is cleared before loadMore() is
            // called.
            com.bumptech.glide.a.g(((MovieCardHolder) this.target).adapter.owner).o(R.drawable.try_back).g().z(((MovieCardHolder) this.target).adapter.owner.backdropView);
            ((MovieCardHolder) this.target).adapter.owner.canLoadMore = false;
            ((MovieCardHolder) this.target).adapter.owner.loadMore();
            // new Handler() with no Looper binds to the calling thread's Looper; focus callbacks
            // arrive on the main thread, so hideRunnable runs there about 100 ms later.
            // lastShowTime is stamped and the overlay made visible in this same call, before that
            // runnable can run.
            new Handler().postDelayed(((MovieCardHolder) this.target).adapter.owner.hideRunnable, 100L);
            ((MovieCardHolder) this.target).adapter.owner.lastShowTime = SystemClock.uptimeMillis();
            ((MovieCardHolder) this.target).adapter.owner.overlayView.setVisibility(View.VISIBLE);
            break;
          } else {
            ((MovieCardHolder) this.target).adapter.owner.isRestoring = false;
            break;
          }
        } catch (Exception e5) {
          e5.printStackTrace();
        }
        break;
      }
    // Series counterpart of kind 20. The subtitle shows airDate, the "my_all" total comes from
    // SeriesItem2.seriesById, and the item is published as ContentStore.currentSeries.
    case 21:
      try {
        ModernM3uExpandSeriesSection owner = ((MovieCardViewHolder) this.target).owner.owner;
        if (focused) {
          int position = ((MovieCardViewHolder) this.target).e();
          if (position != -1) {
            SeriesItem2 item = ((MovieCardViewHolder) this.target).owner.owner.seriesItems.get(position);
            if (!((MovieCardViewHolder) this.target).owner.owner.isRestoring) {
              ((MovieCardViewHolder) this.target).owner.owner.titleText.setVisibility(View.VISIBLE);
              ((MovieCardViewHolder) this.target).owner.owner.placeholderView.setVisibility(View.INVISIBLE);
              ((MovieCardViewHolder) this.target).owner.owner.titleText.setText(item.name);
              try {
                ((MovieCardViewHolder) this.target).owner.owner.subtitleText.setText(item.releaseDate);
              } catch (Exception e2) {
                e2.printStackTrace();
              }
              ((MovieCardViewHolder) this.target).owner.owner.searchText = "";
            }
            owner.selectedItem = item;
      ContentStore.currentSeries = ((MovieCardViewHolder) this.target).owner.owner.selectedItem;
            ((MovieCardViewHolder) this.target).cardView.setForeground(((MovieCardViewHolder) this.target).owner.owner.getResources().getDrawable(AppConfig.isTv ? R.drawable.roundback_tv : R.drawable.roundback));
            ((MovieCardViewHolder) this.target).owner.owner.detailPanel.setVisibility(View.GONE);
            owner.selectedIndex = position;
            ((MovieCardViewHolder) this.target).infoIcon.setVisibility(View.VISIBLE);
            try {
              if (((MovieCardViewHolder) this.target).owner.owner.selectedCategory.equals(((MovieCardViewHolder) this.target).owner.owner.getResources().getString(R.string.my_all))) {
                if (((MovieCardViewHolder) this.target).owner.owner.searchInput != null && ((MovieCardViewHolder) this.target).owner.owner.searchInput.getText().toString().length() > 0) {
                  ((MovieCardViewHolder) this.target).owner.owner.countText.setText((position + 1) + "/" + ((MovieCardViewHolder) this.target).owner.owner.seriesItems.size());
                } else {
                  HashMap map = SeriesItem2.seriesById;
                  if (map != null) {
                    ((MovieCardViewHolder) this.target).owner.owner.countText.setText((position + 1) + "/" + map.size());
                  }
                }
              } else {
                ((MovieCardViewHolder) this.target).owner.owner.countText.setText((position + 1) + "/" + ((MovieCardViewHolder) this.target).owner.owner.seriesItems.size());
              }
            } catch (Exception e3) {
              e3.printStackTrace();
            }
            ModernM3uExpandSeriesSection.refreshControls(((MovieCardViewHolder) this.target).owner.owner);
            if (((MovieCardViewHolder) this.target).owner.owner.overlayView.getVisibility() == View.VISIBLE) {
              ((MovieCardViewHolder) this.target).owner.owner.lastShowTime = SystemClock.uptimeMillis();
              return;
            } else if (!((MovieCardViewHolder) this.target).owner.owner.isRestoring) {
              com.bumptech.glide.a.g(((MovieCardViewHolder) this.target).owner.owner).o(R.drawable.try_back).g().z(((MovieCardViewHolder) this.target).owner.owner.backdropView);
              ((MovieCardViewHolder) this.target).owner.owner.canLoadMore = false;
              ((MovieCardViewHolder) this.target).owner.owner.loadMore();
              new Handler().postDelayed(((MovieCardViewHolder) this.target).owner.owner.hideRunnable, 100L);
              ((MovieCardViewHolder) this.target).owner.owner.lastShowTime = SystemClock.uptimeMillis();
              ((MovieCardViewHolder) this.target).owner.owner.overlayView.setVisibility(View.VISIBLE);
            } else {
              ((MovieCardViewHolder) this.target).owner.owner.isRestoring = false;
            }
            return;
          }
          return;
        } else {
          owner.detailPanel.setVisibility(View.GONE);
          ((MovieCardViewHolder) this.target).cardView.setForeground(null);
          ((MovieCardViewHolder) this.target).infoIcon.setVisibility(View.GONE);
          return;
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      break;
    case 22:
      try {
        if (focused) {
          if (((ExpandChannelHolder) this.target).adapter.showSortBar) {
            // The sort bar is revealed only from GONE, so focus moves while it is showing do not
            // restart the slide. setListener(null) drops any listener an earlier animation left on
            // this view's ViewPropertyAnimator.
            if (((ExpandChannelHolder) this.target).adapter.owner.sortBar.getVisibility() == View.GONE) {
              ((ExpandChannelHolder) this.target).adapter.owner.sortBar.setVisibility(View.VISIBLE);
              ((ExpandChannelHolder) this.target).adapter.owner.sortBar.animate().translationY(0.0F).setDuration(400L).setListener(null);
            }
          }
          int position = ((ExpandChannelHolder) this.target).e();
          if (position != -1) {
            VodItem item = ((ExpandChannelHolder) this.target).adapter.owner.itemList.get(position);
            if (!((ExpandChannelHolder) this.target).adapter.owner.isRestoring) {
              ((ExpandChannelHolder) this.target).adapter.owner.currentTitle = item.title;
              ((ExpandChannelHolder) this.target).adapter.owner.playbackTitle.setVisibility(View.VISIBLE);
              ((ExpandChannelHolder) this.target).adapter.owner.placeholderView.setVisibility(View.INVISIBLE);
              ((ExpandChannelHolder) this.target).adapter.owner.playbackTitle.setText(((ExpandChannelHolder) this.target).adapter.owner.currentTitle);
              try {
                ((ExpandChannelHolder) this.target).adapter.owner.subtitleText.setText(item.category);
              } catch (Exception e2) {
                e2.printStackTrace();
              }
              ((ExpandChannelHolder) this.target).adapter.owner.searchText = "";
            }
            ((ExpandChannelHolder) this.target).adapter.owner.selectedItem = item;
            ((ExpandChannelHolder) this.target).adapter.owner.selectedCategory = ChannelRegistry.findCategory(((ExpandChannelHolder) this.target).adapter.owner.selectedItem.category);
            ((ExpandChannelHolder) this.target).view.setForeground(((ExpandChannelHolder) this.target).adapter.owner.getResources().getDrawable(AppConfig.isTv ? R.drawable.roundback_tv : R.drawable.roundback));
            ((ExpandChannelHolder) this.target).adapter.owner.hintView.setVisibility(View.GONE);
            ((ExpandChannelHolder) this.target).adapter.owner.selectedIndex = position;
            ((ExpandChannelHolder) this.target).infoIcon.setVisibility(View.VISIBLE);
            ((ExpandChannelHolder) this.target).adapter.owner.countText.setText((position + 1) + "/" + ((ExpandChannelHolder) this.target).adapter.a());
            // Set after selectedItem and selectedCategory, so ChannelRegistry holds the same item
            // and findCategory result as the owner.
            ChannelRegistry.currentStreamItem = item;
            ChannelRegistry.currentChannelCategory = ((ExpandChannelHolder) this.target).adapter.owner.selectedCategory;
            ModernStalkerExpandMoviesSection.applySavedSize(((ExpandChannelHolder) this.target).adapter.owner);
            // Visible loadingOverlay: only lastShowTime is refreshed. Hidden and not restoring:
            // backdrop reset, isLoadingStarted cleared, showLoading(), hideRunnable after 100 ms,
            // overlay shown. Hidden and restoring: isRestoring is cleared.
            if (((ExpandChannelHolder) this.target).adapter.owner.loadingOverlay.getVisibility() == View.VISIBLE) {
              ((ExpandChannelHolder) this.target).adapter.owner.lastShowTime = SystemClock.uptimeMillis();
              return;
            } else if (!((ExpandChannelHolder) this.target).adapter.owner.isRestoring) {
              com.bumptech.glide.a.g(((ExpandChannelHolder) this.target).adapter.owner).o(R.drawable.try_back).g().z(((ExpandChannelHolder) this.target).adapter.owner.backdropView);
              ((ExpandChannelHolder) this.target).adapter.owner.isLoadingStarted = false;
              ((ExpandChannelHolder) this.target).adapter.owner.showLoading();
              new Handler().postDelayed(((ExpandChannelHolder) this.target).adapter.owner.hideRunnable, 100L);
              ((ExpandChannelHolder) this.target).adapter.owner.lastShowTime = SystemClock.uptimeMillis();
              ((ExpandChannelHolder) this.target).adapter.owner.loadingOverlay.setVisibility(View.VISIBLE);
            } else {
              ((ExpandChannelHolder) this.target).adapter.owner.isRestoring = false;
            }
            return;
          }
          return;
        } else {
          ((ExpandChannelHolder) this.target).adapter.owner.hintView.setVisibility(View.GONE);
          ((ExpandChannelHolder) this.target).view.setForeground(null);
          ((ExpandChannelHolder) this.target).infoIcon.setVisibility(View.GONE);
          return;
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      break;
    // Items come from the adapter's listState cast to MovieListState. selectedCategory and
    // ChannelRegistry.currentChannelCategory both receive that same object.
    case 23:
      try {
        if (focused) {
          int position = ((MovieCardViewHolder2) this.target).e();
          if (position != -1) {
            VodItem item = ((MovieListState) ((MovieCardViewHolder2) this.target).adapter.listState).items.get(position);
            if (!((MovieCardViewHolder2) this.target).adapter.owner.isRestoring) {
              ((MovieCardViewHolder2) this.target).adapter.owner.currentTitle = item.title;
              ((MovieCardViewHolder2) this.target).adapter.owner.playbackTitle.setVisibility(View.VISIBLE);
              ((MovieCardViewHolder2) this.target).adapter.owner.placeholderView.setVisibility(View.INVISIBLE);
              ((MovieCardViewHolder2) this.target).adapter.owner.playbackTitle.setText(((MovieCardViewHolder2) this.target).adapter.owner.currentTitle);
              try {
                ((MovieCardViewHolder2) this.target).adapter.owner.subtitleText.setText(item.category);
              } catch (Exception e2) {
                e2.printStackTrace();
              }
              ((MovieCardViewHolder2) this.target).adapter.owner.searchText = "";
            }
            // controlsView is shown only from INVISIBLE; a GONE controlsView stays GONE.
            if (((MovieCardViewHolder2) this.target).adapter.owner.controlsView.getVisibility() == View.INVISIBLE) {
              ((MovieCardViewHolder2) this.target).adapter.owner.controlsView.setVisibility(View.VISIBLE);
            }
            ((MovieCardViewHolder2) this.target).adapter.owner.selectedItem = item;
            ((MovieCardViewHolder2) this.target).adapter.owner.selectedCategory = (MovieListState) ((MovieCardViewHolder2) this.target).adapter.listState;
            ((MovieCardViewHolder2) this.target).cardView.setForeground(((MovieCardViewHolder2) this.target).adapter.owner.getResources().getDrawable(AppConfig.isTv ? R.drawable.roundback_tv : R.drawable.roundback));
            ((MovieCardViewHolder2) this.target).adapter.owner.hintView.setVisibility(View.GONE);
            ((MovieCardViewHolder2) this.target).adapter.owner.selectedIndex = position;
            ((MovieCardViewHolder2) this.target).infoIcon.setVisibility(View.VISIBLE);
            // In displayMode 0 the counter uses listView.getSelectedPosition() rather than this
            // holder's position. Otherwise it shows position+1 over the category's totalCount.
            if (((MovieCardViewHolder2) this.target).adapter.owner.displayMode == 0) {
              ((MovieCardViewHolder2) this.target).adapter.owner.countText.setText((((MovieCardViewHolder2) this.target).adapter.owner.listView.getSelectedPosition() + 1) + "/" + ((MovieCardViewHolder2) this.target).adapter.a());
            } else if (((MovieListState) ((MovieCardViewHolder2) this.target).adapter.listState).selected) {
              ((MovieCardViewHolder2) this.target).adapter.owner.countText.setText((position + 1) + "/" + ((MovieListState) ((MovieCardViewHolder2) this.target).adapter.listState).totalCount);
            } else {
              ((MovieCardViewHolder2) this.target).adapter.owner.countText.setText((position + 1) + "/" + ((MovieListState) ((MovieCardViewHolder2) this.target).adapter.listState).totalCount);
            }
            ChannelRegistry.currentStreamItem = item;
            ChannelRegistry.currentChannelCategory = (MovieListState) ((MovieCardViewHolder2) this.target).adapter.listState;
            ModernStalkerExpandMoviesSection.applySavedSize(((MovieCardViewHolder2) this.target).adapter.owner);
            // Paging fires when no more than two pages' worth of items lie after the focused one.
            // With a() = 100 and pageSize = 20 it fires from position 59 on, since 100 - 60 = 40.
            if (((MovieCardViewHolder2) this.target).adapter.a() - (position + 1) <= ((MovieCardViewHolder2) this.target).adapter.owner.pageSize * 2) {
              if (((MovieCardViewHolder2) this.target).adapter.owner.displayMode == 0) {
                // In displayMode 0 a page is requested only while canLoadMore and hasMore are set
                // and the list holds at least one full page. A first page shorter than pageSize
                // stops paging here.
                if (((MovieCardViewHolder2) this.target).adapter.owner.canLoadMore && ((MovieCardViewHolder2) this.target).adapter.owner.hasMore && ((MovieCardViewHolder2) this.target).adapter.a() >= ((MovieCardViewHolder2) this.target).adapter.owner.pageSize) {
                  ((MovieCardViewHolder2) this.target).adapter.owner.pageIndex++;
                  ((MovieCardViewHolder2) this.target).adapter.owner.canLoadMore = false;
                  ModernStalkerExpandMoviesSection owner = ((MovieCardViewHolder2) this.target).adapter.owner;
                  MovieListState categoryList = (MovieListState) ((MovieCardViewHolder2) this.target).adapter.listState;
                  int start = ((MovieCardViewHolder2) this.target).adapter.owner.pageIndex;
                  int nextPage = ((MovieCardViewHolder2) this.target).adapter.owner.pageIndex;
                  // pageIndex is incremented and canLoadMore cleared first, so later focus events
                  // in the trigger window request nothing while canLoadMore stays false. For
                  // example, pageIndex 1 becomes 2 and loadPage(list, 2, 3) is called.
                  owner.loadPage(categoryList, start, nextPage + 1);
                }
              } else if (((MovieCardViewHolder2) this.target).adapter.owner.canLoadMore && ((MovieListState) ((MovieCardViewHolder2) this.target).adapter.listState).totalCount > ((MovieListState) ((MovieCardViewHolder2) this.target).adapter.listState).items.size() && ((MovieListState) ((MovieCardViewHolder2) this.target).adapter.listState).items.size() >= ((MovieCardViewHolder2) this.target).adapter.owner.pageSize) {
                ((MovieCardViewHolder2) this.target).adapter.owner.canLoadMore = false;
                ((MovieCardViewHolder2) this.target).adapter.owner.pageIndex++;
                // Outside displayMode 0 the request also needs the category's totalCount to exceed
                // the items already held, and at least one full page loaded. The loadPage(list,
                // pageIndex, pageIndex + 1) call is the same.
                ModernStalkerExpandMoviesSection owner = ((MovieCardViewHolder2) this.target).adapter.owner;
                MovieListState categoryList = (MovieListState) ((MovieCardViewHolder2) this.target).adapter.listState;
                int start = ((MovieCardViewHolder2) this.target).adapter.owner.pageIndex;
                int nextPage = ((MovieCardViewHolder2) this.target).adapter.owner.pageIndex;
                owner.loadPage(categoryList, start, nextPage + 1);
              }
            }
            if (((MovieCardViewHolder2) this.target).adapter.owner.loadingOverlay.getVisibility() == View.VISIBLE) {
              ((MovieCardViewHolder2) this.target).adapter.owner.lastShowTime = SystemClock.uptimeMillis();
              return;
            } else if (!((MovieCardViewHolder2) this.target).adapter.owner.isRestoring) {
              com.bumptech.glide.a.g(((MovieCardViewHolder2) this.target).adapter.owner).o(R.drawable.try_back).g().z(((MovieCardViewHolder2) this.target).adapter.owner.backdropView);
              ((MovieCardViewHolder2) this.target).adapter.owner.isLoadingStarted = false;
              ((MovieCardViewHolder2) this.target).adapter.owner.showLoading();
              new Handler().postDelayed(((MovieCardViewHolder2) this.target).adapter.owner.hideRunnable, 100L);
              ((MovieCardViewHolder2) this.target).adapter.owner.lastShowTime = SystemClock.uptimeMillis();
              ((MovieCardViewHolder2) this.target).adapter.owner.loadingOverlay.setVisibility(View.VISIBLE);
            } else {
              ((MovieCardViewHolder2) this.target).adapter.owner.isRestoring = false;
            }
            return;
          }
          return;
        } else {
          ((MovieCardViewHolder2) this.target).adapter.owner.hintView.setVisibility(View.GONE);
          ((MovieCardViewHolder2) this.target).cardView.setForeground(null);
          ((MovieCardViewHolder2) this.target).infoIcon.setVisibility(View.GONE);
          return;
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      break;
    case 24:
      try {
        if (focused) {
          int position = ((CategoryExpandHolder) this.target).e();
          if (position != -1) {
            VideoItem item = ((Category) ((CategoryExpandHolder) this.target).adapter.category).children.get(position);
            // In this kind isAudioMuted gates the header the way isRestoring does in kinds 20 to
            // 23. While it is set, durationText, logoTopImage, categoryNameText and currentTitle
            // are left alone. The flag is cleared by the first focus event that finds loadingImage
            // hidden.
            if (!((CategoryExpandHolder) this.target).adapter.owner.isAudioMuted) {
              ((CategoryExpandHolder) this.target).adapter.owner.playbackTitle = item.title;
              ((CategoryExpandHolder) this.target).adapter.owner.durationText.setVisibility(View.VISIBLE);
              ((CategoryExpandHolder) this.target).adapter.owner.logoTopImage.setVisibility(View.INVISIBLE);
              ((CategoryExpandHolder) this.target).adapter.owner.durationText.setText(((CategoryExpandHolder) this.target).adapter.owner.playbackTitle);
              try {
                ((CategoryExpandHolder) this.target).adapter.owner.categoryNameText.setText(item.category);
              } catch (Exception e2) {
                e2.printStackTrace();
              }
              ((CategoryExpandHolder) this.target).adapter.owner.currentTitle = "";
            }
            // bottomBar is shown only from INVISIBLE. Further down, the focused position is stored
            // in bufferPercent.
            if (((CategoryExpandHolder) this.target).adapter.owner.bottomBar.getVisibility() == View.INVISIBLE) {
              ((CategoryExpandHolder) this.target).adapter.owner.bottomBar.setVisibility(View.VISIBLE);
            }
            ((CategoryExpandHolder) this.target).adapter.owner.currentEpisode = item;
            ((CategoryExpandHolder) this.target).adapter.owner.categoryItem = (Category) ((CategoryExpandHolder) this.target).adapter.category;
            ((CategoryExpandHolder) this.target).view.setForeground(((CategoryExpandHolder) this.target).adapter.owner.getResources().getDrawable(AppConfig.isTv ? R.drawable.roundback_tv : R.drawable.roundback));
            ((CategoryExpandHolder) this.target).adapter.owner.channelItems.setVisibility(View.GONE);
            ((CategoryExpandHolder) this.target).adapter.owner.bufferPercent = position;
            ((CategoryExpandHolder) this.target).infoIcon.setVisibility(View.VISIBLE);
            // When categoryIndex is 0, the counter counts from episodeGrid.getSelectedPosition().
            // Otherwise it shows position+1 over the category's itemCount.
            if (((CategoryExpandHolder) this.target).adapter.owner.categoryIndex == 0) {
              ((CategoryExpandHolder) this.target).adapter.owner.countText3.setText((((CategoryExpandHolder) this.target).adapter.owner.episodeGrid.getSelectedPosition() + 1) + "/" + ((CategoryExpandHolder) this.target).adapter.a());
            } else if (((Category) ((CategoryExpandHolder) this.target).adapter.category).selected) {
              ((CategoryExpandHolder) this.target).adapter.owner.countText3.setText((position + 1) + "/" + ((Category) ((CategoryExpandHolder) this.target).adapter.category).itemCount);
            } else {
              ((CategoryExpandHolder) this.target).adapter.owner.countText3.setText((position + 1) + "/" + ((Category) ((CategoryExpandHolder) this.target).adapter.category).itemCount);
            }
            // The item and category are published to ChannelRegistry before showTopOverlay runs.
            ChannelRegistry.currentVideoItem = item;
            ChannelRegistry.currentCategory = (Category) ((CategoryExpandHolder) this.target).adapter.category;
            ModernStalkerExpandSeriesSection.showTopOverlay(((CategoryExpandHolder) this.target).adapter.owner);
            // Uses the same two-page window as kind 23, with qualityIndex as the page size and
            // fetchComplete as the gate. With a() = 50 and qualityIndex = 10 it fires from
            // position 29 on. currentPage4 is incremented and passed to queueDownload as
            // (currentPage4, currentPage4 + 1).
            if (((CategoryExpandHolder) this.target).adapter.a() - (position + 1) <= ((CategoryExpandHolder) this.target).adapter.owner.qualityIndex * 2) {
              if (((CategoryExpandHolder) this.target).adapter.owner.categoryIndex == 0) {
                if (((CategoryExpandHolder) this.target).adapter.owner.fetchComplete && ((CategoryExpandHolder) this.target).adapter.owner.isAllCategory && ((CategoryExpandHolder) this.target).adapter.a() >= ((CategoryExpandHolder) this.target).adapter.owner.qualityIndex) {
                  ((CategoryExpandHolder) this.target).adapter.owner.currentPage4++;
                  ((CategoryExpandHolder) this.target).adapter.owner.fetchComplete = false;
                  ModernStalkerExpandSeriesSection owner = ((CategoryExpandHolder) this.target).adapter.owner;
                  Category item2 = (Category) ((CategoryExpandHolder) this.target).adapter.category;
                  int page = ((CategoryExpandHolder) this.target).adapter.owner.currentPage4;
                  int size = ((CategoryExpandHolder) this.target).adapter.owner.currentPage4;
                  owner.queueDownload(item2, page, size + 1);
                }
              } else if (((CategoryExpandHolder) this.target).adapter.owner.fetchComplete && ((Category) ((CategoryExpandHolder) this.target).adapter.category).itemCount > ((Category) ((CategoryExpandHolder) this.target).adapter.category).children.size() && ((Category) ((CategoryExpandHolder) this.target).adapter.category).children.size() >= ((CategoryExpandHolder) this.target).adapter.owner.qualityIndex) {
                ((CategoryExpandHolder) this.target).adapter.owner.fetchComplete = false;
                ((CategoryExpandHolder) this.target).adapter.owner.currentPage4++;
                ModernStalkerExpandSeriesSection owner = ((CategoryExpandHolder) this.target).adapter.owner;
                Category item2 = (Category) ((CategoryExpandHolder) this.target).adapter.category;
                int page = ((CategoryExpandHolder) this.target).adapter.owner.currentPage4;
                int size = ((CategoryExpandHolder) this.target).adapter.owner.currentPage4;
                owner.queueDownload(item2, page, size + 1);
              }
            }
            // Follows the same overlay rule as kinds 22 and 23, using loadingImage, lastTapTime,
            // isRefreshing, hideControls() and closeRunnable.
            if (((CategoryExpandHolder) this.target).adapter.owner.loadingImage.getVisibility() == View.VISIBLE) {
              ((CategoryExpandHolder) this.target).adapter.owner.lastTapTime = SystemClock.uptimeMillis();
              return;
            } else if (!((CategoryExpandHolder) this.target).adapter.owner.isAudioMuted) {
              com.bumptech.glide.a.g(((CategoryExpandHolder) this.target).adapter.owner).o(R.drawable.try_back).g().z(((CategoryExpandHolder) this.target).adapter.owner.backImageView);
              ((CategoryExpandHolder) this.target).adapter.owner.isRefreshing = false;
              ((CategoryExpandHolder) this.target).adapter.owner.hideControls();
              new Handler().postDelayed(((CategoryExpandHolder) this.target).adapter.owner.closeRunnable, 100L);
              ((CategoryExpandHolder) this.target).adapter.owner.lastTapTime = SystemClock.uptimeMillis();
              ((CategoryExpandHolder) this.target).adapter.owner.loadingImage.setVisibility(View.VISIBLE);
            } else {
              ((CategoryExpandHolder) this.target).adapter.owner.isAudioMuted = false;
            }
            return;
          }
          return;
        } else {
          ((CategoryExpandHolder) this.target).adapter.owner.channelItems.setVisibility(View.GONE);
          ((CategoryExpandHolder) this.target).view.setForeground(null);
          ((CategoryExpandHolder) this.target).infoIcon.setVisibility(View.GONE);
          return;
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      break;
    // When more_image is visible it takes the highlight and info_icon is hidden; otherwise
    // card_view takes it and info_icon is shown. Blur clears both foregrounds and hides info_icon,
    // whichever was used.
    case 25:
      if (focused) {
        if (((ImageHolder) this.extra).findViewById(R.id.more_image).getVisibility() == View.VISIBLE) {
          ((ImageHolder) this.extra).findViewById(R.id.info_icon).setVisibility(View.GONE);
          if (AppConfig.isTv) {
            ((ImageHolder) this.extra).findViewById(R.id.more_image).setForeground(((PosterCardAdapter) this.target).context.getResources().getDrawable(R.drawable.roundback_tv));
          } else {
            ((ImageHolder) this.extra).findViewById(R.id.more_image).setForeground(((PosterCardAdapter) this.target).context.getResources().getDrawable(R.drawable.roundback));
          }
        } else {
          ((ImageHolder) this.extra).findViewById(R.id.info_icon).setVisibility(View.VISIBLE);
          if (AppConfig.isTv) {
            ((ImageHolder) this.extra).findViewById(R.id.card_view).setForeground(((PosterCardAdapter) this.target).context.getResources().getDrawable(R.drawable.roundback_tv));
          } else {
            ((ImageHolder) this.extra).findViewById(R.id.card_view).setForeground(((PosterCardAdapter) this.target).context.getResources().getDrawable(R.drawable.roundback));
          }
        }
      } else {
        ((ImageHolder) this.extra).findViewById(R.id.more_image).setForeground(null);
        ((ImageHolder) this.extra).findViewById(R.id.card_view).setForeground(null);
        ((ImageHolder) this.extra).findViewById(R.id.info_icon).setVisibility(View.GONE);
      }

      break;
    case 26:
      if (focused) {
        if (((ImageHolder) this.extra).findViewById(R.id.more_image).getVisibility() == View.VISIBLE) {
          ((ImageHolder) this.extra).findViewById(R.id.info_icon).setVisibility(View.GONE);
          if (AppConfig.isTv) {
            ((ImageHolder) this.extra).findViewById(R.id.more_image).setForeground(((PosterCardAdapter) this.target).context.getResources().getDrawable(R.drawable.roundback_tv));
          } else {
            ((ImageHolder) this.extra).findViewById(R.id.more_image).setForeground(((PosterCardAdapter) this.target).context.getResources().getDrawable(R.drawable.roundback));
          }
        } else {
          ((ImageHolder) this.extra).findViewById(R.id.info_icon).setVisibility(View.VISIBLE);
          if (AppConfig.isTv) {
            ((ImageHolder) this.extra).findViewById(R.id.card_view).setForeground(((PosterCardAdapter) this.target).context.getResources().getDrawable(R.drawable.roundback_tv));
          } else {
            ((ImageHolder) this.extra).findViewById(R.id.card_view).setForeground(((PosterCardAdapter) this.target).context.getResources().getDrawable(R.drawable.roundback));
          }
        }

      } else {
        ((ImageHolder) this.extra).findViewById(R.id.more_image).setForeground(null);
        ((ImageHolder) this.extra).findViewById(R.id.card_view).setForeground(null);
        ((ImageHolder) this.extra).findViewById(R.id.info_icon).setVisibility(View.GONE);
      }

      break;
    // Same as kinds 25 and 26, with the Context taken from a BannerAdapter.
    case 27:
      if (focused) {
        if (((ImageHolder) this.extra).findViewById(R.id.more_image).getVisibility() == View.VISIBLE) {
          ((ImageHolder) this.extra).findViewById(R.id.info_icon).setVisibility(View.GONE);
          if (AppConfig.isTv) {
            ((ImageHolder) this.extra).findViewById(R.id.more_image).setForeground(((BannerAdapter) this.target).context.getResources().getDrawable(R.drawable.roundback_tv));
          } else {
            ((ImageHolder) this.extra).findViewById(R.id.more_image).setForeground(((BannerAdapter) this.target).context.getResources().getDrawable(R.drawable.roundback));
          }

        } else {
          ((ImageHolder) this.extra).findViewById(R.id.info_icon).setVisibility(View.VISIBLE);
          if (AppConfig.isTv) {
            ((ImageHolder) this.extra).findViewById(R.id.card_view).setForeground(((BannerAdapter) this.target).context.getResources().getDrawable(R.drawable.roundback_tv));
          } else {
            ((ImageHolder) this.extra).findViewById(R.id.card_view).setForeground(((BannerAdapter) this.target).context.getResources().getDrawable(R.drawable.roundback));
          }
        }

      } else {
        ((ImageHolder) this.extra).findViewById(R.id.more_image).setForeground(null);
        ((ImageHolder) this.extra).findViewById(R.id.card_view).setForeground(null);
        ((ImageHolder) this.extra).findViewById(R.id.info_icon).setVisibility(View.GONE);
      }

      break;
    // extra is the ImageHolder to highlight; target only supplies the Context.
    case 28:
      if (focused) {
        ((ImageHolder) this.extra).setForeground(AppConfig.isTv ? ((ContextHolder) this.target).context.getDrawable(R.drawable.roundback_tv) : ((ContextHolder) this.target).context.getDrawable(R.drawable.roundback));
      } else {
        ((ImageHolder) this.extra).setForeground(null);
      }


      break;
    // Every kind above 28, and any negative kind, lands here and is handled like kind 28.
    default:
      if (focused) {
        ((ImageHolder) this.extra).setForeground(AppConfig.isTv ? ((ContextHolder) this.target).context.getDrawable(R.drawable.roundback_tv) : ((ContextHolder) this.target).context.getDrawable(R.drawable.roundback));
      } else {
        ((ImageHolder) this.extra).setForeground(null);
      }

  }
  }
}
