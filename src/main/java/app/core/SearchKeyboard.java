/*
 * Implements an on-screen search keyboard whose keys are views inside a host layout, paired with
 * an EditText and a dialog whose key events it handles. bindViews is the entry point: it looks up
 * each key from rootView, rewires D-pad focus between edge keys, attaches focus, click and
 * long-click listeners, renders a QR code, marks the instance initialized, applies the stored
 * language and theme, and opens an InputConnection on the field. applyLanguageAndTheme reads the
 * "keyboardLanguagePref" preferences, calls one matched pair of background and text-color methods,
 * then relabels the language-specific keys. applyKeyLabels resets key captions from the current
 * caption plus the language label held in engText. refreshSection posts work back to the hosting
 * screen named by sectionName. The key and layout fields are null until bindViews runs, so the
 * other instance methods and applyKeyLabels must only be called after it.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;
import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.jalvorio.modernz.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;


/**
 * Holds references to every key view plus the host context, field and dialog; listener objects
 * receive this instance together with an integer index, so the listeners share its fields rather
 * than holding their own view references.
 */
public final class SearchKeyboard {
    /**
     * Host context; refreshSection casts it to a concrete screen type chosen by sectionName, so it
     * has to be that screen itself when a matching name is passed.
     */
    public final Context context;
    /**
     * Field the keyboard types into; bindViews opens inputConnection on it and
     * applyLanguageAndTheme sets its hint text per language.
     */
    public final EditText inputField;
    /**
     * Dialog that receives the hardware key listener installed at the end of bindViews.
     */
    public final Dialog keyboardDialog;
    /**
     * Layout containing the keyboard; every findViewById lookup in bindViews, including the QR
     * image, is made against this view.
     */
    public final View rootView;
    /**
     * Compared by exact string equality in refreshSection; a value matching none of the eight
     * names makes that method do nothing.
     */
    public final String sectionName;
    /**
     * Set to true near the end of bindViews, after listeners and the QR code, whether or not the
     * QR step failed, but before the language and theme are applied.
     */
    public boolean initialized = false;
    /**
     * Connection created in bindViews from the input field with a fresh EditorInfo; it stays null
     * until then.
     */
    public InputConnection inputConnection;

    /**
     * Root keyboard container whose background is swapped between the light and dark drawables.
     */
    public RelativeLayout keyboardLayout;
    /**
     * Checked state and track drawable are set by applyLanguageAndTheme from the stored theme
     * label.
     */
    public Switch darkModeSwitch;
    public LinearLayout lightModeLayout;
    public TextView lightModeText;

    /**
     * Top row letter keys; their captions can be changed at runtime, and applyKeyLabels reads the
     * current caption before resetting it.
     */
    public Button q_key;
    public Button w_key;
    public Button e_key;
    public Button r_key;
    public Button t_key;
    public Button y_key;
    public Button u_key;
    public Button i_key;
    public Button o_key;
    public Button p_key;
    /**
     * Despite its name this key's caption depends on language, for example the Turkish g or u, a
     * plus sign or an opening quote; applyKeyLabels and applyLanguageAndTheme both rewrite it.
     */
    public Button openBracesKey;

    /**
     * Shift container; its icon is the separate shiftImage view, which the theme methods swap.
     */
    public RelativeLayout shiftLayout;
    public ImageView shiftImage;

    /**
     * Middle row letter keys, bound in bindViews in the same order they are themed.
     */
    public Button a_key;
    public Button s_key;
    public Button d_key;
    public Button f_key;
    public Button g_key;
    public Button h_key;
    public Button j_key;
    public Button k_key;
    public Button l_key;
    /**
     * Caption varies by language (for example Turkish o, s or c, or a semicolon), so code must
     * compare its text rather than assume a semicolon.
     */
    public Button semicolonKey;
    /**
     * Caption varies by language (Turkish a or dotted I, quotes, caret or a closing parenthesis),
     * rewritten by applyKeyLabels and applyLanguageAndTheme.
     */
    public Button smallCloseBracesKey;

    /**
     * Accept key built from a layout, a text label and an icon; the text is set per language, the
     * icon and background per theme.
     */
    public RelativeLayout acceptLayout;
    public TextView acceptText;
    public ImageView accept_img;

    /**
     * Bottom row keys; zKey and dashKey carry language-dependent captions, the rest are themed and
     * bound like plain keys.
     */
    public Button hashAtExclamationKey;
    public Button atTheRateKey;
    /**
     * Can show Z or Y depending on language, so applyKeyLabels checks its caption before resetting
     * it.
     */
    public Button zKey;
    public Button x_key;
    public Button c_key;
    public Button v_key;
    public Button b_key;
    public Button n_key;
    public Button m_key;
    public Button dashKey;
    public Button underscoreKey;
    public Button dot_button;
    public Button colonKey;

    /**
     * Delete key; it alone gets a dedicated long-click listener in bindViews, and its icon is set
     * by applyDarkBackgrounds or applyLightTextColors depending on theme.
     */
    public RelativeLayout deleteLayout;
    public TextView deleteText;
    public ImageView delete_img;
    /**
     * Language key; engText holds the language label that applyKeyLabels tests against "ENG",
     * "DE", "TR", "NL" and "PT".
     */
    public RelativeLayout engLayout;
    public TextView engText;
    public ImageView eng_icon;
    /**
     * Space key made of a layout, a caption and an icon; the caption comes from the
     * "leerzeichenTv" preference.
     */
    public RelativeLayout spaceLayout;
    public TextView spaceText;
    public ImageView space_img;

    /**
     * Top-right symbol keys; together with spaceLayout they are the targets when focus moves up
     * from the top letter row.
     */
    public Button andKey;
    public Button slash_;
    public Button backKey;

    /**
     * QR caption and image; the caption color follows the theme, and the image receives the bitmap
     * built in bindViews.
     */
    public TextView qrcodeText;
    /**
     * Assigned only inside the QR block of bindViews, so it stays null if an exception is thrown
     * before that lookup.
     */
    public ImageView qrcodeImage;

    public ImageView extraImage1;
    public ImageView extraImage2;
    public ImageView extraImage3;
    public ImageView extraImage4;
    public ImageView extraImage5;
    public RelativeLayout extraLayout1;
    public RelativeLayout extraLayout2;
    public RelativeLayout extraLayout3;
    public RelativeLayout extraLayout4;
    public RelativeLayout extraLayout5;
    public RelativeLayout extraLayout6;
    public RelativeLayout extraLayout7;
    public RelativeLayout extraLayout8;
    public RelativeLayout extraLayout9;
    public RelativeLayout extraLayout10;
    /**
     * Extra dialog and view for secondary content; bindViews does not assign them.
     */
    public Dialog extraDialog;
    public View extraView;

    /**
     * Only stores references; no view is looked up here, so bindViews has to be called before any
     * method that touches the key fields.
     */
    public SearchKeyboard(Context context, View rootView, EditText input, Dialog dialog, String section) {
        this.context = context;
        this.inputField = input;
        this.keyboardDialog = dialog;
        this.rootView = rootView;
        this.sectionName = section;
    }

    /**
     * Notifies the screen that hosts the keyboard: list screens get a runnable posted after a 10
     * ms delay, expanded screens have their movie or episode list focused directly. The chosen
     * branch depends only on sectionName, and the context is cast to the matching type. A wrong
     * context type raises ClassCastException and a null sectionName raises NullPointerException,
     * and the outer catch swallows and logs both. A null context survives the cast and is skipped
     * by the null checks.
     */
    public static void refreshSection(SearchKeyboard keyboard) {
        String name = keyboard.sectionName;
        // Outer catch covers the casts in every branch; without it a mismatched context would
        // crash the caller.
        try {
            // Example: sectionName "ModernMoviesM3uSection" posts a MoviesSectionRunnable with
            // index 20 onto a Handler for the current thread's looper, running about 10 ms later.
            if (name.equals("ModernMoviesM3uSection")) {
                Context ctx = keyboard.context;
                ModernMoviesM3uSection section = (ModernMoviesM3uSection) ctx;
                if (section != null) {
                    try {
                        // new Handler() with no arguments binds to the calling thread's looper, so
                        // this must run on a thread that has one, such as the UI thread; otherwise
                        // the constructor throws and the inner catch logs it.
                        new Handler().postDelayed(new MoviesSectionRunnable(section, 20), 10L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (name.equals("ModernM3uExpandMoviesSection")) {
                // Expanded screens are refreshed synchronously by moving focus to their list, with
                // no delay.
                Context ctx = keyboard.context;
                ModernM3uExpandMoviesSection section = (ModernM3uExpandMoviesSection) ctx;
                if (section != null) {
                    section.focusMovieList();
                }
            } else if (name.equals("ModernSeriesM3uSection")) {
                Context ctx = keyboard.context;
                ModernSeriesM3uSection section = (ModernSeriesM3uSection) ctx;
                if (section != null) {
                    try {
                        // Series list screen gets a SeriesTask with index 0, posted with the same
                        // 10 ms delay.
                        new Handler().postDelayed(new SeriesTask(section, 0), 10L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (name.equals("ModernM3uExpandSeriesSection")) {
                Context ctx = keyboard.context;
                ModernM3uExpandSeriesSection section = (ModernM3uExpandSeriesSection) ctx;
                if (section != null) {
                    section.focusEpisodeList();
                }
            } else if (name.equals("ModernMoviesSection")) {
                Context ctx = keyboard.context;
                ModernMoviesSection section = (ModernMoviesSection) ctx;
                if (section != null) {
                    try {
                        // Movies screen uses SectionUpdateTask with index 21 rather than the
                        // runnable used by the M3U movies branch.
                        new Handler().postDelayed(new SectionUpdateTask(section, 21), 10L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (name.equals("ModernStalkerExpandMoviesSection")) {
                Context ctx = keyboard.context;
                ModernStalkerExpandMoviesSection section = (ModernStalkerExpandMoviesSection) ctx;
                if (section != null) {
                    section.focusMovieList();
                }
            } else if (name.equals("ModernSeriesSection")) {
                Context ctx = keyboard.context;
                ModernSeriesSection section = (ModernSeriesSection) ctx;
                if (section != null) {
                    try {
                        // Series screen uses StalkerSeriesSectionRunnable with index 0.
                        new Handler().postDelayed(new StalkerSeriesSectionRunnable(section, 0), 10L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (name.equals("ModernStalkerExpandSeriesSection")) {
                Context ctx = keyboard.context;
                ModernStalkerExpandSeriesSection section = (ModernStalkerExpandSeriesSection) ctx;
                if (section != null) {
                    section.focusEpisodeList();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the captions of all keys to their base string resources. Plain letter keys are set
     * unconditionally; language-dependent keys are decided from their current caption first, and,
     * when that caption is a symbol, from the language label in engText. Reading the caption
     * before writing it means the call order matters: it has to run while the keys still show the
     * captions being tested.
     */
    public static void applyKeyLabels(SearchKeyboard keyboard) {
        // Letters with no language variant are set unconditionally.
        keyboard.a_key.setText(R.string.a);
        keyboard.b_key.setText(R.string.b);
        keyboard.c_key.setText(R.string.c);
        keyboard.d_key.setText(R.string.d);
        keyboard.e_key.setText(R.string.e);
        keyboard.f_key.setText(R.string.f);
        keyboard.g_key.setText(R.string.g);
        keyboard.h_key.setText(R.string.h);

        // The i key can show I, dotted İ, a closing parenthesis or something else; each case maps
        // back to a base letter.
        if (ViewUtils3.buttonTextEquals(keyboard.i_key, "I")) {
            // Example: caption "I" with engText "TR" gives the Turkish dotless small i, while
            // "ENG", "DE", "NL" or "PT" give the plain i; any other label leaves the caption as it
            // is.
            if (ButtonStyler.textEquals(keyboard.engText, "ENG") || ButtonStyler.textEquals(keyboard.engText, "DE")) {
                keyboard.i_key.setText(R.string.i);
            } else if (ButtonStyler.textEquals(keyboard.engText, "TR")) {
                keyboard.i_key.setText(R.string.turkish_small_i);
            } else if (ButtonStyler.textEquals(keyboard.engText, "NL") || ButtonStyler.textEquals(keyboard.engText, "PT")) {
                keyboard.i_key.setText(R.string.i);
            }
        } else if (ViewUtils3.buttonTextEquals(keyboard.i_key, "İ")) {
            keyboard.i_key.setText(R.string.i);
        } else if (ViewUtils3.buttonTextEquals(keyboard.i_key, ")")) {
            if (!ButtonStyler.textEquals(keyboard.engText, "DE")) {
                if (ButtonStyler.textEquals(keyboard.engText, "TR")) {
                    keyboard.i_key.setText(R.string.turkish_small_i);
                } else if (ButtonStyler.textEquals(keyboard.engText, "NL") || ButtonStyler.textEquals(keyboard.engText, "PT") || ButtonStyler.textEquals(keyboard.engText, "ENG")) {
                    keyboard.i_key.setText(R.string.i);
                }
            } else {
                keyboard.i_key.setText(R.string.i);
            }
        } else {
            keyboard.i_key.setText(R.string.i);
        }

        keyboard.j_key.setText(R.string.j);
        keyboard.k_key.setText(R.string.k);
        keyboard.l_key.setText(R.string.l);
        keyboard.m_key.setText(R.string.m);

        // A "-" or "Ö" caption is kept as dash or mapped to Turkish small o; otherwise engText
        // decides, and if no label matches the caption is left unchanged.
        if (ViewUtils3.buttonTextEquals(keyboard.dashKey, "-")) {
            keyboard.dashKey.setText(R.string.dash);
        } else if (ViewUtils3.buttonTextEquals(keyboard.dashKey, "Ö")) {
            keyboard.dashKey.setText(R.string.turkish_small_o);
        } else if (ButtonStyler.textEquals(keyboard.engText, "DE")) {
            keyboard.dashKey.setText(R.string.dash);
        } else if (ButtonStyler.textEquals(keyboard.engText, "TR")) {
            keyboard.dashKey.setText(R.string.turkish_small_o);
        } else if (ButtonStyler.textEquals(keyboard.engText, "NL") || ButtonStyler.textEquals(keyboard.engText, "PT") || ButtonStyler.textEquals(keyboard.engText, "ENG")) {
            keyboard.dashKey.setText(R.string.dash);
        }

        keyboard.n_key.setText(R.string.n);
        keyboard.o_key.setText(R.string.o);
        keyboard.p_key.setText(R.string.p);
        keyboard.q_key.setText(R.string.q);
        keyboard.r_key.setText(R.string.r);
        keyboard.s_key.setText(R.string.s);
        keyboard.t_key.setText(R.string.t);
        keyboard.u_key.setText(R.string.u);
        keyboard.v_key.setText(R.string.v);
        keyboard.w_key.setText(R.string.w);
        keyboard.x_key.setText(R.string.x);

        // Y and Z keys swap between German and the other layouts: y_key shows Z under DE and Y
        // elsewhere.
        if (ViewUtils3.buttonTextEquals(keyboard.y_key, "Y")) {
            keyboard.y_key.setText(R.string.y);
        } else if (ViewUtils3.buttonTextEquals(keyboard.y_key, "Z")) {
            keyboard.y_key.setText(R.string.z);
        } else if (ViewUtils3.buttonTextEquals(keyboard.y_key, "%")) {
            if (ButtonStyler.textEquals(keyboard.engText, "DE")) {
                keyboard.y_key.setText(R.string.z);
            } else if (ButtonStyler.textEquals(keyboard.engText, "TR") || ButtonStyler.textEquals(keyboard.engText, "NL") || ButtonStyler.textEquals(keyboard.engText, "PT") || ButtonStyler.textEquals(keyboard.engText, "ENG")) {
                keyboard.y_key.setText(R.string.y);
            }
        } else {
            keyboard.y_key.setText(R.string.y);
        }

        // Mirror of the y_key logic, but there is no final fallback: a caption outside Z, Y and
        // "§" stays unchanged.
        if (ViewUtils3.buttonTextEquals(keyboard.zKey, "Z")) {
            keyboard.zKey.setText(R.string.z);
        } else if (ViewUtils3.buttonTextEquals(keyboard.zKey, "Y")) {
            keyboard.zKey.setText(R.string.y);
        } else if (ViewUtils3.buttonTextEquals(keyboard.zKey, "§")) {
            if (ButtonStyler.textEquals(keyboard.engText, "DE")) {
                keyboard.zKey.setText(R.string.y);
            } else if (ButtonStyler.textEquals(keyboard.engText, "TR") || ButtonStyler.textEquals(keyboard.engText, "NL") || ButtonStyler.textEquals(keyboard.engText, "PT") || ButtonStyler.textEquals(keyboard.engText, "ENG")) {
                keyboard.zKey.setText(R.string.z);
            }
        }

        // Each layout puts a different character here; a known uppercase or symbol caption maps to
        // its base form, and "?" is resolved by language.
        if (ViewUtils3.buttonTextEquals(keyboard.openBracesKey, "Ü")) {
            keyboard.openBracesKey.setText(R.string.turkish_small_u);
        } else if (ViewUtils3.buttonTextEquals(keyboard.openBracesKey, "Ğ")) {
            keyboard.openBracesKey.setText(R.string.turkish_small_g);
        } else if (ViewUtils3.buttonTextEquals(keyboard.openBracesKey, "‘‘")) {
            keyboard.openBracesKey.setText(R.string.double_quotes_open);
        } else if (ViewUtils3.buttonTextEquals(keyboard.openBracesKey, "+")) {
            keyboard.openBracesKey.setText(R.string.plus);
        } else if (ViewUtils3.buttonTextEquals(keyboard.openBracesKey, "(")) {
            keyboard.openBracesKey.setText(R.string.small_open_brace);
        } else if (ViewUtils3.buttonTextEquals(keyboard.openBracesKey, "?")) {
            if (ButtonStyler.textEquals(keyboard.engText, "DE")) {
                keyboard.openBracesKey.setText(R.string.turkish_small_u);
            } else if (ButtonStyler.textEquals(keyboard.engText, "TR")) {
                keyboard.openBracesKey.setText(R.string.turkish_small_g);
            } else if (ButtonStyler.textEquals(keyboard.engText, "NL")) {
                keyboard.openBracesKey.setText(R.string.double_quotes_open);
            } else if (ButtonStyler.textEquals(keyboard.engText, "PT")) {
                keyboard.openBracesKey.setText(R.string.plus);
            } else if (ButtonStyler.textEquals(keyboard.engText, "ENG")) {
                keyboard.openBracesKey.setText(R.string.small_open_brace);
            }
        }

        // Uppercase Turkish letters map to their small forms and ";" stays a semicolon; "`" is
        // resolved by language, where NL and ENG both give a semicolon and PT gives the Turkish
        // small c.
        if (ViewUtils3.buttonTextEquals(keyboard.semicolonKey, "Ö")) {
            keyboard.semicolonKey.setText(R.string.turkish_small_o);
        } else if (ViewUtils3.buttonTextEquals(keyboard.semicolonKey, "Ş")) {
            keyboard.semicolonKey.setText(R.string.turkish_small_s);
        } else if (ViewUtils3.buttonTextEquals(keyboard.semicolonKey, ";")) {
            keyboard.semicolonKey.setText(R.string.semicolon);
        } else if (ViewUtils3.buttonTextEquals(keyboard.semicolonKey, "Ç")) {
            keyboard.semicolonKey.setText(R.string.turkish_small_c);
        } else if (ViewUtils3.buttonTextEquals(keyboard.semicolonKey, "`")) {
            if (ButtonStyler.textEquals(keyboard.engText, "DE")) {
                keyboard.semicolonKey.setText(R.string.turkish_small_o);
            } else if (ButtonStyler.textEquals(keyboard.engText, "TR")) {
                keyboard.semicolonKey.setText(R.string.turkish_small_s);
            } else if (ButtonStyler.textEquals(keyboard.engText, "NL")) {
                keyboard.semicolonKey.setText(R.string.semicolon);
            } else if (ButtonStyler.textEquals(keyboard.engText, "PT")) {
                keyboard.semicolonKey.setText(R.string.turkish_small_c);
            } else if (ButtonStyler.textEquals(keyboard.engText, "ENG")) {
                keyboard.semicolonKey.setText(R.string.semicolon);
            }
        }

        // Caption cases cover Ä, İ, closing quotes, caret and ")"; a small "ä" caption is resolved
        // from engText instead.
        if (ViewUtils3.buttonTextEquals(keyboard.smallCloseBracesKey, "Ä")) {
            keyboard.smallCloseBracesKey.setText(R.string.turkish_small_a);
        } else if (ViewUtils3.buttonTextEquals(keyboard.smallCloseBracesKey, "İ")) {
            keyboard.smallCloseBracesKey.setText(R.string.i);
        } else if (ViewUtils3.buttonTextEquals(keyboard.smallCloseBracesKey, "’’")) {
            // The closing quotes are set as a literal string, not a resource, unlike the other
            // captions here.
            keyboard.smallCloseBracesKey.setText("’’");
        } else if (ViewUtils3.buttonTextEquals(keyboard.smallCloseBracesKey, "^")) {
            keyboard.smallCloseBracesKey.setText(R.string.hat);
        } else if (ViewUtils3.buttonTextEquals(keyboard.smallCloseBracesKey, ")")) {
            keyboard.smallCloseBracesKey.setText(R.string.small_close_brace);
        } else if (ViewUtils3.buttonTextEquals(keyboard.smallCloseBracesKey, "ä")) {
            if (ButtonStyler.textEquals(keyboard.engText, "DE")) {
                keyboard.smallCloseBracesKey.setText(R.string.turkish_small_a);
            } else if (ButtonStyler.textEquals(keyboard.engText, "TR")) {
                keyboard.smallCloseBracesKey.setText(R.string.i);
            } else if (ButtonStyler.textEquals(keyboard.engText, "NL")) {
                keyboard.smallCloseBracesKey.setText("’’");
            } else if (ButtonStyler.textEquals(keyboard.engText, "PT")) {
                keyboard.smallCloseBracesKey.setText(R.string.hat);
            } else if (ButtonStyler.textEquals(keyboard.engText, "ENG")) {
                keyboard.smallCloseBracesKey.setText(R.string.small_close_brace);
            }
        }
    }


    /**
     * Gives every key the dark-theme key background and swaps the shift, accept, delete, language
     * and space icons to their dark variants. In the light theme the delete, language and space
     * icons are swapped by applyLightTextColors instead, so the two themes split icon updates
     * across different methods; applyLanguageAndTheme calls the matching pair together.
     */
    public final void applyDarkBackgrounds() {
        // A separate getDrawable call is made for each view rather than reusing one result.
        keyboardLayout.setBackground(DrawableUtils.getDrawable(context, R.drawable.background_new_keyboard_tv_simple));
        lightModeLayout.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        q_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        w_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        e_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        r_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        t_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        y_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        u_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        i_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        o_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        p_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        openBracesKey.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        shiftLayout.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        // The shift key is themed through its image view as well as its layout background.
        shiftImage.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.grow_icon));
        a_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        s_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        d_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        f_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        g_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        h_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        j_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        k_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        l_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        semicolonKey.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        smallCloseBracesKey.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        // Accept key uses its own unfocused background and icon instead of the shared key
        // background.
        acceptLayout.setBackground(DrawableUtils.getDrawable(context, R.drawable.fertig_unfocus));
        accept_img.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.accept_icon_dark_mode_unfocus));
        hashAtExclamationKey.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        atTheRateKey.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        zKey.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        x_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        c_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        v_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        b_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        n_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        m_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        dashKey.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        underscoreKey.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        dot_button.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        colonKey.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        // Delete, language and space get both a background and an icon here.
        deleteLayout.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        delete_img.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.delete_icon));
        engLayout.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        eng_icon.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.dark_mode_unfocus_eng_icon));
        spaceLayout.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        space_img.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.space_icon_dark_mode_unfocus));
        andKey.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        slash_.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
        backKey.setBackground(DrawableUtils.getDrawable(context, R.drawable.q_button_bg));
    }

    /**
     * Sets the dark-theme text colors: the QR caption in white, every key caption and the accept,
     * delete, language and space labels in the transparent60 color. applyLanguageAndTheme then
     * overrides q_key's color, so that call has to follow this one.
     */
    public final void applyDarkTextColors() {
        // Only the QR caption uses white; the light-theme method uses black for it.
        qrcodeText.setTextColor(ColorResolver.getColor(context, R.color.white));
        q_key.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        w_key.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        e_key.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        r_key.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        t_key.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        y_key.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        u_key.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        i_key.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        o_key.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        p_key.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        openBracesKey.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        acceptText.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        a_key.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        s_key.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        d_key.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        f_key.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        g_key.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        h_key.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        j_key.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        k_key.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        l_key.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        semicolonKey.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        smallCloseBracesKey.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        hashAtExclamationKey.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        atTheRateKey.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        zKey.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        x_key.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        c_key.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        v_key.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        b_key.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        n_key.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        m_key.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        dashKey.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        underscoreKey.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        dot_button.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        colonKey.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        deleteText.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        engText.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        spaceText.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        andKey.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        slash_.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
        backKey.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
    }

    /**
     * Wires the keyboard onto rootView and must run once before any other use. Order matters:
     * views are looked up first, then focus links and listeners attached, then the QR code
     * rendered, then initialized set, theme and language applied, and finally the input connection
     * and dialog key listener installed. The focus-link block and the QR block each have their own
     * catch, so a failure there does not stop the rest of setup.
     */
    public final void bindViews() {
        // Every lookup below is made against this root; a missing id leaves that field null and
        // the first method call on it throws.
        View view = rootView;

        // Keys are fetched by id; the generic findViewById assigns straight into each typed field.
        keyboardLayout = view.findViewById(R.id.movies_new_search_keyboard_main_layout);
        darkModeSwitch = view.findViewById(R.id.dark_mode_switch);
        lightModeLayout = view.findViewById(R.id.light_mode_layout);
        lightModeText = view.findViewById(R.id.light_mode_tv);
        q_key = view.findViewById(R.id.small_q);
        w_key = view.findViewById(R.id.small_w);
        e_key = view.findViewById(R.id.small_e);
        r_key = view.findViewById(R.id.small_r);
        t_key = view.findViewById(R.id.small_t);
        y_key = view.findViewById(R.id.small_y);
        u_key = view.findViewById(R.id.small_u);
        i_key = view.findViewById(R.id.small_i);
        o_key = view.findViewById(R.id.small_o);
        p_key = view.findViewById(R.id.small_p);
        openBracesKey = view.findViewById(R.id.small_open_braces_btn);
        shiftLayout = view.findViewById(R.id.shift_layout);
        shiftImage = view.findViewById(R.id.shift_img);
        a_key = view.findViewById(R.id.small_a);
        s_key = view.findViewById(R.id.small_s);
        d_key = view.findViewById(R.id.small_d);
        f_key = view.findViewById(R.id.small_f);
        g_key = view.findViewById(R.id.small_g);
        h_key = view.findViewById(R.id.small_h);
        j_key = view.findViewById(R.id.small_j);
        k_key = view.findViewById(R.id.small_k);
        l_key = view.findViewById(R.id.small_l);
        semicolonKey = view.findViewById(R.id.semicolon_btn);
        smallCloseBracesKey = view.findViewById(R.id.small_close_braces_btn);
        acceptLayout = view.findViewById(R.id.accept_layout);
        acceptText = view.findViewById(R.id.accept_tv);
        accept_img = view.findViewById(R.id.accept_img);
        hashAtExclamationKey = view.findViewById(R.id.hash_at_exclamation_button);
        atTheRateKey = view.findViewById(R.id.at_the_rate_button);
        zKey = view.findViewById(R.id.z_button);
        x_key = view.findViewById(R.id.small_x);
        c_key = view.findViewById(R.id.small_c);
        v_key = view.findViewById(R.id.small_v);
        b_key = view.findViewById(R.id.small_b);
        n_key = view.findViewById(R.id.small_n);
        m_key = view.findViewById(R.id.small_m);
        dashKey = view.findViewById(R.id.dash_button);
        underscoreKey = view.findViewById(R.id.underscore_button);
        dot_button = view.findViewById(R.id.dot_button);
        colonKey = view.findViewById(R.id.colon_button);
        deleteLayout = view.findViewById(R.id.delete_layout);
        deleteText = view.findViewById(R.id.delete_tv);
        delete_img = view.findViewById(R.id.delete_img);
        engLayout = view.findViewById(R.id.eng_layout);
        engText = view.findViewById(R.id.eng_tv);
        eng_icon = view.findViewById(R.id.eng_icon);
        spaceLayout = view.findViewById(R.id.space_layout);
        spaceText = view.findViewById(R.id.space_tv);
        space_img = view.findViewById(R.id.space_img);
        andKey = view.findViewById(R.id.and_button);
        slash_ = view.findViewById(R.id.forward_slash_button);
        backKey = view.findViewById(R.id.back_button);
        qrcodeText = view.findViewById(R.id.qrcode_tv);

        // Explicit focus targets connect the ends of rows so D-pad navigation wraps around the
        // keyboard instead of stopping at an edge.
        try {
            // Left from accept goes to the last key of the top row, and right from accept goes to
            // the light-mode toggle, closing the loop around that row.
            acceptLayout.setNextFocusLeftId(R.id.small_open_braces_btn);
            lightModeLayout.setNextFocusLeftId(R.id.accept_layout);
            shiftLayout.setNextFocusLeftId(R.id.accept_layout);
            hashAtExclamationKey.setNextFocusLeftId(R.id.delete_layout);
            engLayout.setNextFocusLeftId(R.id.back_button);

            acceptLayout.setNextFocusRightId(R.id.light_mode_layout);
            deleteLayout.setNextFocusRightId(R.id.hash_at_exclamation_button);
            backKey.setNextFocusRightId(R.id.eng_layout);

            lightModeLayout.setNextFocusUpId(R.id.eng_layout);

            // Up from q through o lands on space; p and the opening-braces key go to the top-right
            // symbol keys instead.
            q_key.setNextFocusUpId(R.id.space_layout);
            w_key.setNextFocusUpId(R.id.space_layout);
            e_key.setNextFocusUpId(R.id.space_layout);
            r_key.setNextFocusUpId(R.id.space_layout);
            t_key.setNextFocusUpId(R.id.space_layout);
            y_key.setNextFocusUpId(R.id.space_layout);
            u_key.setNextFocusUpId(R.id.space_layout);
            i_key.setNextFocusUpId(R.id.space_layout);
            o_key.setNextFocusUpId(R.id.space_layout);
            // p and the keys right of it go up to the and, slash and back keys, which in turn
            // point down to p, the opening-braces key and accept.
            p_key.setNextFocusUpId(R.id.and_button);

            openBracesKey.setNextFocusUpId(R.id.forward_slash_button);

            acceptLayout.setNextFocusUpId(R.id.back_button);

            // Down from the language key reaches the light-mode toggle, and down from space
            // reaches q.
            engLayout.setNextFocusDownId(R.id.light_mode_layout);
            spaceLayout.setNextFocusDownId(R.id.small_q);
            andKey.setNextFocusDownId(R.id.small_p);
            slash_.setNextFocusDownId(R.id.small_open_braces_btn);
            backKey.setNextFocusDownId(R.id.accept_layout);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Focus listeners are indexed; the same class and index are reused across types, for
        // example KeyFocusChangeListener 13 on w_key and SearchKeyBinder index 13 on f_key, so an
        // index identifies a handler only together with the listener type that receives it.
        lightModeLayout.setOnFocusChangeListener(new KeyboardFocusListener(this, 25));
        q_key.setOnFocusChangeListener(new KeyFocusChangeListener(this, 6));
        w_key.setOnFocusChangeListener(new KeyFocusChangeListener(this, 13));
        e_key.setOnFocusChangeListener(new KeyFocusChangeListener(this, 14));
        r_key.setOnFocusChangeListener(new KeyFocusChangeListener(this, 15));
        t_key.setOnFocusChangeListener(new KeyFocusChangeListener(this, 16));
        y_key.setOnFocusChangeListener(new KeyFocusChangeListener(this, 17));
        u_key.setOnFocusChangeListener(new KeyFocusChangeListener(this, 18));
        // From here most letter keys go through SearchKeyBinder, which gets this instance, an
        // index and the view.
        SearchKeyBinder.bindFocusKey(this,0, i_key);
        SearchKeyBinder.bindFocusKey(this,1, o_key);
        SearchKeyBinder.bindFocusKey(this,7, p_key);
        SearchKeyBinder.bindFocusKey(this,8, openBracesKey);
        shiftLayout.setOnFocusChangeListener(new KeyboardFocusListener(this, 9));
        SearchKeyBinder.bindFocusKey(this,10, a_key);
        SearchKeyBinder.bindFocusKey(this,11, s_key);
        SearchKeyBinder.bindFocusKey(this,12, d_key);
        SearchKeyBinder.bindFocusKey(this,13, f_key);
        SearchKeyBinder.bindFocusKey(this,14, g_key);
        SearchKeyBinder.bindFocusKey(this,15, h_key);
        SearchKeyBinder.bindFocusKey(this,16, j_key);
        SearchKeyBinder.bindFocusKey(this,17, k_key);
        SearchKeyBinder.bindFocusKey(this,18, l_key);
        SearchKeyBinder.bindFocusKey(this,19, semicolonKey);
        SearchKeyBinder.bindFocusKey(this,20, smallCloseBracesKey);
        acceptLayout.setOnFocusChangeListener(new KeyboardFocusListener(this, 21));

        SearchKeyBinder.bindFocusKey(this,22, hashAtExclamationKey);
        SearchKeyBinder.bindFocusKey(this,23, atTheRateKey);
        SearchKeyBinder.bindFocusKey(this,24, zKey);

        SearchKeyBinder.bindFocusKey(this,26, x_key);
        SearchKeyBinder.bindFocusKey(this,27, c_key);
        SearchKeyBinder.bindFocusKey(this,28, v_key);
        SearchKeyBinder.bindFocusKey(this,29, b_key);

        // Bottom row and function keys use KeyFocusChangeListener indices 0 to 12, skipping 6
        // (used by q_key).
        n_key.setOnFocusChangeListener(new KeyFocusChangeListener(this, 0));
        m_key.setOnFocusChangeListener(new KeyFocusChangeListener(this, 1));
        dashKey.setOnFocusChangeListener(new KeyFocusChangeListener(this, 2));
        underscoreKey.setOnFocusChangeListener(new KeyFocusChangeListener(this, 3));
        dot_button.setOnFocusChangeListener(new KeyFocusChangeListener(this, 4));
        colonKey.setOnFocusChangeListener(new KeyFocusChangeListener(this, 5));
        deleteLayout.setOnFocusChangeListener(new KeyFocusChangeListener(this, 7));
        engLayout.setOnFocusChangeListener(new KeyFocusChangeListener(this, 8));
        spaceLayout.setOnFocusChangeListener(new KeyFocusChangeListener(this, 9));
        andKey.setOnFocusChangeListener(new KeyFocusChangeListener(this, 10));
        slash_.setOnFocusChangeListener(new KeyFocusChangeListener(this, 11));
        backKey.setOnFocusChangeListener(new KeyFocusChangeListener(this, 12));

        // Clicks use three schemes: KeyboardClickListener for the toggle, shift and accept,
        // SearchKeyBinder indices 6 to 28 for the top two letter rows, and KeyClickListener 0 to
        // 18 for the bottom rows and function keys.
        lightModeLayout.setOnClickListener(new KeyboardClickListener(this, 5));

        SearchKeyBinder.bindClickKey(this,6, q_key);
        SearchKeyBinder.bindClickKey(this,7, w_key);
        SearchKeyBinder.bindClickKey(this,8, e_key);
        SearchKeyBinder.bindClickKey(this,9, r_key);
        SearchKeyBinder.bindClickKey(this,10, t_key);
        SearchKeyBinder.bindClickKey(this,11, y_key);
        SearchKeyBinder.bindClickKey(this,12, u_key);
        SearchKeyBinder.bindClickKey(this,13, i_key);
        SearchKeyBinder.bindClickKey(this,14, o_key);
        SearchKeyBinder.bindClickKey(this,15, p_key);

        SearchKeyBinder.bindClickKey(this,16, openBracesKey);
        shiftLayout.setOnClickListener(new KeyboardClickListener(this, 17));
        SearchKeyBinder.bindClickKey(this,18, a_key);
        SearchKeyBinder.bindClickKey(this,19, s_key);
        SearchKeyBinder.bindClickKey(this,20, d_key);
        SearchKeyBinder.bindClickKey(this,21, f_key);
        SearchKeyBinder.bindClickKey(this,22, g_key);
        SearchKeyBinder.bindClickKey(this,23, h_key);
        SearchKeyBinder.bindClickKey(this,24, j_key);
        SearchKeyBinder.bindClickKey(this,25, k_key);
        SearchKeyBinder.bindClickKey(this,26, l_key);
        SearchKeyBinder.bindClickKey(this,27, semicolonKey);
        SearchKeyBinder.bindClickKey(this,28, smallCloseBracesKey);
        acceptLayout.setOnClickListener(new KeyboardClickListener(this, 29));
        hashAtExclamationKey.setOnClickListener(new KeyClickListener(this, 0));
        atTheRateKey.setOnClickListener(new KeyClickListener(this, 1));
        zKey.setOnClickListener(new KeyClickListener(this, 2));
        x_key.setOnClickListener(new KeyClickListener(this, 3));
        c_key.setOnClickListener(new KeyClickListener(this, 4));
        v_key.setOnClickListener(new KeyClickListener(this, 5));
        b_key.setOnClickListener(new KeyClickListener(this, 6));
        n_key.setOnClickListener(new KeyClickListener(this, 7));
        m_key.setOnClickListener(new KeyClickListener(this, 8));
        dashKey.setOnClickListener(new KeyClickListener(this, 9));
        underscoreKey.setOnClickListener(new KeyClickListener(this, 10));
        dot_button.setOnClickListener(new KeyClickListener(this, 11));
        colonKey.setOnClickListener(new KeyClickListener(this, 12));
        deleteLayout.setOnClickListener(new KeyClickListener(this, 13));
        engLayout.setOnClickListener(new KeyClickListener(this, 14));
        spaceLayout.setOnClickListener(new KeyClickListener(this, 15));
        andKey.setOnClickListener(new KeyClickListener(this, 16));
        slash_.setOnClickListener(new KeyClickListener(this, 17));
        backKey.setOnClickListener(new KeyClickListener(this, 18));

        // Long clicks map letters a to z plus four symbol keys onto indices; i and j get their own
        // KeyLongClickListener rather than the binder.
        SearchKeyBinder.bindLongClickKey(this,21, a_key);
        SearchKeyBinder.bindLongClickKey(this,22, b_key);
        SearchKeyBinder.bindLongClickKey(this,23, c_key);
        SearchKeyBinder.bindLongClickKey(this,24, d_key);
        SearchKeyBinder.bindLongClickKey(this,25, e_key);
        SearchKeyBinder.bindLongClickKey(this,26, f_key);
        SearchKeyBinder.bindLongClickKey(this,27, g_key);
        SearchKeyBinder.bindLongClickKey(this,28, h_key);

        // Note that i_key uses index 1 and j_key index 0 here.
        i_key.setOnLongClickListener(new KeyLongClickListener(this, 1));
        j_key.setOnLongClickListener(new KeyLongClickListener(this, 0));
        SearchKeyBinder.bindLongClickKey(this,0, k_key);
        SearchKeyBinder.bindLongClickKey(this,1, l_key);
        SearchKeyBinder.bindLongClickKey(this,2, m_key);
        SearchKeyBinder.bindLongClickKey(this,3, n_key);
        SearchKeyBinder.bindLongClickKey(this,4, o_key);
        SearchKeyBinder.bindLongClickKey(this,5, p_key);
        SearchKeyBinder.bindLongClickKey(this,6, q_key);
        SearchKeyBinder.bindLongClickKey(this,7, r_key);
        SearchKeyBinder.bindLongClickKey(this,8, s_key);
        SearchKeyBinder.bindLongClickKey(this,9, t_key);
        SearchKeyBinder.bindLongClickKey(this,10, u_key);
        SearchKeyBinder.bindLongClickKey(this,11, v_key);
        SearchKeyBinder.bindLongClickKey(this,12, w_key);
        SearchKeyBinder.bindLongClickKey(this,13, x_key);
        SearchKeyBinder.bindLongClickKey(this,14, y_key);
        SearchKeyBinder.bindLongClickKey(this,15, zKey);
        SearchKeyBinder.bindLongClickKey(this,16, openBracesKey);
        SearchKeyBinder.bindLongClickKey(this,17, semicolonKey);
        SearchKeyBinder.bindLongClickKey(this,18, smallCloseBracesKey);
        SearchKeyBinder.bindLongClickKey(this,19, dashKey);

        // Delete alone gets DeleteLongClickListener, with index 20.
        deleteLayout.setOnLongClickListener(new DeleteLongClickListener(this, 20));


        // QR code that lets text be sent to this device
        try {
            // The QR payload is five random letters followed by the first device id in URL-safe
            // Base64; any exception, including an empty id array, aborts only this block.
            String deviceId = ApiClient.getDeviceIds(context)[0];
            StringBuilder idBuilder = new StringBuilder();

            String randomString;
            try {
                // Builds a five-character prefix; Math.random() is in [0, 1), so Math.random() *
                // 26 truncates to an index from 0 to 25 and each character is one of the 26
                // capitals.
                StringBuilder randomBuilder = new StringBuilder(5);
                String characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
                for (int i = 0; i < 5; i++) {
                    randomBuilder.append(characters.charAt((int) (Math.random() * characters.length())));
                }
                randomString = randomBuilder.toString();
            } catch (Exception e) {
                e.printStackTrace();
                randomString = "VWXYZ";
            }

            // NO_WRAP keeps the text on one line and URL_SAFE uses '-' and '_' instead of '+' and
            // '/', so the value fits in a URL path. Example: a device id "abc" has bytes 61 62 63
            // in hex and encodes to "YWJj"; with prefix "KQWXZ" the path segment is "KQWXZYWJj".
            String encoded = Base64.encodeToString(deviceId.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
            // Prefix comes first; anything decoding the payload has to drop exactly five
            // characters before decoding the rest.
            idBuilder.append(randomString);
            idBuilder.append(encoded);

            // The image is looked up here rather than with the other views, so it stays null if
            // the device id lookup above throws.
            qrcodeImage = rootView.findViewById(R.id.app_qrcode);

            String qrUrl = "https://qr-remote.example/device/send-text-to-device/" + idBuilder.toString();

            // ZXing returns a BitMatrix for the QR code, requested at 250 by 250.
            BitMatrix bitMatrix = new QrCodeWriter(2).encode(
                    qrUrl,
                    BarcodeFormat.QR_CODE,
                    250, 250
            );

            // Size is read back from the matrix so the loop follows whatever dimensions it
            // actually has.
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // One ARGB int per module, stored row by row, giving width times height entries.
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                // Row start in the flat array; pixel (x, y) sits at y * width + x.
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    // Set modules become opaque black (0xFF000000), the rest opaque white
                    // (0xFFFFFFFF), with full alpha in both.
                    pixels[offset + x] = bitMatrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }

            // ARGB_8888 matches the 32-bit color ints written above.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Stride equals width because the array has no row padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            qrcodeImage.setImageBitmap(bitmap);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set before the theme is applied and regardless of the QR outcome.
        initialized = true;

        // Runs after every view field is bound, because it writes to many of them.
        applyLanguageAndTheme();

        // Lets the system soft input open when the field gains focus.
        inputField.setShowSoftInputOnFocus(true);
        EditorInfo outAttrs = new EditorInfo();
        // The EditorInfo passed in is a fresh, empty object, so any attributes the field fills
        // into it are not used further here.
        inputConnection = inputField.onCreateInputConnection(outAttrs);

        // Hardware key events reaching the dialog are routed to KeyEventHandler2 with index 4 and
        // this keyboard.
        KeyEventHandler2 keyListener = new KeyEventHandler2(4, this);
        keyboardDialog.setOnKeyListener(keyListener);
    }



    /**
     * Sets light-theme text colors on every key caption and label and swaps the delete, language
     * and space icons to their light unfocused versions. Unlike the dark pair, these icons are set
     * here instead of in the background method, so applyLightBackgrounds alone leaves them in the
     * dark style.
     */
    public final void applyLightTextColors() {
        q_key.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        w_key.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        e_key.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        r_key.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        t_key.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        y_key.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        u_key.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        i_key.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        o_key.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        p_key.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        openBracesKey.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        acceptText.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        a_key.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        s_key.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        d_key.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        f_key.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        g_key.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        h_key.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        j_key.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        k_key.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        l_key.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        semicolonKey.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        smallCloseBracesKey.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        hashAtExclamationKey.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        atTheRateKey.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        zKey.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        x_key.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        c_key.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        v_key.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        b_key.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        n_key.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        m_key.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        dashKey.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        underscoreKey.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        dot_button.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        colonKey.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        deleteText.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        // Icon swap inside a text-color method; moving it would change the light theme's delete,
        // language and space icons.
        delete_img.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.delete_light_mode_unfocus));
        engText.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        eng_icon.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.eng_nonfoccus_light_mode));
        spaceText.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        space_img.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.space_icon_light_mode_unfocus));
        andKey.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        slash_.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        backKey.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
        // QR caption turns black in light theme, against white in dark theme.
        qrcodeText.setTextColor(ColorResolver.getColor(context, R.color.black));

    }

    /**
     * Gives every key the light-theme background and swaps the shift and accept icons; the delete,
     * language and space icons are left to applyLightTextColors.
     */
    public final void applyLightBackgrounds() {
        // Container background is replaced first, then each key's in the same order as the dark
        // variant.
        keyboardLayout.setBackground(DrawableUtils.getDrawable(context, R.drawable.keyboard_bg_light_mode_tv_simple));
        lightModeLayout.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        q_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        w_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        e_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        r_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        t_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        y_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        u_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        i_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        o_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        p_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        openBracesKey.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        shiftLayout.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        shiftImage.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.shift_unfocus_light_mode));
        a_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        s_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        d_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        f_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        g_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        h_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        j_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        k_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        l_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        semicolonKey.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        smallCloseBracesKey.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        // Accept uses its own light background and icon rather than the shared key background.
        acceptLayout.setBackground(DrawableUtils.getDrawable(context, R.drawable.fertig_unfocus_bg_light_mode));
        accept_img.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.accept_icon_light_mode_unfocus));
        hashAtExclamationKey.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        atTheRateKey.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        zKey.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        x_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        c_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        v_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        b_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        n_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        m_key.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        dashKey.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        underscoreKey.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        dot_button.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        colonKey.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        deleteLayout.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        engLayout.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        spaceLayout.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        andKey.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        slash_.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
        backKey.setBackground(DrawableUtils.getDrawable(context, R.drawable.light_mode_bg));
    }

    /**
     * Reads the "keyboardLanguagePref" preferences and applies a theme and a language. The theme
     * is chosen by the "lightModeTv" string and the language by the first true flag among
     * deSelected, trSelected, nlSelected, ptSelected and engSelected, in that order. Missing
     * strings default to "", so an absent label key blanks the matching caption rather than
     * keeping the layout's text. If "lightModeTv" matches neither label, no theme is applied; if
     * no flag is true, no caption or size changes.
     */
    public final void applyLanguageAndTheme() {
        // MODE_PRIVATE keeps the preferences file readable only by this app.
        SharedPreferences prefs = context.getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);

        // Exact, case-sensitive comparison; any other value, including the "" default, skips theme
        // changes.
        if (prefs.getString("lightModeTv", "").equals("Dark Mode")) {
            lightModeText.setText("Dark Mode");
            lightModeText.setTextColor(ColorResolver.getColor(context, R.color.light_mode_text_color));
            darkModeSwitch.setChecked(true);

            // For the "Dark Mode" value the light background and text methods are applied and the
            // switch is checked.
            applyLightBackgrounds();
            applyLightTextColors();

            // Runs after applyLightTextColors so q_key ends with colorBlack instead of the shared
            // light text color.
            q_key.setTextColor(ColorResolver.getColor(context, R.color.colorBlack));
            darkModeSwitch.setTrackDrawable(context.getResources().getDrawable(R.drawable.track_new_keyboard_black));

        } else if (prefs.getString("lightModeTv", "").equals("Light Mode")) {
            lightModeText.setText("Light Mode");
            lightModeText.setTextColor(ColorResolver.getColor(context, R.color.transparent60));
            darkModeSwitch.setChecked(false);

            // Backgrounds and icons first, then text colors, which also set the QR caption color.
            applyDarkBackgrounds();
            applyDarkTextColors();

            // q_key is set to white after the shared transparent60 color, so the order must stay.
            q_key.setTextColor(ColorResolver.getColor(context, R.color.white));
            darkModeSwitch.setTrackDrawable(context.getResources().getDrawable(R.drawable.track_new_keyboard));
        }

        // Only the first true flag is used, so when several are true, DE wins over TR, which wins
        // over NL, PT and ENG.
        if (prefs.getBoolean("deSelected", false)) {
            // Every branch reads the language label from the same "deTv" key; applyKeyLabels later
            // tests that label against "DE", "TR", "NL", "PT" and "ENG".
            engText.setText(prefs.getString("deTv", ""));
            inputField.setHint("Suchen...");
            acceptText.setText("Suchen");
            deleteText.setText(prefs.getString("loschenTv", ""));

            // Text sizes are taken from different dimension resources on TV and non-TV, and are
            // applied in pixels because getDimensionPixelSize already returns pixels.
            if (AppConfig.isTv) {
                acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.fertig_38_tv));
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                // Only this branch sizes the back key; in the other branches it keeps whatever
                // size it already had.
                backKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));
            } else {
                acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.fertig_38));
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.fertig_27));
                backKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
            }

            // All five branches read the same preference keys for these captions, so the stored
            // values, not the branch, decide the language-specific letters.
            backKey.setText(prefs.getString("abbrechenBtn", ""));
            spaceText.setText(prefs.getString("leerzeichenTv", ""));
            zKey.setText(prefs.getString("zBtn", ""));
            i_key.setText(prefs.getString("iBtn", ""));
            openBracesKey.setText(prefs.getString("turkishUBtn", ""));
            semicolonKey.setText(prefs.getString("turkishSmallOBtn", ""));
            smallCloseBracesKey.setText(prefs.getString("turkishSmallABtn", ""));
            y_key.setText(prefs.getString("yBtn", ""));
            // The dash key is a literal per branch: "-" for DE, NL, PT and ENG, "ö" for TR.
            dashKey.setText("-");

        } else if (prefs.getBoolean("trSelected", false)) {
            engText.setText(prefs.getString("deTv", ""));
            inputField.setHint("Arama Yap...");
            acceptText.setText("Arama Yap");
            deleteText.setText(prefs.getString("loschenTv", ""));

            // TR uses the same dimension for accept and delete text.
            if (AppConfig.isTv) {
                acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.delete_30_tv));
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.delete_30_tv));
            } else {
                acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.delete_30));
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.delete_30));
            }

            backKey.setText(prefs.getString("abbrechenBtn", ""));
            spaceText.setText(prefs.getString("leerzeichenTv", ""));
            zKey.setText(prefs.getString("zBtn", ""));
            i_key.setText(prefs.getString("iBtn", ""));
            openBracesKey.setText(prefs.getString("turkishUBtn", ""));
            semicolonKey.setText(prefs.getString("turkishSmallOBtn", ""));
            smallCloseBracesKey.setText(prefs.getString("turkishSmallABtn", ""));
            y_key.setText(prefs.getString("yBtn", ""));
            // TR puts the small ö on the dash key, which applyKeyLabels also maps from a "Ö"
            // caption or a TR label.
            dashKey.setText("ö");

        } else if (prefs.getBoolean("nlSelected", false)) {
            engText.setText(prefs.getString("deTv", ""));
            inputField.setHint("Zoeken...");
            acceptText.setText("Zoeken");
            deleteText.setText(prefs.getString("loschenTv", ""));

            if (AppConfig.isTv) {
                acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.fertig_36_tv));
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.alles_22_by_default_tv));
            } else {
                acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.fertig_36));
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.alles_22_by_default));
            }

            backKey.setText(prefs.getString("abbrechenBtn", ""));
            spaceText.setText(prefs.getString("leerzeichenTv", ""));
            zKey.setText(prefs.getString("zBtn", ""));
            i_key.setText(prefs.getString("iBtn", ""));
            openBracesKey.setText(prefs.getString("turkishUBtn", ""));
            semicolonKey.setText(prefs.getString("turkishSmallOBtn", ""));
            smallCloseBracesKey.setText(prefs.getString("turkishSmallABtn", ""));
            y_key.setText(prefs.getString("yBtn", ""));
            dashKey.setText("-");

        } else if (prefs.getBoolean("ptSelected", false)) {
            engText.setText(prefs.getString("deTv", ""));
            inputField.setHint("Procurar...");
            acceptText.setText("Procurar");
            deleteText.setText(prefs.getString("loschenTv", ""));

            if (AppConfig.isTv) {
                acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
            } else {
                acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.fertig_34));
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.fertig_27));
            }

            backKey.setText(prefs.getString("abbrechenBtn", ""));
            spaceText.setText(prefs.getString("leerzeichenTv", ""));
            zKey.setText(prefs.getString("zBtn", ""));
            i_key.setText(prefs.getString("iBtn", ""));
            openBracesKey.setText(prefs.getString("turkishUBtn", ""));
            semicolonKey.setText(prefs.getString("turkishSmallOBtn", ""));
            smallCloseBracesKey.setText(prefs.getString("turkishSmallABtn", ""));
            y_key.setText(prefs.getString("yBtn", ""));
            dashKey.setText("-");

        } else if (prefs.getBoolean("engSelected", false)) {
            engText.setText(prefs.getString("deTv", ""));
            inputField.setHint("Search...");
            acceptText.setText("Search");
            deleteText.setText(prefs.getString("loschenTv", ""));

            if (AppConfig.isTv) {
                acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
            } else {
                acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.fertig_34));
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.fertig_27));
            }

            backKey.setText(prefs.getString("abbrechenBtn", ""));
            spaceText.setText(prefs.getString("leerzeichenTv", ""));
            zKey.setText(prefs.getString("zBtn", ""));
            i_key.setText(prefs.getString("iBtn", ""));
            openBracesKey.setText(prefs.getString("turkishUBtn", ""));
            semicolonKey.setText(prefs.getString("turkishSmallOBtn", ""));
            smallCloseBracesKey.setText(prefs.getString("turkishSmallABtn", ""));
            y_key.setText(prefs.getString("yBtn", ""));
            // No branch writes the remaining letter captions; those keep what applyKeyLabels or
            // the layout set.
            dashKey.setText("-");
        }
    }
}
