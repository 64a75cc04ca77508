// Stand-in for the app's platform backend (a test/dev stand-in, not the real server): the account endpoints.
package stubserver;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registration (by account, or by phone with an SMS code), login, password recovery and change, the user record and
 * its changes (nickname, sex, avatar, real-name check); shapes as HttpUtils.DNSRegister, DNSLogin, DNSUser, DNSGengxin
 * and DNSYanZheng read them.
 */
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
        router.add("user/send_msg", this::sendMsg);
        router.add("user/user_phone_register", this::phoneRegister);
        router.add("user/forget_send_msg", this::forgetSendMsg);
        router.add("user/forget_password", this::forgetPassword);
        router.add("user/update_user", this::updateUser);
        router.add("user/change_pwd", this::changePassword);
        router.add("user/get_tool_age", this::toolAge);
        router.add("Files/upload_head", this::uploadHead);
        router.add("User/idcard_change", this::idcardChange);
    }

    /** account, password, sex "0"/"1" (RegisterAccActivity, and the SDK's register screen); the new account is logged in. */
    Object userRegister(Request r) {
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

    /** account, password (LoginActivity, and the SDK's login screen). */
    Object userLogin(Request r) {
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
    static Map<String, Object> session(State.Account a) {
        Map<String, Object> data = a.info();
        data.put("token", a.token);
        return data;
    }

    /** phone, type "1" first / "2" again (RegisterPhoneActivity, the RegisterActivity steps): a phone not bound yet. */
    private Object sendMsg(Request r) {
        String phone = r.param("phone");
        if (!isPhone(phone)) {
            return Envelope.fail(1101, "手机号码不正确!");
        }
        if (state.byPhone(phone) != null || state.account(phone) != null) {
            return Envelope.fail(1098, "该手机号已被绑定!");
        }
        return send(phone);
    }

    /** nickname, password, sex, phone, v_code: the phone becomes the account's name, and it is logged in. */
    private Object phoneRegister(Request r) {
        String phone = r.param("phone");
        String password = r.param("password");
        if (!isPhone(phone)) {
            return Envelope.fail(1101, "手机号码不正确!");
        }
        if (state.byPhone(phone) != null || state.account(phone) != null) {
            return Envelope.fail(1098, "该手机号已被绑定!");
        }
        Object refused = checkCode(phone, r.param("v_code"));
        if (refused != null) {
            return refused;
        }
        if (isEmpty(password)) {
            return Envelope.fail(1089, "账号或密码不能为空!");
        }
        state.useSmsCode(phone);
        State.Account a = state.addAccount(phone, password, "1".equals(r.param("sex")) ? 1 : 0);
        a.phone = phone;
        if (!isEmpty(r.param("nickname"))) {
            a.nickname = r.param("nickname");
        }
        return Envelope.ok("注册成功", session(a));
    }

    /** phone (ForgetPassOneFragment): the phone must be bound to an account. */
    private Object forgetSendMsg(Request r) {
        String phone = r.param("phone");
        if (!isPhone(phone)) {
            return Envelope.fail(1101, "手机号码不正确!");
        }
        if (state.byPhone(phone) == null) {
            return Envelope.fail(1099, "该手机号不存在!");
        }
        return send(phone);
    }

    /** phone, code, password (ForgetPassTweFragment): sets the password of the phone's account. */
    private Object forgetPassword(Request r) {
        String phone = r.param("phone");
        State.Account a = state.byPhone(phone);
        if (a == null) {
            return Envelope.fail(1099, "该手机号不存在!");
        }
        Object refused = checkCode(phone, r.param("code"));
        if (refused == null) {
            refused = checkNewPassword(r.param("password"));
        }
        if (refused != null) {
            return refused;
        }
        state.useSmsCode(phone);
        a.password = r.param("password");
        return Envelope.ok("修改成功", null);
    }

    /** token with nickname and/or sex (ModifyNickName, ModifySexActivity): answers the changed user record. */
    private Object updateUser(Request r) {
        State.Account a = state.byToken(r.param("token"));
        if (a == null) {
            return Envelope.badToken();
        }
        String nickname = r.param("nickname");
        String sex = r.param("sex");
        if (isEmpty(nickname) && !"0".equals(sex) && !"1".equals(sex)) {
            return Envelope.fail(1074, "修改信息不明确");
        }
        if (!isEmpty(nickname)) {
            a.nickname = nickname.trim();
        }
        if ("0".equals(sex) || "1".equals(sex)) {
            a.sex = Integer.parseInt(sex);
        }
        return Envelope.ok("修改成功", a.info());
    }

    /** token, old_pwd, new_pwd (ModifyPassWord). */
    private Object changePassword(Request r) {
        State.Account a = state.byToken(r.param("token"));
        if (a == null) {
            return Envelope.badToken();
        }
        String newPassword = r.param("new_pwd");
        if (!a.password.equals(r.param("old_pwd"))) {
            return Envelope.fail(1006, "原密码输入不正确");
        }
        if (a.password.equals(newPassword)) {
            return Envelope.fail(1094, "新密码和旧密码不能一致!");
        }
        Object refused = checkNewPassword(newPassword);
        if (refused != null) {
            return refused;
        }
        a.password = newPassword;
        return Envelope.ok("修改成功", null);
    }

    /** No fields (EditActivity): `status` "1" when the real-name check is on. */
    private Object toolAge(Request r) {
        Map<String, Object> reply = Envelope.ok(null);
        reply.put("status", state.realNameCheck() ? "1" : "0");
        return reply;
    }

    /** Multipart file head_img, token in the query (EditActivity): answers the new avatar's URL as data. */
    private Object uploadHead(Request r) {
        State.Account a = state.byToken(r.param("token"));
        if (a == null) {
            return Envelope.badToken();
        }
        Request.Upload file = r.files.get("head_img");
        if (file == null || file.bytes.length == 0) {
            return Envelope.fail(1065, "上传失败");
        }
        // The upload's bytes are not stored here; only the URL is made.
        a.headImg = State.FILES + "head/" + a.account + "-" + System.currentTimeMillis() + ".png";
        return Envelope.ok("上传成功", a.headImg);
    }

    /** idcard, real_name, token (RenZhengActivity): age_status 2, or 3 for someone under 18. */
    private Object idcardChange(Request r) {
        State.Account a = state.byToken(r.param("token"));
        if (a == null) {
            return Envelope.badToken();
        }
        if (!state.realNameCheck()) {
            return Envelope.fail(1086, "实名认证暂未开启");
        }
        if (a.ageStatus == 2 || a.ageStatus == 3) {
            return Envelope.fail(1122, "该用户已经填写过身份数据!");
        }
        String name = r.param("real_name");
        String idcard = r.param("idcard");
        if (name == null || !name.matches("[\\u4e00-\\u9fa5·]{2,10}")) {
            return Envelope.fail(1110, "姓名不符合规范!");
        }
        LocalDate birth = birthday(idcard);
        if (birth == null) {
            return Envelope.fail(1123, "身份证号码不正确!");
        }
        State.Account holder = state.byIdcard(idcard);
        if (holder != null && holder != a) {
            return Envelope.fail(1087, "身份证号码已被使用!");
        }
        a.realName = name;
        a.idcard = idcard;
        a.ageStatus = birth.plusYears(18).isAfter(LocalDate.now()) ? 3 : 2;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("age_status", a.ageStatus);
        data.put("real_name", a.realName);
        data.put("idcard", a.idcard);
        return Envelope.ok("提交成功", data);
    }

    /** The birthday in a 15- or 18-digit ID card number, or null when the number is not one. */
    private static LocalDate birthday(String idcard) {
        String digits;
        if (idcard != null && idcard.matches("\\d{17}[\\dXx]")) {
            digits = idcard.substring(6, 14);
        } else if (idcard != null && idcard.matches("\\d{15}")) {
            digits = "19" + idcard.substring(6, 12);
        } else {
            return null;
        }
        try {
            LocalDate birth = LocalDate.parse(digits, DateTimeFormatter.BASIC_ISO_DATE);
            return birth.isAfter(LocalDate.now()) ? null : birth;
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** "Sends" a new code: keeps it for the check and prints it for a person (there is no SMS here). */
    private Object send(String phone) {
        String code = state.newSmsCode(phone);
        System.out.println("stub server: SMS code for " + phone + ": " + code);
        return Envelope.ok("发送成功", null);
    }

    /** Null when the code is the phone's last one, else the refusal. */
    private Object checkCode(String phone, String code) {
        if (isEmpty(code)) {
            return Envelope.fail(1019, "验证码不能为空");
        }
        String sent = state.smsCode(phone);
        if (sent == null) {
            return Envelope.fail(1020, "请先获取验证码");
        }
        return sent.equals(code.trim()) ? null : Envelope.fail(1103, "验证码不正确，请重新输入!");
    }

    /** Null for 6 to 20 letters and digits, else the refusal. */
    private static Object checkNewPassword(String password) {
        if (password == null || password.length() < 6 || password.length() > 20) {
            return Envelope.fail(1092, "新密码长度在6-20个字符!");
        }
        return password.matches("[A-Za-z0-9]+") ? null : Envelope.fail(1093, "新密码由字母或数字组成!");
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
