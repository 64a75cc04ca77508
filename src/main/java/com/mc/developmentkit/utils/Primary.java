/*
 * Finishes a third-party login. A login result string is parsed for the given login type, and its
 * nickname, id and icon are posted to the third-login endpoint. The server reply comes back to
 * mHandler, which stores the returned user and opens the user center. The Activity passed in is
 * used both to start the next screen and to close itself, so it must still be alive when the reply
 * arrives.
 */
package com.mc.developmentkit.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.mc.developmentkit.activitys.UserCenterActivity;
import com.mc.developmentkit.bean.ThirdLoginInfo;
import com.mc.developmentkit.bean.UserInfo;
import com.mc.developmentkit.callback.LoginListener;
import com.mc.developmentkit.config.MCConstant;
import com.mc.developmentkit.https.HttpUtils;
import com.mc.developmentkit.json.Json;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * 第三方登录的封装
 */
public class Primary implements LoginListener {

	private Activity context;
	private String loginType;

	public Primary(Activity context, String loginType) {
		this.context = context;
		this.loginType = loginType;
	}

	/**
	 * id is sent as "unionid" and loginType as "third_login_type". If the parse returns null, only
	 * a toast is shown and no request is made.
	 */
	public void loginResult(String obj) {
		ThirdLoginInfo infoFromJson = Json.DNSThirdLogin(loginType, obj);
		if (infoFromJson != null) {
			try {
				JSONObject json = new JSONObject();
				json.put("nickname", infoFromJson.nickname);
				json.put("unionid", infoFromJson.id);
				json.put("head_icon", infoFromJson.icon);
				json.put("third_login_type", loginType);
				//请求参登录的网络请求
				HttpUtils.POST(mHandler, MCConstant.getUserThirdLoginUrl(), json.toString(), true);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			ToastUtil.showToast("第三方登录返回数据为空");
		}
	}

	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that created
	 * this Primary. In the what 1 case the user is saved before the Activity is switched, and a
	 * DbException keeps the user on this screen.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				UserInfo infoFromJson = Json.DNSLogin("登录", msg.obj.toString());
				if (infoFromJson != null) {
					DbManager db = DbUtils.getDB();
					try {
						db.saveOrUpdate(infoFromJson);
						context.startActivity(new Intent(context, UserCenterActivity.class));
						context.finish();
					} catch (DbException e) {
						e.printStackTrace();
						ToastUtil.showToast("数据异常");
					}
				} else {
					ToastUtil.showToast("用户信息为空");
				}
				break;
			case 2://网络错误
				ToastUtil.showToast("网络异常");
				break;
			default:
				break;

			}
		}
	};
}
