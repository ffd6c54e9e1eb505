// Stand-in servers for runs and tests (not the app's code): starts, on 127.0.0.1, the stand-in
// IPTV panel, Stalker portal and other services (see PanelServer, PortalServer, ServicesServer),
// fed from stubs/data/panel.json, and prints their base URLs. Settings (system properties):
//   stubs.data            data file             (default stubs/data/panel.json)
//   stubs.panel.port      Xtream-style panel    (default 18180)
//   stubs.portal.port     Stalker portal        (default 18181)
//   stubs.services.port   other services, HTTP  (default 18182; 80 serves the code's http:// URLs as written)
//   stubs.services.httpsPort  same over HTTPS   (default off; 443 serves the code's https:// URLs),
//                         with a self-signed certificate for the names in stubs/data/hosts, which
//                         start() makes the JVM's trust store unless javax.net.ssl.trustStore is set.
// Host names are mapped to 127.0.0.1 with -Djdk.net.hosts.file=stubs/data/hosts.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Servers {
    private static final char[] STORE_PASSWORD = "standin".toCharArray();
    private final List<HttpServer> servers = new ArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool();
    public final String panelUrl, portalUrl, servicesUrl;
    /** The HTTPS base URL, or null when HTTPS is off; trustStore is its certificate store. */
    public final String servicesHttpsUrl;
    public final File trustStore;

    private Servers(Path dataFile, int panelPort, int portalPort, int servicesPort, int httpsPort) throws IOException {
        Data data = new Data(dataFile);
        PanelServer panel = new PanelServer(data);
        PortalServer portal = new PortalServer(data, panel);
        ServicesServer services = new ServicesServer(data);
        panelUrl = "http://127.0.0.1:" + listen(HttpServer.create(), panelPort, panel::handle);
        portalUrl = "http://127.0.0.1:" + listen(HttpServer.create(), portalPort, portal::handle) + "/stalker_portal/server/load.php";
        servicesUrl = "http://127.0.0.1:" + listen(HttpServer.create(), servicesPort, services::handle);
        if (httpsPort >= 0) {
            trustStore = certificate(dataFile.resolveSibling("hosts"));
            HttpsServer https = HttpsServer.create();
            https.setHttpsConfigurator(new HttpsConfigurator(tls(trustStore)));
            servicesHttpsUrl = "https://127.0.0.1:" + listen(https, httpsPort, services::handle);
        } else {
            trustStore = null;
            servicesHttpsUrl = null;
        }
    }

    interface Handler {
        void handle(HttpExchange ex) throws IOException;
    }

    private int listen(HttpServer server, int port, Handler handler) throws IOException {
        server.bind(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", (HttpHandler) ex -> {
            try {
                handler.handle(ex);
            } catch (RuntimeException e) {  // a malformed request gets 400, not a dropped connection
                Data.text(ex, 400, "text/plain", "bad request: " + e.getMessage());
            }
        });
        server.setExecutor(pool);
        server.start();
        servers.add(server);
        return server.getAddress().getPort();
    }

    /** A self-signed certificate for 127.0.0.1 and every name in the hosts file, made by keytool. */
    private static File certificate(Path hosts) throws IOException {
        StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
        for (String line : Files.readAllLines(hosts)) {
            String[] f = line.trim().split("\\s+");
            if (f.length == 2 && !f[0].startsWith("#")) san.append(",dns:").append(f[1]);
        }
        File store = File.createTempFile("stubs-tls", ".p12");
        store.delete();
        store.deleteOnExit();
        String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
        try {
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stubs", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=stand-in services", "-ext", san.toString(), "-storetype", "PKCS12",
                    "-keystore", store.getPath(), "-storepass", new String(STORE_PASSWORD), "-keypass", new String(STORE_PASSWORD))
                    .redirectErrorStream(true).start();
            p.getInputStream().readAllBytes();
            if (p.waitFor() != 0) throw new IOException("keytool failed");
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return store;
    }

    private static SSLContext tls(File store) throws IOException {
        try (InputStream in = new FileInputStream(store)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, STORE_PASSWORD);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, STORE_PASSWORD);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Starts all stand-in servers in this process with the settings above; stop() ends them. */
    public static Servers start() throws IOException {
        Servers s = new Servers(Path.of(System.getProperty("stubs.data", "stubs/data/panel.json")),
                Integer.getInteger("stubs.panel.port", 18180), Integer.getInteger("stubs.portal.port", 18181),
                Integer.getInteger("stubs.services.port", 18182), Integer.getInteger("stubs.services.httpsPort", -1));
        if (s.trustStore != null && System.getProperty("javax.net.ssl.trustStore") == null) {
            System.setProperty("javax.net.ssl.trustStore", s.trustStore.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(STORE_PASSWORD));
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        return s;
    }

    /** Starts them on the given ports (0 = any free port), without HTTPS. */
    public static Servers start(Path dataFile, int panelPort, int portalPort, int servicesPort) throws IOException {
        return new Servers(dataFile, panelPort, portalPort, servicesPort, -1);
    }

    public void stop() {
        for (HttpServer s : servers) s.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        Servers s = start();
        System.out.println("panel (Xtream)  " + s.panelUrl + "   accounts: demo/demo123 (active), expired/old123 (expired)");
        System.out.println("portal (Stalker) " + s.portalUrl + "   MACs in stubs/data/panel.json");
        System.out.println("services (HTTP)  " + s.servicesUrl);
        if (s.servicesHttpsUrl != null) System.out.println("services (HTTPS) " + s.servicesHttpsUrl + "   trust store " + s.trustStore);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    }
}
