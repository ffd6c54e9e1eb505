/*
 * Lock-based atomic helper for AbstractFuture. It emulates compare-and-set on the waiters, value
 * and listeners fields by synchronizing on the future and comparing references. The two setters
 * write Waiter fields directly without locking, and onStart and onStop do nothing.
 */
package app.core;

public final class SafeAtomicHelper extends AbstractCollectionBase {
    public SafeAtomicHelper() {
        super(null);
    }

    /**
     * The int argument is ignored; the parent always receives 5 and 0.
     */
    public SafeAtomicHelper(int i) {
        super(5, 0);
    }

    @Override
    public void setNextWaiter(Waiter waiter, Waiter waiter2) {
        waiter.next = waiter2;
    }

    @Override
    public void setWaiterThread(Waiter waiter, Thread thread) {
        waiter.thread = thread;
    }

    @Override
    public boolean casWaiters(AbstractFuture abstractFuture, Sentinel sentinel) {
        // Succeeds only if waiters is still the expected reference. It then always installs
        // Sentinel.INSTANCE, whatever the caller passed.
        Sentinel sentinel3 = Sentinel.INSTANCE;
        synchronized (abstractFuture) {
            if (abstractFuture.waiters != sentinel) {
                return false;
            }
            abstractFuture.waiters = sentinel3;
            return true;
        }
    }

    @Override
    public boolean casValue(AbstractFuture abstractFuture, Object obj, Object obj2) {
        synchronized (abstractFuture) {
            // Uses reference comparison with !=, not equals. All three cas methods lock the same
            // future, so each read and write pair is atomic with respect to the others.
            if (abstractFuture.value != obj) {
                return false;
            }
            abstractFuture.value = obj2;
            return true;
        }
    }

    @Override
    public boolean casListeners(AbstractFuture abstractFuture, Waiter waiter, Waiter waiter2) {
        synchronized (abstractFuture) {
            if (abstractFuture.listeners != waiter) {
                return false;
            }
            abstractFuture.listeners = waiter2;
            return true;
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
