/*
 * Search screen. Pressing the search key sends a name query through HomePresenter, and the reply
 * arrives in getSearchMovie, which replaces both the activity's list and the adapter's list in a
 * two-column grid. Tapping a result reads the stored playMovie flag and either opens the video
 * link in WebActivity or passes every film field as extras to MovieInfoActivity. Of the view
 * callbacks, only finishActivity, getSearchMovie and getContext do anything, so a failed request
 * leaves the grid unchanged and shows no message.
 */
package com.dorsafen.szbjieshuo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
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
import com.dorsafen.szbjieshuo.view.SearchBar;

import java.util.ArrayList;

public class MovieSearchActivity extends AppCompatActivity implements HomeInterface.HomeInterfaceView {
    /**
     * Created in onCreate with this activity as its view, so replies call back here.
     */
    private HomePresenter presenter;
    private SearchBar video_search;// 搜索框
    /**
     * Must remain the same list the adapter shows, since onItemClick indexes it by adapter
     * position; getSearchMovie reassigns both together.
     */
    private ArrayList<MovieBean> movieArray;
    private MyListAdapter movieAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_search);
        presenter = new HomePresenter(this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        video_search = findViewById(R.id.video_search);
        video_search.setOnEditorActionListener(new SearchBar.OnEditorActionListener() {
            @Override
            public void onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 按名称关键字搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Asks for page 1 with 20 results, filtered by name only; each search replaces
                    // the grid instead of appending to it.
                    presenter.getFilmListByTags("", "", "", "", video_search.getRequestKey(), "", "", "", 1, "20");
                }
            }
        });
        RecyclerView history_result_recycler = findViewById(R.id.history_result_recycler);
        history_result_recycler.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        movieArray = new ArrayList<>();
        // The adapter starts with the same empty list instance the activity holds.
        movieAdapter = new MyListAdapter(this, movieArray);
        history_result_recycler.setAdapter(movieAdapter);
    }

    /**
     * Reads the flag at tap time, so a changed preference applies to the next tap; false opens the
     * video URL, and true opens the details page with each field as an extra keyed by its name.
     */
    private void onItemClick(int position) {
        if (!SPUtils.getInstance().getPlayMovie()) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", movieArray.get(position).getVideoUrl());
            startActivity(intent);
        } else {
            // These extra keys must match the names MovieInfoActivity reads; the tag codes travel
            // raw and are resolved there.
            Intent intent = new Intent(this, MovieInfoActivity.class);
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

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * No presenter call made from this screen reaches this method, so it stays empty.
     */
    @Override
    public void getHotMovie(ArrayList<HotMovieBean> data) {
    }

    /**
     * getFilmReviewList is never called from this screen, so this stays empty.
     */
    @Override
    public void getMovie(MovieTypeBean data) {
    }

    @Override
    public void getSearchMovie(ArrayList<MovieBean> data, String type) {
        // HomePresenter never passes null here, because it maps unparsable replies to an empty
        // list; type is ignored.
        movieArray = data;
        movieAdapter.setList(data);
    }

    /**
     * getVideoTag is never called from this screen, so this stays empty.
     */
    @Override
    public void reload(VideoTagBean data, String type) {
    }

    /**
     * Left empty, so no loading indicator appears while a request runs.
     */
    @Override
    public void showDialog() {
    }

    @Override
    public void dismissDialog() {
    }

    /**
     * Server messages and network errors are dropped here, so the user gets no feedback.
     */
    @Override
    public void showToast(String txt) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    //结果页adapter
    private class MyListAdapter extends RecyclerView.Adapter<MyViewHolder> {
        private Context mContext;
        private ArrayList<MovieBean> mList;

        public MyListAdapter(Context mContext, ArrayList<MovieBean> mList) {
            this.mContext = mContext;
            this.mList = mList;
        }

        /**
         * Swaps the backing list and requests a full redraw through notifyDataSetChanged.
         */
        public void setList(ArrayList<MovieBean> mList) {
            this.mList = mList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // One click listener per holder is set at creation and reads the holder's current
            // position at tap time, so a recycled holder opens the right film.
            final MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_item_movie_list, parent, false));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition returns -1 (NO_POSITION) while the holder is not laid out,
                    // so such taps are ignored.
                    if (holder.getLayoutPosition() >= 0) {
                        onItemClick(holder.getLayoutPosition());
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            MovieBean data = mList.get(position);
            // The play icon shows only when taps open the video link, matching the branch in
            // onItemClick.
            holder.img_play.setVisibility(SPUtils.getInstance().getPlayMovie() ? View.GONE : View.VISIBLE);
            // placeholder shows while loading, error after a failed load, and fallback for a null
            // placard.
            Glide.with(mContext)
                    .load(data.getPlacard())
                    .error(R.mipmap.img_no_img)
                    .placeholder(R.mipmap.img_no_img)
                    .fallback(R.mipmap.img_no_img)
                    .into(holder.movie_img);
            holder.movie_name.setText(data.getName());
            holder.movie_actor.setText(data.getLeadActor());
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    //结果页viewholder
    private static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView movie_img;// 图
        private TextView movie_name;// 名
        private TextView movie_actor;// 演员
        private ImageView img_play;

        /**
         * All four ids must exist in list_item_movie_list; they are looked up once per holder, not
         * on every bind.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            movie_img = itemView.findViewById(R.id.movie_img);
            movie_name = itemView.findViewById(R.id.movie_name);
            movie_actor = itemView.findViewById(R.id.movie_actor);
            img_play = itemView.findViewById(R.id.img_play);
        }
    }
}
