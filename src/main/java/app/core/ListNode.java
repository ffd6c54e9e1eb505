/*
 * Map entry with a String key, a replaceable value, a hash supplied by the caller, and three
 * public links (next, before, after) that the constructor sets from its last three arguments.
 * Equality and hashing look only at key and value, so two nodes with different links but an equal
 * key and value compare equal.
 */
package app.core;

import java.util.Map;

public final class ListNode implements Map.Entry {
    public final String key;
    public Object value;
    public final int hash;
    public ListNode next;
    public ListNode before;
    public ListNode after;

    public ListNode(String str, Object obj, int i, ListNode treeNode, ListNode treeNode2, ListNode treeNode3) {
        this.key = str;
        this.value = obj;
        // Stored as given; nothing here recomputes it from the key or checks that it matches.
        this.hash = i;
        this.next = treeNode;
        this.before = treeNode2;
        this.after = treeNode3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Object value = entry.getValue();
        if (this.key.equals(entry.getKey())) {
            Object obj2 = this.value;
            // The keys must match by equals, and the values must be both null or equal by equals.
            if (obj2 == null ? value != null : !obj2.equals(value)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        int i;
        String str = this.key;
        int i2 = 0;
        if (str == null) {
            i = 0;
        } else {
            i = str.hashCode();
        }
        Object obj = this.value;
        if (obj != null) {
            i2 = obj.hashCode();
        }
        // Key hash XOR value hash; a null value adds 0, so a node with key "a" and a null value
        // hashes to "a".hashCode().
        return i2 ^ i;
    }

    @Override
    public final Object setValue(Object obj) {
        Object obj2 = this.value;
        this.value = obj;
        return obj2;
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
