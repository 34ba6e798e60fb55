package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Accounts: SMS codes per phone and type ("2" password recovery, "3" binding), binding a phone to the
 * account of another login type, and password reset. Users start from users.json and live in memory.
 * A code is "sent" by keeping it for its phone and type (sentCode reads it, as the phone would); a
 * newer code replaces it, a used one is gone, and it expires after CODE_VALID_MILLIS.
 */
public final class Account {
    static final long CODE_VALID_MILLIS = 10 * 60 * 1000;
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Code> codes = new ConcurrentHashMap<>();
    private static Map<String, JsonObject> users;

    private static final class Code {
        final String value;
        final long sentAt = System.currentTimeMillis();

        Code(String value) {
            this.value = value;
        }
    }

    static void register(BackendServer server) {
        server.on("user/getsmscode", Account::sendCode);
        server.on("user/bindphone", Account::bind);
        server.on("user/resetpassword", Account::resetPassword);
    }

    /** The code last sent to the phone for the type, null when none is pending. */
    public static String sentCode(String phone, String type) {
        Code code = codes.get(phone + "#" + type);
        return code == null ? null : code.value;
    }

    /** The password of the phone's account, null when there is none. */
    public static synchronized String password(String phone) {
        JsonObject user = users().get(phone);
        return user == null || !user.has("password") ? null : user.get("password").getAsString();
    }

    private static synchronized Map<String, JsonObject> users() {
        if (users == null) {
            users = new HashMap<>();
            try {
                for (JsonElement user : BackendServer.data("users.json").getAsJsonArray()) {
                    users.put(user.getAsJsonObject().get("phone").getAsString(), user.getAsJsonObject());
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return users;
    }

    private static JsonObject reply(String message, JsonElement data) {
        JsonObject reply = BackendServer.ok(data);
        reply.addProperty("message", message);
        return reply;
    }

    private static synchronized JsonObject sendCode(BackendServer.Request r) {
        String phone = r.param("phone");
        String type = r.param("type");
        if (phone == null || !MOBILE.matcher(phone).matches()) {
            return BackendServer.fail(1, "手机号格式不正确");
        }
        if (!"2".equals(type) && !"3".equals(type)) {
            return BackendServer.fail(2, "验证码类型不正确");
        }
        if ("2".equals(type) && !users().containsKey(phone)) {
            return BackendServer.fail(3, "该手机号未注册");
        }
        codes.put(phone + "#" + type, new Code(String.format("%06d", RANDOM.nextInt(1_000_000))));
        return reply("验证码已发送至" + phone, null);
    }

    /** Null when the code is the pending one of the phone and type (it is used up then), else the refusal. */
    private static String useCode(String phone, String type, String code) {
        Code sent = codes.get(phone + "#" + type);
        if (sent == null || !sent.value.equals(code)) {
            return "验证码错误";
        }
        if (System.currentTimeMillis() - sent.sentAt > CODE_VALID_MILLIS) {
            return "验证码已过期，请重新获取";
        }
        codes.remove(phone + "#" + type);
        return null;
    }

    /** Binds the phone to the other login's uid (a new account for a new phone) and signs the user in. */
    private static synchronized JsonObject bind(BackendServer.Request r) {
        String phone = r.param("phone");
        String uid = r.param("uid");
        String loginType = r.param("logintype");
        if (uid == null || loginType == null) {
            return BackendServer.fail(5, "缺少第三方账号信息");
        }
        String refusal = useCode(phone, "3", r.param("code"));
        if (refusal != null) {
            return BackendServer.fail(4, refusal);
        }
        JsonObject user = users().get(phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("uid", String.valueOf(10001 + users().size()));
            user.addProperty("phone", phone);
            user.addProperty("nickname", r.param("screen_name") == null ? phone : r.param("screen_name"));
            user.addProperty("photo", r.param("profile_image_url") == null ? "" : r.param("profile_image_url"));
            users().put(phone, user);
        }
        user.addProperty("uid_" + loginType, uid);
        user.addProperty("oauth_token", UUID.randomUUID().toString());
        JsonObject info = new JsonObject();
        for (String key : new String[]{"uid", "phone", "nickname", "photo", "oauth_token"}) {
            info.add(key, user.get(key));
        }
        return reply("绑定成功", info);
    }

    private static synchronized JsonObject resetPassword(BackendServer.Request r) {
        String phone = r.param("phone");
        String password = r.param("password");
        if (password == null || password.isEmpty()) {
            return BackendServer.fail(6, "请输入新密码");
        }
        String refusal = useCode(phone, "2", r.param("code"));
        if (refusal != null) {
            return BackendServer.fail(4, refusal);
        }
        users().get(phone).addProperty("password", password);
        return reply("密码已重置，请用新密码登录", null);
    }
}
