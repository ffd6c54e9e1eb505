/*
 * Plain holder of public text and image view references for one item, with no behaviour of its
 * own.
 */
package app.core;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder3 {
  public TextView titleView;

  public ImageView thumbView;
  public TextView subtitleView;
  public TextView timeView;

  public TextView durationView;
  public TextView track_name_tv12;
  public ImageView conn;
}
