/*
 * Declares an activity with no members, inheriting everything from BaseActivity.
 */
package com.jalvorio.modernz;

import app.core.BaseActivity;

public class XxxExoMoviesActivity extends BaseActivity {
}
