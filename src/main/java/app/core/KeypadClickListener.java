/*
 * Turns clicks on an on-screen keyboard into edits of a portal form held by M3uServersFragment.
 * Each listener carries a fixed actionIndex, and onClick switches on it to pick one behaviour.
 * Most indices pass one key button and the field flagged as focused (portal address, username or
 * password) to Interpolator2.appendKeyText. Index 0 handles the i key by the language code in
 * engText, index 4 switches letter labels to capitals, index 17 swaps between symbol and letter
 * layouts, and index 16 validates the form and then either sends a PortalLoginRequest or stores
 * the portal. Focus flags, labels and texts are read from the fragment on every click, so the
 * labels set by indices 4 and 17 change what later clicks see.
 */
package app.core;

import android.app.Dialog;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvorio.modernz.CatchUpExoPlayerActivity;
import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * The same class serves every key, and only actionIndex sets its behaviour. Adding a key means
 * adding a case here and passing the new index to the constructor.
 */
public final class KeypadClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. Values 0 to 28 have their own cases, and any other
     * value, including negative ones, falls to the default branch, which uses slashButton.
     */
    public final int actionIndex;
    /**
     * Fragment whose focus flags, EditText fields and key buttons are read and changed on every
     * click. The listener keeps it for as long as the listener lives.
     */
    public final M3uServersFragment screen;

    /**
     * Stores both values as given with no range check, so an index outside 0 to 28 silently acts
     * as the slash key.
     */
    public KeypadClickListener(M3uServersFragment fragment, int actionIndex) {
        this.actionIndex = actionIndex;
        this.screen = fragment;
    }

    /**
     * Every branch ends in a return, so no case falls through into the next one and each click
     * does exactly one action.
     */
    @Override
    public final void onClick(View view) {
        // These locals are declared once and reused across cases, and each case assigns them
        // before use.
        int index = this.actionIndex;
        String nextCap;
        TextView button2;
        String request;
        EditText input2;
        EditText reqId;


        M3uServersFragment targetScreen = this.screen;
        switch (index) {
            case 0:
                // The "i" key depends on the keyboard language (dotless i for Turkish)
                if (targetScreen.portalFocused) {
                    // When the key shows lowercase "i", the character comes from engText rather
                    // than from the label: TR gives dotless "ı", while ENG, DE, PT and NL give
                    // "i".
                    if (Interpolator2.hasText(targetScreen.iKeyButton, "i")) {
                        // Example: engText "DE" fails this test, takes the else branch and appends
                        // "i". engText "TR" passes it and reaches the dotless branch below.
                        if (!LocaleUtils.textEquals(targetScreen.engText, "ENG") && !LocaleUtils.textEquals(targetScreen.engText, "DE")) {
                            if (LocaleUtils.textEquals(targetScreen.engText, "TR")) {
                                input2 = targetScreen.portalAddressEdt;
                                nextCap = "ı";
                                input2.append(nextCap);
                            }  else if (LocaleUtils.textEquals(targetScreen.engText, "PT") || LocaleUtils.textEquals(targetScreen.engText, "NL")) {
                                input2 = targetScreen.portalAddressEdt;
                                nextCap = "i";
                                input2.append(nextCap);
                            }
                        } else {
                            input2 = targetScreen.portalAddressEdt;
                            nextCap = "i";
                            input2.append(nextCap);
                        }

                    }else{
                        // Any other label, such as "I" after shift or ")" in the symbol layout, is
                        // passed with the field to appendKeyText.
                        input2 = targetScreen.portalAddressEdt;
                        Interpolator2.appendKeyText(targetScreen.iKeyButton, input2);
                    }
                } else if (targetScreen.usernameFocused) {
                    if (Interpolator2.hasText(targetScreen.iKeyButton, "i")) {
                        if (!LocaleUtils.textEquals(targetScreen.engText, "ENG") && !LocaleUtils.textEquals(targetScreen.engText, "DE")) {
                            if (LocaleUtils.textEquals(targetScreen.engText, "TR")) {
                                input2 = targetScreen.usernameEdt;
                                nextCap = "ı";
                                input2.append(nextCap);
                            }  else if (LocaleUtils.textEquals(targetScreen.engText, "PT") || LocaleUtils.textEquals(targetScreen.engText, "NL")) {
                                input2 = targetScreen.usernameEdt;
                                nextCap = "i";
                                input2.append(nextCap);
                            }
                        } else {
                            input2 = targetScreen.usernameEdt;
                            nextCap = "i";
                            input2.append(nextCap);
                        }

                    }else {
                        input2 = targetScreen.usernameEdt;
                        Interpolator2.appendKeyText(targetScreen.iKeyButton, input2);
                    }
                } else if (targetScreen.passwordFocused) {
                    if (Interpolator2.hasText(targetScreen.iKeyButton, "i")) {
                        if (!LocaleUtils.textEquals(targetScreen.engText, "ENG") && !LocaleUtils.textEquals(targetScreen.engText, "DE")) {
                            if (LocaleUtils.textEquals(targetScreen.engText, "TR")) {
                                input2 = targetScreen.passwordEdt;
                                nextCap = "ı";
                                input2.append(nextCap);
                            }  else if (LocaleUtils.textEquals(targetScreen.engText, "PT") || LocaleUtils.textEquals(targetScreen.engText, "NL")) {
                                input2 = targetScreen.passwordEdt;
                                nextCap = "i";
                                input2.append(nextCap);
                            }
                        } else {
                            input2 = targetScreen.passwordEdt;
                            nextCap = "i";
                            input2.append(nextCap);
                        }

                    }else {
                        input2 = targetScreen.passwordEdt;
                        Interpolator2.appendKeyText(targetScreen.iKeyButton, input2);
                    }
                }
                // Also reached when no field is focused, in which case all text stays unchanged.
                return;
            case 1:

                // Focus lookup shared by every plain key case. The first set flag, in the order
                // portal, username, password, picks the target field, and with no flag set the
                // case returns before any button is read.
                if (targetScreen.portalFocused) {
                    reqId = targetScreen.portalAddressEdt;
                } else if (targetScreen.usernameFocused) {
                    reqId = targetScreen.usernameEdt;
                } else if (targetScreen.passwordFocused) {
                    reqId = targetScreen.passwordEdt;
                } else {
                    return;
                }
                // After the symbol toggle at index 17 this button is labelled "=".
                Interpolator2.appendKeyText(targetScreen.oKeyButton, reqId);
                return;
            case 2:

                if (targetScreen.portalFocused) {
                    reqId = targetScreen.portalAddressEdt;
                } else if (targetScreen.usernameFocused) {
                    reqId = targetScreen.usernameEdt;
                } else if (targetScreen.passwordFocused) {
                    reqId = targetScreen.passwordEdt;
                } else {
                    return;
                }
                // In the symbol layout this button shows "*".
                Interpolator2.appendKeyText(targetScreen.pKeyButton, reqId);
                return;
            case 3:

                if (targetScreen.portalFocused) {
                    reqId = targetScreen.portalAddressEdt;
                } else if (targetScreen.usernameFocused) {
                    reqId = targetScreen.usernameEdt;
                } else if (targetScreen.passwordFocused) {
                    reqId = targetScreen.passwordEdt;
                } else {
                    return;
                }
                // In the symbol layout this shows "?". In letter layouts, shift turns a "ü" or "ğ"
                // label here into "Ü" or "Ğ".
                Interpolator2.appendKeyText(targetScreen.leftBracesButton, reqId);
                return;
            case 4:
                // Shift key: toggle between lower and upper case labels
                if (Interpolator2.hasText(targetScreen.aKeyButton, "A")) {
                    M3uServersFragment.applyKeyboardLabels(targetScreen);
                } else if (Interpolator2.hasText(targetScreen.aKeyButton, "a")) {
                    targetScreen.aKeyButton.setText("A");
                    targetScreen.aKeyButtonB.setText("B");
                    targetScreen.cKeyButton.setText("C");
                    targetScreen.dKeyButton.setText("D");
                    targetScreen.eKeyButton.setText("E");
                    targetScreen.fKeyButton.setText("F");
                    targetScreen.gKeyButton.setText("G");
                    targetScreen.hKeyButton.setText("H");
                    // Lowercase "i" becomes "I" in every language. Dotless "ı" also becomes "I",
                    // but only when engText is one of the five listed codes.
                    if (Interpolator2.hasText(targetScreen.iKeyButton, "i")) {
                        targetScreen.iKeyButton.setText("I");
                    }  else if (Interpolator2.hasText(targetScreen.iKeyButton, "ı")) {
                        if (LocaleUtils.textEquals(targetScreen.engText, "ENG") || LocaleUtils.textEquals(targetScreen.engText, "DE") || LocaleUtils.textEquals(targetScreen.engText, "TR") || LocaleUtils.textEquals(targetScreen.engText, "NL") || LocaleUtils.textEquals(targetScreen.engText, "PT")) {
                            targetScreen.iKeyButton.setText("I");
                        }

                    }
                    targetScreen.jKeyButton.setText("J");
                    targetScreen.kKeyButton.setText("K");
                    targetScreen.lKeyButton.setText("L");
                    targetScreen.mKeyButton.setText("M");
                    targetScreen.nKeyButton.setText("N");
                    targetScreen.oKeyButton.setText("O");
                    targetScreen.pKeyButton.setText("P");
                    targetScreen.qKeyButton.setText("Q");
                    targetScreen.rKeyButton.setText("R");
                    targetScreen.sKeyButton.setText("S");
                    targetScreen.tKeyButton.setText("T");
                    targetScreen.uKeyButton.setText("U");
                    targetScreen.vKeyButton.setText("V");
                    targetScreen.wKeyButton.setText("W");
                    targetScreen.xKeyButton.setText("X");
                    // The Y and Z buttons may hold each other's letters, so each is raised to the
                    // capital of the letter it shows. For example, a Y button labelled "z" becomes
                    // "Z", not "Y".
                    if (Interpolator2.hasText(targetScreen.yKeyButton, "y")) {
                        targetScreen.yKeyButton.setText("Y");
                    } else if (Interpolator2.hasText(targetScreen.yKeyButton, "z")) {
                        targetScreen.yKeyButton.setText("Z");
                    }
                    if (Interpolator2.hasText(targetScreen.zKeyButton, "z")) {
                        targetScreen.zKeyButton.setText("Z");
                    } else if (Interpolator2.hasText(targetScreen.zKeyButton, "y")) {
                        targetScreen.zKeyButton.setText("Y");
                    }

                    // Letters that have capitals are raised. Punctuation labels such as "‘‘", "+"
                    // or "(" are written back unchanged, so the key keeps its glyph.
                    if (Interpolator2.hasText(targetScreen.leftBracesButton, "ü")) {
                        targetScreen.leftBracesButton.setText("Ü");
                    } else if (Interpolator2.hasText(targetScreen.leftBracesButton, "ğ")) {
                        targetScreen.leftBracesButton.setText("Ğ");
                    } else if (Interpolator2.hasText(targetScreen.leftBracesButton, "‘‘")) {
                        targetScreen.leftBracesButton.setText("‘‘");
                    } else if (Interpolator2.hasText(targetScreen.leftBracesButton, "+")) {
                        targetScreen.leftBracesButton.setText("+");
                    } else if (Interpolator2.hasText(targetScreen.leftBracesButton, "(")) {
                        targetScreen.leftBracesButton.setText("(");
                    }

                    if (Interpolator2.hasText(targetScreen.semicolonButton, "ö")) {
                        targetScreen.semicolonButton.setText("Ö");
                    } else if (Interpolator2.hasText(targetScreen.semicolonButton, "ş")) {
                        targetScreen.semicolonButton.setText("Ş");
                    } else if (Interpolator2.hasText(targetScreen.semicolonButton, ";")) {
                        targetScreen.semicolonButton.setText(";");
                    } else if (Interpolator2.hasText(targetScreen.semicolonButton, "ç")) {
                        targetScreen.semicolonButton.setText("Ç");
                    }
                    // Lowercase "i" on this button becomes dotted capital "İ", not "I", and "ä"
                    // becomes "Ä". Punctuation labels keep their glyph.
                    if (Interpolator2.hasText(targetScreen.rightBracesButton, "ä")) {
                        button2 = targetScreen.rightBracesButton;
                        request = "Ä";
                    } else if (Interpolator2.hasText(targetScreen.rightBracesButton, "i")) {
                        button2 = targetScreen.rightBracesButton;
                        request = "İ";
                    } else if (Interpolator2.hasText(targetScreen.rightBracesButton, "’’")) {
                        button2 = targetScreen.rightBracesButton;
                        request = "’’";
                    } else if (Interpolator2.hasText(targetScreen.rightBracesButton, "^")) {
                        button2 = targetScreen.rightBracesButton;
                        request = "^";
                    } else if (!Interpolator2.hasText(targetScreen.rightBracesButton, ")")) {
                        return;
                    } else {
                        button2 = targetScreen.rightBracesButton;
                        request = ")";
                    }
                    // One setText shared by every matched branch, using the button and text chosen
                    // above.
                    button2.setText(request);
                }

                return;
            case 5:
                if (targetScreen.portalFocused) {
                    reqId = targetScreen.portalAddressEdt;
                } else if (targetScreen.usernameFocused) {
                    reqId = targetScreen.usernameEdt;
                } else if (targetScreen.passwordFocused) {
                    reqId = targetScreen.passwordEdt;
                } else {
                    return;
                }
                // In the symbol layout this button reads ",", which also stops shift from acting.
                Interpolator2.appendKeyText(targetScreen.aKeyButton, reqId);
                return;
            case 6:
                if (targetScreen.portalFocused) {
                    reqId = targetScreen.portalAddressEdt;
                } else if (targetScreen.usernameFocused) {
                    reqId = targetScreen.usernameEdt;
                } else if (targetScreen.passwordFocused) {
                    reqId = targetScreen.passwordEdt;
                } else {
                    return;
                }
                // In the symbol layout this button reads ";".
                Interpolator2.appendKeyText(targetScreen.sKeyButton, reqId);
                return;
            case 7:

                if (targetScreen.portalFocused) {
                    reqId = targetScreen.portalAddressEdt;
                } else if (targetScreen.usernameFocused) {
                    reqId = targetScreen.usernameEdt;
                } else if (targetScreen.passwordFocused) {
                    reqId = targetScreen.passwordEdt;
                } else {
                    return;
                }
                // In the symbol layout this button reads "“".
                Interpolator2.appendKeyText(targetScreen.dKeyButton, reqId);
                return;
            case 8:

                if (targetScreen.portalFocused) {
                    reqId = targetScreen.portalAddressEdt;
                } else if (targetScreen.usernameFocused) {
                    reqId = targetScreen.usernameEdt;
                } else if (targetScreen.passwordFocused) {
                    reqId = targetScreen.passwordEdt;
                } else {
                    return;
                }
                // In the symbol layout this button reads "é".
                Interpolator2.appendKeyText(targetScreen.fKeyButton, reqId);
                return;
            case 9:

                if (targetScreen.portalFocused) {
                    reqId = targetScreen.portalAddressEdt;
                } else if (targetScreen.usernameFocused) {
                    reqId = targetScreen.usernameEdt;
                } else if (targetScreen.passwordFocused) {
                    reqId = targetScreen.passwordEdt;
                } else {
                    return;
                }
                // In the symbol layout this button reads "[".
                Interpolator2.appendKeyText(targetScreen.gKeyButton, reqId);
                return;
            case 10:

                if (targetScreen.portalFocused) {
                    reqId = targetScreen.portalAddressEdt;
                } else if (targetScreen.usernameFocused) {
                    reqId = targetScreen.usernameEdt;
                } else if (targetScreen.passwordFocused) {
                    reqId = targetScreen.passwordEdt;
                } else {
                    return;
                }
                // In the symbol layout this button reads "]".
                Interpolator2.appendKeyText(targetScreen.hKeyButton, reqId);
                return;
            case 11:

                if (targetScreen.portalFocused) {
                    reqId = targetScreen.portalAddressEdt;
                } else if (targetScreen.usernameFocused) {
                    reqId = targetScreen.usernameEdt;
                } else if (targetScreen.passwordFocused) {
                    reqId = targetScreen.passwordEdt;
                } else {
                    return;
                }
                // In the symbol layout this button reads "{".
                Interpolator2.appendKeyText(targetScreen.jKeyButton, reqId);
                return;
            case 12:

                if (targetScreen.portalFocused) {
                    reqId = targetScreen.portalAddressEdt;
                } else if (targetScreen.usernameFocused) {
                    reqId = targetScreen.usernameEdt;
                } else if (targetScreen.passwordFocused) {
                    reqId = targetScreen.passwordEdt;
                } else {
                    return;
                }
                // In the symbol layout this button reads "}".
                Interpolator2.appendKeyText(targetScreen.kKeyButton, reqId);
                return;
            case 13:

                if (targetScreen.portalFocused) {
                    reqId = targetScreen.portalAddressEdt;
                } else if (targetScreen.usernameFocused) {
                    reqId = targetScreen.usernameEdt;
                } else if (targetScreen.passwordFocused) {
                    reqId = targetScreen.passwordEdt;
                } else {
                    return;
                }
                // In the symbol layout this button reads "|".
                Interpolator2.appendKeyText(targetScreen.lKeyButton, reqId);
                return;
            case 14:

                if (targetScreen.portalFocused) {
                    reqId = targetScreen.portalAddressEdt;
                } else if (targetScreen.usernameFocused) {
                    reqId = targetScreen.usernameEdt;
                } else if (targetScreen.passwordFocused) {
                    reqId = targetScreen.passwordEdt;
                } else {
                    return;
                }
                // In the symbol layout this reads "`". In letter layouts, shift may have turned an
                // "ö", "ş" or "ç" here into a capital.
                Interpolator2.appendKeyText(targetScreen.semicolonButton, reqId);
                return;
            case 15:

                if (targetScreen.portalFocused) {
                    reqId = targetScreen.portalAddressEdt;
                } else if (targetScreen.usernameFocused) {
                    reqId = targetScreen.usernameEdt;
                } else if (targetScreen.passwordFocused) {
                    reqId = targetScreen.passwordEdt;
                } else {
                    return;
                }
                // In the symbol layout this reads "ä". In letter layouts, shift turns an "i" here
                // into "İ".
                Interpolator2.appendKeyText(targetScreen.rightBracesButton, reqId);
                return;
            case 16:
                // Validate the entered portal and either save it or request the base address
                try {



                    // All three fields must be non-blank after trim, so whitespace-only text such
                    // as "   " counts as empty. Otherwise the input_fields_cant_empty toast at the
                    // end of this case is shown.
                    if (!targetScreen.portalAddressEdt.getText().toString().trim().isEmpty() && !targetScreen.usernameEdt.getText().toString().trim().isEmpty() && !targetScreen.passwordEdt.getText().toString().trim().isEmpty()) {
                        if (targetScreen.portalAddressEdt.getText().toString().trim().isEmpty() || targetScreen.portalAddressEdt.getText().toString().trim().equals("http://")) {
                            try {
                                // The same millisecond value goes to buildRequestToken and to the
                                // request, so the token and the request carry the same instant.
                                long currentMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
                                String timeStr = targetScreen.buildRequestToken(currentMillis);
                                RequestQueue queue = Assertions.newRequestQueue(targetScreen.getHostActivity());
                                // The endpoint is two strings decoded by HomeActivity.decryptAes
                                // and joined. The second decode takes the fragment's
                                // encryptedSaltValue bytes as its second argument.
                                String url_main = HomeActivity.decryptAes(CatchUpExoPlayerActivity.encodedToken, "PLACEHOLDER_KEY1".getBytes()).concat(HomeActivity.decryptAes("GwZoGZIhyx8cx0F1UDhHGBGSsv7ARHCs0pO0NX-0yxI=", targetScreen.encryptedSaltValue.getBytes()));
                                // Two PortalResponseHandler objects bound to the fragment, told
                                // apart by index 0 and 1, are passed to the request along with the
                                // time and token.
                                PortalLoginRequest portalLoginRequest = new PortalLoginRequest(targetScreen, 0, url_main, new PortalResponseHandler(targetScreen, 0), new PortalResponseHandler(targetScreen, 1), currentMillis, timeStr, 0);

                                // Retry settings and caching are set before queue.add, so the
                                // request is fully configured when the queue receives it.
                                portalLoginRequest.retryPolicy = new RetryPolicy(10000, 1);
                                portalLoginRequest.shouldCache = false;
                                queue.add(portalLoginRequest);
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                        // matches() must cover the whole untrimmed text. An address with a leading
                        // or trailing space therefore fails here even though it passed the trimmed
                        // blank check.
                        if (Patterns.WEB_URL.matcher(targetScreen.portalAddressEdt.getText().toString()).matches()) {
                            // In "new" mode, an address already in the server list is refused with
                            // a toast. In any other mode, the same address can be saved again.
                            if (targetScreen.portalMode.equals("new") && targetScreen.isServerInList(targetScreen.portalAddressEdt.getText().toString())) {
                                Toast.makeText(targetScreen.getHostActivity(), targetScreen.getHostResources().getString(R.string.portal_already_exist), 0).show();
                                return;
                            }
                            // A private preference file stores one boolean per portal address. A
                            // missing entry reads as false, so hostHidden becomes true only for
                            // addresses stored as true.
                            if (targetScreen.getHostActivity().getSharedPreferences("M3u_xtream_portal_short_code_hosts", 0).getBoolean(targetScreen.portalAddressEdt.getText().toString(), false)) {
                                targetScreen.hostHidden = true;
                            } else {
                                targetScreen.hostHidden = false;
                            }
                            // The portal record is filled from the form: deviceAddress as path,
                            // the address as name, the username in title and the password in
                            // subtitle. It is then marked locked before selectServer receives it.
                            targetScreen.currentPortal.path = targetScreen.deviceAddress;
                            targetScreen.currentPortal.name = targetScreen.portalAddressEdt.getText().toString();
                            StreamItem streamItem = targetScreen.currentPortal;
                            String usernameText = targetScreen.usernameEdt.getText().toString();
                            String passwordText = targetScreen.passwordEdt.getText().toString();
                            streamItem.title = usernameText;
                            streamItem.subtitle = passwordText;
                            targetScreen.currentPortal.locked = true;
                            // selectServer runs before the dialog closes. The dialog is dismissed
                            // only if it exists and is showing, so a null or hidden dialog causes
                            // no error.
                            targetScreen.selectServer(targetScreen.currentPortal);
                            Dialog dialog = targetScreen.mDialog;
                            if (dialog != null && dialog.isShowing()) {
                                targetScreen.mDialog.dismiss();
                            }
                            return;
                        }
                        Toast.makeText(targetScreen.getHostActivity(), targetScreen.getHostResources().getString(R.string.enter_valid_portal_address), 0).show();
                        return;
                    }
                    // Toast.LENGTH_SHORT is the same short duration that the literal 0 selects in
                    // the other toasts.
                    Toast.makeText(targetScreen.getHostActivity(), targetScreen.getHostResources().getString(R.string.input_fields_cant_empty), Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }


            case 17:
                // Toggle between the symbol layout and the letter layout
                if (Interpolator2.hasText(targetScreen.hashAtExclamationButton, "#@!")) {
                    targetScreen.qKeyButton.setText("!");
                    targetScreen.wKeyButton.setText("‘");
                    targetScreen.eKeyButton.setText("^");
                    targetScreen.rKeyButton.setText("#");
                    targetScreen.tKeyButton.setText("+");
                    targetScreen.yKeyButton.setText("%");
                    targetScreen.uKeyButton.setText("(");
                    // With the i button showing ")", index 0 goes through appendKeyText instead of
                    // the language rules.
                    targetScreen.iKeyButton.setText(")");
                    targetScreen.oKeyButton.setText("=");
                    targetScreen.pKeyButton.setText("*");
                    targetScreen.leftBracesButton.setText("?");
                    targetScreen.aKeyButton.setText(",");
                    targetScreen.sKeyButton.setText(";");
                    targetScreen.dKeyButton.setText("“");
                    targetScreen.fKeyButton.setText("é");
                    targetScreen.gKeyButton.setText("[");
                    targetScreen.hKeyButton.setText("]");
                    targetScreen.jKeyButton.setText("{");
                    targetScreen.kKeyButton.setText("}");
                    targetScreen.lKeyButton.setText("|");
                    targetScreen.semicolonButton.setText("`");
                    // The A button now reads ",", so shift at index 4 does nothing while the
                    // symbol layout is showing.
                    targetScreen.rightBracesButton.setText("ä");

                    targetScreen.zKeyButton.setText("§");
                    targetScreen.xKeyButton.setText("½");
                    targetScreen.cKeyButton.setText("$");
                    targetScreen.vKeyButton.setText("£");
                    targetScreen.aKeyButtonB.setText("æ");
                    targetScreen.nKeyButton.setText("ß");
                    targetScreen.mKeyButton.setText("ƒ");
                    // The dash and dot keys are relabelled only here; shift leaves them alone.
                    targetScreen.dashButton.setText("_");
                    targetScreen.dotButton.setText("&");

                    // Setting this label last makes the next click take the other branch.
                    targetScreen.hashAtExclamationButton.setText("abc");
                } else if (Interpolator2.hasText(targetScreen.hashAtExclamationButton, "abc")) {
                    // Restoring the letter labels is left to applyKeyboardLabels, the same call
                    // shift uses. The toggle label then returns to "#@!".
                    M3uServersFragment.applyKeyboardLabels(targetScreen);
                    targetScreen.hashAtExclamationButton.setText("#@!");
                }
                return;
            case 18:

                if (targetScreen.portalFocused) {
                    reqId = targetScreen.portalAddressEdt;
                } else if (targetScreen.usernameFocused) {
                    reqId = targetScreen.usernameEdt;
                } else if (targetScreen.passwordFocused) {
                    reqId = targetScreen.passwordEdt;
                } else {
                    return;
                }
                // Neither shift nor the symbol toggle relabels atTheRateButton in this listener.
                Interpolator2.appendKeyText(targetScreen.atTheRateButton, reqId);
                return;
            case 19:

                if (targetScreen.portalFocused) {
                    reqId = targetScreen.portalAddressEdt;
                } else if (targetScreen.usernameFocused) {
                    reqId = targetScreen.usernameEdt;
                } else if (targetScreen.passwordFocused) {
                    reqId = targetScreen.passwordEdt;
                } else {
                    return;
                }
                // In the symbol layout this reads "§". In letter layouts it may show "y", because
                // the Y and Z keys can be swapped.
                Interpolator2.appendKeyText(targetScreen.zKeyButton, reqId);
                return;
            case 20:

                if (targetScreen.portalFocused) {
                    reqId = targetScreen.portalAddressEdt;
                } else if (targetScreen.usernameFocused) {
                    reqId = targetScreen.usernameEdt;
                } else if (targetScreen.passwordFocused) {
                    reqId = targetScreen.passwordEdt;
                } else {
                    return;
                }
                // In the symbol layout this button reads "½".
                Interpolator2.appendKeyText(targetScreen.xKeyButton, reqId);
                return;
            case 21:

                if (targetScreen.portalFocused) {
                    reqId = targetScreen.portalAddressEdt;
                } else if (targetScreen.usernameFocused) {
                    reqId = targetScreen.usernameEdt;
                } else if (targetScreen.passwordFocused) {
                    reqId = targetScreen.passwordEdt;
                } else {
                    return;
                }
                // In the symbol layout this button reads "$".
                Interpolator2.appendKeyText(targetScreen.cKeyButton, reqId);
                return;
            case 22:

                if (targetScreen.portalFocused) {
                    reqId = targetScreen.portalAddressEdt;
                } else if (targetScreen.usernameFocused) {
                    reqId = targetScreen.usernameEdt;
                } else if (targetScreen.passwordFocused) {
                    reqId = targetScreen.passwordEdt;
                } else {
                    return;
                }
                // In the symbol layout this button reads "£".
                Interpolator2.appendKeyText(targetScreen.vKeyButton, reqId);
                return;
            case 23:

                if (targetScreen.portalFocused) {
                    reqId = targetScreen.portalAddressEdt;
                } else if (targetScreen.usernameFocused) {
                    reqId = targetScreen.usernameEdt;
                } else if (targetScreen.passwordFocused) {
                    reqId = targetScreen.passwordEdt;
                } else {
                    return;
                }
                // In the symbol layout this button reads "æ".
                Interpolator2.appendKeyText(targetScreen.aKeyButtonB, reqId);
                return;
            case 24:

                if (targetScreen.portalFocused) {
                    reqId = targetScreen.portalAddressEdt;
                } else if (targetScreen.usernameFocused) {
                    reqId = targetScreen.usernameEdt;
                } else if (targetScreen.passwordFocused) {
                    reqId = targetScreen.passwordEdt;
                } else {
                    return;
                }
                // In the symbol layout this button reads "ß".
                Interpolator2.appendKeyText(targetScreen.nKeyButton, reqId);
                return;
            case 25:

                if (targetScreen.portalFocused) {
                    reqId = targetScreen.portalAddressEdt;
                } else if (targetScreen.usernameFocused) {
                    reqId = targetScreen.usernameEdt;
                } else if (targetScreen.passwordFocused) {
                    reqId = targetScreen.passwordEdt;
                } else {
                    return;
                }
                // In the symbol layout this button reads "ƒ".
                Interpolator2.appendKeyText(targetScreen.mKeyButton, reqId);
                return;
            case 26:
                if (targetScreen.portalFocused) {
                    reqId = targetScreen.portalAddressEdt;
                } else if (targetScreen.usernameFocused) {
                    reqId = targetScreen.usernameEdt;
                } else if (targetScreen.passwordFocused) {
                    reqId = targetScreen.passwordEdt;
                } else {
                    return;
                }
                // In the symbol layout this button reads "_".
                Interpolator2.appendKeyText(targetScreen.dashButton, reqId);
                return;
            case 27:
                if (targetScreen.portalFocused) {
                    reqId = targetScreen.portalAddressEdt;
                } else if (targetScreen.usernameFocused) {
                    reqId = targetScreen.usernameEdt;
                } else if (targetScreen.passwordFocused) {
                    reqId = targetScreen.passwordEdt;
                } else {
                    return;
                }
                // In the symbol layout this button reads "&".
                Interpolator2.appendKeyText(targetScreen.dotButton, reqId);
                return;
            case 28:
                if (targetScreen.portalFocused) {
                    reqId = targetScreen.portalAddressEdt;
                } else if (targetScreen.usernameFocused) {
                    reqId = targetScreen.usernameEdt;
                } else if (targetScreen.passwordFocused) {
                    reqId = targetScreen.passwordEdt;
                } else {
                    return;
                }
                // Neither shift nor the symbol toggle relabels colonButton here.
                Interpolator2.appendKeyText(targetScreen.colonButton, reqId);
                return;
            // Every index other than 0 to 28 ends up here and types from slashButton into the
            // focused field.
            default:
                if (targetScreen.portalFocused) {
                    reqId = targetScreen.portalAddressEdt;
                } else if (targetScreen.usernameFocused) {
                    reqId = targetScreen.usernameEdt;
                } else if (targetScreen.passwordFocused) {
                    reqId = targetScreen.passwordEdt;
                } else {
                    return;
                }
                Interpolator2.appendKeyText(targetScreen.slashButton, reqId);
                return;
        }
    }
}
