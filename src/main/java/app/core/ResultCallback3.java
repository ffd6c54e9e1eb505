/*
 * Single-method callback that receives a view holder, two plain objects and a popup presenter.
 */
package app.core;

public interface ResultCallback3 {
    void accept(ViewHolder viewHolder, Object obj, PopupPresenter popupPresenter, Object ObjectB);
}
