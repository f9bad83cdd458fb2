/*
 * Tests MovieWeeklyActivity's strip of days and its film list. The first test seeds the tag
 * dictionary through ListDataSave and registers replies for today's week number and for week 2. It
 * checks that the list opens on today, with the first film's tags shown as dictionary labels, and
 * that tapping the first day loads week 2. It also checks that a film click passes name and
 * director to MovieInfoActivity. The second test picks the third day and checks that a padded
 * keyword goes trimmed into the name parameter of the week 4 request.
 */
package com.dorsafen.szbjieshuo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.dorsafen.szbjieshuo.receiver.utils.ListDataSave;
import com.dorsafen.szbjieshuo.ui.activity.MovieInfoActivity;
import com.dorsafen.szbjieshuo.ui.activity.MovieWeeklyActivity;
import com.dorsafen.szbjieshuo.view.SearchBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

public class WeeklyFragmentTest extends AppCase {

    @Test
    public void theWeekOpensOnTodayAndEachDayListsItsFilms() {
        // the tag dictionary as Home stored it
        new ListDataSave(RuntimeEnvironment.getApplication(), "video_tag_list").setDataList("videoTagList",
                JSON.parseArray("[{\"dictLabel\":\"动作\",\"dictValue\":\"1\"},{\"dictLabel\":\"科幻\",\"dictValue\":\"2\"}]"));
        // Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so a run on a Tuesday expects
        // the request week=3. The first request this test answers therefore follows the machine's
        // current day.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Eleven films are answered here, while the wait below expects nine rows in the film list.
        answers.put("getMovieListByWeek?week=" + today + "&name=", ok(movies("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11")));
        // The test expects day position 0 to request week 2, which is Monday in Calendar
        // numbering.
        answers.put("getMovieListByWeek?week=2&name=", ok(movies("Monday")));
        MovieWeeklyActivity activity = Robolectric.buildActivity(MovieWeeklyActivity.class).setup().get();
        RecyclerView days = activity.findViewById(R.id.week_list_recycler);
        RecyclerView films = activity.findViewById(R.id.history_result_recycler);
        waitFor(() -> films.getAdapter().getItemCount() == 9);
        assertEquals(7, days.getAdapter().getItemCount());
        TextView tag = films.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.movie_tag);
        // Expects the labels of the seeded video_tag_list entries, 动作 and 科幻, joined with a
        // full-width comma. So the film's tags must be resolved through the dictionary stored
        // above, not shown as raw values.
        assertEquals("动作，科幻", tag.getText().toString());

        days.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> films.getAdapter().getItemCount() == 1);
        films.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("Monday", info.getStringExtra("name"));
        assertEquals("director Monday", info.getStringExtra("director"));
    }

    @Test
    public void theSearchKeySearchesTheChosenDayForTheKeyword() {
        MovieWeeklyActivity activity = Robolectric.buildActivity(MovieWeeklyActivity.class).setup().get();
        RecyclerView films = activity.findViewById(R.id.history_result_recycler);
        RecyclerView days = activity.findViewById(R.id.week_list_recycler);
        // Position 2 is expected to map to week 4, the same offset as position 0 to week 2.
        // Choosing the day before searching is what puts week=4 into the query.
        days.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The reply is registered after the day click and before the search, so only the search
        // request needs this key.
        answers.put("getMovieListByWeek?week=4&name=夏日", ok(movies("夏日汽水")));
        SearchBar search = activity.findViewById(R.id.video_search);
        // The key holds name=夏日 with no spaces, so the surrounding spaces typed here must be
        // trimmed before the request is built.
        search.setText(" 夏日 ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> films.getAdapter().getItemCount() == 1);
        TextView name = films.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.movie_name);
        assertEquals("夏日汽水", name.getText().toString());
    }
}
