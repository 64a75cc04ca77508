package com.mc.developmentkit.https;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The SDK's requests: POST is the app's own (http.HttpUtils, with its Base64 body and reply); GET is the SDK's. The
 * handler gets what 1 with the reply text in obj, or what 2 when the request failed.
 */
public class HttpUtils extends http.HttpUtils {

    public static void GET(final Handler handler, String url) {
        x.http().get(new RequestParams(url), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }

            // A failure sends what 2 with no obj, so handlers must not read obj for it.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("请求错误", ex.toString());
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
            }

            // A cancelled request sends nothing, so the handler gets neither what 1 nor what 2.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
