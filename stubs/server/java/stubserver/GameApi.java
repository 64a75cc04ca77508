// Stand-in for the app's platform backend (a test/dev stand-in, not the real server): the game endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Game detail, rebate page, collecting, sharing, comments, search, categories, rankings, the discount zone, the home
 * lists and slides, and the server openings (shapes as HttpUtils.DNSGameDel, DNSSearchResult, DNSGameList, DNSSC,
 * DNSfenlei, DNSZheKou, DNSJiJiang, DNSQUfu, DNSPinglun, DNSMyPinglun, DNSShare and the Gson beans read them). A paged
 * list answers PAGE rows of page `p` (1 when absent); a page with no rows is a failure code, which every caller takes
 * as "no data" or "no more".
 */
final class GameApi implements Api {
    /** Rows per page of every paged list (the app sends only the page number). */
    static final int PAGE = 5;
    private final State state;
    /** The games each account has collected, by account name, oldest first. */
    private final Map<String, Set<Integer>> collected = new HashMap<>();

    GameApi(State state) {
        this.state = state;
    }

    @Override
    public void register(Router router) {
        router.add("Game/get_game_detail", this::detail);
        router.add("Game/get_fanli_url", this::rebateUrl);
        router.add("Game/collect_game", this::collect);
        router.add("Game/get_share_info", this::share);
        router.add("Game/my_collect_game", this::myCollected);
        router.add("Game/get_game_lists_by_name", this::byName);
        router.add("game/get_game_rank_lists", this::ranking);
        router.add("Game/get_game_type_lists1", this::categories);
        router.add("Game/get_game_lists_by_type", this::byType);
        router.add("Game/get_game_discount_lists", this::discounted);
        router.add("game/get_app_sort_lists", this::homeList);
        router.add("Adv/get_slider", this::slides);
        router.add("Server/get_server_lists", this::gameServers);
        router.add("Server/get_lists", this::openings);
        router.add("Server/get_lists_by_game_name", this::openingsByName);
        router.add("comment/get_comment", this::comments);
        router.add("comment/add_comment", this::addComment);
        router.add("Comment/my_comment_all", this::myComments);
    }

    /** game_id, token? (is_collect: 1 collected by the token's user, 2 not). */
    private Object detail(Request r) {
        JsonObject g = byId(state, "games", r.param("game_id"));
        if (g == null) {
            return Envelope.fail(1057, "游戏不存在");
        }
        JsonObject d = item(g);
        d.add("introduction", g.get("introduction"));
        d.add("screenshot", g.get("screenshot"));
        State.Account a = state.byToken(r.param("token"));
        d.addProperty("is_collect", a != null && mine(a).contains(g.get("id").getAsInt()) ? 1 : 2);
        return Envelope.ok(d);
    }

    /** game_id: the rebate page's URL in msg, or code -1 (GameDetFanliFragment shows "no rebate") for ratio 0. */
    private Object rebateUrl(Request r) {
        JsonObject g = byId(state, "games", r.param("game_id"));
        if (g == null) {
            return Envelope.fail(1057, "游戏不存在");
        }
        boolean rebate = new BigDecimal(g.get("ratio").getAsString()).signum() > 0;
        return rebate ? Envelope.ok(State.FILES + "fanli" + g.get("id") + ".html", null) : Envelope.fail(-1, "暂无返利");
    }

    /** token, game_id, status 1 collect / 2 cancel. */
    private Object collect(Request r) {
        State.Account a = state.byToken(r.param("token"));
        if (a == null) {
            return Envelope.badToken();
        }
        JsonObject g = byId(state, "games", r.param("game_id"));
        if (g == null) {
            return Envelope.fail(1057, "游戏不存在");
        }
        Integer id = g.get("id").getAsInt();
        String status = String.valueOf(r.param("status"));
        if (status.equals("1")) {
            mine(a).remove(id);
            mine(a).add(id);
            return Envelope.ok("收藏成功", null);
        }
        if (status.equals("2")) {
            return mine(a).remove(id) ? Envelope.ok("取消收藏成功", null) : Envelope.fail(1044, "未收藏游戏");
        }
        return Envelope.fail(1090, "参数错误!");
    }

    /** game_id: title, icon, content and the game's download link. */
    private Object share(Request r) {
        JsonObject g = byId(state, "games", r.param("game_id"));
        if (g == null) {
            return Envelope.fail(1057, "游戏不存在");
        }
        JsonObject d = new JsonObject();
        d.add("title", g.get("game_name"));
        d.add("icon", g.get("icon"));
        d.add("content", g.get("features"));
        d.add("url", g.get("down_url"));
        return Envelope.ok(d);
    }

    /** token, p: the user's collected games, last collected first. */
    private Object myCollected(Request r) {
        State.Account a = state.byToken(r.param("token"));
        if (a == null) {
            return Envelope.badToken();
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Integer id : mine(a)) {
            rows.add(0, item(byId(state, "games", String.valueOf(id))));
        }
        return paged(rows, r, 1044, "未收藏游戏");
    }

    /** name, version, p: the games whose name contains `name`. */
    private Object byName(Request r) {
        String name = text(r, "name");
        if (name == null) {
            return Envelope.fail(1042, "游戏名称不能为空");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : rows(state, "games")) {
            if (contains(g.get("game_name").getAsString(), name)) {
                rows.add(item(g));
            }
        }
        return paged(rows, r, 1041, "没有游戏");
    }

    /** recommend?, version, p?: the games of that recommend value, most downloaded first. */
    private Object ranking(Request r) {
        List<JsonObject> rows = recommended(text(r, "recommend"));
        rows.sort(Comparator.comparingInt((JsonObject g) -> g.get("dow_num").getAsInt()).reversed());
        return paged(rows, r, 1041, "没有游戏");
    }

    /** recommend 1 featured, 2 hot, 3 new, 4 second home row; version: not paged, with the cover (Home's beans). */
    private Object homeList(Request r) {
        return Envelope.ok(recommended(text(r, "recommend")));
    }

    /** version, is_bt? ("0"/"1"): every category with its count of games (of that kind when is_bt is sent). */
    private Object categories(Request r) {
        String bt = text(r, "is_bt");
        JsonArray data = new JsonArray();
        for (JsonObject c : rows(state, "categories")) {
            int count = 0;
            for (JsonObject g : rows(state, "games")) {
                count += same(g, "type_id", c.get("id")) && kind(g, bt) ? 1 : 0;
            }
            JsonObject row = copy(c, "id", "type_name", "icon");
            row.addProperty("game_num", count);
            data.add(row);
        }
        return data.size() == 0 ? Envelope.fail(1040, "游戏类型为空") : Envelope.ok(data);
    }

    /** type (category id), is_bt?, name?, version, p: the category's games, filtered by kind and name. */
    private Object byType(Request r) {
        String type = text(r, "type");
        String bt = text(r, "is_bt");
        String name = text(r, "name");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : rows(state, "games")) {
            if (g.get("type_id").getAsString().equals(type) && kind(g, bt)
                    && (name == null || contains(g.get("game_name").getAsString(), name))) {
                rows.add(item(g));
            }
        }
        return paged(rows, r, 1041, "没有游戏");
    }

    /** version: the games sold at a discount (below 10折), the deepest discount first (DNSZheKou; not paged). */
    private Object discounted(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : rows(state, "games")) {
            if (new BigDecimal(g.get("discount").getAsString()).compareTo(BigDecimal.TEN) < 0) {
                rows.add(item(g));
            }
        }
        rows.sort(Comparator.comparing((JsonObject g) -> new BigDecimal(g.get("discount").getAsString())));
        return rows.isEmpty() ? Envelope.fail(1033, "暂无数据") : Envelope.ok(array(rows));
    }

    /** The home slides (Gson TopTuBean: data = image URL, game_id, is_bt), for games that exist. */
    private Object slides(Request r) {
        JsonArray data = new JsonArray();
        for (JsonObject s : rows(state, "slides")) {
            if (byId(state, "games", s.get("game_id").getAsString()) != null) {
                data.add(s.deepCopy());
            }
        }
        return Envelope.ok(data);
    }

    /** game_id: that game's servers, earliest first (DNSQUfu reads start_time and server_name). */
    private Object gameServers(Request r) {
        String game = String.valueOf(r.param("game_id"));
        JsonArray data = new JsonArray();
        for (JsonObject s : servers(false)) {
            if (s.get("game_id").getAsString().equals(game)) {
                data.add(copy(s, "id", "game_id", "server_name", "start_time"));
            }
        }
        return data.size() == 0 ? Envelope.fail(1035, "开服列表为空") : Envelope.ok(data);
    }

    /** status 2 upcoming (soonest first) / 1 opened (latest first), p, version. */
    private Object openings(Request r) {
        String status = String.valueOf(r.param("status"));
        if (!status.equals("1") && !status.equals("2")) {
            return Envelope.fail(1090, "参数错误!");
        }
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : servers(status.equals("1"))) {
            if (s.get("start_time").getAsLong() > now == status.equals("2")) {
                rows.add(opening(s));
            }
        }
        return paged(rows, r, 1035, "开服列表为空");
    }

    /** game_name, p?: the servers of the games whose name contains game_name, earliest first. */
    private Object openingsByName(Request r) {
        String name = text(r, "game_name");
        if (name == null) {
            return Envelope.fail(1042, "游戏名称不能为空");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : servers(false)) {
            JsonObject g = byId(state, "games", s.get("game_id").getAsString());
            if (g != null && contains(g.get("game_name").getAsString(), name)) {
                rows.add(opening(s));
            }
        }
        return paged(rows, r, 1045, "开服列表为空");
    }

    /** game_id, p: the game's comments, newest first, under data.data (with data.count). */
    private Object comments(Request r) {
        JsonObject g = byId(state, "games", r.param("game_id"));
        if (g == null) {
            return Envelope.fail(1057, "游戏不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : rows(state, "comments")) {
            if (same(c, "game_id", g.get("id"))) {
                rows.add(0, copy(c, "head_img", "nickname", "comment", "create_time"));
            }
        }
        return counted(rows, r);
    }

    /** comment, game_id, token: the comment is listed at once. */
    private Object addComment(Request r) {
        State.Account a = state.byToken(r.param("token"));
        if (a == null) {
            return Envelope.badToken();
        }
        JsonObject g = byId(state, "games", r.param("game_id"));
        if (g == null) {
            return Envelope.fail(1057, "游戏不存在");
        }
        String text = text(r, "comment");
        if (text == null) {
            return Envelope.fail(1001, "数据不能为空");
        }
        JsonObject c = new JsonObject();
        c.add("game_id", g.get("id"));
        c.addProperty("account", a.account);
        c.addProperty("nickname", a.nickname);
        c.addProperty("head_img", a.headImg);
        c.addProperty("comment", text);
        c.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        state.data.getAsJsonArray("comments").add(c);
        return Envelope.ok("评论成功", null);
    }

    /**
     * token, p: the user's comments, newest first, with the game's name, id and is_bt (MyCommentActivity opens the
     * game with it), under data.data (with data.count).
     */
    private Object myComments(Request r) {
        State.Account a = state.byToken(r.param("token"));
        if (a == null) {
            return Envelope.badToken();
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : rows(state, "comments")) {
            JsonObject g = byId(state, "games", c.get("game_id").getAsString());
            if (a.account.equals(c.get("account").getAsString()) && g != null) {
                JsonObject row = copy(c, "game_id", "comment", "create_time", "head_img");
                row.add("game_name", g.get("game_name"));
                row.add("is_bt", g.get("is_bt"));
                rows.add(0, row);
            }
        }
        return counted(rows, r);
    }

    /** A page of comments as {count, data}, or 1037 when the page is empty. */
    private static Object counted(List<JsonObject> rows, Request r) {
        List<JsonObject> page = page(rows, r);
        if (page.isEmpty()) {
            return Envelope.fail(1037, "暂无评论");
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", rows.size());
        data.add("data", array(page));
        return Envelope.ok(data);
    }

    private Set<Integer> mine(State.Account a) {
        return collected.computeIfAbsent(a.account, k -> new LinkedHashSet<>());
    }

    /** The games with that recommend value (all games when it is null), in the data's order. */
    private List<JsonObject> recommended(String recommend) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : rows(state, "games")) {
            boolean in = recommend == null;
            for (JsonElement value : g.getAsJsonArray("recommend")) {
                in |= value.getAsString().equals(recommend);
            }
            if (in) {
                rows.add(item(g));
            }
        }
        return rows;
    }

    /** The servers by start time, earliest first or, when latestFirst, latest first. */
    private List<JsonObject> servers(boolean latestFirst) {
        List<JsonObject> all = rows(state, "servers");
        all.sort(Comparator.comparingLong((JsonObject s) -> s.get("start_time").getAsLong()));
        if (latestFirst) {
            Collections.reverse(all);
        }
        return all;
    }

    /** A server opening with its game, as DNSJiJiang reads it (game_id is the row's id). */
    private JsonObject opening(JsonObject s) {
        JsonObject g = byId(state, "games", s.get("game_id").getAsString());
        JsonObject row = copy(g, "game_name", "pack_name", "down_url", "icon", "xia_status", "dow_num", "is_bt",
                "discount");
        row.add("game_id", g.get("id"));
        row.addProperty("ratio", ratio(g));
        row.add("server_name", s.get("server_name"));
        row.add("start_time", s.get("start_time"));
        return row;
    }

    /** A game as the game lists read it (DNSSearchResult, DNSGameList, DNSSC, the Gson beans of Home and Search). */
    static JsonObject item(JsonObject g) {
        JsonObject row = copy(g, "id", "game_name", "game_score", "game_size", "dow_num", "pack_name", "icon", "cover",
                "discount", "features", "xia_status", "is_bt");
        row.addProperty("ratio", ratio(g));
        return row;
    }

    /** The rebate percentage with two decimals ("15.00"), the form GameDetActivity cuts at ".00". */
    private static String ratio(JsonObject g) {
        return new BigDecimal(g.get("ratio").getAsString()).setScale(2).toPlainString();
    }

    /** True when the object's key has that value (numbers and texts alike). */
    private static boolean same(JsonObject o, String key, JsonElement value) {
        return o.get(key).getAsString().equals(value.getAsString());
    }

    /** True when is_bt is null (no filter) or the game's is_bt. */
    private static boolean kind(JsonObject g, String isBt) {
        return isBt == null || g.get("is_bt").getAsString().equals(isBt);
    }

    static boolean contains(String name, String part) {
        return name.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    /** A parameter without surrounding blanks, or null when it is absent, empty or "null". */
    static String text(Request r, String name) {
        String value = r.param(name);
        value = value == null ? "" : value.trim();
        return value.isEmpty() || value.equals("null") ? null : value;
    }

    /** The objects of a list of the data (a copy of the list, the same objects). */
    static List<JsonObject> rows(State state, String list) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : state.data.getAsJsonArray(list)) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    /** The object of that id in a list of the data, or null. */
    static JsonObject byId(State state, String list, String id) {
        for (JsonObject o : rows(state, list)) {
            if (id != null && o.get("id").getAsString().equals(id.trim())) {
                return o;
            }
        }
        return null;
    }

    static JsonObject copy(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            to.add(key, from.get(key).deepCopy());
        }
        return to;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    /** The rows of page `p` (from 1; absent or not a number is 1). */
    static List<JsonObject> page(List<JsonObject> rows, Request r) {
        int p;
        try {
            p = Math.max(1, Integer.parseInt(String.valueOf(r.param("p")).trim()));
        } catch (NumberFormatException absent) {
            p = 1;
        }
        int from = Math.min(rows.size(), (p - 1) * PAGE);
        return rows.subList(from, Math.min(rows.size(), from + PAGE));
    }

    /** A page of rows as the data list, or the failure `code` when the page is empty. */
    static Object paged(List<JsonObject> rows, Request r, int code, String msg) {
        List<JsonObject> page = page(rows, r);
        return page.isEmpty() ? Envelope.fail(code, msg) : Envelope.ok(array(page));
    }
}
