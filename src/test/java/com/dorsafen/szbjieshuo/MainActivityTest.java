/*
 * Checks MainActivity's tab switching between HomeFragment and AboutUsFragment, the switch back to
 * home after FeedbackActivity returns, and that feedback's back control finishes it.
 */
package com.dorsafen.szbjieshuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dorsafen.szbjieshuo.ui.activity.FeedbackActivity;
import com.dorsafen.szbjieshuo.ui.activity.MainActivity;
import com.dorsafen.szbjieshuo.ui.fragment.AboutUsFragment;
import com.dorsafen.szbjieshuo.ui.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class MainActivityTest extends AppCase {

    /**
     * Returns the single fragment that is added and not hidden, failing if two are, and null if
     * none is.
     */
    private static Fragment shown(MainActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        Fragment shown = null;
        for (Fragment fragment : fragments) {
            if (fragment.isAdded() && !fragment.isHidden()) {
                assertEquals(null, shown);
                shown = fragment;
            }
        }
        return shown;
    }

    private static void tapTab(MainActivity activity, int position) {
        // Child 1 of the navigation bar holds the tabs, one child per position.
        ViewGroup tabs = (ViewGroup) activity.navigationBar.getChildAt(1);
        tabs.getChildAt(position).performClick();
    }

    @Test
    public void homeIsTheFirstTabAndTheSecondShowsTheAboutPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity) instanceof HomeFragment);
        tapTab(activity, 1);
        assertTrue(shown(activity) instanceof AboutUsFragment);
        // isShown requires the view and all its ancestors to be visible, so the about page really
        // is on screen.
        assertTrue(activity.findViewById(R.id.tv_version).isShown());
        tapTab(activity, 0);
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void comingBackFromFeedbackShowsTheHomeTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapTab(activity, 1);
        activity.findViewById(R.id.feedback).performClick();
        // Feedback is started for a result, so the intent is taken from the for-result queue.
        Intent feedback = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());

        // Even a cancelled result with no data brings the home tab back.
        shadowOf(activity).receiveResult(feedback, Activity.RESULT_CANCELED, null);
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void feedbacksBackControlFinishesIt() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertFalse(feedback.isFinishing());
        feedback.findViewById(R.id.iv_back).performClick();
        // isFinishing was false before the tap, so true here comes from the back control alone.
        assertTrue(feedback.isFinishing());
    }
}
