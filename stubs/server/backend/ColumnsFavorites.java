package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Columns and favorites: the app's column menu (menu.json by appid), the sub-columns of a column
 * (channeltags.json) and favorites kept in memory per user token.
 */
final class ColumnsFavorites {
    private static final Map<String, Map<String, JsonObject>> favorites = new ConcurrentHashMap<>();

    static void register(BackendServer server) {
        server.on("app/getmenu", ColumnsFavorites::menu);
        server.on("news/getcate", ColumnsFavorites::subColumns);
        server.on("favorite/add", r -> favorite(r, true));
        server.on("favorite/delete", r -> favorite(r, false));
    }

    private static JsonObject menu(BackendServer.Request r) throws Exception {
        JsonElement menu = BackendServer.data("menu.json").getAsJsonObject().get(String.valueOf(r.param("appid")));
        return menu == null ? BackendServer.fail(1, "应用不存在: " + r.param("appid")) : BackendServer.ok(menu);
    }

    /** {"status":1,...,"datas":[{"class_id","class_name","orders"}]} */
    private static JsonObject subColumns(BackendServer.Request r) throws Exception {
        JsonArray found = BackendServer.where(BackendServer.data("channeltags.json").getAsJsonArray(), "classid", r.param("classid"));
        if (r.param("classid") == null || found.size() == 0) {
            return BackendServer.fail(1, "栏目不存在: " + r.param("classid"));
        }
        JsonArray datas = new JsonArray();
        for (JsonElement sub : found.get(0).getAsJsonObject().getAsJsonArray("class")) {
            JsonObject column = new JsonObject();
            column.add("class_id", sub.getAsJsonObject().get("classid"));
            column.add("class_name", sub.getAsJsonObject().get("title"));
            column.addProperty("orders", datas.size());
            datas.add(column);
        }
        JsonObject reply = BackendServer.ok(JsonNull.INSTANCE);
        reply.remove("data");
        reply.add("datas", datas);
        return reply;
    }

    /** Adds (all posted fields) or deletes the favorite id of the user with the token. */
    private static JsonObject favorite(BackendServer.Request r, boolean add) {
        String token = r.param("token");
        String id = r.param("id");
        if (token == null || token.isEmpty()) {
            return BackendServer.fail(401, "请先登录");
        }
        if (id == null || id.isEmpty()) {
            return BackendServer.fail(2, "缺少参数 id");
        }
        Map<String, JsonObject> mine = favorites.computeIfAbsent(token, t -> new ConcurrentHashMap<>());
        if (add) {
            JsonObject item = new JsonObject();
            r.params.forEach(item::addProperty);
            item.remove("token");
            mine.put(id, item);
        } else if (mine.remove(id) == null) {
            return BackendServer.fail(3, "没有这条收藏");
        }
        return BackendServer.ok(JsonNull.INSTANCE);
    }
}
