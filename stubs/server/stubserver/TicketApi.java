package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** My tickets, ticket checking (by those allowed to check) and the head's tools. */
class TicketApi {

    static void seed(Db db) {
        db.find("institution", "1").with("address", "北京市朝阳区幸福路8号").with("contact", "王园长")
                .with("phone", "010-88886666").with("intro", "阳光幼儿园创办于2008年，现有12个班级，教职工60余人。");
        db.insert("config", new Db.Row().with("name", "platform_introduction")
                .with("content", "永和智慧平台面向幼教机构，提供沙龙、社区与园所管理服务。欢迎园所与我们一起创业，共享资源与收益。"));
        // user 1: salons 1..11 to attend (salon 1 with two tickets), salon 12 used, past salons 13 and 14;
        // user 2: salons 1 and 3 to attend, salon 2 used, past salon 15. User 1 checked the used ones.
        for (int i = 1; i <= 11; i++) ticket(db, "1", String.valueOf(i), "0", "普通票", "99.00");
        ticket(db, "1", "1", "0", "VIP票", "199.00");
        Db.Row used1 = ticket(db, "1", "12", "1", "普通票", "99.00");
        ticket(db, "1", "13", "2", "普通票", "99.00");
        ticket(db, "1", "14", "2", "普通票", "99.00");
        ticket(db, "2", "1", "0", "普通票", "99.00");
        ticket(db, "2", "3", "0", "VIP票", "199.00");
        Db.Row used2 = ticket(db, "2", "2", "1", "普通票", "99.00");
        ticket(db, "2", "15", "2", "普通票", "99.00");
        for (Db.Row used : new Db.Row[]{used1, used2}) {
            db.insert("check_record", new Db.Row().with("checker_id", "1").with("ticket_id", used.str("id"))
                    .with("check_type", "2").with("createtime", Db.time("2026-01-10 09:30")));
        }
        String[] names = {"李老师", "张主任", "刘会计", "陈老师", "赵老师", "孙老师", "周老师", "吴老师", "郑老师", "冯老师", "何老师"};
        for (int i = 0; i < names.length; i++) {
            db.insert("manager", new Db.Row().with("institution_id", "1").with("username", names[i])
                    .with("mobile", i == 0 ? "13800000002" : "139000000" + (10 + i))
                    .with("rule_name", i % 2 == 0 ? "验票员" : "管理员")
                    .with("createtime", Db.time("2026-01-" + (10 + i) + " 10:00")));
        }
    }

    private static Db.Row ticket(Db db, String userId, String activityId, String state, String name, String price) {
        Db.Row t = db.insert("ticket", new Db.Row().with("user_id", userId).with("activity_id", activityId)
                .with("attr_id", "").with("order_id", "").with("is_used", state)
                .with("name", name).with("price", price).with("createtime", Db.time("2026-01-01 10:00")));
        t.put("verify_code", String.valueOf(86000000 + t.num("id") * 37));
        return t;
    }

    static void register(StubServer s) {
        Db db = s.db;
        // type 1 (the only one the app sends): all the user's tickets, one row per salon, newest first
        s.on("api/v1/activity/getMyList", req -> {
            String uid = req.user().str("id");
            List<Db.Row> tickets = Db.newestFirst(db.where("ticket", r -> uid.equals(r.str("user_id"))));
            Map<String, Db.Row> salons = new LinkedHashMap<>();
            for (Db.Row t : tickets) {
                Db.Row salon = db.find("activity", t.str("activity_id"));
                Db.Row row = salons.computeIfAbsent(salon.str("id"), k -> new Db.Row()
                        .with("activity_id", k).with("title", salon.get("title")).with("image", salon.get("image"))
                        .with("start_time", salon.get("start_time")).with("is_used", t.str("is_used")));
                // a salon with a ticket still to attend shows 待参与
                if ("0".equals(t.str("is_used"))) row.put("is_used", "0");
            }
            return new Db.Row().with("artivity_list", req.page(new ArrayList<>(salons.values())));
        });
        s.on("api/v1/activity/getMyTicketInfo", req -> {
            Db.Row user = req.user();
            String id = req.need("activity_id", "沙龙不存在");
            Db.Row salon = db.need("activity", id, "沙龙不存在");
            Db.Row school = db.find("institution", user.str("institution_id"));
            List<Db.Row> list = new ArrayList<>();
            for (Db.Row t : db.where("ticket", r -> user.str("id").equals(r.str("user_id")) && id.equals(r.str("activity_id")))) {
                Db.Row attr = db.find("activity_attr", t.str("attr_id"));
                Db.Row type = attr == null ? t : attr;
                list.add(new Db.Row().with("activity_id", id).with("title", salon.get("title"))
                        .with("name", type.get("name")).with("price", type.get("price"))
                        .with("institution_name", school == null ? "" : school.get("name"))
                        .with("mobile", user.get("mobile")).with("verify_code", t.get("verify_code"))
                        .with("is_used", t.get("is_used")).with("address", salon.get("address"))
                        .with("start_time", salon.get("start_time")).with("end_time", salon.get("end_time"))
                        .with("lat", salon.get("lat")).with("lng", salon.get("lng")));
            }
            return new Db.Row().with("ticket_list", list);
        });
        s.on("api/v1/activity/checkTicketCode", req -> {
            Db.Row checker = checker(db, req);
            String code = req.need("ticket_code", "请输入票号");
            Db.Row t = db.first("ticket", r -> code.equals(r.str("verify_code")));
            if (t == null) throw new StubServer.Refusal("门票不存在");
            if ("1".equals(t.str("is_used"))) throw new StubServer.Refusal("该门票已使用");
            if ("2".equals(t.str("is_used")) || "1".equals(db.find("activity", t.str("activity_id")).str("is_history"))) {
                throw new StubServer.Refusal("该门票已过期");
            }
            t.put("is_used", "1");
            db.insert("check_record", new Db.Row().with("checker_id", checker.str("id")).with("ticket_id", t.str("id"))
                    .with("check_type", req.param("check_type")).with("createtime", Db.now()));
            req.msg = "验票成功";
            return new Db.Row();
        });
        s.on("api/v1/activity/getSearchParticipant", req -> {
            checker(db, req);
            String word = req.need("keyword", "请输入姓名或手机号");
            List<Db.Row> list = new ArrayList<>();
            for (Db.Row t : db.table("ticket")) {
                Db.Row holder = db.find("user", t.str("user_id"));
                if (holder.str("username").contains(word) || holder.str("mobile").contains(word)) {
                    list.add(participant(db, t, null));
                }
            }
            return new Db.Row().with("list", list);
        });
        s.on("api/v1/activity/getConfirmRecord", req -> {
            String uid = checker(db, req).str("id");
            List<Db.Row> list = new ArrayList<>();
            for (Db.Row r : Db.newestFirst(db.where("check_record", r -> uid.equals(r.str("checker_id"))))) {
                list.add(participant(db, db.find("ticket", r.str("ticket_id")), r));
            }
            return new Db.Row().with("list", list);
        });
        s.on("api/v1/rule/getUserList", req -> {
            String school = dean(req).str("institution_id");
            List<Db.Row> list = Db.newestFirst(db.where("manager", r -> school.equals(r.str("institution_id"))));
            return new Db.Row().with("user_list", req.page(list));
        });
        s.on("api/v1/rule/getInstitutionName", req ->
                new Db.Row().with("institution_name", db.find("institution", dean(req).str("institution_id")).get("name")));
        s.on("api/v1/rule/addInstitutionRole", req -> {
            Db.Row dean = dean(req);
            Db.Row row = new Db.Row().with("institution_id", dean.str("institution_id"))
                    .with("username", req.need("username", "请输入姓名"))
                    .with("mobile", req.need("mobile", "请输入手机号"))
                    .with("rule_name", req.need("rule_name", "请输入角色名称")).with("createtime", Db.now());
            db.insert("manager", row);
            req.msg = "提交成功";
            return new Db.Row();
        });
        s.on("api/v1/institution/getInstitutionInfo", req ->
                new Db.Row().with("institution_info", db.need("institution", req.user().str("institution_id"), "暂无学校信息")));
        s.on("api/v1/config/getPlatformIntroduction", req ->
                new Db.Row().with("content", db.first("config", r -> "platform_introduction".equals(r.str("name"))).get("content")));
        s.on("api/v1/config/ApplyCooperation", req -> {
            String uid = req.user().str("id");
            if (db.first("cooperation", r -> uid.equals(r.str("user_id"))) != null) {
                throw new StubServer.Refusal("已提交申请，请等待审核");
            }
            db.insert("cooperation", new Db.Row().with("user_id", uid).with("createtime", Db.now()));
            req.msg = "申请成功，我们会尽快与您联系";
            return new Db.Row();
        });
    }

    /** The logged-in user, who must be allowed to check tickets. */
    private static Db.Row checker(Db db, Req req) throws StubServer.Refusal {
        Db.Row user = req.user();
        if (!canCheck(db, user)) throw new StubServer.Refusal("您没有验票权限");
        return user;
    }

    /** A school's head may check tickets, and so may a user of the school whose mobile holds a 验票员 role. */
    static boolean canCheck(Db db, Db.Row user) {
        return user.num("type") == 1 || db.count("manager", r -> user.str("institution_id").equals(r.str("institution_id"))
                && user.str("mobile").equals(r.str("mobile")) && "验票员".equals(r.str("rule_name"))) > 0;
    }

    /** The logged-in user, who must be a school's head (type 1). */
    private static Db.Row dean(Req req) throws StubServer.Refusal {
        Db.Row user = req.user();
        if (user.num("type") != 1) throw new StubServer.Refusal("仅园长可操作");
        return user;
    }

    /** A ticket with its holder and salon, and when it was checked (from its check record, if any). */
    private static Db.Row participant(Db db, Db.Row t, Db.Row record) {
        Db.Row holder = db.find("user", t.str("user_id"));
        if (record == null) record = db.first("check_record", r -> t.str("id").equals(r.str("ticket_id")));
        return new Db.Row().with("username", holder.get("username")).with("mobile", holder.get("mobile"))
                .with("title", db.find("activity", t.str("activity_id")).get("title"))
                .with("verify_code", t.get("verify_code")).with("is_used", t.get("is_used"))
                .with("check_time", record == null ? "" : record.get("createtime"));
    }
}
