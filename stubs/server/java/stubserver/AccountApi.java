// Stand-in for the app's platform backend (a test/dev stand-in, not the real server): the account endpoints.
package stubserver;

import java.util.Map;

/** Registration, login and the user record (shapes as HttpUtils.DNSRegister, DNSLogin and DNSUser read them). */
final class AccountApi implements Api {
    private final State state;

    AccountApi(State state) {
        this.state = state;
    }

    @Override
    public void register(Router router) {
        router.add("user/user_register", this::userRegister);
        router.add("user/user_login", this::userLogin);
        router.add("user/get_user_info", this::userInfo);
    }

    /** account, password, sex "0"/"1" (RegisterAccActivity); the new account is logged in. */
    private Object userRegister(Request r) {
        String name = r.param("account");
        String password = r.param("password");
        if (isEmpty(name) || isEmpty(password)) {
            return Envelope.fail(1089, "账号或密码不能为空!");
        }
        if (state.account(name) != null) {
            return Envelope.fail(1017, "用户已存在");
        }
        int sex = "1".equals(r.param("sex")) ? 1 : 0;
        return Envelope.ok("注册成功", session(state.addAccount(name, password, sex)));
    }

    /** account, password (LoginActivity). */
    private Object userLogin(Request r) {
        String name = r.param("account");
        String password = r.param("password");
        if (isEmpty(name) || isEmpty(password)) {
            return Envelope.fail(1089, "账号或密码不能为空!");
        }
        State.Account a = state.account(name);
        if (a == null) {
            return Envelope.fail(1004, "用户不存在或被禁用");
        }
        if (!a.password.equals(password)) {
            return Envelope.fail(1005, "密码错误");
        }
        state.newToken(a);
        return Envelope.ok("登录成功", session(a));
    }

    /** token (MyFragment, ShopFragment, ...). */
    private Object userInfo(Request r) {
        State.Account a = state.byToken(r.param("token"));
        return a == null ? Envelope.badToken() : Envelope.ok(a.info());
    }

    /** The user record with its token: the data of login and registration. */
    private static Map<String, Object> session(State.Account a) {
        Map<String, Object> data = a.info();
        data.put("token", a.token);
        return data;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
