/*
 * Stores a row's terms as two index-aligned lists: entry i of values is the coefficient of entry i
 * of variables, and every add or remove changes both lists at the same index. A variable gets row
 * as a listener when it is first added with a nonzero coefficient. It loses that listener when
 * removed with removeListener set, or on clear. getRowCoefficient substitutes another row's
 * definition for its pivot variable, folding that row's terms into these lists.
 */
package app.core;

import java.util.ArrayList;

/**
 * The variables of a SolverRow kept as two parallel lists. A variable listens to every row it is
 * in, so the row learns when the variable is solved.
 */
public final class PriorityLinkedSystem implements LinearSystem {
    public final SolverRow row;
    public final ApiClient cache;
    public final ArrayList<SolverVariable> variables = new ArrayList<>();
    public final ArrayList<Float> values = new ArrayList<>();

    public PriorityLinkedSystem(SolverRow row, ApiClient cache) {
        this.row = row;
        this.cache = cache;
    }

    @Override
    public int getVariableCount() {
        return variables.size();
    }

    @Override
    public SolverVariable getVariableAt(int index) {
        return variables.get(index);
    }

    @Override
    public float getCoefficientAt(int index) {
        return values.get(index);
    }

    @Override
    public void addCoefficient(SolverVariable variable, float value) {
        int index = variables.indexOf(variable);
        // A zero coefficient means the term is absent, so it is removed rather than stored; zero
        // for a variable not present does nothing.
        if (value == 0.0F) {
            if (index >= 0) {
                removeVariable(variable, true);
            }
            return;
        }
        // An existing term is overwritten, not summed, and its listener is already registered.
        if (index >= 0) {
            values.set(index, value);
            return;
        }
        variables.add(variable);
        values.add(value);
        variable.addListener(row);
    }

    @Override
    public float getVariableCoefficient(SolverVariable variable) {
        int index = variables.indexOf(variable);
        return index < 0 ? 0.0F : values.get(index);
    }

    @Override
    public float removeVariable(SolverVariable variable, boolean removeListener) {
        int index = variables.indexOf(variable);
        if (index < 0) {
            return 0.0F;
        }
        variables.remove(index);
        float value = values.remove(index);
        if (removeListener) {
            variable.removeListener(row);
        }
        return value;
    }

    @Override
    public float getRowCoefficient(SolverRow definition, boolean removeListener) {
        // Example: this row has pivot p with 2 and x with 1, and definition's system has x with 3;
        // p is dropped and x becomes 1 + 3 * 2 = 7. A sum under 0.001 in magnitude counts as zero
        // and removes the term. The pivot's old coefficient is returned, 0 when absent, which
        // leaves every term unchanged.
        float value = getVariableCoefficient(definition.pivotVariable);
        removeVariable(definition.pivotVariable, removeListener);
        LinearSystem terms = definition.system;
        for (int i = 0; i < terms.getVariableCount(); i++) {
            SolverVariable variable = terms.getVariableAt(i);
            float sum = getVariableCoefficient(variable) + terms.getCoefficientAt(i) * value;
            if (Math.abs(sum) < 0.001F) {
                removeVariable(variable, removeListener);
            } else {
                addCoefficient(variable, sum);
            }
        }
        return value;
    }

    @Override
    public void scaleRow(float amount) {
        // Each coefficient is divided by amount, so amount 2 turns 4 into 2.
        for (int i = 0; i < values.size(); i++) {
            values.set(i, values.get(i) / amount);
        }
    }

    @Override
    public void clear() {
        // Listeners are detached first, because once the lists are cleared the variables can no
        // longer be reached from here.
        for (SolverVariable variable : variables) {
            variable.removeListener(row);
        }
        variables.clear();
        values.clear();
    }
}
