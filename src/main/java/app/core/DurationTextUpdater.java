/*
 * A Runnable that does one of two jobs on its owner's movie section, chosen by the task id given
 * to the constructor. Job 0 reads the section's movieDuration, a count of minutes, and writes a
 * readable form into durationView. An unusable value is replaced in the field itself by the
 * localized no-information text. Any other id ends the section's loading state and shows its
 * content.
 */
package app.core;

import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;
import com.jalvorio.modernz.R;

public final class DurationTextUpdater implements Runnable {
    @Override
    public final void run() {
        // Only 0 selects formatting; every other id falls to the default branch.
        switch (this.taskId) {
            case 0:
                try {
                    boolean isUnknown = this.owner.section.movieDuration == null || this.owner.section.movieDuration.isEmpty();
                    ModernMoviesM3uSection section = this.owner.section;
                    try {
                        // Null, empty, "N/A" in any case, the literal "null", or text already
                        // equal to the no-information string all count as unknown, so a second run
                        // takes this same branch.
                        if (isUnknown || section.movieDuration
                                == null || section.movieDuration.equalsIgnoreCase("N/A") || section.movieDuration.equals("null") ||
                                section.movieDuration.equals(section.getResources().getString(R.string.no_information))) {
                            section.movieDuration = section.getResources().getString(R.string.no_information);
                            try {
                                section.durationView.setText(section.movieDuration);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            return;
                        }
                        try {
                            // Duration is given in minutes
                            if (Integer.parseInt(section.movieDuration) < 60) {
                                // Under an hour shows plain minutes, e.g. "45" becomes "45m".
                                section.durationView.setText(section.movieDuration + "m");
                            } else {
                                // E.g. "135" gives 135 % 60 = 15 and 135 / 60 = 2, shown as "2h
                                // 15m".
                                int minutes = Integer.parseInt(section.movieDuration) % 60;
                                int hours = Integer.parseInt(section.movieDuration) / 60;
                                section.durationView.setText(hours + "h " + minutes + "m");
                            }
                        } catch (Exception e) {
                            // Text that is not a plain integer, such as "1h 30m", makes parseInt
                            // throw and falls back to the same no-information text as the unknown
                            // case.
                            e.printStackTrace();
                            section.movieDuration = section.getResources().getString(R.string.no_information);
                            try {
                                section.durationView.setText(section.movieDuration);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                // Loading must end before the content is shown.
                this.owner.section.setLoading(false);
                this.owner.section.showContent(true);
        }
    }

    public DurationTextUpdater(SectionAnimatorListener4 owner, int i) {
        this.taskId = i;
        this.owner = owner;
    }

    /**
     * Picks the branch in run and never changes after construction.
     */
    public final int taskId;
    public final SectionAnimatorListener4 owner;
}
