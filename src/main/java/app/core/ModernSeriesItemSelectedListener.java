/*
 * Spinner selection handler for a series section; mode chooses between a delayed path and a direct
 * call. In mode 0 a selection records the position and, unless the loading view is already
 * visible, posts the section's selectionRunnable 100 ms later and shows the loading view. While
 * that view is visible, further selections only update selectedPosition and lastSelectionTime.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;

/**
 * Series spinner selection listener used from ModernSeriesM3uSection.
 * mode 0 -> shows the loading view and posts the section's delayed selection task
 * other modes -> hand the position straight to the section.
 */
public final class ModernSeriesItemSelectedListener implements AdapterView.OnItemSelectedListener {
  public final int mode;
  public final ModernSeriesM3uSection section;

  public ModernSeriesItemSelectedListener(ModernSeriesM3uSection section, int mode) {
    this.mode = mode;
    this.section = section;
  }

  @Override
  public void onItemSelected(AdapterView parent, View view, int position, long id) {
    switch (mode) {
      case 0:
        try {
          // selectionEnabled works as a gate: when it is false this callback only logs. The flag
          // is then set true, so the selections that follow do act.
          Log.d("ModernSeriesM3uSection", "onItemSelected: " + section.selectionEnabled);
          if (section.selectionEnabled) {
            section.selectedPosition = position;
            // A visible loading view is treated as a task already posted, so only the timestamp is
            // refreshed instead of posting another runnable.
            if (section.loadingView.getVisibility() == View.VISIBLE) {
              section.lastSelectionTime = SystemClock.uptimeMillis();
            } else {
              section.selectionHandled = false;
              // new Handler() binds to the calling thread's looper, and selectionHandled is
              // cleared first.
              new Handler().postDelayed(section.selectionRunnable, 100L);
              section.lastSelectionTime = SystemClock.uptimeMillis();
              section.loadingView.setVisibility(View.VISIBLE);
            }
          }
          section.selectionEnabled = true;
        } catch (Exception e2) {
          e2.printStackTrace();
        }
        break;
      default:
        try {
          ModernSeriesM3uSection.handleItemSelected(section, position);
        } catch (Exception e2) {
          e2.printStackTrace();
        }
        break;
    }
  }

  @Override
  public void onNothingSelected(AdapterView parent) {}
}
