package com.ixvera.yonghezhihui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts screens the way "我的" does, and reads list rows. */
public abstract class MyTabTestBase extends AppTestBase {

    /** Logs in, opens MainActivity's "我的" tab, clicks one entry and returns the Intent it started. */
    protected Intent openFromMyTab(String mobile, int entryId) {
        String name = loginAs(mobile).str("username");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_tab_my).performClick();
        TextView tvName = main.findViewById(R.id.tv_name);
        waitUntil(() -> name.equals(tvName.getText().toString()));
        View entry = main.findViewById(entryId);
        assertTrue(entry.isShown());
        entry.performClick();
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    /** Lays the list out and returns the text of one view of a row. */
    protected static String rowText(RecyclerView list, int row, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
