package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * News details (details.json): the detail with its content Base64-encoded, its images, gallery and
 * comments with replies, the related news of its column, likes counted in memory, an article's web
 * page and the paper's page that lists the articles.
 */
final class Details {
    private static final Map<String, Integer> likes = new ConcurrentHashMap<>();

    static void register(BackendServer server) {
        server.on("news/getdetail", Details::detail);
        server.on("news/support", r -> find(r.param("id")) == null ? BackendServer.fail(1, "新闻不存在")
                : BackendServer.ok(count(r.param("id"), likes.merge(r.param("id"), 1, Integer::sum))));
        server.on("news/page", r -> {
            JsonObject item = find(r.param("id"));
            return item == null ? null : page(item.get("title").getAsString(), item.get("content").getAsString());
        });
        server.on("newspaper/index", r -> {
            StringBuilder list = new StringBuilder();
            for (JsonElement item : BackendServer.data("details.json").getAsJsonArray()) {
                list.append("<p><a href=\"").append(url(r, item)).append("\">")
                        .append(item.getAsJsonObject().get("title").getAsString()).append("</a></p>");
            }
            return page("数字报", list.toString());
        });
    }

    /** data: the detail; related: up to count (default 3) other details of its column; adimg. */
    private static JsonObject detail(BackendServer.Request r) throws Exception {
        JsonObject item = find(r.param("id"));
        if (item == null) {
            return BackendServer.fail(1, "新闻不存在: " + r.param("id"));
        }
        String id = item.get("ID").getAsString();
        JsonElement adimg = item.remove("adimg");
        item.addProperty("Content", Base64.getEncoder().encodeToString(
                item.remove("content").getAsString().getBytes(StandardCharsets.UTF_8)));
        item.addProperty("Url", url(r, item));
        item.addProperty("IsPic", item.get("pic").getAsString().isEmpty() ? "0" : "1");
        item.addProperty("tnum", String.valueOf(item.getAsJsonArray("tuji").size()));
        item.addProperty("support", item.get("support").getAsInt() + likes.getOrDefault(id, 0));
        int replies = item.getAsJsonArray("comment").size();
        item.addProperty("reply", replies);
        item.addProperty("replynumber", String.valueOf(replies));
        JsonArray related = new JsonArray();
        for (JsonElement other : BackendServer.where(BackendServer.data("details.json").getAsJsonArray(),
                "ClassID", item.get("ClassID").getAsString())) {
            JsonObject o = other.getAsJsonObject();
            if (!o.get("ID").getAsString().equals(id) && related.size() < r.intParam("count", 3)) {
                JsonObject news = new JsonObject();
                for (String key : new String[]{"ID", "title", "pic", "ClassID", "ClassCn", "absContent"}) {
                    news.add(key, o.get(key));
                }
                news.addProperty("IsAtlas", o.getAsJsonArray("tuji").size() > 0 ? 1 : 0);
                news.addProperty("Url", url(r, o));
                related.add(news);
            }
        }
        JsonObject reply = BackendServer.ok(item);
        reply.add("related", related);
        reply.add("adimg", adimg == null ? new JsonArray() : adimg);
        absolute(r, reply);
        return reply;
    }

    private static JsonObject find(String id) throws Exception {
        JsonArray found = BackendServer.where(BackendServer.data("details.json").getAsJsonArray(), "ID", id);
        return id == null || found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private static JsonObject count(String id, int liked) throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty("support", find(id).get("support").getAsInt() + liked);
        return data;
    }

    private static String url(BackendServer.Request r, JsonElement item) {
        return r.baseUrl + "news/page?id=" + item.getAsJsonObject().get("ID").getAsString();
    }

    /** Relative picture and link paths (url, pic, ImageUrl) become URLs of this server. */
    private static void absolute(BackendServer.Request r, JsonElement e) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(item -> absolute(r, item));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                String value = entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : "";
                if (Set.of("url", "pic", "ImageUrl").contains(entry.getKey()) && !value.isEmpty() && !value.contains("://")) {
                    entry.setValue(new JsonPrimitive(r.baseUrl + value));
                }
                absolute(r, entry.getValue());
            }
        }
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>";
    }
}
