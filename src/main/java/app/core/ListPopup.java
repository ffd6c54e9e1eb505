package app.core;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

/**
 * The drop-down list of a spinner: a PopupWindow under ownerView that lists adapter's items in a
 * Presenter2. Picking a row selects it in spinner and closes the popup (kind 1 of
 * MultiScreenItemClickListener).
 */
public class ListPopup {
    public final Context context;
    public final PopupWindow popupWindow;
    public View ownerView;
    public AdapterView spinner;
    public ListAdapter adapter;
    /** The list inside the popup; dropDownList is the same list, made on the first show. */
    public Presenter2 listView;
    public Presenter2 dropDownList;
    /** Most rows the list shows before it scrolls. */
    public int maxHeight = Integer.MAX_VALUE;

    public ListPopup(Context context) {
        this.context = context;
        this.popupWindow = new PopupWindow(context);
        this.popupWindow.setFocusable(true);
    }

    public void show() {
        if (this.listView == null) {
            this.listView = new Presenter2(this.context);
            this.dropDownList = this.listView;
            this.listView.setOnItemClickListener(new MultiScreenItemClickListener(1, this, null));
            this.popupWindow.setContentView(this.listView);
        }
        this.listView.setAdapter(this.adapter);
        if (this.ownerView != null) {
            this.popupWindow.setWidth(this.ownerView.getWidth());
        }
        this.popupWindow.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        if (this.popupWindow.isShowing()) {
            this.popupWindow.update();
        } else {
            this.popupWindow.showAsDropDown(this.ownerView);
        }
    }

    public void dismiss() {
        this.popupWindow.dismiss();
    }
}
