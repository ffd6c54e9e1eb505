/*
 * Shares one MediaDecoderAdapter instance as an interface constant.
 */
package app.core;

public interface ConfigConstants {

    public static final MediaDecoderAdapter CACHE_SIZE = new MediaDecoderAdapter(26);
    
}
