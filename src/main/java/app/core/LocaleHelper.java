package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's display language: kept in the "f2languagepref" preferences under "f2languageis"
 * (the device language until the user picks one) and applied to each screen's context as it is
 * attached, so every screen shows its texts in the chosen language.
 */
public final class LocaleHelper {

    private static final String PREFS = "f2languagepref";
    private static final String KEY = "f2languageis";

    private LocaleHelper() {
    }

    /** The chosen language code, or the device's language when none was chosen. */
    public static String getLanguage(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, Locale.getDefault().getLanguage());
    }

    /** A context for a screen being attached, with the chosen language applied. */
    public static Context wrap(Context context) {
        return updateResources(context, getLanguage(context));
    }

    /** Stores the language and applies it; returns a context whose resources use it. */
    public static Context setLanguage(Context context, String language) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(KEY, language);
        editor.apply();
        return updateResources(context, language);
    }

    /** Applies the chosen language to an already created screen's own resources. */
    @SuppressWarnings("deprecation")
    public static void apply(Context context) {
        Locale locale = toLocale(getLanguage(context));
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    static Context updateResources(Context context, String language) {
        if (language == null || language.isEmpty()) {
            return context;
        }
        Locale locale = toLocale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        return context.createConfigurationContext(config);
    }

    /** "pt", "pt-BR" and "pt_BR" style codes. */
    private static Locale toLocale(String language) {
        String[] parts = language.split("[-_]");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }
}
