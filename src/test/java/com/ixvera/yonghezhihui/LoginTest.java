/*
 * Follows a logged-out user from a salon detail page. Tapping sign up shows a tips popup, and
 * confirming starts LoginActivity for a result with request code 1001. The login form is then
 * walked through each validation toast and a wrong password before the right one. After success,
 * the token and user id land in the preference provider, and the salon refetches when handed the
 * result. The "我的" tab of the MainActivity created before login then shows the head's name,
 * school, ticket count and power entry.
 */
package com.ixvera.yonghezhihui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.yonghezhihui.ui.login.LoginActivity;
import com.ixvera.yonghezhihui.ui.salon.SalonDetailActivity;
import com.ixvera.yonghezhihui.utils.LoginCheckUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stubserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    @Test
    public void signUpWhileLoggedOutLeadsThroughLoginBackToTheSalonAndMyTab() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Extras id 1 and type true open salon 1, whose title appears once its data has loaded.
        Intent intent = new Intent(main, SalonDetailActivity.class).putExtra("id", "1").putExtra("type", true);
        SalonDetailActivity salon = Robolectric.buildActivity(SalonDetailActivity.class, intent).setup().get();
        TextView title = salon.findViewById(R.id.tv_title);
        waitUntil(() -> "幼教管理沙龙第1期".equals(title.getText().toString()));

        salon.findViewById(R.id.tv_sign_up).performClick();
        PopupWindow tips = latestPopup();
        assertTrue(tips.isShowing());
        tips.getContentView().findViewById(R.id.tv_submit).performClick();
        // Confirming the tips popup starts LoginActivity for a result with request code 1001. The
        // salon later receives that result.
        ShadowActivity.IntentForResult forLogin = shadowOf(salon).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), forLogin.intent.getComponent().getClassName());
        assertEquals(1001, forLogin.requestCode);

        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, forLogin.intent).setup();
        LoginActivity login = controller.get();
        EditText mobile = login.findViewById(R.id.edt_mobile);
        EditText pwd = login.findViewById(R.id.edt_pwd);
        TextView submit = login.findViewById(R.id.tv_login);
        // Each submit exposes the next check in order: empty mobile, empty password, then the
        // wrong password 000000 being refused.
        submit.performClick();
        waitForToast("请输入手机号");
        mobile.setText("13800000001");
        submit.performClick();
        waitForToast("请输入密码");
        pwd.setText("000000");
        submit.performClick();
        waitForToast("密码错误");
        assertTrue(LoginCheckUtils.check());

        pwd.setText("123456");
        submit.performClick();
        waitUntil(login::isFinishing);
        Db.Row user = server.db.find("user", "1");
        // Success saves the stored user's token and uid 1, and finishes LoginActivity with
        // RESULT_OK.
        assertEquals(user.str("token"), MyApplication.mPreferenceProvider.getToken());
        assertEquals("1", MyApplication.mPreferenceProvider.getUId());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // Back on the salon, the result reloads it; then "我的" shows the user.
        server.db.find("activity", "1").put("title", "幼教管理沙龙第1期（已更新）");
        // Handing the result back makes the salon fetch again, which the changed title proves.
        shadowOf(salon).receiveResult(forLogin.intent, Activity.RESULT_OK, null);
        waitUntil(() -> "幼教管理沙龙第1期（已更新）".equals(title.getText().toString()));

        // MainActivity existed before the login, yet its 我的 tab picks up the new user. Power shows
        // and together stays hidden for the head.
        main.findViewById(R.id.tv_tab_my).performClick();
        TextView name = main.findViewById(R.id.tv_name);
        waitUntil(() -> "王园长".equals(name.getText().toString()));
        assertEquals("阳光幼儿园", ((TextView) main.findViewById(R.id.tv_school)).getText().toString());
        assertEquals(String.valueOf(server.db.count("ticket", t -> "1".equals(t.str("user_id")))),
                ((TextView) main.findViewById(R.id.tv_ticket_number)).getText().toString());
        assertTrue(main.findViewById(R.id.tv_power).isShown());
        assertFalse(main.findViewById(R.id.tv_together).isShown());
    }
}
