// Stand-in for the app's platform backend (a test/dev stand-in, not the real server): the point shop and points.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The goods of guild-data.json ("goods": good_type 1 physical, 2 virtual with its activation "codes"; "number" is the
 * stock), redemptions and point-to-coin conversions (records of good_type 3), points earned ("point_earned" seeds them,
 * each sign-in adds one), the daily sign-in ("sign_in") and the points guide ("point_guide").
 */
final class ShopApi implements Api {
    /** Points a platform coin costs (DHPTBActivity shows N coins as N×100 points). */
    private static final int COIN_POINTS = 100;
    /** The keys of a redemption row (HttpUtils.DNSJfSy); the record holds the detail keys of DhBean too. */
    private static final List<String> ROW = Arrays.asList("id", "good_name", "create_time", "pay_amount", "number",
            "good_type");

    private final State state;
    /** Per account, newest first. */
    private final Map<String, List<Map<String, Object>>> redemptions = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> earned = new HashMap<>();
    private int lastRecord;

    ShopApi(State state) {
        this.state = state;
        for (JsonElement seed : state.data.getAsJsonArray("point_earned")) {
            JsonObject e = seed.getAsJsonObject();
            earn(e.get("account").getAsString(), e.get("name").getAsString(), e.get("point").getAsInt(),
                    e.get("create_time").getAsString());
        }
    }

    @Override
    public void register(Router router) {
        router.add("PointShop/get_lists", this::goods);
        router.add("PointShop/get_data", this::good);
        router.add("PointShop/buy", this::buy);
        router.add("PointShop/get_buy_record_detail", this::redemption);
        router.add("PointShop/point_convert_coin", this::convert);
        router.add("PointShop/get_user_buy_record", this::redemptions);
        router.add("Point/get_user_spend_point", this::spent);
        router.add("Point/get_user_data", this::earned);
        router.add("Point/point_guide", r -> Envelope.ok(state.data.get("point_guide")));
        router.add("Point/sign_in", this::signIn);
    }

    /** p (ShopFragment): rows {id:int, good_name, cover, price} as DNSShopList reads them. */
    private Object goods(Request r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement g : state.data.getAsJsonArray("goods")) {
            JsonObject good = g.getAsJsonObject();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", good.get("id").getAsInt());
            row.put("good_name", good.get("good_name").getAsString());
            row.put("cover", good.get("cover").getAsString());
            row.put("price", good.get("price").getAsString());
            rows.add(row);
        }
        return Paging.reply(r, rows, 1033, "暂无数据");
    }

    /** id (ShopDetActivity): the item as DNSshopdet reads it (price and number as integer texts). */
    private Object good(Request r) {
        JsonObject good = find(r.param("id"));
        if (good == null) {
            return Envelope.fail(1055, "商品信息错误");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", good.get("id").getAsInt());
        data.put("good_name", good.get("good_name").getAsString());
        data.put("cover", good.get("cover").getAsString());
        data.put("price", good.get("price").getAsString());
        data.put("number", good.get("number").getAsString());
        data.put("good_type", good.get("good_type").getAsInt());
        data.put("good_info", good.get("good_info").getAsString());
        data.put("good_usage", good.get("good_usage").getAsString());
        return Envelope.ok(data);
    }

    /**
     * token, good_id (the item), number (default 1), as DuihuanDialog sends them; a physical item also address_id (one
     * of the caller's addresses, as PopupWindow_address sends it). Takes price×number points, lowers the stock (a
     * virtual item hands out that many of its codes) and records the redemption with that address's name, phone and
     * region + street; data {id: the record, point: the points left}. DNSBuyshop toasts the text of a failure's code.
     */
    private Object buy(Request r) {
        State.Account a = state.byToken(r.param("token"));
        if (a == null) {
            return Envelope.badToken();
        }
        JsonObject good = find(r.param("good_id"));
        if (good == null) {
            return Envelope.fail(1055, "商品信息错误");
        }
        int number = Paging.intParam(r, "number", 1);
        int type = good.get("good_type").getAsInt();
        JsonArray codes = good.getAsJsonArray("codes");
        if (number < 1) {
            return Envelope.fail(1090, "参数错误!");
        }
        if (good.get("number").getAsInt() < number || type == 2 && codes.size() < number) {
            return Envelope.fail(1109, "库存不足!");
        }
        long cost = good.get("price").getAsLong() * number;
        if (cost > a.point) {
            return Envelope.fail(1108, "积分不足!");
        }
        boolean physical = type == 1;
        State.Address to = physical ? address(a, r.param("address_id")) : null;
        if (physical && to == null) {
            return Envelope.fail(1111, "用户地址不存在!");
        }
        good.addProperty("number", good.get("number").getAsInt() - number);
        a.point -= (int) cost;
        Map<String, Object> record = redeem(a, good.get("good_name").getAsString(), good.get("cover").getAsString(),
                good.get("good_usage").getAsString(), type, number, (int) cost);
        if (physical) {
            record.put("user_name", to.name);
            record.put("phone", to.phone);
            record.put("address", to.city + " " + to.address);
        } else {
            List<String> keys = new ArrayList<>();
            for (int i = 0; i < number; i++) {
                keys.add(codes.remove(0).getAsString());
            }
            record.put("good_key", keys);
        }
        return Envelope.ok("兑换成功", idAndPoints(record.get("id"), a));
    }

    /** token, id (a record of the caller's): the Gson DhBean shape, with the service QQ of about us. */
    private Object redemption(Request r) {
        State.Account a = state.byToken(r.param("token"));
        if (a == null) {
            return Envelope.badToken();
        }
        int id = Paging.intParam(r, "id", 0);
        for (Map<String, Object> record : redemptions.getOrDefault(a.account, new ArrayList<>())) {
            if (record.get("id").equals(id)) {
                Map<String, Object> data = new LinkedHashMap<>(record);
                data.put("service_qq", state.about().get("qq").getAsString());
                return Envelope.ok(data);
            }
        }
        return Envelope.fail(1062, "数据不存在");
    }

    /** token, num (coins): takes num×100 points, adds num platform coins (balance), records it as good_type 3. */
    private Object convert(Request r) {
        State.Account a = state.byToken(r.param("token"));
        if (a == null) {
            return Envelope.badToken();
        }
        if (isEmpty(r.param("num"))) {
            return Envelope.fail(1001, "数据不能为空");
        }
        int coins = Paging.intParam(r, "num", 0);
        if (coins < 1) {
            return Envelope.fail(1090, "参数错误!");
        }
        long cost = (long) coins * COIN_POINTS;
        if (cost > a.point) {
            return Envelope.fail(1063, "兑换失败：积分不足");
        }
        a.point -= (int) cost;
        a.balance = a.balance.add(BigDecimal.valueOf(coins));
        String cover = state.about().get("icon").getAsString();
        Map<String, Object> record = redeem(a, "平台币", cover, "", 3, coins, (int) cost);
        return Envelope.ok("兑换成功", idAndPoints(record.get("id"), a));
    }

    /**
     * token, type (1 or none all, 2 goods, 3 platform coins), p (none: page 1, as MyDHJLActivity's filter asks):
     * rows as DNSJfSy reads them and `total`, the points those records spent (a text); a page past the end is empty.
     */
    private Object redemptions(Request r) {
        State.Account a = state.byToken(r.param("token"));
        if (a == null) {
            return Envelope.badToken();
        }
        int type = Paging.intParam(r, "type", 1);
        List<Map<String, Object>> rows = redemptions.getOrDefault(a.account, new ArrayList<>()).stream()
                .filter(rec -> type == 2 ? !isCoins(rec) : type != 3 || isCoins(rec)).collect(Collectors.toList());
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, Object> rec : Paging.page(rows, Paging.intParam(r, "p", 1))) {
            Map<String, Object> row = new LinkedHashMap<>();
            ROW.forEach(key -> row.put(key, rec.get(key)));
            page.add(row);
        }
        Map<String, Object> reply = Envelope.ok(page);
        reply.put("total", String.valueOf(spent(rows)));
        return reply;
    }

    /** token: data, the points all the caller's records spent (a number). */
    private Object spent(Request r) {
        State.Account a = state.byToken(r.param("token"));
        return a == null ? Envelope.badToken()
                : Envelope.ok(spent(redemptions.getOrDefault(a.account, new ArrayList<>())));
    }

    /** token, p: rows {name, create_time, point} as DNSJfHq reads them, newest first. */
    private Object earned(Request r) {
        State.Account a = state.byToken(r.param("token"));
        return a == null ? Envelope.badToken()
                : Paging.reply(r, earned.getOrDefault(a.account, new ArrayList<>()), 1061, "暂无记录");
    }

    /**
     * token, type: 2 asks {base_point, increase_point, day: the days signed in a row up to the last sign-in, 0 once a
     * day is missed}; 1 signs in once a day (then 1118), adding base_point + increase_point × that day count, and
     * answers {day: the days in a row now, point: the points added}; get_user_info's status is then 0 (signed today).
     */
    private Object signIn(Request r) {
        State.Account a = state.byToken(r.param("token"));
        if (a == null) {
            return Envelope.badToken();
        }
        JsonObject rules = state.data.getAsJsonObject("sign_in");
        int base = rules.get("base_point").getAsInt();
        int increase = rules.get("increase_point").getAsInt();
        LocalDate today = LocalDate.now();
        boolean signedToday = today.toString().equals(a.signedOn);
        int day = signedToday || today.minusDays(1).toString().equals(a.signedOn) ? a.signDays : 0;
        Map<String, Object> data = new LinkedHashMap<>();
        switch (Paging.intParam(r, "type", 0)) {
            case 2:
                data.put("base_point", base);
                data.put("increase_point", increase);
                data.put("day", day);
                return Envelope.ok(data);
            case 1:
                if (signedToday) {
                    return Envelope.fail(1118, "您今天已经签到过了，明天再来吧~!");
                }
                int points = base + increase * day;
                a.signDays = day + 1;
                a.signedOn = today.toString();
                a.point += points;
                earn(a.account, "每日签到", points, String.valueOf(System.currentTimeMillis() / 1000));
                data.put("day", a.signDays);
                data.put("point", points);
                return Envelope.ok("签到成功", data);
            default:
                return Envelope.fail(1090, "参数错误!");
        }
    }

    private JsonObject find(String id) {
        for (JsonElement g : state.data.getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("id").getAsString().equals(id)) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    /** The caller's address of that id, or null. */
    private State.Address address(State.Account a, String id) {
        for (State.Address address : state.addresses(a)) {
            if (String.valueOf(address.id).equals(id)) {
                return address;
            }
        }
        return null;
    }

    /** Adds a redemption record at the head of the account's list; the caller fills in its address or codes. */
    private Map<String, Object> redeem(State.Account a, String name, String cover, String usage, int type, int number,
            int cost) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", ++lastRecord);
        record.put("good_name", name);
        record.put("cover", cover);
        record.put("good_usage", usage);
        record.put("good_type", type);
        record.put("number", number);
        record.put("pay_amount", cost);
        record.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        record.put("user_name", "");
        record.put("phone", "");
        record.put("address", "");
        record.put("good_key", new ArrayList<String>());
        redemptions.computeIfAbsent(a.account, k -> new ArrayList<>()).add(0, record);
        return record;
    }

    private void earn(String account, String name, int point, String time) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("name", name);
        row.put("create_time", time);
        row.put("point", point);
        earned.computeIfAbsent(account, k -> new ArrayList<>()).add(0, row);
    }

    private static boolean isCoins(Map<String, Object> record) {
        return record.get("good_type").equals(3);
    }

    private static long spent(List<Map<String, Object>> records) {
        return records.stream().mapToLong(rec -> (Integer) rec.get("pay_amount")).sum();
    }

    private static Map<String, Object> idAndPoints(Object id, State.Account a) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", id);
        data.put("point", a.point);
        return data;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
