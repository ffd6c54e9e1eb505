/*
 * Shows a menu as a RecyclerView list in which each row pairs an icon resource with the label at
 * the same array index. Rows are built from one layout into a SeriesHolder2, which is given this
 * adapter. Binding loads icons[pos] through Glide and sets labels[pos] as the text. The row count
 * comes from icons, so labels must be at least as long.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvorio.modernz.R;

public final class IconMenuAdapter extends RecyclerAdapter2 {
  public final Context context;
  public final int[] icons;
  public final String[] labels;
  public final MenuPrimaryListener primaryListener;
  public final MenuSecondaryListener secondaryListener;
  public final MenuTertiaryListener tertiaryListener;
  public final MenuQuaternaryListener quaternaryListener;
  public final int[] titles;
  public final MenuItemClickHandler controller;

  public IconMenuAdapter(
      Context ctx,
      int[] icons,
      int[] titles,
      String[] labels,
      MenuPrimaryListener primaryListener,
      MenuSecondaryListener secondaryListener,
      MenuTertiaryListener tertiaryListener,
      MenuQuaternaryListener quaternaryListener,
      MenuItemClickHandler onClick) {
    this.context = ctx;
    this.primaryListener = primaryListener;
    this.secondaryListener = secondaryListener;
    this.tertiaryListener = tertiaryListener;
    this.quaternaryListener = quaternaryListener;
    this.icons = icons;
    this.titles = titles;
    this.labels = labels;
    this.controller = onClick;
  }

  /**
   * Each position is its own view type, so a holder is only reused for the same position.
   */
  @Override
  public int getItemViewType(int position) {
    return position;
  }

  @Override
  public BaseViewHolder onCreateViewHolder(RecyclerView parent, int type) {
    return new SeriesHolder2(
        this,
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.menu_settings_adapter, parent, false));
  }

  @Override
  public void onBindViewHolder(BaseViewHolder holder, int pos) {
    SeriesHolder2 sh = (SeriesHolder2) holder;
    // An index beyond labels, or a failed load, is printed and leaves the row only partly bound.
    try {
      com.bumptech.glide.Glide.with(context).load(icons[pos]).into(sh.iconView);
      sh.titleView.setText(labels[pos]);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public int getItemCount() {
    return icons.length;
  }

  @Override
  public long getItemId(int position) {
    // The ids equal the positions.
    return position;
  }
}
