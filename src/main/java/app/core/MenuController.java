package app.core;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvorio.modernz.R;

import java.net.NetworkInterface;

/**
 * The main menu that screens show over their content (the "new_main_menu" layout): a row of the
 * home modules in the bottom grid and the device's MAC and serial number. Back in the row asks
 * the screen to hide the menu (Refreshable.refresh2), leaving the row upwards does the same
 * through PlayerEventListener2.onMenuHidden, and choosing a module leaves the screen for the home
 * screen. HomeActivity keeps one without a row for its language.
 */
public class MenuController {

    private static final int[] ICONS = {R.drawable.m_live_icon, R.drawable.m_movies_icon,
            R.drawable.m_series_icon, R.drawable.m_radio_iocn, R.drawable.m_account_icon,
            R.drawable.m_refresh_icon, R.drawable.m_network_icon, R.drawable.m_settings_icon};
    private static final int[] LABELS = {R.string.menu_live_text, R.string.menu_vod_text,
            R.string.series, R.string.radio, R.string.account_info, R.string.menu_refresh,
            R.string.menu_network, R.string.menu_settings};

    public final Activity hostActivity;
    public final Activity context;
    public final View grid;
    public final Refreshable menuListener;
    public final PlayerEventListener2 hideListener;
    /** Language of the menu texts; null until loaded. */
    public String language;

    public MenuController(Activity activity) {
        this(activity, null, null, null);
    }

    public MenuController(Activity activity, View grid, Refreshable menuListener, PlayerEventListener2 hideListener) {
        this.hostActivity = activity;
        this.context = activity;
        this.grid = grid;
        this.menuListener = menuListener;
        this.hideListener = hideListener;
    }

    /** Diagonal of 7 inches or more. */
    public static boolean isLargeScreen(DisplayMetrics metrics) {
        double width = metrics.widthPixels / (double) metrics.xdpi;
        double height = metrics.heightPixels / (double) metrics.ydpi;
        return Math.sqrt(width * width + height * height) >= 7.0;
    }

    /** Fills the menu row with the home modules. */
    public void init() {
        if (!(this.grid instanceof ViewGroup)) {
            return;
        }
        Resources texts = this.language == null ? this.context.getResources()
                : LocaleHelper.updateResources(this.context, this.language).getResources();
        ViewGroup row = (ViewGroup) this.grid;
        row.removeAllViews();
        for (int i = 0; i < ICONS.length; i++) {
            row.addView(createEntry(i, texts.getString(LABELS[i])));
        }
    }

    private View createEntry(final int position, String label) {
        final TextView entry = new TextView(this.context);
        entry.setText(label);
        entry.setCompoundDrawablesWithIntrinsicBounds(0, ICONS[position], 0, 0);
        entry.setGravity(Gravity.CENTER);
        entry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        entry.setPadding(24, 12, 24, 12);
        entry.setFocusable(true);
        entry.setClickable(true);
        entry.setTextColor(this.context.getResources().getColor(R.color.new_menu_select_color));
        entry.setOnFocusChangeListener((view, hasFocus) -> entry.setTextColor(this.context.getResources()
                .getColor(hasFocus ? R.color.white : R.color.new_menu_select_color)));
        entry.setOnClickListener(view -> select(position));
        entry.setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK && this.menuListener != null) {
                this.menuListener.refresh2();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && this.hideListener != null) {
                this.hideListener.onMenuHidden();
                return true;
            }
            return false;
        });
        return entry;
    }

    /** A module was chosen: the menu closes and the screen gives way to the home screen. */
    public void select(int position) {
        if (this.menuListener != null) {
            this.menuListener.refresh2();
        }
        this.hostActivity.finish();
    }

    /** Shows the device's MAC address and serial number, as the home screen shows them. */
    public void setInfoViews(TextView macText, TextView serialText) {
        if (macText != null) {
            macText.setText(macAddress().replace(":", " "));
        }
        if (serialText != null) {
            serialText.setText(AppConfig.deviceSerial.replace(":", " "));
        }
    }

    /** MAC address of the wired, else the wireless interface; "" when there is none. */
    private static String macAddress() {
        try {
            for (String name : new String[]{"eth0", "wlan0"}) {
                NetworkInterface network = NetworkInterface.getByName(name);
                byte[] address = network == null ? null : network.getHardwareAddress();
                if (address != null && address.length > 0) {
                    StringBuilder text = new StringBuilder();
                    for (byte b : address) {
                        text.append(text.length() == 0 ? "" : ":").append(String.format("%02X", b));
                    }
                    return text.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** Reads the saved language of the menu texts. */
    public void load() {
        this.language = LocaleHelper.getLanguage(this.context);
    }

    public void setLanguage(String language) {
        this.language = language;
        refresh();
    }

    /** Shows the menu texts again, in the current language. */
    public void refresh() {
        init();
    }
}
