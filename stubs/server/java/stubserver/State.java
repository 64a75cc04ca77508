// Stand-in for the app's platform backend (a test/dev stand-in, not the real server): its in-memory state.
package stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's state, seeded from guild-data.json (games, gift packs, articles, goods, servers, slides, about us,
 * accounts) and changed by the requests. Endpoints run one at a time while holding this object's lock; a test
 * reads it through StubServer.state().
 */
public final class State {
    /** Where the images and APKs that the data names live (every host reaches the stand-in). */
    static final String FILES = "http://app.guild.example/stub-files/";
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    /**
     * The seed data as read, for the areas to list and change (e.g. gift codes handed out): the object "about" and the
     * lists "categories", "games", "gifts", "articles", "goods", "servers" (start_time in Unix seconds), "slides".
     */
    final JsonObject data;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** A user account; in guild-data.json its fields have their snake_case names (head_img, age_status...). */
    public static final class Account {
        public String account;
        public String password;
        public String nickname;
        public int sex;
        public String headImg = FILES + "head.png";
        public String phone = "";
        public String idcard = "";
        public String realName = "";
        /** 0 not checked, 1 refused, 2 checked, 3 under age (as EditActivity shows it). */
        public int ageStatus;
        public int point;
        public BigDecimal balance = BigDecimal.ZERO;
        /** The day of the last sign-in, yyyy-MM-dd, or null. */
        public String signedOn;
        /** The token of the last login or registration. */
        public String token;
        /** The days signed in a row up to signedOn (Point/sign_in). */
        public int signDays;
        /** Recharge orders (Pay/recharge, WFTmessage's bare app.php/), each with out_trade_no and status 0 (unpaid). */
        public final List<Map<String, Object>> orders = new ArrayList<>();

        /** The user record as `user/get_user_info` answers it (every key DNSUser reads). */
        Map<String, Object> info() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("account", account);
            m.put("nickname", nickname);
            m.put("head_img", headImg);
            m.put("sex", sex);
            m.put("phone", phone);
            m.put("idcard", idcard);
            m.put("real_name", realName);
            m.put("age_status", ageStatus);
            m.put("point", String.valueOf(point));
            m.put("balance", balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
            m.put("status", LocalDate.now().toString().equals(signedOn) ? 0 : 1);
            return m;
        }
    }

    private State(JsonObject data) {
        this.data = data;
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement server : data.getAsJsonArray("servers")) {
            JsonObject s = server.getAsJsonObject();
            s.addProperty("start_time", String.valueOf(now + s.remove("start_in_hours").getAsLong() * 3600));
        }
        for (JsonElement account : data.getAsJsonArray("accounts")) {
            Account a = GSON.fromJson(account, Account.class);
            accounts.put(a.account, a);
        }
    }

    /** Reads the classpath resource /guild-data.json, or else the file named by the property guild.stub.data. */
    static State load() {
        InputStream in = State.class.getResourceAsStream("/guild-data.json");
        String file = System.getProperty("guild.stub.data");
        try {
            if (in == null && file != null) {
                in = new FileInputStream(file);
            }
            if (in == null) {
                throw new IllegalStateException("guild-data.json: not on the classpath, nor named by guild.stub.data");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new State(GSON.fromJson(reader, JsonObject.class));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    JsonObject about() {
        return data.getAsJsonObject("about");
    }

    /** The account of that name, or null. */
    public synchronized Account account(String name) {
        return name == null ? null : accounts.get(name);
    }

    /** The account that holds this token, or null. */
    public synchronized Account byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    synchronized Account addAccount(String name, String password, int sex) {
        Account a = new Account();
        a.account = name;
        a.nickname = name;
        a.password = password;
        a.sex = sex;
        accounts.put(name, a);
        newToken(a);
        return a;
    }

    /** Hands the account a new random token; its previous token stops working. */
    synchronized void newToken(Account a) {
        tokens.remove(a.token);
        a.token = String.format("%032x", new BigInteger(128, random));
        tokens.put(a.token, a);
    }

    // ---- Account and address area (AccountApi, AddressApi): SMS codes, real-name switch, delivery addresses ----

    /** The codes "sent" by SMS, by phone number; there is no SMS here, so a test reads them with smsCode. */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** The delivery addresses of each account, by account name. */
    private final Map<String, List<Address>> addresses = new HashMap<>();
    private int lastAddressId;

    /** A delivery address; isDefault marks the one that `UserAddress/get_default` answers. */
    static final class Address {
        int id;
        String name;
        String phone;
        String city;
        String address;
        boolean isDefault;

        Map<String, Object> info() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("name", name);
            m.put("phone", phone);
            m.put("city", city);
            m.put("address", address);
            m.put("is_default", isDefault ? 1 : 2);
            return m;
        }
    }

    /** Whether the real-name check is on (`user/get_tool_age`); guild-data.json's "real_name_check", else on. */
    boolean realNameCheck() {
        return !data.has("real_name_check") || data.get("real_name_check").getAsBoolean();
    }

    /** A new six-digit code for the phone; it replaces the phone's earlier code. */
    synchronized String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The last code "sent" to this phone and not used yet, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    synchronized void useSmsCode(String phone) {
        smsCodes.remove(phone);
    }

    /** The account bound to this phone number, or null. */
    public synchronized Account byPhone(String phone) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (phone.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    /** The account whose real-name check holds this ID card number, or null. */
    synchronized Account byIdcard(String idcard) {
        for (Account a : accounts.values()) {
            if (idcard.equalsIgnoreCase(a.idcard)) {
                return a;
            }
        }
        return null;
    }

    /** The account's addresses, the default first (the list itself: callers change it). */
    synchronized List<Address> addresses(Account a) {
        List<Address> list = addresses.computeIfAbsent(a.account, k -> new ArrayList<>());
        list.sort((x, y) -> Boolean.compare(y.isDefault, x.isDefault));
        return list;
    }

    synchronized int nextAddressId() {
        return ++lastAddressId;
    }
}
