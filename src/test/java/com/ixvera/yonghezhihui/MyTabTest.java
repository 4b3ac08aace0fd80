/*
 * Drives the "我的" tab of MainActivity for four users: the head (13800000001), staff 13800000002
 * who sees ticket checking, staff 13900000011 who does not, and a guest. It checks the figures,
 * which entries show, and that each entry starts its screen for a result. It then follows several
 * screens: posts paged newest first with link sharing and commenting, collections opening their
 * articles, and settings with feedback and the about page. text, visibility and opened are
 * package-level helpers that MessageTest also calls.
 */
package com.ixvera.yonghezhihui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.ixvera.yonghezhihui.ui.home.ArticleDetailActivity;
import com.ixvera.yonghezhihui.ui.my.AboutActivity;
import com.ixvera.yonghezhihui.ui.my.CollectionActivity;
import com.ixvera.yonghezhihui.ui.my.ConcernActivity;
import com.ixvera.yonghezhihui.ui.my.FeedbackActivity;
import com.ixvera.yonghezhihui.ui.my.MessageActivity;
import com.ixvera.yonghezhihui.ui.my.PostActivity;
import com.ixvera.yonghezhihui.ui.my.PowerManagerActivity;
import com.ixvera.yonghezhihui.ui.my.QRCodeActivity;
import com.ixvera.yonghezhihui.ui.my.SchoolDataActivity;
import com.ixvera.yonghezhihui.ui.my.SettingActivity;
import com.ixvera.yonghezhihui.ui.my.TicketActivity;
import com.ixvera.yonghezhihui.ui.my.WorkTogetherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MyTabTest extends CircleTestBase {

    /**
     * Searches the whole decor view, then defers to the view-based text overload.
     */
    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Logs in as the given mobile, opens the tab and waits until it shows that user's username, so
     * callers see the loaded profile.
     */
    private MainActivity myTab(String mobile) {
        Db.Row user = loginAs(mobile);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_tab_my).performClick();
        waitUntil(() -> user.str("username").equals(text(main, R.id.tv_name)));
        return main;
    }

    /**
     * Asserts the next started activity targets screen, then builds and sets it up from the
     * recorded intent.
     */
    static <T extends Activity> T opened(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void deanSeesFiguresAndEveryEntryOpensItsScreenForAResult() {
        MainActivity main = myTab("13800000001");
        Db.Row user = server.db.find("user", "1");
        assertEquals("阳光幼儿园", text(main, R.id.tv_school));
        assertEquals(user.get("avatar"), main.findViewById(R.id.iv_header).getTag());
        assertEquals(user.str("avatar"), MyApplication.mPreferenceProvider.getPhoto());
        // The head has 1 concern, 12 posts and 2 collections on the server.
        assertEquals("1", text(main, R.id.tv_concern_number));
        assertEquals("12", text(main, R.id.tv_post_number));
        assertEquals("2", text(main, R.id.tv_collection_number));
        assertEquals(String.valueOf(server.db.count("ticket", r -> "1".equals(r.str("user_id")))), text(main, R.id.tv_ticket_number));
        assertEquals(View.VISIBLE, visibility(main, R.id.iv_unread));
        assertEquals(View.VISIBLE, visibility(main, R.id.tv_power));
        assertEquals(View.GONE, visibility(main, R.id.tv_together));
        assertEquals(View.VISIBLE, visibility(main, R.id.tv_ticket_check));

        // entries and screens are paired by index.
        int[] entries = {R.id.iv_setting, R.id.iv_message, R.id.ll_concern, R.id.ll_post, R.id.ll_collection,
                R.id.ll_ticket, R.id.tv_school_data, R.id.tv_ticket_check, R.id.tv_power};
        Class<?>[] screens = {SettingActivity.class, MessageActivity.class, ConcernActivity.class, PostActivity.class,
                CollectionActivity.class, TicketActivity.class, SchoolDataActivity.class, QRCodeActivity.class,
                PowerManagerActivity.class};
        for (int i = 0; i < entries.length; i++) {
            idle();
            main.findViewById(entries[i]).performClick();
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
            // Only the low 16 bits are compared with 101. When a fragment starts a screen, the
            // support FragmentActivity packs a request index into the upper bits.
            assertEquals(101, started.requestCode & 0xffff);
        }
        idle();
        // The person-data row starts no screen for a result.
        main.findViewById(R.id.ll_person_data).performClick();
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void guestSeesNoFiguresAndStaffSeesTogetherInsteadOfPowerAndNoTicketCheckUnlessAChecker() {
        MainActivity guest = Robolectric.setupActivity(MainActivity.class);
        guest.findViewById(R.id.tv_tab_my).performClick();
        idle();
        assertEquals("未登录", text(guest, R.id.tv_name));

        // Staff 13800000002 can check tickets.
        assertEquals(View.VISIBLE, visibility(myTab("13800000002"), R.id.tv_ticket_check));
        // This staff member sees together instead of power and has no ticket check. Tapping
        // together starts WorkTogetherActivity for a result.
        MainActivity main = myTab("13900000011");
        assertEquals(View.VISIBLE, visibility(main, R.id.tv_together));
        assertEquals(View.GONE, visibility(main, R.id.tv_power));
        assertEquals(View.GONE, visibility(main, R.id.tv_ticket_check));
        main.findViewById(R.id.tv_together).performClick();
        assertEquals(WorkTogetherActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void theDotShowsForUnreadSystemMessagesAlone() {
        // All comments and likes are marked read, yet the dot still shows, because unread system
        // messages remain.
        for (String table : new String[]{"comment", "praise"}) {
            for (Db.Row r : server.db.table(table)) r.put("is_new", "0");
        }
        assertEquals(View.VISIBLE, visibility(myTab("13800000001"), R.id.iv_unread));
    }

    @Test
    public void postsAreNewestFirstByTheirTime() {
        PostActivity posts = Robolectric.buildActivity(PostActivity.class, openFromMyTab("13800000002", R.id.ll_post)).setup().get();
        RecyclerView list = posts.findViewById(R.id.rv_post);
        // Staff 2 has 9 posts, ordered by time, not by title number: topic post 12 comes first and
        // 幼儿教育的第一篇帖子 last.
        waitUntil(() -> list.getAdapter().getItemCount() == 9);
        assertEquals("话题帖子第12篇", text(row(list, 0), R.id.tv_content));
        assertEquals("幼儿教育的第一篇帖子", text(row(list, 8), R.id.tv_content));
    }

    @Test
    @Config(qualifiers = "h10000dp") // every row fits, so a pull up is taken
    public void myPostsLostToTheNetworkAreAskedForAgain() {
        // The head's 12 posts are a page of 10 plus 2 that arrive only after the lost pull up is
        // retried.
        PostActivity posts = openOffline(PostActivity.class, openFromMyTab("13800000001", R.id.ll_post)).get();
        RecyclerView list = posts.findViewById(R.id.rv_post);
        pullUpThenDown(posts.findViewById(R.id.refresh), list);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        pullUpOnceLostThenAgain(posts.findViewById(R.id.refresh));
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void myPostsArePagedShareTheirLinkAndTakeACommentWithAPhoto() throws Exception {
        PostActivity posts = Robolectric.buildActivity(PostActivity.class, openFromMyTab("13800000001", R.id.ll_post)).setup().get();
        RecyclerView list = posts.findViewById(R.id.rv_post);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("我的第8篇分享", text(row(list, 0), R.id.tv_content));
        assertEquals("王园长", text(row(list, 0), R.id.tv_name));
        // Load-more adds the last 2 posts for 12, and refresh returns to 10.
        posts.onLoadMore(null);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("话题帖子第2篇", text(row(list, 11), R.id.tv_content));
        posts.onRefresh(null);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);

        Db.Row post = server.db.first("community", r -> "我的第8篇分享".equals(r.str("content")));
        row(list, 0).findViewById(R.id.ll_share).performClick();
        // Link sharing copies the post's share_url to the clipboard.
        latestPopup().getContentView().findViewById(R.id.tv_link_share).performClick();
        assertEquals(post.str("share_url"), clipboard());

        row(list, 0).findViewById(R.id.ll_comment).performClick();
        assertEquals(View.VISIBLE, visibility(posts, R.id.ll_bottom));
        // The comment bar opens for the tapped post and refuses an empty comment.
        posts.findViewById(R.id.tv_send).performClick();
        waitForToast("请输入评论内容");
        byte[] photo = pickablePhoto();
        idle();
        posts.findViewById(R.id.iv_add_photo).performClick();
        idle();
        assertEquals(View.VISIBLE, visibility(posts, R.id.iv_selected));
        ((EditText) posts.findViewById(R.id.edt_content)).setText("欢迎交流");
        posts.findViewById(R.id.tv_send).performClick();
        // Success hides the bar. The comment is stored for post 8 and user 1, with images serving
        // the picked bytes.
        waitForToast("评论成功");
        assertEquals(View.GONE, visibility(posts, R.id.ll_bottom));
        Db.Row comment = server.db.first("comment", r -> "欢迎交流".equals(r.str("content")));
        assertEquals(post.str("id"), comment.str("community_id"));
        assertEquals("1", comment.str("user_id"));
        assertArrayEquals(photo, served(comment.str("images")));
        // the next comment goes without a photo, one picked and then left in the picker
        row(list, 1).findViewById(R.id.ll_comment).performClick();
        // The picked photo is dropped by leaving the picker, so images is "".
        pickThenLeaveThePicker(posts.findViewById(R.id.iv_add_photo));
        ((EditText) posts.findViewById(R.id.edt_content)).setText("再补充一点");
        ShadowToast.reset();
        posts.findViewById(R.id.tv_send).performClick();
        waitForToast("评论成功");
        Db.Row plain = server.db.first("comment", r -> "再补充一点".equals(r.str("content")));
        assertEquals("", plain.str("images"));
        // The second comment goes to row 1, 我的第7篇分享, so the bar follows the post last tapped.
        assertEquals(server.db.first("community", r -> "我的第7篇分享".equals(r.str("content"))).str("id"), plain.str("community_id"));

        // post 11 is closed to comments
        row(list, 8).findViewById(R.id.ll_comment).performClick();
        waitForToast("禁止评论");
    }

    @Test
    public void collectionsListTheArticlesAndOpenThem() {
        CollectionActivity collections = Robolectric.buildActivity(CollectionActivity.class,
                openFromMyTab("13800000001", R.id.ll_collection)).setup().get();
        RecyclerView list = collections.findViewById(R.id.rv_collection);
        // Two collected articles, with article 3 first and its time shown as date, two spaces,
        // hours and minutes.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("新教师入职培训指南", rowText(list, 0, R.id.tv_title));
        assertEquals("2024-03-05  10:01", rowText(list, 0, R.id.tv_time));
        assertEquals(server.db.find("article", "3").get("image"), list.getChildAt(0).findViewById(R.id.iv_img).getTag());
        assertEquals("如何做好家园共育", rowText(list, 1, R.id.tv_title));
        // Tapping a row opens ArticleDetailActivity, which loads the same title.
        list.getChildAt(0).performClick();
        ArticleDetailActivity article = opened(collections, ArticleDetailActivity.class);
        waitUntil(() -> "新教师入职培训指南".equals(text(article, R.id.tv_title)));
    }

    @Test
    public void settingsSendFeedbackAndShowTheAboutText() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                openFromMyTab("13800000001", R.id.iv_setting)).setup().get();
        setting.findViewById(R.id.tv_feedback).performClick();
        FeedbackActivity feedback = opened(setting, FeedbackActivity.class);
        // Empty feedback is refused. Once text is entered, the screen finishes and one feedback
        // row is stored for user 1.
        feedback.findViewById(R.id.right_title).performClick();
        waitForToast("请输入您的意见");
        idle();
        ((EditText) feedback.findViewById(R.id.edt_content)).setText("希望多办线下沙龙");
        feedback.findViewById(R.id.right_title).performClick();
        waitUntil(feedback::isFinishing);
        waitForToast("提交成功");
        Db.Row stored = server.db.first("feedback", r -> true);
        assertEquals("1", stored.str("user_id"));
        assertEquals("希望多办线下沙龙", stored.str("content"));

        setting.findViewById(R.id.tv_about).performClick();
        AboutActivity about = opened(setting, AboutActivity.class);
        WebView page = about.findViewById(R.id.wv_about);
        // The about page loads the info of the about row with type 1 through loadDataWithBaseURL.
        waitUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertEquals(server.db.first("about", r -> "1".equals(r.str("type"))).get("info"),
                shadowOf(page).getLastLoadDataWithBaseURL().data);
    }
}
