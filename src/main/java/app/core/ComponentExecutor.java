package app.core;

/** The executor a component runs its work on. */
public interface ComponentExecutor {
}
