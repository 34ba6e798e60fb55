package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** The basic data the app loads at start: app config, welcome info, channel tags. */
final class BasicData {
    static void register(BackendServer server) {
        server.on("app/getinfo", BasicData::appConfig);
        server.on("app/getwelcome", BasicData::cloudWelcome);
        server.on("wxhnpush.php?action=get_index_lbo", r -> byAppid("welcome.json", r));
        server.on("wxhnpush.php?action=get_class_sub",
                r -> BackendServer.ok(BackendServer.where(BackendServer.data("channeltags.json").getAsJsonArray(), "classid", r.param("classid"))));
    }

    /** The item of the file whose app_id is the request's appid. */
    private static JsonObject byAppid(String file, BackendServer.Request r) throws Exception {
        JsonArray found = BackendServer.where(BackendServer.data(file).getAsJsonArray(), "app_id", r.param("appid"));
        return found.size() == 0 ? BackendServer.fail(1, "应用不存在: " + r.param("appid"))
                : BackendServer.ok(found.get(0));
    }

    /** The cloud's welcome info: the device's phone, os and version are required. */
    private static JsonObject cloudWelcome(BackendServer.Request r) throws Exception {
        for (String key : new String[]{"phone", "os", "version"}) {
            if (r.param(key) == null || r.param(key).isEmpty()) {
                return BackendServer.fail(2, "缺少参数 " + key);
            }
        }
        return byAppid("welcome.json", r);
    }

    /** The app's config; relative CSS / JS paths become URLs of this server. */
    private static JsonObject appConfig(BackendServer.Request r) throws Exception {
        JsonObject reply = byAppid("appconfig.json", r);
        if (reply.has("data")) {
            JsonObject config = reply.getAsJsonObject("data");
            for (String key : new String[]{"content_css", "content_js"}) {
                String value = config.has(key) ? config.get(key).getAsString() : "";
                if (!value.isEmpty() && !value.contains("://")) {
                    config.addProperty(key, r.baseUrl + value);
                }
            }
        }
        return reply;
    }
}
