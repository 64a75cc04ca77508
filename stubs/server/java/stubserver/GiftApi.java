// Stand-in for the app's platform backend (a test/dev stand-in, not the real server): the gift endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * The games with gift packs, a game's packs, a pack's detail, claiming a code and the user's claim records (shapes as
 * HttpUtils.DNSFragmentGiftList, DNSGiftList, DNSLingQu, DNSGiftJL and GiftDetActivity's GiftDetBean read them). A
 * pack's "novice" list holds the codes still left; a claim takes the first. Lists are paged as in GameApi.
 */
final class GiftApi implements Api {
    private final State state;
    /** Every claim, oldest first; a deleted record leaves the user's list but still counts as claimed. */
    private final List<Claim> claims = new ArrayList<>();

    /** One code handed to one user. */
    private static final class Claim {
        final String account;
        final String giftId;
        final String code;
        final String time = String.valueOf(System.currentTimeMillis() / 1000);
        boolean deleted;

        Claim(String account, String giftId, String code) {
            this.account = account;
            this.giftId = giftId;
            this.code = code;
        }
    }

    GiftApi(State state) {
        this.state = state;
    }

    @Override
    public void register(Router router) {
        router.add("Gift/gift_lists_num", this::games);
        router.add("Gift/get_gift_lists", this::gameGifts);
        router.add("Gift/get_detail", this::detail);
        router.add("Gift/get_novice", this::claim);
        router.add("Gift/get_my_gift_record", this::records);
        router.add("Gift/delete_gift_record", this::deleteRecord);
    }

    /**
     * p, version, game_name?: the games that have packs, as DNSFragmentGiftList reads them (game_id, game_name, icon;
     * num is the number of packs, giftbag_name their names joined by "、").
     */
    private Object games(Request r) {
        String name = GameApi.text(r, "game_name");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : GameApi.rows(state, "games")) {
            List<String> packs = new ArrayList<>();
            for (JsonObject gift : gifts(g.get("id").getAsString())) {
                packs.add(gift.get("giftbag_name").getAsString());
            }
            if (!packs.isEmpty() && (name == null || GameApi.contains(g.get("game_name").getAsString(), name))) {
                JsonObject row = GameApi.copy(g, "game_name", "icon");
                row.add("game_id", g.get("id"));
                row.addProperty("num", String.valueOf(packs.size()));
                row.addProperty("giftbag_name", String.join("、", packs));
                rows.add(row);
            }
        }
        return GameApi.paged(rows, r, 1015, "暂无礼包（激活码）");
    }

    /** game_id, token?: the game's packs; novice_num is the codes left, status 0 claimed by the user / 1 not. */
    private Object gameGifts(Request r) {
        State.Account a = state.byToken(r.param("token"));
        JsonArray data = new JsonArray();
        for (JsonObject gift : gifts(String.valueOf(r.param("game_id")).trim())) {
            JsonObject row = pack(gift, "id", "game_id", "giftbag_name", "desribe", "digest", "start_time", "end_time");
            row.addProperty("novice_num", String.valueOf(left(gift)));
            row.addProperty("status", claimed(a, gift) ? 0 : 1);
            data.add(row);
        }
        return data.size() == 0 ? Envelope.fail(1015, "暂无礼包（激活码）") : Envelope.ok(data);
    }

    /** gift_id, token?: GiftDetBean's data; num is the codes left, user_status 0 claimed by the user / 1 not. */
    private Object detail(Request r) {
        JsonObject gift = GameApi.byId(state, "gifts", r.param("gift_id"));
        if (gift == null) {
            return Envelope.fail(1062, "数据不存在");
        }
        JsonObject d = pack(gift, "id", "game_id", "giftbag_name", "desribe", "digest", "start_time", "end_time");
        d.add("game_name", game(gift).get("game_name"));
        d.addProperty("num", left(gift));
        d.addProperty("user_status", claimed(state.byToken(r.param("token")), gift) ? 0 : 1);
        return Envelope.ok(d);
    }

    /** token, gift_id: hands out the pack's first code left (data) and records it; one claim per user and pack. */
    private Object claim(Request r) {
        State.Account a = state.byToken(r.param("token"));
        if (a == null) {
            return Envelope.badToken();
        }
        JsonObject gift = GameApi.byId(state, "gifts", r.param("gift_id"));
        if (gift == null) {
            return Envelope.fail(1062, "数据不存在");
        }
        if (claimed(a, gift)) {
            return Envelope.fail(1014, "您已领取过该礼包");
        }
        if (left(gift) == 0) {
            return Envelope.fail(1116, "来晚一步，激活码被领光了~!");
        }
        String code = gift.getAsJsonArray("novice").remove(0).getAsString();
        claims.add(new Claim(a.account, gift.get("id").getAsString(), code));
        return Envelope.ok("领取成功", code);
    }

    /** token, p: the user's records, newest first (gift_id, gift_name, game_name, icon, start/end_time, novice). */
    private Object records(Request r) {
        State.Account a = state.byToken(r.param("token"));
        if (a == null) {
            return Envelope.badToken();
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Claim c : claims) {
            JsonObject gift = GameApi.byId(state, "gifts", c.giftId);
            if (c.account.equals(a.account) && !c.deleted && gift != null) {
                JsonObject row = pack(gift, "start_time", "end_time");
                row.add("gift_id", gift.get("id"));
                row.add("gift_name", gift.get("giftbag_name"));
                row.add("game_name", game(gift).get("game_name"));
                row.addProperty("novice", c.code);
                row.addProperty("create_time", c.time);
                rows.add(0, row);
            }
        }
        return GameApi.paged(rows, r, 1047, "暂无礼包记录");
    }

    /** token, gift_id: removes the user's record of that pack from the list (the pack stays claimed). */
    private Object deleteRecord(Request r) {
        State.Account a = state.byToken(r.param("token"));
        if (a == null) {
            return Envelope.badToken();
        }
        String giftId = String.valueOf(r.param("gift_id")).trim();
        for (Claim c : claims) {
            if (c.account.equals(a.account) && c.giftId.equals(giftId) && !c.deleted) {
                c.deleted = true;
                return Envelope.ok("删除成功", null);
            }
        }
        return Envelope.fail(1051, "删除失败");
    }

    /** The packs of a game, in the data's order. */
    private List<JsonObject> gifts(String gameId) {
        List<JsonObject> packs = new ArrayList<>();
        for (JsonObject gift : GameApi.rows(state, "gifts")) {
            if (gift.get("game_id").getAsString().equals(gameId)) {
                packs.add(gift);
            }
        }
        return packs;
    }

    /** Some keys of a pack, with its game's icon. */
    private JsonObject pack(JsonObject gift, String... keys) {
        JsonObject row = GameApi.copy(gift, keys);
        row.add("icon", game(gift).get("icon"));
        return row;
    }

    private JsonObject game(JsonObject gift) {
        return GameApi.byId(state, "games", gift.get("game_id").getAsString());
    }

    private static int left(JsonObject gift) {
        return gift.getAsJsonArray("novice").size();
    }

    /** True when this user (null: nobody) has claimed the pack, even if the record was deleted since. */
    private boolean claimed(State.Account a, JsonObject gift) {
        for (Claim c : claims) {
            if (a != null && c.account.equals(a.account) && c.giftId.equals(gift.get("id").getAsString())) {
                return true;
            }
        }
        return false;
    }
}
