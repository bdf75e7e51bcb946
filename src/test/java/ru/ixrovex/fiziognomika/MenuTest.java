/*
 * Phone-screen Robolectric tests that the menu's two entries and the drawer's two items put the
 * reference and test lists into fragment_container, and that each list's toolbar back arrow
 * returns to the menu. backToMenu also checks what CatListFragment restores there: the drawer
 * button and the hidden search view.
 */
package ru.ixrovex.fiziognomika;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Launcher.PHONE)
public class MenuTest {

    @Test
    public void menuOpensReferenceAndTestAndTheirBackArrowsBringItBack() throws Exception {
        Activity activity = Launcher.start().get();

        Launcher.click(activity.findViewById(R.id.cat_sprav));
        assertTrue(Launcher.fragmentIn(activity, R.id.fragment_container) instanceof MainListFragment);
        // The reference list replaces the drawer button with its back arrow.
        assertFalse(drawerButtonShown(activity));
        backToMenu(activity);

        Launcher.click(activity.findViewById(R.id.cat_test));
        assertTrue(Launcher.fragmentIn(activity, R.id.fragment_container) instanceof TestListFragment);
        backToMenu(activity);
    }

    @Test
    public void drawerItemsOpenReferenceAndTest() throws Exception {
        Activity activity = Launcher.start().get();
        NavigationView navigation = activity.findViewById(R.id.nav_view);

        // performIdentifierAction runs the item as a tap would; idling then lets the committed
        // fragment transaction take effect.
        navigation.getMenu().performIdentifierAction(R.id.nav_sprav, 0);
        Launcher.idle();
        assertTrue(Launcher.fragmentIn(activity, R.id.fragment_container) instanceof MainListFragment);

        navigation.getMenu().performIdentifierAction(R.id.nav_test, 0);
        Launcher.idle();
        assertTrue(Launcher.fragmentIn(activity, R.id.fragment_container) instanceof TestListFragment);
    }

    private static void backToMenu(Activity activity) {
        // Here navigationButton finds the back arrow.
        Launcher.click(Launcher.navigationButton(activity));
        assertTrue(Launcher.fragmentIn(activity, R.id.fragment_container) instanceof CatListFragment);
        assertTrue(drawerButtonShown(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.search_view).getVisibility());
    }

    private static boolean drawerButtonShown(Activity activity) {
        // The drawer toggle's icon is a DrawerArrowDrawable, and this test tells it from the back
        // arrow by that type.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon() instanceof DrawerArrowDrawable;
    }
}
