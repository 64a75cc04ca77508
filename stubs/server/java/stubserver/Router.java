// Stand-in for the app's platform backend (a test/dev stand-in, not the real server): the endpoint registry.
package stubserver;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Maps the path after `app.php/` (e.g. "user/user_login", or "" for the bare path) to its endpoint, ignoring case. */
final class Router {
    private final Map<String, Endpoint> routes = new HashMap<>();

    void add(String route, Endpoint endpoint) {
        if (routes.put(key(route), endpoint) != null) {
            throw new IllegalStateException("two endpoints for " + route);
        }
    }

    /** The endpoint of a route, or null (the server then answers 404). */
    Endpoint find(String route) {
        return route == null ? null : routes.get(key(route));
    }

    private static String key(String route) {
        return route.toLowerCase(Locale.ROOT);
    }
}
