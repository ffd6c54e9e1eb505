package app.core;

import android.os.Bundle;

// Functional interface used for factories that create Bundleable objects from bundles.
public interface BundleStateFactory {
  Bundleable create(Bundle bundle);

  /** One object per bundle of the list, built by creator, in the list's order. */
  static ImmutableCopy fromBundleList(BundleStateFactory creator, java.util.List bundles) {
    java.util.ArrayList items = new java.util.ArrayList(bundles.size());
    for (Object bundle : bundles) {
      items.add(creator.create((Bundle) bundle));
    }
    return ImmutableCopy.copyOf(items);
  }
}
