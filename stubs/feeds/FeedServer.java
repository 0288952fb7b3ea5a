/*
 * Stand-in for the app's feed hosts, which cannot be reached from here: a small HTTP server that
 * answers a GET with the file under DATA_DIR named by the request's path (the query string is
 * ignored), and 404 when there is none. It accepts absolute-form request lines, so the app can use
 * it as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT) with its own URLs.
 *
 * Run: java stubs/feeds/FeedServer.java PORT DATA_DIR
 */
package feeds;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class FeedServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Feeds from " + args[1] + " on 127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Serves dataDir on the loopback address; port 0 takes a free one.
     */
    public static HttpServer start(int port, final File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(dataDir, exchange.getRequestURI().getPath());
                boolean found = "GET".equals(exchange.getRequestMethod()) && file.isFile()
                        && file.getCanonicalPath().startsWith(dataDir.getCanonicalPath() + File.separator);
                byte[] body = found ? Files.readAllBytes(file.toPath()) : "not found".getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type",
                        found ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
                exchange.sendResponseHeaders(found ? 200 : 404, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server;
    }
}
