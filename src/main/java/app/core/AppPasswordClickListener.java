/*
 * Handles every button on the app passcode screens of AppPasswordFragment, with the action code
 * fixed at construction choosing the branch. The passcode lives under the key "apppasscodeis" in
 * the private "apppasscodepref" preferences. Create (0) stores the passcode. Update (8) and remove
 * (3) first compare the entry with the stored value. After a successful change, each of these
 * switches the fragment's layout and then informs the server through a static AppPasswordFragment
 * method. The other actions clear fields, switch layouts or open the keyboard dialog. Branches 0
 * to 10 and the default print and swallow any exception, so a failed click leaves the screen as it
 * was.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.R;

public final class AppPasswordClickListener implements View.OnClickListener {

    /**
     * Values 0 to 14 have their own branches; any other value takes the default branch, which
     * shows the register layout.
     */
    public final int action;
    /**
     * Every branch reads this fragment's fields, resources or activity, so the fields used by a
     * button must be set before that button can be clicked.
     */
    public final AppPasswordFragment owner;

    public AppPasswordClickListener(AppPasswordFragment appPasswordFragment, int i) {
        action = i;
        owner = appPasswordFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Java matches the case labels first, so although this branch is written first it runs
            // only for values outside 0 to 14.
            default:
                try {
                    AppPasswordFragment.showRegisterLayout(owner);
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            case 0:
                try {
                    // Whitespace-only input is not empty, so it passes this check and is stored as
                    // typed.
                    if (owner.registerPasscodeField.getText().toString().equals("") || owner.registerPasscodeField.getText().toString().isEmpty()) {
                        Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.pass_cant_empty), Toast.LENGTH_LONG).show();
                    } else {
                        SharedPreferences.Editor editor = owner.getActivity().getSharedPreferences("apppasscodepref", Context.MODE_PRIVATE).edit();
                        // The stored copy is not trimmed; later checks trim both sides, so a
                        // stored " 1234 " still matches an entry of "1234".
                        editor.putString("apppasscodeis", owner.registerPasscodeField.getText().toString());
                        // commit() writes synchronously, so the new value is persisted before the
                        // layout switch and the server submission that follow.
                        editor.commit();
                        Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.app_pass_setup_successfully), Toast.LENGTH_LONG).show();
                        owner.showManageLayout(true);
                        // The server receives the trimmed text, while the preference keeps the raw
                        // text.
                        AppPasswordFragment.submitAppPassword(owner, owner.registerPasscodeField.getText().toString().trim());
                    }
                    return;
                } catch (Exception exception1) {
                    exception1.printStackTrace();
                }
                return;
            case 1:
                try {
                    // Only the register field is emptied; the stored preferences stay unchanged.
                    owner.registerPasscodeField.getText().clear();
                    return;
                } catch (Exception exception2) {
                    exception2.printStackTrace();
                }
                return;
            case 2:
                try {
                    owner.showNewPasscodeLayout(true);
                    return;
                } catch (Exception exception3) {
                    exception3.printStackTrace();
                }
                return;
            case 3:
                try {
                    // Removal needs a non-empty entry whose trimmed text equals the trimmed stored
                    // passcode; a mismatch only shows a toast.
                    if (owner.removePasscodeField.getText().toString().equals("") || owner.removePasscodeField.getText().toString().isEmpty()) {
                        Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.pass_cant_empty1), Toast.LENGTH_LONG).show();
                    } else {
                        SharedPreferences sharedpreferences = owner.getActivity().getSharedPreferences("apppasscodepref", Context.MODE_PRIVATE);
                        if (sharedpreferences.getString("apppasscodeis", "").trim().equals(owner.removePasscodeField.getText().toString().trim())) {
                            SharedPreferences.Editor editor1 = sharedpreferences.edit();
                            // clear() drops every key in the "apppasscodepref" file, not just the
                            // passcode entry, and apply() writes it asynchronously, unlike the
                            // commit() used on create and update.
                            editor1.clear();
                            editor1.apply();
                            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.app_pass_remove_successfully), Toast.LENGTH_LONG).show();
                            owner.showNewPasscodeLayout(true);
                            // The server is told about the removal only after the local value is
                            // gone and the layout has switched.
                            AppPasswordFragment.sendRemovePasswordRequest(owner);
                        } else {
                            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.enter_correct_app_pass), Toast.LENGTH_LONG).show();
                        }
                    }
                    return;
                } catch (Exception exception4) {
                    exception4.printStackTrace();
                }
                return;
            case 4:
                try {
                    owner.removePasscodeField.getText().clear();
                    return;
                } catch (Exception exception5) {
                    exception5.printStackTrace();
                }
                return;
            case 5:
                try {
                    owner.showManageLayout(true);
                    return;
                } catch (Exception exception6) {
                    exception6.printStackTrace();
                }
                return;
            case 6:
                try {
                    AppPasswordFragment.showUpdateLayout(owner);
                    return;
                } catch (Exception exception7) {
                    exception7.printStackTrace();
                }
                return;
            case 7:
                try {
                    AppPasswordFragment.showRemoveLayout(owner);
                    return;
                } catch (Exception exception8) {
                    exception8.printStackTrace();
                }
                return;
            case 8:
                try {
                    // An update needs both fields filled and the trimmed current entry to match
                    // the trimmed stored value. The new passcode is stored as typed.
                    if (owner.currentPasscodeField.getText().toString().equals("") || owner.currentPasscodeField.getText().toString().isEmpty() || owner.newPasscodeField.getText().toString().equals("") || owner.newPasscodeField.getText().toString().isEmpty()) {
                        Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.input_fields_cant_empty), Toast.LENGTH_LONG).show();
                    } else {
                        SharedPreferences sharedpreferences1 = owner.getActivity().getSharedPreferences("apppasscodepref", Context.MODE_PRIVATE);
                        if (sharedpreferences1.getString("apppasscodeis", "").trim().equals(owner.currentPasscodeField.getText().toString().trim())) {
                            SharedPreferences.Editor editor2 = sharedpreferences1.edit();
                            // The new passcode is stored untrimmed and committed synchronously;
                            // the server call below gets the trimmed form.
                            editor2.putString("apppasscodeis", owner.newPasscodeField.getText().toString());
                            editor2.commit();
                            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.app_pass_update_successfully), Toast.LENGTH_LONG).show();
                            owner.showManageLayout(true);
                            AppPasswordFragment.submitAppPassword(owner, owner.newPasscodeField.getText().toString().trim());
                        } else {
                            Toast.makeText(owner.getActivity(), owner.getResources().getString(R.string.enter_correct_app_pass), Toast.LENGTH_LONG).show();
                        }
                    }
                    return;
                } catch (Exception exception9) {
                    exception9.printStackTrace();
                }
                return;
            case 9:
                try {
                    owner.showManageLayout(true);
                    return;
                } catch (Exception exception10) {
                    exception10.printStackTrace();
                }
                return;
            case 10:
                try {
                    // Both update fields are emptied together; the stored passcode is left alone.
                    owner.currentPasscodeField.getText().clear();
                    owner.newPasscodeField.getText().clear();
                    return;
                } catch (Exception exception11) {
                    exception11.printStackTrace();
                }
                return;
            case 11:
                // Actions 11 and 12 both open the keyboard dialog in "update" mode. Branches 11 to
                // 14 have no try/catch, so an exception here leaves onClick.
                AppPasswordFragment.showKeyboardDialog(owner, "update");
                return;
            case 12:
                AppPasswordFragment.showKeyboardDialog(owner, "update");
                return;
            case 13:
                AppPasswordFragment.showKeyboardDialog(owner, "remove");
                return;
            case 14:
                AppPasswordFragment.showKeyboardDialog(owner, "create");
                return;
        }
    }
}
