/*
 * Checks through Robolectric that SubtitleColorAdapter shows each id with its colons turned into
 * spaces, and colours each row's dot by comparing that row's id with the one stored under
 * "uniquemacidis" in the "Preferences" shared preferences.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The device-id list marks the stored id with the green dot and the others with the red one. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdListImageTest {

    @Test
    public void storedIdGetsTheGreenDot() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        // commit() writes at once, so the stored id is in place before the adapter builds any row.
        activity.getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit()
                .putString("uniquemacidis", "00:1A:79:00:00:02").commit();
        SubtitleColorAdapter adapter = new SubtitleColorAdapter(activity,
                new String[]{"00:1A:79:00:00:01", "00:1A:79:00:00:02"});
        FrameLayout parent = new FrameLayout(activity);

        // A null convertView makes the adapter inflate a fresh row for each position.
        android.view.View first = adapter.getView(0, null, parent);
        android.view.View second = adapter.getView(1, null, parent);

        assertEquals("00 1A 79 00 00 02", ((TextView) second.findViewById(R.id.pcn_tv)).getText().toString());
        assertEquals(activity.getColor(R.color.ph_bad), dotColor(first));
        assertEquals(activity.getColor(R.color.ph_ok), dotColor(second));
    }

    /**
     * Throws ClassCastException if the dot's drawable is not a GradientDrawable.
     */
    static int dotColor(android.view.View row) {
        ImageView dot = row.findViewById(R.id.premium_circle_image);
        return ((GradientDrawable) dot.getDrawable()).getColor().getDefaultColor();
    }
}
