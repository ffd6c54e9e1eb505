/*
 * Supplies Android TLS behaviour by delegating to socket adapters picked once at construction. The
 * constructor builds up to four candidates, drops nulls and keeps only those reporting support.
 * That list is then read by socket configuration, protocol lookup and trust-manager lookup, and
 * each uses the first adapter that claims the given socket or factory. Trust-manager wrapping uses
 * the platform certificate extensions when they accept the manager, otherwise the base Platform
 * behaviour. Cleartext checks go to the system network security policy.
 */
package app.core;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class AndroidPlatform extends Platform {
   /**
    * True only on Android at API level 29 or later; the same test gates the first candidate
    * adapter in the constructor.
    */
   public static final boolean isSupported = Base64Alphabets.isAndroid() && Build.VERSION.SDK_INT >= 29;
   /**
    * Adapters that passed isSupported(), in candidate order; that order decides which adapter wins
    * when several match the same socket.
    */
   public final ArrayList providers;

   public AndroidPlatform() {
      PlatformSocketAdapter[] candidates = new PlatformSocketAdapter[4];
      boolean android = Base64Alphabets.isAndroid();
      // This candidate exists only on Android API 29+; elsewhere it is null and is filtered out
      // below.
      candidates[0] = android && Build.VERSION.SDK_INT >= 29 ? new AndroidSocketAdapter() : null;
      candidates[1] = new ProviderSocketAdapter(ConscryptSocketAdapter.factory);
      candidates[2] = new ProviderSocketAdapter(ProviderHolder.instance.getProvider());
      candidates[3] = new ProviderSocketAdapter(BcSocketAdapter.instance.getProvider());

      ArrayList<Object> present = new ArrayList<Object>();
      // Collects the non-null candidates; only index 0 can be null here.
      for(int i = 0; i < 4; ++i) {
         PlatformSocketAdapter candidate = candidates[i];
         if(candidate != null) {
            present.add(candidate);
         }
      }

      ArrayList<Object> supported = new ArrayList<Object>();

      // Keeps adapters whose isSupported() is true, preserving order; if none remain, every lookup
      // below finds no match and returns null or does nothing.
      for(Object adapter : present) {
         if(((PlatformSocketAdapter)adapter).isSupported()) {
            supported.add(adapter);
         }
      }

      this.providers = supported;
   }

   @Override
   public final NetworkUtils buildTrustManager(X509TrustManager trustManager) {
      ApiClient.checkNotNull(trustManager, "trustManager");

      X509TrustManagerExtensions extensions;
      AndroidTrustManager androidTrustManager;
      // X509TrustManagerExtensions can reject a trust manager with IllegalArgumentException; that
      // case falls back to the superclass builder instead of failing.
      try {
         extensions = new X509TrustManagerExtensions(trustManager);
      } catch (IllegalArgumentException e) {
         extensions = null;
      }

      if(extensions != null) {
         androidTrustManager = new AndroidTrustManager(trustManager, extensions);
      } else {
         androidTrustManager = null;
      }

      return androidTrustManager == null?super.buildTrustManager(trustManager):androidTrustManager;
   }

   @Override
   public final void configureTlsSocket(SSLSocket sslSocket, String hostname, List protocols) {
      ApiClient.checkNotNull(protocols, "protocols");
      // Linear search for the first adapter whose matchesSocket accepts this socket; if none
      // matches, the socket is left unconfigured and no error is raised.
      Iterator<Object> iterator = this.providers.iterator();

      Object match;
      while(true) {
         if(iterator.hasNext()) {
            Object candidate = iterator.next();
            if(!((PlatformSocketAdapter)candidate).matchesSocket(sslSocket)) {
               continue;
            }

            match = candidate;
            break;
         }

         match = null;
         break;
      }

      PlatformSocketAdapter adapter = (PlatformSocketAdapter)match;
      if(adapter != null) {
         adapter.configureTlsExtensions(sslSocket, hostname, protocols);
      }

   }

   @Override
   public final String getSelectedProtocol(SSLSocket sslSocket) {
      // Same first-match search as configureTlsSocket; returns null when no adapter matches, else
      // whatever the matched adapter reports.
      Iterator<Object> iterator = this.providers.iterator();

      Object match;
      while(true) {
         if(iterator.hasNext()) {
            match = iterator.next();
            if(!((PlatformSocketAdapter)match).matchesSocket(sslSocket)) {
               continue;
            }
            break;
         }

         match = null;
         break;
      }

      PlatformSocketAdapter adapter = (PlatformSocketAdapter)match;
      String protocol;
      if(adapter != null) {
         protocol = adapter.getSelectedProtocol(sslSocket);
      } else {
         protocol = null;
      }

      return protocol;
   }

   @Override
   public final boolean isCleartextAllowed(String hostname) {
      ApiClient.checkNotNull(hostname, "hostname");
      // Answers per host from the system NetworkSecurityPolicy, so the result follows the app's
      // network security configuration.
      return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
   }

   @Override
   public final X509TrustManager getTrustManager(SSLSocketFactory sslSocketFactory) throws IllegalAccessException {
      ApiClient.checkNotNull(sslSocketFactory, "sslSocketFactory");
      // The first adapter whose matchesSocketFactory accepts the factory supplies the trust
      // manager; null if none does.
      Iterator<Object> iterator = this.providers.iterator();

      Object match;
      while(true) {
         if(iterator.hasNext()) {
            match = iterator.next();
            if(!((PlatformSocketAdapter)match).matchesSocketFactory(sslSocketFactory)) {
               continue;
            }
            break;
         }

         match = null;
         break;
      }

      PlatformSocketAdapter adapter = (PlatformSocketAdapter)match;
      X509TrustManager trustManager;
      if(adapter != null) {
         trustManager = adapter.getTrustManager(sslSocketFactory);
      } else {
         trustManager = null;
      }

      return trustManager;
   }
}
