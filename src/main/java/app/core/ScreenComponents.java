/*
 * Mutable set of shared components for one screen. Only eventBus and handler are created by the
 * constructor and are final; every other field starts null. handler receives this container itself
 * along with the code 13.
 */
package app.core;

import java.util.List;

public final class ScreenComponents {
    public List observers;
    public MediaDecoderAdapter primaryRoute;
    public DelegatingExecutorService secondaryRepository;
    public ResourceController controller;
    public RecyclingCache recyclingCache;
    public final MultiDelegate handler;
    public BufferCache bufferCache;
    public MemoryStore memoryStore;
    public DelegatingExecutorService primaryRepository;
    public MediaDecoderAdapter secondaryRoute;
    public DelegatingExecutorService tertiaryRepository;
    public SizePolicy sizePolicy;
    public MonitorFactory monitorFactory;
    public final BaseCache eventBus;

    public ScreenComponents() {
        super();
        this.eventBus = new BaseCache();
        this.handler = new MultiDelegate(13, this);
    }

}
