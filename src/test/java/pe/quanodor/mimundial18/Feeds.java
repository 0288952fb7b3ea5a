package pe.quanodor.mimundial18;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import feeds.FeedServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Points the app's HTTP requests at the feed stand-in (stubs/feeds) through the JVM's proxy
 * setting, and waits for their answers on the main looper.
 */
public final class Feeds {

    public static final File SAMPLE = new File("stubs/feeds/data");

    private static HttpServer server;

    private Feeds() {
    }

    public static synchronized void serve(File dataDir) throws IOException {
        if (server != null) {
            server.stop(0);
        }
        server = FeedServer.start(0, dataDir);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /**
     * Puts a feed document under dataDir, at the path of its URL.
     */
    public static void write(File dataDir, String path, String json) throws IOException {
        File file = new File(dataDir, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
    }

    /**
     * The feed document under dataDir at the path of its URL.
     */
    public static String read(File dataDir, String path) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, path).toPath()), "UTF-8");
    }

    /**
     * Runs the main looper until done answers true, for at most about ten seconds.
     */
    public static boolean await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
