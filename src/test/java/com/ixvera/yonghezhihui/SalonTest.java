/*
 * Covers the salon screens of the home tab: banner taps, the current and past salon lists with
 * paging and tab switching, the salon detail page, sharing, the map and the customer chat. Static
 * helpers here are reused by PayTest. openSalon builds SalonDetailActivity from an id and a
 * current/past flag and waits for its title. follow checks which activity was started last and
 * builds it from that intent. assertShares checks the share buttons. Lists inside fragments are
 * measured and laid out by hand so their rows exist before getChildAt is read.
 */
package com.ixvera.yonghezhihui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;
import com.ixvera.yonghezhihui.ui.NormalWebViewActivity;
import com.ixvera.yonghezhihui.ui.home.ArticleDetailActivity;
import com.ixvera.yonghezhihui.ui.salon.MapNavigationActivity;
import com.ixvera.yonghezhihui.ui.salon.SalonDetailActivity;
import com.ixvera.yonghezhihui.ui.salon.fragment.HistorySalonFragment;
import com.ixvera.yonghezhihui.ui.salon.fragment.NewSalonFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.superplayer.library.SuperPlayer;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.IntFunction;

import stubserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SalonTest extends AppTestBase {

    /**
     * Reads the current text of a TextView. PayTest uses it for PayActivity and PayResultActivity
     * too.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens a salon as the lists and banners do, and waits for its title. */
    static SalonDetailActivity openSalon(String id, boolean current, String title) {
        // type is true for a current salon and false for a past one, as the lists pass it. setup()
        // runs the activity through resume, and the wait covers the asynchronous load.
        Intent intent = new Intent().putExtra("id", id).putExtra("type", current);
        SalonDetailActivity salon = Robolectric.buildActivity(SalonDetailActivity.class, intent).setup().get();
        waitUntil(() -> title.equals(text(salon, R.id.tv_title)));
        return salon;
    }

    static <T extends Activity> T follow(Activity from, Class<T> to) {
        // Takes the next started intent off the activity's shadow, so each call consumes one
        // start. It fails if another class was opened; otherwise it builds the target with that
        // same intent, so the extras reach it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(to, intent).setup().get();
    }

    private static String html(Activity activity) {
        // Content shown with loadDataWithBaseURL is read back from the WebView's shadow, since
        // nothing is rendered.
        return shadowOf((WebView) activity.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data;
    }

    /** WeChat and Moments get title, text, thumbnail and link through the share stand-in; 复制链接 copies the link. */
    static void assertShares(Activity activity, IntFunction<View> button, String url) {
        // Index i pairs each button id with the platform it must report: tv_wx_share with WEIXIN,
        // and tv_circle_share with WEIXIN_CIRCLE.
        int[] ids = {R.id.tv_wx_share, R.id.tv_circle_share};
        String[] platforms = {"WEIXIN", "WEIXIN_CIRCLE"};
        for (int i = 0; i < 2; i++) {
            // The button is found through the given function, so it can come from a popup's
            // content view or straight from the activity.
            button.apply(ids[i]).performClick();
            // idle() lets the share run before the started intent is read.
            idle();
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals("com.tencent.mm", sent.getPackage());
            assertEquals(platforms[i], sent.getStringExtra("platform"));
            assertEquals("示例平台", sent.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals("沙龙分享\n" + url, sent.getStringExtra(Intent.EXTRA_TEXT));
            // Both share intents go to package com.tencent.mm with the same subject, the text 沙龙分享
            // followed by the link, and the app logo as the thumbnail.
            assertEquals(R.mipmap.logo, sent.getIntExtra("thumb", 0));
        }
        button.apply(R.id.tv_link_share).performClick();
        waitForToast("复制成功");
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link must be the first item of the primary clip.
        assertEquals(url, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void bannerOpensEachTypeItsWay() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The first child of the XBanner is taken as the row of banner views, and the wait is for
        // all five to appear.
        ViewGroup row = (ViewGroup) ((XBanner) main.findViewById(R.id.banner_salon)).getChildAt(0);
        waitUntil(() -> row.getChildCount() == 5);

        // Banner 0 opens an article, whose HTML is that article row's content.
        row.getChildAt(0).performClick();
        ArticleDetailActivity article = follow(main, ArticleDetailActivity.class);
        waitUntil(() -> "如何做好家园共育".equals(text(article, R.id.tv_title)));
        assertEquals(server.db.find("article", "1").str("content"), html(article));

        row.getChildAt(1).performClick();
        SalonDetailActivity current = follow(main, SalonDetailActivity.class);
        waitUntil(() -> "幼教管理沙龙第1期".equals(text(current, R.id.tv_title)));

        // Banner 2 is a plain link, handed to the system as an ACTION_VIEW intent with its URL.
        row.getChildAt(2).performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.example.com/join", link.getDataString());

        // Banner 3 opens the web page screen titled 平台介绍 and shows the banner's param_info as
        // HTML. Banner 4 opens a past salon.
        row.getChildAt(3).performClick();
        NormalWebViewActivity page = follow(main, NormalWebViewActivity.class);
        assertEquals("平台介绍", text(page, R.id.tv_base_title));
        assertEquals(server.db.find("banner", "4").str("param_info"), html(page));

        row.getChildAt(4).performClick();
        SalonDetailActivity past = follow(main, SalonDetailActivity.class);
        waitUntil(() -> "往期沙龙回顾12".equals(text(past, R.id.tv_title)));

        // An unknown article is refused; a page given as a URL is loaded as one.
        Intent missing = new Intent().putExtra("id", "99");
        // The article screen with unknown id 99 only toasts; the test keeps no reference to the
        // activity.
        Robolectric.buildActivity(ArticleDetailActivity.class, missing).setup();
        waitForToast("文章不存在");
        Intent url = new Intent().putExtra("title", "外链").putExtra("url", "https://www.example.com/");
        // Given a url extra, the web page screen loads the address itself instead of HTML data.
        WebView web = Robolectric.buildActivity(NormalWebViewActivity.class, url).setup().get().findViewById(R.id.wv_content);
        assertEquals("https://www.example.com/", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Measuring and laying out at 1080 × 8000 creates child views for the rows so getChildAt can
     * reach them. It must be called again after the data changes, as the list test does after a
     * refresh.
     */
    private static RecyclerView list(Fragment fragment, int id) {
        RecyclerView list = fragment.getView().findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    /**
     * The salon lists are child fragments of the home tabs, so each tab's child fragment manager
     * is searched. An AssertionError naming the class is thrown when nothing matches.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f)) return type.cast(f);
            }
        }
        throw new AssertionError(type);
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    @Test
    public void listsSwitchPageAndOpenSalons() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        NewSalonFragment news = fragment(main, NewSalonFragment.class);
        HistorySalonFragment history = fragment(main, HistorySalonFragment.class);
        RecyclerView newList = list(news, R.id.rv_new_salon);
        RecyclerView historyList = list(history, R.id.rv_history_salon);
        RefreshLayout newRefresh = news.getView().findViewById(R.id.refresh);
        RefreshLayout historyRefresh = history.getView().findViewById(R.id.refresh);
        // Both lists load a first page of 10 rows at start.
        waitUntil(() -> count(newList) == 10 && count(historyList) == 10);

        news.onLoadMore(newRefresh);
        waitUntil(() -> count(newList) == 12);
        news.onLoadMore(newRefresh); // past the end: refused, the rows stay
        // Waiting for the latest dialog to close makes sure the refused request has ended before
        // the count is checked.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(12, count(newList));
        // Renaming salon 1 in the data and then refreshing must show the new title in row 0, so
        // the refresh really reloads from the server.
        server.db.find("activity", "1").put("title", "幼教管理沙龙第1期（改期）");
        news.onRefresh(newRefresh);
        waitUntil(() -> count(newList) == 10);
        // The list is laid out again so that row 0 is rebuilt from the refreshed data.
        list(news, R.id.rv_new_salon);
        assertEquals("幼教管理沙龙第1期（改期）", ((TextView) newList.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        int theme = main.getResources().getColor(R.color.theme);
        int grey = main.getResources().getColor(R.color.color_666666);
        // Switching to history gives that tab the theme colour and shows its underline. The new
        // tab turns grey, its underline goes invisible, and the two fragments swap their hidden
        // states.
        main.findViewById(R.id.ll_history).performClick();
        idle();
        assertEquals("历史回顾", text(main, R.id.tv_title));
        assertEquals(theme, ((TextView) main.findViewById(R.id.tv_history)).getCurrentTextColor());
        assertEquals(grey, ((TextView) main.findViewById(R.id.tv_new)).getCurrentTextColor());
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_history).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.view_new).getVisibility());
        assertTrue(news.isHidden());
        assertFalse(history.isHidden());

        history.onLoadMore(historyRefresh);
        waitUntil(() -> count(historyList) == 12);
        history.onRefresh(historyRefresh);
        waitUntil(() -> count(historyList) == 10);
        // After the refresh, the first history row is salon 13, and it opens with type false.
        list(history, R.id.rv_history_salon).getChildAt(0).performClick();
        Intent past = shadowOf(main).getNextStartedActivity();
        assertEquals("13", past.getStringExtra("id"));
        assertFalse(past.getBooleanExtra("type", true));

        main.findViewById(R.id.ll_new).performClick();
        idle();
        assertEquals("沙龙", text(main, R.id.tv_title));
        assertEquals(theme, ((TextView) main.findViewById(R.id.tv_new)).getCurrentTextColor());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.view_history).getVisibility());
        assertFalse(news.isHidden());
        // Back on the current list, row 1 opens salon 2 with type true.
        list(news, R.id.rv_new_salon).getChildAt(1).performClick();
        Intent current = shadowOf(main).getNextStartedActivity();
        assertEquals(SalonDetailActivity.class.getName(), current.getComponent().getClassName());
        assertEquals("2", current.getStringExtra("id"));
        assertTrue(current.getBooleanExtra("type", false));
    }

    @Test
    @Config(qualifiers = "h10000dp") // every row fits, so a pull up is taken
    public void aPageLostToTheNetworkIsAskedForAgain() {
        // Home opens with the network off. Each list is pulled, its lost page is asked for again,
        // and both lists end at 12 rows.
        MainActivity main = openOffline(MainActivity.class, new Intent()).get();
        NewSalonFragment news = fragment(main, NewSalonFragment.class);
        HistorySalonFragment history = fragment(main, HistorySalonFragment.class);
        RecyclerView newList = news.getView().findViewById(R.id.rv_new_salon);
        RecyclerView historyList = history.getView().findViewById(R.id.rv_history_salon);
        pullUpThenDown(news.getView().findViewById(R.id.refresh), newList);
        pullUpThenDown(history.getView().findViewById(R.id.refresh), historyList);
        waitUntil(() -> count(newList) == 10 && count(historyList) == 10);
        pullUpOnceLostThenAgain(news.getView().findViewById(R.id.refresh));
        pullUpOnceLostThenAgain(history.getView().findViewById(R.id.refresh));
        assertEquals(12, count(newList));
        assertEquals(12, count(historyList));
    }

    @Test
    public void aRecreatedHomeHoldsEachListOnce() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.recreate();
        int shown = 0; // the two tabs and the two lists, once each
        for (Fragment tab : home.get().getSupportFragmentManager().getFragments()) {
            // Each top fragment counts once, plus its child fragments. The total of 4 fails if
            // recreating adds a second copy of a tab or a list.
            shown += 1 + tab.getChildFragmentManager().getFragments().size();
        }
        assertEquals(4, shown);
        RecyclerView newList = list(fragment(home.get(), NewSalonFragment.class), R.id.rv_new_salon);
        // The recreated list still loads its first page.
        waitUntil(() -> count(newList) == 10);
    }

    @Test
    public void failedFirstPageShowsNoData() {
        // Every salon is over: the current list is refused.
        for (Db.Row salon : server.db.table("activity")) salon.put("is_history", "1");
        // The refused first page leaves the current list's empty view shown.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View noData = fragment(main, NewSalonFragment.class).getView().findViewById(R.id.llyt_no_data);
        waitUntil(() -> noData.getVisibility() == View.VISIBLE);
    }

    @Test
    public void detailShowsCurrentAndPastSalon() {
        // Tickets already held for salon 1 are counted before opening, so the sign-up line can be
        // checked.
        int joined = server.db.count("ticket", t -> "1".equals(t.str("activity_id")));
        SalonDetailActivity salon = openSalon("1", true, "幼教管理沙龙第1期");
        // Start and end are each shown as the date, two spaces and the time, joined by 至.
        assertEquals("2027-02-10  09:00至2027-02-10  17:00", text(salon, R.id.tv_time));
        assertEquals("上海市徐汇区漕溪北路201号", text(salon, R.id.tv_location));
        assertEquals("已报名" + joined + "人/限50人", text(salon, R.id.tv_sign_number));
        // After opening, the stored view count is 102, and the footer shows the same value.
        assertEquals(102, server.db.find("activity", "1").num("view_count"));
        assertEquals("102", text(salon, R.id.tv_footer_number));
        assertEquals("11", text(salon, R.id.tv_watch_number));
        WebView content = salon.findViewById(R.id.wv_salon);
        // The salon body is loaded as HTML data into wv_salon.
        assertEquals("<p>第1期沙龙：园所管理与家园共育。</p>", shadowOf(content).getLastLoadDataWithBaseURL().data);

        // Past salon 13 has a video: the player shows, its first child's text holds the video URL
        // on the server, and both the image and the bottom bar are gone.
        SalonDetailActivity video = openSalon("13", false, "往期沙龙回顾1");
        SuperPlayer player = video.findViewById(R.id.super_player);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(server.db.baseUrl + "files/history1.mp4", ((TextView) player.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, video.findViewById(R.id.iv_img).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.rl_bottom).getVisibility());
        assertEquals("31", text(video, R.id.tv_watch_number));

        // Past salon 14 has a picture instead, so the image shows and the player is hidden.
        SalonDetailActivity picture = openSalon("14", false, "往期沙龙回顾2");
        assertEquals(View.VISIBLE, picture.findViewById(R.id.iv_img).getVisibility());
        assertEquals(View.GONE, picture.findViewById(R.id.super_player).getVisibility());
    }

    @Test
    public void shareHandsTheSalonLinkOn() {
        loginAs("13800000001");
        SalonDetailActivity salon = openSalon("1", true, "幼教管理沙龙第1期");
        // right_title opens the share popup, whose content view supplies the buttons to
        // assertShares.
        salon.findViewById(R.id.right_title).performClick();
        PopupWindow share = latestPopup();
        assertTrue(share.isShowing());
        assertShares(salon, share.getContentView()::findViewById, server.db.baseUrl + "share/activity/1");
    }

    @Test
    public void placeAndConsult() throws Exception {
        loginAs("13800000001");
        // The stored photo is later passed to the chat as headIm.
        MyApplication.mPreferenceProvider.setPhoto("http://127.0.0.1/avatar1.png");
        Field chatUser = ChatClient.class.getDeclaredField("currentUser");
        chatUser.setAccessible(true);
        // Clears the chat client's current user, so the first 咨询 click finds it signed out.
        chatUser.set(ChatClient.getInstance(), null);
        SalonDetailActivity salon = openSalon("1", true, "幼教管理沙龙第1期");

        salon.findViewById(R.id.tv_location).performClick();
        MapNavigationActivity map = follow(salon, MapNavigationActivity.class);
        assertEquals("上海市徐汇区漕溪北路201号", text(map, R.id.tv_address));
        // The map screen receives the salon's address and shows its coordinates.
        assertEquals("纬度 39.91，经度 116.41", text(map, R.id.tv_lat_lng));

        // 咨询: first signs the chat in with the stored name and password, then opens the chat.
        idle();
        salon.findViewById(R.id.tv_conversation).performClick();
        // The first click signs the chat in as kefu_u1 and toasts 未登录 without opening a screen.
        // The second click, now signed in, opens ChatActivity.
        waitForToast("未登录");
        assertEquals("kefu_u1", ChatClient.getInstance().currentUserName());
        assertNull(shadowOf(salon).getNextStartedActivity());
        idle();
        salon.findViewById(R.id.tv_conversation).performClick();
        Intent chat = shadowOf(salon).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("YOUR_SERVICE_IM_NUMBER", chat.getStringExtra(ChatActivity.EXTRA_SERVICE_IM_NUMBER));
        // The chat intent turns nicknames off and carries the stored photo.
        assertFalse(chat.getBooleanExtra("extra_show_nick", true));
        assertEquals("http://127.0.0.1/avatar1.png", chat.getStringExtra("headIm"));

        // A salon that could not be loaded has no place to show.
        SalonDetailActivity missing = Robolectric.buildActivity(SalonDetailActivity.class,
                new Intent().putExtra("id", "99").putExtra("type", true)).setup().get();
        // An unknown salon id toasts 沙龙不存在. After that, the location button toasts 数据获取失败 instead
        // of opening the map.
        waitForToast("沙龙不存在");
        missing.findViewById(R.id.tv_location).performClick();
        waitForToast("数据获取失败");
    }
}
