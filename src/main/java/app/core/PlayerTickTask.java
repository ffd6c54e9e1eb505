/*
 * One Runnable class serves several timed jobs of the movie player activity, chosen by type. The
 * jobs hide the controls, hide the speed display, run forward and backward speed ticks, set the
 * seek base flags, hide an image, refresh the clock, refresh the position readout and time bar,
 * and commit a pending seek. Repeating jobs post a task again while an activity flag holds, so
 * they stop once that flag changes. All state lives in fields of the activity. Most jobs catch and
 * print exceptions instead of letting them escape.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.jalvorio.modernz.ExoM3uMoviesPlayerActivity;
import com.jalvorio.modernz.R;

import java.util.Calendar;

public final class PlayerTickTask implements Runnable {
	public final ExoM3uMoviesPlayerActivity activity;
	
	public final int type;
	
	public PlayerTickTask(ExoM3uMoviesPlayerActivity activity,int type){
			this.type = type;
			this.activity=activity;
	}

	@Override
	public void run() {
		switch (type) {
		case 0:
			try {
				// Within 3000 ms of the controls being shown, the job either stops because
				// keepControls is set or checks again 200 ms later through hideControlsTask.
				if (SystemClock.uptimeMillis() - activity.controlsShownAt <= 3000) {
					if (activity.keepControls)
						return;
					else
						new Handler().postDelayed(activity.hideControlsTask, 200);
				} else {
					ScreenPlayer ePlayer = activity.player;
					if (ePlayer != null) {
						// Past 3000 ms, a playing player has its controls layout hidden directly
						// with keepControls set, while a paused or missing player goes through
						// hideControls().
						boolean playing = !ePlayer.isPaused();
						if (playing)
						{
							activity.keepControls = true;
							activity.hideScheduled = false;
							activity.controlsLayout.setVisibility(View.GONE);
						} else {
							activity.hideControls();
						}
					} else {
						activity.hideControls();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			break;
		case 1:
			// Hides the speed display only when speedIsNormal is already true, and the flag is
			// left true.
			if (activity.speedIsNormal) {
				activity.hidePlaybackSpeed();
				activity.speedIsNormal = true;
			}
			break;
		case 2:
			try {
				ExoM3uMoviesPlayerActivity.forwardPlaybackTick(activity);
				// Repeats every 100 ms while fastForwarding stays true; clearing the flag ends the
				// loop after the current tick.
				if(activity.fastForwarding)
					new Handler().postDelayed(activity.forwardSpeedTask, 100);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 3:
			try {
				ExoM3uMoviesPlayerActivity.backwardPlaybackTick(activity);
				// Same 100 ms loop as the forward tick, controlled by rewinding.
				if(activity.rewinding)
					new Handler().postDelayed(activity.backwardSpeedTask, 100);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 4:
			activity.forwardBasePending = true;
			activity.backwardBasePending = true;
			break;
		case 5:
			((ImageView) activity.findViewById(R.id.sample100_img)).setVisibility(View.GONE);
			break;
		case 6:
			try {
				Calendar c = Calendar.getInstance();
				// All three clock views must exist; otherwise only the rescheduling runs.
				if(activity.dayText != null && activity.dateText != null && activity.timeText != null){
					activity.dayText.setText(activity.dayFormat.format(c.getTime()));
					activity.dateText.setText(activity.dateFormat.format(c.getTime()));
					activity.timeText.setText(activity.timeFormat.format(c.getTime()));
				}

				// Refreshes every 20000 ms until closing is set.
				if(!activity.closing)
					new Handler().postDelayed(activity.clockTask, 20000);
			} catch (Exception e)
			{
				Log.d("Robin", "Exception in setTime");
			}

			break;
		case 7:
			try {
				// The readout is skipped while seekLayout is visible, but the 500 ms rescheduling
				// below still happens.
				if (activity.seekLayout.getVisibility() != View.VISIBLE && activity.player  != null)
				{
					long totalDuration = activity.player
							.getDuration();
					final long currentTime = activity.player
							.getCurrentPosition();

					// Only a positive position replaces startPosition.
					if (currentTime > 0)
						activity.startPosition = currentTime;

					// A negative duration counts as 0, so any positive position then takes the
					// branch below and the start text shows the formatted 0.
					if (activity.player.getDuration() < 0) {
						totalDuration = 0;
					}

					activity.lastResponse = activity.timeFormatter
							.formatDuration(currentTime);
					String totalText = activity.timeFormatter
							.formatDuration(totalDuration);
					// Past the duration, the start text shows the total; otherwise it shows the
					// current position, which is also kept in lastResponse. The end text is always
					// a minus sign followed by the formatted duration minus the position.
					if (currentTime > totalDuration)
					{
						activity.startDurationText.setText(totalText);
						activity.endDurationText.setText("-"
								+ activity.timeFormatter.formatDuration(totalDuration
								- currentTime));
					} else {
						activity.startDurationText.setText(activity.lastResponse);
						activity.endDurationText.setText("-"
								+ activity.timeFormatter.formatDuration(totalDuration
								- currentTime));
					}
					activity.timeBar.setPosition(activity.player.getCurrentPosition());
					activity.timeBar.setBufferedPosition(activity.player.getBufferedPosition());

				}
				if(activity.closing == false){
					// Reposts itself every 500 ms on the activity's handler until closing is set.
					activity.handler.postDelayed(this, 500);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		default:
			try {
				// Acts only once 1000 ms have passed since lastSeekUiTime; before that it rechecks
				// every 100 ms through seekTask unless seekTaskRunning is already set.
				if (SystemClock.uptimeMillis()
						- activity.lastSeekUiTime > 1000) {
					// Once set, the else branch below stops posting rechecks.
					activity.seekTaskRunning = true;
					if(activity.seekText != null){
						if(activity.seekingForward){
							if(activity.player != null){
								// forwardSeekOffset is in seconds here and is converted to ms in
								// place before seeking, and a target past the duration seeks to
								// the end instead; for example, base 60000 with offset 30 seeks to
								// 90000.
								if(activity.seekBasePosition + activity.forwardSeekOffset * 1000 <= activity.player.getDuration()){
									activity.forwardSeekOffset *= 1000;
									activity.player.seekWithCommand(
											5, activity.seekBasePosition + activity.forwardSeekOffset);
								} else
								{
									activity.player.seekWithCommand(
											5, activity.player.getDuration());
								}

							}
						}

						if(activity.seekingBackward){
							if(activity.player != null){
								// Uses the same seconds-to-ms conversion and end clamp as the
								// forward case, with backwardSeekOffset.
								if(activity.seekBasePosition + activity.backwardSeekOffset * 1000L <= activity.player.getDuration()){

									activity.backwardSeekOffset *= 1000;
									activity.player.seekWithCommand(
											5, activity.seekBasePosition + activity.backwardSeekOffset);
								}
								else
								{
									activity.player.seekWithCommand(
											5, activity.player.getDuration());
								}
							}
						}

						// After seeking, the seek state is reset: the control icons become
						// focusable again, offsets and direction flags are cleared, the overlay is
						// hidden and the controls are shown.
						activity.resetPlaybackState();
						activity.timeBar.setNextFocusDownId(R.id.play_pause_icon);
						// The focus changes sit in their own try, so a failure there still lets
						// the rest of the reset run.
						try{
							activity.playPauseIcon.setFocusable(true);
							activity.nextIcon.setFocusable(true);
							activity.prevIcon.setFocusable(true);
							activity.forwardIcon.setFocusable(true);
							activity.backwardIcon.setFocusable(true);
						} catch (Exception e) {
							e.printStackTrace();
						}

						activity.forwardIconHighlighted = true;
						activity.backwardIconHighlighted = true;
						activity.forwardSeekOffset = 0;
						activity.backwardSeekOffset = 0;
						activity.seekingForward = false;
						activity.seekingBackward = false;
						activity.seekLayout.setVisibility(View.GONE);
						activity.forwardIcon.setBackgroundResource(R.drawable.forward_back);
						activity.backwardIcon.setBackgroundResource(R.drawable.backward_back);

						activity.showControls();
					}
				}
				else
				{
					if(activity.seekTaskRunning == false)
					{
						new Handler().postDelayed(activity.seekTask, 100);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
	}

}
