/*
 * Test helper that starts the app from its launch intent under Robolectric and wraps actions on
 * the screen and reads of it. Starting, clicking and the row walk each end by idling the main
 * looper, so fragment commits and other posted work have run before the caller checks. Rows are
 * read through the RecyclerView's view holders, which exist only for rows that are laid out.
 */
package ru.ixrovex.fiziognomika;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does (the manifest's launcher activity, through its launch
 * intent), and reads and taps the screen as a user would.
 */
final class Launcher {

    static final String PHONE = "w360dp-h640dp-normal-port";
    static final String LARGE = "w1024dp-h768dp-large-land";

    static ActivityController<? extends Activity> start() throws ClassNotFoundException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> activity = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup drives the activity through create, start, postCreate, resume and visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activity, launch).setup();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static Fragment fragmentIn(Activity activity, int containerId) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(containerId);
    }

    static CharSequence title(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle();
    }

    /** The toolbar's navigation button: the drawer button or the back arrow. */
    static View navigationButton(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        // An AssertionError makes a missing button count as a test failure.
        throw new AssertionError("no navigation button");
    }

    static RecyclerView.ViewHolder row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.list);
        // Returns null when that position is not laid out, so callers use on-screen positions or
        // scroll there first.
        return list.findViewHolderForAdapterPosition(position);
    }

    static List<String> rowTitles(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.list);
        List<String> titles = new ArrayList<>();
        // Counts every adapter item, off-screen ones too; each is scrolled into view and the
        // looper idled so that its holder exists.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            titles.add(((TextView) row(activity, i).itemView.findViewById(R.id.text)).getText().toString());
        }
        // Back to the top so that later row(activity, 0) calls find the first row.
        list.scrollToPosition(0);
        idle();
        return titles;
    }

    static int rowColour(Activity activity, int position) {
        // Assumes each row's itemView is a CardView.
        return ((CardView) row(activity, position).itemView).getCardBackgroundColor().getDefaultColor();
    }
}
