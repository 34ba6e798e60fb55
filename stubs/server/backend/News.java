package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * News lists: the items of news.json (the keys News_list.parseNewsItem reads) filtered by the
 * request and paged; relative picture paths are made absolute URLs of this server.
 */
final class News {
    static final int PAGE_SIZE = 10;

    static void register(BackendServer server) {
        server.on("news/getlist", r -> list(r, "ClassID", r.param("classid")));
        server.on("topic/getList", r -> list(r, "topic", r.param("classid")));
        server.on("leader/getleadernews", r -> list(r, "leader_id", r.param("leader_id")));
        server.on("push/getlist", r -> list(r, "push", "1"));
    }

    private static Object list(BackendServer.Request r, String field, String value) throws Exception {
        if (value == null) {
            return BackendServer.fail(1, "缺少参数");
        }
        JsonArray items = BackendServer.where(BackendServer.data("news.json").getAsJsonArray(), field, value);
        JsonArray page = BackendServer.page(items, r.intParam("page", 1), PAGE_SIZE);
        for (JsonElement item : page) {
            for (String key : new String[]{"pic", "BigPic"}) {
                JsonObject o = item.getAsJsonObject();
                if (o.has(key)) {
                    StringBuilder urls = new StringBuilder();
                    for (String path : o.get(key).getAsString().split(",")) {
                        urls.append(urls.length() > 0 ? "," : "").append(path.startsWith("http") ? path : r.baseUrl + path);
                    }
                    o.addProperty(key, urls.toString());
                }
            }
        }
        return BackendServer.ok(page);
    }
}
