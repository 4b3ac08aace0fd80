/*
 * Checks the head-of-school screens reached from the "我的" tab. It covers the paged manager list
 * and applying for a new role, the school data page, and the cooperation application, all run
 * under Robolectric against the stub server. Each test builds the activity from the intent the tab
 * starts, or after loginAs, and waits for the asynchronous load to fill the views. It then acts on
 * views and checks both what is shown and the rows the server's Db holds. Manager paging relies on
 * a first page of 10 rows, with the 11th manager arriving on load-more.
 */
package com.ixvera.yonghezhihui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvera.yonghezhihui.ui.my.ApplyNewActivity;
import com.ixvera.yonghezhihui.ui.my.PowerManagerActivity;
import com.ixvera.yonghezhihui.ui.my.SchoolDataActivity;
import com.ixvera.yonghezhihui.ui.my.WorkTogetherActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import stubserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeanTest extends MyTabTestBase {

    @Test
    @Config(qualifiers = "h10000dp") // every row fits, so a pull up is taken
    public void managersLostToTheNetworkAreAskedForAgain() {
        // The first page holds 10 managers and the pull up after it is lost. Asking again must
        // bring exactly the one remaining manager, so the count ends at 11, neither stuck at 10
        // nor doubled to 12.
        PowerManagerActivity activity = openOffline(PowerManagerActivity.class, openFromMyTab("13800000001", R.id.tv_power)).get();
        RecyclerView list = activity.findViewById(R.id.rv_power);
        pullUpThenDown(activity.findViewById(R.id.refresh), list);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        pullUpOnceLostThenAgain(activity.findViewById(R.id.refresh));
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void managersArePagedAndANewRoleAppliedForJoinsThem() {
        Intent intent = openFromMyTab("13800000001", R.id.tv_power);
        PowerManagerActivity activity = Robolectric.buildActivity(PowerManagerActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_power);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh);
        // The first page is 10 rows with 何老师 on top. onLoadMore then adds the single remaining
        // manager, 李老师 with role 验票员, as row 10.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("何老师", rowText(list, 0, R.id.tv_name));
        activity.onLoadMore(refresh);
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("李老师", rowText(list, 10, R.id.tv_name));
        assertEquals("验票员", rowText(list, 10, R.id.tv_role));

        activity.findViewById(R.id.right_title).performClick();
        // right_title starts ApplyNewActivity, and its recorded intent is built into a live
        // activity so the form can be filled.
        ApplyNewActivity apply = Robolectric.buildActivity(ApplyNewActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView school = apply.findViewById(R.id.tv_school);
        // The school label fills asynchronously, so the form is only used once it shows.
        waitUntil(() -> "阳光幼儿园".equals(school.getText().toString()));
        View submit = apply.findViewById(R.id.tv_submit);
        String[][] fields = {{"请输入姓名", "钱老师"}, {"请输入手机号", "13900000099"}, {"请输入角色名称", "验票员"}};
        int[] ids = {R.id.edt_name, R.id.edt_mobile, R.id.edt_role};
        // Each pass submits with field i still empty, expects the toast naming it, then fills it.
        // This only works while the form checks name, mobile and role in that order.
        for (int i = 0; i < ids.length; i++) {
            submit.performClick();
            waitForToast(fields[i][0]);
            ((EditText) apply.findViewById(ids[i])).setText(fields[i][1]);
        }
        submit.performClick();
        waitForToast("提交成功");
        assertTrue(apply.isFinishing());
        // The stored row carries the head's institution, 1, although the form never asks for it.
        Db.Row added = server.db.first("manager", r -> "13900000099".equals(r.str("mobile")));
        assertEquals("钱老师", added.str("username"));
        assertEquals("1", added.str("institution_id"));

        // Refresh returns to a first page of 10, and the newly added manager now heads it.
        activity.onRefresh(refresh);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("钱老师", rowText(list, 0, R.id.tv_name));
        assertEquals("13900000099", rowText(list, 0, R.id.tv_mobile));
    }

    @Test
    public void managersAreRefusedToOthersThanTheHead() {
        // 13800000002 is not the head, so the screen only toasts and shows its empty layout.
        loginAs("13800000002");
        PowerManagerActivity activity = Robolectric.buildActivity(PowerManagerActivity.class).setup().get();
        waitForToast("仅园长可操作");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llyt_no_data).getVisibility());
    }

    @Test
    public void schoolDataShowsTheInstitution() {
        Intent intent = openFromMyTab("13800000001", R.id.tv_school_data);
        SchoolDataActivity activity = Robolectric.buildActivity(SchoolDataActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        // Once the name shows, the other fields are compared with institution 1 plus their label
        // prefixes. The contact is a fixed name.
        waitUntil(() -> "学校名称：阳光幼儿园".equals(name.getText().toString()));
        Db.Row school = server.db.find("institution", "1");
        assertEquals("地址：" + school.str("address"), text(activity, R.id.tv_address));
        assertEquals("联系人：王园长", text(activity, R.id.tv_contact));
        assertEquals("电话：" + school.str("phone"), text(activity, R.id.tv_phone));
        assertEquals(school.str("intro"), text(activity, R.id.tv_intro));
    }

    @Test
    public void workTogetherShowsTheTextAndTakesOneApplication() {
        Intent intent = openFromMyTab("13800000002", R.id.tv_together);
        WorkTogetherActivity activity = Robolectric.buildActivity(WorkTogetherActivity.class, intent).setup().get();
        // The expected text is the content of the config row named platform_introduction.
        String content = server.db.first("config", r -> "platform_introduction".equals(r.str("name"))).str("content");
        waitUntil(() -> content.equals(text(activity, R.id.tv_content)));

        // User 2's first application stores one cooperation row. The second tap is refused with a
        // waiting message and adds nothing, leaving the table at one row.
        activity.findViewById(R.id.tv_apply).performClick();
        waitForToast("申请成功，我们会尽快与您联系");
        assertEquals("2", server.db.first("cooperation", r -> true).str("user_id"));
        activity.findViewById(R.id.tv_apply).performClick();
        waitForToast("已提交申请，请等待审核");
        assertEquals(1, server.db.table("cooperation").size());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
