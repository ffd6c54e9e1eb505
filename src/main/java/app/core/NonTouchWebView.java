/*
 * A WebView that still passes touches and clicks to the base class but reports both as unhandled
 * by returning false.
 */
package app.core;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

public final class NonTouchWebView extends WebView {
  @Override
  public final boolean onTouchEvent(MotionEvent paramMotionEvent) {
    super.onTouchEvent(paramMotionEvent);
    return false;
  }
  
  @Override
  public final boolean performClick() {
    super.performClick();
    return false;
  }
  public NonTouchWebView(Context paramContext) {
    super(paramContext, null);
  }
}
