// Stand-in for the app's platform backend (a test/dev stand-in, not the real server): the reply envelope.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builds the `{code, msg, data}` replies; the error codes are those of com.zaldarex.Tools.ErrorCodeUtils. */
final class Envelope {
    private Envelope() {
    }

    static Map<String, Object> ok(Object data) {
        return ok("请求成功", data);
    }

    static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 200);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    /**
     * A failure; DNSAboutUs and DNSdownUrl show `return_code` instead of the code's text, so it carries msg too. Its
     * data is empty (null), as a reader that opens data before it checks the code expects.
     */
    static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", null);
        reply.put("return_code", msg);
        return reply;
    }

    static Map<String, Object> badToken() {
        return fail(1003, "Token验证失败");
    }

    /** The form that `Down/down` uses: the code goes under `status` instead of `code`. */
    static Map<String, Object> withStatus(Map<String, Object> reply) {
        Map<String, Object> renamed = new LinkedHashMap<>();
        reply.forEach((key, value) -> renamed.put("code".equals(key) ? "status" : key, value));
        return renamed;
    }
}
