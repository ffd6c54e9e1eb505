/*
 * Tries to serve a load from the data disk cache. startNextLoader walks sourceKeys and looks up a
 * cached file under a CompositeKey built from each source id and the signature. It then tries that
 * file's model loaders in order until one yields load data whose data class has a load path, and
 * starts that fetcher with this object as its callback. Results and errors go to the
 * RequestListener tagged DATA_DISK_CACHE, with currentKey passed as both the source key and the
 * final key. sourceIndex and modelLoaderIndex persist between calls, so a later call resumes after
 * the loader last tried.
 */
package app.core;

import java.io.File;
import java.util.List;

public final class DiskCacheFetcher implements LoadGenerator, ResultCallback4 {
    /**
     * Starts at -1 so the first increment selects sourceKeys[0].
     */
    public int sourceIndex = -1;
    public final List sourceKeys;
    public final LoadHelper options;
    public final RequestListener callback;
    public Key currentKey;
    public volatile FetchRequest loadData;
    public List modelLoaders;
    public int modelLoaderIndex;
    public File cacheFile;
    public DiskCacheFetcher(List sourceKeys, LoadHelper helper, RequestListener callback) {
        this.sourceKeys = sourceKeys;
        this.options = helper;
        this.callback = callback;
    }
    @Override
    public boolean startNextLoader() {
        while (true) {
            List requests = modelLoaders;
            if (requests != null && modelLoaderIndex < requests.size()) {
                loadData = null;
                boolean started = false;
                while (!started && modelLoaderIndex < modelLoaders.size()) {
                    ModelLoader2 loader = (ModelLoader2) modelLoaders.get(modelLoaderIndex++);
                    loadData = loader.buildLoadData(cacheFile, options.width,
                        options.height, options.requestOptions);
                    if (loadData != null && options.getLoadPath(loadData.fetcher.getDataClass())!= null) {
                        started = true;
                        loadData.fetcher.loadData(options.priority, this);
                    }
                }
                // Returns false when this file's loaders run out without a start, even if sources
                // remain; the next call then moves on to the next source.
                return started;
            } else {
                sourceIndex++;
                if (sourceIndex >= sourceKeys.size()) {
                    return false;
                }
                Key sourceId = (Key) sourceKeys.get(sourceIndex);
                CompositeKey originalKey = new CompositeKey(sourceId, options.signature);
                cacheFile = options.diskCacheFactory.getDiskCache().get(originalKey);
                // On a cache miss the previous loader list stays in place, but it is already null
                // or exhausted, so the loop advances to the next source.
                if (cacheFile != null) {
                    currentKey = sourceId;
                    modelLoaders = options.registry.modelLoaderRegistry.getModelLoaders(cacheFile);
                    modelLoaderIndex = 0;
                }
            }
        }
    }
    @Override
    public void cancel() {
        // Reads the volatile field once so the null check and the cancel act on the same request.
        FetchRequest load = loadData;
        if (load != null) {
            load.fetcher.cancel();
        }
    }
    @Override
    public void onSuccess(Object data) {
        callback.onSuccess(currentKey, data, loadData.fetcher, DataSource.DATA_DISK_CACHE, currentKey);
    }
    @Override
    public void onError(Exception e) {
        callback.onFailure(currentKey, e, loadData.fetcher, DataSource.DATA_DISK_CACHE);
    }
}
