package backend;

import com.google.gson.JsonArray;

/** News lists: the items of news.json filtered by the request and paged. */
final class News {
    static final int PAGE_SIZE = 10;

    static void register(BackendServer server) {
        server.on("news/getlist", r -> list(r, "classid", r.param("classid")));
        server.on("topic/getList", r -> list(r, "classid", r.param("classid")));
        server.on("leader/getleadernews", r -> list(r, "leader_id", r.param("leader_id")));
        server.on("push/getlist", r -> list(r, "push", "1"));
    }

    private static Object list(BackendServer.Request r, String field, String value) throws Exception {
        if (value == null) {
            return BackendServer.fail(1, "缺少参数 " + field);
        }
        JsonArray items = BackendServer.where(BackendServer.data("news.json").getAsJsonArray(), field, value);
        return BackendServer.ok(BackendServer.page(items, r.intParam("page", 1), PAGE_SIZE));
    }
}
