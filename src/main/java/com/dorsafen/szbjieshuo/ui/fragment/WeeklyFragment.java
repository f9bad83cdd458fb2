/*
 * Shows the seven days of the current week as a horizontal strip, Monday first, and a vertical
 * list of movies for the chosen weekday, narrowed by search text. onCreateView calls initView,
 * which builds the presenter and both adapters over lists the fragment also keeps, then
 * setListener, which wires day and movie taps, then getData. getData works out the week from
 * today's date, marks today as selected, stores its Calendar weekday in week, and asks the
 * presenter for movies. When getSearchMovie receives movies it keeps at most nine and hands them
 * to the movie adapter. Tapping a day or submitting a search fetches again, and tapping a movie
 * opens a details screen.
 */
package com.dorsafen.szbjieshuo.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.dorsafen.szbjieshuo.R;
import com.dorsafen.szbjieshuo.base.BaseFragment;
import com.dorsafen.szbjieshuo.bean.HotMovieBean;
import com.dorsafen.szbjieshuo.bean.MovieBean;
import com.dorsafen.szbjieshuo.bean.MovieTypeBean;
import com.dorsafen.szbjieshuo.bean.TagBean;
import com.dorsafen.szbjieshuo.bean.VideoTagBean;
import com.dorsafen.szbjieshuo.moduleHome.HomeInterface;
import com.dorsafen.szbjieshuo.moduleHome.HomePresenter;
import com.dorsafen.szbjieshuo.receiver.utils.ListDataSave;
import com.dorsafen.szbjieshuo.receiver.utils.MyDialog;
import com.dorsafen.szbjieshuo.ui.activity.AboutUsActivity;
import com.dorsafen.szbjieshuo.ui.activity.MovieInfoActivity;
import com.dorsafen.szbjieshuo.view.SearchBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WeeklyFragment extends BaseFragment implements HomeInterface.HomeInterfaceView, View.OnClickListener {

    /**
     * Bundle keys read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private HomePresenter presenter;
    private SearchBar video_search;
    private TextView search_btn;
    private ImageView img_delete;
    /**
     * Search text sent with the weekday on every fetch; it stays empty until the user submits a
     * search, so the first load is not filtered.
     */
    private String name = "";
    private RecyclerView week_days_recycler, history_result_recycler;
    private ConstraintLayout history_layout, search_result_layout;
    private String[] arrayHisSearch = null;

    private WeekListAdapter weekListAdapter;
    private MovieListAdapter movieListAdapter;
    private ImageView iv_back;
    private RelativeLayout topLayout;
    private Dialog myDialog;
    private String limit = "20";//每页数量
    private int page = 1;

    /**
     * Backing list of the movie adapter. getSearchMovie replaces it and passes the new list to the
     * adapter, so the click handler indexes the same list the adapter shows.
     */
    private ArrayList<MovieBean> movieArray;
    /**
     * The seven day entries. The week adapter holds this same list, so flag changes made in the
     * day click handler show up once the strip is refreshed.
     */
    private ArrayList<HotMovieBean> movieWeekArray;
    /**
     * Calendar DAY_OF_WEEK value of the selected day (Sunday is 1, Saturday is 7), sent to the
     * presenter as the weekday.
     */
    private int week;
    private int[] weekNumberList;

    public WeeklyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_movie_weekly, container, false);
        //获取控件
        initView(view);
        //设置监听
        setListener();
        // Runs last because it fills the week adapter and calls the presenter, which initView
        // creates. The listeners are already set, so every day holder gets the click callback.
        getData();
        return view;
    }

    private void getData() {
        // Formats now with the same pattern it then parses, which gives midnight of today in the
        // default time zone.
        getWeekDayList(formatDate(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd");

    }

    private void getMovieList() {
        // Both inputs are fields, so a day tap keeps the last search text and a search keeps the
        // selected day.
        presenter.getMovieListByWeek(week, name);
    }


    private void initView(View view) {
        // Passes this fragment to the presenter as its HomeInterfaceView.
        presenter = new HomePresenter(this);
        video_search = view.findViewById(R.id.video_search);
        video_search.setHint("庆余年");
        video_search.setHintTextColor(Color.parseColor("#ffaeaeae"));
        video_search.setTextColor(getResources().getColor(R.color.black));
        video_search.setLayoutStyle(R.drawable.shape_search_bar_style);
        video_search.setOnEditorActionListener(new SearchBar.OnEditorActionListener() {

            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; other editor actions are
                // ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //在这里编写搜索操作
                    name = video_search.getRequestKey();
                    page = 1;
                    // week is not changed, so a search filters the day that is currently selected.
                    presenter.getMovieListByWeek(week, name);
                }

            }
        });
        week_days_recycler = view.findViewById(R.id.week_list_recycler);
        week_days_recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Created empty here and shared with the adapter; getWeekDayList later adds the seven days
        // to this same list.
        movieWeekArray = new ArrayList<HotMovieBean>();
        weekListAdapter = new WeekListAdapter(getContext(), movieWeekArray);
        week_days_recycler.setAdapter(weekListAdapter);
        week_days_recycler.setItemAnimator(new DefaultItemAnimator());

        history_result_recycler = view.findViewById(R.id.history_result_recycler);
        history_result_recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        movieArray = new ArrayList<MovieBean>();
        movieListAdapter = new MovieListAdapter(getContext(), movieArray);
        history_result_recycler.setAdapter(movieListAdapter);
        history_result_recycler.setItemAnimator(new DefaultItemAnimator());
    }

    private void setListener() {
        weekListAdapter.setOnItemClickListener(new OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // Clears every flag before setting the tapped one, so only one day is highlighted,
                // then rebinds the whole strip.
                for (HotMovieBean e : movieWeekArray) {
                    e.setIsDay(0);
                }
                movieWeekArray.get(position).setIsDay(1);
                weekListAdapter.setList(movieWeekArray);
                // Takes the stored Calendar weekday, not the list index; tapping the first entry
                // (Monday) sets week to 2.
                week = movieWeekArray.get(position).getWeek();
                getMovieList();

            }
        });
        movieListAdapter.setOnItemClickListener(new OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // Copies each field of the tapped movie into an extra. The position comes from
                // getLayoutPosition and indexes movieArray, the list the adapter shows.
                Intent intent = new Intent(getContext(), MovieInfoActivity.class);

                intent.putExtra("placard", movieArray.get(position).getPlacard());
                intent.putExtra("name", movieArray.get(position).getName());
                intent.putExtra("videoTag", movieArray.get(position).getVideoTag());
                intent.putExtra("areaTag", movieArray.get(position).getAreaTag());
                intent.putExtra("releaseTime", movieArray.get(position).getReleaseTime());
                intent.putExtra("leadActor", movieArray.get(position).getLeadActor());
                intent.putExtra("briefIntroduction", movieArray.get(position).getBriefIntroduction());
                intent.putExtra("explanation", movieArray.get(position).getExplanation());
                intent.putExtra("score", movieArray.get(position).getScore());
                intent.putExtra("numberPeopleWatch", movieArray.get(position).getNumberPeopleWatch());
                intent.putExtra("boxOffice", movieArray.get(position).getBoxOffice());
                intent.putExtra("director", movieArray.get(position).getDirector());
                intent.putExtra("screenwriter", movieArray.get(position).getScreenwriter());
                startActivity(intent);
            }
        });
    }



    @Override
    public void onClick(View v) {
        // Only R.id.about is handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.about:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
        }
    }

    /**
     * @param date       日期字符串
     * @param dateFormat 对应的时间格式
     */
    public void getWeekDayList(String date, String dateFormat) {


        // Holds seven millisecond timestamps, Monday through Sunday of the week that contains
        // date.
        List<Long> list = new ArrayList<>();

        long currentTime = 0;
        // If parsing fails, currentTime stays 0, so the week is built around the epoch instead of
        // today.
        try {
            currentTime = getMillis(date, dateFormat);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        Log.e("本周第几天", day + "");

        // 周一为一周的第一天，周日排在最后
        int dayIndex = day == Calendar.SUNDAY ? 6 : day - 2;
        // Steps back dayIndex whole days to Monday. On a Wednesday (4), dayIndex is 2, so Monday
        // is two days earlier; on a Sunday (1) it is 6. The int product is at most 6 × 86,400,000
        // = 518,400,000, which fits in an int.
        long firstDayTime = currentTime - dayIndex * 24 * 60 * 60 * 1000;
        // Each entry is Monday plus i days in fixed 24-hour steps.
        for (int i = 0; i < 7; i++) {
            list.add(firstDayTime + i * 24 * 60 * 60 * 1000);
        }

        ArrayList<HotMovieBean> movieArrays = new ArrayList<HotMovieBean>();
        for (int i = 0; i < list.size(); i++) {
            Log.e("日期", formatDate(list.get(i), "yyyy-MM-dd EEEE"));
            // Short month-day label shown under the weekday name.
            String time = formatDate(list.get(i), "MM-dd");
            // EEEE gives the full weekday name in the default locale.
            String timeStr = formatDate(list.get(i), "EEEE");
            HotMovieBean hotMovieBean = new HotMovieBean();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(list.get(i));
            // Stores the Calendar weekday of this entry: index 0 (Monday) stores 2, and index 6
            // (Sunday) stores 1.
            hotMovieBean.setWeek(c.get(Calendar.DAY_OF_WEEK));
            // dayIndex is today's position in the list, so today starts out selected.
            if (i == dayIndex) {
                hotMovieBean.setIsDay(1);
            } else {
                hotMovieBean.setIsDay(0);
            }
            hotMovieBean.setWeekDay(time);
            hotMovieBean.setWeekStr(timeStr);
            // Adds to the list the week adapter already holds.
            movieWeekArray.add(hotMovieBean);
        }
        // Copies the weekday of the flagged entry (today) into week before the first fetch.
        for (HotMovieBean e : movieWeekArray) {
            if (e.getIsDay() == 1) {
                week = e.getWeek();
            }
        }

        // Passes the same list reference, so this only triggers a full refresh.
        weekListAdapter.setList(movieWeekArray);
        getMovieList();
    }

    /**
     * 毫秒
     *
     * @param time   时间
     * @param format 对应的时间格式
     * @return 毫秒数
     */
    public static long getMillis(String time, String format) throws ParseException {
        // Builds a new formatter on each call, using the default locale and time zone; a string
        // that does not match format throws ParseException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date date = simpleDateFormat.parse(time);
        return date.getTime();
    }

    /**
     * DateFormat.format accepts a Number and treats it as epoch milliseconds, so the boxed Long is
     * formatted directly.
     */
    public static String formatDate(Long time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(time);
    }

    /**
     * Binds day entries to WeekViewHolder. The click listener is handed to each holder when it is
     * created, so it must be set before any holder exists.
     */
    private class WeekListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private OnItemClick onItemClickListener;
        private ArrayList<HotMovieBean> mList;
        private Context mContext;

        public WeekListAdapter(Context context, ArrayList<HotMovieBean> mList) {
            this.mContext = context;
            this.mList = mList;
        }

        public void setList(ArrayList<HotMovieBean> mList) {
            this.mList = mList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_week, parent, false);
            // The holder keeps the listener it gets here; setting a new one later does not reach
            // holders already created.
            return new WeekViewHolder(v, onItemClickListener);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof WeekViewHolder) {
                // Passes the position so the last item can be told apart.
                initView((WeekViewHolder) holder, mList.get(position), position);
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        private void setOnItemClickListener(OnItemClick onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        private void initView(WeekViewHolder holder, HotMovieBean mObject, int position) {
            // A null entry is skipped, so a recycled holder keeps its previous content.
            if (mObject == null) return;


            holder.week_text.setText(mObject.getWeekStr());
            holder.day_text.setText(mObject.getWeekDay());
            // Both branches set the background and both text colors, so a recycled holder does not
            // keep the selected style: blue with white text when selected, gray with dark text
            // otherwise.
            if (mObject.getIsDay() == 1) {
                holder.week_bg_layout.setBackground(getResources().getDrawable(R.drawable.color_blue4989f2_radius_5_bg));
                holder.week_text.setTextColor(Color.WHITE);
                holder.day_text.setTextColor(Color.WHITE);
            }else{
                holder.week_bg_layout.setBackground(getResources().getDrawable(R.drawable.color_graye4e8f2_radius_5_bg));
                holder.week_text.setTextColor(Color.parseColor("#ff101010"));
                holder.day_text.setTextColor(Color.parseColor("#ff101010"));
            }
            // Shown first because holders are recycled, then hidden on the last day so no spacer
            // trails the strip.
            holder.space_view.setVisibility(View.VISIBLE);
            if (position == (mList.size() - 1)) {
                holder.space_view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Static holder that looks up the day views once and reports taps with the holder's layout
     * position.
     */
    private static class WeekViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView week_text;
        private TextView day_text;
        private View space_view;
        private LinearLayout week_bg_layout;
        private OnItemClick onItemClick;

        public WeekViewHolder(View itemView, OnItemClick onItemClick) {
            super(itemView);
            this.onItemClick = onItemClick;
            itemView.setOnClickListener(this);
            week_bg_layout = itemView.findViewById(R.id.week_bg_layout);
            week_text = itemView.findViewById(R.id.week_text);
            day_text = itemView.findViewById(R.id.day_text);
            space_view = itemView.findViewById(R.id.space_view);
        }

        @Override
        public void onClick(View v) {
            // Without a listener, taps are ignored.
            if (onItemClick != null) {
                onItemClick.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * Binds movies to MovieViewHolder, with the same listener-at-creation rule as the week
     * adapter.
     */
    private class MovieListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private OnItemClick onItemClickListener;
        private ArrayList<MovieBean> mList;
        private Context mContext;

        public MovieListAdapter(Context context, ArrayList<MovieBean> mList) {
            this.mContext = context;
            this.mList = mList;
        }

        public void setList(ArrayList<MovieBean> mList) {
            this.mList = mList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_movie_weekly, parent, false);
            return new MovieViewHolder(v, onItemClickListener);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MovieViewHolder) {
                initView((MovieViewHolder) holder, mList.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        private void setOnItemClickListener(OnItemClick onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        private void initView(MovieViewHolder holder, MovieBean mObject) {
            // A null entry is skipped and the holder keeps its old content.
            if (mObject == null) return;
            String url = mObject.getPlacard();
            // The same image is used while loading, on error, and when the URL is null.
            Glide.with(mContext)
                    .load(url)
                    .error(R.mipmap.img_no_img)
                    .placeholder(R.mipmap.img_no_img)
                    .fallback(R.mipmap.img_no_img)
                    .into(holder.movie_img);

            holder.movie_name.setText(mObject.getName());
            // videoTag holds comma-separated dictionary values, so "1,3" becomes ["1", "3"].
            List<String> videoTagList = Arrays.asList(mObject.getVideoTag().split(","));
            // Reads the stored tag dictionary again on every bind, from store "video_tag_list"
            // under key "videoTagList".
            ListDataSave dataSave = new ListDataSave(getContext(), "video_tag_list");
            List<Object> typeList = dataSave.getDataList("videoTagList");
            ArrayList<TagBean> tagBeanList = new ArrayList<TagBean>();
            for (Object item : typeList) {
                // Converts each stored item to JSON and back so it can be read as a TagBean.
                TagBean typeBean = JSON.parseObject(JSON.toJSONString(item), TagBean.class);
                tagBeanList.add(typeBean);
            }
            String tabStr = "";
            // Tags are joined with a full-width comma, which is placed before every label except the
            // first one shown. A value with no dictionary match adds no text.
            for (int i = 0; i < videoTagList.size(); i++) {
                // Label order follows the order of the movie's values. With values ["1", "3"] and
                // entries 1→A and 3→B, the result is "A，B"; a value that matches two entries adds
                // both labels.
                for (TagBean e : tagBeanList) {
                    if (e.getDictValue().equals(videoTagList.get(i))) {
                        if (tabStr.isEmpty()) {
                            tabStr += e.getDictLabel();
                        } else {
                            tabStr += "，" + e.getDictLabel();
                        }
                    }
                }
            }
            holder.movie_tag.setText(tabStr);
            // The actor field shows the brief introduction text.
            holder.movie_actor.setText(mObject.getBriefIntroduction());
        }
    }

    /**
     * Static holder that looks up poster, name, tag and actor views and reports taps with the
     * holder's layout position.
     */
    private static class MovieViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView movie_name;
        private ImageView movie_img;
        private TextView movie_actor;
        private TextView movie_type;
        private TextView movie_tag;
        private TextView movie_time;
        private OnItemClick onItemClick;

        public MovieViewHolder(View itemView, OnItemClick onItemClick) {
            super(itemView);
            this.onItemClick = onItemClick;
            itemView.setOnClickListener(this);
            movie_img = itemView.findViewById(R.id.movie_img);
            movie_name = itemView.findViewById(R.id.movie_name);
            movie_tag = itemView.findViewById(R.id.movie_tag);
            movie_actor = itemView.findViewById(R.id.movie_actor);
        }

        @Override
        public void onClick(View v) {
            if (onItemClick != null) {
                onItemClick.onItemClick(v, getLayoutPosition());
            }
        }
    }

    /**
     * Shared tap callback for both lists; the position is the tapped holder's layout position.
     */
    public interface OnItemClick {
        void onItemClick(View view, int position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when this fragment is registered with the default bus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void reload(VideoTagBean bean, String type) {

    }

    @Override
    public void getMovie(MovieTypeBean bean) {

    }

    @Override
    public void getHotMovie(ArrayList<HotMovieBean> bean) {

    }

    /**
     * Shows at most nine movies; with 12 results only the first 9 appear. subList returns a view
     * of bean, so it is copied into a new list before being stored and passed to the adapter. The
     * type argument is not used.
     */
    @Override
    public void getSearchMovie(ArrayList<MovieBean> bean, String type) {
        List<MovieBean> list;
        if (bean.size() > 9) {
            list = bean.subList(0, 9);
        } else {
            list = bean;
        }
        movieArray = new ArrayList<MovieBean>(list);
        movieListAdapter.setList(movieArray);
    }

    @Override
    public void showDialog() {
        // Builds the loading dialog on first use, then shows the same instance again on later
        // calls.
        if (myDialog == null) {
            myDialog = MyDialog.showLoadingDialog(getActivity());
        } else {
            myDialog.show();
        }
    }

    @Override
    public void dismissDialog() {
        // Does nothing if the dialog was never created.
        if (myDialog != null) {
            myDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void finishActivity() {
    }

    private Dialog mDialog;
    private View mDialogContentView;
}
