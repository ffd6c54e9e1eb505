/*
 * Acts on a WebViewActivity by action code: 0 and 1 both load the activity's portalUrl into its
 * webView, and any other value finishes the activity.
 */
package app.core;

import com.jalvorio.modernz.WebViewActivity;

public final class WebViewTask implements Runnable
{
  public final int action;
  public final WebViewActivity activity;

  public WebViewTask(WebViewActivity paramWebViewActivity, int paramInt)
  {
    action = paramInt;
    activity = paramWebViewActivity;
  }

  /**
   * WebView calls must run on the thread that owns the view, so post this task to that thread.
   */
  @Override
  public final void run()
  {
    WebViewActivity localActivity = this.activity;
    switch (this.action)
    {
      case 0:
        localActivity.webView.loadUrl(localActivity.portalUrl);
        return;
      case 1:
        localActivity.webView.loadUrl(localActivity.portalUrl);
        return;
      default:
        localActivity.finish();
        return;
    }
  }
}
