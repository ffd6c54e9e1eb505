/*
 * Routes the two buttons of a series-section dialog: action id 0 confirms, and any other id
 * declines through a static method on the section. The dialog is dismissed only after the callback
 * returns normally. If the callback throws, the exception is swallowed and the dialog stays open.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;

public final class SeriesDialogClickListener implements View.OnClickListener {
    public final int actionId;
    public final ModernM3uExpandSeriesSection section;
    public final Dialog dialog;

    public SeriesDialogClickListener(ModernM3uExpandSeriesSection modernM3uExpandSeriesSection, Dialog dialog, int actionId) {
        this.actionId = actionId;
        this.section = modernM3uExpandSeriesSection;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0:
                try {
                    String tag = ModernM3uExpandSeriesSection.TAG;
                    section.onDialogConfirmed();
                    dialog.dismiss();
                } catch (Exception e) {
                }
                break;
            default:
                try {
                    ModernM3uExpandSeriesSection.onDialogDeclined(section);
                    dialog.dismiss();
                } catch (Exception e) {
                }
                break;
        }
    }
}
