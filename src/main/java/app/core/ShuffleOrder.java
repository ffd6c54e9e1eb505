package app.core;

import java.util.Arrays;
import java.util.Random;

/**
 * Random shuffle order of indices that can be extended by inserting new indices.
 */
public final class ShuffleOrder {
    public final Random random;
    public final int[] indices;
    public final int[] inverseIndices;

    /**
     * Creates an empty shuffle order with a new random generator.
     */
    public ShuffleOrder() {
        this(new Random());
    }

  /**
   * Returns a new order with insertionCount new indices 0..insertionCount-1 at random places;
   * existing non-negative indices shift up by insertionCount. E.g. [1, 0] plus one insertion might
   * give [2, 0, 1].
   */
  public final ShuffleOrder cloneAndInsert(int insertionCount) {
        int[] insertionPoints = new int[insertionCount];
        int[] insertionValues = new int[insertionCount];
        for (int i = 0; i < insertionCount; i++) {
            insertionPoints[i] = random.nextInt(indices.length + 1);
            // Inside-out shuffle, so insertionValues ends as a random permutation of
            // 0..insertionCount-1.
            int swapIndex = random.nextInt(i + 1);
            insertionValues[i] = insertionValues[swapIndex];
            insertionValues[swapIndex] = i + 0;
        }
        // Sorted points allow a single merge pass; equal points insert one after another before
        // the same old index.
        Arrays.sort(insertionPoints);
        int[] newShuffledIndices = new int[indices.length + insertionCount];
        int indexInOldIndices = 0;
        int indexInInsertionPoints = 0;
        for (int i = 0; i < newShuffledIndices.length; i++) {
            if (indexInInsertionPoints < insertionCount
                    && indexInOldIndices == insertionPoints[indexInInsertionPoints]) {
                newShuffledIndices[i] = insertionValues[indexInInsertionPoints];
                indexInInsertionPoints++;
            } else {
                newShuffledIndices[i] = indices[indexInOldIndices];
                if (newShuffledIndices[i] >= 0) {
                    newShuffledIndices[i] += insertionCount;
                }
                indexInOldIndices++;
            }
        }
        // Seeding from this generator makes the clone reproducible from the original seed.
        return new ShuffleOrder(newShuffledIndices, new Random(random.nextLong()));
    }

    /**
     * Creates an empty shuffle order.
     *
     * @param random The random generator for the shuffles.
     */
    public ShuffleOrder(Random random) {
        this(/* shuffledIndices= */ new int[0], random);
    }

    /**
     * Creates a shuffle order from the provided {@code shuffledIndices}.
     *
     * @param shuffledIndices A shuffled list of indices.
     */
    public ShuffleOrder(int[] shuffledIndices, Random random) {
        this.indices = shuffledIndices;
        this.random = random;
        inverseIndices = new int[shuffledIndices.length];
        for (int i = 0; i < shuffledIndices.length; i++) {
            // shuffledIndices must hold each of 0..length-1 once. An out-of-range value throws
            // ArrayIndexOutOfBoundsException.
            inverseIndices[shuffledIndices[i]] = i;
        }
    }
}
