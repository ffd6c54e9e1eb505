/*
 * Static wrappers that each forward one call to a platform or library API: marking a view as
 * clipped to the screen, setting an audio capture policy, recording CoordinatorLayout attribute
 * data, building a codec performance point and enabling TLS session tickets. They hold no state.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.AudioAttributes;
import android.media.MediaCodecInfo;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jalvorio.modernz.R;

import javax.net.ssl.SSLSocket;

public abstract class ApiCompat {
    /**
     * The flag is always set to true; there is no wrapper here that clears it.
     */
    public static void setClippedToScreen(ClippableView view) {
        view.setIsClippedToScreen(true);
    }

    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }

    public static void saveCoordinatorAttributes(CoordinatorLayout layout, Context context, int[] styleable, AttributeSet attrs, TypedArray array) {
        // The default style attribute is R.attr.coordinatorLayoutStyle and the default style
        // resource is 0.
        layout.saveAttributeDataForStyleable(context, styleable, attrs, array, R.attr.coordinatorLayoutStyle, 0);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint newPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
