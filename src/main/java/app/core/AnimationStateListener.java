/*
 * Drives a section screen's view changes from an animator's start and end callbacks, and mode
 * picks one of three sequences: 0, 1, or any other value. Every mode sets the section's x0 flag to
 * true in onAnimationStart and clears it in onAnimationEnd and onAnimationCancel, so x0 marks the
 * time between a start and its end or cancel. Start callbacks hide or disable views, and end
 * callbacks reveal or recolor others. Some follow-up steps are deferred through Handler posts
 * instead of running inline.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.R;

public final class AnimationStateListener implements Animator.AnimatorListener {
    public final int mode;
    public final ModernSeriesM3uSection section;

    public AnimationStateListener(ModernSeriesM3uSection section, int mode) {
        this.mode = mode;
        this.section = section;
    }

    /**
     * Mode 0 shows the detail views, tints the labels and icons with one shared color, then sets
     * the favorite state. Mode 1 only drops T2's foreground. Any other mode empties four lists and
     * reveals V before a delayed follow-up.
     */
    public final void onAnimationEnd(Animator animator) {
        ModernSeriesM3uSection m = this.section;
        switch (this.mode) {
            case 0:
                try {
                    m.x0 = false;
                    m.E0.setVisibility(View.VISIBLE);
                    m.Y2.setVisibility(View.VISIBLE);
                    m.k2.setVisibility(View.VISIBLE);
                    m.f2.setVisibility(View.VISIBLE);
                    m.g2.setVisibility(View.VISIBLE);
                    m.h2.setVisibility(View.VISIBLE);
                    m.i2.setVisibility(View.VISIBLE);
                    m.W.setVisibility(View.GONE);
                    m.j2.setVisibility(View.GONE);
                    // The static helper g0 runs after the visibility swap above, so by then W and
                    // j2 are already GONE.
                    ModernSeriesM3uSection.g0(m);
                    m.R0.setVisibility(View.GONE);

                    // Each of these text views and icons gets the same #8A8A89 color. The heart
                    // icon is left out here because its tint depends on the favorite check below.
                    m.j3.setTextColor(Color.parseColor("#8A8A89"));
                    m.f3.setTextColor(Color.parseColor("#8A8A89"));
                    m.b3.setTextColor(Color.parseColor("#8A8A89"));
                    m.d3.setTextColor(Color.parseColor("#8A8A89"));
                    m.h3.setTextColor(Color.parseColor("#8A8A89"));
                    m.g3.setTextColor(Color.parseColor("#8A8A89"));
                    m.i3.setTextColor(Color.parseColor("#8A8A89"));
                    m.heartLabel.setTextColor(Color.parseColor("#8A8A89"));
                    m.q3.setColorFilter(Color.parseColor("#8A8A89"));
                    m.m3.setColorFilter(Color.parseColor("#8A8A89"));
                    m.l3.setColorFilter(Color.parseColor("#8A8A89"));
                    m.o3.setColorFilter(Color.parseColor("#8A8A89"));
                    m.n3.setColorFilter(Color.parseColor("#8A8A89"));
                    m.p3.setColorFilter(Color.parseColor("#8A8A89"));
                    // i1() decides the favorite label, the heartIcon tint and U1 together, so the three
                    // are set as a matched set here.
                    if (m.i1()) {
                        m.heartLabel.setText(m.getResources().getString(R.string.remove_fav));
                        m.heartIcon.setColorFilter(Color.parseColor("#870111"));
                        m.U1 = true;
                    } else {
                        m.heartLabel.setText(m.getResources().getString(R.string.add_fav));
                        m.heartIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        m.U1 = false;
                    }

                    m.l1("poster click");
                    return;
                } catch (Exception e) {
                    m.x0 = false;
                    e.printStackTrace();
                    return;
                }
            case 1:
                m.x0 = false;
                m.T2.setForeground(null);
                return;

            default: {
                try {
                    m.x0 = false;
                    // p0, q0, r0 and s0 are emptied before V is shown and before DelayedRunnable3
                    // runs 400 ms later. The deferred step therefore starts from empty lists
                    // unless something refills them in that gap.
                    m.p0.clear();
                    m.q0.clear();
                    m.r0.clear();
                    m.s0.clear();
                    m.V.setVisibility(View.VISIBLE);
                    (new Handler()).postDelayed(new DelayedRunnable3(3, this), 400L);
                } catch (Exception e) {
                    m.x0 = false;
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Mode 0 hides Q and disables clicks on six controls. Mode 1 resets several flags, a list and
     * an adapter, then schedules two updates. Other modes hide T2 and V3 and show W.
     */
    public final void onAnimationStart(Animator animator) {
        ModernSeriesM3uSection m = this.section;

        switch (this.mode) {
            case 0:
                try {
                    m.x0 = true;
                    // Q is hidden only when it is currently VISIBLE, so an INVISIBLE Q stays
                    // INVISIBLE instead of becoming GONE.
                    if (m.Q.getVisibility() == View.VISIBLE) {
                        m.Q.setVisibility(View.GONE);
                    }

                    m.k2.setClickable(false);
                    m.e2.setClickable(false);
                    m.j2.setClickable(false);
                    m.f2.setClickable(false);
                    m.g2.setClickable(false);
                    m.h2.setClickable(false);

                    ModernSeriesM3uSection.f0(m);
                    return;
                } catch (Exception e) {
                    m.x0 = false;
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    m.n2 = false;
                    m.m2 = false;
                    m.x0 = true;
                    m.X.setVisibility(View.VISIBLE);
                    m.v3.setVisibility(View.GONE);
                    m.s3.setText("");
                    m.b0.setVisibility(View.GONE);
                    m.x2.setVisibility(View.GONE);
                    // The leading A6 byte of this ARGB string is the alpha, so J1 gets a partly
                    // transparent black background.
                    m.J1.setBackgroundColor(Color.parseColor("#A6000000"));
                    m.h1();
                    // c5, h5, i5 and f5 are set to fixed values and Z4 is emptied before the
                    // delayed updates are posted, so those updates start from this reset state.
                    m.c5 = true;
                    m.h5 = true;
                    m.i5 = false;
                    m.f5 = 0;
                    m.Z4.clear();
                    (new Handler()).postDelayed(new SectionUpdateRunnable(this,0), 100L);
                    m.U4.setAdapter(null);
                    m.I0();
                    (new Handler()).postDelayed(new SectionUpdateRunnable(this,1), 300L);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    m.x0 = true;
                    m.T2.setVisibility(View.GONE);
                    // V3 may be null, so it is read once into a local and hidden only when
                    // present. T2 and W are used without a check.
                    View view = m.V3;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }

                    m.W.setVisibility(View.VISIBLE);
                    ModernSeriesM3uSection.c0(m);
                } catch (Exception e) {
                    m.x0 = false;
                    e.printStackTrace();
                }
        }
    }

    /**
     * In every mode, cancel only resets x0; none of the view changes from onAnimationEnd run from
     * here.
     */
    public final void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            case 0:
                this.section.x0 = false;
                return;
            case 1:
                this.section.x0 = false;
                return;
            default:
                this.section.x0 = false;
        }
    }

    public final void onAnimationRepeat(Animator animator) {
    }
}
