package com.jalvorio.modernz.IAmModern;

import com.jalvorio.modernz.LeanbackActivity;

public class ModernM3uExpandSeriesSection extends LeanbackActivity {
}
