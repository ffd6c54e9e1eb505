/*
 * Shows a one-column list of language choices and highlights the saved one from the
 * "f2languagepref" preferences, or, with nothing saved, picks the entry matching the device
 * locale, saves it and applies it. populateLanguages fills the shared languages vector, which
 * onCreateView's lookups, the adapter and applyLanguage all index into, so it must run before
 * them. applyLanguage writes keyboard labels into a second preferences file. fetchAppLanguage
 * builds a signed request from authKey and languageCode, both of which onCreateView sets.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorio.modernz.CustomerLV.PrefAudioTrackLv;
import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

import java.util.Calendar;
import java.util.Locale;
import java.util.Vector;

public class LanguageSettingsFragment extends BaseFragment {
    @Override
    public final void onDestroy() { called = true; }
    /**
     * LanguageOption entries in display order; list positions, selectedIndex and applyLanguage's
     * index all refer to this order.
     */
    public final Vector languages = new Vector();
    /**
     * List position highlighted when the view is built; it stays 0 when no saved code matches.
     */
    public int selectedIndex = 0;
    /**
     * authKey starts null and languageCode as ""; onCreateView fills both, and fetchAppLanguage
     * signs its request with them.
     */
    public String authKey, languageCode = "";
    public PrefAudioTrackLv languageList;
    public PreferenceAdapter languageAdapter;

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        if (arguments != null) { arguments.getString("param1"); arguments.getString("param2"); }
    }

    @Override
    public final View onCreateView(LayoutInflater i, ViewGroup c, Bundle b) {
        i.inflate(R.layout.fragment_multi_language, c, false);
        // AppConfig.isTv chooses the TV layout; the view returned from this method is this one.
        View layout = AppConfig.isTv
            ? i.inflate(R.layout.fragment_multi_language_tv, c, false)
            : i.inflate(R.layout.fragment_multi_language, c, false);
        // languageCode takes the first entry of the device id array; if that throws, it keeps its
        // old value and setup continues.
        try { this.languageCode = ApiClient.getDeviceIds(getHostActivity())[0]; } catch (Exception e) { e.printStackTrace(); }
        try { this.authKey = HomeActivity.xorKey; } catch (Exception e) { e.printStackTrace(); }
        // Any failure inside this block is printed, and the partly set-up layout is still
        // returned.
        try {
            this.selectedIndex = 0;
            var group = (PrefAudioTrackLv) layout.findViewById(R.id.custom_lv);
            this.languageList = group;
            // Single-column list; unhandled keys go to a SettingKeyHandler and item clicks go to a
            // ClickDispatcher created with 1.
            group.setNumColumns(1);
            group.setOnUnhandledKeyListener(new SettingKeyHandler(this));
            ItemClickSupport.getOrCreate(languageList).attachListener =
                new ClickDispatcher(1, this);
            // Must run before the lookups below, which loop over languages.
            populateLanguages();

            // Private preferences file holding the chosen code under "f2languageis".
            var sp = getHostActivity().getSharedPreferences("f2languagepref", Context.MODE_PRIVATE);
            try {
                String code = sp.getString("f2languageis", "");
                if (code == null || code.isEmpty()) {
                    // No saved choice yet: fall back to the device language if it is offered
                    try {
                        // The first entry whose code equals the locale's language gets its
                        // keyboard labels, is saved and is applied through LocaleHelper;
                        // selectedIndex is not updated on this path, so it stays 0.
                        var data = Locale.getDefault().getLanguage();
                        if (data != null && !data.isEmpty())
                            for (int j = 0; j < languages.size(); j++)
                                if (((LanguageOption) languages.get(j)).code.equals(data)) {
                                    applyLanguage(j);
                                    var edit = getHostActivity().getSharedPreferences("f2languagepref", Context.MODE_PRIVATE).edit();
                                    edit.putString("f2languageis", ((LanguageOption) languages.get(j)).code);
                                    edit.apply();
                                    LocaleHelper.setLanguage(getHostActivity(), ((LanguageOption) languages.get(j)).code).getResources();
                                    // The cast throws ClassCastException if the host is not a
                                    // SettingActivity; the inner catch absorbs it after the choice
                                    // has already been saved.
                                    if ((SettingActivity) getHostActivity() != null)
                                        ((SettingActivity) getHostActivity()).showLoadingDelayed(999);
                                    break;
                                }
                    } catch (Exception e) { e.printStackTrace(); }
                } else
                    for (int j = 0; j < languages.size(); j++)
                        if (((LanguageOption) languages.get(j)).code.equals(code)) { selectedIndex = j; break; }
            } catch (Exception e) { e.printStackTrace(); }
            // The adapter receives the same vector and preferences object used above.
            languageAdapter = new PreferenceAdapter(getHostActivity(), languages, sp, 5);
            languageList.setAdapter(languageAdapter);
            languageList.setSelectedPosition(selectedIndex);
        } catch (Exception e) { e.printStackTrace(); }
        return layout;
    }

    // Stores the on-screen keyboard labels for the chosen language in "keyboardLanguagePref"
    public final void applyLanguage(int index) {
        // An index outside languages makes get throw, which the catch prints, so nothing is
        // written.
        try {
            // Branches are tested in order and only the first match writes; each one sets exactly
            // one of the five *Selected flags true and fills the same label keys, and when no
            // branch matches nothing is written.
            if (((LanguageOption) languages.get(index)).code.equals("")) {
                var editor = getHostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                editor.putBoolean("engSelected", true);
                editor.putBoolean("deSelected", false);
                editor.putBoolean("trSelected", false);
                editor.putBoolean("nlSelected", false);
                editor.putBoolean("ptSelected", false);
                editor.putString("", "");
                editor.putString("loschenTv", "Delete");
                editor.putString("fertigTv", "Accept");
                editor.putString("alleLoschenTv", "Delete All");
                editor.putString("abbrechenBtn", "Back");
                editor.putString("leerzeichenTv", "Space");
                editor.putString("zBtn", "");
                editor.putString("iBtn", "");
                editor.putString("turkishUBtn", "(");
                editor.putString("turkishSmallOBtn", ";");
                editor.putString("turkishSmallABtn", ")");
                editor.putString("yBtn", "");
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background.
                editor.apply();
            } else if (((LanguageOption) languages.get(index)).code.equals("")) {
                var editor = getHostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                editor.putBoolean("engSelected", false);
                editor.putBoolean("deSelected", true);
                editor.putBoolean("trSelected", false);
                editor.putBoolean("nlSelected", false);
                editor.putBoolean("ptSelected", false);
                editor.putString("", "");
                editor.putString("loschenTv", "Löschen");
                editor.putString("fertigTv", "Fertig");
                editor.putString("alleLoschenTv", "Alles Löschen");
                editor.putString("abbrechenBtn", "Abbrechen");
                editor.putString("leerzeichenTv", "Leerzeichen");
                editor.putString("zBtn", "");
                editor.putString("iBtn", "");
                editor.putString("turkishUBtn", "");
                editor.putString("turkishSmallOBtn", "");
                editor.putString("turkishSmallABtn", "");
                editor.putString("yBtn", "");
                editor.apply();
            } else if (((LanguageOption) languages.get(index)).code.equals("")) {
                var editor = getHostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                editor.putBoolean("engSelected", false);
                editor.putBoolean("deSelected", false);
                editor.putBoolean("trSelected", false);
                editor.putBoolean("nlSelected", true);
                editor.putBoolean("ptSelected", false);
                editor.putString("", "");
                editor.putString("loschenTv", "Verwijderen");
                editor.putString("fertigTv", "Accepteren");
                editor.putString("alleLoschenTv", "Alles Verwijderen");
                editor.putString("abbrechenBtn", "Terug");
                editor.putString("leerzeichenTv", "Spatie");
                editor.putString("zBtn", "");
                editor.putString("iBtn", "");
                editor.putString("turkishUBtn", "‘‘");
                editor.putString("turkishSmallOBtn", ";");
                editor.putString("turkishSmallABtn", "’’");
                editor.putString("yBtn", "");
                editor.apply();
            } else if (((LanguageOption) languages.get(index)).code.equals("")) {
                var editor = getHostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                editor.putBoolean("engSelected", false);
                editor.putBoolean("deSelected", false);
                editor.putBoolean("trSelected", true);
                editor.putBoolean("nlSelected", false);
                editor.putBoolean("ptSelected", false);
                editor.putString("", "");
                editor.putString("loschenTv", "");
                editor.putString("fertigTv", "Tamam");
                editor.putString("alleLoschenTv", "Hepsini Sil");
                editor.putString("abbrechenBtn", "Geri");
                editor.putString("leerzeichenTv", "Boşluk");
                editor.putString("zBtn", "");
                editor.putString("iBtn", "");
                editor.putString("turkishUBtn", "");
                editor.putString("turkishSmallOBtn", "");
                editor.putString("turkishSmallABtn", "");
                editor.putString("yBtn", "");
                editor.apply();
            } else if (((LanguageOption) languages.get(index)).code.equals("")) {
                var editor = getHostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                editor.putBoolean("engSelected", false);
                editor.putBoolean("deSelected", false);
                editor.putBoolean("trSelected", false);
                editor.putBoolean("nlSelected", false);
                editor.putBoolean("ptSelected", true);
                editor.putString("", "");
                editor.putString("loschenTv", "Excluir");
                editor.putString("fertigTv", "Aceitar");
                editor.putString("alleLoschenTv", "Excluir Tudo");
                editor.putString("abbrechenBtn", "De Volta");
                editor.putString("leerzeichenTv", "");
                editor.putString("zBtn", "");
                editor.putString("iBtn", "");
                editor.putString("turkishUBtn", "+");
                editor.putString("turkishSmallOBtn", "");
                editor.putString("turkishSmallABtn", "^");
                editor.putString("yBtn", "");
                editor.apply();
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    // Requests the "app-language" resource for the given code, signed with the current timestamp
    public final void fetchAppLanguage(String code) {
        try {
            // Epoch milliseconds, which the locale does not change; the same ts goes into both the
            // signature and the request.
            long ts = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String sig = "";
            // The signature is authKey, ts and languageCode concatenated and encrypted, then
            // Base64 with flags 10, i.e. URL_SAFE | NO_WRAP; if this throws, sig stays "" and the
            // request is still sent.
            try { sig = Base64.encodeToString(Crypto.encrypt(authKey + ts + languageCode, Crypto.getKey()).getBytes(), 10); } catch (Exception e) { e.printStackTrace(); }
            RequestQueue queue = Assertions.newRequestQueue(getHostActivity());
            // The path is the base returned by DecryptTask.decrypt, then "app-language/", then the
            // requested code.
            String full = DecryptTask.decrypt("", "".getBytes()) + "app-language/" + code;
            // Two new SettingKeyHandler instances fill the handler arguments, and ts and sig are
            // handed to the request alongside the URL.
            Request3 req =
                new MacHeaderRequest(this, 0, full,
                    new SettingKeyHandler(this), new SettingKeyHandler(this),
                    ts, sig, 7);
            // The retry policy and the no-cache flag are set before the request is queued.
            req.retryPolicy = new RetryPolicy(5000, 1);
            req.shouldCache = false;
            queue.add(req);
        } catch (Exception e) { e.printStackTrace(); }
    }

    public final void populateLanguages() {
        // Clearing first stops repeated calls from duplicating entries; the add order fixes each
        // entry's index.
        languages.clear();
        languages.add(new LanguageOption("English", ""));
        languages.add(new LanguageOption("Deutsch", ""));
        languages.add(new LanguageOption("", ""));
        languages.add(new LanguageOption("Nederlands", ""));
        languages.add(new LanguageOption("Português", ""));
        languages.add(new LanguageOption("Italiano", ""));
        languages.add(new LanguageOption("", ""));
        languages.add(new LanguageOption("EX-YU (Balkan)", ""));
        languages.add(new LanguageOption("Spanish", ""));
        languages.add(new LanguageOption("Polska", ""));
        languages.add(new LanguageOption("Français", ""));
    }
}
