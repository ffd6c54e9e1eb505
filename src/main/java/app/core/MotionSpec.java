/*
 * Captures per-property animation timing from ObjectAnimators, either passed in or inflated from
 * an animator resource. createFromResource loads the resource and hands its animators to
 * createFromAnimators, which records each animator's values in propertyValues and a MotionTiming
 * in timings, both keyed by property name. Equality, hashing and toString use timings alone, so
 * two specs with the same timings but different property values compare equal.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

public final class MotionSpec {
  private static final String TAG = "MotionSpec";
  public final CompactMap timings = new CompactMap();
  public final CompactMap propertyValues = new CompactMap();

  @Override
  public final boolean equals(Object other)
  {
    if (this == other)
      return true;
    if (!(other instanceof MotionSpec))
      return false;
    MotionSpec otherSpec = (MotionSpec)other;
    return this.timings.equals(otherSpec.timings);
  }

  @Override
  public final int hashCode()
  {
    return this.timings.hashCode();
  }

  @Override
  public final String toString()
  {
    return "\n" + getClass().getName() + '{' + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
  }

  /**
   * Rejects the whole list with IllegalArgumentException at the first animator that is not an
   * ObjectAnimator, and the spec built so far is dropped.
   */
  public static MotionSpec createFromAnimators(ArrayList animators)
  {
    MotionSpec spec = new MotionSpec();
    int count = animators.size();
    for (int i = 0; i < count; i++)
    {
      Animator animator = (Animator)animators.get(i);
      if (!(animator instanceof ObjectAnimator))
        throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
      ObjectAnimator objectAnimator = (ObjectAnimator)animator;
      spec.propertyValues.put(objectAnimator.getPropertyName(), objectAnimator.getValues());
      String propertyName = objectAnimator.getPropertyName();
      long startDelay = objectAnimator.getStartDelay();
      long duration = objectAnimator.getDuration();
      TimeInterpolator interpolator = objectAnimator.getInterpolator();
      // A null interpolator or any of the three framework accelerate/decelerate types is swapped
      // for the matching Interpolators constant; any other interpolator is stored as it is.
      if ((interpolator instanceof AccelerateDecelerateInterpolator) || (interpolator == null))
        interpolator = Interpolators.ACCELERATE_DECELERATE;
      else if (interpolator instanceof AccelerateInterpolator)
        interpolator = Interpolators.ACCELERATE;
      else if (interpolator instanceof DecelerateInterpolator)
        interpolator = Interpolators.DECELERATE;
      MotionTiming timing = new MotionTiming(startDelay, duration, interpolator);
      timing.repeatCount = objectAnimator.getRepeatCount();
      timing.repeatMode = objectAnimator.getRepeatMode();
      spec.timings.put(propertyName, timing);
    }
    return spec;
  }

  public static MotionSpec createFromResource(Context context, int id)
  {
    try
    {
      Animator animator = AnimatorInflater.loadAnimator(context, id);
      // getChildAnimations gives only the set's direct children, so a nested AnimatorSet reaches
      // createFromAnimators as a non-ObjectAnimator, and the resulting IllegalArgumentException is
      // caught below, logged, and turned into null.
      if (animator instanceof AnimatorSet)
        return createFromAnimators(((AnimatorSet)animator).getChildAnimations());
      if (animator != null)
      {
        ArrayList animators = new ArrayList();
        animators.add(animator);
        return createFromAnimators(animators);
      }
      return null;
    }
    catch (Exception e)
    {
      Log.w(TAG, "Can't load animation resource ID #0x" + Integer.toHexString(id), e);
      return null;
    }
  }
}
