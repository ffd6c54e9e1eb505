package app.core;

/**
 * Makes the model loader for one model and data type from the registry, and is told when the
 * registry drops it.
 */
public interface ModelLoaderHost {
    ModelLoader2 createFactory(LoaderRegistry registry);

    void onStop();
}
