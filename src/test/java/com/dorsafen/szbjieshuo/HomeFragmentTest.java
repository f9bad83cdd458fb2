/*
 * Checks MainActivity's home tab against seeded answers: the tag strip, banner, like and must-see
 * rows, the shortcut buttons, taps on films, the floating market-comment entry and the loading
 * dialog. start() seeds every list endpoint and waits until each list is filled and getIsDelay has
 * been requested, so each test begins from a fully loaded home. The helpers read rows through
 * their adapters and view holders.
 */
package com.dorsafen.szbjieshuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsafen.szbjieshuo.receiver.utils.ListDataSave;
import com.dorsafen.szbjieshuo.ui.activity.AboutUsActivity;
import com.dorsafen.szbjieshuo.ui.activity.MainActivity;
import com.dorsafen.szbjieshuo.ui.activity.MovieInfoActivity;
import com.dorsafen.szbjieshuo.ui.activity.MovieListActivity;
import com.dorsafen.szbjieshuo.ui.activity.MovieSearchActivity;
import com.dorsafen.szbjieshuo.ui.activity.MovieWeeklyActivity;
import com.dorsafen.szbjieshuo.ui.activity.WebActivity;
import com.dorsafen.szbjieshuo.view.MyTextView;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class HomeFragmentTest extends AppCase {

    private ActivityController<MainActivity> start() {
        // The two dictionaries feed the tag strip and the labels of the details screen: video
        // dictValue 1 is 动作 and 2 is 科幻; area 2 is 欧美.
        answers.put("getVideoTag?type=video_tag", ok("{\"videoTag\":[{\"dictLabel\":\"动作\",\"dictValue\":\"1\"},{\"dictLabel\":\"科幻\",\"dictValue\":\"2\"}]}"));
        answers.put("getVideoTag?type=area_tag", ok("{\"areaTag\":[{\"dictLabel\":\"华语\",\"dictValue\":\"1\"},{\"dictLabel\":\"欧美\",\"dictValue\":\"2\"}]}"));
        answers.put("getLoveMovieList?type=like", ok(movies("L1", "L2")));
        answers.put("getLoveMovieList?type=mustSee", ok(movies("M1")));
        // Empty name and videoTag is the first load, and its three films fill the banner; the
        // videoTag=1 answer is only asked for after a tag tap.
        answers.put("getFilmReviewList?name=&videoTag=", ok("{\"isHighQuality\":" + movies("H1", "H2", "H3") + "}"));
        answers.put("getFilmReviewList?name=&videoTag=1", ok("{\"isHighQuality\":" + movies("A", "B", "C", "D", "E", "F") + "}"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Three tag rows means the two server tags plus a leading entry; 2 likes and 1 must-see
        // match the answers above, and the banner's three match H1 to H3.
        waitFor(() -> count(activity, R.id.video_tag_recycler) == 3 && count(activity, R.id.movie_love_recycler) == 2
                && count(activity, R.id.month_movie_recycler) == 1 && requests.contains("getIsDelay?packageName=com.dorsafen.szbjieshuo")
                && ((Banner) activity.findViewById(R.id.banner)).getRealCount() == 3);
        return controller;
    }

    private static int count(MainActivity activity, int recycler) {
        return ((RecyclerView) activity.findViewById(recycler)).getAdapter().getItemCount();
    }

    /**
     * findViewHolderForAdapterPosition gives a holder only for a bound position, so this suits
     * rows already laid out by setup and waitFor.
     */
    private static View row(MainActivity activity, int recycler, int position) {
        return ((RecyclerView) activity.findViewById(recycler)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheServersTagsBannerAndRows() {
        // the area dictionary as an earlier start stored it
        new ListDataSave(org.robolectric.RuntimeEnvironment.getApplication(), "area_tag_list").setDataList("areaTagList",
                com.alibaba.fastjson.JSON.parseArray("[{\"dictLabel\":\"欧美\",\"dictValue\":\"2\"}]"));
        MainActivity activity = start().get();

        assertEquals("精选", text(row(activity, R.id.video_tag_recycler, 0), R.id.video_tag_txt));
        assertEquals("科幻", text(row(activity, R.id.video_tag_recycler, 2), R.id.video_tag_txt));
        assertEquals("L2", text(row(activity, R.id.movie_love_recycler, 1), R.id.movie_name));
        View mustSee = row(activity, R.id.month_movie_recycler, 0);
        assertEquals("M1", text(mustSee, R.id.movie_name));
        // The area name for areaTag 2 joined with releaseTime 2020 by a slash; the area list
        // stored above holds only that value.
        assertEquals("欧美/2020", text(mustSee, R.id.movie_tag));
        assertEquals("actor M1", text(mustSee, R.id.movie_actor));
        assertTrue(requests.contains("getFilmReviewList?name=&videoTag="));
        // The stored tag list has the two server tags, without the leading entry.
        assertEquals(2, new ListDataSave(activity, "video_tag_list").getDataList("videoTagList").size());
    }

    @Test
    public void tappingATagSelectsItAndLoadsItsFilms() {
        MainActivity activity = start().get();
        // Row 1 is the first server tag, dictValue 1, so the tap asks for videoTag=1; the banner
        // count changing from 3 to 2 marks that answer as applied.
        row(activity, R.id.video_tag_recycler, 1).performClick();
        waitFor(() -> ((Banner) activity.findViewById(R.id.banner)).getRealCount() == 2);

        MyTextView selected = row(activity, R.id.video_tag_recycler, 1).findViewById(R.id.video_tag_txt);
        MyTextView other = row(activity, R.id.video_tag_recycler, 0).findViewById(R.id.video_tag_txt);
        // Selection shows as stroke width 0.9 and a bold typeface on the selected row and width 0
        // elsewhere, read back through MyTextView.
        assertEquals(0.9f, selected.getStrokeWidth(), 0.001);
        assertEquals(Paint.Style.FILL_AND_STROKE, selected.getPaint().getStyle());
        assertEquals(Typeface.BOLD, selected.getTypeface().getStyle());
        assertEquals(0f, other.getStrokeWidth(), 0.001);
        // With a tag other than the leading one chosen, the middle list and the like section are
        // hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.middle_list_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.like_layout).getVisibility());
    }

    @Test
    public void shortcutsSearchAboutAndMoreOpenTheirScreens() {
        settings().edit().putBoolean("playMovie", true).commit();
        MainActivity activity = start().get();
        // The three arrays pair by index: layouts 1, 2, 3 and 5 open MovieListActivity with type
        // "1", "2", "3" and "4"; layout 4 and the search view open MovieSearchActivity with no
        // type; about and more open their own screens.
        int[] views = {R.id.home_layout_1, R.id.home_layout_2, R.id.home_layout_3, R.id.home_layout_4, R.id.home_layout_5,
                R.id.video_search, R.id.about, R.id.go_more_movie};
        Class<?>[] screens = {MovieListActivity.class, MovieListActivity.class, MovieListActivity.class, MovieSearchActivity.class,
                MovieListActivity.class, MovieSearchActivity.class, AboutUsActivity.class, MovieWeeklyActivity.class};
        String[] types = {"1", "2", "3", null, "4", null, null, null};
        for (int i = 0; i < views.length; i++) {
            activity.findViewById(views[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each round reads only its
            // own click's start.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getStringExtra("type"));
        }
    }

    @Test
    public void aTapOnAMovieOpensItsVideoOrWithThePlayFlagItsDetails() {
        MainActivity activity = start().get();
        // With playMovie unset, tapping like row 1, film L2, opens WebActivity with the film's
        // videoUrl.
        row(activity, R.id.movie_love_recycler, 1).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        // WebActivity's setContentView puts the WebView as the only child of the content frame.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/L2", shadowOf(webView).getLastLoadedUrl());

        // Set after start and still honoured, so the flag is read at tap time.
        settings().edit().putBoolean("playMovie", true).commit();
        row(activity, R.id.month_movie_recycler, 0).performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieInfoActivity.class.getName(), info.getComponent().getClassName());
        MovieInfoActivity details = Robolectric.buildActivity(MovieInfoActivity.class, info).setup().get();
        assertEquals("M1", ((TextView) details.findViewById(R.id.movie_name)).getText().toString());
        // videoTag "1,2" is turned into both labels from the tag dictionary, and areaTag 2 into
        // its area name.
        assertEquals("类型：动作，科幻", ((TextView) details.findViewById(R.id.video_tag)).getText().toString());
        assertEquals("地区：欧美", ((TextView) details.findViewById(R.id.area_tag)).getText().toString());
        assertEquals("导演：director M1", ((TextView) details.findViewById(R.id.director)).getText().toString());
        assertEquals("简介：brief M1", ((TextView) details.findViewById(R.id.brief_introduction)).getText().toString());
    }

    @Test
    public void aShortTapOnTheFloatingEntryCopiesThePraiseAndTheReturnHidesIt() {
        // Floating scene on, a praise text to copy and getIsDelay answering false keep the entry
        // visible.
        settings().edit().putInt("adSceneFloatStatus", 1).putString("marketCommentPraise", "很好看").commit();
        answers.put("getIsDelay", ok("false"));
        ActivityController<MainActivity> controller = start();
        MainActivity activity = controller.get();
        View entry = activity.findViewById(R.id.layout_market);
        // marketCommented appears once the getIsDelay answer has been handled, so visibility is
        // checked after it.
        waitFor(() -> settings().contains("marketCommented"));
        assertEquals(View.VISIBLE, entry.getVisibility());

        // A down and an up at the same time and place make a short tap rather than a drag.
        long now = SystemClock.uptimeMillis();
        entry.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        entry.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("很好看", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.dorsafen.szbjieshuo", market.getDataString());
        assertTrue(activity.isJumpMarketComment);

        // Pausing and resuming stands in for coming back from the market; the return hides the
        // entry, clears isJumpMarketComment and stores marketCommented true.
        controller.pause().resume();
        waitFor(() -> entry.getVisibility() == View.GONE);
        assertFalse(activity.isJumpMarketComment);
        assertTrue(settings().getBoolean("marketCommented", false));
    }

    @Test
    public void theFloatingEntryHidesForACommentedAppOrWhenItsSceneIsOff() {
        settings().edit().putInt("adSceneFloatStatus", 1).commit();
        // getIsDelay true alone hides the entry and marks the app as commented.
        answers.put("getIsDelay", ok("true"));
        MainActivity activity = start().get();
        waitFor(() -> activity.findViewById(R.id.layout_market).getVisibility() == View.GONE);
        assertTrue(settings().getBoolean("marketCommented", false));

        answers.put("getIsDelay", ok("false"));
        settings().edit().putInt("adSceneFloatStatus", 0).commit();
        // Clearing requests makes start()'s wait for getIsDelay depend on the second activity's
        // own request.
        requests.clear();
        MainActivity second = start().get();
        waitFor(() -> second.findViewById(R.id.layout_market).getVisibility() == View.GONE);
    }

    @Test
    public void aLoadingDialogShowsWhileThePresenterWaits() {
        // A 300 ms delay on every answer keeps the presenter waiting, so the dialog is still up
        // right after setup; since requests are recorded only after their delay, five recorded
        // requests means that many answers are under way.
        delay = 300;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> requests.size() >= 5);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
