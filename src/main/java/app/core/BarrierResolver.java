/*
 * Resolves one position for a barrier widget from the anchor nodes of the widgets it groups.
 * applyDimension links startNode to the start or end node of each qualifying child, horizontal for
 * types 0 and 1 and vertical for types 2 and 3, and also links the barrier's own run nodes on that
 * axis. applyChain then resolves startNode to the smallest child value (types 0 and 2) or the
 * largest (types 1 and 3) plus the margin. applyToWidget copies the resolved value into x or y.
 */
package app.core;

import java.util.ArrayList;

public final class BarrierResolver extends WidgetRun {

  protected BarrierResolver() {
        super(null);
    }

  /**
   * Types 0 and 1 write startNode's value to x, and every other type writes it to y; a widget that
   * is not a ConstraintBarrier is left untouched.
   */
  @Override
  public final void applyToWidget() {
        WidgetLayout widget = this.widget;
        if (widget instanceof ConstraintBarrier) {
            int type = ((ConstraintBarrier) widget).barrierType;
            AnchorTarget depNode = startNode;
            if (type == 0 || type == 1) {
                widget.x = depNode.value;
            } else {
                widget.y = depNode.value;
            }
        }
    }

    @Override
    public final void applyChain(ResolutionVisitor applicationVisitor) {
        // Casts without a type check, unlike applyToWidget and applyDimension, so the widget must
        // be a ConstraintBarrier whenever this runs.
        ConstraintBarrier barrier = (ConstraintBarrier) this.widget;
        int barrierType = barrier.barrierType;
        // targetAnchor holds the minimum and uses -1 to mean nothing seen yet; targetMargin holds
        // the maximum but starts at 0, so it never drops below 0. With no targets, the minimum
        // stays -1 and the maximum stays 0.
        int targetAnchor = -1;
        int targetMargin = 0;
        AnchorTarget depNode = this.startNode;
        // Finds the smallest and the largest target value
        for (AnchorTarget node : (ArrayList<AnchorTarget>) depNode.targets) {
            int value = node.value;
            if (targetAnchor == -1 || value < targetAnchor) {
                targetAnchor = value;
            }
            if (targetMargin < value) {
                targetMargin = value;
            }
        }
        // Example: child values 10, 30 and 20 with margin 5 resolve to 15 for types 0 and 2, and
        // to 35 for types 1 and 3.
        if (barrierType == 0
                || barrierType == 2) {
            depNode.resolve(targetAnchor + barrier.margin);
        } else {
            depNode.resolve(targetMargin + barrier.margin);
        }
    }

      @Override
      public final void buildDependencies() {
        // Drops the single dependency and calls clear on startNode; the barrier's links are built
        // in applyDimension instead.
        this.dependency = null;
        this.startNode.clear();
    }

  @Override
  public final boolean isDimensionResolved() {
        return false;
    }

    /**
     * Links both ways: node becomes a dependency of startNode, and startNode becomes a target of
     * node. The child links in applyDimension go the other way, putting children into
     * startNode.targets, which is the list applyChain reads.
     */
    public final void addDependency(AnchorTarget node) {
        startNode.dependencies.add(node);
        node.targets.add(this.startNode);
    }

  @Override
  public final void applyDimension() {
        WidgetLayout widget = this.widget;
        if (widget instanceof ConstraintBarrier) {
            this.startNode.resolved = true;
            ConstraintBarrier barrier = (ConstraintBarrier) widget;
            // barrierType is boxed to Object and unboxed through Number for the switch; a type
            // outside 0 to 3 adds no links and leaves startNode.type unchanged.
            Object barrierType = barrier.barrierType;
            // When useAllChildren is true every child is linked; otherwise children whose
            // visibility is 8 are skipped.
            boolean resolved = barrier.useAllChildren;
            AnchorTarget number;
            ArrayList list;
            switch(((Number) (Object) barrierType).intValue()) {
                case 0:
                    this.startNode.type = 4;
                    for (int j = 0; j < barrier.widgetsCount; j++) {
                        WidgetLayout child = barrier.widgets[j];
                        if (resolved || child.visibility != 8) {
                            number = child.horizontalRun.startNode;
                            number.dependencies.add(this.startNode);
                            list = this.startNode.targets;
                            list.add(number);
                        }
                    }
                    // Besides the children, the barrier's own start and end nodes on the same axis
                    // are linked through addDependency.
                    addDependency(this.widget.horizontalRun.startNode);
                    addDependency(this.widget.horizontalRun.endNode);
                    break;
                case 1:
                    this.startNode.type = 5;
                    for (int j = 0; j < barrier.widgetsCount; j++) {
                        WidgetLayout child = barrier.widgets[j];
                        // Applies the same visibility filter as the other cases, written as an
                        // early continue.
                        if (!resolved) {
                            if (child.visibility == 8) {
                                continue;
                            }
                        }
                        number = child.horizontalRun.endNode;
                        number.dependencies.add(this.startNode);
                        list = this.startNode.targets;
                        list.add(number);
                    }
                    addDependency(this.widget.horizontalRun.startNode);
                    addDependency(this.widget.horizontalRun.endNode);
                    break;
                case 2:
                    this.startNode.type = 6;
                    for (int j = 0; j < barrier.widgetsCount; j++) {
                        WidgetLayout child = barrier.widgets[j];
                        if (resolved || child.visibility != 8) {
                            number = child.verticalRun.startNode;
                            number.dependencies.add(this.startNode);
                            list = this.startNode.targets;
                            list.add(number);
                        }
                    }
                    addDependency(this.widget.verticalRun.startNode);
                    addDependency(this.widget.verticalRun.endNode);
                    break;
                case 3:
                    this.startNode.type = 7;
                    for (int j = 0; j < barrier.widgetsCount; j++) {
                        WidgetLayout child = barrier.widgets[j];
                        if (resolved || child.visibility != 8) {
                            number = child.verticalRun.endNode;
                            number.dependencies.add(this.startNode);
                            list = this.startNode.targets;
                            list.add(number);
                        }
                    }
                    addDependency(this.widget.verticalRun.startNode);
                    addDependency(this.widget.verticalRun.endNode);
                    break;
                default:
                    break;
            }
        }
    }
}
