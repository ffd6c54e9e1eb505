/*
 * Runnable that delivers one media load event to a listener when run, with kind choosing the event
 * and fixing how the three Object arguments are cast. Kinds 0, 1 and 2 treat arg1 as a
 * ControllerHolder whose target's analytics gets onLoadCanceled, onLoadError or onLoadCompleted,
 * arg2 as a Pair of window index and ValueHolder, and arg3 as MediaLoadData. Any other kind
 * reports onMediaDiscarded to arg2 as a MediaEventListener, using arg1's window index and arg3 as
 * a ValueHolder. The callback is passed along in every case.
 */
package app.core;

import android.util.Pair;

public final class DispatchTask2 implements Runnable {
    public final Callback4 callback;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public final int kind;

    public DispatchTask2(Object obj, Object obj2, Object obj3, Callback4 callback, int kind) {
        this.kind = kind;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Callback4 callback = this.callback;
        Object obj = this.arg3;
        Object obj2 = this.arg2;
        Object obj3 = this.arg1;
        switch (kind){
            default:

                ((MediaEventListener) obj2).onMediaDiscarded(((MediaEventDispatcher) obj3).windowIndex, (ValueHolder) obj, callback);
                break;


            case 0:
                ((PlayerEventListener11) ((MediaSourceList) ((ControllerHolder) obj3).target).analytics).onLoadCanceled(((Integer) ((Pair) obj2).first).intValue(), (ValueHolder) ((Pair) obj2).second, (MediaLoadData) obj, callback);
                break;
                case 1:
                ((PlayerEventListener11) ((MediaSourceList) ((ControllerHolder) obj3).target).analytics).onLoadError(((Integer) ((Pair) obj2).first).intValue(), (ValueHolder) ((Pair) obj2).second, (MediaLoadData) obj, callback);
                break;

           case 2:
                ((PlayerEventListener11) ((MediaSourceList) ((ControllerHolder) obj3).target).analytics).onLoadCompleted(((Integer) ((Pair) obj2).first).intValue(), (ValueHolder) ((Pair) obj2).second, (MediaLoadData) obj, callback);
                break;
        }
    }
}
