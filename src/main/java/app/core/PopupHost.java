/*
 * Contract for a popup that exposes its presenter, visibility, dismissal and refresh.
 */
package app.core;

public interface PopupHost {
    Presenter2 getPresenter();

    boolean isShowing();

    void dismiss();

    void refresh();
}
