/*
 * Click handler for the parental-lock screen, with the action code choosing the behavior. Codes 0
 * and 1 open the keyboard, 2 clears both PIN fields, and any other code runs the PIN change. A
 * change requires both fields to be filled and the current field to match AppConfig.defaultPin. It
 * then persists the new PIN, updates the in-memory copy and queues a network request carrying an
 * encrypted timestamped token and the fragment's encrypted lock data.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public final class ParentLockClickListener implements View.OnClickListener {
    public final int action;
    public final ParentalControlFragment owner;

    public ParentLockClickListener(ParentalControlFragment parentalControlFragment, int action) {
        this.action = action;
        this.owner = parentalControlFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ParentalControlFragment parentalControlFragment = this.owner;
        switch (action) {
            default: {
                String encodedToken = "";
                Toast toast;
                // Empty input stops here with a short toast; nothing is cleared or saved.
                if (parentalControlFragment.parent_pass_et.getText().toString().equals("") || parentalControlFragment.parent_pass_et.getText().toString().isEmpty() || parentalControlFragment.new_pass_et.getText().toString().equals("") || parentalControlFragment.new_pass_et.getText().toString().isEmpty()) {
                    Toast.makeText(parentalControlFragment.getContext(), parentalControlFragment.getResources().getString(R.string.input_fields_cant_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The comparison uses the raw text, while the new PIN is trimmed before saving, so
                // a PIN typed with surrounding spaces saves without them.
                if (parentalControlFragment.parent_pass_et.getText().toString().equals(AppConfig.defaultPin)) {
                    SharedPreferences.Editor editor = parentalControlFragment.getContext().getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit();
                    editor.putString("portalpass", parentalControlFragment.new_pass_et.getText().toString().trim());
                    // commit writes synchronously on this thread, so the preference is on disk
                    // before the in-memory PIN and the request change.
                    editor.commit();
                    AppConfig.defaultPin = parentalControlFragment.new_pass_et.getText().toString().trim();
                    Toast.makeText(parentalControlFragment.getContext(), parentalControlFragment.getResources().getString(R.string.parent_pass_update), Toast.LENGTH_LONG).show();
                    parentalControlFragment.parent_pass_et.getText().clear();
                    parentalControlFragment.new_pass_et.getText().clear();
                    try {
                        // This one timestamp goes into both the encrypted token and the request,
                        // so the two agree.
                        long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
                        try {
                            // Flag 10 is Base64.NO_WRAP | Base64.URL_SAFE, giving a single-line
                            // URL-safe token; if encryption throws, encodedToken stays at its
                            // initial value and the request is still sent.
                            encodedToken = Base64.encodeToString(Crypto.encrypt(parentalControlFragment.secretKey + timeInMillis + parentalControlFragment.storedPin, Crypto.generateKey()).getBytes(), 10);
                        }
                        catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        String appData = parentalControlFragment.buildEncryptedLock();
                        (parentalControlFragment.cache = new HashMap<>()).clear();
                        parentalControlFragment.cache.put("appdata", appData);
                        RequestQueue queue = Assertions.newRequestQueue(parentalControlFragment.getContext());
                        // FocusDismissTask codes 2 and 3 serve as the two callbacks, and the URL
                        // is a decrypted base with "parent-lock" appended.
                        Request3 request = new MacHeaderRequest(parentalControlFragment, 1, DecryptTask.decrypt("", "".getBytes()).concat("parent-lock"), new FocusDismissTask(parentalControlFragment, 2), new FocusDismissTask(parentalControlFragment, 3), timeInMillis, encodedToken, 3);
                        request.retryPolicy = new RetryPolicy(5000, 1);
                        // The request is set not to cache and gets its retry policy before
                        // queueing.
                        request.shouldCache = false;
                        queue.add(request);
                        return;
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                        return;
                    }
                }
                // On a wrong current PIN, both fields are wiped before the long error toast, so
                // the user must retype both.
                parentalControlFragment.parent_pass_et.getText().clear();
                parentalControlFragment.new_pass_et.getText().clear();
                toast = Toast.makeText(parentalControlFragment.getContext(), parentalControlFragment.getResources().getString(R.string.enter_correct_parent_pass), Toast.LENGTH_LONG);
                toast.show();
                return;
            }
            case 2: {
                try {
                    parentalControlFragment.parent_pass_et.getText().clear();
                    parentalControlFragment.new_pass_et.getText().clear();
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 0: 
            case 1: {
                ParentalControlFragment.showKeyboard(parentalControlFragment);
                return;
            }
        }
    }
}
