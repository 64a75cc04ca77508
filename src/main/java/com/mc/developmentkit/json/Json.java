package com.mc.developmentkit.json;

import android.util.Log;

import com.mc.developmentkit.bean.AboutUsInfo;
import com.mc.developmentkit.bean.ThirdLoginInfo;
import com.mc.developmentkit.bean.UserInfo;
import com.mc.developmentkit.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the SDK's replies, {code, msg, data}; code 200 is success, otherwise msg is shown.
 */
public class Json {

    /** data: qq_group, qq_group_key, network, app_introduce; null when the reply is not a success. */
    public static AboutUsInfo aboutUs(String json) {
        try {
            JSONObject data = success("关于我们", json);
            if (data == null) {
                return null;
            }
            AboutUsInfo info = new AboutUsInfo();
            // optString gives empty text, not null, for a missing key.
            info.qunNum = data.optString("qq_group");
            info.qunKey = data.optString("qq_group_key");
            info.gNet = data.optString("network");
            info.jianJie = data.optString("app_introduce");
            return info;
        } catch (JSONException e) {
            Log.e("关于我们", e.toString());
            return null;
        }
    }

    /** data: account, nickname, head_img, token; the user is kept under id 1. Null on failure. */
    public static UserInfo DNSLogin(String tag, String json) {
        try {
            JSONObject data = success(tag, json);
            if (data == null) {
                return null;
            }
            UserInfo user = new UserInfo();
            // Always id 1, the single row that holds the logged-in user, so saving it replaces the
            // user before.
            user.id = 1;
            // account and token are required. Without either, a JSONException makes the result
            // null. nickname and head_img may be missing.
            user.account = data.getString("account");
            user.nickname = data.optString("nickname");
            user.icon = data.optString("head_img");
            user.token = data.getString("token");
            return user;
        } catch (JSONException e) {
            Log.e(tag, e.toString());
            return null;
        }
    }

    /** True when the reply's code is 200. */
    public static boolean DNSJudge(String tag, String json) {
        try {
            // A success with no data object still counts, since success() then returns an empty
            // object.
            return success(tag, json) != null;
        } catch (JSONException e) {
            Log.e(tag, e.toString());
            return false;
        }
    }

    /**
     * The user info that WeChat ("wx": nickname, unionid, headimgurl) or QQ ("qq": nickname, openid,
     * figureurl_qq_2) answered; null when there is none.
     */
    public static ThirdLoginInfo DNSThirdLogin(String type, String json) {
        try {
            JSONObject user = new JSONObject(json);
            ThirdLoginInfo info = new ThirdLoginInfo();
            info.nickname = user.getString("nickname");
            // Any type other than "wx" is read as QQ.
            info.id = user.getString("wx".equals(type) ? "unionid" : "openid");
            info.icon = user.optString("wx".equals(type) ? "headimgurl" : "figureurl_qq_2");
            return info;
        } catch (JSONException e) {
            Log.e("第三方登录", e.toString());
            return null;
        }
    }

    /** The data object of a success (an empty one when there is none); null after showing msg otherwise. */
    private static JSONObject success(String tag, String json) throws JSONException {
        JSONObject reply = new JSONObject(json);
        // A reply without code, or text that is not JSON, throws JSONException. Each caller logs
        // it and treats it as failure.
        if (reply.getInt("code") != 200) {
            Log.e(tag, json);
            ToastUtil.showToast(reply.optString("msg"));
            return null;
        }
        JSONObject data = reply.optJSONObject("data");
        // An empty object here keeps null meaning failure for every caller.
        return data == null ? new JSONObject() : data;
    }
}
