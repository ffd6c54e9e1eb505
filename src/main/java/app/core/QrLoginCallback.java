/*
 * Handles the login-details response for the QR login screen: the body goes through the fragment's
 * xorDecrypt, is parsed as JSON, and its login_page and shortcode fill the screen's text views.
 * Whether a short code arrived decides which views show and what is stored under checkSignUp, and
 * the login page text is then drawn as a QR code image. Request errors are only printed.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

import org.json.JSONObject;

public final class QrLoginCallback implements ResponseCallback, ErrorListener2 {
    public final QrCodeOptionsFragment loginScreen;

    public QrLoginCallback(QrCodeOptionsFragment loginScreen) {
        this.loginScreen = loginScreen;
    }

    @Override
    public final void onResponse(String data) {
        QrCodeOptionsFragment loginScreen = this.loginScreen;
        try {
            // Any exception in this chain is printed and leaves the remaining views unchanged,
            // including a missing key, which makes JSONObject.getString throw.
            String decryptedJson = loginScreen.xorDecrypt(data);
            JSONObject jsonObject = new JSONObject(decryptedJson);
            String loginPage = jsonObject.getString("login_page");
            loginScreen.websiteText.setText(loginPage);
            String shortcode = jsonObject.getString("shortcode");
            loginScreen.shortCodeText.setText(shortcode);
            ImageLoader.with(loginScreen.getHostContext()).load("https://panel-cdn.example/brand-logo.png").into(loginScreen.appLogo);

            // The code is read back from the view, and an empty value or the literal text null
            // counts as no code: that branch hides the code views, shows the reset button and
            // stores hasLogin instead of hasNotLogin.
            String shortCodeValue = loginScreen.shortCodeText.getText().toString();
            if (shortCodeValue != null && !"null".equals(shortCodeValue) && !shortCodeValue.isEmpty()) {
                loginScreen.loadingImage.setVisibility(View.GONE);
                loginScreen.resetButton.setVisibility(View.GONE);
                loginScreen.otpText.setVisibility(View.VISIBLE);
                loginScreen.shortCodeText.setVisibility(View.VISIBLE);
                SharedPreferences.Editor editor = loginScreen.getHostContext().getSharedPreferences("QRCodeLoginPref", Context.MODE_PRIVATE).edit();
                editor.putString("checkSignUp", "hasNotLogin");
                editor.apply();
            } else {
                loginScreen.otpText.setVisibility(View.GONE);
                loginScreen.loadingImage.setVisibility(View.GONE);
                loginScreen.shortCodeText.setVisibility(View.GONE);
                loginScreen.resetButton.setVisibility(View.VISIBLE);
                SharedPreferences.Editor editor2 = loginScreen.getHostContext().getSharedPreferences("QRCodeLoginPref", Context.MODE_PRIVATE).edit();
                editor2.putString("checkSignUp", "hasLogin");
                editor2.apply();
            }

            // The QR content is read back from websiteText, so it is the login_page value set
            // above.
            String qrContent = loginScreen.websiteText.getText().toString();
            QrCodeWriter multiFormatWriter = new QrCodeWriter(2);
            BarcodeFormat qrCodeFormat = BarcodeFormat.QR_CODE;
            BitMatrix bitMatrix = multiFormatWriter.encode(qrContent, qrCodeFormat, 250, 250);
            int qrWidth = bitMatrix.getWidth();
            int qrHeight = bitMatrix.getHeight();
            int[] qrPixels = new int[qrWidth * qrHeight];
            // Pixels are laid out row by row at index y times width plus x, with set modules
            // getting one colour value and clear modules the other.
            for (int y = 0; y < qrHeight; y++) {
                int rowStart = y * qrWidth;
                for (int x = 0; x < qrWidth; x++) {
                    qrPixels[rowStart + x] = bitMatrix.get(x, y) ? -16777216 : -1;
                }
            }
            Bitmap qrBitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
            qrBitmap.setPixels(qrPixels, 0, qrWidth, 0, 0, qrWidth, qrHeight);
            loginScreen.qrCodeImage.setImageBitmap(qrBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(ApiError volleyError) {
        volleyError.printStackTrace();
    }
}
