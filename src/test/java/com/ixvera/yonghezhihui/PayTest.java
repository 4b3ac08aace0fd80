/*
 * Drives the salon ticket purchase end to end under Robolectric: a logged-in user opens salon 1,
 * picks a ticket type and a count in the 报名 popup, lands on PayActivity, pays, and reaches
 * PayResultActivity. The tests then check the screens and the rows in server.db. The helpers chain
 * in that order: signUp stores the salon screen in a field, buy builds on it, and pay follows each
 * started activity with SalonTest.follow. The payment result comes from PayTask's static
 * sResultStatus, which one test switches to success and puts back afterwards.
 */
package com.ixvera.yonghezhihui;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ixvera.yonghezhihui.ui.my.TicketActivity;
import com.ixvera.yonghezhihui.ui.salon.PayActivity;
import com.ixvera.yonghezhihui.ui.salon.PayResultActivity;
import com.ixvera.yonghezhihui.ui.salon.SalonDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.Db;

import static com.ixvera.yonghezhihui.SalonTest.follow;
import static com.ixvera.yonghezhihui.SalonTest.openSalon;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends AppTestBase {

    /**
     * Set by signUp. buy and ticketPopupChecksTypeAndCount read it afterwards to follow the
     * started activity, look up colours, or check that nothing was started, so signUp must run
     * first.
     */
    private SalonDetailActivity salon;

    /** Logged in, 报名 on salon 1 shows its ticket types; returns the popup's view. */
    private View signUp() {
        loginAs("13800000001");
        salon = openSalon("1", true, "幼教管理沙龙第1期");
        salon.findViewById(R.id.tv_sign_up).performClick();
        // The popup appears only once the salon's ticket types arrive, so the test waits for it
        // instead of reading latestPopup at once.
        waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        return latestPopup().getContentView();
    }

    private static String text(View pop, int id) {
        return ((TextView) pop.findViewById(id)).getText().toString();
    }

    private static void clickFor(View view, String toast) {
        // Clears earlier toasts so that a toast with the same text from a previous click cannot
        // satisfy the wait.
        ShadowToast.reset();
        view.performClick();
        waitForToast(toast);
    }

    /** Chooses 普通票 (salon 1's first type), adds up to count and buys: PayActivity opens. */
    private PayActivity buy(int count) {
        View pop = signUp();
        ListView types = pop.findViewById(R.id.lv_pay);
        // Position 0 is 普通票 at 99 each, so buy(2) comes to 198.
        types.performItemClick(null, 0, 0);
        for (int i = 0; i < count; i++) pop.findViewById(R.id.tv_add).performClick();
        pop.findViewById(R.id.tv_pay).performClick();
        // Buying closes the popup before PayActivity is followed.
        assertFalse(latestPopup().isShowing());
        PayActivity pay = follow(salon, PayActivity.class);
        waitUntil(() -> "票种：普通票".equals(SalonTest.text(pay, R.id.tv_type)));
        return pay;
    }

    private PayResultActivity pay(PayActivity pay, String outcome) {
        pay.findViewById(R.id.tv_pay).performClick();
        // The result screen is followed only after PayActivity has finished, so the intent it
        // started is there to read.
        waitUntil(pay::isFinishing);
        PayResultActivity result = follow(pay, PayResultActivity.class);
        // On the result screen, tv_type carries the outcome text, such as 支付未完成 or 支付成功.
        waitUntil(() -> outcome.equals(SalonTest.text(result, R.id.tv_type)));
        return result;
    }

    @Test
    public void signUpChoosesATicketAndPaysUnpaid() {
        PayActivity pay = buy(2);
        Intent extras = pay.getIntent();
        assertEquals("2", extras.getStringExtra("number"));
        assertEquals("1", extras.getStringExtra("id"));
        assertEquals("198", extras.getStringExtra("money"));
        assertEquals("1", extras.getStringExtra("salonId"));
        assertEquals(server.db.baseUrl + "share/activity/1", extras.getStringExtra("shareUrl"));
        assertEquals("数量：2", SalonTest.text(pay, R.id.tv_number));
        assertEquals("合计：¥198", SalonTest.text(pay, R.id.tv_money));

        PayResultActivity result = pay(pay, "支付未完成");
        // An unpaid order is stored with status 0 and the full amount, 2 × 99 = 198.00. It creates
        // no tickets and leaves the first type at 3 remaining, because stock is taken only on
        // payment.
        Db.Row order = server.db.find("activity_order", "1");
        assertEquals("0", order.str("status"));
        assertEquals("198.00", order.str("money"));
        assertEquals(0, server.db.count("ticket", t -> "1".equals(t.str("order_id"))));
        assertEquals(3, server.db.find("activity_attr", "1").num("remaining"));
        // The bottom bar is hidden for an unpaid result; the paid test below expects it visible.
        assertEquals(View.GONE, result.findViewById(R.id.ll_bottom).getVisibility());

        result.findViewById(R.id.tv_watch_ticket).performClick();
        idle(); // lets ButterKnife take clicks again (its debounce flag is static)
        assertEquals(TicketActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidOrderTakesStockAndMakesTickets() throws Exception {
        // Setting PayTask's static result to 9000 makes the flow report 支付成功. The finally block
        // puts 6001 back so that the success value does not carry into other tests, such as the
        // unpaid one.
        Field status = PayTask.class.getDeclaredField("sResultStatus");
        status.setAccessible(true);
        status.set(null, "9000");
        // Tickets already held for salon 1 are counted before buying, so the sign-up line can
        // later be checked as joined + 3.
        int joined = server.db.count("ticket", t -> "1".equals(t.str("activity_id")));
        PayResultActivity result;
        try {
            result = pay(buy(3), "支付成功");
        } finally {
            status.set(null, "6001");
        }
        assertEquals("1", server.db.find("activity_order", "1").str("status"));
        Db.Row attr = server.db.find("activity_attr", "1");
        // Buying all 3 remaining tickets takes remaining from 3 to 0 and sets is_stop to 1.
        assertEquals(0, attr.num("remaining"));
        assertEquals(1, attr.num("is_stop"));
        List<Db.Row> tickets = server.db.where("ticket", t -> "1".equals(t.str("order_id")));
        assertEquals(3, tickets.size());
        for (Db.Row ticket : tickets) {
            // Each ticket gets an eight-digit verify code. The set below checks that the codes are
            // distinct across the whole ticket table, not just within this order.
            assertTrue(ticket.str("verify_code").matches("\\d{8}"));
            assertEquals("0", ticket.str("is_used"));
            assertEquals("1", ticket.str("user_id"));
            assertEquals("1", ticket.str("activity_id"));
        }
        Set<String> codes = new HashSet<>();
        for (Db.Row ticket : server.db.table("ticket")) codes.add(ticket.str("verify_code"));
        assertEquals(server.db.table("ticket").size(), codes.size());
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_bottom).getVisibility());
        SalonTest.assertShares(result, result::findViewById, server.db.baseUrl + "share/activity/1");
        // Reopening salon 1 shows the new count against its limit of 50.
        assertEquals("已报名" + (joined + 3) + "人/限50人", SalonTest.text(openSalon("1", true, "幼教管理沙龙第1期"), R.id.tv_sign_number));
    }

    @Test
    public void ticketPopupChecksTypeAndCount() {
        // Priced 0.10 so that the last check, which chooses position 2 and adds three, must show
        // ¥0.30 with the cents kept.
        server.db.find("activity_attr", "3").put("price", "0.10");
        View pop = signUp();
        ListView types = pop.findViewById(R.id.lv_pay);
        assertEquals(3, types.getAdapter().getCount());
        // Position 1 is the sold-out VIP type: its state label shows, and choosing it only toasts
        // 已售罄.
        View soldOut = types.getAdapter().getView(1, null, types);
        assertEquals("VIP票", text(soldOut, R.id.tv_name));
        assertEquals("¥199.00", text(soldOut, R.id.tv_price));
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.tv_state).getVisibility());

        // With no type chosen, adding is refused; with no count, paying is refused.
        clickFor(pop.findViewById(R.id.tv_add), "请选择门票类型");
        clickFor(pop.findViewById(R.id.tv_pay), "请选择数量");
        ShadowToast.reset();
        types.performItemClick(null, 1, 1);
        waitForToast("已售罄");
        types.performItemClick(null, 0, 0);
        int theme = salon.getResources().getColor(R.color.theme);
        assertEquals(theme, ((TextView) types.getAdapter().getView(0, null, types).findViewById(R.id.tv_name)).getCurrentTextColor());
        // Choosing 普通票 colours its name with the theme colour and shows its 3 remaining tickets.
        assertEquals("（剩余3张）", text(pop, R.id.tv_surplus));
        clickFor(pop.findViewById(R.id.tv_pay), "请选择数量");

        for (int i = 0; i < 3; i++) pop.findViewById(R.id.tv_add).performClick();
        // A fourth add is refused with 只剩余3张, so the count stays 3 and the total stays 3 × 99 =
        // ¥297.
        clickFor(pop.findViewById(R.id.tv_add), "只剩余3张");
        assertEquals("3", text(pop, R.id.tv_number));
        assertEquals("¥297", text(pop, R.id.tv_money));
        // Reducing stops at 1: from 3, the three clicks give 2, 1, 1, so the total is back to ¥99.
        for (int i = 0; i < 3; i++) pop.findViewById(R.id.tv_reduce).performClick();
        assertEquals("1", text(pop, R.id.tv_number));
        assertEquals("¥99", text(pop, R.id.tv_money));

        types.performItemClick(null, 0, 0); // the chosen type again clears it
        assertEquals("0", text(pop, R.id.tv_number));
        assertEquals("¥0", text(pop, R.id.tv_money));
        assertEquals("（剩余）", text(pop, R.id.tv_surplus));
        // With the type cleared, paying only toasts; the popup stays up and no screen is started.
        clickFor(pop.findViewById(R.id.tv_pay), "请选择数量");
        assertTrue(latestPopup().isShowing());
        assertNull(shadowOf(salon).getNextStartedActivity());

        types.performItemClick(null, 2, 2); // a price with cents keeps them exact
        for (int i = 0; i < 3; i++) pop.findViewById(R.id.tv_add).performClick();
        assertEquals("¥0.30", text(pop, R.id.tv_money));
    }

    @Test
    public void loggedOutActionsAskToLogIn() {
        salon = openSalon("1", true, "幼教管理沙龙第1期");
        for (int id : new int[]{R.id.tv_sign_up, R.id.right_title, R.id.tv_location, R.id.tv_conversation}) {
            salon.findViewById(id).performClick();
            PopupWindow tips = latestPopup();
            assertTrue(tips.isShowing());
            assertEquals("您还未登录，请先登录", text(tips.getContentView(), R.id.tv_content));
            tips.dismiss();
            idle();
        }
        assertNull(shadowOf(salon).getNextStartedActivity());
    }

    @Test
    public void orderIsRefusedWhenTheStockIsGone() {
        // The order is placed only when 支付 is pressed on PayActivity. Stock is cut to 1 before
        // that, so an order of 2 is refused.
        PayActivity pay = buy(2);
        server.db.find("activity_attr", "1").put("remaining", 1); // sold meanwhile
        clickFor(pay.findViewById(R.id.tv_pay), "余票不足");
        // The refusal keeps the user on PayActivity and writes no order row.
        assertFalse(pay.isFinishing());
        assertEquals(0, server.db.table("activity_order").size());
    }
}
