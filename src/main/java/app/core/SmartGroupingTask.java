/*
 * Moves one group's two-sided switch and records the move in a per-section category table,
 * inserting or deleting the row made of AppConfig.playlistKey followed by the group's title.
 * onPreExecute runs on the UI thread: it clears a flag on the host fragment, runs a helper task
 * with code 0 and, when the section's smart grouping preference reads "Enabled", swaps the switch
 * for the progress bar. doInBackground only posts processGrouping to the main looper, which picks
 * the store and table by section, either inline for sections 0 and 1 or through one of four toggle
 * methods. onPostExecute then calls updateViews. That either shows the switch again or schedules a
 * helper task 300 ms later, runs a helper task with code 2 and sets the host flag back to true.
 * Titles starting with "+" act as parent entries: when a second host flag is set, toggling one
 * also inserts listed members, or deletes stored rows, whose first word matches the text after the
 * "+".
 */
package app.core;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.polyak.iconswitch.IconSwitch;

import java.util.Iterator;

/**
 * The raw AsyncTask type leaves the params and the result as Object. doInBackground returns an
 * empty String, and onPostExecute casts it back before calling updateViews.
 */
public final class SmartGroupingTask extends AsyncTask {
    // 0: live, 1: M3U live, 2: M3U movies, 3: M3U series, 4: movies, other: series
    public final int section;
    /**
     * Cast in every callback to the fragment class that matches section: 0 LiveEditGroupsFragment,
     * 1 LiveGroupEditFragment, 2 M3uMovieGroupsFragment, 3 SeriesGroupEditFragment, 4
     * MovieGroupsEditFragment, any other value SeriesEditGroupsFragment. Each cast sits inside a
     * try block, so a host of another class only prints a stack trace.
     */
    public final BaseFragment host;
    /**
     * Its text is the group name. playlistKey plus this text is the row inserted or deleted, and a
     * leading "+" marks a parent whose members share the text after the "+" as their first word.
     */
    public final TextView titleView;
    /**
     * Its current side picks the action. From RIGHT the rows are inserted and the switch is set
     * LEFT; from any other side rows are deleted and the switch is set RIGHT.
     */
    public final IconSwitch toggle;
    /**
     * onPreExecute shows this in place of the toggle when the section's preference reads
     * "Enabled". updateViews hides it directly only when the preference is not "Enabled";
     * otherwise it leaves that to the delayed task with code 1.
     */
    public final ProgressBar progress;
    /**
     * The value -1 makes every toggle path return before reading the switch or touching a store.
     * No other value is compared or used.
     */
    public final int position;

    /**
     * Only stores its arguments; no view, preference or store is read until execute starts the
     * callbacks, and AsyncTask requires execute to be called on the UI thread.
     */
    public SmartGroupingTask(BaseFragment host, TextView titleView, IconSwitch toggle, ProgressBar progress, int position, int section) {
        super();
        this.section = section;
        this.host = host;
        this.titleView = titleView;
        this.toggle = toggle;
        this.progress = progress;
        this.position = position;
    }

    /**
     * Section 2: works on the "movieptable" table through the host's movieDb. The host's loading
     * flag decides whether a "+" title also reaches its member groups, which are taken from
     * groupList.
     */
    private void toggleM3uMovie() {
        TextView titleView = this.titleView;
        // With either view missing the method does nothing at all, and the switch is left as it
        // was.
        if (titleView != null) {
            IconSwitch toggle = this.toggle;
            if (toggle != null) {
                try {
                    // Checked before the switch is read, so a -1 position leaves both the switch
                    // and the table unchanged.
                    if (this.position == -1) {
                        return;
                    }
                    IconSwitch.Checked checked = toggle.getChecked();
                    IconSwitch.Checked onState = IconSwitch.Checked.RIGHT;
                    BaseFragment host = this.host;
                    // Any side other than RIGHT is the delete side: the switch ends on RIGHT.
                    if (checked != onState) {
                        // When loading is true, a "+" title also removes the stored member rows.
                        // When it is false, only the title's own row goes, followed by the parent
                        // cleanup further down.
                        if (((M3uMovieGroupsFragment) host).loading) {
                            if (titleView.getText().toString().startsWith("+")) {
                                // Scans every stored row. Any row starting with key plus "+"
                                // triggers a delete of this title's row, possibly more than once.
                                // Any other row whose first space-separated word equals key plus
                                // the text after "+" is a member and is deleted. With key "K" and
                                // title "+News": "KNews Local" has first word "KNews", which
                                // equals "K" + "News", so it goes; "KSport" stays.
                                Iterator it = ((M3uMovieGroupsFragment) host).movieDb.loadTvCategories("movieptable").iterator();
                                while (it.hasNext()) {
                                    String str = (String) it.next();
                                    if (str.startsWith(AppConfig.playlistKey + "+")) {
                                        ((M3uMovieGroupsFragment) host).movieDb.deleteTvCategory(AppConfig.playlistKey + titleView.getText().toString(), "movieptable");
                                    } else if (str.split(" ")[0].equals(AppConfig.playlistKey + titleView.getText().toString().split("[+]")[1])) {
                                        ((M3uMovieGroupsFragment) host).movieDb.deleteTvCategory(str, "movieptable");
                                    }
                                }
                                // The switch moves only after the scan, so an exception thrown
                                // during the scan leaves it on its old side.
                                toggle.setChecked(onState);
                                return;
                            }
                            // A plain title while loading is true: only its own row is deleted,
                            // and no parent row is checked.
                            toggle.setChecked(onState);
                            ((M3uMovieGroupsFragment) host).movieDb.deleteTvCategory(AppConfig.playlistKey + titleView.getText().toString(), "movieptable");
                            return;
                        }
                        // When loading is false, the title's row is deleted first, and then any
                        // stored parent row for its first word is removed too.
                        toggle.setChecked(onState);
                        ((M3uMovieGroupsFragment) host).movieDb.deleteTvCategory(AppConfig.playlistKey + titleView.getText().toString(), "movieptable");
                        // The title's first word names its possible parent: "News Local" gives
                        // "News".
                        String str2 = titleView.getText().toString().split(" ")[0];
                        Iterator it2 = ((M3uMovieGroupsFragment) host).movieDb.loadTvCategories("movieptable").iterator();
                        while (it2.hasNext()) {
                            String str3 = (String) it2.next();
                            if (str3.startsWith(AppConfig.playlistKey + "+")) {
                                // Splitting "K+News" on the pattern made of the key followed by
                                // "[+]" gives "" and "News". Index 1 is "News", which matches, so
                                // "K+News" is deleted. The key is part of a regular expression
                                // here, so any regex metacharacters in it act as pattern syntax.
                                if (str3.split(AppConfig.playlistKey + "[+]")[1].equals(str2)) {
                                    ((M3uMovieGroupsFragment) host).movieDb.deleteTvCategory(AppConfig.playlistKey + "+" + str2, "movieptable");
                                }
                            }
                        }
                        return;
                    }
                    // The switch was on RIGHT, so this is the insert side and the switch ends on
                    // LEFT.
                    if (((M3uMovieGroupsFragment) host).loading) {
                        if (titleView.getText().toString().startsWith("+")) {
                            // Inserts every listed group whose first word equals the text after
                            // "+". For "+News" with groups "News Local", "News World" and "Sport",
                            // it inserts "KNews Local" and "KNews World" for key "K".
                            Iterator it3 = ((M3uMovieGroupsFragment) host).groupList.iterator();
                            while (it3.hasNext()) {
                                GroupEntry wb = (GroupEntry) it3.next();
                                if (wb.name.split(" ")[0].equals(titleView.getText().toString().split("[+]")[1])) {
                                    ((M3uMovieGroupsFragment) host).movieDb.insertTvCategory(AppConfig.playlistKey + wb.name, "movieptable");
                                }
                            }
                            // The members are inserted first; then the switch moves and the parent
                            // row itself is stored.
                            IconSwitch.Checked checkState = IconSwitch.Checked.LEFT;
                            toggle.setChecked(checkState);
                            ((M3uMovieGroupsFragment) host).movieDb.insertTvCategory(AppConfig.playlistKey + titleView.getText().toString(), "movieptable");
                            return;
                        }
                        // A plain title while loading is true: only its own row is inserted.
                        IconSwitch.Checked checkState2 = IconSwitch.Checked.LEFT;
                        toggle.setChecked(checkState2);
                        ((M3uMovieGroupsFragment) host).movieDb.insertTvCategory(AppConfig.playlistKey + titleView.getText().toString(), "movieptable");
                        return;
                    }
                    // When loading is false, even a "+" title inserts only its own row, with no
                    // member rows.
                    IconSwitch.Checked checkState3 = IconSwitch.Checked.LEFT;
                    toggle.setChecked(checkState3);
                    ((M3uMovieGroupsFragment) host).movieDb.insertTvCategory(AppConfig.playlistKey + titleView.getText().toString(), "movieptable");
                } catch (Exception e) {
                    // Any exception, including a failed cast, a missing split part or a store
                    // error, is printed and swallowed. Steps that already ran stay applied.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Section 3: the same steps as toggleM3uMovie, but on "seriesptable" through the host's
     * playlistDb. Here the groupsChanged flag decides whether "+" titles reach their members,
     * which are listed in visibleGroupNames as ValueHolder2 entries read through value.
     */
    private void toggleM3uSeries() {
        TextView titleView = this.titleView;
        if (titleView != null) {
            IconSwitch toggle = this.toggle;
            if (toggle != null) {
                try {
                    // A -1 position ends the call before any state is read.
                    if (this.position == -1) {
                        return;
                    }
                    IconSwitch.Checked checked = toggle.getChecked();
                    IconSwitch.Checked onState = IconSwitch.Checked.RIGHT;
                    BaseFragment host = this.host;
                    // Not RIGHT means the delete side, and the switch is moved to RIGHT.
                    if (checked != onState) {
                        // With groupsChanged set, a "+" title removes its stored members together
                        // with its own row.
                        if (((SeriesGroupEditFragment) host).groupsChanged) {
                            if (titleView.getText().toString().startsWith("+")) {
                                // For every stored row that starts with key plus "+", this title's
                                // parent row is deleted. Rows whose first word is key plus the
                                // suffix are deleted as members; with key "K", "+Drama" removes
                                // "KDrama Classic".
                                Iterator it = ((SeriesGroupEditFragment) host).playlistDb.loadTvCategories("seriesptable").iterator();
                                while (it.hasNext()) {
                                    String str = (String) it.next();
                                    if (str.startsWith(AppConfig.playlistKey + "+")) {
                                        ((SeriesGroupEditFragment) host).playlistDb.deleteTvCategory(AppConfig.playlistKey + titleView.getText().toString(), "seriesptable");
                                    } else if (str.split(" ")[0].equals(AppConfig.playlistKey + titleView.getText().toString().split("[+]")[1])) {
                                        ((SeriesGroupEditFragment) host).playlistDb.deleteTvCategory(str, "seriesptable");
                                    }
                                }
                                toggle.setChecked(onState);
                                return;
                            }
                            // A plain title with groupsChanged set deletes only its own row.
                            toggle.setChecked(onState);
                            ((SeriesGroupEditFragment) host).playlistDb.deleteTvCategory(AppConfig.playlistKey + titleView.getText().toString(), "seriesptable");
                            return;
                        }
                        // Without groupsChanged, the own row is deleted and then the parent
                        // cleanup runs.
                        toggle.setChecked(onState);
                        ((SeriesGroupEditFragment) host).playlistDb.deleteTvCategory(AppConfig.playlistKey + titleView.getText().toString(), "seriesptable");
                        // The first word becomes the parent name looked up below: "Drama Classic"
                        // gives "Drama".
                        String str2 = titleView.getText().toString().split(" ")[0];
                        Iterator it2 = ((SeriesGroupEditFragment) host).playlistDb.loadTvCategories("seriesptable").iterator();
                        while (it2.hasNext()) {
                            String str3 = (String) it2.next();
                            if (str3.startsWith(AppConfig.playlistKey + "+")) {
                                // For "K+Drama", index 1 of the split is "Drama", so that parent
                                // row is deleted once its last-clicked member is turned off.
                                if (str3.split(AppConfig.playlistKey + "[+]")[1].equals(str2)) {
                                    ((SeriesGroupEditFragment) host).playlistDb.deleteTvCategory(AppConfig.playlistKey + "+" + str2, "seriesptable");
                                }
                            }
                        }
                        return;
                    }
                    if (((SeriesGroupEditFragment) host).groupsChanged) {
                        if (titleView.getText().toString().startsWith("+")) {
                            // Insert side with groupsChanged set: each visibleGroupNames value
                            // whose first word matches the suffix is stored with the key in front.
                            Iterator it3 = ((SeriesGroupEditFragment) host).visibleGroupNames.iterator();
                            while (it3.hasNext()) {
                                ValueHolder2 gn = (ValueHolder2) it3.next();
                                if (gn.value.split(" ")[0].equals(titleView.getText().toString().split("[+]")[1])) {
                                    ((SeriesGroupEditFragment) host).playlistDb.insertTvCategory(AppConfig.playlistKey + gn.value, "seriesptable");
                                }
                            }
                            // After the members, the switch moves to LEFT and the "+" row itself
                            // is stored.
                            IconSwitch.Checked checkState = IconSwitch.Checked.LEFT;
                            toggle.setChecked(checkState);
                            ((SeriesGroupEditFragment) host).playlistDb.insertTvCategory(AppConfig.playlistKey + titleView.getText().toString(), "seriesptable");
                            return;
                        }
                        IconSwitch.Checked checkState2 = IconSwitch.Checked.LEFT;
                        toggle.setChecked(checkState2);
                        ((SeriesGroupEditFragment) host).playlistDb.insertTvCategory(AppConfig.playlistKey + titleView.getText().toString(), "seriesptable");
                        return;
                    }
                    // Without groupsChanged, only the title's own row is inserted.
                    IconSwitch.Checked checkState3 = IconSwitch.Checked.LEFT;
                    toggle.setChecked(checkState3);
                    ((SeriesGroupEditFragment) host).playlistDb.insertTvCategory(AppConfig.playlistKey + titleView.getText().toString(), "seriesptable");
                } catch (Exception e) {
                    // Errors are printed and dropped; nothing already written is undone.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Section 4: the same steps on "movietable" through the host's movieTableStore. Here the
     * modified flag gates the "+" expansion, and members come from pendingGroups as GroupEntry
     * names.
     */
    private void toggleMovie() {
        TextView titleView = this.titleView;
        if (titleView != null) {
            IconSwitch toggle = this.toggle;
            if (toggle != null) {
                try {
                    // Returns at once for position -1.
                    if (this.position == -1) {
                        return;
                    }
                    IconSwitch.Checked checked = toggle.getChecked();
                    IconSwitch.Checked onState = IconSwitch.Checked.RIGHT;
                    BaseFragment host = this.host;
                    // Delete side: the switch ends on RIGHT.
                    if (checked != onState) {
                        // With modified set, a "+" title also deletes the stored rows of its
                        // members.
                        if (((MovieGroupsEditFragment) host).modified) {
                            if (titleView.getText().toString().startsWith("+")) {
                                // Any stored parent row triggers deleting this title's row. Member
                                // rows are those whose first word equals key plus the text after
                                // "+"; for "+Action" with key "K", that is "KAction ...".
                                Iterator it = ((MovieGroupsEditFragment) host).movieTableStore.loadTvCategories("movietable").iterator();
                                while (it.hasNext()) {
                                    String str = (String) it.next();
                                    if (str.startsWith(AppConfig.playlistKey + "+")) {
                                        ((MovieGroupsEditFragment) host).movieTableStore.deleteTvCategory(AppConfig.playlistKey + titleView.getText().toString(), "movietable");
                                    } else if (str.split(" ")[0].equals(AppConfig.playlistKey + titleView.getText().toString().split("[+]")[1])) {
                                        ((MovieGroupsEditFragment) host).movieTableStore.deleteTvCategory(str, "movietable");
                                    }
                                }
                                toggle.setChecked(onState);
                                return;
                            }
                            // A plain title with modified set removes just its own row.
                            toggle.setChecked(onState);
                            ((MovieGroupsEditFragment) host).movieTableStore.deleteTvCategory(AppConfig.playlistKey + titleView.getText().toString(), "movietable");
                            return;
                        }
                        // With modified clear, the own row is deleted and then the matching parent
                        // row is looked up and removed.
                        toggle.setChecked(onState);
                        ((MovieGroupsEditFragment) host).movieTableStore.deleteTvCategory(AppConfig.playlistKey + titleView.getText().toString(), "movietable");
                        String str2 = titleView.getText().toString().split(" ")[0];
                        Iterator it2 = ((MovieGroupsEditFragment) host).movieTableStore.loadTvCategories("movietable").iterator();
                        while (it2.hasNext()) {
                            String str3 = (String) it2.next();
                            if (str3.startsWith(AppConfig.playlistKey + "+")) {
                                // "K+Action" splits into "" and "Action". That equals the first
                                // word of "Action Classics", so "K+Action" is deleted.
                                if (str3.split(AppConfig.playlistKey + "[+]")[1].equals(str2)) {
                                    ((MovieGroupsEditFragment) host).movieTableStore.deleteTvCategory(AppConfig.playlistKey + "+" + str2, "movietable");
                                }
                            }
                        }
                        return;
                    }
                    if (((MovieGroupsEditFragment) host).modified) {
                        if (titleView.getText().toString().startsWith("+")) {
                            // Insert side with modified set: each pending group whose first word
                            // equals the suffix is stored as key plus its full name.
                            Iterator it3 = ((MovieGroupsEditFragment) host).pendingGroups.iterator();
                            while (it3.hasNext()) {
                                GroupEntry wb = (GroupEntry) it3.next();
                                if (wb.name.split(" ")[0].equals(titleView.getText().toString().split("[+]")[1])) {
                                    ((MovieGroupsEditFragment) host).movieTableStore.insertTvCategory(AppConfig.playlistKey + wb.name, "movietable");
                                }
                            }
                            // The parent row is stored after its members, once the switch has
                            // moved to LEFT.
                            IconSwitch.Checked checkState = IconSwitch.Checked.LEFT;
                            toggle.setChecked(checkState);
                            ((MovieGroupsEditFragment) host).movieTableStore.insertTvCategory(AppConfig.playlistKey + titleView.getText().toString(), "movietable");
                            return;
                        }
                        IconSwitch.Checked checkState2 = IconSwitch.Checked.LEFT;
                        toggle.setChecked(checkState2);
                        ((MovieGroupsEditFragment) host).movieTableStore.insertTvCategory(AppConfig.playlistKey + titleView.getText().toString(), "movietable");
                        return;
                    }
                    // With modified clear, only the title's own row is stored.
                    IconSwitch.Checked checkState3 = IconSwitch.Checked.LEFT;
                    toggle.setChecked(checkState3);
                    ((MovieGroupsEditFragment) host).movieTableStore.insertTvCategory(AppConfig.playlistKey + titleView.getText().toString(), "movietable");
                } catch (Exception e) {
                    // Exceptions are printed and swallowed, leaving any partial changes in place.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Default section: the same steps on "seriestable" through the host's database. Here
     * pendingRefresh gates the "+" expansion, with members taken from names as ValueHolder2
     * values.
     */
    private void toggleSeries() {
        TextView titleView = this.titleView;
        if (titleView != null) {
            IconSwitch toggle = this.toggle;
            if (toggle != null) {
                try {
                    // Returns for position -1 before reading the switch.
                    if (this.position == -1) {
                        return;
                    }
                    IconSwitch.Checked checked = toggle.getChecked();
                    IconSwitch.Checked onState = IconSwitch.Checked.RIGHT;
                    BaseFragment host = this.host;
                    // Delete side: the switch ends on RIGHT.
                    if (checked != onState) {
                        // With pendingRefresh set, a "+" title also deletes its members' stored
                        // rows.
                        if (((SeriesEditGroupsFragment) host).pendingRefresh) {
                            if (titleView.getText().toString().startsWith("+")) {
                                // Stored rows starting with key plus "+" trigger deleting this
                                // title's row. Rows whose first word equals key plus the suffix
                                // are member rows and are deleted.
                                Iterator it = ((SeriesEditGroupsFragment) host).database.loadTvCategories("seriestable").iterator();
                                while (it.hasNext()) {
                                    String str = (String) it.next();
                                    if (str.startsWith(AppConfig.playlistKey + "+")) {
                                        ((SeriesEditGroupsFragment) host).database.deleteTvCategory(AppConfig.playlistKey + titleView.getText().toString(), "seriestable");
                                    } else if (str.split(" ")[0].equals(AppConfig.playlistKey + titleView.getText().toString().split("[+]")[1])) {
                                        ((SeriesEditGroupsFragment) host).database.deleteTvCategory(str, "seriestable");
                                    }
                                }
                                toggle.setChecked(onState);
                                return;
                            }
                            toggle.setChecked(onState);
                            ((SeriesEditGroupsFragment) host).database.deleteTvCategory(AppConfig.playlistKey + titleView.getText().toString(), "seriestable");
                            return;
                        }
                        // With pendingRefresh clear, the own row is deleted first, and then the
                        // parent row named by the title's first word is checked.
                        toggle.setChecked(onState);
                        ((SeriesEditGroupsFragment) host).database.deleteTvCategory(AppConfig.playlistKey + titleView.getText().toString(), "seriestable");
                        String str2 = titleView.getText().toString().split(" ")[0];
                        Iterator it2 = ((SeriesEditGroupsFragment) host).database.loadTvCategories("seriestable").iterator();
                        while (it2.hasNext()) {
                            String str3 = (String) it2.next();
                            if (str3.startsWith(AppConfig.playlistKey + "+")) {
                                // The split on the key followed by "[+]" isolates the parent name;
                                // when it equals the first word, key plus "+" plus that word is
                                // deleted.
                                if (str3.split(AppConfig.playlistKey + "[+]")[1].equals(str2)) {
                                    ((SeriesEditGroupsFragment) host).database.deleteTvCategory(AppConfig.playlistKey + "+" + str2, "seriestable");
                                }
                            }
                        }
                        return;
                    }
                    if (((SeriesEditGroupsFragment) host).pendingRefresh) {
                        if (titleView.getText().toString().startsWith("+")) {
                            // Insert side with pendingRefresh set: each name whose first word
                            // matches the text after "+" is stored with the key in front.
                            Iterator it3 = ((SeriesEditGroupsFragment) host).names.iterator();
                            while (it3.hasNext()) {
                                ValueHolder2 gn = (ValueHolder2) it3.next();
                                if (gn.value.split(" ")[0].equals(titleView.getText().toString().split("[+]")[1])) {
                                    ((SeriesEditGroupsFragment) host).database.insertTvCategory(AppConfig.playlistKey + gn.value, "seriestable");
                                }
                            }
                            // The "+" row itself is stored last, after the switch has moved to
                            // LEFT.
                            IconSwitch.Checked checkState = IconSwitch.Checked.LEFT;
                            toggle.setChecked(checkState);
                            ((SeriesEditGroupsFragment) host).database.insertTvCategory(AppConfig.playlistKey + titleView.getText().toString(), "seriestable");
                            return;
                        }
                        IconSwitch.Checked checkState2 = IconSwitch.Checked.LEFT;
                        toggle.setChecked(checkState2);
                        ((SeriesEditGroupsFragment) host).database.insertTvCategory(AppConfig.playlistKey + titleView.getText().toString(), "seriestable");
                        return;
                    }
                    // With pendingRefresh clear, only the title's own row is inserted.
                    IconSwitch.Checked checkState3 = IconSwitch.Checked.LEFT;
                    toggle.setChecked(checkState3);
                    ((SeriesEditGroupsFragment) host).database.insertTvCategory(AppConfig.playlistKey + titleView.getText().toString(), "seriestable");
                } catch (Exception e) {
                    // Errors are printed and dropped; earlier writes stay.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Posted by doInBackground to the UI thread. Sections 0 and 1 are handled inline and the
     * others delegate to the toggle methods above. The varargs parameter is never read. Cases 0
     * and 1 test for RIGHT first (the insert side), while the helpers test for not RIGHT first.
     * The mapping of switch side to insert or delete is the same.
     */
    public final void processGrouping(String... strArr) {
        // LEFT is the side every insert path leaves the switch on, and RIGHT the side every delete
        // path leaves it on.
        IconSwitch.Checked offState = IconSwitch.Checked.LEFT;
        IconSwitch.Checked onState = IconSwitch.Checked.RIGHT;
        int i = this.section;
        BaseFragment host = this.host;
        int position = this.position;
        IconSwitch toggle = this.toggle;
        TextView textView = this.titleView;
        // Cases 0 and 1 differ from the helper methods only in host class, store, table and the
        // flag tested; any other value goes to toggleSeries.
        switch (i) {
            case 0:
                // The null and position checks come before the try here, so they return without
                // printing anything.
                if (textView != null && toggle != null) {
                    if (position == -1) {
                        return;
                    }
                    try {
                        if (toggle.getChecked() == onState) {
                            // hasPendingChanges decides whether a "+" title also inserts members
                            // taken from selectedGroups.
                            if (((LiveEditGroupsFragment) host).hasPendingChanges) {
                                if (textView.getText().toString().startsWith("+")) {
                                    // For "+News" and key "K", each GroupItem named "News ..." is
                                    // stored as "KNews ...", and then "K+News" is stored.
                                    Iterator it = ((LiveEditGroupsFragment) host).selectedGroups.iterator();
                                    while (it.hasNext()) {
                                        GroupItem s = (GroupItem) it.next();
                                        if (s.name.split(" ")[0].equals(textView.getText().toString().split("[+]")[1])) {
                                            ((LiveEditGroupsFragment) host).settingsDb.insertTvCategory(AppConfig.playlistKey + s.name, "cattable");
                                        }
                                    }
                                    toggle.setChecked(offState);
                                    ((LiveEditGroupsFragment) host).settingsDb.insertTvCategory(AppConfig.playlistKey + textView.getText().toString(), "cattable");
                                    return;
                                }
                                toggle.setChecked(offState);
                                ((LiveEditGroupsFragment) host).settingsDb.insertTvCategory(AppConfig.playlistKey + textView.getText().toString(), "cattable");
                                return;
                            }
                            toggle.setChecked(offState);
                            ((LiveEditGroupsFragment) host).settingsDb.insertTvCategory(AppConfig.playlistKey + textView.getText().toString(), "cattable");
                            return;
                        } else if (((LiveEditGroupsFragment) host).hasPendingChanges) {
                            if (textView.getText().toString().startsWith("+")) {
                                // Any stored row starting with key plus "+" triggers deleting this
                                // title's row. A row whose first word is key plus the suffix is
                                // deleted as a member.
                                Iterator it2 = ((LiveEditGroupsFragment) host).settingsDb.loadTvCategories("cattable").iterator();
                                while (it2.hasNext()) {
                                    String str = (String) it2.next();
                                    if (str.startsWith(AppConfig.playlistKey + "+")) {
                                        ((LiveEditGroupsFragment) host).settingsDb.deleteTvCategory(AppConfig.playlistKey + textView.getText().toString(), "cattable");
                                    } else if (str.split(" ")[0].equals(AppConfig.playlistKey + textView.getText().toString().split("[+]")[1])) {
                                        ((LiveEditGroupsFragment) host).settingsDb.deleteTvCategory(str, "cattable");
                                    }
                                }
                                toggle.setChecked(onState);
                                return;
                            }
                            toggle.setChecked(onState);
                            ((LiveEditGroupsFragment) host).settingsDb.deleteTvCategory(AppConfig.playlistKey + textView.getText().toString(), "cattable");
                            return;
                        } else {
                            // With hasPendingChanges clear, the own row is deleted and then the
                            // parent row for the title's first word is removed.
                            toggle.setChecked(onState);
                            ((LiveEditGroupsFragment) host).settingsDb.deleteTvCategory(AppConfig.playlistKey + textView.getText().toString(), "cattable");
                            String str2 = textView.getText().toString().split(" ")[0];
                            Iterator it3 = ((LiveEditGroupsFragment) host).settingsDb.loadTvCategories("cattable").iterator();
                            while (it3.hasNext()) {
                                String str3 = (String) it3.next();
                                if (str3.startsWith(AppConfig.playlistKey + "+")) {
                                    // "K+News" splits into "" and "News". When "News" equals the
                                    // first word of the title, "K+News" is deleted from
                                    // "cattable".
                                    if (str3.split(AppConfig.playlistKey + "[+]")[1].equals(str2)) {
                                        ((LiveEditGroupsFragment) host).settingsDb.deleteTvCategory(AppConfig.playlistKey + "+" + str2, "cattable");
                                    }
                                }
                            }
                            return;
                        }
                    } catch (Exception e) {
                        // Any failure is printed and the method returns; rows already written
                        // stay.
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            // Section 1: the same flow on "catptable" through categoryStore, gated by isLoading,
            // with members from pendingGroups.
            case 1:
                if (textView != null && toggle != null) {
                    if (position == -1) {
                        return;
                    }
                    try {
                        if (toggle.getChecked() == onState) {
                            // With isLoading set, a "+" title on the insert side also stores each
                            // matching pending group.
                            if (((LiveGroupEditFragment) host).isLoading) {
                                if (textView.getText().toString().startsWith("+")) {
                                    // A GroupItem whose first word equals the text after "+" is
                                    // stored as key plus its full name.
                                    Iterator it4 = ((LiveGroupEditFragment) host).pendingGroups.iterator();
                                    while (it4.hasNext()) {
                                        GroupItem s2 = (GroupItem) it4.next();
                                        if (s2.name.split(" ")[0].equals(textView.getText().toString().split("[+]")[1])) {
                                            ((LiveGroupEditFragment) host).categoryStore.insertTvCategory(AppConfig.playlistKey + s2.name, "catptable");
                                        }
                                    }
                                    toggle.setChecked(offState);
                                    ((LiveGroupEditFragment) host).categoryStore.insertTvCategory(AppConfig.playlistKey + textView.getText().toString(), "catptable");
                                    return;
                                }
                                toggle.setChecked(offState);
                                ((LiveGroupEditFragment) host).categoryStore.insertTvCategory(AppConfig.playlistKey + textView.getText().toString(), "catptable");
                                return;
                            }
                            toggle.setChecked(offState);
                            ((LiveGroupEditFragment) host).categoryStore.insertTvCategory(AppConfig.playlistKey + textView.getText().toString(), "catptable");
                            return;
                        } else if (((LiveGroupEditFragment) host).isLoading) {
                            if (textView.getText().toString().startsWith("+")) {
                                // The same scan as section 0: parent rows trigger deleting this
                                // title's row, and rows whose first word is key plus the suffix
                                // are deleted.
                                Iterator it5 = ((LiveGroupEditFragment) host).categoryStore.loadTvCategories("catptable").iterator();
                                while (it5.hasNext()) {
                                    String str4 = (String) it5.next();
                                    if (str4.startsWith(AppConfig.playlistKey + "+")) {
                                        ((LiveGroupEditFragment) host).categoryStore.deleteTvCategory(AppConfig.playlistKey + textView.getText().toString(), "catptable");
                                    } else if (str4.split(" ")[0].equals(AppConfig.playlistKey + textView.getText().toString().split("[+]")[1])) {
                                        ((LiveGroupEditFragment) host).categoryStore.deleteTvCategory(str4, "catptable");
                                    }
                                }
                                toggle.setChecked(onState);
                                return;
                            }
                            toggle.setChecked(onState);
                            ((LiveGroupEditFragment) host).categoryStore.deleteTvCategory(AppConfig.playlistKey + textView.getText().toString(), "catptable");
                            return;
                        } else {
                            // With isLoading clear, the own row is deleted and then the parent
                            // cleanup for its first word runs.
                            toggle.setChecked(onState);
                            ((LiveGroupEditFragment) host).categoryStore.deleteTvCategory(AppConfig.playlistKey + textView.getText().toString(), "catptable");
                            // The first word of "News Local" is "News". A stored "K+News" is then
                            // deleted when the split below yields "News".
                            String str5 = textView.getText().toString().split(" ")[0];
                            Iterator it6 = ((LiveGroupEditFragment) host).categoryStore.loadTvCategories("catptable").iterator();
                            while (it6.hasNext()) {
                                String str6 = (String) it6.next();
                                if (str6.startsWith(AppConfig.playlistKey + "+")) {
                                    if (str6.split(AppConfig.playlistKey + "[+]")[1].equals(str5)) {
                                        ((LiveGroupEditFragment) host).categoryStore.deleteTvCategory(AppConfig.playlistKey + "+" + str5, "catptable");
                                    }
                                }
                            }
                            return;
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
                return;
            // Sections 2 to 5 and above each go to one toggle method, which does its own null and
            // position checks.
            case 2:
                toggleM3uMovie();
                return;
            case 3:
                toggleM3uSeries();
                return;
            case 4:
                toggleMovie();
                return;
            default:
                toggleSeries();
                return;
        }
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        // Every case makes the same call: processGrouping changes the switch, so it is posted to
        // the UI thread, where it runs before onPostExecute. The empty string is only a non-null
        // result, which onPostExecute casts to String.
        switch (this.section) {
            // A Handler on the main looper is needed because this runs on a worker thread; the
            // post queues processGrouping ahead of the result delivery.
            case 0:
                new Handler(Looper.getMainLooper()).post(() -> processGrouping((String[]) objArr));
                return "";
            case 1:
                new Handler(Looper.getMainLooper()).post(() -> processGrouping((String[]) objArr));
                return "";
            case 2:
                new Handler(Looper.getMainLooper()).post(() -> processGrouping((String[]) objArr));
                return "";
            case 3:
                new Handler(Looper.getMainLooper()).post(() -> processGrouping((String[]) objArr));
                return "";
            case 4:
                new Handler(Looper.getMainLooper()).post(() -> processGrouping((String[]) objArr));
                return "";
            // Any section other than 0 to 4 takes this path, matching the default branches
            // elsewhere.
            default:
                new Handler(Looper.getMainLooper()).post(() -> processGrouping((String[]) objArr));
                return "";
        }
    }

    /**
     * Runs on the UI thread from onPostExecute. For each section it reads the same preference key
     * as onPreExecute. When that reads "Enabled", it schedules the helper task with code 1 300 ms
     * later; otherwise it shows the switch, hides the progress bar and makes the layout focusable.
     * It then runs the helper task with code 2 and sets true the flag that onPreExecute cleared.
     */
    public final void updateViews() {
        int i = this.section;
        View progress = this.progress;
        View toggle = this.toggle;
        BaseFragment host = this.host;
        switch (i) {
            case 0:
                try {
                    // A missing key reads as "", so only the exact string "Enabled" takes the
                    // delayed path.
                    if (((LiveEditGroupsFragment) host).getHostActivity().getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE).getString("smartGroupingLiveEditGroups", "").equals("Enabled")) {
                        // Handler() binds to the calling thread's looper, which is the UI thread
                        // here, so the task runs 300 ms later on that thread.
                        new Handler().postDelayed(new FocusTask(this, 1), 300L);
                    } else {
                        // Without smart grouping the switch returns at once and the progress bar
                        // leaves the layout.
                        toggle.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.GONE);
                        ((LiveEditGroupsFragment) host).smartGroupingLayout.setFocusable(true);
                    }
                    // Section 0 also calls this static method on the host before the code 2 task.
                    // runOnUiThread runs that task immediately on the UI thread, so it runs while
                    // enabled is still false.
                    LiveEditGroupsFragment.resetGroups((LiveEditGroupsFragment) host);
                    ((LiveEditGroupsFragment) host).getHostActivity().runOnUiThread(new FocusTask(this, 2));
                    ((LiveEditGroupsFragment) host).enabled = true;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Section 1 calls showHelp on the host in the same spot. As in section 0, the code 2
            // task runs before isVisibleGroups is set true.
            case 1:
                try {
                    // Each section has its own preference key in "smartGroupingPref": section 1
                    // uses "smartGroupingM3ULiveEditGroups".
                    if (((LiveGroupEditFragment) host).getHostActivity().getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE).getString("smartGroupingM3ULiveEditGroups", "").equals("Enabled")) {
                        new Handler().postDelayed(new LiveGroupFocusTask(this, 1), 300L);
                    } else {
                        toggle.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.GONE);
                        ((LiveGroupEditFragment) host).smartGroupingLayout.setFocusable(true);
                    }
                    LiveGroupEditFragment.showHelp((LiveGroupEditFragment) host);
                    ((LiveGroupEditFragment) host).getHostActivity().runOnUiThread(new LiveGroupFocusTask(this, 2));
                    ((LiveGroupEditFragment) host).isVisibleGroups = true;
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            // In section 2 the flag is set true before the code 2 task runs, the reverse of
            // sections 0 and 1.
            case 2:
                try {
                    if (((M3uMovieGroupsFragment) host).getHostActivity().getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE).getString("smartGroupingM3uMoviesSection", "").equals("Enabled")) {
                        new Handler().postDelayed(new FocusTaskAlt(this, 1), 300L);
                    } else {
                        toggle.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.GONE);
                        ((M3uMovieGroupsFragment) host).smartGroupingLayout.setFocusable(true);
                    }
                    ((M3uMovieGroupsFragment) host).smartGroupingEnabled = true;
                    ((M3uMovieGroupsFragment) host).getHostActivity().runOnUiThread(new FocusTaskAlt(this, 2));
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case 3:
                try {
                    // Section 3 reads "smartGroupingM3uSeriesSection" and sets autoSortEnabled
                    // before running its code 2 task.
                    if (((SeriesGroupEditFragment) host).getHostActivity().getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE).getString("smartGroupingM3uSeriesSection", "").equals("Enabled")) {
                        new Handler().postDelayed(new DeferredAction2(this, 1), 300L);
                    } else {
                        toggle.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.GONE);
                        ((SeriesGroupEditFragment) host).smartGroupingLayout.setFocusable(true);
                    }
                    ((SeriesGroupEditFragment) host).autoSortEnabled = true;
                    ((SeriesGroupEditFragment) host).getHostActivity().runOnUiThread(new DeferredAction2(this, 2));
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            // Section 4 uses groupsLayout rather than smartGroupingLayout, and sets its flag
            // before the code 2 task.
            case 4:
                try {
                    if (((MovieGroupsEditFragment) host).getHostActivity().getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE).getString("smartGroupingMoviesSection", "").equals("Enabled")) {
                        new Handler().postDelayed(new MovieGroupsFocusTask(this, 1), 300L);
                    } else {
                        toggle.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.GONE);
                        ((MovieGroupsEditFragment) host).groupsLayout.setFocusable(true);
                    }
                    ((MovieGroupsEditFragment) host).smartGroupingEnabled = true;
                    ((MovieGroupsEditFragment) host).getHostActivity().runOnUiThread(new MovieGroupsFocusTask(this, 2));
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
            // Any other section reads "smartGroupingSeriesSection", runs its code 2 task and then
            // sets enabled.
            default:
                try {
                    if (((SeriesEditGroupsFragment) host).getHostActivity().getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE).getString("smartGroupingSeriesSection", "").equals("Enabled")) {
                        new Handler().postDelayed(new ViewVisibilityTask(this, 1), 300L);
                    } else {
                        toggle.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.GONE);
                        ((SeriesEditGroupsFragment) host).smartGroupingLayout.setFocusable(true);
                    }
                    ((SeriesEditGroupsFragment) host).getHostActivity().runOnUiThread(new ViewVisibilityTask(this, 2));
                    ((SeriesEditGroupsFragment) host).enabled = true;
                    return;
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return;
                }
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        // The result is cast to String but not used; every section makes the same updateViews
        // call.
        switch (this.section) {
            case 0:
                String s = (String) obj;
                updateViews();
                return;
            case 1:
                String s2 = (String) obj;
                updateViews();
                return;
            case 2:
                String s3 = (String) obj;
                updateViews();
                return;
            case 3:
                String s4 = (String) obj;
                updateViews();
                return;
            case 4:
                String s5 = (String) obj;
                updateViews();
                return;
            default:
                String s6 = (String) obj;
                updateViews();
                return;
        }
    }

    /**
     * Runs on the UI thread before doInBackground. In each section it sets the host flag false and
     * runs the helper task with code 0, which executes immediately because runOnUiThread is called
     * on the UI thread. Only when the preference reads "Enabled" does it hide the switch, show the
     * progress bar and make the layout unfocusable; otherwise the views stay as they are.
     */
    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        int i = this.section;
        View progress = this.progress;
        View toggle = this.toggle;
        BaseFragment host = this.host;
        switch (i) {
            case 0:
                try {
                    ((LiveEditGroupsFragment) host).enabled = false;
                    ((LiveEditGroupsFragment) host).getHostActivity().runOnUiThread(new FocusTask(this, 0));
                    // A missing or different value skips the view swap, so the switch stays
                    // visible throughout.
                    if (((LiveEditGroupsFragment) host).getHostActivity().getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE).getString("smartGroupingLiveEditGroups", "").equals("Enabled")) {
                        toggle.setVisibility(View.GONE);
                        progress.setVisibility(View.VISIBLE);
                        ((LiveEditGroupsFragment) host).smartGroupingLayout.setFocusable(false);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    ((LiveGroupEditFragment) host).isVisibleGroups = false;
                    ((LiveGroupEditFragment) host).getHostActivity().runOnUiThread(new LiveGroupFocusTask(this, 0));
                    // Section 1 reads "smartGroupingM3ULiveEditGroups", the same key updateViews
                    // reads later.
                    if (((LiveGroupEditFragment) host).getHostActivity().getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE).getString("smartGroupingM3ULiveEditGroups", "").equals("Enabled")) {
                        toggle.setVisibility(View.GONE);
                        progress.setVisibility(View.VISIBLE);
                        ((LiveGroupEditFragment) host).smartGroupingLayout.setFocusable(false);
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 2:
                try {
                    ((M3uMovieGroupsFragment) host).smartGroupingEnabled = false;
                    ((M3uMovieGroupsFragment) host).getHostActivity().runOnUiThread(new FocusTaskAlt(this, 0));
                    // Section 2 clears smartGroupingEnabled first; updateViews sets it true again.
                    if (((M3uMovieGroupsFragment) host).getHostActivity().getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE).getString("smartGroupingM3uMoviesSection", "").equals("Enabled")) {
                        toggle.setVisibility(View.GONE);
                        progress.setVisibility(View.VISIBLE);
                        ((M3uMovieGroupsFragment) host).smartGroupingLayout.setFocusable(false);
                        return;
                    }
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case 3:
                try {
                    ((SeriesGroupEditFragment) host).autoSortEnabled = false;
                    ((SeriesGroupEditFragment) host).getHostActivity().runOnUiThread(new DeferredAction2(this, 0));
                    // Section 3 clears autoSortEnabled, which updateViews restores after the task.
                    if (((SeriesGroupEditFragment) host).getHostActivity().getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE).getString("smartGroupingM3uSeriesSection", "").equals("Enabled")) {
                        toggle.setVisibility(View.GONE);
                        progress.setVisibility(View.VISIBLE);
                        ((SeriesGroupEditFragment) host).smartGroupingLayout.setFocusable(false);
                        return;
                    }
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            case 4:
                try {
                    ((MovieGroupsEditFragment) host).smartGroupingEnabled = false;
                    ((MovieGroupsEditFragment) host).getHostActivity().runOnUiThread(new MovieGroupsFocusTask(this, 0));
                    // Section 4 makes groupsLayout unfocusable while the progress bar shows.
                    if (((MovieGroupsEditFragment) host).getHostActivity().getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE).getString("smartGroupingMoviesSection", "").equals("Enabled")) {
                        toggle.setVisibility(View.GONE);
                        progress.setVisibility(View.VISIBLE);
                        ((MovieGroupsEditFragment) host).groupsLayout.setFocusable(false);
                        return;
                    }
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
            default:
                try {
                    ((SeriesEditGroupsFragment) host).enabled = false;
                    ((SeriesEditGroupsFragment) host).getHostActivity().runOnUiThread(new ViewVisibilityTask(this, 0));
                    // Any other section clears enabled and reads "smartGroupingSeriesSection".
                    if (((SeriesEditGroupsFragment) host).getHostActivity().getSharedPreferences("smartGroupingPref", Context.MODE_PRIVATE).getString("smartGroupingSeriesSection", "").equals("Enabled")) {
                        toggle.setVisibility(View.GONE);
                        progress.setVisibility(View.VISIBLE);
                        ((SeriesEditGroupsFragment) host).smartGroupingLayout.setFocusable(false);
                        return;
                    }
                    return;
                } catch (Exception e6) {
                    // Exceptions are printed and swallowed; the task still goes on to
                    // doInBackground.
                    e6.printStackTrace();
                    return;
                }
        }
    }
}
