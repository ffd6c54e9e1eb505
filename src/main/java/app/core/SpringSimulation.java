/*
 * Advances a damped spring toward finalPosition by one time step using closed-form solutions. It
 * picks the overdamped, critically damped or underdamped formula from dampingRatio. The first
 * update call checks that finalPosition was set and caches the frequency constants for the chosen
 * case. Each later call takes the last position, velocity and elapsed milliseconds and writes the
 * new position and velocity into the shared output object.
 */
package app.core;

/**
 *
 *     Simulation of an ideal spring.
 */
public final class SpringSimulation {
    /**
     * Double.MAX_VALUE marks the target as unset; the no-argument constructor leaves it, and
     * update throws until a real target is assigned.
     */
    public double finalPosition = Double.MAX_VALUE;
    public double startValue;
    public double startVelocity;
    public final OffsetPoint output = new OffsetPoint();

    public double dampingRatio = 0.5;
    /**
     * About 38.73 rad/s; with the default ratio of 0.5, the damped frequency becomes 38.73 × √0.75
     * ≈ 33.54.
     */
    public double naturalFreq = Math.sqrt(1500.0);
    public boolean initialized = false;

    public double gammaPlus;
    public double gammaMinus;
    public double dampedFreq;

    public SpringSimulation(float finalPosition) {
        this.finalPosition = finalPosition;
    }

    public SpringSimulation() {}


    /**
     * Updates the simulation state of the ideal spring model
     */
    public OffsetPoint update(double lastPos, double lastVel, long timeElapsed) {
        // The constants are computed only once, so changing dampingRatio or naturalFreq after the
        // first update does not recompute them.
        if (!initialized) {
            if (finalPosition == Double.MAX_VALUE) {
                throw new IllegalStateException("Error: Final position of the spring must be set " +
                        "before the animation starts");
            }
            if (dampingRatio > 1) {
                // Over damping
                gammaPlus = -dampingRatio * naturalFreq + naturalFreq * Math.sqrt(dampingRatio * dampingRatio - 1);
                gammaMinus = -dampingRatio * naturalFreq - naturalFreq * Math.sqrt(dampingRatio * dampingRatio - 1);
            } else if (dampingRatio >= 0 && dampingRatio < 1) {
                // damped frequency
                dampedFreq = naturalFreq * Math.sqrt(1 - dampingRatio * dampingRatio);
            }
            initialized = true;
        }

        // Converts milliseconds to seconds; for example, 16 ms becomes 0.016.
        double deltaT = timeElapsed / 1000d; // Seconds
        // Displacement from the rest point; the formulas below work on it, and finalPosition is
        // added back at the end.
        double currentPosition = lastPos - finalPosition;

        double sinValue;
        double cosValue;
        if (dampingRatio > 1) {
            // Overdamping
            double coeffA = currentPosition - ((gammaMinus * currentPosition - lastVel) / (gammaMinus - gammaPlus));
            double coeffB = (gammaMinus * currentPosition - lastVel) / (gammaMinus - gammaPlus);
            currentPosition = coeffA * Math.pow(Math.E, gammaMinus * deltaT)
                    + coeffB * Math.pow(Math.E, gammaPlus * deltaT);
            lastVel = coeffA * gammaMinus * Math.pow(Math.E, gammaMinus * deltaT)
                    + coeffB * gammaPlus * Math.pow(Math.E, gammaPlus * deltaT);
        } else if (dampingRatio == 1) {
            // Critical damping
            cosValue = currentPosition;
            sinValue = (lastVel + naturalFreq * currentPosition) * deltaT;
            // Position is (x0 + (v0 + ω·x0)·t)·e^(−ωt), where ω is the natural frequency and x0,
            // v0 the starting displacement and velocity.
            currentPosition = (cosValue + sinValue) * Math.pow(Math.E, -naturalFreq * deltaT);
            lastVel = Math.pow(Math.E, -naturalFreq * deltaT) * (cosValue + sinValue) * -naturalFreq
                    + (naturalFreq * cosValue + lastVel) * Math.pow(Math.E, -naturalFreq * deltaT);
        } else {
            // Damped (underdamped spring)
            double dampedSpringConstant = 1 / dampedFreq;
            double c0 = (dampingRatio * naturalFreq * currentPosition + lastVel) * dampedSpringConstant;
            cosValue = Math.cos(dampedFreq * deltaT) * currentPosition;
            sinValue = Math.sin(dampedFreq * deltaT) * c0;
            currentPosition = Math.pow(Math.E, -dampingRatio * naturalFreq * deltaT) * (cosValue + sinValue);
            // Velocity is the derivative of the position above, built from a decay term plus an
            // oscillation term that uses the original displacement.
            cosValue = -naturalFreq * currentPosition * dampingRatio;
            sinValue = Math.pow(Math.E, -dampingRatio * naturalFreq * deltaT)
                    * (Math.cos(dampedFreq * deltaT) * (c0 * dampedFreq)
                    + Math.sin(dampedFreq * deltaT) * (-dampedFreq * (lastPos - finalPosition)));
            lastVel = cosValue + sinValue;
        }
        // offsetX carries the position and offsetY carries the velocity, both narrowed to float.
        output.offsetX = (float) (currentPosition + finalPosition);
        output.offsetY = (float) (lastVel);
        // The same output instance is returned on every call, so callers must copy its values
        // before the next update.
        return output;
    }

}
