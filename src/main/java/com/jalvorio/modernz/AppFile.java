/*
 * Application subclass that only runs the platform's default onCreate.
 */
package com.jalvorio.modernz;

import android.app.Application;

public class AppFile extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
    }
}
