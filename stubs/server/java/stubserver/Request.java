// Stand-in for the app's platform backend (a test/dev stand-in, not the real server): one parsed request.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A request's path and parameters: the query string, then the body, which is form-encoded, multipart, or a JSON
 * object (plain, or Base64 as the com.mc.developmentkit screens and WFTmessage send it; then `base64` is set and the
 * reply is Base64 too).
 */
final class Request {
    final String method;
    /** The path without host and query, e.g. "/app.php/user/user_login". */
    final String path;
    /** What follows `app.php/` without the outer slashes ("" for the bare `app.php/`), or null outside app.php. */
    final String route;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, Upload> files = new LinkedHashMap<>();
    boolean base64;

    /** A multipart file part. */
    static final class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** target is the request-line target, in absolute form (through the proxy) or origin form. */
    Request(String method, String target, String contentType, byte[] body) {
        this.method = method;
        int scheme = target.indexOf("://");
        if (scheme >= 0) {
            int slash = target.indexOf('/', scheme + 3);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        int query = target.indexOf('?');
        path = query < 0 ? target : target.substring(0, query);
        int app = path.indexOf("app.php");
        route = app < 0 ? null : path.substring(app + "app.php".length()).replaceAll("^/+|/+$", "");
        if (query >= 0) {
            parseForm(target.substring(query + 1));
        }
        String type = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, contentType);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (body.length > 0) {
            parseJson(new String(body, StandardCharsets.UTF_8).trim());
        }
    }

    /** A parameter's value, or null when the request has none. */
    String param(String name) {
        return params.get(name);
    }

    private void parseForm(String form) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A JSON object, plain or Base64 (the MIME decoder skips the line wraps); anything else is read as a form. */
    private void parseJson(String text) {
        if (!text.startsWith("{")) {
            try {
                String decoded = new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8).trim();
                if (decoded.startsWith("{")) {
                    base64 = true;
                    text = decoded;
                }
            } catch (IllegalArgumentException notBase64) {
                // read as a form below
            }
        }
        if (!text.startsWith("{")) {
            parseForm(text);
            return;
        }
        JsonObject json = JsonParser.parseString(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> field : json.entrySet()) {
            JsonElement value = field.getValue();
            if (!value.isJsonNull()) {
                params.put(field.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
    }

    private void parseMultipart(byte[] body, String contentType) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!boundary.find()) {
            return;
        }
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blankLine = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headEnd = indexOf(body, blankLine, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                return;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + blankLine.length, next - 2);
            String name = attribute(head, "name");
            String filename = attribute(head, "filename");
            if (filename != null) {
                files.put(name, new Upload(filename, content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attribute(String head, String name) {
        Matcher m = Pattern.compile("[;\\s]" + name + "=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
