// Stand-in for the app's platform backend (a test/dev stand-in, not the real server): the HTTP transport.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * The stand-in server on 127.0.0.1 at a free port. The app reaches it as the JVM's http and https proxy: plain
 * requests arrive with absolute URIs, https ones through CONNECT and then TLS with the key pair of the keystore named
 * by the properties guild.stub.keystore / guild.stub.keystorePassword. Origin-form requests are served as well.
 */
public final class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final String JSON = "application/json; charset=utf-8";
    private static final String TEXT = "text/plain; charset=utf-8";

    private final State state;
    private final Router router = new Router();
    private final ServerSocket listener;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private final byte[] png = placeholderPng();
    private final byte[] apk = placeholderApk();
    /** Each game's APK by its path (lower case): a package that names the game's pack_name. */
    private final Map<String, byte[]> gameApks;
    private SSLSocketFactory tls;

    /** An HTTP answer. */
    private static final class Response {
        final int status;
        final String type;
        final byte[] body;

        Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private StubServer(State state) throws IOException {
        this.state = state;
        gameApks = gameApks(state);
        for (Api api : Api.all(state)) {
            api.register(router);
        }
        listener = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    }

    /** Starts a server with fresh state from guild-data.json. */
    public static StubServer start() {
        try {
            StubServer server = new StubServer(State.load());
            daemon(server::acceptLoop, "stub-server");
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return listener.getLocalPort();
    }

    /** The server's state, for what a test checks or sets that has no route in the app. */
    public State state() {
        return state;
    }

    /** Stops listening and closes the open connections. */
    public void stop() {
        closeQuietly(listener);
        open.forEach(StubServer::closeQuietly);
    }

    private static void daemon(Runnable task, String name) {
        Thread thread = new Thread(task, name);
        thread.setDaemon(true);
        thread.start();
    }

    private void acceptLoop() {
        while (!listener.isClosed()) {
            try {
                Socket client = listener.accept();
                daemon(() -> serve(client), "stub-connection");
            } catch (IOException closedByStop) {
                return;
            }
        }
    }

    /** Answers the requests of one connection until the client closes it or asks to. */
    private void serve(Socket client) {
        open.add(client);
        Socket socket = client;
        try {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = new BufferedOutputStream(socket.getOutputStream());
            for (String line = readLine(in); line != null; line = readLine(in)) {
                String[] request = line.split(" ");
                if (request.length != 3) {
                    continue;
                }
                Map<String, String> headers = readHeaders(in);
                if ("CONNECT".equalsIgnoreCase(request[0])) {
                    SSLSocketFactory factory = tls();
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    String peer = socket.getInetAddress().getHostAddress();
                    SSLSocket ssl = (SSLSocket) factory.createSocket(socket, peer, socket.getPort(), true);
                    ssl.setUseClientMode(false);
                    socket = ssl;
                    in = new BufferedInputStream(ssl.getInputStream());
                    out = new BufferedOutputStream(ssl.getOutputStream());
                    continue;
                }
                byte[] body = readBody(in, headers);
                String connection = headers.getOrDefault("connection", "").toLowerCase(Locale.ROOT);
                boolean close = connection.equals("close")
                        || request[2].equals("HTTP/1.0") && !connection.equals("keep-alive");
                write(out, handle(request[0], request[1], headers.get("content-type"), body), close);
                if (close) {
                    return;
                }
            }
        } catch (IOException e) {
            if (!(e instanceof EOFException) && !listener.isClosed()) {
                System.err.println("stub server: " + e);
            }
        } finally {
            closeQuietly(socket);
            open.remove(client);
        }
    }

    private Response handle(String method, String target, String contentType, byte[] body) {
        try {
            Request request = new Request(method, target, contentType, body);
            String path = request.path.toLowerCase(Locale.ROOT);
            if (path.endsWith(".png") || path.endsWith(".jpg")) {
                return new Response(200, "image/png", png);
            }
            if (path.endsWith(".apk")) {
                return new Response(200, "application/vnd.android.package-archive", gameApks.getOrDefault(path, apk));
            }
            if (request.route == null) {
                // the pages outside app.php (a game's rebate page, the agreement, the official site): a placeholder page
                return new Response(200, "text/html; charset=utf-8",
                        "<html><body>guild stand-in page</body></html>".getBytes(StandardCharsets.UTF_8));
            }
            Endpoint endpoint = router.find(request.route);
            if (endpoint == null) {
                return new Response(404, TEXT, ("no stand-in for " + request.path).getBytes(StandardCharsets.UTF_8));
            }
            String json;
            synchronized (state) {
                json = GSON.toJson(endpoint.handle(request));
            }
            return request.base64
                    ? new Response(200, TEXT, Base64.getEncoder().encode(json.getBytes(StandardCharsets.UTF_8)))
                    : new Response(200, JSON, json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            return new Response(500, TEXT, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Replies are never to be cached, as a PHP backend with sessions says it (Expires in the past): xUtils would
     * otherwise keep each reply for good, and HttpCom trusts a cached reply instead of asking again.
     */
    private static void write(OutputStream out, Response r, boolean close) throws IOException {
        String reason = r.status == 200 ? "OK" : r.status == 404 ? "Not Found" : "Internal Server Error";
        String head = "HTTP/1.1 " + r.status + " " + reason + "\r\nContent-Type: " + r.type
                + "\r\nExpires: Thu, 19 Nov 1981 08:52:00 GMT\r\nCache-Control: no-store, no-cache, must-revalidate"
                + "\r\nContent-Length: " + r.body.length + (close ? "\r\nConnection: close" : "") + "\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(r.body);
        out.flush();
    }

    /** One line without its CRLF, or null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != '\n') {
            if (b < 0) {
                return line.size() == 0 ? null : line.toString("ISO-8859-1");
            }
            line.write(b);
        }
        String text = line.toString("ISO-8859-1");
        return text.endsWith("\r") ? text.substring(0, text.length() - 1) : text;
    }

    /** The header block up to the blank line, with lower-cased names. */
    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> headers = new HashMap<>();
        for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
        }
        return headers;
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if (headers.getOrDefault("transfer-encoding", "").toLowerCase(Locale.ROOT).contains("chunked")) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int size = chunkSize(in); size > 0; size = chunkSize(in)) {
                body.write(readFully(in, size));
                readLine(in);
            }
            readHeaders(in);
            return body.toByteArray();
        }
        String length = headers.get("content-length");
        return length == null ? new byte[0] : readFully(in, Integer.parseInt(length));
    }

    private static int chunkSize(InputStream in) throws IOException {
        String line = readLine(in);
        if (line == null) {
            throw new EOFException();
        }
        return Integer.parseInt(line.split(";")[0].trim(), 16);
    }

    private static byte[] readFully(InputStream in, int size) throws IOException {
        byte[] data = new byte[size];
        for (int done = 0; done < size; ) {
            int n = in.read(data, done, size - done);
            if (n < 0) {
                throw new EOFException();
            }
            done += n;
        }
        return data;
    }

    /** The TLS side of the CONNECT tunnels, from the keystore named by the system properties. */
    private synchronized SSLSocketFactory tls() throws IOException {
        if (tls == null) {
            String path = System.getProperty("guild.stub.keystore");
            if (path == null) {
                throw new IOException("https needs the system property guild.stub.keystore");
            }
            char[] password = System.getProperty("guild.stub.keystorePassword", "").toCharArray();
            try (InputStream in = new FileInputStream(path)) {
                KeyStore keys = KeyStore.getInstance(KeyStore.getDefaultType());
                keys.load(in, password);
                KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                managers.init(keys, password);
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(managers.getKeyManagers(), null, null);
                tls = context.getSocketFactory();
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
        return tls;
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
            // already gone
        }
    }

    /** A solid-colour square that stands for every image. */
    private static byte[] placeholderPng() {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Arrays.fill(((DataBufferInt) image.getRaster().getDataBuffer()).getData(), 0x3F7FBF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /**
     * For each game, a minimal real package whose manifest names the game's pack_name, so that the app reads the
     * package name from the downloaded file (getPackageArchiveInfo). Debian's aapt packages the one-line manifest, as
     * the build's R step runs it.
     */
    private static Map<String, byte[]> gameApks(State state) throws IOException {
        Map<String, byte[]> apks = new HashMap<>();
        Path dir = Files.createTempDirectory("stub-apks");
        for (JsonElement game : state.data.getAsJsonArray("games")) {
            JsonObject g = game.getAsJsonObject();
            Path manifest = dir.resolve("AndroidManifest.xml");
            Path apk = dir.resolve("game" + g.get("id").getAsString() + ".apk");
            Files.write(manifest, ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\""
                    + g.get("pack_name").getAsString() + "\"/>").getBytes(StandardCharsets.UTF_8));
            Process aapt = new ProcessBuilder("aapt", "package", "-M", manifest.toString(),
                    "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.toString()).inheritIO().start();
            try {
                if (aapt.waitFor() != 0) {
                    throw new IOException("aapt could not package " + g.get("pack_name").getAsString());
                }
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            apks.put(URI.create(g.get("down_url").getAsString()).getPath().toLowerCase(Locale.ROOT), Files.readAllBytes(apk));
        }
        return apks;
    }

    /** A small zip of a few KB that stands for every other APK (the app's own update). */
    private static byte[] placeholderApk() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.setLevel(0);
            zip.putNextEntry(new ZipEntry("assets/stand-in.txt"));
            byte[] line = "placeholder game package of the guild stand-in server\n".getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < 80; i++) {
                zip.write(line);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
