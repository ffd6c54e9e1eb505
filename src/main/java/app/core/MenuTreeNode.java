/*
 * A typed tree node with a sequence number and two child lists: container nodes and leaf requests.
 * Each lookup scans one list in order and returns the first child whose type matches, or null. The
 * constructor passes 1 as the second ChannelSpec argument.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;

public final class MenuTreeNode extends ChannelSpec
{
    public final ArrayList containers;
    public final ArrayList leaves;
    public final long sequence;
    
    public MenuTreeNode(final int type, final long sequence) {
        super(type, 1);
        this.sequence = sequence;
        this.leaves = new ArrayList();
        this.containers = new ArrayList();
    }
    
    /**
     * With duplicate types only the earliest-added container is returned; null means no child of
     * that type.
     */
    public final MenuTreeNode findContainer(final int type) {
        final ArrayList containers = this.containers;
        for (int size = containers.size(), i = 0; i < size; ++i) {
            final MenuTreeNode menuTreeNode = (MenuTreeNode)containers.get(i);
            if (menuTreeNode.type == type) {
                return menuTreeNode;
            }
        }
        return null;
    }
    
    public final BufferedRequest findLeaf(final int type) {
        final ArrayList leaves = this.leaves;
        for (int size = leaves.size(), i = 0; i < size; ++i) {
            final BufferedRequest bufferedRequest = (BufferedRequest)leaves.get(i);
            if (bufferedRequest.type == type) {
                return bufferedRequest;
            }
        }
        return null;
    }
    
    @Override
    public final String toString() {
        // Prints the type name, then both child lists, each rendered through its elements' own
        // toString.
        return ChannelSpec.typeToString(this.type) + " leaves: " + Arrays.toString(this.leaves.toArray()) + " containers: " + Arrays.toString(this.containers.toArray());
    }
}
