package stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * "我的": my posts and collections, the message centre (system messages, received comments and
 * likes, thanks) and the settings' feedback and about text. A system message (table message) belongs
 * to one user and is_new "1" until a list shows it; received comments and likes are read the same way.
 */
class MineApi {

    static void seed(Db db) {
        long t = Long.parseLong(Db.time("2024-03-05 10:00"));
        // user 1: 8 more posts in topic 3 (12 in all), the first two commented on by user 2
        List<String> posts = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            posts.add(CircleApi.post(db, "3", "1", "我的第" + i + "篇分享", "", t + i * 3600).str("id"));
        }
        CircleApi.comment(db, posts.get(0), "0", "2", "1", "写得很实用", t + 40000).put("is_new", "0");
        CircleApi.comment(db, posts.get(1), "0", "2", "1", "学到了", t + 40060);
        // likes user 1 got besides the topic seed's new one on post 11: an old one, a new one on comment 1
        CircleApi.like(db, "2", "1", "community_id", posts.get(0)).put("is_new", "0");
        CircleApi.like(db, "2", "1", "comment_id", "1");
        for (int i = 1; i <= 12; i++) {
            // the newest 3 unread
            message(db, "1", "系统通知" + i, "第" + i + "条系统消息的内容", t + i * 60)
                    .put("is_new", i > 9 ? "1" : "0");
        }
        message(db, "2", "欢迎加入", "欢迎使用幼教管理商学院", t);
        for (String thank : new String[]{"谢谢你的赞", "感谢支持，一起加油", "谢谢鼓励"}) {
            db.insert("thank_preset", new Db.Row().with("content", thank));
        }
        collect(db, "1", "1", t);
        collect(db, "1", "3", t + 60);
        db.insert("about", new Db.Row().with("type", "1")
                .with("info", "<p>幼教管理商学院：为幼儿园园长和老师提供管理与教学交流。</p>"));
    }

    private static Db.Row message(Db db, String userId, String title, String description, long time) {
        return db.insert("message", new Db.Row().with("user_id", userId).with("title", title)
                .with("description", description).with("createtime", String.valueOf(time)).with("is_new", "1"));
    }

    private static void collect(Db db, String userId, String articleId, long time) {
        db.insert("collection", new Db.Row().with("user_id", userId).with("article_id", articleId)
                .with("createtime", String.valueOf(time)));
    }

    private static int unread(Db db, String table, String field, String uid) {
        return db.count(table, r -> uid.equals(r.str(field)) && "1".equals(r.str("is_new")));
    }

    /** A thread the user got an answer in: the post, the comment and its replies newest first; marks it read. */
    private static Db.Row thread(Db db, Db.Row top, String uid) {
        Db.Row post = db.find("community", top.str("community_id"));
        List<Db.Row> rows = new ArrayList<>();
        rows.add(top);
        rows.addAll(CircleApi.replies(db, top));
        List<Db.Row> comments = new ArrayList<>();
        boolean fresh = false;
        for (Db.Row r : rows) {
            comments.add(CircleApi.replyJson(db, r));
            if (uid.equals(r.str("to_user_id"))) {
                fresh |= "1".equals(r.str("is_new"));
                r.put("is_new", "0");
            }
        }
        comments.get(0).put("is_top", "1");
        return new Db.Row().with("is_new", fresh ? "1" : "0").with("community_id", post.get("id"))
                .with("community_content", post.get("content")).with("community_images", post.get("images"))
                .with("comments", comments);
    }

    private static boolean received(Db.Row c, String uid) {
        return uid.equals(c.str("to_user_id")) && !uid.equals(c.str("user_id"));
    }

    static void register(StubServer s) {
        Db db = s.db;
        s.on("api/v1/community/getMyList", req -> {
            String uid = req.user().str("id");
            List<Db.Row> list = new ArrayList<>();
            for (Db.Row post : req.page(Db.newestFirst(db.where("community", r -> uid.equals(r.str("user_id")))))) {
                list.add(CircleApi.postJson(db, post, uid));
            }
            return new Db.Row().with("community_list", list);
        });
        s.on("api/v1/article/getCollectionList", req -> {
            String uid = req.user().str("id");
            List<Db.Row> list = new ArrayList<>();
            for (Db.Row c : Db.newestFirst(db.where("collection", r -> uid.equals(r.str("user_id"))))) {
                Db.Row article = db.find("article", c.str("article_id"));
                list.add(new Db.Row().with("article_id", article.get("id")).with("title", article.get("title"))
                        .with("image", article.get("image")).with("createtime", c.get("createtime")));
            }
            return new Db.Row().with("collection_list", list);
        });
        s.on("api/v1/message/getMessageList", req -> {
            String uid = req.user().str("id");
            return new Db.Row().with("message_count", unread(db, "message", "user_id", uid))
                    .with("comments_count", unread(db, "comment", "to_user_id", uid))
                    .with("collection_count", unread(db, "praise", "to_user_id", uid));
        });
        s.on("api/v1/message/getSystemPublic", req -> {
            String uid = req.user().str("id");
            List<Db.Row> list = new ArrayList<>();
            for (Db.Row m : req.page(Db.newestFirst(db.where("message", r -> uid.equals(r.str("user_id")))))) {
                list.add(new Db.Row().with("title", m.get("title")).with("description", m.get("description"))
                        .with("createtime", m.get("createtime")));
                m.put("is_new", "0");
            }
            return new Db.Row().with("message_list", list);
        });
        // type 1 (the only one the app sends): threads where others answered the user, newest first
        s.on("api/v1/community/getMyCommentsList", req -> {
            String uid = req.user().str("id");
            List<Db.Row> tops = Db.newestFirst(db.where("comment", c -> "0".equals(c.str("parent_id"))
                    && (received(c, uid) || db.count("comment", r -> c.str("id").equals(r.str("parent_id"))
                    && received(r, uid)) > 0)));
            List<Db.Row> list = new ArrayList<>();
            for (Db.Row top : req.page(tops)) list.add(thread(db, top, uid));
            return new Db.Row().with("comment_list", list);
        });
        // type "1": a like of a post (collection_id = community_id), "2": of a comment (comment_id)
        s.on("api/v1/community/getMyAwesome", req -> {
            String uid = req.user().str("id");
            List<Db.Row> list = new ArrayList<>();
            for (Db.Row p : req.page(Db.newestFirst(db.where("praise", r -> received(r, uid))))) {
                boolean onPost = !p.str("community_id").isEmpty();
                Db.Row item = onPost ? db.find("community", p.str("community_id")) : db.find("comment", p.str("comment_id"));
                Db.Row liker = db.find("user", p.str("user_id"));
                list.add(new Db.Row().with("is_new", p.get("is_new")).with("user_id", liker.get("id"))
                        .with("username", liker.get("username")).with("avatar", liker.get("avatar"))
                        .with("content", item.get("content")).with("images", item.get("images"))
                        .with("createtime", p.get("createtime")).with("type", onPost ? "1" : "2")
                        .with("collection_id", item.get("id")));
                p.put("is_new", "0");
            }
            return new Db.Row().with("awesome", list);
        });
        s.on("api/v1/community/getConfigThank", req -> {
            List<String> thanks = new ArrayList<>();
            for (Db.Row r : db.table("thank_preset")) thanks.add(r.str("content"));
            if (thanks.isEmpty()) throw new StubServer.Refusal("暂无感谢语");
            return new Db.Row().with("config_info", thanks);
        });
        // the thanks reach the liker as a system message
        s.on("api/v1/community/addThank", req -> {
            Db.Row user = req.user();
            String content = req.need("content", "请输入感谢话");
            Db.Row to = db.need("user", req.param("user_id"), "用户不存在");
            message(db, to.str("id"), user.str("username") + "感谢了你", content, System.currentTimeMillis() / 1000)
                    .with("from_user_id", user.get("id")).with("type", req.param("type"))
                    .with("collection_id", req.param("collection_id"));
            req.msg = "感谢已送达";
            return null;
        });
        s.on("api/user/addFeedback", req -> {
            String uid = req.user().str("id");
            db.insert("feedback", new Db.Row().with("user_id", uid)
                    .with("content", req.need("feedback_content", "请输入您的意见")).with("createtime", Db.now()));
            req.msg = "提交成功";
            return null;
        });
        s.on("api/v1/config/getAboutUs", req -> {
            Db.Row about = db.first("about", r -> req.param("type").equals(r.str("type")));
            if (about == null) throw new StubServer.Refusal("暂无内容");
            return new Db.Row().with("info", about.get("info"));
        });
    }
}
