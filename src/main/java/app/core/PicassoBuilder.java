/*
 * Collects optional image-loader components and assembles an ImageLoader in build. Any component
 * left unset is filled with a default at build time and stored back on the builder, so a second
 * build reuses the same cache, dispatcher, stats executor and executor. A fresh
 * ImageStatsCollector is made on each build and shared between the loader config and the loader.
 */
package app.core;

import android.content.Context;

import java.io.File;

public final class PicassoBuilder {
   public ImageCache cache;
   public final Context context;
   public BitMatrixDetector dispatcher;
   public EncoderBase executor;
   public PriorityExecutor stats;

   public PicassoBuilder(Context context) {
      if(context == null) {
         throw new IllegalArgumentException("Context must not be null.");
      } else {
         // Keeps the application context, so the builder and its loaders do not hold an activity.
         this.context = context.getApplicationContext();
      }
   }

   public final ImageLoader build() {
      Context context = this.context;
      if(this.cache == null) {
         StringBuilder logBuilder = ImageUtils.logBuilder;
         ImageCache cache;
         try {
            // The disk-backed cache is used only when the OkHttp client class is on the classpath;
            // otherwise the Context-based default cache is used.
            Class.forName("com.squareup.okhttp.OkHttpClient");
            File cacheDir = context.getApplicationContext().getCacheDir();
            File cacheFile = new File(cacheDir, "picasso-cache");
            if(!cacheFile.exists()) {
               cacheFile.mkdirs();
            }

            // The maximum cache size is computed from the directory created above.
            long maxSize = ImageUtils.calculateDiskCacheSize(cacheFile);
            cache = new OkHttpImageCache(cacheFile, maxSize);
         } catch (ClassNotFoundException e) {
            cache = new DefaultImageCache(context);
         }

         this.cache = cache;
      }

      if(this.dispatcher == null) {
         this.dispatcher = new BitMatrixDetector(context);
      }

      if(this.stats == null) {
         this.stats = new PriorityExecutor();
      }

      if(this.executor == null) {
         this.executor = ConfigHolder.defaultInstance;
      }

      // The same collector instance goes into both the config and the loader.
      ImageStatsCollector statsCollector = new ImageStatsCollector(this.dispatcher);
      ImageLoaderConfig config = new ImageLoaderConfig(context, this.stats, ImageLoader.mainHandler, this.cache, this.dispatcher, statsCollector);
      return new ImageLoader(context, config, this.dispatcher, this.executor, statsCollector);
   }
}
