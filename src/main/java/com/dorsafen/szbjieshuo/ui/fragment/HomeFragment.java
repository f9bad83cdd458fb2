/*
 * Builds the home screen: a strip of video tags, a poster banner, a horizontal "like" row, a
 * vertical "mustSee" list and a draggable floating entry for a market comment. onCreateView runs
 * initView to wire views and empty adapters, then setListener to attach item clicks, then getData
 * to ask HomePresenter for tags and lists. The presenter answers through the HomeInterfaceView
 * callbacks reload, getMovie and getSearchMovie, which replace the backing lists and hand them to
 * the adapters. The saved getPlayMovie flag decides, for every movie tap, whether WebActivity
 * opens with only the video URL or MovieInfoActivity opens with the movie's fields. Area tags that
 * reload saves to local storage are read back by MovieListAdapter to label its rows.
 */
package com.dorsafen.szbjieshuo.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mbridge.msdk.videocommon.view.RoundImageView;
import com.dorsafen.szbjieshuo.R;
import com.dorsafen.szbjieshuo.base.BaseFragment;
import com.dorsafen.szbjieshuo.bean.EventBean;
import com.dorsafen.szbjieshuo.bean.HotMovieBean;
import com.dorsafen.szbjieshuo.bean.MovieBean;
import com.dorsafen.szbjieshuo.bean.MovieTypeBean;
import com.dorsafen.szbjieshuo.bean.SelectTagBean;
import com.dorsafen.szbjieshuo.bean.TagBean;
import com.dorsafen.szbjieshuo.bean.VideoTagBean;
import com.dorsafen.szbjieshuo.marketUtil.IsDelayEntity;
import com.dorsafen.szbjieshuo.marketUtil.MarketCommentUtils;
import com.dorsafen.szbjieshuo.moduleHome.HomeInterface;
import com.dorsafen.szbjieshuo.moduleHome.HomePresenter;
import com.dorsafen.szbjieshuo.receiver.utils.FullyLinearLayoutManager;
import com.dorsafen.szbjieshuo.receiver.utils.HttpUtils;
import com.dorsafen.szbjieshuo.receiver.utils.ListDataSave;
import com.dorsafen.szbjieshuo.receiver.utils.MyDialog;
import com.dorsafen.szbjieshuo.receiver.utils.Utils;
import com.dorsafen.szbjieshuo.ui.activity.AboutUsActivity;
import com.dorsafen.szbjieshuo.ui.activity.MainActivity;
import com.dorsafen.szbjieshuo.ui.activity.MovieInfoActivity;
import com.dorsafen.szbjieshuo.ui.activity.MovieListActivity;
import com.dorsafen.szbjieshuo.ui.activity.MovieSearchActivity;
import com.dorsafen.szbjieshuo.ui.activity.MovieWeeklyActivity;
import com.dorsafen.szbjieshuo.ui.activity.WebActivity;
import com.dorsafen.szbjieshuo.view.MyTextView;
import com.dorsafen.szbjieshuo.widget.commrecycleviewadpter.CommonRecycleViewAdapter;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and as the click listener for the fixed header views; it registers
 * with EventBus in onCreateView and unregisters in onDestroy.
 */
public class HomeFragment extends BaseFragment implements HomeInterface.HomeInterfaceView, View.OnClickListener {
    /**
     * Fragment参数常量
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * 业务逻辑接口
     */
    private HomePresenter presenter;
    private boolean isHomeGrid;
    List<EventBean> list = new ArrayList<>();
    private CommonRecycleViewAdapter<EventBean> hAdapter;
    private CommonRecycleViewAdapter<EventBean> lAdapter;


    private MainActivity mainActivity;
    /**
     * Fragment传过来的参数
     */
    private String mParam1;
    private String mParam2;

    private MyListAdapter adapter;
    /**
     * Backing list for the tag strip; after reload, index 0 is the synthetic "精选" entry and
     * setVideoTagClick indexes into this list by adapter position.
     */
    private ArrayList<TagBean> arrayList;
    private MovieHotListAdapter pointAdapter;
    private MovieTypeListAdapter movieLoveListAdapter;
    private MovieListAdapter monthAdapter;
    /**
     * Replaced on each reload call with a store named after the tag type, so it only ever points
     * at the store written last.
     */
    ListDataSave dataSave;
    private RecyclerView video_tag_recycler;
    private RecyclerView movie_love_recycler;
    private RecyclerView point_movie_recycler;
    private RecyclerView month_movie_recycler;
    private Banner banner;
    private TextView is_recommend;
    private TextView is_heavy_weight;
    private boolean is_rebo;
    private ImageView img_about;
    private LinearLayout home_layout_1;
    private LinearLayout home_layout_2;
    private LinearLayout home_layout_3;
    private LinearLayout home_layout_4;
    private LinearLayout home_layout_5;
    private ArrayList<SelectTagBean> selectTagBeans;
    /**
     * Click handlers index this list by adapter position, so getSearchMovie assigns it the same
     * list instance it gives the adapter to keep positions aligned.
     */
    private ArrayList<MovieBean> loveArrList;
    /**
     * Same pairing as loveArrList, but for the "mustSee" list shown vertically.
     */
    private ArrayList<MovieBean> monthArrList;
    /**
     * Filled by getMovie; the banner click listener reads the tapped movie from here by position.
     */
    private ArrayList<MovieBean> banners;
    //绘制弹出层
    private Dialog myDialog;
    private LinearLayout searchBar;
    private LinearLayout go_more_movie;
    private LinearLayout middle_list_layout;
    private RelativeLayout like_layout;
    private LinearLayout go_more_tv;
    private LinearLayout layoutMarket;

    //视频标签类型
    private String type = "";
    private String tag_tv = "";
    private String tag_movie = "";

    /**
     * Puts both strings into the arguments Bundle, which onCreate reads back; arguments survive
     * the fragment being recreated by the framework, unlike fields set directly.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the plain constructor instead of
        // newInstance, leaving both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Order matters: initView creates the presenter and adapters, setListener needs those
        // adapters to exist, and getData needs the presenter.
        initView(view);
        setListener();
        getData();
        isHomeGrid = SPUtils.getInstance().getBoolean("isHomeGrid", false);
        // Paired with the guarded unregister in onDestroy.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Offset between the view's position and the finger's raw screen position, taken on
     * ACTION_DOWN and added back on each move so the view keeps the same spot under the finger;
     * e.g. view x 100 and raw x 130 give dX -30, and a move to raw x 200 puts the view at 170.
     */
    private float dX, dY;

    /**
     * 初始化控件
     */
    private void initView(View view) {
        // The presenter gets this fragment as its view, and its results return through reload,
        // getMovie and getSearchMovie.
        presenter = new HomePresenter(this);
        layoutMarket = view.findViewById(R.id.layout_market);
        // 已评论或悬浮窗关闭时隐藏评论入口
        HttpUtils.getInstance().getIsDelay(new HttpUtils.OnADListener() {
            // The server value is stored first, so the check that follows reads the fresh
            // commented flag together with the saved float status.
            @Override
            public void onSuccess(IsDelayEntity entity) {
                com.dorsafen.szbjieshuo.receiver.utils.SPUtils.getInstance().setMarketCommented(entity.getData());
                if (com.dorsafen.szbjieshuo.receiver.utils.SPUtils.getInstance().getMarketCommented()
                        || com.dorsafen.szbjieshuo.receiver.utils.SPUtils.getInstance().getAdSceneFloatStatus() == 0) {
                    layoutMarket.setVisibility(View.GONE);
                }
            }

            // On failure nothing changes and the entry keeps the visibility from the layout.
            @Override
            public void onError(Throwable e) {
            }
        });
        // One listener handles both dragging and tapping; returning true on ACTION_DOWN is what
        // makes Android deliver the later MOVE and UP events to it.
        layoutMarket.setOnTouchListener(new View.OnTouchListener() {
            // Start time of the current gesture, reset on each ACTION_DOWN.
            private long startTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startTime = System.currentTimeMillis(); // 记录触摸开始时间
                        dX = v.getX() - event.getRawX();
                        dY = v.getY() - event.getRawY();
                        return true;
                    case MotionEvent.ACTION_UP:
                        // Only duration decides a tap, not distance moved: a gesture released
                        // after 150 ms counts as a tap even if the view was dragged, while one
                        // released after 250 ms only moves the view.
                        if (System.currentTimeMillis() - startTime < 200) {
                            // 如果触摸时间较短，则认为是一次点击事件
                            //复制评论到粘贴板
                            if (!TextUtils.isEmpty(com.dorsafen.szbjieshuo.receiver.utils.SPUtils.getInstance().getMarketCommentPraise())) {
                                Utils.copy(com.dorsafen.szbjieshuo.receiver.utils.SPUtils.getInstance().getMarketCommentPraise(), getActivity());
                                Toast.makeText(getActivity(), "已为您复制简便评论，粘贴即可使用", Toast.LENGTH_LONG).show();
                            }
                            // The flag is set on the MainActivity instance before the market
                            // comment flow opens.
                            MainActivity.getInstance().isJumpMarketComment = true;
                            MarketCommentUtils.getInstance().marketComment(getActivity());
                        }
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float newX = event.getRawX() + dX;
                        float newY = event.getRawY() + dY;
                        // Each axis is clamped separately: a move is applied only if the whole
                        // view stays inside the display. With a 1080 px wide display and a 200 px
                        // wide view, newX from 0 to 880 is applied, and 900 is ignored so x keeps
                        // its last value.
                        if (newX >= 0 && newX <= getActivity().getWindowManager().getDefaultDisplay().getWidth() - v.getWidth()) {
                            v.setX(newX);
                        }
                        // Same rule vertically, measured against the full display height minus the
                        // view's height.
                        if (newY >= 0 && newY <= getActivity().getWindowManager().getDefaultDisplay().getHeight() - v.getHeight()) {
                            v.setY(newY);
                        }
                        return true;
                    // Other actions, such as ACTION_CANCEL, are not consumed.
                    default:
                        return false;
                }
            }
        });
        // Any "closeFloat" message hides the entry and its string payload is ignored; observing
        // with this fragment as owner ties the subscription to the fragment's lifecycle.
        LiveEventBus.get("closeFloat", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                layoutMarket.setVisibility(View.GONE);
            }
        });

        searchBar = view.findViewById(R.id.video_search);
        searchBar.setOnClickListener(this);
        // The search bar is shown only when movie playback is enabled in preferences.
        if (!com.dorsafen.szbjieshuo.receiver.utils.SPUtils.getInstance().getPlayMovie()) {
            searchBar.setVisibility(View.GONE);
        } else {
            searchBar.setVisibility(View.VISIBLE);
        }
        img_about = view.findViewById(R.id.about);
        img_about.setOnClickListener(this);

        selectTagBeans = new ArrayList<>();


        video_tag_recycler = view.findViewById(R.id.video_tag_recycler);
        // Horizontal tag strip; it starts empty and is filled when reload handles "video_tag".
        video_tag_recycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        arrayList = new ArrayList<TagBean>();
        // The adapter holds a reference to this list rather than a copy; reload later swaps in a
        // new list through setList.
        adapter = new MyListAdapter(getContext(), arrayList);
        video_tag_recycler.setAdapter(adapter);
        //设置item增加、移除动画
        video_tag_recycler.setItemAnimator(new DefaultItemAnimator());

        banner = view.findViewById(R.id.banner);
        banners = new ArrayList<MovieBean>();
        home_layout_1 = view.findViewById(R.id.home_layout_1);
        home_layout_2 = view.findViewById(R.id.home_layout_2);
        home_layout_3 = view.findViewById(R.id.home_layout_3);
        home_layout_4 = view.findViewById(R.id.home_layout_4);
        home_layout_5 = view.findViewById(R.id.home_layout_5);
        // All five shortcut layouts share onClick, which tells them apart by view id.
        home_layout_1.setOnClickListener(this);
        home_layout_2.setOnClickListener(this);
        home_layout_3.setOnClickListener(this);
        home_layout_4.setOnClickListener(this);
        home_layout_5.setOnClickListener(this);

        movie_love_recycler = view.findViewById(R.id.movie_love_recycler);
        movie_love_recycler.setLayoutManager(new FullyLinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        loveArrList = new ArrayList<MovieBean>();
        movieLoveListAdapter = new MovieTypeListAdapter(getContext(), loveArrList);
        movie_love_recycler.setAdapter(movieLoveListAdapter);
        movie_love_recycler.setItemAnimator(new DefaultItemAnimator());
        movie_love_recycler.setNestedScrollingEnabled(false);
        // These two sections are shown only while the "精选" tag is selected; setVideoTagClick
        // toggles them.
        middle_list_layout = view.findViewById(R.id.middle_list_layout);
        like_layout = view.findViewById(R.id.like_layout);


        go_more_movie = view.findViewById(R.id.go_more_movie);
        // The "more" button opens MovieWeeklyActivity without extras.
        go_more_movie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MovieWeeklyActivity.class));
            }
        });

        month_movie_recycler = view.findViewById(R.id.month_movie_recycler);
        // Vertical scrolling keeps the default behaviour while horizontal scrolling is always
        // refused.
        month_movie_recycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return super.canScrollVertically();
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // Starts empty; getSearchMovie replaces it when the "mustSee" list arrives.
        monthArrList = new ArrayList<MovieBean>();
        monthAdapter = new MovieListAdapter(getContext(), monthArrList);
        month_movie_recycler.setAdapter(monthAdapter);
        month_movie_recycler.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Maps view ids to screens: layouts 1, 2 and 3 open MovieListActivity with type "1", "2" and
     * "3", layout 5 opens it with type "4", and layout 4 opens the same search screen as the
     * search bar.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.about) {
            Intent aboutIntent = new Intent(getActivity(), AboutUsActivity.class);
            startActivity(aboutIntent);
        } else if (id == R.id.video_search) {
            Intent searchIntent = new Intent(getActivity(), MovieSearchActivity.class);
            startActivity(searchIntent);
        } else if (id == R.id.home_layout_1) {
            Intent homeIntent1 = new Intent(getActivity(), MovieListActivity.class);
            homeIntent1.putExtra("type", "1");
            startActivity(homeIntent1);
        } else if (id == R.id.home_layout_2) {
            Intent homeIntent2 = new Intent(getActivity(), MovieListActivity.class);
            homeIntent2.putExtra("type", "2");
            startActivity(homeIntent2);
        } else if (id == R.id.home_layout_3) {
            Intent homeIntent3 = new Intent(getActivity(), MovieListActivity.class);
            homeIntent3.putExtra("type", "3");
            startActivity(homeIntent3);
        } else if (id == R.id.home_layout_4) {
            Intent homeIntent4 = new Intent(getActivity(), MovieSearchActivity.class);
            startActivity(homeIntent4);
        } else if (id == R.id.home_layout_5) {
            Intent homeIntent5 = new Intent(getActivity(), MovieListActivity.class);
            homeIntent5.putExtra("type", "4");
            startActivity(homeIntent5);
        }
    }

    /**
     * 主页部分
     */
    private void getData() {
        //请求视频标签数据
        presenter.getVideoTag("area_tag");
        // Results of both tag requests come back through reload, which tells them apart by the
        // type string; both movie list requests come back through getSearchMovie with "like" or
        // "mustSee".
        presenter.getVideoTag("video_tag");
        //请求喜爱电影
        presenter.getLoveMovieList("like");
        //请求必看电影
        presenter.getLoveMovieList("mustSee");
    }

    /**
     * Single selection: every tag's flag is cleared and then only the tapped one is set, the strip
     * is redrawn, and the presenter is asked for reviews filtered by that tag's dictValue. id must
     * be a valid index into arrayList; reload guarantees index 0 exists.
     */
    private void setVideoTagClick(int id, String type) {
        for (TagBean tagBean : arrayList) {
            tagBean.setClick(false);
        }
        // id comes from the holder's layout position, and callers drop negative values before
        // calling here.
        arrayList.get(id).setClick(true);
        adapter.setList(arrayList);
        presenter.getFilmReviewList("", arrayList.get(id).getDictValue(), type);
        // The match is on the label text, so the synthetic first entry shows the extra sections,
        // and so would any server tag with the same label.
        if (arrayList.get(id).getDictLabel().equals("精选")) {
            middle_list_layout.setVisibility(View.VISIBLE);
            like_layout.setVisibility(View.VISIBLE);
        } else {
            middle_list_layout.setVisibility(View.GONE);
            like_layout.setVisibility(View.GONE);
        }
    }


    /**
     * 设置控件监听器
     */
    private void setListener() {
        //        视频标签
        adapter.setOnItemClickListener(new OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // getLayoutPosition returns -1 (RecyclerView.NO_POSITION) when the row is no
                // longer laid out, and indexing with it would throw.
                if (position < 0) return;
                setVideoTagClick(position, "");
            }
        });
        movieLoveListAdapter.setOnItemClickListener(new OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < 0) return;
//                判断是否进入电影播放
                if (!com.dorsafen.szbjieshuo.receiver.utils.SPUtils.getInstance().getPlayMovie()) {
                    // With playback off, only the video URL goes to WebActivity.
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    intent.putExtra("url", loveArrList.get(position).getVideoUrl());
                    startActivity(intent);
                } else {
                    // Thirteen fields of the tapped movie are copied into extras; these key names
                    // are what MovieInfoActivity receives, so renaming one here changes what that
                    // screen can read.
                    Intent intent = new Intent(getActivity(), MovieInfoActivity.class);
                    intent.putExtra("placard", loveArrList.get(position).getPlacard());
                    intent.putExtra("name", loveArrList.get(position).getName());
                    intent.putExtra("videoTag", loveArrList.get(position).getVideoTag());
                    intent.putExtra("areaTag", loveArrList.get(position).getAreaTag());
                    intent.putExtra("releaseTime", loveArrList.get(position).getReleaseTime());
                    intent.putExtra("leadActor", loveArrList.get(position).getLeadActor());
                    intent.putExtra("briefIntroduction", loveArrList.get(position).getBriefIntroduction());
                    intent.putExtra("explanation", loveArrList.get(position).getExplanation());
                    intent.putExtra("score", loveArrList.get(position).getScore());
                    intent.putExtra("numberPeopleWatch", loveArrList.get(position).getNumberPeopleWatch());
                    intent.putExtra("boxOffice", loveArrList.get(position).getBoxOffice());
                    intent.putExtra("director", loveArrList.get(position).getDirector());
                    intent.putExtra("screenwriter", loveArrList.get(position).getScreenwriter());
                    startActivity(intent);
                }
            }
        });
        // Same two-way branch as the "like" row, reading from monthArrList so that positions match
        // the vertical list.
        monthAdapter.setOnItemClickListener(new OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < 0) return;
                if (!com.dorsafen.szbjieshuo.receiver.utils.SPUtils.getInstance().getPlayMovie()) {
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    intent.putExtra("url", monthArrList.get(position).getVideoUrl());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), MovieInfoActivity.class);
                    intent.putExtra("placard", monthArrList.get(position).getPlacard());
                    intent.putExtra("name", monthArrList.get(position).getName());
                    intent.putExtra("videoTag", monthArrList.get(position).getVideoTag());
                    intent.putExtra("areaTag", monthArrList.get(position).getAreaTag());
                    intent.putExtra("releaseTime", monthArrList.get(position).getReleaseTime());
                    intent.putExtra("leadActor", monthArrList.get(position).getLeadActor());
                    intent.putExtra("briefIntroduction", monthArrList.get(position).getBriefIntroduction());
                    intent.putExtra("explanation", monthArrList.get(position).getExplanation());
                    intent.putExtra("score", monthArrList.get(position).getScore());
                    intent.putExtra("numberPeopleWatch", monthArrList.get(position).getNumberPeopleWatch());
                    intent.putExtra("boxOffice", monthArrList.get(position).getBoxOffice());
                    intent.putExtra("director", monthArrList.get(position).getDirector());
                    intent.putExtra("screenwriter", monthArrList.get(position).getScreenwriter());
                    startActivity(intent);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String message) {
        if (message.equals("refresh")) {

        }
    }

    /**
     * For "video_tag" the raw tags are saved, a display list is built with a synthetic "精选" entry
     * (empty dictValue) in front, that entry is selected, and the strip is refreshed; e.g. server
     * tags A and B become 精选, A, B with 精选 highlighted. Any other type is handled as area tags and
     * is only saved, with no UI change.
     */
    @Override
    public void reload(VideoTagBean videoTagBean, String type) {
        if (type.equals("video_tag")) {
            dataSave = new ListDataSave(getContext(), "video_tag_list");
            ArrayList<TagBean> vTagBeans = videoTagBean.getVideoTag();
            // Saved before the synthetic entry is added, so the stored list holds only server
            // tags.
            dataSave.setDataList("videoTagList", vTagBeans);
            ArrayList<TagBean> tags = new ArrayList<>();
            TagBean tagBean = new TagBean();
            tagBean.setDictLabel("精选");
            // The empty dictValue is what setVideoTagClick passes to getFilmReviewList when this
            // entry is selected.
            tagBean.setDictValue("");
            tags.add(tagBean);
            for (TagBean tagBean1 : vTagBeans) {
                tags.add(tagBean1);
            }
            // Flags are cleared on every entry, including server tags, so exactly one tag is
            // selected after the next line.
            for (TagBean tagBean1 : tags) {
                tagBean1.setClick(false);
            }
            tags.get(0).setClick(true);
            // Reassigning the field makes later taps index the new list instead of the empty one
            // from initView.
            arrayList = tags;
            adapter.setList(tags);
            // Selecting index 0 also requests that tag's reviews and shows the extra sections, so
            // the home lists load without a tap.
            setVideoTagClick(0, "");
        } else {
            // Saved under the same store and key names that MovieListAdapter.initView reads to
            // build area labels.
            dataSave = new ListDataSave(getContext(), "area_tag_list");
            ArrayList<TagBean> aTagBeans = videoTagBean.getAreaTag();
            dataSave.setDataList("areaTagList", aTagBeans);
        }
    }

    @Override
    public void getMovie(MovieTypeBean movieBeans) {
        List<MovieBean> list;
        if (movieBeans.getIsHighQuality().size() > 5) {
            list = movieBeans.getIsHighQuality().subList(0, 2);
        } else {
            list = movieBeans.getIsHighQuality();
        }
        // Copies into a fresh ArrayList because the banners field and the banner adapter are fed
        // an ArrayList.
        ArrayList<MovieBean> list1 = new ArrayList<MovieBean>();
        for (int i = 0; i < list.size(); i++) {
            list1.add(list.get(i));
        }
        // Assigned before the adapter is built so the click listener and the adapter use the same
        // list and positions match.
        banners = list1;
        // Each call rebuilds the adapter, indicator and click listener, replacing whatever the
        // banner had before.
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new BannerViewAdapter(banners, this))
                .setIndicator(new CircleIndicator(getContext()))
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // Same playback branch as the list rows, reading the tapped movie from
                        // banners by position.
                        if (!com.dorsafen.szbjieshuo.receiver.utils.SPUtils.getInstance().getPlayMovie()) {
                            Intent intent = new Intent(getContext(), WebActivity.class);
                            intent.putExtra("url", banners.get(position).getVideoUrl());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), MovieInfoActivity.class);
                            intent.putExtra("placard", banners.get(position).getPlacard());
                            intent.putExtra("name", banners.get(position).getName());
                            intent.putExtra("videoTag", banners.get(position).getVideoTag());
                            intent.putExtra("areaTag", banners.get(position).getAreaTag());
                            intent.putExtra("releaseTime", banners.get(position).getReleaseTime());
                            intent.putExtra("leadActor", banners.get(position).getLeadActor());
                            intent.putExtra("briefIntroduction", banners.get(position).getBriefIntroduction());
                            intent.putExtra("explanation", banners.get(position).getExplanation());
                            intent.putExtra("score", banners.get(position).getScore());
                            intent.putExtra("numberPeopleWatch", banners.get(position).getNumberPeopleWatch());
                            intent.putExtra("boxOffice", banners.get(position).getBoxOffice());
                            intent.putExtra("director", banners.get(position).getDirector());
                            intent.putExtra("screenwriter", banners.get(position).getScreenwriter());
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Routes by the request type: "like" feeds the horizontal row and "mustSee" the vertical list;
     * any other type is ignored. Field and adapter get the same instance so click positions line
     * up.
     */
    @Override
    public void getSearchMovie(ArrayList<MovieBean> filmReviews, String type) {
        if (type.equals("like")) {
            loveArrList = filmReviews;
            movieLoveListAdapter.setList(filmReviews);
        }
        if (type.equals("mustSee")) {
            monthArrList = filmReviews;
            monthAdapter.setList(filmReviews);
        }
    }

    @Override
    public void getHotMovie(ArrayList<HotMovieBean> filmReviews) {
    }


    /**
     * 轮播图适配器
     */
    public class BannerViewAdapter extends BannerAdapter<MovieBean, BannerViewAdapter.BannerViewHodler> {
        /**
         * Kept from the constructor; binding uses the outer fragment's getActivity for Glide
         * instead.
         */
        private Fragment fragment;

        public BannerViewAdapter(List<MovieBean> mDatas, Fragment fragment) {
            //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
            super(mDatas);
            this.fragment = fragment;
        }

        //自定义viewholder
        public class BannerViewHodler extends RecyclerView.ViewHolder {
            ImageView imageView;

            /**
             * The ImageView is the entire page view, so the holder needs no layout lookups.
             */
            public BannerViewHodler(ImageView imageView) {
                super(imageView);
                this.imageView = imageView;
            }
        }

        @Override
        public BannerViewAdapter.BannerViewHodler onCreateHolder(ViewGroup parent, int viewType) {
            // The page view is created in code rather than inflated, and is a RoundImageView from
            // the MBridge SDK.
            RoundImageView roundImageView = new RoundImageView(parent.getContext());
            //注意，必须设置为match_parent，这个是viewpager2强制要求的
            roundImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.MATCH_PARENT));
            // Center crop fills the page and trims whichever edges overflow.
            roundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new BannerViewAdapter.BannerViewHodler(roundImageView);
        }

        @Override
        public void onBindView(BannerViewAdapter.BannerViewHodler holder, MovieBean data, int position, int size) {
            // The same banner placeholder is used while loading, on load error and, through
            // fallback, when the placard URL is null.
            Glide.with(getActivity())
                    .load(data.getPlacard())
                    .error(R.mipmap.img_no_banner)
                    .placeholder(R.mipmap.img_no_banner)
                    .fallback(R.mipmap.img_no_banner)
                    .into(holder.imageView);
        }
    }

    /**
     * 视频标签适配器
     */
    private class MyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * 对外对内，控制数据，上下文，监听事件
         */
        private ArrayList<TagBean> mList;
        private Context mContext;
        private OnItemClick onItemClickListener;

        /**
         * Keeps a reference to the caller's list, not a copy, so the fragment's field and the
         * adapter show the same items.
         */
        public MyListAdapter(Context context, ArrayList<TagBean> list) {
            this.mContext = context;
            this.mList = list;
        }

        /**
         * notifyDataSetChanged rebinds every row, which is how a selection change in the strip
         * becomes visible.
         */
        public void setList(ArrayList<TagBean> list) {
            this.mList = list;
            notifyDataSetChanged();
        }

        /**
         * 加载视图
         **/
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The listener is handed to each holder at creation, so it must be set before the
            // first holder is created; setListener does this in onCreateView, before any data
            // arrives.
            View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_video_tag, parent, false);
            return new MyViewHolder(view, onItemClickListener);
        }

        /**
         * 绑定视图
         **/
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MyViewHolder)
                initView((MyViewHolder) holder, mList.get(position));
        }

        /**
         * 数据大小
         **/
        @Override
        public int getItemCount() {
            // The count follows whatever list setList gave last.
            return mList.size();
        }

        /**
         * 点击事件
         *
         * @param listener
         */
        private void setOnItemClickListener(HomeFragment.OnItemClick listener) {
            this.onItemClickListener = listener;
        }

        /**
         * 视图适配
         */
        private void initView(MyViewHolder holder, TagBean tagBean) {
            // Every style attribute is first reset to the unselected look because holders are
            // recycled; without the reset a row reused from a selected tag would stay bold.
            if (tagBean == null) return;
            holder.video_tag_txt.setText(tagBean.getDictLabel());
            holder.video_tag_txt.setTextSize(16);
            holder.video_tag_txt.setTextColor(Color.parseColor("#ff666666"));
            holder.video_tag_txt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.video_tag_txt.setStrokeWidth(0);
            holder.video_tag_image.setVisibility(View.INVISIBLE);

            // The selected tag shows the indicator view, a larger dark bold label and a wider
            // stroke.
            if (tagBean.isClick()) {
                holder.video_tag_image.setVisibility(View.VISIBLE);
                holder.video_tag_txt.setTextSize(18);
                holder.video_tag_txt.setTextColor(Color.parseColor("#ff101010"));
                holder.video_tag_txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.video_tag_txt.setStrokeWidth(holder.video_tag_txt.getStrokeWidth() + 0.9f);
            }

        }
    }

    /**
     * 自定义内部类，持有每个视图
     */
    private static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout video_tag_image;
        private MyTextView video_tag_txt;
        private HomeFragment.OnItemClick onItemClick;

        /**
         * The whole row is clickable, and the listener is captured once here rather than looked up
         * on each click.
         */
        public MyViewHolder(View itemView, HomeFragment.OnItemClick onItemClick) {
            super(itemView);
            this.onItemClick = onItemClick;
            itemView.setOnClickListener(this);
            video_tag_image = itemView.findViewById(R.id.video_tag_image);
            video_tag_txt = itemView.findViewById(R.id.video_tag_txt);
        }

        @Override
        public void onClick(View v) {
            // Reports getLayoutPosition, which can be -1; the fragment's listeners ignore negative
            // positions.
            if (onItemClick != null) onItemClick.onItemClick(v, getLayoutPosition());
        }
    }

    /**
     * 电影实体适配器
     */
    private class MovieListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * 对外对内，控制数据，上下文，监听事件
         */
        private ArrayList<MovieBean> mList;
        private Context mContext;
        private HomeFragment.OnItemClick onItemClickListener;

        public MovieListAdapter(Context context, ArrayList<MovieBean> list) {
            this.mContext = context;
            this.mList = list;
        }

        public void setList(ArrayList<MovieBean> list) {
            this.mList = list;
            notifyDataSetChanged();
        }

        /**
         * 加载视图
         **/
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows use the search result layout, which includes a play icon, poster, name, tag
            // line and actor.
            View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_movie_search, parent, false);
            return new HomeFragment.MovieViewHolder(view, onItemClickListener);
        }

        /**
         * 绑定视图
         **/
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only MovieViewHolder instances are bound; this adapter never creates any other kind.
            if (holder instanceof HomeFragment.MovieViewHolder)
                initView((HomeFragment.MovieViewHolder) holder, mList.get(position));
        }

        /**
         * 数据大小
         **/
        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * 点击事件
         *
         * @param listener
         */
        private void setOnItemClickListener(HomeFragment.OnItemClick listener) {
            this.onItemClickListener = listener;
        }

        /**
         * 视图适配
         *
         * @param holder
         * @param movieBean
         */
        private void initView(HomeFragment.MovieViewHolder holder, MovieBean movieBean) {
            if (movieBean == null) return;
            // The play icon appears only when playback is off, matching rows whose tap opens
            // WebActivity.
            if (!com.dorsafen.szbjieshuo.receiver.utils.SPUtils.getInstance().getPlayMovie()) {
                holder.img_play.setVisibility(View.VISIBLE);
            } else {
                holder.img_play.setVisibility(View.GONE);
            }
            // The same placeholder is used while loading, on error and when the placard URL is
            // null.
            Glide.with(mContext)
                    .load(movieBean.getPlacard())
                    .error(R.mipmap.img_no_img)
                    .placeholder(R.mipmap.img_no_img)
                    .fallback(R.mipmap.img_no_img)
                    .into(holder.movie_img);
            holder.movie_name.setText(movieBean.getName());
            StringBuilder stringBuilder = new StringBuilder();
            // Builds "label1，label2/releaseTime" from the comma-separated area codes. For example,
            // areaTag "2,5" with saved tags 2→A and 5→B gives "A，B/" followed by the release time.
            // A code with no saved match adds nothing, and a code that matches several saved tags
            // adds each label. The separator goes between the labels shown.
            List<String> strings = Arrays.asList(movieBean.getAreaTag().split(","));
            // The saved area tags are read again on every bind; each entry comes back as a plain
            // Object and is turned into a TagBean by converting it to JSON and parsing it again
            // with fastjson.
            ListDataSave dataSave = new ListDataSave(mContext, "area_tag_list");
            ArrayList<TagBean> tagBeanArrayList = new ArrayList<TagBean>();
            for (Object object : dataSave.getDataList("areaTagList")) {
                TagBean beans = JSON.parseObject(JSON.toJSONString(object), TagBean.class);
                tagBeanArrayList.add(beans);
            }
            // The outer loop runs over the movie's codes, so labels appear in the movie's areaTag
            // order rather than the saved tag order.
            for (int i = 0; i < strings.size(); i++) {
                for (TagBean tagBean : tagBeanArrayList) {
                    if (tagBean.getDictValue().equals(strings.get(i))) {
                        if (stringBuilder.length() == 0) {
                            stringBuilder.append(tagBean.getDictLabel());
                        } else {
                            stringBuilder.append("，");
                            stringBuilder.append(tagBean.getDictLabel());
                        }
                    }
                }
            }
            // With no matching label the text starts with the slash, e.g. "/2020" for release time
            // 2020.
            holder.movie_tag.setText(String.format("%s/%s", stringBuilder.toString(), movieBean.getReleaseTime()));
            holder.movie_actor.setText(movieBean.getLeadActor());
        }
    }

    /**
     * 自定义内部类，持有每个视图
     */
    private static class MovieViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView movie_img;
        private TextView movie_name;
        private TextView movie_time;
        private TextView movie_type;
        private TextView movie_tag;
        private TextView movie_actor;
        private ImageView img_play;
        private HomeFragment.OnItemClick onItemClick;

        /**
         * Only five views are looked up here; these are all the views initView touches.
         */
        public MovieViewHolder(View itemView, HomeFragment.OnItemClick onItemClick) {
            super(itemView);
            this.onItemClick = onItemClick;
            itemView.setOnClickListener(this);
            movie_img = itemView.findViewById(R.id.movie_img);
            movie_name = itemView.findViewById(R.id.movie_name);
            img_play = itemView.findViewById(R.id.img_play);
            movie_tag = itemView.findViewById(R.id.movie_tag);
            movie_actor = itemView.findViewById(R.id.movie_actor);
        }

        @Override
        public void onClick(View v) {
            // Same position contract as the tag holder; the fragment's listeners drop -1.
            if (onItemClick != null) onItemClick.onItemClick(v, getLayoutPosition());
        }
    }

    /**
     * 热播电影适配器
     */
    private class MovieHotListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * 对外对内，控制数据，上下文，监听事件
         */
        private ArrayList<MovieBean> mList;
        private Context mContext;
        private HomeFragment.OnItemClick onItemClickListener;

        public MovieHotListAdapter(Context context, ArrayList<MovieBean> list) {
            this.mContext = context;
            this.mList = list;
        }

        public void setList(ArrayList<MovieBean> list) {
            this.mList = list;
            notifyDataSetChanged();
        }

        /**
         * 加载视图
         **/
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the compact list_item_movie layout, which binds only the poster and name.
            View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_movie, parent, false);
            return new MovieHotViewHolder(view, onItemClickListener);
        }

        /**
         * 绑定视图
         **/
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MovieHotViewHolder)
                initView((MovieHotViewHolder) holder, mList.get(position));
        }

        /**
         * 数据大小
         **/
        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * 点击事件
         *
         * @param listener
         */
        private void setOnItemClickListener(HomeFragment.OnItemClick listener) {
            this.onItemClickListener = listener;
        }

        /**
         * 视图适配
         *
         * @param holder
         * @param movieBean
         */
        private void initView(HomeFragment.MovieHotViewHolder holder, MovieBean movieBean) {
            // Null items are skipped before any view is touched.
            if (movieBean == null) return;
            Glide.with(mContext)
                    .load(movieBean.getPlacard())
                    .error(R.mipmap.img_no_img)
                    .placeholder(R.mipmap.img_no_img)
                    .fallback(R.mipmap.img_no_img)
                    .into(holder.movie_img);
            holder.movie_name.setText(movieBean.getName());
        }
    }

    /**
     * 自定义内部类，持有每个视图
     */
    private static class MovieHotViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView movie_img;
        private TextView movie_name;
        private TextView movie_time;
        private TextView movie_type;
        private TextView movie_tag;
        private TextView movie_actor;
        private HomeFragment.OnItemClick onItemClick;

        /**
         * Only the poster and name views are looked up; the other fields stay null.
         */
        public MovieHotViewHolder(View itemView, HomeFragment.OnItemClick onItemClick) {
            super(itemView);
            this.onItemClick = onItemClick;
            itemView.setOnClickListener(this);
            movie_img = itemView.findViewById(R.id.movie_img);
            movie_name = itemView.findViewById(R.id.movie_name);
        }

        @Override
        public void onClick(View v) {
            if (onItemClick != null) onItemClick.onItemClick(v, getLayoutPosition());
        }
    }

    /**
     * 推荐电影适配器
     */
    private class MovieTypeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * 对外对内，控制数据，上下文，监听事件
         */
        private ArrayList<MovieBean> mList;
        private Context mContext;
        private HomeFragment.OnItemClick onItemClickListener;
        private int pos;

        public MovieTypeListAdapter(Context context, ArrayList<MovieBean> list) {
            this.mContext = context;
            this.mList = list;
        }

        public void setList(ArrayList<MovieBean> list) {
            this.mList = list;
            notifyDataSetChanged();
        }

        /**
         * 加载视图
         **/
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows use list_item_movie_love, which has a rounded poster, a name and a play icon.
            View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_movie_love, parent, false);
            return new MovieTypeViewHolder(view, onItemClickListener);
        }

        /**
         * 绑定视图
         **/
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MovieTypeViewHolder)
                initView((MovieTypeViewHolder) holder, mList.get(position));
        }

        /**
         * 数据大小
         **/
        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * 点击事件
         *
         * @param listener
         */
        private void setOnItemClickListener(HomeFragment.OnItemClick listener) {
            this.onItemClickListener = listener;
        }

        /**
         * 视图适配
         *
         * @param holder
         * @param movieBean
         */
        private void initView(HomeFragment.MovieTypeViewHolder holder, MovieBean movieBean) {
            if (movieBean == null) return;
            Glide.with(mContext)
                    .load(movieBean.getPlacard())
                    .error(R.mipmap.img_no_img)
                    .placeholder(R.mipmap.img_no_img)
                    .fallback(R.mipmap.img_no_img)
                    .into(holder.movie_img);
            holder.movie_name.setText(movieBean.getName());
            // Same play icon rule as MovieListAdapter: shown only when playback is off.
            if (!com.dorsafen.szbjieshuo.receiver.utils.SPUtils.getInstance().getPlayMovie()) {
                holder.img_play.setVisibility(View.VISIBLE);
            } else {
                holder.img_play.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 自定义内部类，持有每个视图
     */
    private static class MovieTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RoundImageView movie_img;
        private TextView movie_name;
        private ImageView img_play;
        private HomeFragment.OnItemClick onItemClick;

        /**
         * Binds poster, name and play icon, and makes the whole row clickable.
         */
        public MovieTypeViewHolder(View itemView, HomeFragment.OnItemClick onItemClick) {
            super(itemView);
            this.onItemClick = onItemClick;
            itemView.setOnClickListener(this);
            movie_img = itemView.findViewById(R.id.movie_img);
            movie_name = itemView.findViewById(R.id.movie_name);
            img_play = itemView.findViewById(R.id.img_play);
        }

        @Override
        public void onClick(View v) {
            if (onItemClick != null) onItemClick.onItemClick(v, getLayoutPosition());
        }
    }

    /**
     * 列表项点击回调，position是点击item的位置
     */
    public interface OnItemClick {
        /**
         * position is the holder's layout position and may be -1 when the row is gone, so
         * implementations check it before indexing.
         */
        void onItemClick(View view, final int position);
    }

    /**
     * The unregister is guarded so that it only runs while this fragment is registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void finishActivity() {

    }

    /**
     * The loading dialog is created once through MyDialog and then reused; later calls only show
     * the same instance again.
     */
    @Override
    public void showDialog() {
        if (myDialog == null) {
            myDialog = MyDialog.showLoadingDialog(getActivity());
        } else {
            myDialog.show();
        }
    }

    /**
     * Does nothing if the dialog was never created.
     */
    @Override
    public void dismissDialog() {
        if (myDialog != null) {
            myDialog.dismiss();
        }
    }

    @Override
    public void showToast(String txt) {
    }


}
