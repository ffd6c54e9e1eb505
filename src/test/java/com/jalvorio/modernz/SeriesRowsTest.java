package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Path;
import java.util.ArrayList;

import stubs.server.Servers;

/** Home → Series: the panel's series categories in rows; the selected series shows its plot and cast. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class SeriesRowsTest {
    private Servers servers;

    @Before
    public void startPanel() throws Exception {
        servers = Servers.start(Path.of("stubs/data/panel.json"), 0, 0, 0);
    }

    @After
    public void stopPanel() {
        servers.stop();
    }

    @Test
    public void rowsShowTheCategoriesAndTheSelectedSeriesItsDetails() throws Exception {
        ModernSeriesM3uSection section = SeriesScreen.open(servers);
        ArrayList<String> texts = SeriesScreen.texts(section.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("Drama") && texts.contains("Animation"));

        SeriesScreen.focusSeries(section, "Stand-in Robots");
        assertEquals("Small robots fix big problems.", section.descriptionText.getText().toString());
        assertEquals("Cast: Bob Player", section.taglineText.getText().toString());
    }
}
