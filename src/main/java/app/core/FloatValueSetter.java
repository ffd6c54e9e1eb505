package app.core;

public final class FloatValueSetter implements Consumer {
    public final float value;

    public FloatValueSetter(float f) {
        this.value = f;
    }

    @Override
    public final void accept(Object obj) {
        // Anything other than a PlayerEventListener makes this cast throw ClassCastException.
        PlayerEventListener eventListener = (PlayerEventListener) obj;
        eventListener.onVolumeChanged(this.value);
    }
}
