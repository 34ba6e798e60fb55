package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Opinions written on the write screen (xiangwen/write): a non-empty content is kept in memory,
 * numbered in order, and returned with its time.
 */
final class Opinions {
    private static final JsonArray written = new JsonArray();

    static void register(BackendServer server) {
        server.on("xiangwen/write", r -> {
            String content = r.param("content");
            if (content == null || content.trim().isEmpty()) {
                return BackendServer.fail(1, "请输入内容");
            }
            JsonObject opinion = new JsonObject();
            synchronized (written) {
                opinion.addProperty("id", written.size() + 1);
                opinion.addProperty("content", content.trim());
                opinion.addProperty("dateline", System.currentTimeMillis() / 1000);
                written.add(opinion);
            }
            return BackendServer.ok(opinion);
        });
    }
}
