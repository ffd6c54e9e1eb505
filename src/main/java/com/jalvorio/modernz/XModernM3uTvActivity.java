package com.jalvorio.modernz;

import app.core.BaseActivity;

public class XModernM3uTvActivity extends BaseActivity {
}
