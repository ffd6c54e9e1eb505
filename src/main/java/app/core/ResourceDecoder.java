/*
 * Loader factory whose kind selects the source type: 0 wraps a Bitmap, 1 a Drawable and any other
 * value a File, each in a chunk. Every kind reports that it can load any model.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class ResourceDecoder implements LoaderFactory {
   public final int kind;

   public ResourceDecoder(int kind) {
      this.kind = kind;
   }

   @Override
   public final Chunk createLoader(Object source, int width, int height, LoadOptions options) {
      switch(this.kind) {
      case 0:
         return new ImageChunk((Bitmap)source);
      case 1:
         Drawable drawable = (Drawable)source;
         // A null Drawable yields no chunk rather than an empty one.
         return drawable != null?new DrawableChunk(0, drawable):null;
      default:
         return new ImageChunk((File)source);
      }
   }

   @Override
   public final boolean canLoad(Object model, LoadOptions options) {
      switch(this.kind) {
      case 0:
      case 1:
         return true;
      default:
         return true;
      }
   }
}
