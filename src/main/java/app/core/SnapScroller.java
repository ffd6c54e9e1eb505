/*
 * Smooth scroller that heads toward a position in the direction given by the sign of
 * pendingScroll2. Once the target is reached, it resets that count and asks the layout manager to
 * scroll to the target's view.
 */
package app.core;

import android.graphics.PointF;
import android.view.View;

public final class SnapScroller extends EdgeSmoothScroller
{
    public final boolean snapToStart;
    public final LinearLayoutManager2 layoutManager;
    public int pendingScroll2;

    public SnapScroller( LinearLayoutManager2 layoutManager, int pendingScroll2, boolean snapToStart )
    {
        super( layoutManager );
        this.layoutManager = layoutManager;
        this.pendingScroll2 = pendingScroll2;
        this.snapToStart = snapToStart;
        targetPosition = -2;
    }

    @Override
    public final PointF computeScrollVectorForPosition( int position )
    {
        int pending = this.pendingScroll2;
        // Zero means nothing is pending, so no direction vector is given.
        if( pending == 0 )
        {
            return null;
        }
        int direction = 1;
        // flag 0x40000 reverses the scroll direction
        boolean reversed = ( this.layoutManager.flags & 0x40000 ) != 0;
        // Example: pending 3 without the flag gives direction 1, pending -3 gives -1, and with the
        // flag set, pending 3 gives -1.
        if( !reversed ? pending < 0 : pending > 0 )
        {
            direction = -1;
        }
        // Orientation 0 puts the direction on the x axis; any other value puts it on y.
        return this.layoutManager.orientation == 0 ? new PointF( ( float ) direction, 0.0f ) : new PointF( 0.0f, ( float ) direction );
    }

    @Override
    public final void updateActionForInterimTarget( ScrollAction action )
    {
        // With nothing pending, the interim action is left unchanged.
        if( this.pendingScroll2 == 0 )
        {
            return;
        }
        super.updateActionForInterimTarget( action );
    }

    @Override
    public final void scrollToTarget()
    {
        super.scrollToTarget();
        // The count is reset after the base scroll, so later vector requests return null.
        this.pendingScroll2 = 0;
        int position = this.targetPosition;
        // Only a view already laid out at targetPosition is passed to scrollToView.
        View view = this.recyclerView.layout.findViewByPosition( position );
        if( view != null )
        {
            this.layoutManager.scrollToView( view, true );
        }
    }
}
