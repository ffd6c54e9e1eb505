/*
 * Routes camera preview lifecycle events to one of three targets chosen by kind. Kind 0 treats the
 * target as a CameraPreview and forwards every event to each of its callbacks. Kind 1 treats it as
 * a ScanController and reacts only to camera closure and errors. Any other kind treats it as a
 * ViewfinderView and handles only preview readiness. Each branch casts target, so the constructor
 * must pair kind with a matching object, or the first event throws a ClassCastException.
 */
package app.core;

import android.graphics.Rect;
import android.util.Log;

import com.jalvorio.modernz.R;
import com.journeyapps.barcodescanner.ViewfinderView;

public final class CallbackAdapter implements PreviewCallback {

    /**
     * Chooses the branch in every callback: 0 for fan-out to the preview's callbacks, 1 for the
     * scan controller, and any other value for the viewfinder.
     */
    public final int kind;
    public final Object target;

    public CallbackAdapter(int type, Object owner) {
        this.kind = type;
        this.target = owner;
    }

    @Override
    public void onPreviewReady() {
        switch (kind) {
            case 0:
                for (PreviewCallback child : ((CameraPreview) target).callbacks) {
                    child.onPreviewReady();
                }
                return;
            case 1:
                return;
            default:
                ViewfinderView view = (ViewfinderView) target;
                // The framing rect and preview size are replaced only when both are available, so
                // the view never holds one new value beside a stale one. The redraw below happens
                // in every case.
                if (view.cameraPreview != null) {
                    Rect frame = view.cameraPreview.getFramingRect();
                    AspectRatio ratio = view.cameraPreview.getPreviewSize();
                    if (frame != null && ratio != null) {
                        view.framingRect = frame;
                        view.previewSize = ratio;
                    }
                }
                view.invalidate();
        }
    }

    @Override
    public void onPreviewStopped() {
        switch (kind) {
            case 0:
                for (PreviewCallback child : ((CameraPreview) target).callbacks) {
                    child.onPreviewStopped();
                }
                return;
            default:
        }
    }

    @Override
    public void onCameraClosed() {
        switch (kind) {
            case 0:
                for (PreviewCallback child : ((CameraPreview) target).callbacks) {
                    child.onCameraClosed();
                }
                return;
            case 1:
                ScanController ctrl = (ScanController) target;
                // The activity is finished only when the controller's cameraClosed flag was
                // already set; otherwise the close is ignored.
                if (ctrl.cameraClosed) {
                    Log.d("gk", "Camera closed; finishing activity");
                    ctrl.activity.finish();
                }
                return;
            default:
        }
    }

    @Override
    public void onShutdown() {
        switch (kind) {
            case 0:
                for (PreviewCallback child : ((CameraPreview) target).callbacks) {
                    child.onShutdown();
                }
                return;
            default:
        }
    }

    @Override
    public void onError(Exception err) {
        switch (kind) {
            case 0:
                for (PreviewCallback child : ((CameraPreview) target).callbacks) {
                    child.onError(err);
                }
                return;
            case 1:
                ScanController ctrl = (ScanController) target;
                ctrl.showError(ctrl.activity.getString(R.string.zxing_msg_camera_framework_bug));
                return;
            default:
        }
    }
}
