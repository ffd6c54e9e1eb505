/*
 * Fixed-capacity LIFO pool: release pushes an instance onto the top of the array if there is room,
 * and acquire pops the most recently released one. size counts the filled slots from index 0, and
 * every slot at or above size is null.
 */
package app.core;

// In mode 1 the pool also refuses to take back an instance it already holds.
public class ObjectPool implements InstancePool {
    /**
     * Mode 0 skips the duplicate check; any other value takes the checking path, not just 1.
     */
    public final int mode;
    public int size;
    public final Object[] items;

    /**
     * Capacity n must be positive in either mode, or IllegalArgumentException is thrown.
     */
    public ObjectPool(int n, int mode) {
        this.mode = mode;
        if (mode != 1) {
            if(n <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            this.items = new Object[n];
        } else {
            if(n <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            this.items = new Object[n];
        }
    }

    @Override
    public boolean release(Object instance) {
        boolean pooled = false;
        switch (this.mode) {
            case 0:
                int n = this.size;
                Object[] poolArray = items;
                if(n < poolArray.length) {
                    poolArray[n] = instance;
                    this.size = n + 1;
                    pooled = true;
                }
                return pooled;
            default:
                // Identity comparison over the filled slots, costing a linear scan on every
                // release.
                for(int n1 = 0; true; ++n1) {
                    if(n1 >= this.size) {
                        pooled = false;
                        break;
                    }

                    if(items[n1] == instance) {
                        pooled = true;
                        break;
                    }
                }

                if(pooled) {
                    throw new IllegalStateException("Already in the pool!");
                }
                else {
                    n = this.size;
                    poolArray = items;
                    if(n < poolArray.length) {
                        poolArray[n] = instance;
                        this.size = n + 1;
                        return true;
                    }

                    return false;
                }
        }
    }

    @Override
    public Object acquire() {
        Object item = null;
        switch (this.mode) {
            case 0:
                int n = this.size;
                if(n > 0) {
                    item = this.items[n - 1];
                    Object[] poolArray = this.items;
                    int index = n - 1;
                    // Clearing the slot drops the pool's reference, so only the caller holds the
                    // acquired object; with A then B pooled, the first acquire returns B.
                    poolArray[n - 1] = (Object)null;
                    this.size = index;
                    return item;
                }

                // An empty pool returns null and does not create an instance.
                return (Object)null;
            default:
                int n1 = this.size;
                if(n1 > 0) {
                    item = this.items[--n1];
                    this.items[n1] = (Object)null;
                    this.size = n1;
                    return item;
                }

                return (Object)null;
        }
    }
}
