package app.core;

import com.bumptech.glide.Glide;

/**
 * A job posted to run later; taskId picks it and target is the object that posted it.
 */
public final class DelayedRunnable implements Runnable {
    public final int taskId;
    public final Object target;

    public DelayedRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 15:
                // 2 s after the fade to the player (HomeMoviesAnimatorListener2): the playing film's logo shows, while the screen is active.
                try {
                    if (((HomeMoviesAnimatorListener2) this.target).holder.section.isActive) {
                        Glide.with(((HomeMoviesAnimatorListener2) this.target).holder.section).load(((HomeMoviesAnimatorListener2) this.target).holder.section.selectedItem.logoUrl).into(((HomeMoviesAnimatorListener2) this.target).holder.section.logoImage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
