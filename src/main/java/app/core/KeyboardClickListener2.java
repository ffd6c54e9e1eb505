package app.core;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.jalvorio.modernz.R;

import java.util.Vector;

public final class KeyboardClickListener2 implements View.OnClickListener {

    /**
     * Picks the switch branch in onClick; an id with no case of its own, such as 29, falls to the
     * default branch.
     */
    public final int actionId;
    /**
     * The fragment whose buttons, edit fields, flags and dialogs this listener reads and writes
     * directly.
     */
    public final M3uPlaylistFragment owner;

    public KeyboardClickListener2(M3uPlaylistFragment owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Each branch ends in its own return, so no case falls through into the next.
        switch (actionId) {
            // Toggle the letter keys between lower and upper case
            case 0:
                // When keyA shows "A" the relabeling is delegated to applyKeyLabels; when keyA
                // shows neither "A" nor "a", as with "," in symbol mode, both tests fail and the
                // press is ignored.
                if (ViewUtils3.buttonTextEquals(owner.keyA, "A")) {
                    M3uPlaylistFragment.applyKeyLabels(owner);
                    return;
                }
                // keyA reading "a" stands for the lowercase layout, so each key with a single
                // fixed letter is set straight to its capital.
                if (ViewUtils3.buttonTextEquals(owner.keyA, "a")) {
                    owner.keyA.setText("A");
                    owner.keyB.setText("B");
                    owner.keyC.setText("C");
                    owner.keyD.setText("D");
                    owner.keyE.setText("E");
                    owner.keyF.setText("F");
                    owner.keyG.setText("G");
                    owner.keyH.setText("H");
                    // keyI can show "i" or dotless "ı": "i" always becomes "I", while "ı" becomes
                    // "I" only when languageText is ENG, DE, TR, NL or PT and otherwise keeps its
                    // label.
                    if (ViewUtils3.buttonTextEquals(owner.keyI, "i")) {
                        owner.keyI.setText("I");
                    } else if (ViewUtils3.buttonTextEquals(owner.keyI, "ı")
                            && (ViewUtils3.textEquals(owner.languageText, "ENG")
                                    || ViewUtils3.textEquals(owner.languageText, "DE")
                                    || ViewUtils3.textEquals(owner.languageText, "TR")
                                    || ViewUtils3.textEquals(owner.languageText, "NL")
                                    || ViewUtils3.textEquals(owner.languageText, "PT"))) {
                        owner.keyI.setText("I");
                    }
                    owner.keyJ.setText("J");
                    owner.keyK.setText("K");
                    owner.keyL.setText("L");
                    owner.keyM.setText("M");
                    owner.keyN.setText("N");
                    owner.keyO.setText("O");
                    owner.keyP.setText("P");
                    owner.keyQ.setText("Q");
                    owner.keyR.setText("R");
                    owner.keyS.setText("S");
                    owner.keyT.setText("T");
                    owner.keyU.setText("U");
                    owner.keyV.setText("V");
                    owner.keyW.setText("W");
                    owner.keyX.setText("X");
                    // keyY and keyZ may carry each other's letter: a keyY showing "z" becomes "Z"
                    // and a keyZ showing "y" becomes "Y", so each key keeps the letter it showed,
                    // only capitalised.
                    if (ViewUtils3.buttonTextEquals(owner.keyY, "y")) {
                        owner.keyY.setText("Y");
                    } else if (ViewUtils3.buttonTextEquals(owner.keyY, "z")) {
                        owner.keyY.setText("Z");
                    }
                    if (ViewUtils3.buttonTextEquals(owner.keyZ, "z")) {
                        owner.keyZ.setText("Z");
                    } else if (ViewUtils3.buttonTextEquals(owner.keyZ, "y")) {
                        owner.keyZ.setText("Y");
                    }
                    // Letters gain capitals (ü to Ü, ğ to Ğ) while the quote, "+" and "(" labels
                    // are set to themselves and stay unchanged; a label not listed is left as it
                    // is.
                    if (ViewUtils3.buttonTextEquals(owner.keyTurkishU, "ü")) {
                        owner.keyTurkishU.setText("Ü");
                    } else if (ViewUtils3.buttonTextEquals(owner.keyTurkishU, "ğ")) {
                        owner.keyTurkishU.setText("Ğ");
                    } else if (ViewUtils3.buttonTextEquals(
                            owner.keyTurkishU, "\u2018\u2018")) {
                        owner.keyTurkishU.setText("\u2018\u2018");
                    } else if (ViewUtils3.buttonTextEquals(owner.keyTurkishU, "+")) {
                        owner.keyTurkishU.setText("+");
                    } else if (ViewUtils3.buttonTextEquals(owner.keyTurkishU, "(")) {
                        owner.keyTurkishU.setText("(");
                    }
                    // ö, ş and ç become Ö, Ş and Ç; ";" is set back to itself.
                    if (ViewUtils3.buttonTextEquals(owner.keyTurkishO, "ö")) {
                        owner.keyTurkishO.setText("Ö");
                    } else if (ViewUtils3.buttonTextEquals(owner.keyTurkishO, "ş")) {
                        owner.keyTurkishO.setText("Ş");
                    } else if (ViewUtils3.buttonTextEquals(owner.keyTurkishO, ";")) {
                        owner.keyTurkishO.setText(";");
                    } else if (ViewUtils3.buttonTextEquals(owner.keyTurkishO, "ç")) {
                        owner.keyTurkishO.setText("Ç");
                    }
                    // A lowercase "i" on this key becomes the dotted capital "İ", not "I", and ä
                    // becomes Ä; the quote, "^" and ")" labels stay unchanged.
                    if (ViewUtils3.buttonTextEquals(owner.keyTurkishA, "ä")) {
                        owner.keyTurkishA.setText("Ä");
                    } else if (ViewUtils3.buttonTextEquals(owner.keyTurkishA, "i")) {
                        owner.keyTurkishA.setText("İ");
                    } else if (ViewUtils3.buttonTextEquals(
                            owner.keyTurkishA, "\u2019\u2019")) {
                        owner.keyTurkishA.setText("\u2019\u2019");
                    } else if (ViewUtils3.buttonTextEquals(owner.keyTurkishA, "^")) {
                        owner.keyTurkishA.setText("^");
                    } else if (ViewUtils3.buttonTextEquals(owner.keyTurkishA, ")")) {
                        owner.keyTurkishA.setText(")");
                    }
                    // No label on hashButton is touched here, so the symbol toggle's state is
                    // kept.
                    return;
                }
                return;

            // Toggle between the symbol keys and the letter keys
            case 13:
                // hashButton's label acts as the mode flag: "#@!" means letters are showing, so
                // the letter keys and the dash and dot buttons get symbol labels.
                if (ViewUtils3.buttonTextEquals(owner.hashButton, "#@!")) {
                    owner.keyQ.setText("!");
                    owner.keyW.setText("\u2018");
                    owner.keyE.setText("^");
                    owner.keyR.setText("#");
                    owner.keyT.setText("+");
                    owner.keyZ.setText("%");
                    owner.keyU.setText("(");
                    owner.keyI.setText(")");
                    owner.keyO.setText("=");
                    owner.keyP.setText("*");
                    owner.keyTurkishU.setText("?");
                    owner.keyA.setText(",");
                    owner.keyS.setText(";");
                    owner.keyD.setText("\u201c");
                    owner.keyF.setText("é");
                    owner.keyG.setText("[");
                    owner.keyH.setText("]");
                    owner.keyJ.setText("{");
                    owner.keyK.setText("}");
                    owner.keyL.setText("|");
                    owner.keyTurkishO.setText("`");
                    owner.keyTurkishA.setText("ä");
                    owner.keyY.setText("§");
                    owner.keyX.setText("½");
                    owner.keyC.setText("$");
                    owner.keyV.setText("£");
                    owner.keyB.setText("æ");
                    owner.keyN.setText("ß");
                    owner.keyM.setText("ƒ");
                    owner.dashButton.setText("_");
                    owner.dotButton.setText("&");
                    // Setting "abc" last makes the next press take the branch below.
                    owner.hashButton.setText("abc");
                    // While symbols show, keyA reads ",", so the case toggle (actionId 0) does
                    // nothing until letters return.
                    return;
                }
                if (ViewUtils3.buttonTextEquals(owner.hashButton, "abc")) {
                    // Letter labels are rebuilt before hashButton flips back to "#@!", so the
                    // following press enters symbol mode again.
                    M3uPlaylistFragment.applyKeyLabels(owner);
                    owner.hashButton.setText("#@!");
                    return;
                }
                return;

            // Open the keyboard language dialog
            case 27:
                {
                    int id = M3uPlaylistFragment.DEFAULT_INDEX;
                    // A new Dialog is built on each press and kept on the owner with its inflated
                    // view, where the rows, icons and radio buttons found below are also stored.
                    owner.secondaryDialog = new Dialog(owner.getActivity());
                    boolean tvLayout = AppConfig.isTv;
                    owner.getLayoutInflater();
                    LayoutInflater inflate;
                    // AppConfig.isTv picks the TV layout; both layouts must define every id looked
                    // up below, since a missing one gives null and the listener calls then throw.
                    if (tvLayout) {
                        inflate = LayoutInflater.from(owner.getActivity());
                        owner.secondaryView =
                                inflate.inflate(R.layout.add_portal_language_custom_dialog_tv,
                                        null);
                    } else {
                        inflate = LayoutInflater.from(owner.getActivity());
                        owner.secondaryView =
                                inflate.inflate(R.layout.add_portal_language_custom_dialog,
                                        null);
                    }

                    // FEATURE_NO_TITLE has to be requested before setContentView; Dialog throws if
                    // a feature is requested after content is set.
                    owner.secondaryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    owner.secondaryDialog.setContentView(owner.secondaryView);
                    // Cancelable lets the back key dismiss the dialog.
                    owner.secondaryDialog.setCancelable(true);

                    // The five rows are looked up in secondaryView, not in the fragment's own
                    // layout.
                    owner.engRelativeLayout =
                            owner.secondaryView.findViewById(R.id.eng_relative_layout);
                    owner.deRelativeLayout =
                            owner.secondaryView.findViewById(R.id.de_relative_layout);
                    owner.trRelativeLayout =
                            owner.secondaryView.findViewById(R.id.tr_relative_layout);
                    owner.nlRelativeLayout =
                            owner.secondaryView.findViewById(R.id.nl_relative_layout);
                    owner.ptRelativeLayout =
                            owner.secondaryView.findViewById(R.id.pt_relative_layout);

                    owner.engKeyboardIconImg =
                            owner.secondaryView.findViewById(R.id.eng_keyboard_icon_img);
                    owner.deKeyboardIconImg =
                            owner.secondaryView.findViewById(R.id.de_keyboard_icon_img);
                    owner.trKeyboardIconImg =
                            owner.secondaryView.findViewById(R.id.tr_keyboard_icon_img);
                    owner.nlKeyboardIconImg =
                            owner.secondaryView.findViewById(R.id.nl_keyboard_icon_img);
                    owner.ptKeyboardIconImg =
                            owner.secondaryView.findViewById(R.id.pt_keyboard_icon_img);

                    owner.engRadioButton =
                            owner.secondaryView.findViewById(R.id.eng_radio_button);
                    owner.deRadioButton =
                            owner.secondaryView.findViewById(R.id.de_radio_button);
                    owner.trRadioButton =
                            owner.secondaryView.findViewById(R.id.tr_radio_button);
                    owner.nlRadioButton =
                            owner.secondaryView.findViewById(R.id.nl_radio_button);
                    owner.ptRadioButton =
                            owner.secondaryView.findViewById(R.id.pt_radio_button);

                    // Click indices run eng 16, de 17, nl 18, tr 19, pt 20; this index is the
                    // value each KeyboardKeyListener receives.
                    owner.engRelativeLayout.setOnClickListener(
                            new KeyboardKeyListener(
                                    owner, 16));
                    owner.deRelativeLayout.setOnClickListener(
                            new KeyboardKeyListener(
                                    owner, 17));
                    owner.nlRelativeLayout.setOnClickListener(
                            new KeyboardKeyListener(
                                    owner, 18));
                    owner.trRelativeLayout.setOnClickListener(
                            new KeyboardKeyListener(
                                    owner, 19));
                    owner.ptRelativeLayout.setOnClickListener(
                            new KeyboardKeyListener(
                                    owner, 20));

                    // Focus indices run eng 1, de 2, tr 3, nl 4, pt 5, so NL and TR take positions
                    // in the opposite order from the click indices above.
                    owner.engRelativeLayout.setOnFocusChangeListener(
                            new IndexedFocusListener(
                                    owner, 1));
                    owner.deRelativeLayout.setOnFocusChangeListener(
                            new IndexedFocusListener(
                                    owner, 2));
                    owner.trRelativeLayout.setOnFocusChangeListener(
                            new IndexedFocusListener(
                                    owner, 3));
                    owner.nlRelativeLayout.setOnFocusChangeListener(
                            new IndexedFocusListener(
                                    owner, 4));
                    owner.ptRelativeLayout.setOnFocusChangeListener(
                            new IndexedFocusListener(
                                    owner, 5));

                    // A failure to clear the window background is logged and the dialog still
                    // opens.
                    try {
                        owner.secondaryDialog.getWindow()
                                .setBackgroundDrawableResource(android.R.color.transparent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Size is a share of the screen, truncated to int: 40% of the width and
                        // 44% of the height, so a 1920x1080 display gives 768 by 475 pixels.
                        int width = (int)(owner.getResources().getDisplayMetrics().widthPixels * 0.40);
                        int height = (int)(owner.getResources().getDisplayMetrics().heightPixels * 0.44);
                        owner.secondaryDialog.getWindow().setLayout(width, height);
                        // Gravity.BOTTOM places the dialog at the lower edge of the screen.
                        owner.secondaryDialog.getWindow().setGravity(Gravity.BOTTOM);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The dialog is shown before the current language is marked, so the row
                    // focused next belongs to a visible window; if languageText matches none of
                    // the five codes, no row is focused or given the green radio style.
                    owner.secondaryDialog.show();

                    // Focus and mark the currently selected language
                    if (ViewUtils3.textEquals(owner.languageText, "DE")) {
                        owner.deRelativeLayout.requestFocus();
                        Object lock = ColorRes.lock;
                        owner.deRadioButton
                                .setBackground(
                                        DrawableUtils.getDrawable(owner.getActivity(),
                                                R.drawable.language_radio_button_style_green));
                    } else if (ViewUtils3.textEquals(owner.languageText, "TR")) {
                        owner.trRelativeLayout.requestFocus();
                        Object lock = ColorRes.lock;
                        owner.trRadioButton
                                .setBackground(
                                        DrawableUtils.getDrawable(owner.getActivity(),
                                                R.drawable.language_radio_button_style_green));
                    } else if (ViewUtils3.textEquals(owner.languageText, "NL")) {
                        owner.nlRelativeLayout.requestFocus();
                        Object lock = ColorRes.lock;
                        owner.nlRadioButton
                                .setBackground(
                                        DrawableUtils.getDrawable(owner.getActivity(),
                                                R.drawable.language_radio_button_style_green));
                    } else if (ViewUtils3.textEquals(owner.languageText, "PT")) {
                        owner.ptRelativeLayout.requestFocus();
                        Object lock = ColorRes.lock;
                        owner.ptRadioButton
                                .setBackground(
                                        DrawableUtils.getDrawable(owner.getActivity(),
                                                R.drawable.language_radio_button_style_green));
                    } else if (ViewUtils3.textEquals(owner.languageText, "ENG")) {
                        owner.engRelativeLayout.requestFocus();
                        Object lock = ColorRes.lock;
                        owner.engRadioButton
                                .setBackground(
                                        DrawableUtils.getDrawable(owner.getActivity(),
                                                R.drawable.language_radio_button_style_green));
                    }
                    return;
                }

            // Append the pressed key's label to the active field
            case 1:
                {
                    // keyboardReady wins over hostFieldActive: with both set, input goes to
                    // portalNameEdit, and with neither set the press is dropped. The text added is
                    // whatever keyA shows now, so in symbol mode this appends ",".
                    if (owner.keyboardReady) {
                        ViewUtils3.appendButtonText(owner.keyA, owner.portalNameEdit);
                    } else if (owner.hostFieldActive) {
                        ViewUtils3.appendButtonText(owner.keyA, owner.portalHostEdit);
                    }
                    return;
                }

            // Validate the inputs and save the playlist
            case 12:
                {
                    try {
                        // The blank test trims, but the name and URL read below keep their
                        // surrounding spaces.
                        if (!owner.portalNameEdit.getText().toString().trim().isEmpty()
                                && !owner.portalHostEdit.getText().toString().trim().isEmpty()) {
                            String playlistName =
                                    owner.portalNameEdit.getText().toString();
                            String playlistURL =
                                    owner.portalHostEdit.getText().toString();
                            String baseURL;
                            // charAt(0) cannot fail here, because the trimmed name was non-empty;
                            // a name with a leading space passes this digit test.
                            if (Character.isDigit(playlistName.charAt(0))) {
                                Toast.makeText(
                                                owner.getActivity(),
                                                owner.getResources()
                                                        .getString(
                                                                R.string.playlistname_cant_start_digit),
                                                Toast.LENGTH_SHORT)
                                        .show();
                            } else {
                                Log.d("TAG", "onClick: " + playlistName.length());
                                // The length counts untrimmed characters, so "  ab" (two spaces
                                // and two letters) has length 4 and passes, while "abc" is
                                // rejected.
                                if (playlistName.length() < 4) {
                                    Toast.makeText(
                                                    owner.getActivity(),
                                                    owner.getResources()
                                                            .getString(
                                                                    R
                                                                            .string
                                                                            .playlist_lenght_less_4),
                                                    Toast.LENGTH_SHORT)
                                            .show();
                                } else {
                                    Log.d(
                                            "TAG",
                                            "onClick: "
                                                    + owner.playlistAction);
                                    // Patterns.WEB_URL accepts addresses with or without a scheme;
                                    // text that fails it only gets the invalid-URL toast.
                                    if (Patterns.WEB_URL.matcher(playlistURL).matches()) {
                                        // An address typed without a scheme is read as http.
                                        if (Uri.parse(playlistURL).getHost() == null) {
                                            playlistURL = "http://" + playlistURL;
                                        }
                                        Uri playlistURIINE = Uri.parse(playlistURL);
                                        baseURL =
                                                playlistURIINE.getScheme()
                                                        + "://"
                                                        + playlistURIINE.getHost();
                                        // getPort() returns -1 when the URL names no port, so
                                        // without an explicit port baseURL is scheme and host
                                        // only.
                                        if (playlistURIINE.getPort() > 0) {
                                            baseURL =
                                                    baseURL
                                                            + ":"
                                                            + playlistURIINE.getPort();
                                        }
                                        Vector<String> headers;
                                        boolean isPlaylistNameAlreadyExist = false;
                                        // The duplicate test runs only when playlistAction is
                                        // "new"; contains compares with String.equals, so the
                                        // match is exact and case-sensitive.
                                        if (owner
                                                .playlistAction
                                                .equals(
                                                        "new")) {
                                            try {
                                                headers =
                                                        ServersDatabase
                                                                .getInstance(
                                                                        owner.getActivity())
                                                                .getServerNames();
                                                if (!headers.isEmpty()
                                                        && headers.contains(playlistName)) {
                                                    isPlaylistNameAlreadyExist = true;
                                                }
                                            } catch (Exception e) {
                                                // A database error is logged and counted as no
                                                // duplicate, so saving goes on.
                                                e.printStackTrace();
                                            }
                                        }
                                        if (isPlaylistNameAlreadyExist) {
                                            Toast.makeText(
                                                            owner.getActivity(),
                                                            owner.getResources()
                                                                    .getString(
                                                                            R.string.playlist_name_already_exist),
                                                            Toast.LENGTH_SHORT)
                                                    .show();
                                        } else {
                                            // Entries are keyed by baseURL, so two playlists with
                                            // the same scheme, host and port share one key, and
                                            // the later save replaces the stored URL.
                                            SharedPreferences p =
                                                    owner.getActivity()
                                                            .getSharedPreferences(
                                                                    "Server_Activated_Playlist_Pref",
                                                                    0);
                                            SharedPreferences.Editor e = p.edit();
                                            e.putString(baseURL, playlistURL);
                                            // commit() writes synchronously, so the entry is
                                            // stored before the playlist is handed on.
                                            e.commit();
                                            // selectedPlaylist is filled in place: icon gets the
                                            // name, group the owner's serverHost, title the base
                                            // URL.
                                            owner.selectedPlaylist.icon = playlistName;
                                            owner.selectedPlaylist.group =
                                                    owner.serverHost;
                                            owner.selectedPlaylist.title = baseURL;
                                            String username =
                                                    playlistURIINE.getQueryParameter(
                                                            "username");
                                            String h2 =
                                                    playlistURIINE.getQueryParameter(
                                                            "password");
                                            owner.selectedPlaylist.category = username;
                                            owner.selectedPlaylist.subtitle = h2;
                                            owner.selectedPlaylist.favorite = true;
                                            // onPlaylistSaved receives the same object just
                                            // filled; the keyboard dialog is closed afterwards,
                                            // and only if it is still showing.
                                            owner.onPlaylistSaved(
                                                    owner.selectedPlaylist);
                                            if (owner.keyboardDialog != null
                                                    && owner.keyboardDialog.isShowing()) {
                                                owner.keyboardDialog.dismiss();
                                            }
                                        }
                                    } else {
                                        Toast.makeText(
                                                        owner.getActivity(),
                                                        owner.getResources()
                                                                .getString(
                                                                        R
                                                                                .string
                                                                                .enter_valid_playlist_url),
                                                        Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(
                                            owner.getActivity(),
                                            owner.getResources()
                                                    .getString(R.string.input_fields_cant_empty),
                                            Toast.LENGTH_SHORT)
                                    .show();
                        }
                        return;
                    } catch (Exception e) {
                        // Any exception during validation or saving is logged, and the press ends
                        // with no toast.
                        e.printStackTrace();
                        return;
                    }
                }

            // Append the pressed key's label to the active field
            case 2:
                {
                    // Ids 1 to 11 follow one row of keys: keyA, keyS, keyD, keyF, keyG, keyH,
                    // keyJ, keyK, keyL, keyTurkishO, keyTurkishA; in symbol mode keyS appends ";".
                    if (owner.keyboardReady) {
                        ViewUtils3.appendButtonText(owner.keyS, owner.portalNameEdit);
                    } else if (owner.hostFieldActive) {
                        ViewUtils3.appendButtonText(owner.keyS, owner.portalHostEdit);
                    }
                    return;
                }
            // The label appended is the one keyD shows now, a left double quote in symbol mode.
            case 3:
                {
                    if (owner.keyboardReady) {
                        ViewUtils3.appendButtonText(owner.keyD, owner.portalNameEdit);
                    } else if (owner.hostFieldActive) {
                        ViewUtils3.appendButtonText(owner.keyD, owner.portalHostEdit);
                    }
                    return;
                }
            // In symbol mode keyF shows and appends "é".
            case 4:
                {
                    if (owner.keyboardReady) {
                        ViewUtils3.appendButtonText(owner.keyF, owner.portalNameEdit);
                    } else if (owner.hostFieldActive) {
                        ViewUtils3.appendButtonText(owner.keyF, owner.portalHostEdit);
                    }
                    return;
                }
            // In symbol mode keyG appends "[".
            case 5:
                {
                    if (owner.keyboardReady) {
                        ViewUtils3.appendButtonText(owner.keyG, owner.portalNameEdit);
                    } else if (owner.hostFieldActive) {
                        ViewUtils3.appendButtonText(owner.keyG, owner.portalHostEdit);
                    }
                    return;
                }
            // In symbol mode keyH appends "]".
            case 6:
                {
                    if (owner.keyboardReady) {
                        ViewUtils3.appendButtonText(owner.keyH, owner.portalNameEdit);
                    } else if (owner.hostFieldActive) {
                        ViewUtils3.appendButtonText(owner.keyH, owner.portalHostEdit);
                    }
                    return;
                }
            // In symbol mode keyJ appends "{".
            case 7:
                {
                    if (owner.keyboardReady) {
                        ViewUtils3.appendButtonText(owner.keyJ, owner.portalNameEdit);
                    } else if (owner.hostFieldActive) {
                        ViewUtils3.appendButtonText(owner.keyJ, owner.portalHostEdit);
                    }
                    return;
                }
            // In symbol mode keyK appends "}".
            case 8:
                {
                    if (owner.keyboardReady) {
                        ViewUtils3.appendButtonText(owner.keyK, owner.portalNameEdit);
                    } else if (owner.hostFieldActive) {
                        ViewUtils3.appendButtonText(owner.keyK, owner.portalHostEdit);
                    }
                    return;
                }
            // In symbol mode keyL appends "|".
            case 9:
                {
                    if (owner.keyboardReady) {
                        ViewUtils3.appendButtonText(owner.keyL, owner.portalNameEdit);
                    } else if (owner.hostFieldActive) {
                        ViewUtils3.appendButtonText(owner.keyL, owner.portalHostEdit);
                    }
                    return;
                }
            // In symbol mode keyTurkishO appends a backquote.
            case 10:
                {
                    if (owner.keyboardReady) {
                        ViewUtils3.appendButtonText(owner.keyTurkishO, owner.portalNameEdit);
                    } else if (owner.hostFieldActive) {
                        ViewUtils3.appendButtonText(owner.keyTurkishO, owner.portalHostEdit);
                    }
                    return;
                }
            // In symbol mode keyTurkishA shows "ä" and appends it.
            case 11:
                {
                    if (owner.keyboardReady) {
                        ViewUtils3.appendButtonText(owner.keyTurkishA, owner.portalNameEdit);
                    } else if (owner.hostFieldActive) {
                        ViewUtils3.appendButtonText(owner.keyTurkishA, owner.portalHostEdit);
                    }
                    return;
                }
            // The symbol toggle in case 13 does not relabel atRateButton, so this key appends the
            // same label in both modes.
            case 14:
                {
                    if (owner.keyboardReady) {
                        ViewUtils3.appendButtonText(owner.atRateButton, owner.portalNameEdit);
                    } else if (owner.hostFieldActive) {
                        ViewUtils3.appendButtonText(owner.atRateButton, owner.portalHostEdit);
                    }
                    return;
                }
            // Ids 15 to 21 cover keyY, keyX, keyC, keyV, keyB, keyN and keyM; in symbol mode keyY
            // appends "§".
            case 15:
                {
                    if (owner.keyboardReady) {
                        ViewUtils3.appendButtonText(owner.keyY, owner.portalNameEdit);
                    } else if (owner.hostFieldActive) {
                        ViewUtils3.appendButtonText(owner.keyY, owner.portalHostEdit);
                    }
                    return;
                }
            // In symbol mode keyX appends "½".
            case 16:
                {
                    if (owner.keyboardReady) {
                        ViewUtils3.appendButtonText(owner.keyX, owner.portalNameEdit);
                    } else if (owner.hostFieldActive) {
                        ViewUtils3.appendButtonText(owner.keyX, owner.portalHostEdit);
                    }
                    return;
                }
            // In symbol mode keyC appends "$".
            case 17:
                {
                    if (owner.keyboardReady) {
                        ViewUtils3.appendButtonText(owner.keyC, owner.portalNameEdit);
                    } else if (owner.hostFieldActive) {
                        ViewUtils3.appendButtonText(owner.keyC, owner.portalHostEdit);
                    }
                    return;
                }
            // In symbol mode keyV appends "£".
            case 18:
                {
                    if (owner.keyboardReady) {
                        ViewUtils3.appendButtonText(owner.keyV, owner.portalNameEdit);
                    } else if (owner.hostFieldActive) {
                        ViewUtils3.appendButtonText(owner.keyV, owner.portalHostEdit);
                    }
                    return;
                }
            // In symbol mode keyB appends "æ".
            case 19:
                {
                    if (owner.keyboardReady) {
                        ViewUtils3.appendButtonText(owner.keyB, owner.portalNameEdit);
                    } else if (owner.hostFieldActive) {
                        ViewUtils3.appendButtonText(owner.keyB, owner.portalHostEdit);
                    }
                    return;
                }
            // In symbol mode keyN appends "ß".
            case 20:
                {
                    if (owner.keyboardReady) {
                        ViewUtils3.appendButtonText(owner.keyN, owner.portalNameEdit);
                    } else if (owner.hostFieldActive) {
                        ViewUtils3.appendButtonText(owner.keyN, owner.portalHostEdit);
                    }
                    return;
                }
            // In symbol mode keyM appends "ƒ".
            case 21:
                {
                    if (owner.keyboardReady) {
                        ViewUtils3.appendButtonText(owner.keyM, owner.portalNameEdit);
                    } else if (owner.hostFieldActive) {
                        ViewUtils3.appendButtonText(owner.keyM, owner.portalHostEdit);
                    }
                    return;
                }
            // dashButton is relabeled by the symbol toggle and appends "_" in symbol mode.
            case 22:
                {
                    if (owner.keyboardReady) {
                        ViewUtils3.appendButtonText(owner.dashButton, owner.portalNameEdit);
                    } else if (owner.hostFieldActive) {
                        ViewUtils3.appendButtonText(owner.dashButton, owner.portalHostEdit);
                    }
                    return;
                }
            // dotButton appends "&" in symbol mode.
            case 23:
                {
                    if (owner.keyboardReady) {
                        ViewUtils3.appendButtonText(owner.dotButton, owner.portalNameEdit);
                    } else if (owner.hostFieldActive) {
                        ViewUtils3.appendButtonText(owner.dotButton, owner.portalHostEdit);
                    }
                    return;
                }
            // Case 13 does not relabel colonButton, so it appends the same label in both modes.
            case 24:
                {
                    if (owner.keyboardReady) {
                        ViewUtils3.appendButtonText(owner.colonButton, owner.portalNameEdit);
                    } else if (owner.hostFieldActive) {
                        ViewUtils3.appendButtonText(owner.colonButton, owner.portalHostEdit);
                    }
                    return;
                }
            // Case 13 does not relabel slashButton either.
            case 25:
                {
                    if (owner.keyboardReady) {
                        ViewUtils3.appendButtonText(owner.slashButton, owner.portalNameEdit);
                    } else if (owner.hostFieldActive) {
                        ViewUtils3.appendButtonText(owner.slashButton, owner.portalHostEdit);
                    }
                    return;
                }

            // Clear the active field
            case 26:
                // Clearing follows the same priority: only the name field is cleared when
                // keyboardReady is set, even if hostFieldActive is set too.
                if (owner.keyboardReady) {
                    owner.portalNameEdit.setText("");
                    return;
                } else if (owner.hostFieldActive) {
                    owner.portalHostEdit.setText("");
                    return;
                } else {
                    return;
                }

            case 28:
                {
                    if (owner.keyboardReady) {
                        owner.portalNameEdit.append("www.");
                    } else if (owner.hostFieldActive) {
                        owner.portalHostEdit.append("www.");
                    }
                    return;
                }

            // Space
            default:
                {
                    // Any id without its own case, including negative ones, lands here and appends
                    // one space to the active field.
                    if (owner.keyboardReady) {
                        owner.portalNameEdit.append(" ");
                    } else if (owner.hostFieldActive) {
                        owner.portalHostEdit.append(" ");
                    }
                    return;
                }
        }
    }
}
