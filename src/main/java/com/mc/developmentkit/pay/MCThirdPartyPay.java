package com.mc.developmentkit.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.mc.developmentkit.bean.GetPaidInfo;
import com.mc.developmentkit.callback.AliPayListener;
import com.mc.developmentkit.https.HttpUtils;
import com.mc.developmentkit.utils.ToastUtil;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays a recharge: posts the order to the server (Base64 JSON, as the SDK's requests go), then hands the answer
 * to Alipay (data.orderInfo, the signed order) or to WeChat through SwiftPass (data.token_id).
 */
public class MCThirdPartyPay {

    /**
     * One shared instance that holds no state. Each call brings its own activity, info and
     * listener.
     */
    private static final MCThirdPartyPay INSTANCE = new MCThirdPartyPay();

    public static MCThirdPartyPay getInstance() {
        return INSTANCE;
    }

    /** Pays in Alipay; Alipay's result text goes to the listener on the main thread. */
    public void aliPay(final Activity activity, String url, GetPaidInfo info, final AliPayListener listener) {
        post(url, info, new OrderHandler() {
            @Override
            void pay(JSONObject data) throws JSONException {
                // A missing orderInfo throws here, and OrderHandler shows the parameter-error
                // toast instead of paying.
                final String orderInfo = data.getString("orderInfo");
                // Created here, on the thread that got the order answer, so PayTask's answer comes
                // back to that thread and not to the worker.
                final Handler result = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        listener.zfbPayResult((String) msg.obj);
                    }
                };
                // Alipay's pay blocks until the cashier closes, so it runs off the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String answer = new PayTask(activity).pay(orderInfo, true);
                        result.sendMessage(result.obtainMessage(1, answer));
                    }
                }).start();
            }
        });
    }

    /** Pays in WeChat through SwiftPass (威富通) with the order's token_id. */
    public void wx2wftPay(final Activity activity, String url, GetPaidInfo info, final String wxAppId) {
        post(url, info, new OrderHandler() {
            @Override
            void pay(JSONObject data) throws JSONException {
                RequestMsg msg = new RequestMsg();
                // A missing token_id throws before SwiftPass is opened.
                msg.setTokenId(data.getString("token_id"));
                msg.setAppId(wxAppId);
                msg.setTradeType(MainApplication.WX_APP_TYPE);
                PayPlugin.unifiedAppPay(activity, msg);
            }
        });
    }

    /**
     * Builds the order body from info. A JSONException is only logged, and the order is still
     * posted with the fields put before it.
     */
    private void post(String url, GetPaidInfo info, Handler handler) {
        JSONObject order = new JSONObject();
        try {
            order.put("pay_amount", info.pay_amount);
            // good_type goes as a JSON number. The others go as text, such as payType "1" or "2".
            order.put("good_type", info.good_type);
            order.put("user_sign", info.user_sign);
            order.put("promote_id", info.promote_id);
            order.put("payType", info.payType);
        } catch (JSONException e) {
            Log.e("MCThirdPartyPay", e.toString());
        }
        HttpUtils.POST(handler, url, order.toString(), true);
    }

    /** The server's answer to the order: what 1 with {code, msg, data}, or what 2 when it was not reached. */
    @SuppressLint("HandlerLeak")
    private abstract static class OrderHandler extends Handler {
        /**
         * Runs only for a code-200 reply, on this handler's thread. A JSONException it throws is
         * shown as a parameter error.
         */
        abstract void pay(JSONObject data) throws JSONException;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject reply = new JSONObject(msg.obj.toString());
                        if (reply.getInt("code") == 200) {
                            // A success must carry a data object. Without one, getJSONObject
                            // throws and no payment starts.
                            pay(reply.getJSONObject("data"));
                        } else {
                            ToastUtil.showToast(reply.optString("msg"));
                        }
                    } catch (JSONException e) {
                        Log.e("支付下单", e.toString());
                        ToastUtil.showToast("支付参数异常");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    }
}
