/*
 * Checks that MovieListActivity, started with a type extra of "1" to "4", loads that category's
 * film list, shows the category name in its header and opens the clicked film's page. For each
 * category the test registers a canned reply for the expected request before building the
 * activity. It then waits until both films are listed, clicks the second row and reads the url
 * extra of the intent that was started.
 */
package com.dorsafen.szbjieshuo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsafen.szbjieshuo.ui.activity.MovieListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MovieListActivityTest extends AppCase {

    @Test
    public void eachCategoryListsItsFilms() {
        // The two %s slots fill isHighQuality and isRecommend. String.format(tags, "1", "") gives
        // isHighQuality=1&isRecommend= for 精选, and ("", "1") gives the reverse for 推荐.
        String tags = "getFilmListByTags?isHighQuality=%s&isRecommend=%s&videoTag=&areaTag=&name=&leadActor=&director=&releaseTime=&page=1&limit=10";
        String[] titles = {"精选", "推荐", "排行", "经典"};
        String[] lists = {String.format(tags, "1", ""), String.format(tags, "", "1"), "getLoveMovieList?type=ranking", "getLoveMovieList?type=classic"};
        for (int i = 0; i < lists.length; i++) {
            answers.put(lists[i], ok(movies(titles[i] + "A", titles[i] + "B")));
            // The type extra is i + 1 as a string, so index 0 (精选) opens type "1" and index 3 (经典)
            // opens type "4". The reply is put into answers before the activity is built, so it is
            // already in place when the activity starts.
            MovieListActivity activity = Robolectric.buildActivity(MovieListActivity.class,
                    new Intent().putExtra("type", String.valueOf(i + 1))).setup().get();
            RecyclerView list = activity.findViewById(R.id.history_result_recycler);
            waitFor(() -> list.getAdapter().getItemCount() == 2);
            assertEquals(titles[i], ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
            TextView name = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.movie_name);
            assertEquals(titles[i] + "B", name.getText().toString());

            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            assertEquals("https://example.com/" + titles[i] + "B", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        }
    }
}
