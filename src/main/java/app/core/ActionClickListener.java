/*
 * Routes each keyboard click by the id given at construction. Shift and done act on the dialog as
 * a whole, while a character key appends the clicked view's text to whichever field the fragment
 * flags as focused. Saving trims both fields and rejects empty input, a name the fragment already
 * has, or an address already in PortalEntry.getNameList(), each with a toast. It then stores the
 * entry and rebuilds the grid from the database. The listener keeps no state of its own; every
 * value it reads or changes lives on the ServersFragment.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvorio.modernz.R;

/**
 * Clicks of the Stalker portal page's keyboard (the add-portal dialog). Id 5 is shift, which
 * switches the letter keys between lower and upper case; id 17 is done, which saves the portal
 * typed in the two fields (name, address) with the device MAC and shows it in the list; every
 * other id is a character key that types its label into the field being edited.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fragment whose dialog, fields, focus flags, list, adapter and grid the clicks read and
     * change.
     */
    public final ServersFragment fragment;
    public final int id;

    public ActionClickListener(ServersFragment fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        ServersFragment fragment = this.fragment;
        // Any exception is only printed, so a failed click leaves the dialog open as it was.
        try {
            if (this.id == 5) {
                toggleCase(fragment.dialogView);
            } else if (this.id == 17) {
                savePortal(fragment);
            } else if (fragment.nameFieldFocused) {
                fragment.portalNameField.append(((TextView) view).getText().toString());
            } else if (fragment.hostFieldFocused) {
                fragment.portalHostField.append(((TextView) view).getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void savePortal(ServersFragment fragment) {
        String name = fragment.portalNameField.getText().toString().trim();
        String url = fragment.portalHostField.getText().toString().trim();
        // Both values are already trimmed, so a field holding only spaces counts as empty.
        if (name.isEmpty() || url.isEmpty()) {
            Toast.makeText(fragment.getHostActivity(), fragment.getResources().getString(R.string.input_fields_cant_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        if (fragment.portalNameExists(name)) {
            Toast.makeText(fragment.getHostActivity(), fragment.getResources().getString(R.string.name_already_exist), Toast.LENGTH_SHORT).show();
            return;
        }
        // The address, not the name, is looked up in this list.
        if (PortalEntry.getNameList().contains(url)) {
            Toast.makeText(fragment.getHostActivity(), fragment.getResources().getString(R.string.portal_already_exist), Toast.LENGTH_SHORT).show();
            return;
        }
        ServerDatabase database = ServerDatabase.getInstance(fragment.getHostActivity());
        // The row id is one past PortalEntry.getNextId(): if that returns 7, the new portal gets
        // id 8, stored under the fragment's userId.
        database.insertServer(PortalEntry.getNextId() + 1, url, name, fragment.userId);
        // The list is refilled from the database rather than appended to, so it matches the stored
        // rows before the adapter and grid redraw.
        fragment.serverList.clear();
        fragment.serverList.addAll(database.getAllServers());
        fragment.serverAdapter.notifyDataSetChanged();
        fragment.serverGrid.invalidateViews();
        // Both focus flags are cleared, so later character keys are dropped until one is set
        // again.
        fragment.portalDialog.dismiss();
        fragment.nameFieldFocused = false;
        fragment.hostFieldFocused = false;
    }

    /**
     * Walks the view tree depth first and touches only buttons.
     */
    private static void toggleCase(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                toggleCase(group.getChildAt(i));
            }
        } else if (view instanceof Button) {
            String label = ((Button) view).getText().toString();
            // Only one-letter labels flip: "a" becomes "A" and "A" becomes "a", while "1" or a
            // longer label keeps its text.
            if (label.length() == 1 && Character.isLetter(label.charAt(0))) {
                char c = label.charAt(0);
                ((Button) view).setText(String.valueOf(Character.isLowerCase(c) ? Character.toUpperCase(c) : Character.toLowerCase(c)));
            }
        }
    }
}
