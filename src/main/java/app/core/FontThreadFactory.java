/*
 * Thread factory that hands each runnable to a PriorityThread, together with the fixed prefix
 * "fonts-androidx" and priority 10.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class FontThreadFactory implements ThreadFactory {
    public final String namePrefix;
    public final int priority;

    public FontThreadFactory() {
        this.namePrefix = "fonts-androidx";
        this.priority = 10;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new PriorityThread(runnable, this.namePrefix, this.priority);
    }
}
