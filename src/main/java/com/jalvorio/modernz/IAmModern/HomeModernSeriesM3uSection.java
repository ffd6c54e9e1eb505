package com.jalvorio.modernz.IAmModern;

import com.jalvorio.modernz.LeanbackActivity;

public class HomeModernSeriesM3uSection extends LeanbackActivity {
}
