/*
 * Holds one widget run's resolution state in a graph of AnchorTarget nodes, where l treats h and i
 * as the start and end positions and e as the size. Static b and instance c add dependency edges
 * between nodes. Static h and i map a ConstraintAnchor to a node of the widget it is connected to.
 * g clamps a size to the widget's limits, and l resolves the size and then both positions once the
 * two opposite targets have values.
 */
package app.core;

public abstract class WidgetRun implements ResolutionVisitor
{
    /**
     * Decides in l how an unresolved size is derived. 0 fills the distance, 1 takes the clamped
     * wrap value capped by the distance, 2 takes a percent of the parent, and 3 takes the ratio to
     * the other axis.
     */
    public int a;
    public RunChain c;
    /**
     * l derives a size from a only when this equals 3.
     */
    public int d;
    public final DimensionNode e;
    public int f;
    public boolean g;
    public final AnchorTarget h;
    public final AnchorTarget i;
    public int j;
    public ConstraintWidget b;
    
    public WidgetRun(final ConstraintWidget b) {
        this.e = new DimensionNode(this);
        this.f = 0;
        this.g = false;
        this.h = new AnchorTarget(this);
        this.i = new AnchorTarget(this);
        this.j = 1;
        this.b = b;
    }
    
    public static void b(final AnchorTarget anchorTarget, final AnchorTarget target, final int margin) {
        // Makes anchorTarget depend on target with a fixed margin and records the edge on both
        // nodes. A second call replaces the margin but adds another target.
        anchorTarget.targets.add(target);
        anchorTarget.margin = margin;
        target.dependents.add(anchorTarget);
    }
    
    public static AnchorTarget h(final ConstraintAnchor constraintAnchor) {
        // An unconnected anchor yields null, as does a connected anchor whose type ordinal is not
        // 1 to 5.
        final ConstraintAnchor d = constraintAnchor.d;
        if (d == null) {
            return null;
        }
        final ConstraintWidget b = d.b;
        // Ordinals 1 and 3 give the h and i nodes of the target widget's run d, ordinals 2 and 4
        // give those of run e, and ordinal 5 gives node k of run e.
        switch (d.c.ordinal()) {
            default: {
                return null;
            }
            case 4: {
                return b.e.i;
            }
            case 3: {
                return b.d.i;
            }
            case 2: {
                return b.e.h;
            }
            case 1: {
                return b.d.h;
            }
            case 5: {
                return b.e.k;
            }
        }
    }
    
    /**
     * Picks the run by orientation rather than by anchor type: 0 uses run d and any other value
     * uses run e. Ordinals 1 and 2 give that run's node h, 3 and 4 give its node i, and anything
     * else gives null.
     */
    public static AnchorTarget i(final ConstraintAnchor constraintAnchor, final int orientation) {
        final ConstraintAnchor d = constraintAnchor.d;
        if (d == null) {
            return null;
        }
        final ConstraintWidget b = d.b;
        WidgetRun widgetRun;
        if (orientation == 0) {
            widgetRun = b.d;
        }
        else {
            widgetRun = b.e;
        }
        final int ordinal = d.c.ordinal();
        if (ordinal != 1 && ordinal != 2) {
            if (ordinal != 3 && ordinal != 4) {
                return null;
            }
            return widgetRun.i;
        }
        else {
            return widgetRun.h;
        }
    }
    
    /**
     * Makes anchorTarget depend on both target and dimension, storing a margin factor to be
     * applied with that dimension. anchorTarget is registered as a dependent of each.
     */
    public final void c(final AnchorTarget anchorTarget, final AnchorTarget target, final int marginFactor, final DimensionNode dimension) {
        anchorTarget.targets.add(target);
        anchorTarget.targets.add(this.e);
        anchorTarget.marginFactor = marginFactor;
        anchorTarget.marginDependency = dimension;
        target.dependents.add(anchorTarget);
        dimension.dependents.add(anchorTarget);
    }
    
    public abstract void d();
    
    public abstract void e();
    
    /**
     * With a positive upper limit (b.n, or b.q for orientation 1), the result is min(limit, size);
     * otherwise it is max(b.m or b.p, size). For example, limit 0, lower 10 and size 5 give 10,
     * while limit 50 and size 80 give 50.
     */
    public final int g(final int size, final int orientation) {
        if (orientation == 0) {
            int result = this.b.n;
            final int lower = Math.max(this.b.m, size);
            if (result > 0) {
                result = Math.min(result, size);
            }
            else {
                result = lower;
            }
            return result;
        }
        int result2 = this.b.q;
        final int lower2 = Math.max(this.b.p, size);
        if (result2 > 0) {
            result2 = Math.min(result2, size);
        }
        else {
            result2 = lower2;
        }
        return result2;
    }
    
    public abstract void f();
    
    public long j() {
        // An unresolved size reads as 0.
        if (this.e.resolved) {
            return this.e.value;
        }
        return 0L;
    }
    
    public abstract boolean k();
    
    public final void l(final ConstraintAnchor startAnchor, final ConstraintAnchor endAnchor, final int orientation) {
        final AnchorTarget startTarget = h(startAnchor);
        final AnchorTarget endTarget = h(endAnchor);
        // Nothing happens until both opposite targets are resolved. start and end are each
        // target's value shifted inward by that anchor's b().
        if (startTarget.resolved && endTarget.resolved) {
            final int startValue = startTarget.value;
            int start = startAnchor.b() + startValue;
            int end = endTarget.value - endAnchor.b();
            final int distance = end - start;
            final DimensionNode e = this.e;
            // The size is derived here only if it is still unresolved and d is 3; otherwise e is
            // left as it is.
            if (!e.resolved && this.d == 3) {
                final int a = this.a;
                if (a != 0) {
                    if (a == 1) {
                        e.resolve(Math.min(this.g(e.wrapValue, orientation), distance));
                    }
                    else if (a != 2) {
                        if (a == 3) {
                            // Size follows the other axis through the dimension ratio
                            final ConstraintWidget b = this.b;
                            final WidgetRun horizontal = b.d;
                            final WidgetRun vertical = b.e;
                            // When both runs have d and a equal to 3, neither axis gets its size
                            // derived here.
                            if (horizontal.d != 3 || horizontal.a != 3 || vertical.d != 3 || vertical.a != 3) {
                                final AnchorTarget other = (orientation == 0 ? vertical : horizontal).e;
                                if (other.resolved) {
                                    final float ratio = b.L;
                                    // Orientation 1 divides the other size by the ratio and
                                    // orientation 0 multiplies it, then adds 0.5 and truncates.
                                    // For example, ratio 2 with an other size of 100 gives 50 and
                                    // 200 respectively.
                                    e.resolve(orientation == 1 ? (int)(other.value / ratio + 0.5f) : (int)(ratio * other.value + 0.5f));
                                }
                            }
                        }
                    }
                    else {
                        // Size is a percentage of the parent's size
                        final ConstraintWidget b = this.b;
                        final ConstraintWidget parent = b.I;
                        if (parent != null) {
                            final AnchorTarget parentDimension = (orientation == 0 ? parent.d : parent.e).e;
                            if (parentDimension.resolved) {
                                final float percent = orientation == 0 ? b.o_3 : b.r;
                                // For example, a parent size of 400 with percent 0.25 gives 100,
                                // which g then clamps.
                                e.resolve(this.g((int)(parentDimension.value * percent + 0.5f), orientation));
                            }
                        }
                    }
                }
                else {
                    e.resolve(this.g(distance, orientation));
                }
            }
            // If the size is still unknown, both positions stay unresolved.
            if (!e.resolved) {
                return;
            }
            final int size = e.value;
            final AnchorTarget endNode = this.i;
            final AnchorTarget startNode = this.h;
            // A size equal to the distance fills the space exactly, so the positions are the two
            // anchored ends.
            if (size == distance) {
                startNode.resolve(start);
                endNode.resolve(end);
                return;
            }
            final ConstraintWidget b = this.b;
            float bias = orientation == 0 ? b.S : b.T;
            // Both sides attached to the same target: center without margins
            if (startTarget == endTarget) {
                start = startTarget.value;
                end = endTarget.value;
                bias = 0.5f;
            }
            // Otherwise the spare space is split by bias. For example, start 10, end 110, size 40
            // and bias 0.25 give 60 × 0.25 + 10.5 = 25.5, truncated to 25, and the end becomes 65.
            // A size larger than the distance makes the share negative, so the widget extends past
            // both ends in bias proportion.
            startNode.resolve((int)((end - start - size) * bias + (start + 0.5f)));
            endNode.resolve(startNode.value + e.value);
        }
    }
}
