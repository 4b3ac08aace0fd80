/*
 * Robolectric test of the start screen. It sets up MainActivity and waits until the salon list
 * holds 10 rows and the banner's first child holds 5 pages. It checks the first row's title, then
 * taps the My tab and expects the settings icon to show and the banner to be hidden.
 */
package com.ixvera.yonghezhihui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.stx.xhb.xbanner.XBanner;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    @Test
    public void startShowsBannerAndCurrentSalonsThenMyTab() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        XBanner banner = activity.findViewById(R.id.banner_salon);
        RecyclerView list = activity.findViewById(R.id.rv_new_salon);
        waitUntil(() -> list.getAdapter().getItemCount() == 10
                && ((ViewGroup) banner.getChildAt(0)).getChildCount() == 5);

        // The seeded current salons, newest list page 1.
        list.measure(0, 0);
        // A RecyclerView adds its row views only during layout, so without this pass getChildAt(0)
        // would have no row to read.
        list.layout(0, 0, 1080, 4000);
        TextView firstTitle = list.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("幼教管理沙龙第1期", firstTitle.getText().toString());

        View myTab = activity.findViewById(R.id.tv_tab_my);
        myTab.performClick();
        idle();
        assertTrue(activity.findViewById(R.id.iv_setting).isShown());
        assertFalse(banner.isShown());
    }
}
