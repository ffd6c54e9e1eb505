/*
 * Positions a guideline-like widget along one axis by wiring a single anchor node into its
 * parent's layout runs. The constructor rebuilds both runs of the widget and records the
 * orientation as the resolved offset. applyDimension then links the start node to the parent's
 * start or end node, and resolve turns a percentage of the parent's end position into a
 * coordinate. applyToWidget copies that coordinate into x or y.
 */
package app.core;

public final class ConstraintHelperLinker extends WidgetRun {
    public ConstraintHelperLinker(final WidgetLayout widgetLayout) {
        super(widgetLayout);
        widgetLayout.horizontalRun.buildDependencies();
        widgetLayout.verticalRun.buildDependencies();
        this.resolvedOffset = ((ChainConfig)widgetLayout).orientation;
    }
    
    /**
     * Links both directions, so the given node waits on this start node and this node knows what
     * depends on it.
     */
    public void addDependency(final AnchorTarget node) {
        this.startNode.dependents.add(node);
        node.targets.add(this.startNode);
    }
    
    @Override
    public void applyDimension() {
        final ChainConfig chainConfig = (ChainConfig)this.widget;
        final int relativeBegin = chainConfig.relativeBegin;
        final int relativeEnd = chainConfig.relativeEnd;
        final int orientation = chainConfig.orientation;
        final AnchorTarget startNode = this.startNode;
        // Orientation 1 works on the horizontal run and later sets x; any other value uses the
        // vertical run and sets y.
        if (orientation == 1) {
            // A begin offset of -1 means unset; otherwise the node sits that many units after the
            // parent's start.
            if (relativeBegin != -1) {
                startNode.targets.add(this.widget.parent.horizontalRun.startNode);
                this.widget.parent.horizontalRun.startNode.dependents.add(this.startNode);
                startNode.margin = relativeBegin;
            }
            else if (relativeEnd != -1) {
                startNode.targets.add(this.widget.parent.horizontalRun.endNode);
                this.widget.parent.horizontalRun.endNode.dependents.add(this.startNode);
                // Negating the end offset places the node before the parent's end, so a
                // relativeEnd of 20 gives a margin of -20.
                startNode.margin = -relativeEnd;
            }
            else {
                // With neither offset set, the node defers to resolve, which scales the parent's
                // end position by relativePercent.
                startNode.delegateToRun = true;
                startNode.targets.add(this.widget.parent.horizontalRun.endNode);
                this.widget.parent.horizontalRun.endNode.dependents.add(this.startNode);
            }
            this.addDependency(this.widget.horizontalRun.startNode);
            this.addDependency(this.widget.horizontalRun.endNode);
        }
        else {
            if (relativeBegin != -1) {
                startNode.targets.add(this.widget.parent.verticalRun.startNode);
                this.widget.parent.verticalRun.startNode.dependents.add(this.startNode);
                startNode.margin = relativeBegin;
            }
            else if (relativeEnd != -1) {
                startNode.targets.add(this.widget.parent.verticalRun.endNode);
                this.widget.parent.verticalRun.endNode.dependents.add(this.startNode);
                startNode.margin = -relativeEnd;
            }
            else {
                startNode.delegateToRun = true;
                startNode.targets.add(this.widget.parent.verticalRun.endNode);
                this.widget.parent.verticalRun.endNode.dependents.add(this.startNode);
            }
            this.addDependency(this.widget.verticalRun.startNode);
            this.addDependency(this.widget.verticalRun.endNode);
        }
    }
    
    @Override
    public void applyToWidget() {
        if (((ChainConfig)this.widget).orientation == 1) {
            this.widget.x = this.startNode.value;
        }
        else {
            this.widget.y = this.startNode.value;
        }
    }
    
    @Override
    public void buildDependencies() {
        this.startNode.clear();
    }
    
    @Override
    public boolean isDimensionResolved() {
        return false;
    }
    
    @Override
    public void resolve(final ResolutionVisitor resolutionVisitor) {
        final AnchorTarget startNode = this.startNode;
        // Waits until the dependencies report ready, and skips work already done.
        if (!startNode.readyToSolve) {
            return;
        }
        if (startNode.resolved) {
            return;
        }
        final AnchorTarget target = (AnchorTarget)startNode.targets.get(0);
        // Adding 0.5 before truncating rounds non-negative values half up: a target value of 101
        // with a percent of 0.5 gives 50.5 + 0.5, resolved to 51.
        startNode.resolve((int)(target.value * ((ChainConfig)this.widget).relativePercent + 0.5f));
    }
}
