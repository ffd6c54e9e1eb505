/*
 * Declares two ways to obtain a DataResult: fetching one, or loading from configurations.
 */
package app.core;

public interface MediaLoader {
    DataResult fetchResult();

    DataResult load(BaseConfig config, RequestConfig requestConfig);
}
