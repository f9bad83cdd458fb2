/*
 * Not a test: builds MainActivity, runs the main looper for three seconds, then prints the visible
 * texts under the navigation bar, depth first, and the banner's poster count.
 */
package com.dorsafen.szbjieshuo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsafen.szbjieshuo.ui.activity.MainActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here: opens the launcher under Robolectric, lets the server's answers arrive and
 * prints the texts that the Home screen shows. Run by ./start.sh; not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fixed three-second run with idles 20 ms apart, since there is no condition to wait
        // for.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== Home ==");
        print(activity.findViewById(R.id.navigationBar));
        System.out.println("banner: " + ((Banner) activity.findViewById(R.id.banner)).getRealCount() + " posters");
    }

    private static void print(View view) {
        // A hidden or gone view is skipped with its whole subtree, so only what is on screen is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so bare labels and icons add no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
