// Stand-in for the app's platform backend (a test/dev stand-in, not the real server): list pages and number parameters.
package stubserver;

import java.util.Collections;
import java.util.List;

/** Pages of ten rows by the parameter `p` (from 1), as the list screens ask for them; without `p`, every row. */
final class Paging {
    static final int SIZE = 10;

    private Paging() {
    }

    /** The rows of page `p` (all rows when the request has no `p`; none for a page past the end). */
    static <T> List<T> page(Request r, List<T> rows) {
        return r.param("p") == null ? rows : page(rows, intParam(r, "p", 0));
    }

    /** The rows of page p (none for a page past the end or below 1). */
    static <T> List<T> page(List<T> rows, int p) {
        int from = (p - 1) * SIZE;
        return from < 0 || from >= rows.size() ? Collections.emptyList()
                : rows.subList(from, Math.min(from + SIZE, rows.size()));
    }

    /**
     * The page as `data`, or, when it is empty, the failure `code`: the parsers (DNSTIXIAN, DNSBBJL, DNSJfHq,
     * DNSMyYaoqing, DNSShopList, DNSInformation) then give null, which the load-more handlers take as "no more data"
     * and the first-page handlers as "nothing to show".
     */
    static Object reply(Request r, List<?> rows, int code, String msg) {
        List<?> page = page(r, rows);
        return page.isEmpty() ? Envelope.fail(code, msg) : Envelope.ok(page);
    }

    /** An integer parameter, or the fallback when it is missing or not an integer. */
    static int intParam(Request r, String name, int fallback) {
        try {
            return Integer.parseInt(r.param(name).trim());
        } catch (NullPointerException | NumberFormatException e) {
            return fallback;
        }
    }
}
