package com.jalvorio.modernz.IAmModern;

import com.jalvorio.modernz.LeanbackActivity;

public class HomeModernSeriesSection extends LeanbackActivity {
}
