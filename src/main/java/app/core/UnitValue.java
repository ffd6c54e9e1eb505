package app.core;

/**
 * Singleton standing in for {@link kotlin.Unit}.
 */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    @Override
    public final String toString() {
        // Matches the text that kotlin.Unit prints from toString.
        return "kotlin.Unit";
    }
}
