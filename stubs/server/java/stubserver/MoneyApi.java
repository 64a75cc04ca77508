// Stand-in for the app's platform backend (a test/dev stand-in, not the real server): money and invitations.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Invitations ("invitations" of guild-data.json: the invitee and the cash award, whole yuan), withdrawals of that cash
 * ("withdrawals" seeds them; status "0" pending, "1" paid out), bound coins per game ("bind_coins") and recharge
 * orders, which stay unpaid (State.Account.orders). The withdrawable cash is the awards less every withdrawal.
 */
final class MoneyApi implements Api {
    private final State state;
    /** Per account, newest first. */
    private final Map<String, List<Map<String, Object>>> invitations = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> withdrawals = new HashMap<>();
    /** Per account, the real name and Alipay account of the last withdrawal. */
    private final Map<String, String[]> payees = new HashMap<>();
    private int lastOrder;

    MoneyApi(State state) {
        this.state = state;
        for (JsonElement seed : state.data.getAsJsonArray("invitations")) {
            JsonObject i = seed.getAsJsonObject();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_account", i.get("user_account").getAsString());
            row.put("create_time", i.get("create_time").getAsString());
            row.put("award_coin", i.get("award_coin").getAsInt());
            invitations.computeIfAbsent(i.get("account").getAsString(), k -> new ArrayList<>()).add(0, row);
        }
        for (JsonElement seed : state.data.getAsJsonArray("withdrawals")) {
            JsonObject w = seed.getAsJsonObject();
            withdraw(w.get("account").getAsString(), w.get("amount").getAsInt(), w.get("status").getAsString(),
                    w.get("time").getAsString());
        }
    }

    @Override
    public void register(Router router) {
        router.add("Share/get_user_ketixian", this::cash);
        router.add("Share/tixian", this::withdraw);
        router.add("Share/get_tixian_list", this::withdrawals);
        router.add("User/get_user_bind_coin", this::bindCoins);
        router.add("Pay/recharge", this::recharge);
        router.add("", this::wftOrder);
        router.add("Share/get_user_invite_info", this::inviteInfo);
        router.add("Share/get_my_invite_record", this::invitees);
        router.add("Share/get_share_url", this::shareUrl);
    }

    /** token (id, the app's local row id, is ignored): {ketixian:int, yitixian:int, real_name, alipay_account}. */
    private Object cash(Request r) {
        State.Account a = state.byToken(r.param("token"));
        return a == null ? Envelope.badToken() : Envelope.ok(cash(a));
    }

    /**
     * token, count (whole yuan), real_name, alipay_account: records a pending withdrawal and keeps the payee; more than
     * the withdrawable cash is refused with 1076 (余额不足). Answers the cash as Share/get_user_ketixian does.
     */
    private Object withdraw(Request r) {
        State.Account a = state.byToken(r.param("token"));
        if (a == null) {
            return Envelope.badToken();
        }
        String name = r.param("real_name");
        String alipay = r.param("alipay_account");
        if (name == null || name.trim().isEmpty() || alipay == null || alipay.trim().isEmpty()) {
            return Envelope.fail(1001, "数据不能为空");
        }
        int count = Paging.intParam(r, "count", 0);
        if (count < 1) {
            return Envelope.fail(1090, "参数错误!");
        }
        if (count > (int) cash(a).get("ketixian")) {
            return Envelope.fail(1076, "可提现余额不足！");
        }
        payees.put(a.account, new String[] {name.trim(), alipay.trim()});
        withdraw(a.account, count, "0", String.valueOf(System.currentTimeMillis() / 1000));
        return Envelope.ok("提交成功", cash(a));
    }

    /** token, p: rows {amount, status "0"/"1", time (Unix seconds)} as DNSTIXIAN reads them, newest first. */
    private Object withdrawals(Request r) {
        State.Account a = state.byToken(r.param("token"));
        return a == null ? Envelope.badToken()
                : Paging.reply(r, withdrawals.getOrDefault(a.account, new ArrayList<>()), 1061, "暂无记录");
    }

    /** token, p: rows {game_name, bind_balance} as DNSBBJL reads them. */
    private Object bindCoins(Request r) {
        State.Account a = state.byToken(r.param("token"));
        if (a == null) {
            return Envelope.badToken();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement seed : state.data.getAsJsonArray("bind_coins")) {
            JsonObject coins = seed.getAsJsonObject();
            if (coins.get("account").getAsString().equals(a.account)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("game_name", gameName(coins.get("game_id").getAsInt()));
                row.put("bind_balance", coins.get("bind_balance").getAsString());
                rows.add(row);
            }
        }
        return Paging.reply(r, rows, 1061, "暂无记录");
    }

    /**
     * The fields of GetPaidInfo (PayPtbFragment, through MCThirdPartyPay): user_sign (the token), pay_amount, payType
     * "1" Alipay / "2" WeChat, good_type, promote_id. Records an unpaid order and answers it as data
     * {out_trade_no, pay_amount, pay_type, good_type, status 0, create_time}, with what the payment SDK is handed:
     * orderInfo (Alipay's order string) or token_id (SwiftPass).
     */
    private Object recharge(Request r) {
        State.Account a = state.byToken(r.param("user_sign"));
        if (a == null) {
            return Envelope.badToken();
        }
        BigDecimal amount = amount(r.param("pay_amount"));
        if (amount == null) {
            return Envelope.fail(1011, "充值金额有误");
        }
        String type = r.param("payType");
        if (!"1".equals(type) && !"2".equals(type)) {
            return Envelope.fail(1081, "支付方式不明确");
        }
        Map<String, Object> order = order(a, amount, type);
        order.put("good_type", Paging.intParam(r, "good_type", 1));
        Map<String, Object> data = new LinkedHashMap<>(order);
        if ("1".equals(type)) {
            data.put("orderInfo", alipayOrder(order, "平台币充值"));
        } else {
            data.put("token_id", order.get("out_trade_no"));
        }
        return Envelope.ok("下单成功", data);
    }

    /**
     * The bare app.php/ (WFTmessage with code 2, ZFBmessage with code 1: a Base64 JSON order with title, price and
     * user_id, the account): records an unpaid order and answers, Base64 as asked, for WeChat the SwiftPass form
     * {code, wxtype "wft", token_id}, for Alipay {code, orderInfo} (Alipay's order string), with the order as data.
     */
    private Object wftOrder(Request r) {
        State.Account a = state.account(r.param("user_id"));
        if (a == null) {
            return Envelope.fail(1004, "用户不存在或被禁用");
        }
        BigDecimal amount = amount(r.param("price"));
        if (amount == null) {
            return Envelope.fail(1011, "充值金额有误");
        }
        boolean alipay = "1".equals(r.param("code"));
        Map<String, Object> order = order(a, amount, alipay ? "1" : "2");
        Map<String, Object> reply = Envelope.ok("下单成功", order);
        if (alipay) {
            reply.put("orderInfo", alipayOrder(order, r.param("title")));
        } else {
            reply.put("wxtype", "wft");
            reply.put("token_id", order.get("out_trade_no"));
        }
        return reply;
    }

    /** The order string that Alipay's PayTask is handed (unsigned: no payment is made here). */
    private static String alipayOrder(Map<String, Object> order, String subject) {
        return String.format("out_trade_no=\"%s\"&subject=\"%s\"&total_fee=\"%s\"", order.get("out_trade_no"),
                subject, order.get("pay_amount"));
    }

    /** token: {invite_num:int, award_coin:int (the awards in whole yuan)} for MyInvitationActivity's ren and ptb. */
    private Object inviteInfo(Request r) {
        State.Account a = state.byToken(r.param("token"));
        if (a == null) {
            return Envelope.badToken();
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("invite_num", invitations.getOrDefault(a.account, new ArrayList<>()).size());
        data.put("award_coin", awards(a));
        return Envelope.ok(data);
    }

    /** token, p (optional): rows {user_account, create_time, award_coin} as DNSMyYaoqing reads them. */
    private Object invitees(Request r) {
        State.Account a = state.byToken(r.param("token"));
        return a == null ? Envelope.badToken()
                : Paging.reply(r, invitations.getOrDefault(a.account, new ArrayList<>()), 1061, "暂无记录");
    }

    /**
     * token (optional): the invitation link in the shape of DNSShare, {title, icon, content, url}; the app's download
     * link, carrying the inviter's account when a token is sent.
     */
    private Object shareUrl(Request r) {
        State.Account a = state.byToken(r.param("token"));
        if (a == null && r.param("token") != null) {
            return Envelope.badToken();
        }
        JsonObject about = state.about();
        StringBuilder content = new StringBuilder();
        for (JsonElement line : about.getAsJsonArray("app_introduce")) {
            content.append(line.getAsString());
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", "邀请好友一起玩" + about.get("app_name").getAsString());
        data.put("icon", about.get("icon").getAsString());
        data.put("content", content.toString());
        data.put("url", about.get("app_download").getAsString() + (a == null ? "" : "?invite=" + a.account));
        return Envelope.ok(data);
    }

    private Map<String, Object> cash(State.Account a) {
        int withdrawn = withdrawals.getOrDefault(a.account, new ArrayList<>()).stream()
                .mapToInt(w -> (Integer) w.get("amount")).sum();
        String[] payee = payees.getOrDefault(a.account, new String[] {a.realName, ""});
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ketixian", awards(a) - withdrawn);
        data.put("yitixian", withdrawn);
        data.put("real_name", payee[0]);
        data.put("alipay_account", payee[1]);
        return data;
    }

    private int awards(State.Account a) {
        return invitations.getOrDefault(a.account, new ArrayList<>()).stream()
                .mapToInt(i -> (Integer) i.get("award_coin")).sum();
    }

    private void withdraw(String account, int amount, String status, String time) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("amount", amount);
        row.put("status", status);
        row.put("time", time);
        withdrawals.computeIfAbsent(account, k -> new ArrayList<>()).add(0, row);
    }

    private Map<String, Object> order(State.Account a, BigDecimal amount, String payType) {
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("out_trade_no", String.format("PT%d%04d", now, ++lastOrder));
        order.put("pay_amount", amount.toPlainString());
        order.put("pay_type", payType);
        order.put("status", 0);
        order.put("create_time", String.valueOf(now));
        a.orders.add(order);
        return order;
    }

    /** A positive amount of money, or null. */
    private static BigDecimal amount(String text) {
        try {
            BigDecimal amount = new BigDecimal(text.trim());
            return amount.signum() > 0 ? amount : null;
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    private String gameName(int id) {
        for (JsonElement game : state.data.getAsJsonArray("games")) {
            if (game.getAsJsonObject().get("id").getAsInt() == id) {
                return game.getAsJsonObject().get("game_name").getAsString();
            }
        }
        return "";
    }
}
