package com.jalvorio.modernz;

import app.core.BaseActivity;

public class XModernTvActivity extends BaseActivity {
}
