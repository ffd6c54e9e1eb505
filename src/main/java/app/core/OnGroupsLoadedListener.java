/*
 * Declares a no-argument callback for reporting that groups have finished loading.
 */
package app.core;

public interface OnGroupsLoadedListener {
    void onGroupsLoaded();
}
