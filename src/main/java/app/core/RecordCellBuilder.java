/*
 * A CellFactory that builds one RecordCell for each track of a TrackGroup and returns them as an
 * immutable list. All cells share one CellContext made from the schema, plus the column factory
 * and nullable flag.
 */
package app.core;

import java.util.Arrays;

public final class RecordCellBuilder implements CellFactory {
    public final ColumnFactory columnFactory;
    public final boolean nullable;
    public final TrackSelectorImpl schema;

    public RecordCellBuilder(TrackSelectorImpl trackSelector, ColumnFactory ColumnFactory, boolean z) {
        this.schema = trackSelector;
        this.columnFactory = ColumnFactory;
        this.nullable = z;
    }

    @Override
    public final RegularImmutableList createCells(int i, TrackGroup trackGroup, int[] iArr) {
        ColumnFactory ColumnFactory = this.columnFactory;
        boolean z = this.nullable;
        TrackSelectorImpl trackSelector = this.schema;
        // getClass() throws NullPointerException right away if schema is null.
        trackSelector.getClass();
        CellContext CellContext = new CellContext(trackSelector);
        ListItemSource listItemSource = ImmutableCopy.EMPTY;
        // The array starts at capacity 4 and grows through growCapacity when full, so the fifth
        // cell triggers the first copy.
        Preconditions.checkNonNegative(4, "initialCapacity");
        Object[] objArr = new Object[4];
        int i2 = 0;
        int i3 = 0;
        while (i2 < trackGroup.length) {
            // iArr[i2] supplies the value for each track, so iArr must be at least
            // trackGroup.length long.
            RecordCell autoValue_GridFieldCell = new RecordCell(i, trackGroup, i2, ColumnFactory, iArr[i2], z, CellContext);
            int i4 = i3 + 1;
            if (objArr.length < i4) {
                objArr = Arrays.copyOf(objArr, AbstractCollectionBase.growCapacity(objArr.length, i4));
            }
            objArr[i3] = autoValue_GridFieldCell;
            i2++;
            i3 = i4;
        }
        // Only the first i3 slots are used, so the spare slots left by growth are not part of the
        // list.
        return ImmutableCopy.fromArray(i3, objArr);
    }
}
