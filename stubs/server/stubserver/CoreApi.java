package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Users and login, uploads, banners, articles and the "我的" page figures. */
class CoreApi {

    static void seed(Db db) {
        Db.Row school = db.insert("institution", new Db.Row().with("name", "阳光幼儿园"));
        db.insert("user", new Db.Row().with("mobile", "13800000001").with("password", "123456")
                .with("username", "王园长").with("avatar", db.picture("avatar1.png", 0x3366CC))
                .with("type", 1).with("institution_id", school.str("id"))
                .with("im_name", "kefu_u1").with("im_pwd", "im123456").with("token", ""));
        db.insert("user", new Db.Row().with("mobile", "13800000002").with("password", "654321")
                .with("username", "李老师").with("avatar", db.picture("avatar2.png", 0x33AA66))
                .with("type", 2).with("institution_id", school.str("id"))
                .with("im_name", "kefu_u2").with("im_pwd", "im654321").with("token", ""));
        // 张主任 is the school's 管理员 (TicketApi's manager rows), not a 验票员
        db.insert("user", new Db.Row().with("mobile", "13900000011").with("password", "111111")
                .with("username", "张主任").with("avatar", db.picture("avatar3.png", 0xAA6633))
                .with("type", 2).with("institution_id", school.str("id"))
                .with("im_name", "kefu_u3").with("im_pwd", "im111111").with("token", ""));
        String[] titles = {"如何做好家园共育", "幼儿园安全管理要点", "新教师入职培训指南"};
        for (int i = 0; i < titles.length; i++) {
            db.insert("article", new Db.Row().with("title", titles[i]).with("content", "<p>" + titles[i] + "：经验与方法。</p>")
                    .with("image", db.picture("article" + i + ".png", 0x66AA33)).with("createtime", Db.now()));
        }
    }

    static void register(StubServer s) {
        Db db = s.db;
        s.on("api/user/login", req -> {
            String mobile = req.need("mobile", "请输入手机号");
            String password = req.need("password", "请输入密码");
            Db.Row user = db.first("user", u -> mobile.equals(u.str("mobile")));
            if (user == null) throw new StubServer.Refusal("该手机号未注册");
            if (!password.equals(user.str("password"))) throw new StubServer.Refusal("密码错误");
            user.put("token", UUID.randomUUID().toString());
            req.msg = "登录成功";
            return new Db.Row().with("token", user.get("token")).with("user_id", user.get("id"))
                    .with("avatar", user.get("avatar")).with("im_name", user.get("im_name"))
                    .with("im_pwd", user.get("im_pwd"));
        });
        s.on("api/v1/communal/imagesUpload", req -> {
            req.user();
            List<String> urls = new ArrayList<>();
            for (Req.Upload upload : req.uploads) {
                urls.add(db.store(UUID.randomUUID() + "-" + upload.fileName, upload.content));
            }
            if (urls.isEmpty()) throw new StubServer.Refusal("请选择图片");
            return new Db.Row().with("thumb_url", urls);
        });
        s.on("api/v1/config/getBanner", req -> {
            String place = req.param("type");
            return new Db.Row().with("banner_list", db.where("banner", r -> place.equals(r.str("place"))));
        });
        s.on("api/v1/article/getArticleInfo", req -> new Db.Row().with("article_info",
                db.need("article", req.param("article_id"), "文章不存在")));
        s.on("api/user/getUserIndex", req -> {
            Db.Row user = req.user();
            String uid = user.str("id");
            Db.Row school = db.find("institution", user.str("institution_id"));
            int unread = db.count("comment", r -> uid.equals(r.str("to_user_id")) && "1".equals(r.str("is_new")))
                    + db.count("praise", r -> uid.equals(r.str("to_user_id")) && "1".equals(r.str("is_new")))
                    + db.count("message", r -> uid.equals(r.str("user_id")) && "1".equals(r.str("is_new")));
            return new Db.Row().with("user_info", new Db.Row()
                    .with("avatar", user.get("avatar"))
                    .with("username", user.get("username"))
                    .with("institution_name", school == null ? "" : school.get("name"))
                    .with("attention_total", db.count("topic_follow", r -> uid.equals(r.str("user_id"))))
                    .with("community_total", db.count("community", r -> uid.equals(r.str("user_id"))))
                    .with("collection_total", db.count("collection", r -> uid.equals(r.str("user_id"))))
                    .with("ticket_total", db.count("ticket", r -> uid.equals(r.str("user_id"))))
                    .with("is_unread", unread)
                    .with("type", user.get("type"))
                    .with("is_show_ticket", TicketApi.canCheck(db, user) ? "1" : "0"));
        });
    }
}
