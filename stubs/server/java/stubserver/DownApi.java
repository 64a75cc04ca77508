// Stand-in for the app's platform backend (a test/dev stand-in, not the real server): the download endpoint.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** `Down/down`: a game's APK address, in the `{status, data}` form that HttpUtils.DNSdownUrl reads. */
final class DownApi implements Api {
    private final State state;

    DownApi(State state) {
        this.state = state;
    }

    @Override
    public void register(Router router) {
        router.add("down/down", this::down);
    }

    /** game_id (Utils.getDownLoadUrl); the APK is served by the server itself (any `.apk` path). */
    private Object down(Request r) {
        for (JsonElement game : state.data.getAsJsonArray("games")) {
            JsonObject g = game.getAsJsonObject();
            if (g.get("id").getAsString().equals(r.param("game_id"))) {
                return Envelope.withStatus(Envelope.ok(g.get("down_url").getAsString()));
            }
        }
        return Envelope.withStatus(Envelope.fail(1057, "游戏不存在"));
    }
}
