/*
 * Exercises the topic screen, its post rows and the post editor as user 1 against the stub server.
 * Most tests enter through openTopic, which leaves the topic showing its first 10 posts and keeps
 * the ConcernActivity controller in concern. Each action is read back two ways: from the views,
 * through row and text, which lay the list out first, and from rows in server.db. Toasts and lists
 * are awaited with waitUntil, because the requests are answered on other threads.
 */
package com.ixvera.yonghezhihui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.yonghezhihui.ui.circle.CircleDetailActivity;
import com.ixvera.yonghezhihui.ui.circle.EditorPublicActivity;
import com.ixvera.yonghezhihui.ui.circle.ResponseDetailActivity;
import com.ixvera.yonghezhihui.utils.RxBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CircleTest extends CircleTestBase {

    /**
     * Number of topics the user follows, counted from the topic_follow rows.
     */
    private int follows(String uid) {
        return server.db.count("topic_follow", r -> uid.equals(r.str("user_id")));
    }

    @Test
    public void myFollowsListTheTopicUntilItIsUnfollowed() {
        CircleDetailActivity circle = openTopic();
        circle.findViewById(R.id.tv_concern).performClick();
        waitForToast("已取消关注");
        assertEquals(0, follows("1"));

        circle.finish();
        // Pausing and resuming reloads the followed topics, which by then are empty.
        concern.pause().resume();
        RecyclerView topics = concern.get().findViewById(R.id.rv_concern);
        waitUntil(() -> topics.getAdapter().getItemCount() == 0);
    }

    /**
     * The follow button toggles the member count between 2 and 1. Following again leaves exactly
     * one topic_follow row for user 1.
     */
    @Test
    public void topicShowsHeaderTogglesFollowSwitchesTabsPagesAndShares() {
        CircleDetailActivity circle = openTopic();
        TextView concern = circle.findViewById(R.id.tv_concern);
        TextView members = circle.findViewById(R.id.tv_person_number);
        assertEquals("园所管理", ((TextView) circle.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2个成员", members.getText().toString());
        assertEquals("已关注", concern.getText().toString());

        concern.performClick();
        waitForToast("已取消关注");
        assertEquals("关注", concern.getText().toString());
        assertEquals("1个成员", members.getText().toString());
        // Resets the debounce so the second follow click is taken.
        idle();
        concern.performClick();
        waitForToast("关注成功");
        assertEquals("已关注", concern.getText().toString());
        assertEquals("2个成员", members.getText().toString());
        assertEquals(1, follows("1"));

        RecyclerView posts = circle.findViewById(R.id.rv_circle);
        // The essence tab lists 3 posts. The new tab lists 10, newest first, and loading more adds
        // the last 2, giving 12 with 第1篇 at index 11.
        circle.findViewById(R.id.ll_essence).performClick();
        waitUntil(() -> posts.getAdapter().getItemCount() == 3);
        assertEquals("话题帖子第9篇", text(row(posts, 0), R.id.tv_content));
        idle();
        circle.findViewById(R.id.ll_new).performClick();
        waitUntil(() -> posts.getAdapter().getItemCount() == 10);
        assertEquals("话题帖子第12篇", text(row(posts, 0), R.id.tv_content));
        circle.onLoadMore(null);
        waitUntil(() -> posts.getAdapter().getItemCount() == 12);
        assertEquals("话题帖子第1篇", text(row(posts, 11), R.id.tv_content));

        idle();
        circle.findViewById(R.id.iv_share).performClick();
        latestPopup().getContentView().findViewById(R.id.tv_wx_share).performClick();
        Intent share = shadowOf(circle).getNextStartedActivity();
        // The WeChat share starts an intent whose text ends with the topic's share_url.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(server.db.find("topic", "1").str("share_url")));
    }

    /**
     * Row 0 is post 12 by user 2, so a praise stores community 12 and to_user 2. Row 1 refuses
     * comments.
     */
    @Test
    public void rowPraisesSharesAndTakesACommentWithAPhoto() throws Exception {
        CircleDetailActivity circle = openTopic();
        RecyclerView posts = circle.findViewById(R.id.rv_circle);
        View first = row(posts, 0);
        assertEquals("李老师", text(first, R.id.tv_name));
        first.findViewById(R.id.ll_praise).performClick();
        waitForToast("点赞成功");
        assertEquals("1", text(row(posts, 0), R.id.tv_praise));
        assertEquals(1, server.db.count("praise", r -> "12".equals(r.str("community_id")) && "2".equals(r.str("to_user_id"))));

        row(posts, 0).findViewById(R.id.ll_share).performClick();
        latestPopup().getContentView().findViewById(R.id.tv_link_share).performClick();
        // Link share copies the post's share_url to the clipboard.
        assertEquals(server.db.find("community", "12").str("share_url"), clipboard());

        row(posts, 1).findViewById(R.id.ll_comment).performClick();
        waitForToast("禁止评论");
        row(posts, 0).findViewById(R.id.ll_comment).performClick();
        assertTrue(circle.findViewById(R.id.ll_bottom).isShown());
        circle.findViewById(R.id.tv_send).performClick();
        waitForToast("请输入评论内容");
        // Puts a PNG where the picker takes images from. The add-photo click then picks it up,
        // which shows iv_selected.
        byte[] photo = pickablePhoto();
        circle.findViewById(R.id.iv_add_photo).performClick();
        idle();
        assertTrue(circle.findViewById(R.id.iv_selected).isShown());
        ((EditText) circle.findViewById(R.id.edt_content)).setText("说得好");
        circle.findViewById(R.id.tv_send).performClick();
        waitForToast("评论成功");
        // A top-level comment stores parent_id "0", and its image URL serves the bytes picked.
        Db.Row comment = server.db.first("comment", r -> "说得好".equals(r.str("content")));
        assertEquals("12", comment.str("community_id"));
        assertEquals("0", comment.str("parent_id"));
        assertEquals("2", comment.str("to_user_id"));
        assertArrayEquals(photo, served(comment.str("images")));
        assertFalse(circle.findViewById(R.id.ll_bottom).isShown());

        row(posts, 0).findViewById(R.id.ll_comment).performClick();
        // Leaving the picker with nothing chosen drops the earlier photo, so this comment stores
        // an empty images value.
        pickThenLeaveThePicker(circle.findViewById(R.id.iv_add_photo));
        ((EditText) circle.findViewById(R.id.edt_content)).setText("没有图片");
        // Clears the earlier 评论成功 toast, or the wait below would match it at once.
        ShadowToast.reset();
        circle.findViewById(R.id.tv_send).performClick();
        waitForToast("评论成功");
        assertEquals("", server.db.first("comment", r -> "没有图片".equals(r.str("content"))).str("images"));
    }

    @Test
    @Config(qualifiers = "h10000dp") // every post fits, so a pull up is taken
    public void aPageLostToTheNetworkIsAskedForAgainAndAClosedTopicStopsReloading() {
        loginAs("13800000001");
        // The topic opens while the network is down, so its first page is lost.
        ActivityController<CircleDetailActivity> topic = openOffline(CircleDetailActivity.class, new Intent().putExtra("id", "1"));
        RecyclerView posts = topic.get().findViewById(R.id.rv_circle);
        pullUpThenDown(topic.get().findViewById(R.id.refresh), posts);
        topic.pause().resume(); // the topic takes no pull down; coming back reloads it
        waitUntil(() -> posts.getAdapter().getItemCount() == 10);
        // Both pages are in again, 10 + 2 = 12.
        pullUpOnceLostThenAgain(topic.get().findViewById(R.id.refresh));
        assertEquals(12, posts.getAdapter().getItemCount());

        topic.pause().stop().destroy();
        // Event 1001 reaches a destroyed screen. Waiting until every request has been answered
        // proves that no reload changed the list.
        RxBus.getInstance().post(1001); // a post published from another screen
        waitUntil(AppTestBase::answered);
        assertEquals(12, posts.getAdapter().getItemCount());
    }

    @Test
    public void moreReportsOthersPostsAndDeletesOnlyOwnOnes() {
        // Row 0, another user's post, hides Delete and takes a report, which must have a reason.
        // Row 1, user 1's own post 11, shows Delete.
        CircleDetailActivity circle = openTopic();
        RecyclerView posts = circle.findViewById(R.id.rv_circle);
        row(posts, 0).findViewById(R.id.iv_more).performClick();
        PopupWindow more = latestPopup();
        assertEquals(View.GONE, more.getContentView().findViewById(R.id.tv_delete).getVisibility());
        more.getContentView().findViewById(R.id.tv_report).performClick();
        View report = latestPopup().getContentView();
        report.findViewById(R.id.tv_submit).performClick();
        waitForToast("请输入举报原因");
        ((EditText) report.findViewById(R.id.edt_content)).setText("广告");
        report.findViewById(R.id.tv_submit).performClick();
        waitForToast("举报成功");
        Db.Row stored = server.db.first("report", r -> true);
        assertEquals("12", stored.str("community_id"));
        assertEquals("广告", stored.str("content"));

        row(posts, 1).findViewById(R.id.iv_more).performClick();
        more = latestPopup();
        assertEquals(View.VISIBLE, more.getContentView().findViewById(R.id.tv_delete).getVisibility());
        more.getContentView().findViewById(R.id.tv_delete).performClick();
        latestPopup().getContentView().findViewById(R.id.tv_submit).performClick();
        waitForToast("删除成功");
        // Deleting post 11 leaves 9 rows, and 第10篇 moves up to row 1.
        assertEquals(9, posts.getAdapter().getItemCount());
        assertEquals("话题帖子第10篇", text(row(posts, 1), R.id.tv_content));
        assertNull(server.db.find("community", "11"));
    }

    /**
     * Both the post row and the editor are started for result with request code 101. Publishing
     * finishes the editor with RESULT_OK and stores the post under topic 1 along with the picked
     * photo.
     */
    @Test
    public void rowOpensThePostAndTheEditorPublishesANewPost() throws Exception {
        CircleDetailActivity circle = openTopic();
        RecyclerView posts = circle.findViewById(R.id.rv_circle);
        row(posts, 0).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(circle).getNextStartedActivityForResult();
        assertEquals(ResponseDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("12", detail.intent.getStringExtra("id"));
        assertEquals(101, detail.requestCode);

        circle.findViewById(R.id.iv_editor).performClick();
        ShadowActivity.IntentForResult forEditor = shadowOf(circle).getNextStartedActivityForResult();
        assertEquals(101, forEditor.requestCode);
        EditorPublicActivity editor = Robolectric.buildActivity(EditorPublicActivity.class, forEditor.intent).setup().get();
        TextView publish = editor.findViewById(R.id.right_title);
        publish.performClick();
        // Publishing with no content is refused with a toast.
        waitForToast("请输入内容");
        byte[] photo = pickablePhoto();
        editor.findViewById(R.id.iv_add_photo).performClick();
        idle();
        ((EditText) editor.findViewById(R.id.edt_content)).setText("今天的园所开放日");
        publish.performClick();
        waitUntil(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        List<Db.Row> mine = server.db.where("community", r -> "今天的园所开放日".equals(r.str("content")));
        assertEquals("1", mine.get(0).str("topic_id"));
        assertArrayEquals(photo, served(mine.get(0).str("images")));

        // Handing the editor's RESULT_OK back makes the topic reload, with the new post first.
        shadowOf(circle).receiveResult(forEditor.intent, Activity.RESULT_OK, null);
        waitUntil(() -> "今天的园所开放日".equals(text(row(posts, 0), R.id.tv_content)));
    }
}
