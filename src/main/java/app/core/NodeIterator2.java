/*
 * Walks a chain of HashEntry nodes from next to end inclusive, stepping through left when
 * direction is 0 and right otherwise, and patches its bounds when a node is removed mid-walk.
 */
package app.core;

import java.util.Iterator;

public abstract class NodeIterator2 implements Iterator, NodeRemovalListener {
    public HashEntry end;
    public HashEntry next;

    public NodeIterator2(HashEntry startNode, HashEntry endNode) {
        this.end = endNode;
        this.next = startNode;
    }

    @Override
    public final void nodeRemoved(HashEntry entry) {
        HashEntry tmp = entry;
        if (end == tmp && tmp == next) {
            end = null;
            next = null;
        }

        if (end == tmp) {
            // A removed end moves one step back toward the start.
            end = ((DirectionalNodeIterator) this).direction == 0 ? tmp.right : tmp.left;
        }

        if (next == tmp) {
            next = computeNext();
        }
    }

    @Override
    public final boolean hasNext() {
        return next != null;
    }

    @Override
    public final Object next() {
        HashEntry value = next;
        next = computeNext();
        return value;
    }

    public final HashEntry computeNext() {
        // Yields null once next has reached end, which ends the walk.
        return next != end && end != null ? (((DirectionalNodeIterator) NodeIterator2.this).direction == 0 ? next.left : next.right) : null;
    }
}
