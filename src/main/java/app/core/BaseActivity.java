package app.core;

/**
 * Base of the player, detail and list screens. They use the same fragment hosting as the
 * other screens, so this is HostActivity under the name these screens extend.
 */
public class BaseActivity extends HostActivity {
}
