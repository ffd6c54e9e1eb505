package app.core;

import android.os.Bundle;

// Functional interface used for factories that create Bundleable objects from bundles.
public interface BundleStateFactory {
  Bundleable create(Bundle bundle);
}
