/*
 * Robolectric tests of WatchCommentActivity, the reply screen of a circle comment. openReplies
 * reaches it from post 12's first comment, and start builds it from an intent and waits until the
 * header name is filled. send types into the input and taps send, and reply reads one field of the
 * stub server's comment row with the given content. The tests cover paging, praise toggling,
 * replies with and without a photo, offline retries, which rows take a reply, and a comment that
 * refuses replies.
 */
package com.ixvera.yonghezhihui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ixvera.yonghezhihui.ui.circle.ResponseDetailActivity;
import com.ixvera.yonghezhihui.ui.circle.WatchCommentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import stubserver.Db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WatchCommentTest extends CircleTestBase {

    /** Post 12 → "查看更多" under its first comment (comment 12, 12 replies). */
    private WatchCommentActivity openReplies() {
        ResponseDetailActivity post = openPost("12");
        RecyclerView comments = post.findViewById(R.id.rv_response);
        // Waiting for 10 comments makes sure row 0 exists before its more link is clicked.
        waitUntil(() -> comments.getAdapter().getItemCount() == 10);
        row(comments, 0).findViewById(R.id.tv_watch_more).performClick();
        Intent intent = shadowOf(post).getNextStartedActivity();
        // The reply screen is keyed by the comment id, here "12", passed as the "id" extra.
        assertEquals("12", intent.getStringExtra("id"));
        return start(intent);
    }

    private static WatchCommentActivity start(Intent intent) {
        WatchCommentActivity watch = Robolectric.buildActivity(WatchCommentActivity.class, intent).setup().get();
        // An empty tv_name means the comment header has not loaded yet; callers read the header
        // right after start returns.
        waitUntil(() -> !text(watch.getWindow().getDecorView(), R.id.tv_name).isEmpty());
        return watch;
    }

    private static void send(WatchCommentActivity watch, String content) {
        idle();
        ((EditText) watch.findViewById(R.id.edt_content)).setText(content);
        watch.findViewById(R.id.tv_send).performClick();
    }

    private String reply(String content, String key) {
        Db.Row reply = server.db.first("comment", r -> content.equals(r.str("content")));
        // first gives null when no comment has that content, so reply also gives null; the
        // closed-comment check relies on this.
        return reply == null ? null : reply.str(key);
    }

    @Test
    public void repliesPageAndTakeAPraiseAndAReplyWithAPhoto() throws Exception {
        // Comment 12 has 12 replies: page one shows 10, and onLoadMore(null) brings the other 2,
        // so row 11 holds the first reply.
        WatchCommentActivity watch = openReplies();
        RecyclerView replies = watch.findViewById(R.id.rv_watch_comment);
        assertEquals("第12条评论", text(watch.getWindow().getDecorView(), R.id.tv_content));
        assertEquals(10, replies.getAdapter().getItemCount());
        assertEquals("李老师 回复 李老师：补充一下", text(row(replies, 0), R.id.tv_comment));
        watch.onLoadMore(null);
        waitUntil(() -> replies.getAdapter().getItemCount() == 12);
        assertEquals("李老师：第1条回复", text(row(replies, 11), R.id.tv_comment));

        // Praise toggles: the first tap stores exactly one praise row by user 1 for comment 12,
        // and the second tap removes it again, leaving 0.
        watch.findViewById(R.id.iv_praise).performClick();
        waitForToast("点赞成功");
        assertEquals(1, server.db.count("praise", r -> "12".equals(r.str("comment_id")) && "1".equals(r.str("user_id"))));
        idle();
        watch.findViewById(R.id.iv_praise).performClick();
        waitForToast("已取消点赞");
        assertEquals(0, server.db.count("praise", r -> "12".equals(r.str("comment_id"))));

        // The returned bytes are compared later with the file the server serves for the new
        // reply's images field.
        byte[] photo = pickablePhoto();
        idle();
        watch.findViewById(R.id.iv_add_photo).performClick();
        idle();
        send(watch, "赞同");
        // The new reply lands at the top and the count falls back from 12 to 10, so page one is
        // reloaded rather than appended to. A reply with a photo ends in 【查看图片】.
        waitUntil(() -> text(row(replies, 0), R.id.tv_comment).equals("王园长：赞同【查看图片】"));
        assertEquals(10, replies.getAdapter().getItemCount());
        assertEquals("12", reply("赞同", "parent_id"));
        // A reply sent without choosing a row goes to comment 12 itself and is stored with is_top
        // "1".
        assertEquals("1", reply("赞同", "is_top"));
        assertArrayEquals(photo, served(reply("赞同", "images")));

        // Leaving the picker without choosing a photo sends the next reply without one, so its
        // images field is "".
        pickThenLeaveThePicker(watch.findViewById(R.id.iv_add_photo));
        send(watch, "没有图片");
        waitUntil(() -> text(row(replies, 0), R.id.tv_comment).equals("王园长：没有图片"));
        assertEquals("", reply("没有图片", "images"));

        idle();
        // Going back to the original post finishes the screen with RESULT_OK.
        watch.findViewById(R.id.tv_go_origin).performClick();
        assertTrue(watch.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(watch).getResultCode());
    }

    @Test
    @Config(qualifiers = "h10000dp") // every reply fits, so a pull up is taken
    public void pagesLostToTheNetworkAreAskedForAgain() {
        loginAs("13800000001");
        WatchCommentActivity watch = openOffline(WatchCommentActivity.class, new Intent().putExtra("id", "12")).get();
        RecyclerView replies = watch.findViewById(R.id.rv_watch_comment);
        // The screen starts offline; after pullUpThenDown it must hold page one (10 rows), and
        // after pullUpOnceLostThenAgain it must hold all 12 replies.
        pullUpThenDown(watch.findViewById(R.id.refresh), replies);
        waitUntil(() -> replies.getAdapter().getItemCount() == 10);

        pullUpOnceLostThenAgain(watch.findViewById(R.id.refresh));
        assertEquals(12, replies.getAdapter().getItemCount());
    }

    @Test
    public void repliesFollowTheIsTopRuleAndAClosedCommentRefuses() {
        WatchCommentActivity watch = openReplies();
        RecyclerView replies = watch.findViewById(R.id.rv_watch_comment);
        // Row 0 is refused with 不可评论, while row 1 sets 李老师 as the reply target. That reply is
        // stored with is_top "0", to_user_id "2" and parent_id "12". An empty send is refused
        // first.
        row(replies, 0).findViewById(R.id.tv_comment).performClick();
        waitForToast("不可评论");
        row(replies, 1).findViewById(R.id.tv_comment).performClick();
        assertEquals("李老师", text(watch.getWindow().getDecorView(), R.id.tv_response_name));
        send(watch, "");
        waitForToast("请输入评论内容");
        send(watch, "好的");
        waitUntil(() -> "0".equals(reply("好的", "is_top")));
        assertEquals("2", reply("好的", "to_user_id"));
        assertEquals("12", reply("好的", "parent_id"));

        // Comment 11 does not take replies: the send is refused with 禁止评价 and no row with that
        // content is stored, so reply gives null.
        Intent intent = new Intent(watch, WatchCommentActivity.class).putExtra("id", "11");
        WatchCommentActivity closed = start(intent);
        send(closed, "还能回复吗");
        waitForToast("禁止评价");
        assertNull(reply("还能回复吗", "id"));
    }
}
