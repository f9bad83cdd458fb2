/*
 * Drives HomePresenter directly with a view stub that logs each callback into calls, so the order
 * of the dialog, the result and the toast can be checked. It covers a refused answer, a null list
 * and a server that cannot be reached.
 */
package com.dorsafen.szbjieshuo;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dorsafen.szbjieshuo.base.AppConstant;
import com.dorsafen.szbjieshuo.bean.HotMovieBean;
import com.dorsafen.szbjieshuo.bean.MovieBean;
import com.dorsafen.szbjieshuo.bean.MovieTypeBean;
import com.dorsafen.szbjieshuo.bean.VideoTagBean;
import com.dorsafen.szbjieshuo.moduleHome.HomeInterface;
import com.dorsafen.szbjieshuo.moduleHome.HomePresenter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class HomePresenterTest extends AppCase {
    private final List<String> calls = new ArrayList<>();

    private final HomePresenter presenter = new HomePresenter(new HomeInterface.HomeInterfaceView() {
        public void finishActivity() {
        }

        public void getHotMovie(ArrayList<HotMovieBean> data) {
        }

        public void getMovie(MovieTypeBean data) {
            calls.add("movie " + data.getIsHighQuality().size());
        }

        // Logged as the type and the list size, e.g. "classic 0".
        public void getSearchMovie(ArrayList<MovieBean> data, String type) {
            calls.add(type + " " + data.size());
        }

        public void reload(VideoTagBean data, String type) {
        }

        public void showDialog() {
            calls.add("show");
        }

        public void dismissDialog() {
            calls.add("dismiss");
        }

        public void showToast(String txt) {
            calls.add("toast " + txt);
        }

        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }
    });

    @Test
    public void aRefusedRequestEndsInAToastAndAMissingListIsEmpty() {
        // A code 500 answer ends in show, dismiss, then a toast of its msg.
        answers.put("getLoveMovieList?type=like", "{\"code\":500,\"msg\":\"busy\"}");
        presenter.getLoveMovieList("like");
        waitFor(() -> calls.size() == 3);
        assertEquals(List.of("show", "dismiss", "toast busy"), calls);

        calls.clear();
        // data null still reaches getSearchMovie, as an empty list.
        answers.put("getLoveMovieList?type=classic", "{\"code\":0,\"data\":null}");
        presenter.getLoveMovieList("classic");
        waitFor(() -> calls.size() == 3);
        assertEquals("classic 0", calls.get(2));

        calls.clear();
        // Nothing listens on loopback port 1, so the connection fails; the next test's startServer
        // sets SERVER again.
        AppConstant.SERVER = "http://127.0.0.1:1/renren-api/";
        presenter.getFilmReviewList("", "", "");
        waitFor(() -> calls.size() == 3);
        assertEquals("dismiss", calls.get(1));
        // The error text comes from the failed connection and varies, so only the "toast " prefix
        // is compared.
        assertEquals("toast ", calls.get(2).substring(0, 6));
    }
}
