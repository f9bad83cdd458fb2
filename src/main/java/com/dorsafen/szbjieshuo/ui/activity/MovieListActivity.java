/*
 * Shows a two-column grid of movies for one category, chosen by the "type" string extra of the
 * launching intent. onCreate builds the views and adapter first, then attaches the item click
 * handler, then asks HomePresenter for data, because getData writes to header_title and the
 * adapter must exist before the handler is set. Results arriving through getSearchMovie replace or
 * extend the list that both the adapter and the click handler read. A tap opens either WebActivity
 * or MovieInfoActivity, depending on the play-movie flag in SPUtils, and the same flag decides
 * whether each cell shows its play icon.
 */
package com.dorsafen.szbjieshuo.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorsafen.szbjieshuo.R;
import com.dorsafen.szbjieshuo.bean.HotMovieBean;
import com.dorsafen.szbjieshuo.bean.MovieBean;
import com.dorsafen.szbjieshuo.bean.MovieTypeBean;
import com.dorsafen.szbjieshuo.bean.VideoTagBean;
import com.dorsafen.szbjieshuo.moduleHome.HomeInterface;
import com.dorsafen.szbjieshuo.moduleHome.HomePresenter;
import com.dorsafen.szbjieshuo.receiver.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class MovieListActivity extends AppCompatActivity implements HomeInterface.HomeInterfaceView, View.OnClickListener {
    private HomePresenter presenter;
    private RecyclerView history_result_recycler;
    private Dialog mDialog;
    /**
     * Inflated once in initView and reused by every showConfirmDialog call, which rebinds its text
     * and listeners each time.
     */
    private View mDialogContentView;// 提示框布局
    private TextView header_title;// 标题头
    /**
     * The list the click handler indexes into; getSearchMovie keeps it pointing at the same list
     * the adapter displays, so a tapped position maps to the right movie.
     */
    private ArrayList<MovieBean> movieArray;
    private MyListAdapter movieAdapter;
    private String type = "";// 电影分类，1.精选 2.推荐 3.排行 4.经典
    private String limit = "20";
    private int page = 1;// 获取电影的页码，默认从第一页开始
    private ImageView iv_back;
    private ConstraintLayout search_result_layout;// 显示结果区域
    private RelativeLayout topLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_list);

        initView();
        setListener();
        getData();
    }

    private void initView() {
        mDialog = new Dialog(this, R.style.custom_dialog);
        mDialogContentView = LayoutInflater.from(this).inflate(R.layout.dialog_show_confirm, null);
        // The presenter is given this activity as its view, so its results come back through the
        // HomeInterfaceView callbacks below.
        presenter = new HomePresenter(this);// 实例化 presenter
        header_title = findViewById(R.id.header_title);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        search_result_layout = findViewById(R.id.search_result_layout);

        history_result_recycler = findViewById(R.id.history_result_recycler);
        history_result_recycler.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        movieArray = new ArrayList<>();
        movieAdapter = new MyListAdapter(this, movieArray);
        // The adapter starts with the empty movieArray, so getItemCount returns 0 until data
        // arrives.
        history_result_recycler.setAdapter(movieAdapter);
        history_result_recycler.setItemAnimator(new DefaultItemAnimator());
    }

    // 获取数据
    private void getData() {
        type = getIntent().getStringExtra("type");
        // Cases "1" and "2" differ only in which tag slot carries "1", with every other tag empty
        // and page 1. Cases "3" and "4" instead request a named list. Any other value sets no
        // title and requests nothing.
        switch (type) {
            case "1":
                header_title.setText("精选");
                // 精选
                presenter.getFilmListByTags("1", "", "", "", "", "", "", "", 1, "10");
                break;
            case "2":
                header_title.setText("推荐");
                // 推荐
                presenter.getFilmListByTags("", "1", "", "", "", "", "", "", 1, "10");
                break;
            case "3":
                header_title.setText("排行");
                // 排行
                presenter.getLoveMovieList("ranking");
                break;
            case "4":
                header_title.setText("经典");
                // 经典
                presenter.getLoveMovieList("classic");
                break;
        }

    }

    private void setListener() {
        // This runs before any results arrive, so every holder created later captures this
        // listener in its constructor; a holder built before this call would keep a null listener
        // and ignore taps.
        movieAdapter.setOnItemClickListener(new OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // When the play flag is off, the movie's video URL opens in WebActivity; otherwise
                // each detail field is copied one by one into extras for MovieInfoActivity.
                if (!SPUtils.getInstance().getPlayMovie()) {
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    intent.putExtra("url", movieArray.get(position).getVideoUrl());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MovieListActivity.this, MovieInfoActivity.class);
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
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, in initView.
        switch (v.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
        }
    }

    /**
     * The negative button always just dismisses, while the caller's listener handles the positive
     * button and must dismiss the dialog itself if needed.
     */
    private void showConfirmDialog(String txt, View.OnClickListener listener) {
        TextView title = mDialogContentView.findViewById(R.id.title);
        title.setText(txt);
        TextView positiveButton = mDialogContentView.findViewById(R.id.positiveButton);
        positiveButton.setOnClickListener(listener);
        TextView negativeButton = mDialogContentView.findViewById(R.id.negativeButton);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mDialog.setContentView(mDialogContentView);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // The width is 85% of the screen width, for example 1080 px gives (int) 918.0 = 918 px.
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85); //设置宽度
        mDialog.getWindow().setAttributes(lp);
        mDialog.show();
        // The window animation is set after show, on the window the dialog now has.
        mDialog.getWindow().setWindowAnimations(R.style.anim_dialog);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void getHotMovie(ArrayList<HotMovieBean> data) {

    }

    @Override
    public void getMovie(MovieTypeBean data) {

    }

    /**
     * When page is 1, the incoming list replaces movieArray and is handed to the adapter, so both
     * share one reference. When page is above 1, items are appended to movieArray and that list is
     * handed over instead. The page value alone picks the branch.
     */
    @Override
    public void getSearchMovie(ArrayList<MovieBean> data, String type) {
        if (page == 1) {// 初始化的时候
            movieArray = data;
            movieAdapter.setList(data);
        }
        if (page > 1) {// 加载更多的时候
            for (MovieBean bean : data) {
                movieArray.add(bean);
            }
            movieAdapter.setList(movieArray);
        }
    }

    @Override
    public void reload(VideoTagBean data, String type) {

    }

    @Override
    public void showDialog() {
    }

    @Override
    public void dismissDialog() {
    }

    @Override
    public void showToast(String txt) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Returns a new list with each element cast to clazz, or null when obj is not an ArrayList. A
     * null element passes through as null, and an element of another type makes clazz.cast throw
     * ClassCastException. For example, an ArrayList holding two MovieBean objects with
     * MovieBean.class gives a two-item List<MovieBean>.
     */
    public static <T> List<T> objToList(Object obj, Class<T> clazz) {
        List<T> result = new ArrayList<T>();
        if (obj instanceof ArrayList<?>) {
            for (Object o : (List<?>) obj) {
                result.add(clazz.cast(o));
            }
            return result;
        }
        return null;
    }

    //结果页adapter
    private class MyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context mContext;
        private ArrayList<MovieBean> mList;
        private OnItemClick onItemClickListener;

        /**
         * The context is used to inflate item layouts and as the Glide request owner.
         */
        public MyListAdapter(Context mContext, ArrayList<MovieBean> mList) {
            this.mContext = mContext;
            this.mList = mList;
        }

        /**
         * Swaps the reference rather than copying, then redraws every row, since no range of
         * changes is tracked.
         */
        public void setList(ArrayList<MovieBean> mList) {
            this.mList = mList;

            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_movie_list, parent, false);
            // The listener is passed in at creation time, so it must be set before the first
            // holder is built.
            return new MyViewHolder(view, onItemClickListener);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Only MyViewHolder is ever created, so this check always passes here.
            if (holder instanceof MyViewHolder) {
                initView((MyViewHolder) holder, mList.get(position));
            }
        }

        @Override
        public int getItemCount() {
            // Counts the adapter's own reference, which setList may have swapped for a different
            // list than the one given to the constructor.
            return mList.size();
        }

        private void setOnItemClickListener(OnItemClick onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        private void initView(final MyViewHolder holder, MovieBean data) {
            // A null item leaves the recycled cell showing whatever it held before.
            if (data == null) {
                return;
            }

            // The play icon appears exactly when a tap will open WebActivity.
            if (!SPUtils.getInstance().getPlayMovie()) {
                holder.img_play.setVisibility(View.VISIBLE);
            } else {
                holder.img_play.setVisibility(View.GONE);
            }

            //------------------------------------------------------------
            // 图片，没有图片则显示默认，glide有缓存机制
            Glide.with(mContext)
                    .load(data.getPlacard())
                    .error(R.mipmap.img_no_img)
                    .placeholder(R.mipmap.img_no_img)
                    .fallback(R.mipmap.img_no_img)
                    .into(holder.movie_img);
            //------------------------------------------------------------
            holder.movie_name.setText(data.getName());
            // Name and lead actor are set directly, so null values show as empty text.
            holder.movie_actor.setText(data.getLeadActor());
        }
    }

    //结果页viewholder
    private static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClick onItemClick;
        private ImageView movie_img;// 图
        private TextView movie_name;// 名
        private TextView movie_actor;// 演员
        private ImageView img_play;

        public MyViewHolder(@NonNull View itemView, OnItemClick onItemClick) {
            super(itemView);
            this.onItemClick = onItemClick;
            // The whole cell is clickable, not just the poster.
            itemView.setOnClickListener(this);

            movie_img = itemView.findViewById(R.id.movie_img);
            movie_name = itemView.findViewById(R.id.movie_name);
            movie_actor = itemView.findViewById(R.id.movie_actor);
            img_play = itemView.findViewById(R.id.img_play);
        }

        @Override
        public void onClick(View view) {
            if (onItemClick != null) {
                // getLayoutPosition gives the position as currently laid out, which after
                // notifyDataSetChanged matches the index in the adapter's list.
                onItemClick.onItemClick(view, getLayoutPosition());
            }
        }
    }

    //item接口
    public interface OnItemClick {
        void onItemClick(View view, int position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
