/*
 * Holder of two ViewBounds and a view index. Instances are reused through a static ObjectPool
 * created with arguments 20 and 1. obtain builds a new instance when acquire returns null.
 */
package app.core;

public final class PooledRange {

      public static final ObjectPool pool=new ObjectPool(20, 1);
  
  public ViewBounds minBounds;
  public ViewBounds maxBounds;
  public int viewIndex;

  public static PooledRange obtain() {
    PooledRange range = (PooledRange)pool.acquire();
    return (range == null) ? new PooledRange() : range;
  }
  }
