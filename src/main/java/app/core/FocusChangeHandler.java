package app.core;

import android.media.AudioManager;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Focus listener shared by several screens; kind picks the case and owner is what the case casts
 * to. Kind 17 reports a grid item's focus change to ItemClickSupport's selection listener. Built
 * by AudioFocusController, it is the platform's audio focus listener instead: each change is
 * handed to the player's thread and applied there (gain: full volume and play; transient loss:
 * pause; loss that allows ducking: lower volume; loss: pause and give focus up).
 * View kinds without a case here do nothing.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener, AudioManager.OnAudioFocusChangeListener {
    public final int kind;
    public final Object owner;
    public final Object extra;
    public final Handler handler;

    public FocusChangeHandler(int kind, Object owner) {
        this(kind, owner, null);
    }

    public FocusChangeHandler(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
        this.handler = null;
    }

    public FocusChangeHandler(AudioFocusController controller, Handler handler) {
        this.kind = -1;
        this.owner = controller;
        this.extra = null;
        this.handler = handler;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        try {
            switch (this.kind) {
                case 17: {
                    ItemClickSupport support = (ItemClickSupport) this.owner;
                    if (support.selectionListener != null) {
                        RecyclerView recyclerView = support.recyclerView;
                        int position = recyclerView.getHolderForView(view).getAdapterPosition();
                        support.selectionListener.onItemFocusChange(position, view, hasFocus);
                    }
                    return;
                }
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAudioFocusChange(final int focusChange) {
        if (!(this.owner instanceof AudioFocusController) || this.handler == null) {
            return;
        }
        final AudioFocusController controller = (AudioFocusController) this.owner;
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        controller.applyFocusState(1);
                        controller.updatePlaybackState(1);
                        return;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        controller.updatePlaybackState(0);
                        controller.applyFocusState(2);
                        return;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        controller.applyFocusState(3);
                        return;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        controller.updatePlaybackState(-1);
                        controller.abandonFocus();
                        return;
                    default:
                        return;
                }
            }
        });
    }
}
