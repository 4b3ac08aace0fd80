package stubserver;

import java.util.List;
import java.util.Random;

/**
 * Salons (activities): banner, current and past lists, detail, ticket types, orders and their
 * payment. A paid order (told by the billing provider at api/v1/pay/notify) takes the stock and
 * makes one ticket per ticket bought.
 */
class SalonApi {

    private static final Random RANDOM = new Random();

    static void seed(Db db) {
        String[] places = {"北京市朝阳区建国路88号", "上海市徐汇区漕溪北路201号", "广州市天河区体育西路100号"};
        Db.Row first = null;
        for (int i = 1; i <= 12; i++) {
            Db.Row salon = db.insert("activity", new Db.Row().with("is_history", "0")
                    .with("title", "幼教管理沙龙第" + i + "期")
                    .with("image", db.picture("salon" + i + ".png", 0xE8622C + i * 0x000A00))
                    .with("start_time", Db.time("2027-0" + (i % 9 + 1) + "-10 09:00"))
                    .with("end_time", Db.time("2027-0" + (i % 9 + 1) + "-10 17:00"))
                    .with("address", places[i % 3]).with("lat", "39.9" + i).with("lng", "116.4" + i)
                    .with("content", "<p>第" + i + "期沙龙：园所管理与家园共育。</p>")
                    .with("view_count", 100 + i).with("access_count", 10 + i).with("total_number", 50));
            if (first == null) first = salon;
            attr(db, salon, "普通票", "99.00", 3, 0);
            attr(db, salon, "VIP票", "199.00", 0, 1);
            attr(db, salon, "早鸟票", "59.00", 20, 0);
        }
        Db.Row past = null;
        for (int i = 1; i <= 12; i++) {
            past = db.insert("activity", new Db.Row().with("is_history", "1")
                    .with("title", "往期沙龙回顾" + i)
                    .with("image", db.picture("history" + i + ".png", 0x2C8AE8))
                    .with("title_image", db.picture("history_title" + i + ".png", 0x2C5AE8))
                    .with("start_time", Db.time("2025-0" + (i % 9 + 1) + "-15 09:00"))
                    .with("end_time", Db.time("2025-0" + (i % 9 + 1) + "-15 17:00"))
                    .with("address", places[i % 3]).with("lat", "31.1" + i).with("lng", "121.4" + i)
                    .with("content", "<p>往期沙龙" + i + "的精彩内容。</p>")
                    .with("video", i == 1 ? db.baseUrl + "files/history1.mp4" : "")
                    .with("view_count", 300 + i).with("show_count", 30 + i).with("access_count", 30 + i).with("total_number", 50));
        }
        Db.Row article = db.table("article").get(0);
        banner(db, "1", article.str("title"), article.str("id"));
        banner(db, "2", first.str("title"), first.str("id"));
        banner(db, "3", "合作园所招募", "https://www.example.com/join");
        banner(db, "4", "平台介绍", "<h3>平台介绍</h3><p>为幼教管理者提供沙龙、交流与学习。</p>");
        banner(db, "5", past.str("title"), past.str("id"));
    }

    private static void attr(Db db, Db.Row salon, String name, String price, int remaining, int stop) {
        db.insert("activity_attr", new Db.Row().with("activity_id", salon.get("id")).with("name", name)
                .with("price", price).with("remaining", remaining).with("is_stop", stop));
    }

    private static void banner(Db db, String type, String name, String param) {
        int n = db.table("banner").size() + 1;
        db.insert("banner", new Db.Row().with("place", "2").with("type", type).with("name", name)
                .with("param_info", param).with("image", db.picture("banner" + n + ".png", 0xE8622C - n * 0x200)));
    }

    static void register(StubServer s) {
        Db db = s.db;
        s.on("api/v1/activity/getNewList", req -> list(db, req, "0"));
        s.on("api/v1/activity/getHistoryList", req -> list(db, req, "1"));
        s.on("api/v1/activity/getActivityInfo", req -> detail(db, req.param("activity_id"), null));
        s.on("api/v1/activity/getActivityHistory", req -> detail(db, req.param("history_id"), "1"));
        s.on("api/v1/activity/getAttrList", req -> new Db.Row().with("activity_attr_list",
                db.where("activity_attr", r -> req.param("activity_id").equals(r.str("activity_id")))));
        s.on("api/v1/activity/addActivityOrder", req -> {
            Db.Row user = req.user();
            Db.Row attr = db.need("activity_attr", req.param("attr_id"), "请选择门票类型");
            int number = req.intParam("number", 0);
            if (number <= 0) throw new StubServer.Refusal("请选择数量");
            if (attr.num("is_stop") == 1 || attr.num("remaining") < number) throw new StubServer.Refusal("余票不足");
            Db.Row order = db.insert("activity_order", new Db.Row().with("user_id", user.get("id"))
                    .with("activity_id", attr.get("activity_id")).with("attr_id", attr.get("id"))
                    .with("number", number).with("status", "0").with("createtime", Db.now())
                    .with("money", String.format("%.2f", Double.parseDouble(attr.str("price")) * number)));
            return new Db.Row().with("order_id", order.get("id"));
        });
        // The payment string handed to the billing provider: order number, sum and where to tell us.
        s.on("api/v1/pay/addPayment", req -> {
            Db.Row order = myOrder(db, req);
            if ("1".equals(order.str("status"))) throw new StubServer.Refusal("订单已支付");
            return new Db.Row().with("order_info", "out_trade_no=" + order.get("id") + "&total_amount="
                    + order.get("money") + "&notify_url=" + db.baseUrl + "api/v1/pay/notify");
        });
        // Called by the billing provider once an order is paid.
        s.on("api/v1/pay/notify", req -> {
            Db.Row order = db.need("activity_order", req.param("out_trade_no"), "订单不存在");
            if (!"TRADE_SUCCESS".equals(req.param("trade_status")) || "1".equals(order.str("status"))) {
                throw new StubServer.Refusal("通知无效");
            }
            order.put("status", "1");
            Db.Row attr = db.find("activity_attr", order.str("attr_id"));
            attr.put("remaining", attr.num("remaining") - order.num("number"));
            if (attr.num("remaining") <= 0) attr.put("is_stop", 1);
            for (int i = 0; i < order.num("number"); i++) {
                db.insert("ticket", new Db.Row().with("user_id", order.get("user_id"))
                        .with("activity_id", order.get("activity_id")).with("attr_id", order.get("attr_id"))
                        .with("order_id", order.get("id")).with("verify_code", verifyCode(db))
                        .with("is_used", "0").with("createtime", Db.now()));
            }
            return new Db.Row();
        });
        s.on("api/v1/activity/getPayInfo", req -> myOrder(db, req));
    }

    private static Db.Row list(Db db, Req req, String history) throws StubServer.Refusal {
        List<Db.Row> salons = req.page(db.where("activity", r -> history.equals(r.str("is_history"))));
        if (salons.isEmpty()) throw new StubServer.Refusal("暂无沙龙");
        for (Db.Row salon : salons) salon.put("join_number", joined(db, salon));
        return new Db.Row().with("activity_list", salons);
    }

    /** The activity with the given id; history "0" or "1" limits it to current or past ones, null to none. */
    private static Db.Row detail(Db db, String id, String history) throws StubServer.Refusal {
        Db.Row salon = db.first("activity", r -> id.equals(r.str("id")) && (history == null || history.equals(r.str("is_history"))));
        if (salon == null) throw new StubServer.Refusal("沙龙不存在");
        salon.put("view_count", salon.num("view_count") + 1);
        salon.put("join_number", joined(db, salon));
        return new Db.Row().with("share_url", db.baseUrl + "share/activity/" + id).with("activity_info", salon);
    }

    /** Tickets taken for a salon. */
    private static int joined(Db db, Db.Row salon) {
        return db.count("ticket", t -> salon.str("id").equals(t.str("activity_id")));
    }

    /** The logged-in user's order given by order_id. */
    private static Db.Row myOrder(Db db, Req req) throws StubServer.Refusal {
        String uid = req.user().str("id");
        Db.Row order = db.first("activity_order",
                o -> req.param("order_id").equals(o.str("id")) && uid.equals(o.str("user_id")));
        if (order == null) throw new StubServer.Refusal("订单不存在");
        return order;
    }

    /** A ticket's check code: 8 digits, unique among tickets. */
    private static String verifyCode(Db db) {
        while (true) {
            String code = String.valueOf(10000000 + RANDOM.nextInt(90000000));
            if (db.count("ticket", t -> code.equals(t.str("verify_code"))) == 0) return code;
        }
    }
}
