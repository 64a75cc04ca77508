/*
 * Builds each request address by appending an Sdk endpoint path to the shared base URL. Changing
 * URL moves every request to another server at once.
 */
package com.mc.developmentkit.config;

/**
 * The addresses of the SDK's requests.
 */
public class MCConstant {
    public static final String URL = "https://app.guild.example/app.php/";//接口主地址

    public static String getUserLoginUrl() {
        return URL + "Sdk/user_login";//账号登录
    }

    public static String getUserRegisterUrl() {
        return URL + "Sdk/user_register";//账号注册
    }

    public static String getUserThirdLoginUrl() {
        return URL + "Sdk/third_login";//第三方登录
    }

    public static String getAboutUsUrl() {
        return URL + "Sdk/about_us";//关于我们
    }

    public static String getUserGetPhoneCodeUrl() {
        return URL + "Sdk/send_phone_code";//短信验证码
    }

    public static String getUserForgetPassword() {
        return URL + "Sdk/forget_password";//找回密码
    }
}
