/*
 * Sends a request whose body is form-urlencoded. Headers always hold the single Content-Type
 * entry, and params are copied from the owning fragment's params map into a new HashMap. variant
 * is stored and switched on, but every branch of both switches gives the same result.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class FormRequest extends Request3 {
   public final M3uPlaylistFragment owner;
   public final int variant;

   public FormRequest(M3uPlaylistFragment owner, int method, String url, ResponseCallback listener, PlaylistResponseCallback callback, int variant) {
      super(method, url, listener, callback);
      this.variant = variant;
      this.owner = owner;
   }

   @Override
   public final Map getHeaders() {
      Map headers = null;
      switch(this.variant) {
      case 0:
         headers = CommonHelpers.singletonMap("Content-Type", "application/x-www-form-urlencoded");
         break;
      case 1:
         headers = CommonHelpers.singletonMap("Content-Type", "application/x-www-form-urlencoded");
         break;
      default:
         headers = CommonHelpers.singletonMap("Content-Type", "application/x-www-form-urlencoded");
      }

      return headers;
   }

   @Override
   public final Map getParams() {
      // The result is null when the owner has no params map, not an empty map.
      HashMap params = null;
      switch(this.variant) {
      case 0:
         if (this.owner.params != null) {
            params = new HashMap<>();
            // Each call takes a new snapshot, so later changes to owner.params do not reach a map
            // already returned. A key or value that is not a String makes the casts throw
            // ClassCastException.
            for (String key : (Set<String>) this.owner.params.keySet()) {
               params.put(key, (String) this.owner.params.get(key));
            }
         }
         break;
      case 1:
         if (this.owner.params != null) {
            params = new HashMap<>();
            for (String key : (Set<String>) this.owner.params.keySet()) {
               params.put(key, (String) this.owner.params.get(key));
            }
         }
         break;
      default:
         if (this.owner.params != null) {
            params = new HashMap<>();
            for (String key : (Set<String>) this.owner.params.keySet()) {
               params.put(key, (String) this.owner.params.get(key));
            }
         }
      }

      return params;
   }
}
