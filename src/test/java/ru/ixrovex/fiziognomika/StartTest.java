/*
 * Robolectric tests of the first screen on each screen size. On a phone the launcher is
 * MainListActivity with a toolbar logo and the app title, the menu in fragment_container, an ad
 * banner, no detail pane and portrait orientation, and its drawer button opens the drawer. On a
 * large screen the detail pane exists and landscape is requested.
 */
package ru.ixrovex.fiziognomika;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    @Config(qualifiers = Launcher.PHONE)
    public void phoneStartsOnTheMenuWithToolbarDrawerAndBannerInPortrait() throws Exception {
        Activity activity = Launcher.start().get();

        assertTrue(activity instanceof MainListActivity);
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getLogo());
        assertEquals("Физиогномика", Launcher.title(activity).toString());
        assertTrue(Launcher.fragmentIn(activity, R.id.fragment_container) instanceof CatListFragment);
        assertTrue(((ViewGroup) activity.findViewById(R.id.ad_container)).getChildAt(0) instanceof AdView);
        // MainListActivity.onMainSelected shows a description only where this container exists.
        assertNull(activity.findViewById(R.id.detail_fragment_container));
        // getRequestedOrientation reads what the activity asked for, not the orientation of the
        // qualifier.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        Launcher.click(Launcher.navigationButton(activity));
        // Robolectric draws no frames, so the drawer's slide is stepped by hand once it has run.
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Advancing the looper clock by one second runs the drawer's posted work; computeScroll
        // then moves the drawer to where its scroller has got.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        assertTrue(drawer.isDrawerVisible(GravityCompat.START));
    }

    @Test
    @Config(qualifiers = Launcher.LARGE)
    public void largeScreenHasTheDetailPaneInLandscape() throws Exception {
        Activity activity = Launcher.start().get();

        assertNotNull(activity.findViewById(R.id.detail_fragment_container));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }
}
