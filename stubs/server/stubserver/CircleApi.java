package stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Topics and their followers, posts (community), comments and replies (comment), likes (praise) and
 * reports. A comment has parent_id "0"; a reply has the top-level comment it sits under as parent_id
 * and is_top "1" when it answers that comment itself, "0" when it answers another reply.
 */
class CircleApi {

    /**
     * A live backend serves what its users posted, but this inserts a fixed sample set on each
     * call: three topics, three follows, thirteen posts, one like, and twenty-four comments and
     * replies.
     */
    static void seed(Db db) {
        long t = Long.parseLong(Db.time("2024-03-01 09:00"));
        String[] titles = {"园所管理", "幼儿教育", "家园共育"};
        for (int i = 0; i < titles.length; i++) {
            Db.Row topic = db.insert("topic", new Db.Row().with("title", titles[i])
                    .with("back_image", db.picture("topic" + (i + 1) + ".png", 0xCC8833 + i * 0x1100)));
            topic.put("share_url", db.baseUrl + "share/topic/" + topic.str("id"));
        }
        follow(db, "1", "1");
        follow(db, "2", "1");
        follow(db, "2", "2");
        // 12 posts in topic 1 (two pages), newest last: 11 is user 1's with commenting disabled,
        // 12 is user 2's with two photos and the comment thread
        String photos = db.picture("post1.png", 0x5599DD) + "," + db.picture("post2.png", 0xDD7755);
        for (int i = 1; i <= 12; i++) {
            post(db, "1", i % 3 == 2 ? "1" : "2", "话题帖子第" + i + "篇", i % 4 == 0 ? photos : "", t + i * 3600)
                    .with("status", i == 11 ? "0" : "1").with("is_essence", i % 4 == 1 ? "1" : "0");
        }
        post(db, "2", "2", "幼儿教育的第一篇帖子", "", t);
        like(db, "2", "1", "community_id", "11");
        // 12 comments on post 12, the newest (shown first) with 12 replies, the one before closed
        Db.Row top = null;
        for (int i = 1; i <= 12; i++) {
            top = comment(db, "12", "0", i % 2 == 0 ? "2" : "1", "2", "第" + i + "条评论", t + 50000 + i * 60)
                    .with("status", i == 11 ? "0" : "1");
        }
        String id = top.str("id");
        for (int i = 1; i <= 9; i++) {
            comment(db, "12", id, i % 2 == 0 ? "1" : "2", "2", "第" + i + "条回复", t + 60000 + i * 60).with("is_top", "1");
        }
        comment(db, "12", id, "1", "2", "我也这么觉得", t + 61000).with("is_top", "1");
        comment(db, "12", id, "2", "1", "谢谢园长", t + 61060).with("is_top", "0");
        comment(db, "12", id, "2", "2", "补充一下", t + 61120).with("is_top", "0");
    }

    private static void follow(Db db, String userId, String topicId) {
        db.insert("topic_follow", new Db.Row().with("user_id", userId).with("topic_id", topicId));
    }

    static Db.Row post(Db db, String topicId, String userId, String content, String images, long time) {
        Db.Row post = db.insert("community", new Db.Row().with("topic_id", topicId).with("user_id", userId)
                .with("content", content).with("images", images).with("createtime", String.valueOf(time))
                .with("status", "1").with("is_essence", "0"));
        post.put("share_url", db.baseUrl + "share/community/" + post.str("id"));
        return post;
    }

    static Db.Row comment(Db db, String postId, String parentId, String userId, String toUserId,
                          String content, long time) {
        return db.insert("comment", new Db.Row().with("community_id", postId).with("parent_id", parentId)
                .with("user_id", userId).with("to_user_id", toUserId).with("content", content)
                .with("images", "").with("createtime", String.valueOf(time))
                .with("is_new", userId.equals(toUserId) ? "0" : "1").with("status", "1"));
    }

    static Db.Row like(Db db, String userId, String toUserId, String key, String id) {
        return db.insert("praise", new Db.Row().with("user_id", userId).with("to_user_id", toUserId).with(key, id)
                .with("is_new", userId.equals(toUserId) ? "0" : "1").with("createtime", Db.now()));
    }

    /** Adds or removes the user's like of a post ("community_id") or comment ("comment_id"). */
    private static void toggleLike(Db db, Req req, String key, Db.Row item) throws StubServer.Refusal {
        String uid = req.user().str("id");
        Db.Row liked = db.first("praise", r -> uid.equals(r.str("user_id")) && item.str("id").equals(r.str(key)));
        if (liked != null) {
            db.table("praise").remove(liked);
            req.msg = "已取消点赞";
            return;
        }
        like(db, uid, item.str("user_id"), key, item.str("id"));
        req.msg = "点赞成功";
    }

    private static String liked(Db db, String uid, String key, String id) {
        return db.count("praise", r -> uid.equals(r.str("user_id")) && id.equals(r.str(key))) > 0 ? "1" : "0";
    }

    static String name(Db db, String userId) {
        return db.find("user", userId).str("username");
    }

    /** The logged-in user's id, or "" (lists are shown to everyone). */
    private static String uid(Req req) {
        Db.Row user = req.userOrNull();
        return user == null ? "" : user.str("id");
    }

    static Db.Row postJson(Db db, Db.Row post, String uid) {
        Db.Row user = db.find("user", post.str("user_id"));
        return new Db.Row().with("id", post.get("id")).with("user_id", post.get("user_id"))
                .with("username", user.get("username")).with("avatar", user.get("avatar"))
                .with("content", post.get("content")).with("images", post.get("images"))
                .with("createtime", post.get("createtime"))
                .with("like_count", db.count("praise", r -> post.str("id").equals(r.str("community_id"))))
                .with("is_collection", liked(db, uid, "community_id", post.str("id")))
                .with("share_url", post.get("share_url")).with("status", post.get("status"));
    }

    /** A reply as the reply lists show it (CommentsBean). */
    static Db.Row replyJson(Db db, Db.Row r) {
        return new Db.Row().with("id", r.get("id")).with("from_user_id", r.get("user_id"))
                .with("to_user_id", r.get("to_user_id")).with("from_name", name(db, r.str("user_id")))
                .with("username", name(db, r.str("to_user_id"))).with("content", r.get("content"))
                .with("images", r.get("images")).with("is_top", r.get("is_top")).with("status", r.get("status"));
    }

    /** A top-level comment with the given replies. */
    private static Db.Row commentJson(Db db, Db.Row c, String uid, List<Db.Row> replies) {
        List<Db.Row> comments = new ArrayList<>();
        for (Db.Row r : replies) comments.add(replyJson(db, r));
        return new Db.Row().with("id", c.get("id")).with("community_id", c.get("community_id"))
                .with("from_name", name(db, c.str("user_id")))
                .with("from_avatar", db.find("user", c.str("user_id")).get("avatar"))
                .with("content", c.get("content")).with("images", c.get("images"))
                .with("createtime", c.get("createtime"))
                .with("is_collection", liked(db, uid, "comment_id", c.str("id")))
                .with("status", c.get("status")).with("comments", comments);
    }

    static List<Db.Row> replies(Db db, Db.Row c) {
        return Db.newestFirst(db.where("comment", r -> c.str("id").equals(r.str("parent_id"))));
    }

    static void register(StubServer s) {
        Db db = s.db;
        s.on("api/v1/topic/getTopicInfo", req -> {
            Db.Row topic = db.need("topic", req.param("topic_id"), "话题不存在");
            String uid = uid(req);
            boolean essence = "2".equals(req.param("content_type"));
            List<Db.Row> list = new ArrayList<>();
            for (Db.Row post : req.page(Db.newestFirst(db.where("community", r -> topic.str("id").equals(r.str("topic_id"))
                    && (!essence || "1".equals(r.str("is_essence"))))))) {
                list.add(postJson(db, post, uid));
            }
            return new Db.Row().with("topic_info", new Db.Row().with("share_url", topic.get("share_url"))
                    .with("title", topic.get("title")).with("back_image", topic.get("back_image"))
                    .with("member_count", db.count("topic_follow", r -> topic.str("id").equals(r.str("topic_id"))))
                    .with("is_collect", db.count("topic_follow", r -> uid.equals(r.str("user_id"))
                            && topic.str("id").equals(r.str("topic_id"))) > 0 ? "1" : "0")
                    .with("community_list", list));
        });
        s.on("api/v1/topic/updateAttention", req -> {
            String uid = req.user().str("id");
            String topicId = db.need("topic", req.param("topic_id"), "话题不存在").str("id");
            Db.Row follow = db.first("topic_follow", r -> uid.equals(r.str("user_id")) && topicId.equals(r.str("topic_id")));
            if (follow != null) {
                db.table("topic_follow").remove(follow);
                req.msg = "已取消关注";
            } else {
                follow(db, uid, topicId);
                req.msg = "关注成功";
            }
            return null;
        });
        s.on("api/v1/topic/getAttentionList", req -> {
            String uid = req.user().str("id");
            List<Db.Row> list = new ArrayList<>();
            for (Db.Row f : db.where("topic_follow", r -> uid.equals(r.str("user_id")))) {
                Db.Row topic = db.find("topic", f.str("topic_id"));
                list.add(new Db.Row().with("id", topic.get("id")).with("title", topic.get("title"))
                        .with("back_image", topic.get("back_image"))
                        .with("member_count", db.count("topic_follow", r -> topic.str("id").equals(r.str("topic_id")))));
            }
            return new Db.Row().with("attention_list", list);
        });
        s.on("api/v1/community/addCommunity", req -> {
            String uid = req.user().str("id");
            String topicId = db.need("topic", req.param("topic_id"), "话题不存在").str("id");
            post(db, topicId, uid, req.need("content", "请输入内容"), req.param("images"), System.currentTimeMillis() / 1000);
            req.msg = "发布成功";
            return null;
        });
        s.on("api/v1/community/getCommunityInfo", req -> {
            Db.Row post = db.need("community", req.param("community_id"), "帖子不存在");
            String uid = uid(req);
            List<Db.Row> comments = new ArrayList<>();
            for (Db.Row c : req.page(Db.newestFirst(db.where("comment", r -> post.str("id").equals(r.str("community_id"))
                    && "0".equals(r.str("parent_id")))))) {
                List<Db.Row> replies = replies(db, c);
                comments.add(commentJson(db, c, uid, replies.subList(0, Math.min(3, replies.size()))));
            }
            return new Db.Row().with("share_url", post.get("share_url"))
                    .with("community_info", postJson(db, post, uid).with("community_comments", comments));
        });
        s.on("api/v1/community/getMoreComments", req -> {
            Db.Row c = db.need("comment", req.param("comments_id"), "评论不存在");
            return new Db.Row().with("comments_info", commentJson(db, c, uid(req), req.page(replies(db, c))));
        });
        s.on("api/v1/community/addComments", req -> {
            String uid = req.user().str("id");
            Db.Row post = db.need("community", req.param("community_id"), "帖子不存在");
            String content = req.need("content", "请输入评论内容");
            String target = req.param("comments_id");
            Db.Row c;
            if (target.isEmpty()) {
                if ("0".equals(post.str("status"))) throw new StubServer.Refusal("禁止评论");
                c = comment(db, post.str("id"), "0", uid, post.str("user_id"), content, System.currentTimeMillis() / 1000);
            } else {
                Db.Row to = db.need("comment", target, "评论不存在");
                if ("0".equals(to.str("status"))) throw new StubServer.Refusal("禁止评价");
                boolean top = "0".equals(to.str("parent_id"));
                c = comment(db, post.str("id"), top ? to.str("id") : to.str("parent_id"), uid, to.str("user_id"),
                        content, System.currentTimeMillis() / 1000).with("is_top", top ? "1" : "0");
            }
            c.put("images", req.param("images"));
            req.msg = "评论成功";
            return null;
        });
        s.on("api/v1/community/updateAwesome", req -> {
            toggleLike(db, req, "community_id", db.need("community", req.param("community_id"), "帖子不存在"));
            return null;
        });
        s.on("api/v1/community/updateComment", req -> {
            toggleLike(db, req, "comment_id", db.need("comment", req.param("comments_id"), "评论不存在"));
            return null;
        });
        s.on("api/v1/community/deleteCommunity", req -> {
            String uid = req.user().str("id");
            Db.Row post = db.need("community", req.param("community_id"), "帖子不存在");
            if (!uid.equals(post.str("user_id"))) throw new StubServer.Refusal("只能删除自己的帖子");
            db.table("community").remove(post);
            for (Db.Row c : db.where("comment", r -> post.str("id").equals(r.str("community_id")))) {
                db.table("comment").remove(c);
                db.table("praise").removeIf(r -> c.str("id").equals(r.str("comment_id")));
            }
            db.table("praise").removeIf(r -> post.str("id").equals(r.str("community_id")));
            req.msg = "删除成功";
            return null;
        });
        s.on("api/v1/community/reportTopicContent", req -> {
            String uid = req.user().str("id");
            String postId = db.need("community", req.param("community_id"), "帖子不存在").str("id");
            db.insert("report", new Db.Row().with("user_id", uid).with("community_id", postId)
                    .with("content", req.need("report_content", "请输入举报原因")).with("createtime", Db.now()));
            req.msg = "举报成功";
            return null;
        });
    }
}
