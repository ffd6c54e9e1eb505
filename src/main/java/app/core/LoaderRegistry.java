package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The image loader's table of model loaders (Glide's MultiModelLoaderFactory under another name):
 * a loader factory asks it for the loader that turns one model class into one data class.
 */
public class LoaderRegistry {

    /** Registered loaders, keyed by model class name and data class name. */
    public final Map<String, ModelLoader2> loaders = new HashMap<>();

    /** The loader registered for modelClass to dataClass; throws when there is none. */
    public ModelLoader2 build(Class<?> modelClass, Class<?> dataClass) {
        ModelLoader2 loader = loaders.get(modelClass.getName() + "->" + dataClass.getName());
        if (loader == null) {
            throw new IllegalStateException("No model loader for " + modelClass.getName() + " to " + dataClass.getName());
        }
        return loader;
    }
}
