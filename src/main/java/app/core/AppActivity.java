package app.core;

/**
 * Base of the multi-screen player: a screen with a side menu over its players that it hides
 * once focus goes back to a player or list.
 */
public abstract class AppActivity extends BaseActivity {

    /** Hides the side menu. */
    public abstract void hideMenu();

    /** Gives focus back to a player or a list once the menu is gone. */
    public abstract void restoreFocus();
}
