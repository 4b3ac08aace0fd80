/*
 * Drives the ticket-check screens against the stub server. Scans go straight into
 * QRCodeActivity.onScanQRCodeSuccess as JSON built by payload, and ticket numbers are typed into
 * NumberCheckActivity. Each result is read from the latest tips popup through popupText, which
 * first waits for the server's answer. The tests then check the ticket and check_record rows in
 * server.db, so each one verifies both the message shown and what was stored. Any later screen is
 * built from the intent the screen before it started, and idle() runs before some clicks so the
 * debounced listeners accept them.
 */
package com.ixvera.yonghezhihui;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.yonghezhihui.ui.my.ApplyNewActivity;
import com.ixvera.yonghezhihui.ui.my.CheckRecordActivity;
import com.ixvera.yonghezhihui.ui.my.NumberCheckActivity;
import com.ixvera.yonghezhihui.ui.my.PowerManagerActivity;
import com.ixvera.yonghezhihui.ui.my.QRCodeActivity;
import com.ixvera.yonghezhihui.ui.my.SearchPartnerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import cn.bingoogolapple.qrcode.core.ScanBoxView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import stubserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckTest extends MyTabTestBase {

    /**
     * The first scan of a valid ticket passes, and scanning it again is refused as used. An
     * expired ticket and an unknown code are each refused with their own message.
     */
    @Test
    public void scannedTicketPassesOnceThenUsedAndUnknownCodesAreRefused() {
        Intent intent = openFromMyTab("13800000001", R.id.tv_ticket_check);
        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class, intent).setup().get();
        // Ticket held by user 2 for activity 1.
        Db.Row ticket = ticketOf("2", "1");

        // Type "0" is the ticket check. A pass marks the ticket used and writes a record with the
        // signed-in checker and check_type "2", the value a scan stores.
        qr.onScanQRCodeSuccess(payload("0", ticket.str("verify_code")));
        assertEquals("恭喜您，验证通过\n欢迎您参加活动", popupText());
        assertEquals("1", ticket.str("is_used"));
        Db.Row record = server.db.first("check_record", r -> ticket.str("id").equals(r.str("ticket_id")));
        assertEquals("1", record.str("checker_id"));
        assertEquals("2", record.str("check_type"));

        // 继续验票 closes the popup and starts spotting again (the scanner stops after a result)
        ZXingView zxing = qr.findViewById(R.id.zxingview);
        // The scanner stops spotting after a result, so the flag is cleared here first. The
        // assertion below then proves that the 继续验票 click turned spotting back on, not that it was
        // left on.
        ReflectionHelpers.setField(zxing, "mSpotting", false);
        latestPopup().getContentView().findViewById(R.id.tv_submit).performClick();
        assertFalse(latestPopup().isShowing());
        assertTrue(ReflectionHelpers.<Boolean>getField(zxing, "mSpotting"));
        // The successful scan also vibrated the phone for 200 ms.
        assertEquals(200, shadowOf((Vibrator) qr.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        qr.onScanQRCodeSuccess(payload("0", ticket.str("verify_code")));
        assertEquals("验证失败：该门票已使用", popupText());
        latestPopup().dismiss();
        qr.onScanQRCodeSuccess(payload("0", ticketOf("2", "15").str("verify_code")));
        assertEquals("验证失败：该门票已过期", popupText());
        latestPopup().dismiss();
        qr.onScanQRCodeSuccess(payload("0", "12345678"));
        assertEquals("验证失败：门票不存在", popupText());
        // Four scans leave three rows, so not every scan writes a record.
        assertEquals(3, server.db.table("check_record").size());

        // Cancel on a failure popup closes the whole scanner screen.
        latestPopup().getContentView().findViewById(R.id.tv_cancel).performClick();
        assertTrue(qr.isFinishing());
    }

    /**
     * Payload types other than "0" only show a message and never check the ticket. Type "7" and
     * text that is not JSON both show 扫描失败.
     */
    @Test
    public void otherScanTypesAndPlainTextShowTheirPopupsDarkTipAndLinks() {
        loginAs("13800000001");
        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        String code = ticketOf("2", "3").str("verify_code");
        // Each case pairs a payload type with the expected popup text. Null stands for plain text
        // instead of a JSON payload.
        String[][] cases = {{"1", "此二维码已验过，请勿重复验票"}, {"2", "此二维码已过期"}, {"7", "扫描失败"}, {null, "扫描失败"}};
        for (String[] c : cases) {
            qr.onScanQRCodeSuccess(c[0] == null ? "not a ticket" : payload(c[0], code));
            assertEquals(c[1], popupText());
            latestPopup().dismiss();
        }
        assertEquals("0", ticketOf("2", "3").str("is_used"));

        ScanBoxView box = ((ZXingView) qr.findViewById(R.id.zxingview)).getScanBoxView();
        String tip = box.getTipText();
        // Two dark reports in a row still add the warning only once. A bright report then puts the
        // original tip back.
        qr.onCameraAmbientBrightnessChanged(true);
        qr.onCameraAmbientBrightnessChanged(true);
        assertEquals(tip + "\n环境过暗，请打开闪光灯", box.getTipText());
        qr.onCameraAmbientBrightnessChanged(false);
        assertEquals(tip, box.getTipText());

        int[] links = {R.id.tv_number_check, R.id.tv_search, R.id.tv_record};
        Class<?>[] screens = {NumberCheckActivity.class, SearchPartnerActivity.class, CheckRecordActivity.class};
        for (int i = 0; i < links.length; i++) {
            qr.findViewById(links[i]).performClick();
            // Lets the debounce reset, so the next link in the loop takes its click.
            idle();
            assertEquals(screens[i].getName(), shadowOf(qr).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Checking by number asks for confirmation first. Cancelling that confirmation leaves the
     * ticket unused.
     */
    @Test
    public void numberIsCheckedAfterConfirmAndFailurePopupContinuesOrCloses() {
        loginAs("13800000001");
        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        qr.findViewById(R.id.tv_number_check).performClick();
        Intent intent = shadowOf(qr).getNextStartedActivity();
        NumberCheckActivity activity = Robolectric.buildActivity(NumberCheckActivity.class, intent).setup().get();
        EditText number = activity.findViewById(R.id.edt_number);
        Db.Row ticket = ticketOf("2", "3");

        // An empty number is refused with a toast before any popup opens, which the null popup
        // proves.
        clickCheck(activity);
        waitForToast("请输入票号");
        assertNull(latestPopup());
        number.setText(ticket.str("verify_code"));
        clickCheck(activity);
        latestPopup().getContentView().findViewById(R.id.tv_cancel).performClick();
        assertFalse(latestPopup().isShowing());
        assertEquals("0", ticket.str("is_used"));

        // A number check stores check_type "1", where a scan stores "2".
        confirm(activity);
        waitForToast("验票成功");
        assertEquals("1", ticket.str("is_used"));
        assertEquals("1", server.db.first("check_record", r -> ticket.str("id").equals(r.str("ticket_id"))).str("check_type"));

        confirm(activity);
        assertEquals("验证失败：该门票已使用", popupText());
        // After a failure, 继续验票 clears the field and keeps the screen open. Cancel, below,
        // finishes the screen.
        latestPopup().getContentView().findViewById(R.id.tv_submit).performClick();
        assertEquals("", number.getText().toString());
        assertFalse(activity.isFinishing());

        number.setText("12345678");
        confirm(activity);
        assertEquals("验证失败：门票不存在", popupText());
        latestPopup().getContentView().findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * A ticket just scanned shows first among the three records. The partner search matches either
     * a name or part of a mobile number.
     */
    @Test
    public void checkedTicketShowsInRecordsAndParticipantsAreFoundByNameOrMobile() {
        loginAs("13800000001");
        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        Db.Row ticket = ticketOf("2", "3");
        qr.onScanQRCodeSuccess(payload("0", ticket.str("verify_code")));
        // Called only to wait for the scan's answer before the records are opened.
        popupText();

        qr.findViewById(R.id.tv_record).performClick();
        CheckRecordActivity records = Robolectric.buildActivity(CheckRecordActivity.class,
                shadowOf(qr).getNextStartedActivity()).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_record);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("李老师  13800000002", rowText(list, 0, R.id.tv_name));
        assertEquals("幼教管理沙龙第3期", rowText(list, 0, R.id.tv_title));
        // Row format is "票号：" + code + two spaces + 已使用.
        assertEquals("票号：" + ticket.str("verify_code") + "  已使用", rowText(list, 0, R.id.tv_code));
        assertTrue(rowText(list, 0, R.id.tv_time).startsWith("验票时间："));

        // Clears the debounce left by the tv_record click, so the scanner's next link is taken.
        idle();
        qr.findViewById(R.id.tv_search).performClick();
        SearchPartnerActivity search = Robolectric.buildActivity(SearchPartnerActivity.class,
                shadowOf(qr).getNextStartedActivity()).setup().get();
        EditText word = search.findViewById(R.id.edt_search);
        RecyclerView found = search.findViewById(R.id.rv_partner);
        // An empty search word gives a toast and sends no query.
        search.findViewById(R.id.tv_search).performClick();
        waitForToast("请输入姓名或手机号");
        word.setText("李");
        search.findViewById(R.id.tv_search).performClick();
        waitUntil(() -> found.getAdapter().getItemCount() == 4);
        assertEquals("李老师  13800000002", rowText(found, 0, R.id.tv_name));
        // Part of a mobile number matches 15 people, with 13800000001 first.
        word.setText("0000001");
        search.findViewById(R.id.tv_search).performClick();
        waitUntil(() -> found.getAdapter().getItemCount() == 15);
        assertEquals("王园长  13800000001", rowText(found, 0, R.id.tv_name));
        word.setText("赵六");
        search.findViewById(R.id.tv_search).performClick();
        waitUntil(() -> found.getAdapter().getItemCount() == 0);
    }

    /**
     * User 13900000011 starts without check rights and is refused on both the scanner and the
     * records screen. After user 13800000001 submits an application giving him the role 验票员
     * through PowerManagerActivity, his scan passes.
     */
    @Test
    public void aUserMayCheckOnlyOnceTheHeadGivesHimTheCheckerRole() {
        loginAs("13900000011");
        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        Db.Row ticket = ticketOf("1", "2");
        qr.onScanQRCodeSuccess(payload("0", ticket.str("verify_code")));
        assertEquals("验证失败：您没有验票权限", popupText());
        latestPopup().dismiss();
        // The refused scan leaves the ticket unused.
        assertEquals("0", ticket.str("is_used"));
        Robolectric.buildActivity(CheckRecordActivity.class).setup();
        waitForToast("您没有验票权限");

        PowerManagerActivity power = Robolectric.buildActivity(PowerManagerActivity.class,
                openFromMyTab("13800000001", R.id.tv_power)).setup().get();
        power.findViewById(R.id.right_title).performClick();
        ApplyNewActivity apply = Robolectric.buildActivity(ApplyNewActivity.class,
                shadowOf(power).getNextStartedActivity()).setup().get();
        ((EditText) apply.findViewById(R.id.edt_name)).setText("张主任");
        ((EditText) apply.findViewById(R.id.edt_mobile)).setText("13900000011");
        ((EditText) apply.findViewById(R.id.edt_role)).setText("验票员");
        apply.findViewById(R.id.tv_submit).performClick();
        waitForToast("提交成功");

        // Signs in again as the new checker, so the same ticket is scanned under his session.
        qr = Robolectric.buildActivity(QRCodeActivity.class, openFromMyTab("13900000011", R.id.tv_ticket_check)).setup().get();
        qr.onScanQRCodeSuccess(payload("0", ticket.str("verify_code")));
        assertEquals("恭喜您，验证通过\n欢迎您参加活动", popupText());
    }

    /**
     * First ticket of the given user for the given activity. Ids are compared as strings.
     */
    private Db.Row ticketOf(String userId, String salonId) {
        return server.db.first("ticket", t -> userId.equals(t.str("user_id")) && salonId.equals(t.str("activity_id")));
    }

    /**
     * Values are put in without escaping. Example: payload("0", "12345678") gives
     * {"type":"0","code":"12345678"}.
     */
    private static String payload(String type, String code) {
        return "{\"type\":\"" + type + "\",\"code\":\"" + code + "\"}";
    }

    /** Waits for the tips popup and returns its message. */
    private static String popupText() {
        // Checks isShowing as well, because a dismissed popup stays the latest one until a new
        // popup opens.
        waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        return ((TextView) latestPopup().getContentView().findViewById(R.id.tv_content)).getText().toString();
    }

    private static void clickCheck(NumberCheckActivity activity) {
        // Lets the debounce from an earlier click reset, or this click would be dropped.
        idle();
        activity.findViewById(R.id.tv_check).performClick();
    }

    /** Clicks 验证 and confirms in the popup. */
    private static void confirm(NumberCheckActivity activity) {
        clickCheck(activity);
        // The confirm popup is captured before its submit click, so the wait can tell a replacing
        // failure popup from this one closing.
        PopupWindow popup = latestPopup();
        popup.getContentView().findViewById(R.id.tv_submit).performClick();
        waitUntil(() -> latestPopup() != popup || !popup.isShowing());
    }
}
