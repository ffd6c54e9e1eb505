package app.core;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * State of a cascading popup menu: the submenus showing now (each a {@link TrackInfo} holding its
 * menu), the handler that runs their delayed opening, and whether changes are ignored while a
 * submenu closes.
 */
public final class MenuController2 {
    public final List showingMenus = new ArrayList();
    public final Handler handler;
    public boolean ignoreChanges;

    public MenuController2(Handler handler) {
        this.handler = handler;
    }
}
