/*
 * Plain settings record: the no-argument constructor sets the defaults, and a copy constructor
 * duplicates another instance field for field. String fields are shared between copies, not
 * duplicated.
 */
package app.core;

public final class ParameterSet {
    /**
     * mode gets 2 from its initializer, which runs before either constructor body.
     */
    public int mode = 2;
    public int bufferTimeout;
    public boolean autoRetry;
    public int retryCount;
    public boolean enabled;
    public int priority;
    public int level;
    public boolean loop;
    public long minDelay;
    public long maxDelay;
    public boolean muted;
    public boolean visible;
    public int timeout;
    public long startPosition;
    public String tag;
    public String label;
    public String userAgent;
    public String url;
    public boolean active;

    /**
     * startPosition, tag, label, userAgent, url and active are left at Java defaults: 0, null and
     * false.
     */
    public ParameterSet() {
        bufferTimeout = 6;
        autoRetry = false;
        retryCount = 1;
        enabled = true;
        priority = 3;
        level = 2;
        loop = true;
        minDelay = 0L;
        maxDelay = -1L;
        muted = true;
        visible = true;
        timeout = 2;
    }

    /**
     * The defaults written first are all overwritten by the copies that follow, so the result
     * matches other. A null other throws NullPointerException at other.mode.
     */
    public ParameterSet(ParameterSet other) {
        bufferTimeout = 6;
        autoRetry = false;
        retryCount = 1;
        enabled = true;
        priority = 3;
        level = 2;
        loop = true;
        minDelay = 0L;
        maxDelay = -1L;
        muted = true;
        visible = true;
        timeout = 2;
        mode = other.mode;
        bufferTimeout = other.bufferTimeout;
        autoRetry = other.autoRetry;
        retryCount = other.retryCount;
        enabled = other.enabled;
        priority = other.priority;
        level = other.level;
        loop = other.loop;
        startPosition = other.startPosition;
        tag = other.tag;
        label = other.label;
        minDelay = other.minDelay;
        maxDelay = other.maxDelay;
        muted = other.muted;
        visible = other.visible;
        userAgent = other.userAgent;
        url = other.url;
        timeout = other.timeout;
        active = other.active;
    }
}
