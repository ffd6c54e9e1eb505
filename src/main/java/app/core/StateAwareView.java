package app.core;

import android.content.Context;
import android.view.View;

/**
 * A view that queues its drawable-state refresh; pendingStateUpdate is the queued update, which
 * DeferredAction 2 clears before it refreshes the state.
 */
public class StateAwareView extends View {
    public Runnable pendingStateUpdate;

    public StateAwareView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
