package stubserver;

import java.util.List;

/** Salons (activities): banner, current and past lists, detail. */
class SalonApi {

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
        }
        Db.Row past = null;
        for (int i = 1; i <= 3; i++) {
            past = db.insert("activity", new Db.Row().with("is_history", "1")
                    .with("title", "往期沙龙回顾" + i)
                    .with("image", db.picture("history" + i + ".png", 0x2C8AE8))
                    .with("title_image", db.picture("history_title" + i + ".png", 0x2C5AE8))
                    .with("start_time", Db.time("2025-0" + i + "-15 09:00"))
                    .with("end_time", Db.time("2025-0" + i + "-15 17:00"))
                    .with("content", "<p>往期沙龙" + i + "的精彩内容。</p>")
                    .with("video", i == 1 ? db.baseUrl + "files/history1.mp4" : "")
                    .with("view_count", 300 + i).with("show_count", 30 + i));
        }
        db.insert("banner", new Db.Row().with("place", "2").with("type", "2").with("name", first.get("title"))
                .with("param_info", first.get("id")).with("image", db.picture("banner1.png", 0xE8622C)));
        db.insert("banner", new Db.Row().with("place", "2").with("type", "5").with("name", past.get("title"))
                .with("param_info", past.get("id")).with("image", db.picture("banner2.png", 0x2C8AE8)));
    }

    static void register(StubServer s) {
        Db db = s.db;
        s.on("api/v1/activity/getNewList", req -> list(db, req, "0"));
        s.on("api/v1/activity/getHistoryList", req -> list(db, req, "1"));
        s.on("api/v1/activity/getActivityInfo", req -> detail(db, req.param("activity_id"), "0"));
        s.on("api/v1/activity/getActivityHistory", req -> detail(db, req.param("history_id"), "1"));
    }

    private static Db.Row list(Db db, Req req, String history) {
        List<Db.Row> salons = db.where("activity", r -> history.equals(r.str("is_history")));
        for (Db.Row salon : salons) salon.put("join_number", joined(db, salon));
        return new Db.Row().with("activity_list", req.page(salons));
    }

    private static Db.Row detail(Db db, String id, String history) throws StubServer.Refusal {
        Db.Row salon = db.first("activity", r -> id.equals(r.str("id")) && history.equals(r.str("is_history")));
        if (salon == null) throw new StubServer.Refusal("沙龙不存在");
        salon.put("view_count", salon.num("view_count") + 1);
        salon.put("join_number", joined(db, salon));
        return new Db.Row().with("share_url", db.baseUrl + "share/activity/" + id).with("activity_info", salon);
    }

    /** Tickets taken for a salon. */
    private static int joined(Db db, Db.Row salon) {
        return db.count("ticket", t -> salon.str("id").equals(t.str("activity_id")));
    }
}
