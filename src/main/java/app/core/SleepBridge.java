/*
 * Exposes a JavaScript-callable sleep that blocks the calling thread for delay milliseconds. An
 * interruption or a negative delay just returns early.
 */
package app.core;

import android.webkit.JavascriptInterface;

public final class SleepBridge {
   @JavascriptInterface
   public void sleep(int delay) {
      try {
         Thread.sleep(delay);
      } catch (Exception e) {
         return;
      }
   }
}
