package com.zaldarex.guild.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.zaldarex.Tools.ErrorCodeUtils;
import com.zaldarex.Tools.Utils;

import http.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Alipay twin of WFTmessage: posts the order to the server, hands the signed order string it answers to the
 * Alipay SDK and shows the payment's result. Holds the activity that the SDK is launched from.
 */
public class ZFBmessage {

	/**
	 * Passed to PayTask, which starts Alipay's cashier from this activity.
	 */
	private Activity activity;

	public ZFBmessage(Activity activity) {
		this.activity=activity;
	}

	/**
	 * The order as WFTmessage sends it, with code 1 (Alipay) instead of 2; jinbi is not sent.
	 */
	public void pay(String subject,String body,String price,String jinbi,String zh){
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("code",1);  //公共参数
			//订单参数
			jsonObject.put("title", subject);    //商品名字
			jsonObject.put("body", body);    //商品内容
			jsonObject.put("price", price);  //商品价格
			jsonObject.put("game_name", "测试游戏");  //游戏名字
			jsonObject.put("user_id", zh);    //用户账号
			jsonObject.put("extend", "金币充值");
			jsonObject.put("promote_id", 0);
			jsonObject.put("promote_account", "自然注册");
			//设备参数
			jsonObject.put("sdk_version",1);
			jsonObject.put("game_appid", "0");       //游戏appid
			//签名参数
			jsonObject.put("md5_sign", "0");     //游戏签名
			jsonObject.put("game_id", "0");
			String url="https://api.guild.example/app.php/";
			// The reply comes to handler: what 1 carries the body, what 2 means the request
			// failed.
			HttpUtils.POST(handler, url, jsonObject.toString(), true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler=new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					JSONObject jsonObject=new JSONObject(msg.obj.toString());
					// A body without an int "code" throws JSONException, which is only logged; the
					// user is shown nothing.
					int code = jsonObject.getInt("code");
					if (code==200) {
						final String orderInfo=jsonObject.getString("orderInfo");
						// The SDK's pay blocks until Alipay's cashier closes, so it runs off the main thread.
						new Thread(new Runnable() {
							@Override
							public void run() {
								String result = new PayTask(activity).pay(orderInfo, true);
								// The result goes back to the main thread through payHandler,
								// because the toasts must be shown there.
								payHandler.sendMessage(payHandler.obtainMessage(1, result));
							}
						}).start();
					}else {
						Utils.TS(ErrorCodeUtils.getErrorCode(code));
					}
				} catch (JSONException e) {
					Log.e("解析支付异常", e.toString());
				}
				break;
			case 2:
				Utils.TS("支付出错");
				break;
			}
		}
	};

	/** Alipay's result text: resultStatus 9000 paid, 8000 still being confirmed, anything else not paid. */
	@SuppressLint("HandlerLeak")
	Handler payHandler=new Handler() {
		public void handleMessage(Message msg) {
			String result = (String) msg.obj;
			Log.e("支付宝返回", result);
			// Reads the text between "resultStatus={" and the next "}". For example,
			// "resultStatus={9000};memo={}" gives "9000".
			int start = result.indexOf("resultStatus={") + "resultStatus={".length();
			String resultStatus = result.substring(start, result.indexOf("}", start));
			if (TextUtils.equals(resultStatus, "9000")) {
				Utils.TS("支付成功");
			} else if (TextUtils.equals(resultStatus, "8000")) {
				Utils.TS("支付结果确认中");
			} else {
				Utils.TS("支付失败");
			}
		}
	};
}
