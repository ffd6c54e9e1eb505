package app.core;

/**
 * Shadow handling of focusable cards. A card may keep its shadow holder under the view tag
 * R.id.lb_shadow_impl; setShadowLevel moves that shadow to a focus level between 0 and 1.
 */
public final class LeanbackConfig {
    private LeanbackConfig() {
    }

    /** shadowType 3 is the dynamic (elevation) shadow. A card without a holder keeps no shadow. */
    public static void setShadowLevel(Object shadowImpl, int shadowType, float level) {
        if (shadowImpl instanceof LeanbackFrame) {
            ((LeanbackFrame) shadowImpl).setShadowFocusLevel(level);
        }
    }
}
