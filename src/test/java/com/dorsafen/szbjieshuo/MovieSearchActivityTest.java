/*
 * Drives MovieSearchActivity through a keyword search and checks both targets a result row can
 * open. The reply for the name=星际 query with limit=20 is registered first. The test then types the
 * keyword, fires the IME search action, waits for two rows and checks the second row's name, actor
 * and play icon. A click first opens WebActivity with the film's url. After the playMovie setting
 * is committed as true, the same click opens MovieInfoActivity instead.
 */
package com.dorsafen.szbjieshuo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsafen.szbjieshuo.ui.activity.MovieInfoActivity;
import com.dorsafen.szbjieshuo.ui.activity.MovieSearchActivity;
import com.dorsafen.szbjieshuo.ui.activity.WebActivity;
import com.dorsafen.szbjieshuo.view.SearchBar;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MovieSearchActivityTest extends AppCase {

    @Test
    public void theSearchKeyListsTheFilmsWhoseNameHoldsTheKeyword() {
        answers.put("getFilmListByTags?isHighQuality=&isRecommend=&videoTag=&areaTag=&name=星际&leadActor=&director=&releaseTime=&page=1&limit=20",
                ok(movies("星际归途", "星际之门")));
        MovieSearchActivity activity = Robolectric.buildActivity(MovieSearchActivity.class).setup().get();
        SearchBar search = activity.findViewById(R.id.video_search);
        search.setText("星际");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView films = activity.findViewById(R.id.history_result_recycler);
        waitFor(() -> films.getAdapter().getItemCount() == 2);
        View row = films.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("星际之门", ((TextView) row.findViewById(R.id.movie_name)).getText().toString());
        assertEquals("actor 星际之门", ((TextView) row.findViewById(R.id.movie_actor)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_play).getVisibility());

        row.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/星际之门", web.getStringExtra("url"));

        // commit() writes the preference synchronously, so the value is stored before the next
        // click. The same row is clicked again, so the test relies on the click reading playMovie
        // at click time rather than when the row was bound.
        settings().edit().putBoolean("playMovie", true).commit();
        row.performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("writer 星际之门", info.getStringExtra("screenwriter"));
    }
}
