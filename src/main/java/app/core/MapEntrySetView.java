/*
 * Set view over a LinkedStringMap whose behaviour depends on mode. Mode 0 treats elements as
 * Map.Entry objects matched by both key and value. Any other mode treats elements as keys and
 * delegates to containsKey and remove. Both modes report the map's count as size and clear the
 * whole map on clear. Entry removal in mode 0 edits the map's hash table and node links directly,
 * so it must keep the bucket chain, the ordered list and count consistent by hand.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapEntrySetView extends AbstractSet {
    public int mode;
    public final LinkedStringMap map;

    public MapEntrySetView(LinkedStringMap map, int mode) {
        super();
        this.mode = mode;
        this.map = map;
    }

    @Override
    public final void clear() {
        switch (this.mode) {
            case 0:
                this.map.clear();
                break;
            default:
                this.map.clear();
                break;
        }
    }

    @Override
    public final boolean contains(Object object) {
        switch (this.mode) {
            case 0:
                if (object instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry)object;
                    Object object3 = this.map.get(entry.getKey());
                    // An entry matches only when the map holds a non-null value equal to the
                    // entry's value, so an entry whose value is null is never contained.
                    if (object3 != null && object3.equals(entry.getValue())) {
                        return true;
                    }
                }
                return false;
            default:
                return this.map.containsKey(object);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.mode) {
            case 0:
                return new SectionIterator(this);
            default:
                return new SectionIterator(this, 0);
        }
    }

    @Override
    public final boolean remove(Object object) {
        boolean bl;
        LinkedStringMap linkedStringMap;
        switch (this.mode) {
            case 0:
                bl = false;
                if (object instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry)object;
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    linkedStringMap = this.map;
                    block8 : {
                        // A null or non-String key cannot be found by this lookup, so it ends with
                        // false without touching the table.
                        if (key == null || !(key instanceof String)) break block8;
                        int n = LinkedStringMap.hash((String)key);
                        TreeNode[] table = linkedStringMap.table;
                        // Masking with table.length - 1 picks the bucket, which requires a
                        // power-of-two table length. For example, hash 42 with 16 slots gives 42 &
                        // 15 = 10.
                        int n2 = n & table.length - 1;
                        TreeNode treeNode = table[n2];
                        TreeNode treeNode2 = null;
                        // The bucket chain is linked through left. treeNode2 trails one node
                        // behind so that the predecessor's link can be rewritten.
                        while (treeNode != null) {
                            if (treeNode.hash == n && key.equals(treeNode.key)) {
                                Object object3 = treeNode.value;
                                // A matching key whose value differs stops the search and leaves
                                // the result false. A null entry value matches only a null stored
                                // value.
                                if (value == null ? object3 != null : !value.equals(object3)) break;
                                // Unlink from the bucket chain
                                TreeNode next = treeNode.left;
                                // A node at the head of its bucket is replaced in the table slot;
                                // any other node is bypassed through its predecessor.
                                if (treeNode2 == null) {
                                    table[n2] = next;
                                } else {
                                    treeNode2.left = next;
                                }
                                --linkedStringMap.count;
                                // Unlink from the ordered list
                                TreeNode parent = treeNode.parent;
                                // The parent and right links form the map's ordered list. Both
                                // neighbours are dereferenced without null checks, so every linked
                                // node needs a non-null predecessor and successor. The node's own
                                // links are cleared afterwards so it no longer points into the
                                // list.
                                parent.right = treeNode.right;
                                treeNode.right.parent = parent;
                                treeNode.parent = null;
                                treeNode.right = null;
                                bl = true;
                                break block8;
                            }
                            TreeNode next = treeNode.left;
                            treeNode2 = treeNode;
                            treeNode = next;
                        }
                    }
                }
                break;
            default:
                // In key mode, removal is detected by comparing count before and after map.remove,
                // so removing an absent key yields false.
                int n = this.map.count;
                this.map.remove(object);
                bl = this.map.count != n;
        }
        return bl;
    }

    @Override
    public final int size() {
        switch (this.mode) {
            case 0:
                return this.map.count;
            default:
                return this.map.count;
        }
    }

    public MapEntrySetView(LinkedStringMap map, int mode, int unused) {
        // Any mode other than 1 becomes 0. For example, mode 5 yields an entry view. The third
        // argument is ignored.
        this(map, mode != 1 ? 0 : 1);
    }
}
