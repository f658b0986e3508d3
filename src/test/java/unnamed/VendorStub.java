package unnamed;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs stubs/vendor_server.py for the tests. The default one is started once per JVM, is the API
 * host ("app_common_host") and the HTTP proxy for every other vendor host, and stops at exit.
 */
public final class VendorStub {

    private static VendorStub sDefault;

    public final int port;
    private final Process process;

    private VendorStub(String dataFile) throws Exception {
        port = freePort();
        process = new ProcessBuilder("python3", "stubs/vendor_server.py", String.valueOf(port), dataFile)
                .redirectErrorStream(true).redirectOutput(new File("target/vendor-stub-" + port + ".log")).start();
        // This polls /received for up to 100 × 50 ms = 5 s; an IOException means the server is not
        // listening yet.
        for (int i = 0; i < 100; i++) {
            try {
                received();
                return;
            } catch (IOException e) {
                Thread.sleep(50);
            }
        }
        fail("vendor stub did not start");
    }

    /** A second stub whose data is empty: no ad, no lives, no settings. */
    public static VendorStub startWithNoData() throws Exception {
        // An empty JSON object is the whole data set.
        File empty = File.createTempFile("no_data", ".json");
        Files.write(empty.toPath(), "{}".getBytes());
        return new VendorStub(empty.getPath());
    }

    /** Points the app at the default stub; call before the app's code runs. */
    public static synchronized VendorStub setUp() throws Exception {
        // There is a single default stub per JVM, and the shutdown hook stops its python process.
        if (sDefault == null) {
            sDefault = new VendorStub("stubs/data/vendor.json");
            final VendorStub stub = sDefault;
            Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        }
        // Host and proxy are set again on every call, since a test may have pointed the proxy
        // elsewhere.
        PrefUtils.putString("app_common_host", "http://127.0.0.1:" + sDefault.port + "/");
        useProxy(sDefault.port);
        return sDefault;
    }

    /** Sends every request of the app, the API host's too, through the proxy on this port. */
    public static void useProxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("http.nonProxyHosts", "");
    }

    public static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** What the stub kept of the stats and feedback that reached it. */
    public JsonArray received() throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/received")
                .openConnection(Proxy.NO_PROXY);
        try (InputStreamReader r = new InputStreamReader(c.getInputStream(), "UTF-8")) {
            return JsonParser.parseReader(r).getAsJsonObject().getAsJsonArray("received");
        }
    }

    /** The kept requests' parameters on this path with this key:value. */
    public List<JsonObject> params(String path, String key, String value) throws IOException {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : received()) {
            JsonObject o = e.getAsJsonObject();
            JsonObject p = o.getAsJsonObject("params");
            // Entries on other paths, or without the key, are skipped.
            if (o.get("path").getAsString().equals(path) && p.has(key) && p.get(key).getAsString().equals(value)) {
                found.add(p);
            }
        }
        return found;
    }

    public void stop() {
        process.destroy();
    }

    /** Runs the paused main looper until the condition holds, for at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }
}
