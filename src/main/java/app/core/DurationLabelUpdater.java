/*
 * Runs a task on a movie section reached through its animation listener: mode 0 formats the
 * runtime for the runtime label, and any other mode hides the loading state and shows the content.
 */
package app.core;

import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.jalvorio.modernz.R;

public final class DurationLabelUpdater implements Runnable {

	public final int mode;

	public final MovieSectionAnimListener listener;

	public DurationLabelUpdater(MovieSectionAnimListener movieSectionAnimListener, int i) {
		mode = i;
		listener = movieSectionAnimListener;
	}

	@Override
	public final void run() {
		switch (mode) {

			case 0:
				// A null runtime counts as empty and shows the no_information text.
				boolean empty;
				try {
					empty = this.listener.section.runtime == null || this.listener.section.runtime.isEmpty();
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}

				try {
					// "N/A" in any case, the literal "null", and text already equal to
					// no_information all become the no_information text, which is shown at the
					// end.
					if (empty || this.listener.section.runtime == null || this.listener.section.runtime.equalsIgnoreCase("N/A") || this.listener.section.runtime.equals("null") || this.listener.section.runtime.equals(this.listener.section.getResources().getString(R.string.no_information))) {
						this.listener.section.runtime = this.listener.section.getResources().getString(R.string.no_information);
					} else {
						try {
							// The runtime is read as whole minutes: 45 shows as "45m", and 135
							// becomes "2h 15m" through 135 / 60 and 135 % 60.
							int i = Integer.parseInt(this.listener.section.runtime);
							if (i < 60) {
								this.listener.section.runtimeView.setText(this.listener.section.runtime + "m");
								return;
							}
							int minutes = Integer.parseInt(this.listener.section.runtime) % 60;
							int hours = Integer.parseInt(this.listener.section.runtime) / 60;
							this.listener.section.runtimeView.setText(hours + "h " + minutes + "m");
							return;
						} catch (Exception e) {
							e.printStackTrace();
							// Text that is not an integer, such as "1h 30", falls back to
							// no_information.
							this.listener.section.runtime = this.listener.section.getResources().getString(R.string.no_information);
						}
					}
					this.listener.section.runtimeView.setText(this.listener.section.runtime);
					return;
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}

			default:
				this.listener.section.showLoading(false);
				this.listener.section.showContent(true);
				break;
		}
	}

}
