/*
 * Builds a payment order as JSON, posts it to the payment server, and sends the reply either to
 * the WeChat SDK or to the PayPlugin unified pay call. weixinpay fills the order and passes the
 * handler to HttpUtils.POST. The handler reads message 1 as the reply text and message 2 as a
 * failure. Both pay paths launch from the activity given to the constructor.
 */
package com.zaldarex.guild.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zaldarex.Tools.ErrorCodeUtils;
import com.zaldarex.Tools.Utils;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import http.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WFTmessage {
	
	private Activity activity;
	
	public WFTmessage(Activity activity) {
		this.activity=activity;
	}
	
	/**
	 * subject, body, price and zh fill title, body, price and user_id, and every other key gets a
	 * fixed value; a JSONException from put is printed and no request is sent.
	 */
	public void weixinpay(String subject,String body,String price,String jinbi,String zh){
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("code",2);  //公共参数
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
			String content=jsonObject.toString();
			HttpUtils.POST(handler, url, content, true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	  
	String TAG=WFTmessage.class.getSimpleName();
	/**
	 * The no-argument Handler binds to the looper of the thread that builds this object, so
	 * WFTmessage must be created on a thread with a Looper, such as the main thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler=new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case 1:
				try {
					JSONObject jsonObject=new JSONObject(msg.obj.toString());
					System.out.println("微信json"+msg.obj.toString());
					// getInt and getString throw JSONException when a key is missing, and the
					// catch below only logs it, so a reply without code or wxtype starts no
					// payment.
					int code = jsonObject.getInt("code");
					if (code==200) {
						String wxtype=jsonObject.getString("wxtype");
						// A wxtype of "wx" sends a WeChat PayReq built from seven reply fields;
						// any other value takes the token_id path instead.
						if ("wx".equals(wxtype)) {
							//微信官方返回订单参数
							//-------------------------------------
							String sign=jsonObject.getString("sign");
							String noncestr = jsonObject.getString("noncestr");
							String prepayid = jsonObject.getString("prepayid");
							String partnerid = jsonObject.getString("partnerid");
							String timestamp = jsonObject.getString("timestamp");
							String packageValue = jsonObject.getString("package");
							String appid = jsonObject.getString("appid");
							//-------------------------------------
							IWXAPI msgApi =WXAPIFactory.createWXAPI(activity, null);
							// The appid from the reply is registered before sendReq so that the
							// request goes out under that same id.
							msgApi.registerApp(appid);
							PayReq req=new PayReq();
							req.appId = appid;
							
							req.partnerId = partnerid;
							req.prepayId = prepayid;
							req.nonceStr = noncestr;
							req.timeStamp = timestamp;
							req.packageValue = packageValue;
							req.sign = sign;
							msgApi.sendReq(req);
						}else {
							//威富通返回支付码
							//--------------------------------------
							String token_id=jsonObject.getString("token_id");
							//--------------------------------------
							RequestMsg requestMsg=new RequestMsg();
							requestMsg.setTokenId(token_id);
							requestMsg.setAppId("YOUR_WX_APP_ID");
							requestMsg.setTradeType(MainApplication.WX_APP_TYPE);
							PayPlugin.unifiedAppPay(activity, requestMsg);
						}
					}else {
						// Any code other than 200, for example 500, is turned into a message by
						// ErrorCodeUtils and shown with Utils.TS.
						String string = ErrorCodeUtils.getErrorCode(code);
						Utils.TS(string);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e("解析支付异常", e.toString());
				}
				break;
			case 2:
					Utils.TS("支付出错");
					Log.e("支付出错", "支付出错");
				break;

			default:
				break;
			}

		};
	};
}
