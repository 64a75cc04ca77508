package com.zaldarex.guild;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zaldarex.Tools.DbUtils;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.xutils.ex.DbException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/**
 * Starts the stand-in backend once for the test JVM and points the JVM's http and https proxies at it,
 * so that every URL of the app reaches it and nothing else.
 */
public final class StubBackend {

    /**
     * One per loading of this class, so one per Robolectric sandbox.
     */
    private static StubServer server;

    private StubBackend() {
    }

    /**
     * The stand-in of this test's sandbox. Robolectric loads this class again in each sandbox, so the proxies are
     * pointed at this sandbox's server on every call: the state a test reads is the state its requests change.
     */
    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start();
        }
        String port = String.valueOf(server.port());
        // The http and https properties both point at the same port, so every URL of the app goes
        // to this server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        return server;
    }

    /**
     * Empties the app's database: xUtils keeps its DbManager open across tests, so rows would otherwise
     * pass from one test to the next.
     */
    public static void resetDatabase() {
        try {
            // A failed drop fails the test rather than letting it run on the previous test's rows.
            DbUtils.getDB().dropDb();
        } catch (DbException e) {
            throw new AssertionError(e);
        }
    }

    /** The HTTP status of the stand-in's answer to a GET of that address (a page that a screen loads). */
    public static int status(String url) {
        try {
            // HttpURLConnection follows the proxy properties that server() set, so the GET goes to
            // the stub server.
            return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The JVM's own proxy selector: it follows the proxy properties that server() sets. */
    private static final ProxySelector PROXIES = ProxySelector.getDefault();

    /**
     * Until refuse(null), a connection to that host is refused as by a network that is down (a ConnectException, not
     * a timeout); the other hosts still reach the stand-in.
     */
    public static void refuse(final String host) {
        // null restores the JVM's selector; any other host gets a selector that sends only that
        // host to a closed port.
        ProxySelector.setDefault(host == null ? PROXIES : new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // nothing listens on port 1 of this machine
                return host.equals(uri.getHost())
                        ? Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)))
                        : PROXIES.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(Condition condition) {
        // A wall-clock deadline of 10000 ms, since the requests run on real threads.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idles before each check, so replies already posted to the main looper are handled
            // first.
            ShadowLooper.idleMainLooper();
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // The last toast is added to the failure text.
                throw new AssertionError("timed out waiting for the app; the last toast: "
                        + ShadowToast.getTextOfLatestToast());
            }
            try {
                // The 20 ms pause lets the background requests progress between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public interface Condition {
        boolean holds();
    }

    /** A Handler that keeps what the app's HTTP helpers send it. */
    public static final class Inbox extends Handler {
        public final List<Message> messages = new ArrayList<>();

        public Inbox() {
            // Bound to the main looper, which await idles, so messages are delivered while first()
            // waits.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // A copy: the looper recycles msg once handleMessage returns.
            messages.add(Message.obtain(msg));
        }

        /** The first message, once it has come. */
        public Message first() {
            // Waits up to ten seconds, as await does.
            await(new Condition() {
                @Override
                public boolean holds() {
                    return !messages.isEmpty();
                }
            });
            return messages.get(0);
        }
    }
}
