package com.ixvera.yonghezhihui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import com.ixvera.yonghezhihui.ui.circle.CircleDetailActivity;
import com.ixvera.yonghezhihui.ui.circle.ResponseDetailActivity;
import com.ixvera.yonghezhihui.ui.my.ConcernActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Ways into the topic screens and views of their lists, for the topic, post and reply tests. */
abstract class CircleTestBase extends MyTabTestBase {

    protected ActivityController<ConcernActivity> concern;

    /** Logged in as user 1: MainActivity → "我的" → 关注 → the one followed topic. */
    protected CircleDetailActivity openTopic() {
        loginAs("13800000001");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_tab_my).performClick();
        idle();
        main.findViewById(R.id.ll_concern).performClick();
        Intent toConcern = shadowOf(main).getNextStartedActivity();
        assertEquals(ConcernActivity.class.getName(), toConcern.getComponent().getClassName());
        concern = Robolectric.buildActivity(ConcernActivity.class, toConcern).setup();
        RecyclerView topics = concern.get().findViewById(R.id.rv_concern);
        waitUntil(() -> topics.getAdapter().getItemCount() == 1);
        assertEquals("园所管理", text(row(topics, 0), R.id.tv_title));
        assertEquals("2个成员", text(row(topics, 0), R.id.tv_person_number));
        row(topics, 0).performClick();
        Intent intent = shadowOf(concern.get()).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("id"));
        CircleDetailActivity circle = Robolectric.buildActivity(CircleDetailActivity.class, intent).setup().get();
        RecyclerView posts = circle.findViewById(R.id.rv_circle);
        waitUntil(() -> posts.getAdapter().getItemCount() == 10);
        return circle;
    }

    /** A post as a topic row opens it, logged in as user 1, once its comments are shown. */
    protected ResponseDetailActivity openPost(String id) {
        loginAs("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResponseDetailActivity.class).putExtra("id", id);
        ResponseDetailActivity post = Robolectric.buildActivity(ResponseDetailActivity.class, intent).setup().get();
        waitUntil(() -> !text(post.getWindow().getDecorView(), R.id.tv_name).isEmpty());
        return post;
    }

    /** Lays the list out and returns its row i. */
    protected static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 30000);
        return list.getChildAt(i);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Where the picker takes the newest images from. */
    private static File photoFile() {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.png");
    }

    /** Puts a PNG where the picker takes the newest images from, and returns its bytes. */
    protected byte[] pickablePhoto() throws IOException {
        byte[] png = server.db.files.get("post1.png");
        Files.write(photoFile().toPath(), png);
        return png;
    }

    /** Picks a photo, then opens the picker again and leaves it with nothing chosen. */
    protected void pickThenLeaveThePicker(View addPhoto) throws IOException {
        pickablePhoto();
        idle();
        addPhoto.performClick();
        idle();
        photoFile().delete();
        addPhoto.performClick();
        idle();
    }

    /** The stored file an uploaded image's URL serves. */
    protected byte[] served(String url) {
        return server.db.files.get(url.substring(url.indexOf("/files/") + 7));
    }

    protected static String clipboard() {
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clip.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
