package com.zaldarex.guild;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.UserInfo;

import org.robolectric.shadows.ShadowToast;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the account screens' tests; accounts are made and logged in through the app's own HTTP code. */
public final class Accounts {
    private static int made;

    private Accounts() {
    }

    /** A name no other test used (the stand-in keeps its accounts for the whole JVM). */
    public static String newName(String prefix) {
        // This is the clock in milliseconds modulo 1000000, followed by a counter. For example,
        // 123456 and made 3 give prefix1234563. The counter keeps names apart within one
        // millisecond.
        return prefix + (System.currentTimeMillis() % 1000000) + (++made);
    }

    public static String newPhone() {
        // The result is 139 followed by eight zero-padded digits of (millis × 10 + made) mod 10^8,
        // so 12 gives 13900000012. The counter is shared with newName.
        return String.format("139%08d", (System.currentTimeMillis() * 10 + ++made) % 100000000);
    }

    /** Posts key, value, ... to the route through HttpCom and gives the reply. */
    public static String post(String route, String... pairs) {
        Map<String, String> form = new HashMap<>();
        // pairs is read as key, value, key, value. An odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            form.put(pairs[i], pairs[i + 1]);
        }
        StubBackend.Inbox inbox = new StubBackend.Inbox();
        HttpCom.POST(inbox, "http://app.guild.example/app.php/" + route, form, false);
        // Only the first message the inbox received is read, and its obj is taken as the reply
        // text.
        return inbox.first().obj.toString();
    }

    public static int login(String account, String password) {
        // registerAndLogin reads the stored login user straight after this call.
        return HttpUtils.DNSLogin(post("user/user_login", "account", account, "password", password));
    }

    /** Registers a new account with password "abc123" and logs it in (the stored user). */
    public static UserInfo registerAndLogin(String prefix) {
        String name = newName(prefix);
        post("user/user_register", "account", name, "password", "abc123", "sex", "0");
        login(name, "abc123");
        return Utils.getLoginUser();
    }

    /** Registers the phone (as its account name) with an SMS code, as RegisterPhoneActivity does. */
    public static void registerPhone(String phone, String password) {
        // The code has to be sent first. smsCode then reads what the server holds for this phone.
        post("user/send_msg", "phone", phone, "type", "1");
        post("user/user_phone_register", "phone", phone, "v_code", smsCode(phone), "password", password, "sex", "0");
    }

    public static String smsCode(String phone) {
        return StubBackend.server().state().smsCode(phone);
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Clicks the view and lets the main looper run (ButterKnife's click listeners take one click a frame). */
    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the view of that id in the list's row at that position, as the list's adapter makes the row. */
    public static String rowText(ListView list, int position, int id) {
        // A new row is made on each call, with no view to reuse, so it reflects the adapter's
        // current data rather than the row on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void awaitToast(String text) {
        StubBackend.await(() -> text.equals(toast()));
    }

    /** The class name of the activity that the screen started last. */
    public static String started(Activity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }
}
