package com.dorsafen.szbjieshuo.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.dorsafen.szbjieshuo.R;

public class MovieInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_info);
        Glide.with(this)
                .load(getIntent().getStringExtra("placard"))
                .error(R.mipmap.img_no_img)
                .placeholder(R.mipmap.img_no_img)
                .fallback(R.mipmap.img_no_img)
                .into((ImageView) findViewById(R.id.movie_img));
        show(R.id.movie_name, "", "name");
        show(R.id.video_tag, "类型：", "videoTag");
        show(R.id.area_tag, "地区：", "areaTag");
        show(R.id.release_time, "上映：", "releaseTime");
        show(R.id.lead_actor, "主演：", "leadActor");
        show(R.id.director, "导演：", "director");
        show(R.id.screenwriter, "编剧：", "screenwriter");
        show(R.id.score, "评分：", "score");
        show(R.id.number_people_watch, "观看人数：", "numberPeopleWatch");
        show(R.id.box_office, "票房：", "boxOffice");
        show(R.id.brief_introduction, "简介：", "briefIntroduction");
        show(R.id.explanation, "解说：", "explanation");
    }

    private void show(int id, String label, String extra) {
        ((TextView) findViewById(id)).setText(label + getIntent().getStringExtra(extra));
    }
}
