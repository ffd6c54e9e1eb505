/*
 * Looks in the disk cache for an already transformed resource and starts loading it when one is
 * found. Each startNext call walks pairs of a helper cache key and a registered resource class,
 * builds a ResourceDiskCacheKey for the pair and asks the disk cache for a file. On a hit, it
 * tries the model loaders registered for that file until one yields a fetcher whose data class has
 * a load path. The indices and loader list live in fields, so a later call resumes after the last
 * pair tried, and results go to callback tagged RESOURCE_DISK_CACHE.
 */
package app.core;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class wh2 implements FetcherGenerator, FetchCallback {
    public int listIndex;
    public Key sourceKey;
    public List loadPaths;
    public int pathIndex;
    public volatile FetchRequest loader;
    public File cacheFile;
    public ResourceDiskCacheKey cacheKey;
    /**
     * Starts at -1 so that the first increment in startNext selects class 0.
     */
    public int sourceIndex = -1;
    public final DecodeJobHelper helper;
    public final lu callback;

    public wh2(DecodeJobHelper helper, lu callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final boolean startNext() {
        ArrayList cacheKeys = this.helper.getCacheKeys();
        // Without cache keys there is nothing to look up.
        if (cacheKeys.isEmpty()) {
            return false;
        }
        DecodeJobHelper helper = this.helper;
        ComponentRegistry registry = helper.context.registry;
        Class modelClass = helper.model.getClass();
        Class resourceClass = helper.resourceClass;
        Class transcodeClass = helper.transcodeClass;
        // Looks up the resource classes cached for this model/resource/transcode combination
        ObjectPair classCache = registry.resourceClassCache;
        // The reusable lookup key is taken out of the AtomicReference so two threads never mutate
        // the same instance. A thread that finds it already taken builds a fresh one, and the key
        // is put back after the map read.
        ClassTripleKey lookupKey = (ClassTripleKey) ((AtomicReference) classCache.first).getAndSet(null);
        if (lookupKey == null) {
            lookupKey = new ClassTripleKey(modelClass, resourceClass, transcodeClass);
        } else {
            lookupKey.first = modelClass;
            lookupKey.second = resourceClass;
            lookupKey.third = transcodeClass;
        }
        List resourceClasses;
        synchronized ((CacheMap) classCache.second) {
            resourceClasses = (List) ((CacheMap) classCache.second).getOrDefault(lookupKey, null);
        }
        ((AtomicReference) classCache.first).set(lookupKey);
        // On a miss the class list is computed. For each data class the model can load, every
        // resource class a decoder produces from it is kept if at least one transcoder turns it
        // into transcodeClass, without duplicates.
        if (resourceClasses == null) {
            ArrayList found = new ArrayList<>();
            resourceClasses = found;
            ObjectPair loaderRegistry = registry.modelLoaderRegistry;
            ArrayList dataClasses;
            synchronized (loaderRegistry) {
                dataClasses = ((ModelLoaderFactories) loaderRegistry.first).getDataClasses(modelClass);
            }
            for (Class dataClass : (ArrayList<Class>) dataClasses) {
                for (Class registeredClass : (ArrayList<Class>) registry.decoderRegistry.getResourceClasses(dataClass, resourceClass)) {
                    if (!registry.transcoderRegistry.getTranscodeClasses(registeredClass, transcodeClass).isEmpty() && !found.contains(registeredClass)) {
                        found.add(registeredClass);
                    }
                }
            }
            ObjectPair cache = registry.resourceClassCache;
            // The list is cached unmodifiable because every later lookup for the same class triple
            // shares it.
            List unmodifiable = Collections.unmodifiableList(resourceClasses);
            CacheMap map = (CacheMap) cache.second;
            // The list is stored under a new key, not the reusable lookup key, because that one is
            // mutated on later lookups and would change the map entry.
            synchronized (map) {
                ((CacheMap) cache.second).put(new ClassTripleKey(modelClass, resourceClass, transcodeClass), unmodifiable);
            }
        }
        if (resourceClasses.isEmpty()) {
            // Having no resource class is an error unless the target is File; in that case the
            // method just reports that it started nothing.
            if (!File.class.equals(this.helper.transcodeClass)) {
                throw new IllegalStateException("Failed to find any load path from "
                        + String.valueOf(this.helper.model.getClass()) + " to " + this.helper.transcodeClass);
            }
            return false;
        }
        while (true) {
            List loadPaths = this.loadPaths;
            // Tries the remaining model loaders for the last cache file. pathIndex advances before
            // each attempt, so a rejected loader is not tried again on the next call.
            if (loadPaths != null && pathIndex < loadPaths.size()) {
                this.loader = null;
                boolean started = false;
                while (!started && pathIndex < this.loadPaths.size()) {
                    ModelLoader2 modelLoader = (ModelLoader2) this.loadPaths.get(pathIndex++);
                    File cacheFile = this.cacheFile;
                    DecodeJobHelper current = this.helper;
                    this.loader = modelLoader.buildLoadData(cacheFile, current.width, current.height, current.options);
                    // A loader counts only if it builds load data and the helper has a load path
                    // for its fetcher's data class. The fetch then runs with this object as its
                    // callback.
                    if (this.loader != null && this.helper.getLoadPath(this.loader.fetcher.getDataClass()) != null) {
                        this.loader.fetcher.loadData(this.helper.priority, this);
                        started = true;
                    }
                }
                return started;
            }
            // Advances the class index first, then the key index. With 2 keys and 3 classes the
            // pairs go (0,0), (0,1), (0,2), (1,0) and so on, and the method returns false once the
            // key index reaches 2.
            if (++sourceIndex >= resourceClasses.size()) {
                if (++listIndex >= cacheKeys.size()) {
                    return false;
                }
                sourceIndex = 0;
            }
            Key key = (Key) cacheKeys.get(listIndex);
            Class registeredClass = (Class) resourceClasses.get(sourceIndex);
            Transformation transformation = this.helper.getTransformation(registeredClass);
            DecodeJobHelper current = this.helper;
            this.cacheKey = new ResourceDiskCacheKey(current.context.arrayPool, key, current.signature, current.width, current.height, transformation, registeredClass, current.options);
            File file = current.diskCacheProvider.getDiskCache().get(this.cacheKey);
            // A miss leaves loadPaths as it was, already null or used up, so the loop moves on to
            // the next pair.
            this.cacheFile = file;
            if (file != null) {
                this.sourceKey = key;
                // A hit records the key for onDataReady and loads the file's model loaders, which
                // the next loop pass tries from index 0.
                this.loadPaths = this.helper.context.registry.getModelLoaders(file);
                pathIndex = 0;
            }
        }
    }

    @Override
    public final void cancel() {
        // The volatile field is read once, so the null check and the cancel act on the same
        // request even if startNext replaces it concurrently.
        FetchRequest loader = this.loader;
        if (loader != null) {
            loader.fetcher.cancel();
        }
    }

    @Override
    public final void onLoadFailed(Exception e) {
        // Both callbacks read the current loader's fetcher, so they refer to the fetch that
        // startNext started most recently.
        this.callback.onFailure(this.cacheKey, e, this.loader.fetcher, DataSource.RESOURCE_DISK_CACHE);
    }

    @Override
    public final void onDataReady(Object data) {
        this.callback.onSuccess(this.sourceKey, data, this.loader.fetcher, DataSource.RESOURCE_DISK_CACHE, this.cacheKey);
    }
}
