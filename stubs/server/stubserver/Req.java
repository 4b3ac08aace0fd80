package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One request: its params (JSON, form or multipart), uploaded files and the token's user. */
public class Req {

    public static class Upload {
        public final String name;
        public final String fileName;
        public final byte[] content;

        Upload(String name, String fileName, byte[] content) {
            this.name = name;
            this.fileName = fileName;
            this.content = content;
        }
    }

    public final Map<String, String> params = new HashMap<>();
    public final List<Upload> uploads = new ArrayList<>();
    /** The answer's "msg"; an endpoint may replace it. */
    public String msg = "请求成功";
    private final Db db;
    private final String token;

    Req(Db db, String token) {
        this.db = db;
        this.token = token;
    }

    /** A param, or "" when it was not sent. */
    public String param(String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    /** A param that must be given: refuses with msg when it is missing or empty. */
    public String need(String key, String msg) throws StubServer.Refusal {
        String value = param(key).trim();
        if (value.isEmpty()) throw new StubServer.Refusal(msg);
        return value;
    }

    public int intParam(String key, int def) {
        try {
            return Integer.parseInt(param(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The logged-in user, or null. */
    public Db.Row userOrNull() {
        if (token == null || token.isEmpty()) return null;
        for (Db.Row user : db.table("user")) {
            if (token.equals(user.get("token"))) return user;
        }
        return null;
    }

    /** The logged-in user; refuses when the token is missing or unknown. */
    public Db.Row user() throws StubServer.Refusal {
        Db.Row user = userOrNull();
        if (user == null) throw new StubServer.Refusal("请先登录");
        return user;
    }

    /** The rows of one page, by page_start (1-based) and page_size (default 10). */
    public <T> List<T> page(List<T> rows) {
        int size = intParam("page_size", 10);
        int from = (Math.max(intParam("page_start", 1), 1) - 1) * size;
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
    }
}
