/*
 * One row of a linear system, read as pivotVariable equals constantValue plus the sum of each
 * coefficient in system times its variable, which is the form toString prints. Rows are built with
 * createRowGreaterThan or createRowLowerThan. A pivot is chosen with pickPivot or
 * getPivotCandidate and installed with setPivot. substituteVariable and updateFromRow fold known
 * values into constantValue, and reset empties the row for reuse.
 */
package app.core;

import java.util.ArrayList;

public class SolverRow {

    //~ Instance/static fields ---------------------------------------------------------------------------------------------------------

    public LinearSystem system;
    /**
     * null means the row has no pivot yet; toString then prints 0 on the left side.
     */
    public SolverVariable pivotVariable;
    public float constantValue;
    public final ArrayList usedVariables;
    public boolean dirty;

    //~ Constructors -------------------------------------------------------------------------------------------------------------------

    public SolverRow(ApiClient sharedClient) {
        this.pivotVariable = null;
        this.constantValue = 0.0F;
        this.usedVariables = new ArrayList<>();
        this.dirty = false;
        // The coefficient store is linked to this row and the shared client. The no-argument
        // constructor leaves system null, so it must be assigned before any method that touches
        // it.
        this.system = new PriorityLinkedSystem(this, sharedClient);
    }

    public SolverRow() {
        this.pivotVariable = null;
        this.constantValue = 0.0F;
        this.usedVariables = new ArrayList<>();
        this.dirty = false;
    }

    //~ Methods ------------------------------------------------------------------------------------------------------------------------

    public final void addError(SolverCache cache, int strength) {
        this.system.addCoefficient(cache.getErrorVariable(strength), 1.0F);
        this.system.addCoefficient(cache.getErrorVariable(strength), -1.0F);
    }

    public final void createRowGreaterThan(SolverVariable variableA, SolverVariable slack1, SolverVariable slack2, int margin) {
        // The sign of margin picks the coefficient signs, and constantValue takes its magnitude;
        // with margin 0, constantValue keeps its previous value. Example: margin -5 sets
        // constantValue to 5 and adds variableA +1, slack1 -1, slack2 -1.
        byte isNegative = 0;
        int value = margin;
        if (margin != 0) {
            if (margin < 0) {
                value = margin * -1;
                isNegative = 1;
            }

            this.constantValue = (float) value;
        }

        if (isNegative == 0) {
            this.system.addCoefficient(variableA, -1.0F);
            this.system.addCoefficient(slack1, 1.0F);
            this.system.addCoefficient(slack2, 1.0F);
        } else {
            this.system.addCoefficient(variableA, 1.0F);
            this.system.addCoefficient(slack1, -1.0F);
            this.system.addCoefficient(slack2, -1.0F);
        }

    }

    /**
     * Same as createRowGreaterThan except that slack2 takes the sign opposite to slack1. Example:
     * margin 3 sets constantValue to 3 and adds variableA -1, slack1 +1, slack2 -1.
     */
    public final void createRowLowerThan(SolverVariable variableA, SolverVariable slack1, SolverVariable slack2, int margin) {
        int value = margin;
        byte isNegative = 0;
        if (margin != 0) {
            if (margin < 0) {
                value = margin * -1;
                isNegative = 1;
            }

            this.constantValue = (float) value;
        }

        if (isNegative == 0) {
            this.system.addCoefficient(variableA, -1.0F);
            this.system.addCoefficient(slack1, 1.0F);
            this.system.addCoefficient(slack2, -1.0F);
        } else {
            this.system.addCoefficient(variableA, 1.0F);
            this.system.addCoefficient(slack1, -1.0F);
            this.system.addCoefficient(slack2, 1.0F);
        }

    }

    public SolverVariable pickPivot(boolean[] avoid) {
        return this.getPivotCandidate(avoid, (SolverVariable) null);
    }

    /**
     * Returns the variable with the most negative coefficient among those of type 3 or 4 that are
     * not exclude and not flagged in avoid by startIndex, or null if none qualifies. Example:
     * coefficients -2 (type 3), -5 (type 1) and -1 (type 4) give the -2 variable, because the -5
     * one is skipped by its type.
     */
    public final SolverVariable getPivotCandidate(boolean[] avoid, SolverVariable exclude) {
        int i = 0;
        int count = this.system.getVariableCount();
        float min = 0.0F;

        SolverVariable pivotCandidate = null;

        while (i < count) {

            float coeff = this.system.getCoefficientAt(i);
            if (coeff < 0.0F) {
                SolverVariable variable = this.system.getVariableAt(i);
                if (avoid == null || !avoid[variable.startIndex]) {
                    if (variable == exclude) {
                        ++i;
                        continue;
                    }

                    if (variable.type != 3) {
                        if (variable.type != 4) {
                            ++i;
                            continue;
                        }
                    }

                    // min starts at 0, so only negative coefficients can win, and a tie keeps the
                    // earlier variable.
                    if (coeff < min) {
                        min = coeff;
                        pivotCandidate = variable;
                    }


                }
            }

            ++i;


        }

        return pivotCandidate;
    }

    public final void setPivot(SolverVariable weight) {

        // Any existing pivot is moved back into the row with coefficient -1 before the new one is
        // taken out.
        if (this.pivotVariable != null) {
            this.system.addCoefficient(this.pivotVariable, -1.0F);
            this.pivotVariable = null;
        }

        // The removed coefficient is negated and used as the divisor. Example: a coefficient of -2
        // gives 2, so constantValue 6 becomes 3 and scaleRow receives 2; a coefficient of -1 gives
        // 1 and skips scaling.
        float pivotCoefficient = this.system.removeVariable(weight, true) * -1.0F;
        this.pivotVariable = weight;
        if (pivotCoefficient != 1.0F) {
            this.constantValue /= pivotCoefficient;
            this.system.scaleRow(pivotCoefficient);
        }

    }

    public final void reset() {
        this.pivotVariable = null;
        this.system.clear();
        this.constantValue = 0.0F;
        this.dirty = false;
    }

    public final void substituteVariable(SolverVariable weight, boolean clearOwnState) {

        // Only locked variables are substituted; any other variable leaves the row untouched.
        // Example: weight.weight 10 with coefficient 0.5 adds 5 to constantValue, then the
        // variable is removed and, with clearOwnState, the row stops listening to it.
        if (!weight.locked) {
            return;
        }

        float weightValue = this.system.getVariableCoefficient(weight);
        this.constantValue += weight.weight * weightValue;
        this.system.removeVariable(weight, clearOwnState);
        if (clearOwnState) {
            weight.removeListener(this);
        }

    }

    public void updateFromRow(SolverRow row, boolean clearOwnState) {
        // getRowCoefficient supplies the factor for row's constant, so row.constantValue 4 with a
        // factor of 2 adds 8. With clearOwnState, row must have a pivot, because this row is
        // unregistered from it.
        float rowValue = this.system.getRowCoefficient(row, clearOwnState);
        this.constantValue += row.constantValue * rowValue;
        if (clearOwnState) {
            row.pivotVariable.removeListener(this);
        }

    }

    @Override
    public String toString() {
        // The left side is the pivot, or 0 when there is none; the constant follows only if it is
        // non-zero.
        String result = CommonHelpers.concatStrings(this.pivotVariable == null ? "0" : "" + this.pivotVariable, " = ");
        StringBuilder builder;

        byte hasValue = 0;
        if (this.constantValue != 0.0F) {
            builder = CommonHelpers.newBuilderWith(result);
            builder.append(this.constantValue);
            hasValue = 1;
            result = builder.toString();
        }

        int i = 0;

        for (int countVars = this.system.getVariableCount(); i < countVars; ++i) {
            SolverVariable variabletemp = this.system.getVariableAt(i);
            if (variabletemp != null) {
                float varWeight = this.system.getCoefficientAt(i);
                if (varWeight != 0.0F) {
                    String variableName = variabletemp.toString();
                    // The first term gets a leading "- " when negative and no sign otherwise;
                    // later terms get " + " or " - ". In every case the printed weight is the
                    // magnitude.
                    if (hasValue == 0) {
                        if (varWeight < 0.0F) {
                            builder = CommonHelpers.newBuilderWith(result);
                            result = builder.append("- ").toString();
                            varWeight *= -1.0F;
                        }
                    } else if (varWeight > 0.0F) {
                        builder = CommonHelpers.newBuilderWith(result);
                        result = builder.append(" + ").toString();
                    } else {
                        builder = CommonHelpers.newBuilderWith(result);
                        result = builder.append(" - ").toString();
                        varWeight *= -1.0F;
                    }

                    // A weight of 1 is omitted. Otherwise builder holds the text so far plus the
                    // weight, and result is reused to carry the space that goes before the name.
                    if (varWeight != 1.0F) {
                        builder = new StringBuilder();
                        builder.append(result);
                        builder.append(varWeight);
                        result = " ";
                    } else {
                        builder = new StringBuilder();
                    }

                    result = CommonHelpers.appendTwoStrings(builder, result, variableName);
                    hasValue = 1;
                }

            }
        }

        // With no constant and no non-zero term, 0.0 is appended so the right side is not left
        // blank.
        return hasValue == 0 ? CommonHelpers.concatStrings(result, "0.0") : result;
    }
}
