package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;


/** Home → Series: the panel's series categories in rows; the selected series shows its plot and cast. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class SeriesRowsTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void rowsShowTheCategoriesAndTheSelectedSeriesItsDetails() throws Exception {
        ModernSeriesM3uSection section = SeriesScreen.open(panel.servers);
        ArrayList<String> texts = SeriesScreen.texts(section.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("Drama") && texts.contains("Animation"));

        SeriesScreen.focusSeries(section, "Stand-in Robots");
        assertEquals("Small robots fix big problems.", section.descriptionText.getText().toString());
        assertEquals("Cast: Bob Player", section.taglineText.getText().toString());
    }
}
