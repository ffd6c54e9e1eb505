/*
 * ThreadPool subclass whose only behaviour is passing 6 to the parent constructor.
 */
package app.core;

public final class SizeCacheFactory extends ThreadPool {
   public SizeCacheFactory() {
      super(6);
   }
}
