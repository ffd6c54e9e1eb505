/*
 * Layout params that record the StaggeredLane a child belongs to.
 */
package app.core;

public final class StaggeredLayoutParams extends ChannelLayoutParams {
    public StaggeredLane lane;

    protected StaggeredLayoutParams() {
        super(0, 0);
    }
}
