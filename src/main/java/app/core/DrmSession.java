/*
 * Describes a DRM session's scheme, state, error and crypto setup, plus listener registration.
 * swapSession does nothing for the same instance; otherwise it registers on the new session before
 * unregistering from the old, skipping a null side.
 */
package app.core;

import java.util.UUID;

public interface DrmSession {
   void addListener(DrmSessionListener listener);

   CryptoConfig getCryptoConfig();

   DrmError getError();

   UUID getSchemeUuid();

   int getState();

   boolean isOpen();

   void removeListener(DrmSessionListener listener);

   boolean requiresSecureDecoder(String mimeType);

   static void swapSession(DrmSession oldSession, DrmSession newSession) {
      if (oldSession != newSession) {
         if (newSession != null) {
            newSession.addListener((DrmSessionListener)null);
         }

         if (oldSession != null) {
            oldSession.removeListener((DrmSessionListener)null);
         }

      }
   }
}
