/*
 * Consumer whose constructor ignores its arguments and whose accept does nothing.
 */
package app.core;

public final class ResultConsumer2 implements Consumer {

    public ResultConsumer2(ActionTarget parentTarget, float paddingDp) {

    }

    @Override
    public final void accept(Object obj) {
    }
}
