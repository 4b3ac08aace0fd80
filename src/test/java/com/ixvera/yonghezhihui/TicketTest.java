/*
 * Robolectric tests of the ticket list and the ticket detail screens, run against the stub
 * server's seeded data. Each test logs in through base-class helpers and builds TicketActivity or
 * TicketDetailActivity with string extras. It waits for asynchronous loads with waitUntil, then
 * checks rows, labels, started intents and rows read from server.db. The private helpers lay a
 * ViewPager out at a fixed size so its first page exists, read a TextView's text, and decode a
 * page's QR bitmap back to its string with ZXing.
 */
package com.ixvera.yonghezhihui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixvera.yonghezhihui.ui.my.TicketActivity;
import com.ixvera.yonghezhihui.ui.my.TicketDetailActivity;
import com.ixvera.yonghezhihui.ui.my.fragment.TicketFragment;
import com.ixvera.yonghezhihui.ui.salon.MapNavigationActivity;
import com.ixvera.yonghezhihui.ui.salon.SalonDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import stubserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TicketTest extends MyTabTestBase {

    /**
     * Page one holds 10 rows and a load more brings 4 more, 14 in all. Row 3 is salon 1's entry
     * and opens its detail with type "0" and id "1", the same extras the detail test below uses.
     */
    @Test
    public void myTicketsArePagedPerSalonWithTheirLabels() {
        Intent intent = openFromMyTab("13800000001", R.id.ll_ticket);
        TicketActivity activity = Robolectric.buildActivity(TicketActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_ticket);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // newest first: two past salons (expired), salon 12 (used), salon 1 (two tickets to attend)
        assertEquals("往期沙龙回顾2", rowText(list, 0, R.id.tv_title));
        assertEquals("已过期", rowText(list, 0, R.id.tv_label));
        assertEquals("已使用", rowText(list, 2, R.id.tv_label));
        assertEquals("幼教管理沙龙第1期", rowText(list, 3, R.id.tv_title));
        assertEquals("待参与", rowText(list, 3, R.id.tv_label));

        TicketFragment fragment = (TicketFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_ticket);
        // Calling onLoadMore directly asks for the next page without needing a scroll gesture.
        fragment.onLoadMore((SmartRefreshLayout) activity.findViewById(R.id.refresh));
        waitUntil(() -> list.getAdapter().getItemCount() == 14);
        assertEquals("幼教管理沙龙第2期", rowText(list, 13, R.id.tv_title));

        list.getChildAt(3).performClick();
        // getNextStartedActivity takes the next intent the activity started, so each click is
        // checked right after it happens.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TicketDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Type "0" goes with the "待参与" label of this row; the detail screen shows it as "(未使用)".
        assertEquals("0", detail.getStringExtra("type"));
        assertEquals("1", detail.getStringExtra("id"));
    }

    @Test
    @Config(qualifiers = "h10000dp") // every row fits, so a pull up is taken
    public void ticketsLostToTheNetworkAreAskedForAgainOrShowNoData() {
        TicketActivity activity = openOffline(TicketActivity.class, openFromMyTab("13800000001", R.id.ll_ticket)).get();
        RecyclerView list = activity.findViewById(R.id.rv_ticket);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llyt_no_data).getVisibility());
        pullUpThenDown(activity.findViewById(R.id.refresh), list);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        pullUpOnceLostThenAgain(activity.findViewById(R.id.refresh));
        assertEquals(14, list.getAdapter().getItemCount());
    }

    /**
     * Salon 1 has two tickets for this user, so the pager has two pages; only the first is laid
     * out and checked.
     */
    @Test
    public void ticketDetailShowsAPagePerTicketWithItsQrCodeAndLinks() throws Exception {
        loginAs("13800000001");
        Intent intent = new Intent().putExtra("type", "0").putExtra("id", "1");
        TicketDetailActivity activity = Robolectric.buildActivity(TicketDetailActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_ticket);
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        View page = layout(pager);
        // The verify code is held by the server, so the expected text is read from the stub
        // database's ticket row for user 1 and activity 1 rather than written into the test.
        Db.Row ticket = server.db.first("ticket", t -> "1".equals(t.str("user_id")) && "1".equals(t.str("activity_id")));
        assertEquals("票类型普通票  \u00a599.00", text(page, R.id.tv_type_money));
        assertEquals("阳光幼儿园", text(page, R.id.tv_school));
        assertEquals("(13800000001)", text(page, R.id.tv_phone));
        assertEquals(ticket.str("verify_code"), text(page, R.id.tv_ticket_number));
        assertEquals("(未使用)", text(page, R.id.tv_state));
        assertEquals(View.GONE, page.findViewById(R.id.iv_used).getVisibility());
        // The QR code holds a small JSON object with the type and the verify code. Decoding the
        // drawn bitmap checks what a scanner would actually read.
        assertEquals("{\"type\":\"0\",\"code\":\"" + ticket.str("verify_code") + "\"}", qrText(page));

        // The address tap starts MapNavigationActivity with lat and lng as strings. The title tap
        // starts SalonDetailActivity with the salon id and a boolean "type" extra set to true.
        page.findViewById(R.id.tv_address).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapNavigationActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("39.91", map.getStringExtra("lat"));
        assertEquals("116.41", map.getStringExtra("lng"));
        page.findViewById(R.id.tv_title).performClick();
        Intent salon = shadowOf(activity).getNextStartedActivity();
        assertEquals(SalonDetailActivity.class.getName(), salon.getComponent().getClassName());
        assertEquals("1", salon.getStringExtra("id"));
        assertTrue(salon.getBooleanExtra("type", false));
    }

    @Test
    public void usedAndExpiredTicketsShowTheirStateAndAStaleLoginShowsNoData() throws Exception {
        loginAs("13800000001");
        // Each case is {type, ticket id, expected state}: type 1 with id 12 is used and type 2
        // with id 13 is expired. Both show the iv_used stamp, and both QR payloads start with the
        // same type.
        for (String[] c : new String[][]{{"1", "12", "(已使用)"}, {"2", "13", "(已过期)"}}) {
            Intent intent = new Intent().putExtra("type", c[0]).putExtra("id", c[1]);
            TicketDetailActivity activity = Robolectric.buildActivity(TicketDetailActivity.class, intent).setup().get();
            ViewPager pager = activity.findViewById(R.id.vp_ticket);
            waitUntil(() -> pager.getAdapter() != null);
            View page = layout(pager);
            assertEquals(c[2], text(page, R.id.tv_state));
            assertEquals(View.VISIBLE, page.findViewById(R.id.iv_used).getVisibility());
            assertTrue(qrText(page).startsWith("{\"type\":\"" + c[0] + "\""));
        }

        // Blanking user 1's stored token makes the saved login stale, so the fresh list screen
        // must end on its no-data view.
        server.db.find("user", "1").put("token", "");
        TicketActivity tickets = Robolectric.buildActivity(TicketActivity.class).setup().get();
        View noData = tickets.findViewById(R.id.llyt_no_data);
        waitUntil(() -> noData.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aPastSalonsTicketShowsItsPlaceAndOpensTheSalon() {
        loginAs("13800000001");
        Intent intent = new Intent().putExtra("type", "2").putExtra("id", "13");
        TicketDetailActivity activity = Robolectric.buildActivity(TicketDetailActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_ticket);
        waitUntil(() -> pager.getAdapter() != null);
        View page = layout(pager);
        assertEquals("地址：上海市徐汇区漕溪北路201号", text(page, R.id.tv_address));
        page.findViewById(R.id.tv_address).performClick();
        assertEquals("31.11", shadowOf(activity).getNextStartedActivity().getStringExtra("lat"));

        page.findViewById(R.id.tv_title).performClick();
        SalonDetailActivity salon = Robolectric.buildActivity(SalonDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView title = salon.findViewById(R.id.tv_title);
        waitUntil(() -> "往期沙龙回顾1".equals(title.getText().toString()));
    }

    /**
     * Measuring and laying out at an exact 1080x1920 makes the pager create and attach its pages.
     * It then returns child 0, the page the assertions read.
     */
    private static View layout(ViewPager pager) {
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        return pager.getChildAt(0);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Waits for the page's QR code and decodes it with ZXing. */
    private static String qrText(View page) throws Exception {
        ImageView qr = page.findViewById(R.id.iv_qr_code);
        waitUntil(() -> qr.getDrawable() != null);
        // The drawable is cast to BitmapDrawable. Its pixels are copied row by row with stride w
        // into one ARGB int array, which RGBLuminanceSource expects.
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // HybridBinarizer turns the luminance into black and white before QRCodeReader decodes it.
        // If no code is found, decode throws and the test fails.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }
}
