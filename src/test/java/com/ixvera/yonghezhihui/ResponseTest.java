/*
 * Exercises the circle post detail screen, ResponseDetailActivity, through helpers inherited from
 * CircleTestBase. The tests open posts, read comment and reply rows, send comments and replies,
 * praise, share, report, delete, page the comment list and open photos. Each test opens a post and
 * waits for the comment list to reach its expected size. It then acts on the views and checks both
 * the screen and the rows written to server.db. Post 12 has ten comments on its first page and two
 * more on the next; post 11 refuses comments and offers deletion.
 */
package com.ixvera.yonghezhihui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.ixvera.yonghezhihui.config.Constants;
import com.ixvera.yonghezhihui.ui.EnlargePhotoActivity;
import com.ixvera.yonghezhihui.ui.circle.ResponseDetailActivity;
import com.ixvera.yonghezhihui.utils.RxBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ResponseTest extends CircleTestBase {

    /**
     * Reads through the window's decor view, so the inherited view-based text helper serves
     * activities too.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static RecyclerView comments(ResponseDetailActivity post, int size) {
        RecyclerView comments = post.findViewById(R.id.rv_response);
        // Comments load asynchronously, so callers wait for the adapter to hold the expected count
        // before reading rows.
        waitUntil(() -> comments.getAdapter().getItemCount() == size);
        return comments;
    }

    private static void send(Activity activity, String content) {
        // Runs pending main-looper work first, so a click or load started just before is done
        // before the text is typed.
        idle();
        ((EditText) activity.findViewById(R.id.edt_content)).setText(content);
        activity.findViewById(R.id.tv_send).performClick();
    }

    @Test
    public void postShowsPhotosAndCommentsWithThreeRepliesAndTakesACommentWithAPhoto() throws Exception {
        ResponseDetailActivity post = openPost("12");
        // The first page of post 12 holds 10 comments, newest first: row 0 is 第12条评论 and, after
        // paging, row 11 is 第1条评论.
        RecyclerView comments = comments(post, 10);
        assertEquals("李老师", text(post, R.id.tv_name));
        assertEquals("话题帖子第12篇", text(post, R.id.tv_content));
        assertEquals(2, ((GridView) post.findViewById(R.id.gv_photo)).getAdapter().getCount());
        View first = row(comments, 0);
        assertEquals("第12条评论", text(first, R.id.tv_content));
        RecyclerView replies = first.findViewById(R.id.rv_comment);
        // The first comment shows three replies and its tv_watch_more link. The second comment has
        // no replies, so its reply area is gone.
        assertEquals(3, replies.getAdapter().getItemCount());
        assertEquals("回复李老师：补充一下", text(row(replies, 0), R.id.tv_comment));
        assertEquals("王园长：我也这么觉得", text(row(replies, 2), R.id.tv_comment));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_watch_more).getVisibility());
        assertEquals(View.GONE, row(comments, 1).findViewById(R.id.ll_response).getVisibility());

        post.findViewById(R.id.ll_comment).performClick();
        // An empty comment is refused with a toast before anything is sent.
        send(post, "");
        waitForToast("请输入评论内容");
        // The returned bytes are compared below with the file that the new comment's images value
        // serves.
        byte[] photo = pickablePhoto();
        idle();
        post.findViewById(R.id.iv_add_photo).performClick();
        idle();
        assertEquals(View.VISIBLE, post.findViewById(R.id.iv_selected).getVisibility());
        send(post, "写得真好");
        // The new comment goes to the top of the list with its image shown. It is stored with
        // parent_id 0, which marks a top-level comment, and to_user_id 2.
        waitUntil(() -> "写得真好".equals(text(row(comments, 0), R.id.tv_content)));
        assertEquals(View.VISIBLE, row(comments, 0).findViewById(R.id.iv_img).getVisibility());
        Db.Row comment = server.db.first("comment", r -> "写得真好".equals(r.str("content")));
        assertEquals("12", comment.str("community_id"));
        assertEquals("0", comment.str("parent_id"));
        assertEquals("2", comment.str("to_user_id"));
        assertArrayEquals(photo, served(comment.str("images")));

        // After leaving the picker without a photo, the next comment is stored with an empty
        // images value, so the earlier photo is not sent again.
        pickThenLeaveThePicker(post.findViewById(R.id.iv_add_photo));
        ShadowToast.reset();
        send(post, "没有图片");
        waitForToast("评论成功");
        assertEquals("", server.db.first("comment", r -> "没有图片".equals(r.str("content"))).str("images"));
    }

    @Test
    @Config(qualifiers = "h10000dp") // every comment fits, so a pull up is taken
    public void aPageLostToTheNetworkIsAskedForAgainAndAClosedPostStopsReloading() {
        loginAs("13800000001");
        // The post opens with the network off. After pulling, the first page arrives as 10
        // comments, and a lost second page is asked for again, giving 12.
        ActivityController<ResponseDetailActivity> open = openOffline(ResponseDetailActivity.class, new Intent().putExtra("id", "12"));
        pullUpThenDown(open.get().findViewById(R.id.refresh), open.get().findViewById(R.id.rv_response));
        RecyclerView comments = comments(open.get(), 10);
        pullUpOnceLostThenAgain(open.get().findViewById(R.id.refresh));
        assertEquals(12, comments.getAdapter().getItemCount());

        // Once the screen is destroyed, a 1002 event must not reload the list; the count is still
        // 12 after the wait.
        open.pause().stop().destroy();
        RxBus.getInstance().post(1002); // a reply praised or sent from another screen
        waitUntil(AppTestBase::answered);
        assertEquals(12, comments.getAdapter().getItemCount());
    }

    @Test
    public void repliesFollowTheIsTopRuleAndClosedOnesRefuse() {
        ResponseDetailActivity post = openPost("12");
        RecyclerView comments = comments(post, 10);
        RecyclerView replies = row(comments, 0).findViewById(R.id.rv_comment);
        // The first reply refuses replies with 不可评论. The second makes its author, 李老师, the reply
        // target.
        row(replies, 0).findViewById(R.id.tv_comment).performClick();
        waitForToast("不可评论");
        row(replies, 1).findViewById(R.id.tv_comment).performClick();
        assertEquals("李老师", text(post, R.id.tv_response_name));
        send(post, "不客气");
        waitForToast("评论成功");
        Db.Row reply = server.db.first("comment", r -> "不客气".equals(r.str("content")));
        // A reply to a reply is stored under parent_id 12 with is_top 0, and it shows first among
        // the replies as 回复李老师：不客气.
        assertEquals("12", reply.str("parent_id"));
        assertEquals("0", reply.str("is_top"));
        assertEquals("2", reply.str("to_user_id"));
        waitUntil(() -> "回复李老师：不客气".equals(text(row((RecyclerView) row(comments, 0).findViewById(R.id.rv_comment), 0), R.id.tv_comment)));

        // Clicking a comment row itself replies to that comment, and the reply is stored with
        // is_top 1. The second comment refuses with 禁止评价.
        row(comments, 0).performClick();
        ShadowToast.reset();
        send(post, "同意");
        waitForToast("评论成功");
        assertEquals("1", server.db.first("comment", r -> "同意".equals(r.str("content"))).str("is_top"));
        row(comments, 1).performClick();
        waitForToast("禁止评价");

        ResponseDetailActivity closed = openPost("11");
        // Post 11 shows its empty-list view and refuses with 禁止评论 both when the input is opened
        // and when a comment is sent; no comment row is written.
        assertEquals(View.VISIBLE, closed.findViewById(R.id.llyt_no_data).getVisibility());
        closed.findViewById(R.id.ll_comment).performClick();
        waitForToast("禁止评论");
        ShadowToast.reset();
        send(closed, "能评论吗");
        waitForToast("禁止评论");
        assertEquals(0, server.db.count("comment", r -> "11".equals(r.str("community_id"))));
    }

    @Test
    public void praiseShareReportAndDeleteOfOwnPost() {
        ResponseDetailActivity post = openPost("12");
        RecyclerView comments = comments(post, 10);
        // Praise toggles: the first click praises and shows 1, and the second cancels back to 0,
        // leaving no praise row for post 12.
        post.findViewById(R.id.ll_praise).performClick();
        waitForToast("点赞成功");
        assertEquals("1", text(post, R.id.tv_praise));
        idle();
        post.findViewById(R.id.ll_praise).performClick();
        waitForToast("已取消点赞");
        assertEquals("0", text(post, R.id.tv_praise));
        assertEquals(0, server.db.count("praise", r -> "12".equals(r.str("community_id"))));
        // iv_more on a comment row praises that comment, which is stored with comment_id 12 and
        // to_user_id 2.
        row(comments, 0).findViewById(R.id.iv_more).performClick();
        waitForToast("点赞成功");
        assertEquals(1, server.db.count("praise", r -> "12".equals(r.str("comment_id")) && "2".equals(r.str("to_user_id"))));

        idle();
        post.findViewById(R.id.ll_share).performClick();
        // 复制链接 puts the post's share_url on the clipboard.
        latestPopup().getContentView().findViewById(R.id.tv_link_share).performClick();
        assertEquals(server.db.find("community", "12").str("share_url"), clipboard());
        idle();
        post.findViewById(R.id.iv_more).performClick();
        PopupWindow more = latestPopup();
        // On another user's post, the more menu hides delete and offers report; the report text is
        // stored against post 12.
        assertEquals(View.GONE, more.getContentView().findViewById(R.id.tv_delete).getVisibility());
        more.getContentView().findViewById(R.id.tv_report).performClick();
        View report = latestPopup().getContentView();
        ((EditText) report.findViewById(R.id.edt_content)).setText("内容不实");
        report.findViewById(R.id.tv_submit).performClick();
        waitForToast("举报成功");
        assertEquals("内容不实", server.db.first("report", r -> "12".equals(r.str("community_id"))).str("content"));

        ResponseDetailActivity own = openPost("11");
        own.findViewById(R.id.iv_more).performClick();
        // Deleting one's own post asks for confirmation, then finishes with RESULT_OK and removes
        // the community row.
        latestPopup().getContentView().findViewById(R.id.tv_delete).performClick();
        latestPopup().getContentView().findViewById(R.id.tv_submit).performClick();
        waitUntil(own::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(own).getResultCode());
        assertNull(server.db.find("community", "11"));
    }

    @Test
    public void loadMoreAppendsEachCommentOnceAndRefreshStartsOver() {
        ResponseDetailActivity post = openPost("12");
        RecyclerView comments = comments(post, 10);
        // Loading more appends the second page, taking the count from 10 to 12. The idle and the
        // repeated check show that no row is added twice.
        post.onLoadMore(null);
        waitUntil(() -> comments.getAdapter().getItemCount() == 12);
        idle();
        assertEquals(12, comments.getAdapter().getItemCount());
        // The last row is the oldest comment, and clicking it makes its author, 王园长, the reply
        // target.
        assertEquals("第1条评论", text(row(comments, 11), R.id.tv_content));
        row(comments, 11).performClick();
        assertEquals("王园长", text(post, R.id.tv_response_name));
        // Refreshing drops the appended page and reloads the first, bringing the count back to 10.
        post.onRefresh(null);
        waitUntil(() -> comments.getAdapter().getItemCount() == 10);
    }

    @Test
    public void photoOpensTheViewerAtItsPlace() {
        ResponseDetailActivity post = openPost("12");
        GridView photos = post.findViewById(R.id.gv_photo);
        // Clicking the second photo starts the viewer with every photo URL; joined with commas,
        // they match the post's images value. The viewer opens at index 1.
        photos.getAdapter().getView(1, null, photos).findViewById(R.id.iv_photo).performClick();
        Intent intent = shadowOf(post).getNextStartedActivity();
        List<?> urls = (List<?>) intent.getSerializableExtra(Constants.EXTRA_ENLARGE_PHOTO);
        assertEquals(server.db.find("community", "12").str("images"), urls.get(0) + "," + urls.get(1));

        EnlargePhotoActivity enlarge = Robolectric.buildActivity(EnlargePhotoActivity.class, intent).setup().get();
        ViewPager pager = enlarge.findViewById(R.id.vp_photo);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", text(enlarge, R.id.tv_number));
        // Paging updates the counter to position + 1 over the total, so index 0 shows 1/2.
        pager.setCurrentItem(0);
        assertEquals("1/2", text(enlarge, R.id.tv_number));
    }
}
