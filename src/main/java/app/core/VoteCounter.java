/*
 * Tallies votes per integer key and reports every key tied for the highest tally.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class VoteCounter {

    /**
     * Maps each voted key to its count; a key appears only after its first vote.
     */
    public final HashMap votes = new HashMap();

    // Returns every key that shares the highest count.
    public final int[] mostVotedKeys() {
        // Starts below any real count, so the first entry always becomes the leader. Counts {3:2,
        // 7:5, 9:5} yield 7 and 9 in HashMap iteration order, and an empty map yields an empty
        // result.
        int i = -1;
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) this.votes.entrySet()) {
            if (((Integer) entry.getValue()).intValue() > i) {
                i = ((Integer) entry.getValue()).intValue();
                arrayList.clear();
                arrayList.add(entry.getKey());
            } else if (((Integer) entry.getValue()).intValue() == i) {
                arrayList.add(entry.getKey());
            }
        }
        return NetworkUtils.toIntArray(arrayList);
    }

    public final void vote(int i) {
        Integer num = (Integer) this.votes.get(Integer.valueOf(i));
        if (num == null) {
            num = Integer.valueOf(0);
        }
        // A first vote stores 1.
        this.votes.put(Integer.valueOf(i), Integer.valueOf(num.intValue() + 1));
    }
}
