/*
 * Produces a Paint used as a dimming mask whose alpha moves between a dimmed and an active level.
 * fromContext reads the mask color and both levels from theme attributes, falling back to
 * resources. The constructor clamps both levels to 0..1, strips the color's alpha and starts at
 * the active level. applyDimLevel then sets the alpha for any mix between the two levels.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;

import com.jalvorio.modernz.R;

public final class DimOverlay 
{
	public final Paint paint;
	public final float activeLevel;
	public final float dimmedLevel;

	public DimOverlay(float activeLevel, float dimmedLevel, int color)
	{
		if (activeLevel > 1f) {
			activeLevel = 1f;
		}
		if (activeLevel < 0f) {
			activeLevel = 0f;
		}
		if (dimmedLevel > 1f) {
			dimmedLevel = 1f;
		}
		if (dimmedLevel < 0f) {
			dimmedLevel = 0f;
		}

		paint = new Paint();
		// The color's alpha is dropped here because applyDimLevel sets the paint's alpha.
		paint.setColor(Color.rgb(
				Color.red(color), Color.green(color), Color.blue(color)));

		this.activeLevel = activeLevel;
		this.dimmedLevel = dimmedLevel;

		applyDimLevel(1.0f);
	}

	public static DimOverlay fromContext(Context context) 
	{
		TypedArray a = context.obtainStyledAttributes(StyleableIds2.attrsB);

		final int color = a.getColor(
				35,
				context.getResources().getColor(R.color.lb_view_dim_mask_color));
		final float activeDim = a.getFraction(
				33, 1, 1,
				context.getResources().getFraction(R.fraction.lb_view_active_level, 1, 0));
		final float dimmedDim = a.getFraction(
				34, 1, 1,
				context.getResources().getFraction(R.fraction.lb_view_dimmed_level, 1, 1));

		a.recycle();
		return new DimOverlay(activeDim, dimmedDim, color);
	}

	public void applyDimLevel(float level) 
	{
		// Level 1 gives activeLevel and level 0 gives dimmedLevel as the alpha fraction; e.g.
		// active 0, dimmed 0.5 and level 0 give (int) 127.5 = 127.
		paint.setAlpha((int) (((activeLevel - dimmedLevel) * level + dimmedLevel) * 255));
	}
}
