// Stand-in for the app's platform backend (a test/dev stand-in, not the real server): the news articles.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The "articles" of guild-data.json (create_time in Unix seconds), newest first. */
final class ArticleApi implements Api {
    private final State state;

    ArticleApi(State state) {
        this.state = state;
    }

    @Override
    public void register(Router router) {
        router.add("Article/get_article_lists", r -> Paging.reply(r, articles(null), 1046, "暂无文章"));
        router.add("Article/get_all_active_article",
                r -> Paging.reply(r, articles(r.param("category")), 1046, "暂无文章"));
        router.add("Article/get_share_info", this::shareInfo);
    }

    /** article_id (InformationActivityDet): {title, icon, content, url} as DNSShare reads them. */
    private Object shareInfo(Request r) {
        for (JsonElement a : state.data.getAsJsonArray("articles")) {
            JsonObject article = a.getAsJsonObject();
            if (article.get("id").getAsString().equals(r.param("article_id"))) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("title", article.get("title").getAsString());
                data.put("icon", article.get("cover").getAsString());
                data.put("content", article.get("description").getAsString());
                data.put("url", article.get("url").getAsString());
                return Envelope.ok(data);
            }
        }
        return Envelope.fail(1062, "数据不存在");
    }

    /**
     * The articles of a category (every one for null) as DNSInformation reads them: {id:int, title, cover, create_time,
     * url, description}; a request with `p` gets that page (get_article_lists), one without gets them all.
     */
    private List<Map<String, Object>> articles(String category) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement a : state.data.getAsJsonArray("articles")) {
            JsonObject article = a.getAsJsonObject();
            if (category == null || article.get("category").getAsString().equals(category)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", article.get("id").getAsInt());
                for (String key : new String[] {"title", "cover", "create_time", "url", "description"}) {
                    row.put(key, article.get(key).getAsString());
                }
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong(row -> -Long.parseLong((String) row.get("create_time"))));
        return rows;
    }
}
