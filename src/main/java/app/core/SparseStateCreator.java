/*
 * Passes SparseParcelableState's constructor and array factory to KindCreator.reads, after setting
 * the given kind.
 */
package app.core;

/** The CREATOR of SparseParcelableState (kind 2). */
public final class SparseStateCreator extends KindCreator {

    public SparseStateCreator(int kind) {
        super(kind);
        reads(SparseParcelableState::new, SparseParcelableState[]::new);
    }
}
