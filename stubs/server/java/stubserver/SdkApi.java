// Stand-in for the app's platform backend (a test/dev stand-in, not the real server): the SDK endpoints.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The com.mc.developmentkit screens (config.MCConstant): login, registration, WeChat/QQ login, about us and
 * password recovery by SMS code, over the same accounts as the app's own login. They post a Base64 JSON body and
 * get a Base64 reply (the about-us GET has no body and gets plain JSON); json.Json reads the replies.
 */
final class SdkApi implements Api {
    private final State state;

    SdkApi(State state) {
        this.state = state;
    }

    @Override
    public void register(Router router) {
        AccountApi accounts = new AccountApi(state);
        router.add("Sdk/user_login", accounts::userLogin);
        router.add("Sdk/user_register", accounts::userRegister);
        router.add("Sdk/third_login", this::thirdLogin);
        router.add("Sdk/about_us", this::aboutUs);
        router.add("Sdk/send_phone_code", this::sendPhoneCode);
        router.add("Sdk/forget_password", this::forgetPassword);
    }

    /**
     * nickname, unionid, head_icon, third_login_type "wx"/"qq" (Primary): the first login makes the account
     * "wx_<unionid>" (no password login), later ones log it in.
     */
    private Object thirdLogin(Request r) {
        String type = r.param("third_login_type");
        String id = r.param("unionid");
        if (AccountApi.isEmpty(id) || !("wx".equals(type) || "qq".equals(type))) {
            return Envelope.fail(1004, "用户不存在或被禁用");
        }
        State.Account a = state.account(type + "_" + id);
        if (a == null) {
            a = state.addAccount(type + "_" + id, "", 0);
            a.nickname = AccountApi.isEmpty(r.param("nickname")) ? a.account : r.param("nickname");
            if (!AccountApi.isEmpty(r.param("head_icon"))) {
                a.headImg = r.param("head_icon");
            }
        } else {
            state.newToken(a);
        }
        return Envelope.ok("登录成功", AccountApi.session(a));
    }

    /** The app's about-us record as the login screen shows it: QQ group and key, site, intro as one text. */
    private Object aboutUs(Request r) {
        JsonObject about = state.about();
        StringBuilder intro = new StringBuilder();
        for (JsonElement line : about.getAsJsonArray("app_introduce")) {
            intro.append(intro.length() == 0 ? "" : "\n").append(line.getAsString());
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("qq_group", about.get("qq_group").getAsString());
        data.put("qq_group_key", about.get("qq_group_key").getAsString());
        data.put("network", about.get("network").getAsString());
        data.put("app_introduce", intro.toString());
        return Envelope.ok(data);
    }

    /** phone (ForgetPasswordActivity): the phone of an account, or an account named by the number. */
    private Object sendPhoneCode(Request r) {
        String phone = r.param("phone");
        if (AccountApi.isEmpty(phone)) {
            return Envelope.fail(1029, "手机号不能为空");
        }
        if (byPhone(phone) == null) {
            return Envelope.fail(1004, "用户不存在或被禁用");
        }
        state.newSmsCode(phone);
        return Envelope.ok("验证码已发送", null);
    }

    /** phone, code, password (ForgetPasswordActivity): the code sent to that phone sets the new password. */
    private Object forgetPassword(Request r) {
        String phone = r.param("phone");
        String code = r.param("code");
        String password = r.param("password");
        State.Account a = byPhone(phone);
        if (a == null) {
            return Envelope.fail(1004, "用户不存在或被禁用");
        }
        if (AccountApi.isEmpty(code)) {
            return Envelope.fail(1019, "验证码不能为空");
        }
        String sent = state.smsCode(phone);
        if (sent == null) {
            return Envelope.fail(1020, "请先获取验证码");
        }
        if (!sent.equals(code)) {
            return Envelope.fail(1022, "验证码错误");
        }
        if (AccountApi.isEmpty(password)) {
            return Envelope.fail(1089, "账号或密码不能为空!");
        }
        a.password = password;
        state.useSmsCode(phone);
        return Envelope.ok("找回密码成功", null);
    }

    /** The account with this phone, or else the account named by the number; null when there is none. */
    private State.Account byPhone(String phone) {
        State.Account a = state.byPhone(phone);
        return a != null ? a : state.account(phone);
    }
}
