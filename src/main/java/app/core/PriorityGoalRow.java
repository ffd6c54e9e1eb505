/*
 * Goal row for a solver: it keeps a list of goal variables, each with a 9-slot strength vector in
 * transformMatrix. pickPivot scans the list for the best variable by comparing strengths from slot
 * 8 down. updateFromRow folds a pivoted row into the goal by scaling its pivot's strengths.
 * addGoalRow and removeGoalRow keep the list ordered and each variable's dirty flag in step. The
 * shared anchor accessor is reused as a cursor over whichever variable is being handled.
 */
package app.core;

import java.util.Arrays;

/**
 * Implements a goal.
 */
public final class PriorityGoalRow extends SolverRow {

    /**
     * size counts the used entries at the front of goalRows; sortBuffer is scratch space for
     * re-sorting.
     */
    public int size = 0;
    public SolverVariable[] goalRows = new SolverVariable[128];
    public SolverVariable[] sortBuffer = new SolverVariable[128];

    public final GoalVariableAccessor anchor = new GoalVariableAccessor(this);

    public PriorityGoalRow(ApiClient cache) {
        super(cache);
    }

    @Override
    public final SolverVariable pickPivot(boolean[] exclude) {
        // Variables flagged in exclude by startIndex are skipped. The first candidate qualifies
        // only if its highest non-zero slot is negative. Each later candidate replaces it when its
        // first slot that differs, scanning down from 8, is smaller.
        int pivot = -1;
        for (int i = 0; i < size; i++) {
            SolverVariable candidate = goalRows[i];
            if (exclude[candidate.startIndex]) {
                continue;
            }
            anchor.variable = candidate;
            if (pivot == -1) {
                boolean isGood = false;
                for (int j = 8; j >= 0; j--) {
                    float v = anchor.variable.transformMatrix[j];
                    if (v > 0) {
                        //we reached worst condition, this cannot get better
                        isGood = false;
                        break;
                    }
                    if (v < 0) {
                        // the highest non-zero strength is negative
                        isGood = true;
                        break;
                    }
                }
                if (isGood) {
                    pivot = i;
                }
            } else {
                SolverVariable mostGoodCandidate = goalRows[pivot];
                boolean isBetter = false;
                // For example, if the current best has slot 8 at -1 and the candidate has -2, the
                // candidate wins at slot 8 and lower slots are not checked.
                for (int j = 8; j >= 0; j--) {
                    float best = mostGoodCandidate.transformMatrix[j];
                    float current = anchor.variable.transformMatrix[j];
                    if (current == best) {
                        continue;
                    }
                    // the highest differing strength decides
                    isBetter = current < best;
                    break;
                }
                if (isBetter) {
                    pivot = i;
                }
            }
        }
        if (pivot == -1) {
            //no available pivot
            return null;
        }
        return goalRows[pivot];
    }

    @Override
    public final void updateFromRow(SolverRow row, boolean removeFromSystem) {
        SolverVariable pivotCandidate = row.pivotVariable;
        if (pivotCandidate == null) {
            return;
        }
        RowVariables variables = row.variables;
        int i;
        int variablesCount = variables.count();
        for (i = 0; i < variablesCount; i++) {
            SolverVariable variable = variables.variableAt(i);
            float amount = variables.valueAt(i);
            anchor.variable = variable;
            boolean addToGoal = false;
            // A variable already in the goal has the scaled pivot strengths added. Slots under
            // 0.0001 in magnitude are zeroed to absorb float rounding, and if all nine end at zero
            // the variable leaves the goal.
            if (anchor.variable.dirty) {
                // we use this method when the variable is already marked
                boolean seenStrength = true;
                for (int j = 0; j < 9; j++) {
                    anchor.variable.transformMatrix[j] +=
                            (pivotCandidate.transformMatrix[j] * amount);
                    if (Math.abs(anchor.variable.transformMatrix[j]) < 0.0001F) {
                        anchor.variable.transformMatrix[j] = 0;
                    } else {
                        seenStrength = false;
                    }
                }
                if (seenStrength) {
                    anchor.owner.removeGoalRow(anchor.variable);
                }
            } else {
                // A variable not yet in the goal gets the pivot's strengths times amount and is
                // then added. For example, strength 2 with amount -0.5 gives -1.
                for (int j = 0; j < 9; j++) {
                    if (pivotCandidate.transformMatrix[j] != 0) {
                        float value = pivotCandidate.transformMatrix[j] * amount;
                        final float v = Math.abs(value);
                        if (v < 0.0001F) {
                            value = 0;
                        }
                        anchor.variable.transformMatrix[j] = value;
                    } else {
                        anchor.variable.transformMatrix[j] = 0;
                    }
                }
                addToGoal = true;
            }
            if (addToGoal) {
                addGoalRow(variable);
            }
            // This runs once per variable, so the row's constant is added scaled by each
            // variable's amount in turn.
            super.constantValue += (row.constantValue * amount);
        }
        // The pivot has been substituted out by this update, so it is dropped from the goal.
        removeGoalRow(pivotCandidate);
    }

    public final void addGoalRow(SolverVariable variable) {
        // The arrays grow by doubling when full: adding the 129th variable makes goalRows 256
        // long.
        if (size + 1 > goalRows.length) {
            goalRows = Arrays.copyOf(goalRows, goalRows.length * 2);
            sortBuffer = Arrays.copyOf(goalRows, goalRows.length * 2);
        }
        goalRows[size] = variable;
        size = size + 1;
        // The list is re-sorted through sortBuffer with GoalRowComparator only when the new
        // variable's startIndex is below that of the entry before it. Appending in increasing
        // startIndex order skips the sort.
        if (size > 1 && goalRows[size - 2].startIndex > variable.startIndex){
            for ( int i = 0; i < size; i++){
                sortBuffer[i] = goalRows[i];
            }
            Arrays.sort(sortBuffer, 0, size, new GoalRowComparator(0, this));
            for (int i = 0; i < size; i++){
                goalRows[i] = sortBuffer[i];
            }
        }
        // dirty marks membership; updateFromRow reads it to choose between adding to and
        // overwriting a variable's strengths.
        variable.dirty = true;
        variable.addListener(this);
    }

    public final void removeGoalRow(SolverVariable variable) {
        // Later entries shift left by one to keep the order. A variable not in the list is
        // ignored, and its dirty flag is left unchanged.
        for (int i = 0; i < size; i++) {
            if (goalRows[i] == variable) {
                for (int j = i; j < size - 1; j++) {
                    goalRows[j] = goalRows[j+1];
                }
                size--;
                variable.dirty = false;
                return;
            }
        }
    }

    @Override
    public final String toString() {
        String r = " goal -> (" + super.constantValue + ") : ";
        for (int i = 0; i < size; i++) {
            SolverVariable v = goalRows[i];
            anchor.variable = v;
            String s = anchor + " ";
            r += s;
        }
        return r;
    }
}
