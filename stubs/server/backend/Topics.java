package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Topics (topics.json by id): each tag becomes a group with the count of the news of news.json
 * whose "topic" is the tag's id (the list topic/getList pages) and the first GROUP_SIZE of them;
 * relative picture paths become URLs of this server. Reply: {"status",...,"zhuanti":topic}.
 */
final class Topics {
    static final int GROUP_SIZE = 5;

    static void register(BackendServer server) {
        server.on("topic/getinfo", Topics::topic);
    }

    private static JsonObject topic(BackendServer.Request r) throws Exception {
        JsonArray found = BackendServer.where(BackendServer.data("topics.json").getAsJsonArray(), "id", r.param("id"));
        if (r.param("id") == null || found.size() == 0) {
            return BackendServer.fail(1, "专题不存在");
        }
        JsonObject topic = found.get(0).getAsJsonObject();
        JsonArray news = BackendServer.data("news.json").getAsJsonArray();
        JsonArray groups = new JsonArray();
        for (JsonElement tag : topic.getAsJsonArray("tags")) {
            JsonObject group = tag.getAsJsonObject().deepCopy();
            JsonArray items = BackendServer.where(news, "topic", group.get("TagID").getAsString());
            group.addProperty("Cnt", String.valueOf(items.size()));
            JsonArray first = BackendServer.page(items, 1, GROUP_SIZE);
            first.forEach(item -> absolute(r, item, "pic", "BigPic"));
            group.add("list", first);
            groups.add(group);
        }
        topic.add("data", groups);
        absolute(r, topic, "picUrl");
        topic.getAsJsonArray("banners").forEach(banner -> absolute(r, banner, "pic"));
        JsonObject reply = BackendServer.ok(JsonNull.INSTANCE);
        reply.remove("data");
        reply.add("zhuanti", topic);
        return reply;
    }

    /** The paths (comma separated) under the keys become URLs of this server. */
    private static void absolute(BackendServer.Request r, JsonElement item, String... keys) {
        JsonObject o = item.getAsJsonObject();
        for (String key : keys) {
            if (o.has(key)) {
                StringBuilder urls = new StringBuilder();
                for (String path : o.get(key).getAsString().split(",")) {
                    urls.append(urls.length() > 0 ? "," : "").append(path.startsWith("http") ? path : r.baseUrl + path);
                }
                o.addProperty(key, urls.toString());
            }
        }
    }
}
