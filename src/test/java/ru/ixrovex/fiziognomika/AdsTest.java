/*
 * Phone-screen Robolectric tests of the drawer's remove-ads item. Each starts the app, taps the
 * item through the navigation menu, then checks the stored purchase flag, the banner in
 * ad_container and whether the item is still visible. StoreBilling's paid answer is static and
 * shared between tests, so it is set before the tap and reset to unpaid after each test.
 */
package ru.ixrovex.fiziognomika;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import store.billing.StoreBilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Launcher.PHONE)
public class AdsTest {

    @After
    public void storeAnswersUnpaidAgain() {
        StoreBilling.answerPaid(false);
    }

    @Test
    public void unpaidRemoveAdsKeepsBannerAndItem() throws Exception {
        Activity activity = Launcher.start().get();
        assertAds(activity, true);

        removeAds(activity);
        assertFalse(MainListActivity.getIsPurchased(activity));
        assertAds(activity, true);
    }

    @Test
    public void paidRemoveAdsIsStoredAndRemovesBannerAndItem() throws Exception {
        ActivityController<? extends Activity> app = Launcher.start();
        // Set after start and before the tap, since StoreBilling.purchase hands the current answer
        // to the listener straight away.
        StoreBilling.answerPaid(true);

        removeAds(app.get());
        assertTrue(MainListActivity.getIsPurchased(app.get()));
        assertAds(app.get(), false);
    }

    private static void removeAds(Activity activity) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.all2, 0);
        // Lets any work the tap posted run before the checks.
        Launcher.idle();
    }

    private static void assertAds(Activity activity, boolean shown) {
        ViewGroup banner = activity.findViewById(R.id.ad_container);
        // Shown means exactly one child, and that child is an AdView.
        assertEquals(shown, banner.getChildCount() == 1 && banner.getChildAt(0) instanceof AdView);
        assertEquals(shown, ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu()
                .findItem(R.id.all2).isVisible());
    }
}
