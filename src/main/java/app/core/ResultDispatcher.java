/*
 * Consumer whose behaviour is fixed by the constructor used. The ImageRequest2 form (mode 0)
 * treats the result as a PlayerEventListener, calling onPlaybackEnded and then
 * onPositionDiscontinuity with the stored index and both requests. The ActionTarget form (mode 1)
 * only dereferences the result as a Target.
 */
package app.core;

public final class ResultDispatcher implements Consumer {
    public final int mode;
    public final int index;
    public final Object sink;
    public final Object payload;

    /**
     * The two constructors take their arguments in different orders; mode is set by which one is
     * called.
     */
    public ResultDispatcher(int index, ImageRequest2 payload, ImageRequest2 sink) {
        mode = 0;
        this.index = index;
        this.payload = payload;
        this.sink = sink;
    }


    public ResultDispatcher(ActionTarget payload, MediaItemBuilder2 sink, int index) {
        mode = 1;
        this.payload = payload;
        this.sink = sink;
        this.index = index;
    }

    @Override
    public final void onResult(Object result) {
        switch (mode) {
            case 0:
                ImageRequest2 sink = (ImageRequest2) this.sink;
                ImageRequest2 payload = (ImageRequest2) this.payload;
                PlayerEventListener listener = (PlayerEventListener) result;
                listener.onPlaybackEnded();
                listener.onPositionDiscontinuity(index, payload, sink);
                break;
            default:
                ((Target) result).getClass();
                break;
        }
    }
}
