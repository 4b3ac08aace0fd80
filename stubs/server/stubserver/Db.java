package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * The stub server's in-memory model: named tables of rows (field name → value, sent as JSON as
 * they are), and stored files served at /files/NAME. Ids count from 1 in each table, kept as strings.
 * Tables shared between areas, with the fields others read:
 * user (id, mobile, password, username, avatar, type int 1 dean / 2 other,
 * institution_id, im_name, im_pwd, token), institution (id, name), banner (type, param_info, name,
 * image), article (id, title, content), collection (user_id, article_id), activity (a salon: id,
 * is_history "0"/"1", title ...), activity_attr (a ticket type: id, activity_id, name, price, remaining,
 * is_stop), activity_order (id, user_id, attr_id, number, money, status "0" unpaid/"1" paid), ticket (id,
 * user_id, activity_id, attr_id, order_id, verify_code, is_used "0" to attend/"1" used/"2" expired),
 * topic_follow (user_id, topic_id), community (a post: id, topic_id, user_id ...), comment (id,
 * community_id, user_id, to_user_id, is_new "1"/"0" ...), praise (user_id, to_user_id, is_new ...).
 */
public class Db {

    public static class Row extends LinkedHashMap<String, Object> {
        public Row with(String key, Object value) {
            put(key, value);
            return this;
        }

        public String str(String key) {
            Object value = get(key);
            return value == null ? "" : String.valueOf(value);
        }

        public int num(String key) {
            Object value = get(key);
            return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(str(key));
        }
    }

    public final Map<String, byte[]> files = new HashMap<>();
    public String baseUrl = "http://127.0.0.1/";
    private final Map<String, List<Row>> tables = new HashMap<>();
    private final Map<String, Integer> nextIds = new HashMap<>();

    void clear() {
        tables.clear();
        files.clear();
        nextIds.clear();
    }

    public List<Row> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a row with the table's next id (1, 2, ...) and returns it. */
    public Row insert(String table, Row row) {
        int id = nextIds.merge(table, 1, Integer::sum);
        row.put("id", String.valueOf(id));
        table(table).add(row);
        return row;
    }

    public Row find(String table, String id) {
        return first(table, r -> id.equals(r.str("id")));
    }

    /** Like find, but refuses with msg when there is no such row. */
    public Row need(String table, String id, String msg) throws StubServer.Refusal {
        Row row = find(table, id);
        if (row == null) throw new StubServer.Refusal(msg);
        return row;
    }

    public Row first(String table, Predicate<Row> test) {
        for (Row row : table(table)) {
            if (test.test(row)) return row;
        }
        return null;
    }

    public List<Row> where(String table, Predicate<Row> test) {
        List<Row> rows = new ArrayList<>();
        for (Row row : table(table)) {
            if (test.test(row)) rows.add(row);
        }
        return rows;
    }

    public int count(String table, Predicate<Row> test) {
        return where(table, test).size();
    }

    /** The rows by createtime (epoch seconds), newest first; of rows made in the same second, the last made first. */
    public static List<Row> newestFirst(List<Row> rows) {
        Collections.reverse(rows);
        rows.sort(Comparator.comparingLong((Row r) -> Long.parseLong(r.str("createtime"))).reversed());
        return rows;
    }

    /** Stores a file and returns the address it is served at. */
    public String store(String name, byte[] content) {
        files.put(name, content);
        return baseUrl + "files/" + name;
    }

    /** Stores a plain one-colour PNG (a seeded picture) and returns its address. */
    public String picture(String name, int rgb) {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return store(name, out.toByteArray());
    }

    /** Seconds since the epoch as text: the app's AppDate formats such times. */
    public static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** A time given as "yyyy-MM-dd HH:mm", in epoch seconds as text. */
    public static String time(String text) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime() / 1000);
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(text);
        }
    }
}
