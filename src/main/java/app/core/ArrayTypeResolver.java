/*
 * Adapts an EntryProvider: getEntry casts its argument to BaseItemHolder, so any other type throws
 * ClassCastException, then delegates to mapper; getEntries returns the array given at
 * construction.
 */
package app.core;

public final class ArrayTypeResolver extends EntryProvider {

    public final EntryProvider mapper;
    public final ColorState[] serializers;

    public ArrayTypeResolver(EntryProvider mapper, PlaceholderViewFactory factory, ColorState[] serializers) {
        this.mapper = mapper;
        this.serializers = serializers;
    }

    @Override
    public final ColorState getEntry(Object obj) {
        BaseItemHolder holder = (BaseItemHolder) obj;
        return mapper.getEntry(holder);
    }

    @Override
    public final ColorState[] getEntries() {
        return this.serializers;
    }
}
