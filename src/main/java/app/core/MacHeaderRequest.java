/*
 * Builds the headers and parameters for a network request whose values come from an owner object
 * held as a plain Object. The integer kind, fixed at construction, tells both createHeaders and
 * createParams which concrete type to cast the owner to and which field to read, so kind and
 * source must be passed as a matching pair. The timestamp and token go into the headers unchanged,
 * beside fixed Accept and User-Agent values.
 */
package app.core;

import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;
import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.jalvorio.modernz.XModernM3uTvActivity;
import com.jalvorio.modernz.XModernTvActivity;

import java.util.HashMap;
import java.util.Map;



import app.core.Request3;

public final class MacHeaderRequest extends Request3 {
   public final long timestamp;
   public final String token;
   public final Object source;
   /**
    * Selects the owner type: createHeaders matches 0 to 16 explicitly and sends every other value
    * to its default branch, while createParams reads a map only for some kinds.
    */
   public final int kind;

   /**
    * Method, url and both listeners go to the superclass; the rest are kept for building headers
    * and parameters.
    */
   public MacHeaderRequest(Object source, int method, String url, ResponseCallback listener, ErrorListener2 errorListener, long timestamp, String token, int kind) {
      super(method, url, listener, errorListener);
      this.kind = kind;
      this.source = source;
      this.timestamp = timestamp;
      this.token = token;
   }

   // Request headers; the X-MAC value is read from the owner object selected by kind.
   @Override
   public final Map createHeaders() {
      HashMap headers = new HashMap();
      String token = this.token;
      // The timestamp is sent as its decimal text, so 42 becomes "42".
      String timestampText = String.valueOf(this.timestamp);
      Object source = this.source;
      int kind = this.kind;
      // Any failure inside is swallowed, such as a ClassCastException when kind and source
      // disagree or a NullPointerException from a null source. The map is then returned with
      // whatever was put before the failure: Accept and User-Agent, but no X-MAC, X-Timestamp or
      // X-Token.
      try {
         headers.put("Accept", "application/json");
         headers.put("User-Agent", "honey_carmina_ham");
         switch (kind) {
            case 0:
               headers.put("X-MAC", (String) ((ContentLoadTask2) source).detail);
               break;
            case 1:
               headers.put("X-MAC", ((ActivityDataSetter) source).serverAddress);
               break;
            case 3:
               headers.put("X-MAC", ((ParentalControlFragment) source).storedPin);
               break;
            case 4:
               headers.put("X-MAC", ((AboutFragment) source).deviceId);
               break;
            case 5:
               headers.put("X-MAC", ((AccountInfoFragment) source).macAddress);
               break;
            case 7:
               headers.put("X-MAC", ((LanguageSettingsFragment) source).languageCode);
               break;
            case 6:
               headers.put("X-MAC", ((ZappingModeFragment) source).deviceId);
               break;
            case 2:
               headers.put("X-MAC", (String) ((AppHelper) source).secondary);
               break;
            case 8:
               headers.put("X-MAC", ((ClearCacheFragment) source).cachePath);
               break;
            case 10:
               // Kind 10 reaches the QR fragment through the listener's owner field, while kind 11
               // receives the fragment itself.
               headers.put("X-MAC", ((QrCodeOptionsFragment) ((ClickListener) source).owner)._macAddress);
               break;
            case 11:
               headers.put("X-MAC", ((QrCodeOptionsFragment) source)._macAddress);
               break;
            case 9:
               headers.put("X-MAC", ((CatalogSource) source).macAddress);
               break;
            case 12:
               headers.put("X-MAC", ((ModernMoviesM3uSection) source).macAddress);
               break;
            case 13:
               headers.put("X-MAC", ((ModernMoviesSection) source).macAddress);
               break;
            case 14:
               headers.put("X-MAC", ((ModernSeriesM3uSection) source).macAddress);
               break;
            case 15:
               headers.put("X-MAC", ((ModernSeriesSection) source).macAddress);
               break;
            case 16:
               headers.put("X-MAC", ((XModernM3uTvActivity) source).deviceMac);
               break;
            // Kind 17 and every unlisted value land here, so an unexpected kind is read as an
            // XModernTvActivity.
            default:
               headers.put("X-MAC", ((XModernTvActivity) source).deviceMac);
         }
         // These are added only after the X-MAC branch succeeds.
         headers.put("X-Timestamp", timestampText);
         headers.put("X-Token", token);
      } catch (Exception e) {
      }
      return headers;
   }

   // Request parameters; only some owners provide them.
   @Override
   public final Map createParams() {
      HashMap cache;
      Object source = this.source;
      int kind = this.kind;
      // There is no try block here, so a source that does not match its kind throws to the caller.
      // Kinds 16 and 17 are both explicit here, while createHeaders matches only 16 and reaches 17
      // through its default.
      switch (kind) {
         case 3:
            cache = ((ParentalControlFragment) source).cache;
            return cache;
         case 9:
            cache = ((CatalogSource) source).requestParams;
            return cache;
         case 12:
            cache = ((ModernMoviesM3uSection) source).requestParams;
            return cache;
         case 13:
            cache = ((ModernMoviesSection) source).requestParams;
            return cache;
         case 14:
            cache = ((ModernSeriesM3uSection) source).requestParams;
            return cache;
         case 15:
            cache = ((ModernSeriesSection) source).requestParams;
            return cache;
         case 16:
            cache = ((XModernM3uTvActivity) source).appDataParams;
            return cache;
         case 17:
            cache = ((XModernTvActivity) source).requestParams;
            return cache;
         // Kinds 0, 1, 2, 4 to 8, 10, 11 and any other unlisted value supply no parameters and
         // return null.
         default:
            return null;
      }
   }
}
