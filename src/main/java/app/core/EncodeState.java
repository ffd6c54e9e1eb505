/*
 * Tracks one candidate state in a bit-cost search: the current mode, the number of pending
 * literals, the running bit total, and the head of an instruction chain in which each node is
 * built on the previous one. Every operation returns a new state and leaves the receiver
 * unchanged, so one state can feed several branches. step grows the pending literal run,
 * flushLiterals turns it into a LiteralRun, addDistance and addLongMatch append fixed-width
 * patterns, and canReach compares two states by cost so a caller can drop the more expensive one.
 */
package app.core;

public final class EncodeState {
    public static final EncodeState START = new EncodeState(Instruction.INITIAL, 0, 0, 0);
    public final Instruction prev;
    public final int mode;
    /**
     * Literals counted but not yet emitted; they end just before the index passed to
     * flushLiterals.
     */
    public final int count;
    public final int bits;

    public EncodeState(Instruction instruction, int mode, int count, int bits) {
        this.prev = instruction;
        this.mode = mode;
        this.count = count;
        this.bits = bits;
    }

    /**
     * The run starts count positions before index, so count 3 at index 10 gives a run at 7 of
     * length 3. Mode and bits are kept because step already charged the run's bits.
     */
    public final EncodeState flushLiterals(int index) {
        int literalCount = this.count;
        if (literalCount == 0) {
            return this;
        }
        Instruction previous = this.prev;
        // getClass throws NullPointerException on a null chain head before any node is built.
        previous.getClass();
        LiteralRun literalRun = new LiteralRun(previous, index - literalCount, literalCount);
        int currentBits = this.bits;
        return new EncodeState(literalRun, this.mode, 0, currentBits);
    }

    public final EncodeState step(int index) {
        Instruction previous = this.prev;
        int currentMode = this.mode;
        int b = this.bits;
        // Modes 4 and 2 first latch to mode 0 using entry 0 of their row, whose high 16 bits are
        // the pattern length and whose low 16 bits are the value.
        if (currentMode == 4 || currentMode == 2) {
            int[][] latchTable = CodeTables.LATCH_CODES;
            int[] latchRow = latchTable[currentMode];
            int code = latchRow[0];
            int latchLength = latchRow[0] >> 16;
            previous.getClass();
            BitPatternOp latch = new BitPatternOp(previous, code & 65535, latchLength);
            b += latchLength;
            currentMode = 0;
            previous = latch;
        }
        int currentCount = this.count;
        // The charge depends on the count before this literal is added: 18 bits at 0 and 31, 9 at
        // 62, 8 otherwise. For example, three literals from an empty run cost 18+8+8 = 34.
        int countCost = (currentCount == 0 || currentCount == 31) ? 18 : currentCount == 62 ? 9 : 8;
        EncodeState newState = new EncodeState(previous, currentMode, currentCount + 1, b + countCost);
        // a literal run is closed once it reaches its maximum length
        return newState.count == 2078 ? newState.flushLiterals(index + 1) : newState;
    }

    /**
     * Returns true when this state, after latching to next's mode and adjusting its literal cost,
     * still costs no more bits than next. Counts fall into cost buckets of 0, 10, 20 and 21 bits.
     * A smaller count pays the bucket difference, so counts 0 and 5 add 10. A larger count adds 10
     * only if next has literals.
     */
    public final boolean canReach(EncodeState next) {
        int b = CodeTables.LATCH_CODES[this.mode][next.mode] >> 16;
        int total = this.bits + b;
        int threshold = this.count;
        int next_bit = next.count;
        if (threshold < next_bit) {
            int cost1 = next_bit > 62 ? 21 : next_bit > 31 ? 20 : next_bit > 0 ? 10 : 0;
            int cost2 = threshold > 62 ? 21 : threshold > 31 ? 20 : threshold > 0 ? 10 : 0;
            total = total + (cost1 - cost2) ;
        } else if (threshold > next_bit && next_bit > 0) {
            total += 10;
        }
        return total <= next.bits;
    }

    /**
     * When the mode changes, latches from the current mode first. It then appends distance as 4
     * bits in mode 2 or as 5 bits otherwise, and resets the literal count to 0.
     */
    public final EncodeState addDistance(int mode, int distance) {
        int b = this.bits;
        Instruction previous = this.prev;
        int previousMode = this.mode;
        if (mode != previousMode) {
            int latchCode = CodeTables.LATCH_CODES[previousMode][mode];
            int length = latchCode >> 16;
            previous.getClass();
            BitPatternOp previousOpNew = new BitPatternOp(previous, latchCode & 65535, length);
            previous = previousOpNew;
            b += length;
        }
        int newTerm = mode == 2 ? 4 : 5;
        previous.getClass();
        BitPatternOp prev = new BitPatternOp(previous,distance, newTerm);
        return new EncodeState(prev, mode, 0, b + newTerm);
    }

    /**
     * Stays in the current mode. It appends the SHIFT_CODES entry for distance (4 bits in mode 2,
     * 5 otherwise) and then matchLen in 5 bits, adding both widths to bits.
     */
    public final EncodeState addLongMatch(int distance, int matchLen) {
        int b = this.bits;
        Instruction previous = this.prev;
        int previousMode = this.mode;
        int distMarker = previousMode == 2 ? 4 : 5;

        int shiftCode = CodeTables.SHIFT_CODES[previousMode][distance];
        previous.getClass();
        BitPatternOp inner = new BitPatternOp(previous, shiftCode, distMarker);
        BitPatternOp outer = new BitPatternOp(inner, matchLen, 5);
        return new EncodeState(outer, previousMode, 0, b + distMarker + 5);
    }

    @Override
    public final String toString() {
        return String.format("%s bits=%d bytes=%d", CodeTables.MODE_NAMES[this.mode], Integer.valueOf(this.bits), Integer.valueOf(this.count));
    }
}
