package app.core;

/**
 * Hands out the solver's variables. Each variable gets the next index; an error variable has
 * type 4 (the strength asked for is not kept).
 */
public class SolverCache {
    public int variableCount;

    public final SolverVariable getErrorVariable(int strength) {
        SolverVariable variable = new SolverVariable(4);
        variable.startIndex = variableCount++;
        return variable;
    }
}
