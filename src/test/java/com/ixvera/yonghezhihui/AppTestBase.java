package com.ixvera.yonghezhihui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.yonghezhihui.http.BaseOkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubserver.Db;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stub server, started once on 127.0.0.1 and seeded
 * again before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static StubServer sServer;
    protected StubServer server;

    @Before
    public void startServer() throws IOException {
        if (sServer == null) {
            sServer = new StubServer();
            System.setProperty("yonghe.baseurl", sServer.start(0));
        }
        server = sServer;
        server.reset();
    }

    /**
     * Lets the last click's debounce reset (ButterKnife keeps it in a static flag), and waits for
     * the image downloads and requests still under way, so that none posts to the main looper
     * after the test (the next test's setup would then lay out this test's screens).
     */
    @After
    public void settle() throws ReflectiveOperationException {
        ThreadPoolExecutor images = (ThreadPoolExecutor) staticField(ImageUtils.class, "sExecutor");
        waitUntil(() -> images.getActiveCount() == 0 && images.getQueue().isEmpty() && answered());
    }

    private static Object staticField(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    /** True once no request is under way and the main looper has handled every answer. */
    protected static boolean answered() {
        Dispatcher requests;
        try {
            requests = ((OkHttpClient) staticField(BaseOkHttpClient.class, "sClient")).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return requests.runningCallsCount() == 0 && requests.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /**
     * Pulls a refresh layout up to load more, as a finger does (it takes no pull while a refresh
     * or load is still running), and waits for the answers.
     */
    protected static void pullUp(View refresh) {
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 500, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 100, 0));
        waitUntil(AppTestBase::answered);
    }

    /** Pulls up for a page while the network is down, then pulls up again once it is back. */
    protected void pullUpOnceLostThenAgain(View refresh) {
        server.down = true;
        pullUp(refresh);
        server.down = false;
        pullUp(refresh);
    }

    /** Starts a screen while the network is down, so its first page is lost, then brings it back. */
    protected <T extends Activity> ActivityController<T> openOffline(Class<T> type, Intent intent) {
        server.down = true;
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        waitUntil(AppTestBase::answered);
        server.down = false;
        return screen;
    }

    /**
     * On a screen whose first page was lost, pulls up for a later page, which adds nothing, then
     * pulls down for the first page.
     */
    protected static void pullUpThenDown(View refresh, RecyclerView... lists) {
        pullUp(refresh);
        for (RecyclerView list : lists) {
            assertEquals(0, list.getAdapter().getItemCount());
        }
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 100, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 500, 0));
        waitUntil(AppTestBase::answered);
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) fail("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until a toast with this text shows. */
    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Signs a seeded user in as LoginActivity would leave it, and returns the user's row. */
    protected Db.Row loginAs(String mobile) {
        Db.Row user = server.db.first("user", u -> mobile.equals(u.str("mobile")));
        user.put("token", "token-" + user.str("id"));
        MyApplication.mPreferenceProvider.setToken(user.str("token"));
        MyApplication.mPreferenceProvider.setUId(user.str("id"));
        MyApplication.mPreferenceProvider.setImName(user.str("im_name"));
        MyApplication.mPreferenceProvider.setImPwd(user.str("im_pwd"));
        return user;
    }

    /** The popup window shown last. */
    protected static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Lets ButterKnife's debounced click listener take the next click. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
