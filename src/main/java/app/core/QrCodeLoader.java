/*
 * Turns a network response into a QR code and a visible short link. onResponse passes the body to
 * renderQr, which decodes it with activity.xorDecryptWithKey and reads signed_url and short_url
 * from the resulting JSON. It shows short_url in the text view and draws signed_url as a QR bitmap
 * in the image view. Failures post a UiActionRunnable 1500 ms later: onError always does so with
 * code 7, and a render failure does so only in mode 0, with code 6.
 */
package app.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.jalvorio.modernz.HomeActivity;

import org.json.JSONObject;

public final class QrCodeLoader implements ResponseCallback, ErrorListener2 {
    public final int mode;
    public final HomeActivity activity;
    public final TextView textView;
    public final ImageView qrImageView;

    public QrCodeLoader(HomeActivity activity, TextView linkTextView, ImageView qrImageView, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.textView = linkTextView;
        this.qrImageView = qrImageView;
    }

    @Override
    public void onResponse(String encryptedResponse) {
        // Both branches call renderQr the same way; mode only changes behavior inside renderQr.
        switch (mode) {
            case 0: {
                renderQr(encryptedResponse);
                break;
            }
            default: {
                renderQr(encryptedResponse);
            }
        }
    }

    public final void renderQr(String encryptedPayload) {
        BarcodeFormat format = BarcodeFormat.QR_CODE;
        int m = mode;
        ImageView qrImageView = this.qrImageView;
        TextView textView = this.textView;
        HomeActivity activity = this.activity;
        switch (m) {
            case 0: {
                try {
                    String resolvedUrl = activity.xorDecryptWithKey(encryptedPayload.toString());
                    JSONObject jsonObject = new JSONObject(resolvedUrl);
                    String signedUrl = jsonObject.getString("signed_url");
                    String shortUrl = jsonObject.getString("short_url");
                    // The short link is set before encoding. If encoding or bitmap creation then
                    // fails, the new short_url stays visible next to the previous image.
                    textView.setText(shortUrl);
                    int size = 330;
                    int qrSize = 330;
                    // A 330 by 330 matrix is requested, but the bitmap size comes from the
                    // matrix's own width and height, so the pixel loop follows whatever size
                    // encode returns.
                    QrCodeWriter writer = new QrCodeWriter(2);
                    BitMatrix matrix = writer.encode(signedUrl, format, size, qrSize);
                    int width = matrix.getWidth();
                    int height = matrix.getHeight();
                    int[] pixels = new int[width * height];
                    for (int y = 0; y < height; y++) {
                        int rowOffset = y * width;
                        for (int x = 0; x < width; x++) {
                            // Pixels are stored row by row at index y * width + x. Set modules get
                            // -16777216 (0xFF000000, opaque black) and clear ones get -1 (opaque
                            // white). With width 330, module (5, 2) lands at index 665.
                            pixels[rowOffset + x] = matrix.get(x, y) ? -16777216 : -1;
                        }
                    }

                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                    qrImageView.setImageBitmap(bitmap);
                } catch (Exception e) {
                    // new Handler() binds to the calling thread's Looper, so this path expects
                    // renderQr to run on a thread that has one.
                    Handler handler = new Handler();
                    Runnable retryRunnable = new UiActionRunnable(6, this);
                    handler.postDelayed(retryRunnable, 1500L);
                    e.printStackTrace();
                }
                break;
            }
            default: {
                try {
                    String resolvedUrl = activity.xorDecryptWithKey(encryptedPayload.toString());
                    JSONObject jsonObject = new JSONObject(resolvedUrl);
                    String signedUrl = jsonObject.getString("signed_url");
                    String shortUrl = jsonObject.getString("short_url");
                    textView.setText(shortUrl);
                    int qrSize = 330;
                    int size = 330;
                    QrCodeWriter writer = new QrCodeWriter(2);
                    BitMatrix matrix = writer.encode(signedUrl, format, qrSize, size);
                    int width = matrix.getWidth();
                    int height = matrix.getHeight();
                    int[] pixels = new int[width * height];
                    for (int y = 0; y < height; y++) {
                        int rowOffset = y * width;
                        for (int x = 0; x < width; x++) {
                            pixels[rowOffset + x] = matrix.get(x, y) ? -16777216 : -1;
                        }
                    }

                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                    qrImageView.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onError(LoadException2 error) {
        error.printStackTrace();
        Handler handler = new Handler();
        Runnable retryRunnable = new UiActionRunnable(7, this);
        handler.postDelayed(retryRunnable, 1500L);
    }
}
