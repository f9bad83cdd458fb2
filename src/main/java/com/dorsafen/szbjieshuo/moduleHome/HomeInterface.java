/*
 * Callback contract between HomePresenter and a screen. The presenter delivers parsed replies to
 * the data methods and calls the dialog and toast methods around each request; getContext hands
 * out the screen's Context.
 */
package com.dorsafen.szbjieshuo.moduleHome;

import android.content.Context;

import com.dorsafen.szbjieshuo.bean.HotMovieBean;
import com.dorsafen.szbjieshuo.bean.MovieBean;
import com.dorsafen.szbjieshuo.bean.MovieTypeBean;
import com.dorsafen.szbjieshuo.bean.VideoTagBean;

import java.util.ArrayList;

public interface HomeInterface {

    interface HomeInterfaceView {
        void finishActivity();

        void getHotMovie(ArrayList<HotMovieBean> data);

        void getMovie(MovieTypeBean data);

        /**
         * type names the request that produced the list: a ranking name, "tags" or "week".
         */
        void getSearchMovie(ArrayList<MovieBean> data, String type);

        void reload(VideoTagBean data, String type);

        void showDialog();

        void dismissDialog();

        void showToast(String txt);

        Context getContext();
    }
}
