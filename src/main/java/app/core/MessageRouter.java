/*
 * Dispatches Handler messages to one of several targets, with the branch fixed by kind. Kind 0
 * feeds a GifFrameLoader, 2 delivers decode outcomes to a BarcodeView, 3 sizes and frames a
 * CameraPreview or reports camera events, 4 runs a barcode decode on a BackgroundWorker's frame,
 * and any other unlisted kind polls a PollingTask. The target is cast to the type its kind expects
 * on each message, so a mismatched pair fails with ClassCastException at the first message. After
 * decoding, kind 4 sends succeeded, failed and result-point messages with the ids that the kind 2
 * branch handles, then posts the next preview step. Returning true marks a message as consumed.
 */
package app.core;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.jalvorio.modernz.R;
import com.journeyapps.barcodescanner.BarcodeView;

import java.util.ArrayList;
import java.util.List;

public final class MessageRouter implements Handler.Callback {
    /**
     * Chosen at construction and never changed, so one router serves one target type.
     */
    public final int kind;
    public final Object target;

    public MessageRouter(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        switch (this.kind) {
            case 0:
                int i = message.what;
                GifFrameLoader gifFrameLoader = (GifFrameLoader) this.target;
                // what 1 hands the ready frame to the loader and consumes the message. what 2
                // clears that frame target from the request manager but still returns false. Other
                // codes are left unhandled.
                if (i == 1) {
                    gifFrameLoader.onFrameReady((BitmapTarget) message.obj);
                    return true;
                } else if (i != 2) {
                    return false;
                } else {
                    gifFrameLoader.requestManager.clear((BitmapTarget) message.obj);
                    return false;
                }
            case 1:
                if (message.what == 0) {
                    ApiClient clientHelper = (ApiClient) this.target;
                    ViewUtils3.failIfPresent(message.obj);
                    synchronized (clientHelper.first) {
                        ViewUtils3.failIfPresent(clientHelper.third);
                        throw null;
                    }
                }
                return false;
            case 2:
                int i2 = message.what;
                if (i2 == R.id.zxing_decode_succeeded) {
                    CategoryItem categoryItem = (CategoryItem) message.obj;
                    // A null result is dropped, but the message still counts as handled.
                    if (categoryItem != null) {
                        BarcodeView barcodeView = (BarcodeView) this.target;
                        ContentListener contentListener2 = barcodeView.callback;
                        // Results are delivered only while a callback is set and decodeMode is not
                        // 1.
                        if (contentListener2 != null && barcodeView.decodeMode != 1) {
                            contentListener2.setDetails(categoryItem);
                            // In mode 2 the first delivered result ends decoding: the mode becomes
                            // 1, the callback is dropped and the decoder thread is stopped. Any
                            // later results already queued are then ignored by the guard above.
                            if (barcodeView.decodeMode == 2) {
                                barcodeView.decodeMode = 1;
                                barcodeView.callback = null;
                                barcodeView.stopDecoderThread();
                            }
                        }
                    }
                    return true;
                } else if (i2 == R.id.zxing_decode_failed) {
                    // A failed decode needs no action here, and the message is consumed.
                    return true;
                } else {
                    if (i2 == R.id.zxing_possible_result_points) {
                        List<ResultPoint> list = (List) message.obj;
                        BarcodeView barcodeView = (BarcodeView) this.target;
                        ContentListener contentListener3 = barcodeView.callback;
                        // Candidate points pass the same callback-and-mode guard as full results.
                        if (contentListener3 != null && barcodeView.decodeMode != 1) {
                            contentListener3.setItems(list);
                        }
                        return true;
                    }
                    return false;
                }
            case 3:
                int i3 = message.what;
                CameraPreview cameraPreview = (CameraPreview) this.target;
                if (i3 == R.id.zxing_prewiew_size_ready) {
                    // The size is stored first. Framing is computed only once containerSize is
                    // also set; otherwise nothing else happens for this message.
                    cameraPreview.previewSize = (AspectRatio) message.obj;
                    if (cameraPreview.containerSize != null) {
                        AspectRatio aspectRatio = cameraPreview.previewSize;
                        FramingConfig framingConfig = cameraPreview.framingConfig;
                        // aspectRatio can only be null here when the message carried no size. The
                        // three rects are cleared before throwing so no stale framing survives.
                        if (aspectRatio == null || framingConfig == null) {
                            cameraPreview.scaledFramingRect = null;
                            cameraPreview.framingRect = null;
                            cameraPreview.previewRect = null;
                            throw new IllegalStateException("containerSize or previewSize is not set yet");
                        }
                        // An empty computed rect skips the framing step and leaves the earlier
                        // rects in place, but the layout and framing updates below still run.
                        Rect computeRect = framingConfig.scaling.computeRect(aspectRatio, framingConfig.fillMode);
                        if (computeRect.width() > 0 && computeRect.height() > 0) {
                            cameraPreview.previewRect = computeRect;
                            AspectRatio aspectRatio2 = cameraPreview.containerSize;
                            Rect rect = new Rect(0, 0, aspectRatio2.width, aspectRatio2.height);
                            Rect rect2 = cameraPreview.previewRect;
                            Rect rect3 = new Rect(rect);
                            // The visible area is the container clipped to where the preview is
                            // drawn.
                            rect3.intersect(rect2);
                            AspectRatio aspectRatio3 = cameraPreview.framingSize;
                            if (aspectRatio3 != null) {
                                // A fixed framing size centres a box of that size. Math.max keeps
                                // the inset at zero when the visible area is already smaller, so
                                // the box never grows.
                                rect3.inset(Math.max(0, (rect3.width() - aspectRatio3.width) / 2), Math.max(0, (rect3.height() - aspectRatio3.height) / 2));
                            } else {
                                // Without a fixed size, a margin of marginFraction times the
                                // shorter side is removed on every edge, then a tall rect is
                                // trimmed top and bottom into a square. For example, a 1080x1920
                                // area with fraction 0.1 gives a margin of min(108, 192) = 108,
                                // leaving 864x1704. Then (1704-864)/2 = 420 comes off each end,
                                // giving 864x864.
                                int min = (int) Math.min(rect3.width() * cameraPreview.marginFraction, rect3.height() * cameraPreview.marginFraction);
                                rect3.inset(min, min);
                                if (rect3.height() > rect3.width()) {
                                    rect3.inset(0, (rect3.height() - rect3.width()) / 2);
                                }
                            }
                            cameraPreview.framingRect = rect3;
                            Rect rect4 = cameraPreview.framingRect;
                            Rect rect5 = new Rect(rect4);
                            // Moves the framing rect from container coordinates into previewRect
                            // coordinates.
                            rect5.offset(-rect2.left, -rect2.top);
                            // Scales each edge from on-screen preview pixels to camera preview
                            // pixels, multiplying before the integer division to keep precision.
                            // For example, left 108 in a previewRect 1080 wide with a 1920-wide
                            // preview gives 108*1920/1080 = 192.
                            Rect rect6 = new Rect((rect5.left * aspectRatio.width) / cameraPreview.previewRect.width(), (rect5.top * aspectRatio.height) / cameraPreview.previewRect.height(), (rect5.right * aspectRatio.width) / cameraPreview.previewRect.width(), (rect5.bottom * aspectRatio.height) / cameraPreview.previewRect.height());
                            cameraPreview.scaledFramingRect = rect6;
                            // Readiness is reported only when the scaled rect has area. Otherwise
                            // both framing rects are cleared and only a warning is logged.
                            if (rect6.width() > 0 && cameraPreview.scaledFramingRect.height() > 0) {
                                cameraPreview.previewListener.onPreviewReady();
                            } else {
                                cameraPreview.scaledFramingRect = null;
                                cameraPreview.framingRect = null;
                                Log.w("uj", "Preview frame is too small");
                            }
                        }
                        cameraPreview.requestLayout();
                        cameraPreview.updateFraming();
                    }
                    return true;
                } else if (i3 == R.id.zxing_camera_error) {
                    Exception exc = (Exception) message.obj;
                    CameraPreview cameraPreview2 = (CameraPreview) this.target;
                    // An error is reported only while a camera is held, so an error that arrives
                    // after closing is silent.
                    if (cameraPreview2.camera != null) {
                        cameraPreview2.closeCamera();
                        cameraPreview2.previewListener.onError(exc);
                    }
                    return false;
                } else if (i3 == R.id.zxing_camera_closed) {
                    ((CameraPreview) this.target).previewListener.onCameraClosed();
                    return false;
                } else {
                    return false;
                }
            case 4:
                int i4 = message.what;
                if (i4 == R.id.zxing_decode) {
                    BackgroundWorker backgroundWorker = (BackgroundWorker) this.target;
                    CropLuminanceSource source = (CropLuminanceSource) message.obj;
                    int i5 = BackgroundWorker.INITIAL_STATE;
                    backgroundWorker.getClass();
                    long startTime = System.currentTimeMillis();
                    // The worker's current bounds become the crop for this frame. With no bounds,
                    // the frame is not decoded and a failure is reported.
                    Rect cropRect = source.cropRect = backgroundWorker.bounds;
                    ImageBuffer image = source.source;
                    LuminanceImage luminance;
                    if (cropRect == null) {
                        luminance = null;
                    } else {
                        byte[] data = image.data;
                        int rotation = source.rotation;
                        ImageBuffer rotated;
                        // For rotation 90 the output is built column by column, each column read
                        // from the bottom row up, and width and height swap. For example, a
                        // 2-wide, 3-tall frame yields a 3-wide, 2-tall one whose first row is
                        // data[4], data[2], data[0].
                        if (rotation == 90) {
                            int width = image.width;
                            int height = image.height;
                            byte[] out = new byte[width * height];
                            int pos = 0;
                            for (int col = 0; col < width; col++) {
                                for (int row = height - 1; row >= 0; row--) {
                                    out[pos] = data[row * width + col];
                                    pos++;
                                }
                            }
                            rotated = new ImageBuffer(out, image.height, image.width);
                        } else if (rotation == 180) {
                            int total = image.width * image.height;
                            byte[] out = new byte[total];
                            int pos = total - 1;
                            for (int index = 0; index < total; index++) {
                                out[pos] = data[index];
                                pos--;
                            }
                            rotated = new ImageBuffer(out, image.width, image.height);
                        } else if (rotation == 270) {
                            int width = image.width;
                            int height = image.height;
                            int total = width * height;
                            byte[] out = new byte[total];
                            int pos = total - 1;
                            for (int col = 0; col < width; col++) {
                                for (int row = height - 1; row >= 0; row--) {
                                    out[pos] = data[row * width + col];
                                    pos--;
                                }
                            }
                            rotated = new ImageBuffer(out, image.height, image.width);
                        } else {
                            rotated = image;
                        }
                        // copy the framing rectangle out of the rotated frame
                        Rect crop = source.cropRect;
                        int cropWidth = crop.width() / 1;
                        int cropHeight = crop.height() / 1;
                        byte[] cropped = new byte[cropWidth * cropHeight];
                        // This is the start of the crop in the rotated frame, and each copied row
                        // advances one full rotated row. The crop must lie inside the rotated
                        // frame, or arraycopy throws IndexOutOfBoundsException.
                        int offset = crop.top * rotated.width + crop.left;
                        for (int line = 0; line < cropHeight; line++) {
                            System.arraycopy(rotated.data, offset, cropped, line * cropWidth, cropWidth);
                            offset += rotated.width;
                        }
                        luminance = new LuminanceImage(cropped, cropWidth, cropHeight, cropWidth, cropHeight);
                    }
                    DecoderResult result = null;
                    if (luminance != null) {
                        BarcodeDecoder decoder = backgroundWorker.listener;
                        BinaryBitmap bitmap = decoder.toBitmap(luminance);
                        BarcodeReader reader = decoder.reader;
                        // Points are cleared before each attempt, so nothing from an earlier frame
                        // is reported with this one.
                        decoder.resultPoints.clear();
                        try {
                            if (reader instanceof MultiFormatDecoder) {
                                MultiFormatDecoder multiReader = (MultiFormatDecoder) reader;
                                // A multi-format reader with no readers yet gets its default hints
                                // applied before decoding.
                                if (multiReader.readers == null) {
                                    multiReader.setHints(null);
                                }
                                result = multiReader.decodeInternal(bitmap);
                            } else {
                                result = reader.decode(bitmap);
                            }
                        } catch (Exception e) {
                        } finally {
                            // Any decode exception leaves the result null, which leads to a
                            // failure message. The reader is reset whether or not decoding
                            // succeeded.
                            reader.reset();
                        }
                    }
                    // Without a main handler the decode still runs, but no outcome or points are
                    // sent.
                    Handler handler = backgroundWorker.mainHandler;
                    if (result != null) {
                        Log.d("ww", "Found barcode in " + (System.currentTimeMillis() - startTime) + " ms");
                        if (handler != null) {
                            // The success message bundles the result with the source frame it came
                            // from.
                            Message obtain = Message.obtain(handler, R.id.zxing_decode_succeeded, new CategoryItem(result, source));
                            obtain.setData(new Bundle());
                            obtain.sendToTarget();
                        }
                    } else if (handler != null) {
                        Message.obtain(handler, R.id.zxing_decode_failed).sendToTarget();
                    }
                    if (handler != null) {
                        BarcodeDecoder decoder = backgroundWorker.listener;
                        decoder.getClass();
                        ArrayList copy = new ArrayList<>(decoder.resultPoints);
                        ArrayList arrayList = new ArrayList(copy.size());
                        for (ResultPoint resultPoint : (ArrayList<ResultPoint>) copy) {
                            float f = resultPoint.x;
                            float f2 = resultPoint.y;
                            float f3 = 1;
                            Rect pointCrop = source.cropRect;
                            // Points are converted from crop coordinates back to the frame by
                            // adding the crop's top-left corner. A mirrored source then flips x
                            // across the unrotated frame width. For example, x 10 with crop left
                            // 100 becomes 110, and in a 640-wide mirrored frame it becomes 530.
                            float f4 = f * f3 + pointCrop.left;
                            float f5 = f2 * f3 + pointCrop.top;
                            if (source.mirrored) {
                                f4 = image.width - f4;
                            }
                            arrayList.add(new ResultPoint(f4, f5));
                        }
                        Message.obtain(handler, R.id.zxing_possible_result_points, arrayList).sendToTarget();
                    }
                    MediaController2 mediaController2 = backgroundWorker.owner;
                    Handler handler2 = mediaController2.handler;
                    CaptureSettings captureSettings = backgroundWorker.stateTask;
                    // The next preview step is posted after every decode, whatever the outcome.
                    handler2.post(new CameraPreviewTask(mediaController2, captureSettings, 0));
                } else if (i4 == R.id.zxing_preview_failed) {
                    BackgroundWorker backgroundWorker = (BackgroundWorker) this.target;
                    int i5 = BackgroundWorker.INITIAL_STATE;
                    MediaController2 mediaController22 = backgroundWorker.owner;
                    Handler handler3 = mediaController22.handler;
                    CaptureSettings captureSettings2 = backgroundWorker.stateTask;
                    // A failed preview schedules the same next preview step as a decoded frame.
                    handler3.post(new CameraPreviewTask(mediaController22, captureSettings2, 0));
                }
                // Every message reaching kind 4 counts as handled, including unrecognised codes.
                return true;
            default:
                int i6 = message.what;
                PollingTask pollingTask = (PollingTask) this.target;
                ArrayList arrayList2 = PollingTask.tasks;
                pollingTask.getClass();
                // Only what 1 triggers a poll; other codes are left to the handler.
                if (i6 == 1) {
                    pollingTask.poll();
                    return true;
                }
                return false;
        }
    }
}
