package http;

import android.os.Message;

import com.zaldarex.Tools.Utils;
import com.zaldarex.guild.StubBackend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class HttpComTest {

    @Before
    public void startBackend() {
        StubBackend.server();
        StubBackend.resetDatabase();
    }

    private static Message post(String url, Map<String, String> form) {
        StubBackend.Inbox inbox = new StubBackend.Inbox();
        HttpCom.POST(inbox, url, form, false);
        return inbox.first();
    }

    @Test
    public void postReachesTheBackendOverHttpsAndHttp() throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("version", "1");
        Message https = post("https://app.guild.example/app.php/Base/about_us", form);
        assertEquals(1, https.what);
        assertEquals(200, new JSONObject(https.obj.toString()).getInt("code"));

        Map<String, String> account = new HashMap<>();
        account.put("account", "httpcom01");
        account.put("password", "abc123");
        Message http = post("http://app.lewan.example/app.php/user/user_register", account);
        assertEquals(1, http.what);
        assertEquals("httpcom01", new JSONObject(http.obj.toString()).getJSONObject("data").getString("account"));
    }

    @Test
    public void loginWithAWrongPasswordGets1005AndSavesNoUser() {
        Map<String, String> form = new HashMap<>();
        form.put("account", "player01");
        form.put("password", "wrong-password");
        Message reply = post("https://app.guild.example/app.php/user/user_login", form);
        assertEquals(1005, HttpUtils.DNSLogin(reply.obj.toString()));
        assertNull(Utils.getLoginUser());

        form.put("account", "nobody-here");
        assertEquals(1004, HttpUtils.DNSLogin(post("https://app.guild.example/app.php/user/user_login", form).obj.toString()));
    }

    @Test
    public void loginKeepsTheUserAndItsTokenOpensTheUserInfo() throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("account", "player01");
        form.put("password", "guild123");
        assertEquals(200, HttpUtils.DNSLogin(post("https://app.guild.example/app.php/user/user_login", form).obj.toString()));
        String token = Utils.getLoginUser().token;

        Map<String, String> info = new HashMap<>();
        info.put("token", token);
        assertEquals(200, new JSONObject(post("https://app.guild.example/app.php/user/get_user_info", info).obj.toString()).getInt("code"));
        info.put("token", token + "x");
        JSONObject refused = new JSONObject(post("https://app.guild.example/app.php/user/get_user_info", info).obj.toString());
        assertEquals(1003, refused.getInt("code"));
    }
}
