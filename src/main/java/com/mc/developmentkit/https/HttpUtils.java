package com.mc.developmentkit.https;

import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.nio.charset.StandardCharsets;

/**
 * The SDK's requests. The handler gets what 1 with the reply text in obj, or what 2 when the request failed.
 */
public class HttpUtils {

    /** Posts the JSON text as the body; with base64 true the body is sent Base64 and the reply is decoded. */
    public static void POST(final Handler handler, String url, String json, final boolean base64) {
        RequestParams params = new RequestParams(url);
        params.setBodyContent(base64 ? Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT) : json);
        x.http().post(params, new Reply(handler, base64));
    }

    public static void GET(Handler handler, String url) {
        x.http().get(new RequestParams(url), new Reply(handler, false));
    }

    private static class Reply implements Callback.CommonCallback<String> {
        private final Handler handler;
        private final boolean base64;

        Reply(Handler handler, boolean base64) {
            this.handler = handler;
            this.base64 = base64;
        }

        @Override
        public void onSuccess(String result) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = base64 ? new String(Base64.decode(result, Base64.DEFAULT), StandardCharsets.UTF_8) : result;
            handler.sendMessage(msg);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Log.e("请求错误", ex.toString());
            Message msg = new Message();
            msg.what = 2;
            handler.sendMessage(msg);
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }
}
