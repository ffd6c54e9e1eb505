/*
 * On a click in a dialog's list, opens TvSeriesOldStalkerDetailActivity for a result with the
 * clicked SeriesItem's id as the "seasonid" extra, then dismisses the dialog.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalvorio.modernz.LeanbackActivity;
import com.jalvorio.modernz.TvSeriesOldStalkerDetailActivity;

import java.util.Vector;

public final class SeasonItemClickListener implements AdapterView.OnItemClickListener {
    public final Dialog dialog;
    public final Vector items;
    public final Context context;

    public SeasonItemClickListener(Vector items, LeanbackActivity activity, Dialog dialog) {
        super();
        this.items = items;
        this.context = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The context is always the LeanbackActivity given to the constructor, so the Activity
        // cast holds. A position outside items or a failing start is caught and printed before
        // dismiss runs, so the dialog then stays open.
        try {
            SeriesItem item = (SeriesItem) items.get(position);
            Intent intent = new Intent(context, TvSeriesOldStalkerDetailActivity.class);
            intent.putExtra("seasonid", item.id);
            ((Activity) context).startActivityForResult(intent, 23);
            dialog.dismiss();
        } catch (Exception th) {
            th.printStackTrace();
        }

    }
}
