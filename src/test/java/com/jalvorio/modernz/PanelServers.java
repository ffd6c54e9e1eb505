package com.jalvorio.modernz;

import java.nio.file.Path;

import org.junit.rules.ExternalResource;

import stubs.server.Servers;

/** The stand-in servers on stubs/data/panel.json, started on a turned-on TV box before each test and stopped after it. */
final class PanelServers extends ExternalResource {
    Servers servers;

    @Override
    protected void before() throws Exception {
        servers = Servers.start(Path.of("stubs/data/panel.json"), 0, 0, 0);
        TvBox.turnOn();
    }

    @Override
    protected void after() {
        servers.stop();
    }
}
