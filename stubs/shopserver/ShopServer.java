// Stand-in for the shop's server (outside code that can't be had): a small HTTP server on this
// machine that answers each API name with the JSON kept in stubs/shopserver/data/<name>.json,
// and the data's pictures with the placeholders kept beside it in stubs/shopserver/img.
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The API name is the path segment that names a data file, <name>_<first value>.json for the
 * value that follows it where the folder holds one (a goods' detail by its id); a segment that
 * names a file of the folder by its full name gets that file. A request whose path names none is
 * answered with a failure result ({@code code} "-1"), which the app handles as a failed reply.
 * The answers name this server in place of the data's image host, and a picture's path gets the
 * file of that path in the img folder beside the data folder, or 404 where none is.
 */
public class ShopServer {

    static final String FAILURE = "{\"code\":\"-1\",\"msg\":\"no data for this request\"}";
    static final String IMAGE_HOST = "http://img.demoshop.example/";

    private final File dataDir;
    private final File pictures;
    private String base;
    /** The decoded path of each request, in the order they came, for a test to read. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    public ShopServer(File dataDir) {
        this.dataDir = dataDir;
        this.pictures = new File(dataDir.getAbsoluteFile().getParentFile(), "img");
    }

    /** Starts on 127.0.0.1 at the given port (0 for any free one) and returns its base URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return base;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        byte[] bytes = FAILURE.getBytes(StandardCharsets.UTF_8);
        String type = "application/json; charset=utf-8";
        // A picture's path gets its placeholder, or is missing, as on the image host.
        String picture = URLConnection.guessContentTypeFromName(path);
        if (picture != null && picture.startsWith("image/")) {
            File file = new File(pictures, path);
            send(exchange, file.isFile() ? 200 : 404, picture, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
            return;
        }
        String[] segments = exchange.getRequestURI().getRawPath().split("/");
        for (int i = 0; i < segments.length; i++) {
            String segment = segments[i];
            // An answer for the id asked, <name>_<first value>.json, comes before <name>.json.
            String first = i + 1 < segments.length ? segments[i + 1].split("&")[0] : "";
            File file = new File(dataDir, segment + "_" + first + ".json");
            if (!file.isFile()) {
                file = new File(dataDir, segment + ".json");
            }
            if (!segment.isEmpty() && file.isFile()) {
                bytes = onThisHost(Files.readAllBytes(file.toPath()));
                break;
            }
            // A segment that names a file of the folder by its full name (a download, a page)
            // gets that file, typed by its name.
            File named = new File(dataDir, segment);
            if (!segment.isEmpty() && named.isFile()) {
                bytes = Files.readAllBytes(named.toPath());
                String guessed = URLConnection.guessContentTypeFromName(segment);
                type = guessed == null ? "application/octet-stream" : guessed;
                bytes = type.startsWith("text/") ? onThisHost(bytes) : bytes;
                break;
            }
        }
        send(exchange, 200, type, bytes);
    }

    /** The text with this server's address in place of the data's image host. */
    private byte[] onThisHost(byte[] text) {
        return new String(text, StandardCharsets.UTF_8).replace(IMAGE_HOST, base).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the stand-in until the process is ended: {@code ShopServer [port] [data folder]}. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File data = new File(args.length > 1 ? args[1] : "stubs/shopserver/data");
        System.out.println("shop server stand-in at " + new ShopServer(data).start(port));
    }
}
