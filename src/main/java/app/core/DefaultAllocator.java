package app.core;

/** Last resort when no allocation method could be looked up: every allocation fails. */
public final class DefaultAllocator extends AbstractCollectionBase {
  @Override
  public final Object newInstance(Class type) {
    throw new UnsupportedOperationException("Cannot allocate " + type);
  }
}
