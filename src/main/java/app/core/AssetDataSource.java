package app.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.InputStream;

public final class AssetDataSource extends RequestHandler3 {
public final AssetManager assetManager;


/**
 * @param context A context.
 */
public AssetDataSource(Context context) {
  
  assetManager = context.getAssets();
}

@Override
public boolean canHandleRequest(Request2 data) {
	Uri uri=data.uri;
	 // Accepts only file URIs whose first path segment is android_asset; the isEmpty check keeps
	 // get(0) from throwing on a URI with no path segments.
	 return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty()
       && "android_asset".equals(uri.getPathSegments().get(0));
}

  @Override
  public CipherState load(Request2 dataSpec) {
	  try {
	      Uri uri=dataSpec.uri;
	      String path = uri.toString();
	      path = path.substring(22);//removing "file:///android_asset/"

	      AssetManager assets = assetManager;
	      InputStream dumbyOpen = assets.open(path);
	      
	      return new CipherState(dumbyOpen, DataSourceType.DISK);
	      
	  } catch (Throwable ex) {
		  // Any failure, such as the IOException for a missing asset, propagates as is even though
		  // load declares no checked exception.
		  throw rethrow(ex);
	  }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
	  throw (T) thrown;
  }

}
