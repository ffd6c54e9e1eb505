/*
 * Walks an LruMap's entries from list.start along each entry's left link and returns each entry
 * itself, giving null rather than throwing once the walk is exhausted.
 */
package app.core;

import java.util.Iterator;

public final class NodeIterator implements Iterator, NodeRemovalListener {
    public boolean first;
    public HashEntry nextNode;
    public final LruMap list;

    public NodeIterator(LruMap linkedHashMultimap) {
        list = linkedHashMultimap;
        first = true;
    }

    @Override
    public final void nodeRemoved(HashEntry entry) {
        // If the current entry is removed, the cursor moves to its right neighbour, so the next
        // call continues from that neighbour's left link. If there is no neighbour, first is set
        // again and the walk restarts at list.start.
        if (entry == nextNode) {
            nextNode = nextNode.right;
            first = nextNode == null;
        }
    }

    @Override
    public final boolean hasNext() {
        if (first) {
            return list.start != null;
        }
        return nextNode != null && nextNode.left != null;
    }

    @Override
    public final Object next() {
        HashEntry entry;
        if (first) {
            first = false;
            entry = list.start;
        } else if (nextNode != null) {
            entry = nextNode.left;
        } else {
            entry = null;
        }
        nextNode = entry;
        return nextNode;
    }
}
