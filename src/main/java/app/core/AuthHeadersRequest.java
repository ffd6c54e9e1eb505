/*
 * Builds an HTTP request that sends device and session credentials as headers and, for one
 * variant, form parameters. The constructor keeps the owning SettingActivity, a timestamp, a token
 * and a variant number, and passes the method, URL and callbacks to the Request3 base. getHeaders
 * reads the activity's deviceKey on every call, so the value current at send time is what goes
 * out. getParams hands over the activity's extraData map only when the variant is 2.
 */
package app.core;

import com.jalvorio.modernz.SettingActivity;

import java.util.HashMap;
import java.util.Map;

public final class AuthHeadersRequest extends Request3 {
  public final SettingActivity activity;
  public final long timestamp;
  public final String token;
  /**
   * Chooses the getHeaders branch and whether getParams sends anything; every value other than 2
   * sends no parameters.
   */
  public final int variant;

  public AuthHeadersRequest(
      SettingActivity activity,
      int method,
      String url,
      ResponseCallback listener,
      ErrorListener2 errorListener,
      long timestamp,
      String token,
      int variant) {
    super(method, url, listener, errorListener);
    this.variant = variant;
    this.activity = activity;
    this.timestamp = timestamp;
    this.token = token;
  }

  @Override
  public Map getHeaders() {
    int variantId = this.variant;
    String token = this.token;
    long timestamp = this.timestamp;
    SettingActivity activity = this.activity;
    // Every branch adds the same five headers. A null activity makes the deviceKey read throw, and
    // the catch swallows it, so the map then holds only Accept and User-Agent.
    switch (variantId) {
      case 0: {
        HashMap<String, String> headers = new HashMap<>();
        try {
          headers.put("Accept", "application/json");
          headers.put("User-Agent", "YOUR_USER_AGENT");
          headers.put("X-MAC", activity.deviceKey);
          // The long is sent in decimal text, so 12345 becomes "12345".
          headers.put("X-Timestamp", String.valueOf(timestamp));
          headers.put("X-Token", token);
        } catch (Exception ignored) {
        }
        return headers;
      }
      case 1: {
        HashMap<String, String> headers = new HashMap<>();
        try {
          headers.put("Accept", "application/json");
          headers.put("User-Agent", "YOUR_USER_AGENT");
          headers.put("X-MAC", activity.deviceKey);
          headers.put("X-Timestamp", String.valueOf(timestamp));
          headers.put("X-Token", token);
        } catch (Exception ignored) {
        }
        return headers;
      }
      default: {
        HashMap<String, String> headers = new HashMap<>();
        try {
          headers.put("Accept", "application/json");
          headers.put("User-Agent", "YOUR_USER_AGENT");
          headers.put("X-MAC", activity.deviceKey);
          headers.put("X-Timestamp", String.valueOf(timestamp));
          headers.put("X-Token", token);
        } catch (Exception ignored) {
        }
        return headers;
      }
    }
  }

  @Override
  public Map getParams() {
    int variant = this.variant;
    switch (variant) {
      case 2: {
        // A null extraData map yields no parameters at all.
        Map params = this.activity.extraData;
        return null != params ? params : null;
      }

      default:
        return null;
    }
  }
}
