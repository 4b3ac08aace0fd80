/*
 * Covers the message centre and the three lists behind it: received comments, received likes and
 * system messages. Badges show counts of rows whose is_new is "1", with "99+" at 99 and above.
 * Opening a list marks its rows read, which clears the badges on resume and clears the "我的" dot
 * once MessageActivity returns. The comment and like screens split rows into a new list and an old
 * list. Replies can carry a photo, and thanks can be a preset from thank_preset or typed text.
 * Helpers check the started screen, wait for both lists' first page and count unread rows for user
 * 1.
 */
package com.ixvera.yonghezhihui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;
import com.ixvera.yonghezhihui.ui.my.CommentActivity;
import com.ixvera.yonghezhihui.ui.my.MessageActivity;
import com.ixvera.yonghezhihui.ui.my.PraiseActivity;
import com.ixvera.yonghezhihui.ui.my.SystemMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubserver.Db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MessageTest extends CircleTestBase {

    private static String shown(Activity activity, int id) {
        return MyTabTest.text(activity, id);
    }

    /**
     * Only checks the target class of the next started intent and returns it; the screen itself is
     * not built.
     */
    private static Intent next(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Counts rows where the given field is "1" (user 1) and is_new is "1". A result of 0 after
     * opening a screen proves that screen marked them read.
     */
    private int unread(String table, String field) {
        return server.db.count(table, r -> "1".equals(r.str(field)) && "1".equals(r.str("is_new")));
    }

    /**
     * Types content and taps send. Any reply target or photo chosen earlier on the screen goes
     * along with it.
     */
    private static void send(Activity activity, String content) {
        idle();
        ((EditText) activity.findViewById(R.id.edt_content)).setText(content);
        activity.findViewById(R.id.tv_send).performClick();
    }

    /** Both lists of a new/old screen, once the first page has come. */
    private static RecyclerView[] lists(Activity activity, int news, int olds) {
        RecyclerView fresh = activity.findViewById(R.id.rv_new_comment);
        RecyclerView old = activity.findViewById(R.id.rv_old_comment);
        // Both counts must match at the same moment. For example, lists(a, 0, 3) waits until the
        // new list is empty and the old one holds all three rows.
        waitUntil(() -> fresh.getAdapter().getItemCount() == news && old.getAdapter().getItemCount() == olds);
        return new RecyclerView[]{fresh, old};
    }

    @Test
    public void badgesCountUnreadUpTo99PlusAndRowsOpenTheirScreens() throws Exception {
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class,
                openFromMyTab("13800000001", R.id.iv_message)).setup();
        MessageActivity messages = controller.get();
        // The server's data gives 3 unread system messages, 2 comments and 2 likes.
        waitUntil(() -> "3".equals(shown(messages, R.id.tv_system_number)));
        assertEquals("2", shown(messages, R.id.tv_comment_number));
        assertEquals("2", shown(messages, R.id.tv_praise_number));

        // Comments are marked read, then 96 likes and 96 messages are added. That makes 2 + 96 =
        // 98 likes, shown as "98", and 3 + 96 = 99 messages, shown as "99+". The comment badge at
        // 0 turns INVISIBLE.
        server.db.table("comment").forEach(r -> r.put("is_new", "0"));
        for (int i = 0; i < 96; i++) {
            server.db.insert("praise", new Db.Row().with("user_id", "2").with("to_user_id", "1").with("is_new", "1"));
            server.db.insert("message", new Db.Row().with("user_id", "1").with("is_new", "1"));
        }
        // Pausing and resuming makes the screen reload its counts.
        controller.pause().resume();
        waitUntil(() -> "99+".equals(shown(messages, R.id.tv_system_number)));
        assertEquals("98", shown(messages, R.id.tv_praise_number));
        assertEquals(View.INVISIBLE, messages.findViewById(R.id.tv_comment_number).getVisibility());

        int[] rows = {R.id.rl_comment, R.id.rl_praise, R.id.rl_system};
        Class<?>[] screens = {CommentActivity.class, PraiseActivity.class, SystemMessageActivity.class};
        for (int i = 0; i < rows.length; i++) {
            idle();
            messages.findViewById(rows[i]).performClick();
            next(messages, screens[i]);
        }
        // customer service: the first tap signs the chat in, the next opens it
        Field chatUser = ChatClient.class.getDeclaredField("currentUser");
        chatUser.setAccessible(true);
        // Clearing ChatClient's private currentUser field by reflection makes the chat client
        // report no signed-in user for the next tap.
        chatUser.set(ChatClient.getInstance(), null);
        idle();
        // With no chat user, the tap toasts 未登录 and signs in as kefu_u1 instead of opening the
        // chat.
        messages.findViewById(R.id.rl_conversation).performClick();
        waitForToast("未登录");
        assertEquals("kefu_u1", ChatClient.getInstance().currentUserName());
        idle();
        messages.findViewById(R.id.rl_conversation).performClick();
        // Now signed in, the tap opens ChatActivity with nicknames hidden and user 1's avatar as
        // headIm.
        Intent chat = next(messages, ChatActivity.class);
        assertEquals("YOUR_KEFU_IM_NUMBER", chat.getStringExtra(ChatActivity.EXTRA_SERVICE_IM_NUMBER));
        assertFalse(chat.getBooleanExtra("extra_show_nick", true));
        assertEquals(server.db.find("user", "1").str("avatar"), chat.getStringExtra("headIm"));
    }

    @Test
    public void readingTheListsClearsTheBadgesAndTheMyTabDotOnReturn() {
        loginAs("13800000001");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_tab_my).performClick();
        waitUntil(() -> main.findViewById(R.id.iv_unread).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.iv_message).performClick();
        // The message centre is started for a result, so main can recheck the dot when it returns.
        ShadowActivity.IntentForResult toMessages = shadowOf(main).getNextStartedActivityForResult();
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class, toMessages.intent).setup();
        MessageActivity messages = controller.get();
        waitUntil(() -> "2".equals(shown(messages, R.id.tv_comment_number)));

        messages.findViewById(R.id.rl_comment).performClick();
        // Opening each list shows its first page, which is what marks those rows read.
        lists(MyTabTest.opened(messages, CommentActivity.class), 2, 1);
        idle();
        messages.findViewById(R.id.rl_praise).performClick();
        lists(MyTabTest.opened(messages, PraiseActivity.class), 2, 1);
        idle();
        messages.findViewById(R.id.rl_system).performClick();
        RecyclerView system = MyTabTest.opened(messages, SystemMessageActivity.class).findViewById(R.id.rv_message);
        waitUntil(() -> system.getAdapter().getItemCount() == 10);
        // After the three lists have been read, resuming reloads the counts and every badge turns
        // INVISIBLE.
        controller.pause().resume();
        waitUntil(() -> messages.findViewById(R.id.tv_system_number).getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, messages.findViewById(R.id.tv_comment_number).getVisibility());
        assertEquals(View.INVISIBLE, messages.findViewById(R.id.tv_praise_number).getVisibility());

        // Even a RESULT_CANCELED result makes main recheck unread items, and the dot disappears.
        shadowOf(main).receiveResult(toMessages.intent, Activity.RESULT_CANCELED, null);
        waitUntil(() -> main.findViewById(R.id.iv_unread).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void receivedCommentsSplitNewFromOldAndTakeAReplyWithAPhoto() throws Exception {
        loginAs("13800000001");
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class).setup().get();
        // Two threads are new and one is old. Opening the screen already left no unread received
        // comments.
        RecyclerView[] lists = lists(activity, 2, 1);
        View first = row(lists[0], 0);
        assertEquals("我的第2篇分享", text(first, R.id.tv_title));
        RecyclerView replies = first.findViewById(R.id.rv_response);
        assertEquals("李老师：学到了", text(row(replies, 0), R.id.tv_comment));
        View thread = row(lists[0], 1);
        assertEquals("话题帖子第12篇", text(thread, R.id.tv_title));
        assertEquals(2, ((GridView) thread.findViewById(R.id.gv_photo)).getAdapter().getCount());
        // Topic post 12 shows its 2 photos and all 13 replies.
        assertEquals(13, ((RecyclerView) thread.findViewById(R.id.rv_response)).getAdapter().getItemCount());
        assertEquals("我的第1篇分享", text(row(lists[1], 0), R.id.tv_title));
        assertEquals(0, unread("comment", "to_user_id"));

        // Tapping a reply opens the bottom bar addressed to that reply's author, 李老师.
        row(replies, 0).findViewById(R.id.tv_comment).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals("李老师", shown(activity, R.id.tv_response_name));
        // Whitespace alone counts as empty content.
        send(activity, " ");
        waitForToast("请输入评论内容");
        // The bytes pickablePhoto returns are what the picker yields, and iv_selected shows the
        // picked image.
        byte[] photo = pickablePhoto();
        idle();
        activity.findViewById(R.id.iv_add_photo).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_selected).getVisibility());
        send(activity, "不客气");
        // Sending reloads the lists. Since opening cleared is_new, the 2 former new threads join
        // the old one, giving 0 new and 3 old, with the answered thread first.
        lists(activity, 0, 3);
        RecyclerView answeredThread = row(lists[1], 0).findViewById(R.id.rv_response);
        assertEquals("王园长：不客气【查看图片】", text(row(answeredThread, 1), R.id.tv_comment));
        // The reply is stored under the answered comment's post, with that comment as parent and
        // its author, user 2, as to_user_id. Its images serve the picked bytes.
        Db.Row answered = server.db.first("comment", r -> "学到了".equals(r.str("content")));
        Db.Row reply = server.db.first("comment", r -> "不客气".equals(r.str("content")));
        assertEquals(answered.str("community_id"), reply.str("community_id"));
        assertEquals(answered.str("id"), reply.str("parent_id"));
        assertEquals("2", reply.str("to_user_id"));
        assertArrayEquals(photo, served(reply.str("images")));

        // A photo picked and then left in the picker is dropped, so images is stored as "".
        pickThenLeaveThePicker(activity.findViewById(R.id.iv_add_photo));
        send(activity, "没有图片");
        waitUntil(() -> server.db.first("comment", r -> "没有图片".equals(r.str("content"))) != null);
        assertEquals("", server.db.first("comment", r -> "没有图片".equals(r.str("content"))).str("images"));
    }

    /** Taps 回复 until the presets have come (before that the tap only says 数据异常) and returns the popup's view. */
    private static View thanks(View row) {
        // Each poll taps again, because until the presets arrive a tap shows no popup.
        waitUntil(() -> {
            row.findViewById(R.id.tv_response).performClick();
            return latestPopup() != null && latestPopup().isShowing();
        });
        return latestPopup().getContentView();
    }

    @Test
    public void receivedLikesSplitNewFromOldAndTakeAPresetOrTypedThanks() {
        loginAs("13800000001");
        PraiseActivity activity = Robolectric.buildActivity(PraiseActivity.class).setup().get();
        RecyclerView[] lists = lists(activity, 2, 1);
        assertEquals("李老师  赞了您的评论：", text(row(lists[0], 0), R.id.tv_name));
        assertEquals("第1条评论", text(row(lists[0], 0), R.id.tv_content));
        assertEquals("话题帖子第11篇", text(row(lists[0], 1), R.id.tv_content));
        assertEquals("我的第1篇分享", text(row(lists[1], 0), R.id.tv_content));
        assertEquals(0, unread("praise", "to_user_id"));

        // The 3 presets come from thank_preset. Position 1 sends 感谢支持，一起加油 to user 2 as a type 2
        // message tied to collection 1, and closes the popup.
        ListView presets = thanks(row(lists[0], 0)).findViewById(R.id.lv_thank);
        assertEquals(3, presets.getAdapter().getCount());
        presets.performItemClick(null, 1, 1);
        waitForToast("感谢已送达");
        assertFalse(latestPopup().isShowing());
        Db.Row sent = server.db.first("message", r -> "1".equals(r.str("from_user_id")));
        assertEquals("2", sent.str("user_id"));
        assertEquals("感谢支持，一起加油", sent.str("description"));
        assertEquals("2", sent.str("type"));
        assertEquals("1", sent.str("collection_id"));

        // Typed thanks go through the bottom bar. An empty text is refused, and the typed message
        // is type 1, tied to the liked post's community id.
        thanks(row(lists[1], 0)).findViewById(R.id.tv_type_own).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom).getVisibility());
        send(activity, "");
        waitForToast("请输入感谢话");
        // Without the reset, waitForToast could match the 感谢已送达 toast shown earlier.
        ShadowToast.reset();
        send(activity, "谢谢你的支持");
        waitForToast("感谢已送达");
        Db.Row typed = server.db.first("message", r -> "谢谢你的支持".equals(r.str("description")));
        assertEquals("1", typed.str("type"));
        assertEquals(server.db.first("community", r -> "我的第1篇分享".equals(r.str("content"))).str("id"), typed.str("collection_id"));

        // without presets the tap only says so
        server.db.table("thank_preset").clear();
        // A fresh screen fetches again. All likes are read now, so the lists are 0 new and 3 old.
        PraiseActivity again = Robolectric.buildActivity(PraiseActivity.class).setup().get();
        RecyclerView old = lists(again, 0, 3)[1];
        ShadowToast.reset();
        row(old, 0).findViewById(R.id.tv_response).performClick();
        waitForToast("数据异常");
    }

    @Test
    @Config(qualifiers = "h10000dp") // every row fits, so a pull up is taken
    public void likesCommentsAndSystemMessagesLostToTheNetworkAreAskedForAgain() {
        loginAs("13800000001");
        for (String table : new String[]{"praise", "comment"}) {
            // One row user 1 received from someone else is copied nine times without its id; for
            // comments it is a top-level row with parent_id 0. That leaves 3 + 9 = 12 received
            // rows per screen, a page of 10 plus 2 for the pull up.
            Db.Row received = server.db.first(table, r -> "1".equals(r.str("to_user_id")) && !"1".equals(r.str("user_id"))
                    && ("praise".equals(table) || "0".equals(r.str("parent_id"))));
            for (int i = 0; i < 9; i++) {
                Db.Row copy = new Db.Row();
                copy.putAll(received);
                copy.remove("id");
                server.db.insert(table, copy);
            }
        }
        for (Activity activity : new Activity[]{openOffline(PraiseActivity.class, new Intent()).get(),
                openOffline(CommentActivity.class, new Intent()).get()}) {
            RecyclerView[] lists = {activity.findViewById(R.id.rv_new_comment), activity.findViewById(R.id.rv_old_comment)};
            pullUpThenDown(activity.findViewById(R.id.refresh), lists);
            // Counts are summed because a page may be split between the new and old lists.
            waitUntil(() -> lists[0].getAdapter().getItemCount() + lists[1].getAdapter().getItemCount() == 10);
            pullUpOnceLostThenAgain(activity.findViewById(R.id.refresh));
            // 10 + 2 = 12 shows the retried page was added once.
            assertEquals(12, lists[0].getAdapter().getItemCount() + lists[1].getAdapter().getItemCount());
        }
        SystemMessageActivity system = openOffline(SystemMessageActivity.class, new Intent()).get();
        RecyclerView messages = system.findViewById(R.id.rv_message);
        pullUpThenDown(system.findViewById(R.id.refresh), messages);
        waitUntil(() -> messages.getAdapter().getItemCount() == 10);
        pullUpOnceLostThenAgain(system.findViewById(R.id.refresh));
        assertEquals(12, messages.getAdapter().getItemCount());
    }

    @Test
    public void systemMessagesArePagedNewestFirstAndRead() {
        loginAs("13800000001");
        SystemMessageActivity activity = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_message);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // Messages come newest first, and times show as date, two spaces, then hours and minutes.
        assertEquals("系统通知12", rowText(list, 0, R.id.tv_type));
        assertEquals("第12条系统消息的内容", rowText(list, 0, R.id.tv_content));
        assertEquals("2024-03-05  10:12", rowText(list, 0, R.id.tv_time));
        // Load-more adds the remaining 2 for a total of 12, ending with the oldest, 系统通知1.
        activity.onLoadMore(null);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("系统通知1", rowText(list, 11, R.id.tv_type));
        activity.onRefresh(null);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // Reading the list left no unread messages for user 1.
        assertEquals(0, unread("message", "user_id"));
    }
}
