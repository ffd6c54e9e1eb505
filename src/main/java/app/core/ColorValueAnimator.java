package app.core;

/**
 * A presenter for row headers: besides making and binding the header view it is told how
 * selected its row is, and by default fades the header with it.
 */
public abstract class ColorValueAnimator extends ColorState {

    /**
     * Records how selected the header's row is and lets the presenter show it.
     */
    public final void setSelectLevel(ColorValue holder, float level) {
        holder.selectLevel = level;
        holder.level = Math.round(level * 100f);
        onSelectedChanged(holder);
    }

    public void onSelectedChanged(ColorValue holder) {
        holder.view.setAlpha(0.5f + 0.5f * holder.selectLevel);
    }
}
