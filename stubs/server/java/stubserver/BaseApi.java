// Stand-in for the app's platform backend (a test/dev stand-in, not the real server): the Base endpoints.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The about-us record, which also carries the version that start-up compares with its own: "version" is "1", equal to
 * the app's (versionName "1.0", versionCode 1), so Utils.version_update asks for no update.
 */
final class BaseApi implements Api {
    private final State state;

    BaseApi(State state) {
        this.state = state;
    }

    @Override
    public void register(Router router) {
        router.add("base/about_us", this::aboutUs);
    }

    /**
     * MainActivity sends version=1 and reads app_introduce as a text (HttpUtils.DNSAboutUs); the other callers send
     * nothing more and read it as a list (Gson AboutUsBean).
     */
    private Object aboutUs(Request r) {
        JsonObject about = state.about().deepCopy();
        if (r.param("version") != null) {
            StringBuilder text = new StringBuilder();
            for (JsonElement line : about.getAsJsonArray("app_introduce")) {
                text.append(text.length() == 0 ? "" : "\n").append(line.getAsString());
            }
            about.addProperty("app_introduce", text.toString());
        }
        return Envelope.ok(about);
    }
}
