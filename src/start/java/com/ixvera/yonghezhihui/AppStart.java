/*
 * Starts MainActivity under Robolectric through a JUnit method and prints what its first screen
 * shows. It waits for the new-salon list to fill from the server at the yonghe.baseurl property,
 * then lays the list out so its rows exist as child views. Finally it prints the screen title, the
 * banner's image count, each row's title, time and address, and the two tab labels.
 */
package com.ixvera.yonghezhihui;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.stx.xhb.xbanner.XBanner;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start on this machine (not a test): launches MainActivity under Robolectric against
 * the stub server and prints what its start screen shows.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() {
        // setupActivity drives the activity through create, start and resume, the same steps a
        // real launch takes.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        XBanner banner = activity.findViewById(R.id.banner_salon);
        RecyclerView list = activity.findViewById(R.id.rv_new_salon);
        // Rows arrive asynchronously from the network request, so printing before this point would
        // find an empty list.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // measure(0, 0) passes unspecified specs; the layout call then gives a 1080 by 20000 area,
        // tall enough for the rows to become children that getChildCount can see.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        System.out.println("== " + ((TextView) activity.findViewById(R.id.tv_title)).getText()
                + " (stub server " + System.getProperty("yonghe.baseurl") + ")");
        // Counts the children of the banner's first child view.
        System.out.println("banner images: " + ((ViewGroup) banner.getChildAt(0)).getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is read through the ids NewSalonAdapter's ViewHolder uses.
            System.out.println("- " + ((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText()
                    + " | " + ((TextView) list.getChildAt(i).findViewById(R.id.tv_time)).getText()
                    + " | " + ((TextView) list.getChildAt(i).findViewById(R.id.tv_address)).getText());
        }
        System.out.println("tabs: " + ((TextView) activity.findViewById(R.id.tv_tab_salon)).getText()
                + " / " + ((TextView) activity.findViewById(R.id.tv_tab_my)).getText());
    }
}
