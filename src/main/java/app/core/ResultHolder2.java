package app.core;

/** Holds a value as it is; getValue returns it, cancel has nothing to release. */
public class ResultHolder2 implements Task {

    public final Object value;

    public ResultHolder2(Object value) {
        this.value = value;
    }

    @Override
    public void cancel() {
    }

    @Override
    public Object getValue() {
        return value;
    }
}
