/*
 * Consumes every search request by returning true without starting any search.
 */
package com.jalvorio.modernz;

import app.core.HostActivity;

public abstract class LeanbackActivity extends HostActivity {

    @Override
    public final boolean onSearchRequested() {
        return true;
    }

}
