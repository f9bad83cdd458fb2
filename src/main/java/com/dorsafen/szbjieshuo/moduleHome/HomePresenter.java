/*
 * Builds one GET request against the configured server for each public method and funnels it
 * through request, which shows the loading dialog, unwraps the reply envelope and passes the data
 * part as raw JSON to a per-call OnData. Each OnData parses that JSON into a bean or a list and
 * calls the matching view method. It also passes the caller's type back, so one view can tell the
 * replies apart.
 */
package com.dorsafen.szbjieshuo.moduleHome;

import com.dorsafen.szbjieshuo.base.AppConstant;
import com.dorsafen.szbjieshuo.bean.MovieBean;
import com.dorsafen.szbjieshuo.bean.MovieTypeBean;
import com.dorsafen.szbjieshuo.bean.VideoTagBean;
import com.dorsafen.szbjieshuo.receiver.utils.GsonUtils;
import com.dorsafen.szbjieshuo.receiver.utils.HttpUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Each call asks the server for one thing and hands its data to the view on the main thread. The
 * server answers {"code":0,"data":...}; a non-zero code or a failed request ends in showToast.
 */
public class HomePresenter {
    private HomeInterface.HomeInterfaceView view;

    public HomePresenter(HomeInterface.HomeInterfaceView view) {
        this.view = view;
    }

    /**
     * 视频标签，type 为 video_tag 或 area_tag
     */
    public void getVideoTag(final String type) {
        // RequestParams appends type to the query string, and the same value is echoed to reload
        // so the view knows which dictionary it received.
        RequestParams params = new RequestParams(AppConstant.SERVER + "api/getVideoTag");
        params.addQueryStringParameter("type", type);
        request(params, new OnData() {
            @Override
            public void onData(String data) {
                // If parsing fails, GsonUtils returns null, and that null is passed on to reload
                // as it is.
                view.reload(GsonUtils.stringToObject(data, VideoTagBean.class), type);
            }
        });
    }

    /**
     * 电影榜单，type 为 like、mustSee、ranking 或 classic
     */
    public void getLoveMovieList(final String type) {
        RequestParams params = new RequestParams(AppConstant.SERVER + "api/getLoveMovieList");
        params.addQueryStringParameter("type", type);
        request(params, new OnData() {
            @Override
            public void onData(String data) {
                // The type goes through unchanged, so the view receives the ranking name it asked
                // for.
                view.getSearchMovie(toList(data), type);
            }
        });
    }

    /**
     * 按条件筛选电影，空字符串表示不限，page 从 1 开始，每页 limit 部
     */
    public void getFilmListByTags(String isHighQuality, String isRecommend, String videoTag, String areaTag,
                                  String name, String leadActor, String director, String releaseTime,
                                  int page, String limit) {
        // Every parameter is always sent, empty ones included; for example, a name search from
        // MovieSearchActivity sends name=keyword, page=1, limit=20 and leaves the rest empty.
        RequestParams params = new RequestParams(AppConstant.SERVER + "api/getFilmListByTags");
        params.addQueryStringParameter("isHighQuality", isHighQuality);
        params.addQueryStringParameter("isRecommend", isRecommend);
        params.addQueryStringParameter("videoTag", videoTag);
        params.addQueryStringParameter("areaTag", areaTag);
        params.addQueryStringParameter("name", name);
        params.addQueryStringParameter("leadActor", leadActor);
        params.addQueryStringParameter("director", director);
        params.addQueryStringParameter("releaseTime", releaseTime);
        params.addQueryStringParameter("page", String.valueOf(page));
        params.addQueryStringParameter("limit", limit);
        request(params, new OnData() {
            @Override
            public void onData(String data) {
                // The fixed type "tags" marks this reply; callers cannot choose another.
                view.getSearchMovie(toList(data), "tags");
            }
        });
    }

    /**
     * 某视频标签下的电影，videoTag 为空表示全部
     */
    public void getFilmReviewList(String name, String videoTag, String type) {
        // Only name and videoTag go to the server, and the reply is parsed as a MovieTypeBean
        // object rather than an array.
        RequestParams params = new RequestParams(AppConstant.SERVER + "api/getFilmReviewList");
        params.addQueryStringParameter("name", name);
        params.addQueryStringParameter("videoTag", videoTag);
        request(params, new OnData() {
            @Override
            public void onData(String data) {
                view.getMovie(GsonUtils.stringToObject(data, MovieTypeBean.class));
            }
        });
    }

    /**
     * 周几（Calendar.DAY_OF_WEEK）放映的电影，name 为关键字
     */
    public void getMovieListByWeek(int week, String name) {
        RequestParams params = new RequestParams(AppConstant.SERVER + "api/getMovieListByWeek");
        // week travels as its decimal number, for example 2 for Monday.
        params.addQueryStringParameter("week", String.valueOf(week));
        params.addQueryStringParameter("name", name);
        request(params, new OnData() {
            @Override
            public void onData(String data) {
                view.getSearchMovie(toList(data), "week");
            }
        });
    }

    /**
     * Parses a JSON array into a mutable list. A null result, whether from a JSON null or from
     * unparsable text, becomes an empty list, so views never receive null from here.
     */
    private ArrayList<MovieBean> toList(String data) {
        MovieBean[] movies = GsonUtils.stringToObject(data, MovieBean[].class);
        // The array is copied into an ArrayList because Arrays.asList is fixed-size, and views
        // keep and index the returned list.
        return movies == null ? new ArrayList<MovieBean>() : new ArrayList<MovieBean>(Arrays.asList(movies));
    }

    /**
     * Shared request path. The dialog opens before sending and is dismissed first on both
     * outcomes, so it closes even when a toast follows.
     */
    private void request(RequestParams params, final OnData onData) {
        view.showDialog();
        HttpUtils.getInstance().get(params, new HttpUtils.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                view.dismissDialog();
                // The body must be a JSON object with an integer code; for example,
                // {"code":0,"data":[...]} forwards the array text, while {"code":1,"msg":"x"}
                // shows the toast x.
                JsonObject json = JsonParser.parseString(result).getAsJsonObject();
                if (json.get("code").getAsInt() == 0) {
                    // toString re-serialises the data element so each OnData can parse it into its
                    // own type.
                    onData.onData(json.get("data").toString());
                } else {
                    view.showToast(json.get("msg").getAsString());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                view.showToast(e.getMessage());
            }
        });
    }

    /**
     * Per-call continuation that receives the data part as JSON text, on the thread where
     * HttpUtils delivers replies.
     */
    private interface OnData {
        void onData(String data);
    }
}
