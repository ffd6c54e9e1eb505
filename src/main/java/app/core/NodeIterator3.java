/*
 * Base iterator over a LinkedStringMap that follows right links from the header node until it
 * arrives back at the header; subclasses supply next() from nextNode.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class NodeIterator3 implements Iterator {

    public final LinkedStringMap data;
    public TreeNode next;

    public TreeNode lastReturned;

    public NodeIterator3(LinkedStringMap main) {
        data = main;
        next = main.header.right;
        lastReturned = null;
    }

    public final TreeNode nextNode() {
        TreeNode node = next;
        if (node == data.header) {
            throw new NoSuchElementException();
        }
        next = node.right;
        lastReturned = node;
        return node;
    }

    @Override
    public final boolean hasNext() {
        return next != data.header;
    }

    @Override
    public final void remove() {
        // Removal goes through the map by key and clears lastReturned, so a second remove without
        // another nextNode throws IllegalStateException.
        TreeNode node = lastReturned;
        if (node == null) {
            throw new IllegalStateException();
        }
        data.remove(node.key);
        lastReturned = null;
    }

}
