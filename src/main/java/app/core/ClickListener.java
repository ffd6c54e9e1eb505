package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.SettingActivity;

/**
 * Click and key listener shared by several screens; kind picks the case and owner is the screen
 * the case casts to. Settings kinds: 3 about page (show the rights text), 4 clear history,
 * 5 clear cache, 6 reset settings (each asks for confirmation), 7 QR code page (request the login
 * details again); key kind 11 moves focus from the QR code page back to the portals list.
 * Kinds without a case here do nothing.
 */
public final class ClickListener implements View.OnClickListener, View.OnKeyListener {
    public final int kind;
    public final Object owner;

    public ClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (this.kind) {
                case 3: {
                    AboutFragment about = (AboutFragment) this.owner;
                    if (about.rightsView != null) {
                        about.rightsView.setVisibility(View.VISIBLE);
                        about.rightsView.requestFocus();
                    }
                    return;
                }
                case 4:
                    ((SettingActivity) ((ClearHistoryFragment) this.owner).d()).showConfirmDialog(false, false);
                    return;
                case 5:
                    ((SettingActivity) ((ClearCacheFragment) this.owner).d()).showConfirmDialog(true, false);
                    return;
                case 6:
                    ((SettingActivity) ((CatalogSource) this.owner).d()).showConfirmDialog(false, true);
                    return;
                case 7: {
                    QrCodeOptionsFragment qr = (QrCodeOptionsFragment) this.owner;
                    qr.loadingImage.setVisibility(View.VISIBLE);
                    qr.resetButton.setVisibility(View.GONE);
                    qr.requestLoginDetails();
                    return;
                }
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (this.kind == 11 && this.owner instanceof QrCodeOptionsFragment && event.getAction() == KeyEvent.ACTION_DOWN
                && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_BACK)) {
            SettingActivity activity = (SettingActivity) ((QrCodeOptionsFragment) this.owner).d();
            if (activity != null) {
                activity.focusPortalsList();
            }
        }
        return false;
    }
}
