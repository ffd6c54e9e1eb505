/*
 * A named LogSink that forwards every logging call to whatever getDelegate returns at that moment.
 * That is the delegate once it is set; before that, it is a no-op sink when async logging is
 * enabled, or else a BitDecoder built lazily over the shared queue. Equality and hashing use only
 * the name. isLogMethodAvailable separately checks, by reflection, whether the current delegate
 * has a public log(ParamHolder) method, and remembers the answer.
 */
package app.core;

import java.lang.reflect.Method;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public final class NamedLogger implements LogSink {
   public final boolean asyncEnabled;
   /**
    * Volatile so that a delegate assigned on another thread is seen by the next getDelegate call
    * without locking.
    */
   public volatile LogSink delegate;
   public BitDecoder fallbackLogger;
   public Boolean isDelegateLogMethodAvailable;
   public final String name;
   public final Queue queue;
   public Method traceAndLogMethod;

   public NamedLogger(String name, LinkedBlockingQueue queue, boolean asyncEnabled) {
      this.name = name;
      this.queue = queue;
      this.asyncEnabled = asyncEnabled;
   }

   /**
    * The order of checks matters: a set delegate always wins, so events that reached the fallback
    * BitDecoder stop going there as soon as the delegate is assigned.
    */
   public final LogSink getDelegate() {
      if (this.delegate != null) {
         return this.delegate;
      } else if (this.asyncEnabled) {
         return NoOpLogSink.INSTANCE;
      } else {
         // The fallback is built on first need and then reused, so every call before the delegate
         // is set feeds the same BitDecoder and queue.
         if (this.fallbackLogger == null) {
            this.fallbackLogger = new BitDecoder(this, this.queue);
         }

         return this.fallbackLogger;
      }
   }

   /**
    * The delegate must be set before the first call: delegate.getClass() on null throws
    * NullPointerException, which only NoSuchMethodException is caught against. The cached answer,
    * true or false, is reused even if the delegate is later replaced.
    */
   public final boolean isLogMethodAvailable() {
      if (this.isDelegateLogMethodAvailable != null) {
         return this.isDelegateLogMethodAvailable;
      } else {
         // Looks up the delegate's "log" method once and caches whether it exists.
         try {
            this.traceAndLogMethod = this.delegate.getClass().getMethod("log", ParamHolder.class);
            this.isDelegateLogMethodAvailable = Boolean.TRUE;
         } catch (NoSuchMethodException e) {
            this.isDelegateLogMethodAvailable = Boolean.FALSE;
         }

         return this.isDelegateLogMethodAvailable;
      }
   }

   public final void logEvent(String message, ProtocolCloseException event) {
      this.getDelegate().logEvent(message, event);
   }

   public final void logFormatted(Integer number, Object value, String text) {
      this.getDelegate().logFormatted(number, value, text);
   }

   public final void logMessage(String message) {
      this.getDelegate().logMessage(message);
   }

   /**
    * Two loggers are equal when their classes match and their names are equal, which keeps equals
    * consistent with the name-based hashCode.
    */
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && this.getClass() == other.getClass()) {
         NamedLogger logger = (NamedLogger)other;
         return this.name.equals(logger.name);
      } else {
         return false;
      }
   }

   public final boolean isEnabled() {
      return this.getDelegate().isEnabled();
   }

   public final void logError(String message, Throwable error) {
      this.getDelegate().logError(message, error);
   }

   public final int hashCode() {
      return this.name.hashCode();
   }

   public final void logObject(Object value, String text) {
      this.getDelegate().logObject(value, text);
   }

   public final String getName() {
      return this.name;
   }

   public final void logText(String message) {
      this.getDelegate().logText(message);
   }
}
