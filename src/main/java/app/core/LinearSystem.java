package app.core;

/**
 * The variables of one solver row with their coefficients. Setting a coefficient of 0 takes the
 * variable out of the row.
 */
public interface LinearSystem {
    int getVariableCount();

    SolverVariable getVariableAt(int index);

    float getCoefficientAt(int index);

    /** Sets the variable's coefficient (0 removes it). */
    void addCoefficient(SolverVariable variable, float value);

    /** The variable's coefficient, or 0 when it is not in the row. */
    float getVariableCoefficient(SolverVariable variable);

    /** Takes the variable out and returns its coefficient; with removeListener the variable stops listening to the row. */
    float removeVariable(SolverVariable variable, boolean removeListener);

    /**
     * Replaces the pivot of row by that row's terms, each times the pivot's coefficient here, and
     * returns that coefficient.
     */
    float getRowCoefficient(SolverRow row, boolean removeListener);

    /** Divides every coefficient by amount. */
    void scaleRow(float amount);

    void clear();
}
