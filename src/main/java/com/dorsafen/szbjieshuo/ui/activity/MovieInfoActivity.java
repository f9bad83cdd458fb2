/*
 * Detail screen for one film, filled only from string intent extras set by MovieSearchActivity.
 * Glide loads the poster, and each text view shows a Chinese label followed by the raw extra. The
 * two tag lines turn comma-separated codes into labels using the dictionaries saved through
 * ListDataSave under video_tag_list and area_tag_list.
 */
package com.dorsafen.szbjieshuo.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.dorsafen.szbjieshuo.R;
import com.dorsafen.szbjieshuo.bean.TagBean;
import com.dorsafen.szbjieshuo.receiver.utils.ListDataSave;

import java.util.Arrays;
import java.util.List;

public class MovieInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_info);
        // A null URL uses fallback and a failed load uses error, and both show img_no_img.
        Glide.with(this)
                .load(getIntent().getStringExtra("placard"))
                .error(R.mipmap.img_no_img)
                .placeholder(R.mipmap.img_no_img)
                .fallback(R.mipmap.img_no_img)
                .into((ImageView) findViewById(R.id.movie_img));
        show(R.id.movie_name, "", "name");
        ((TextView) findViewById(R.id.video_tag)).setText("类型：" + labels("video_tag_list", "videoTagList", "videoTag"));
        ((TextView) findViewById(R.id.area_tag)).setText("地区：" + labels("area_tag_list", "areaTagList", "areaTag"));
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

    /**
     * A missing extra prints as "null", because string concatenation renders null that way.
     */
    private void show(int id, String label, String extra) {
        ((TextView) findViewById(id)).setText(label + getIntent().getStringExtra(extra));
    }

    // The extra's comma-separated codes as the labels of the dictionary stored under name/tag,
    // joined with "，" as the lists show them; a code with no stored label adds nothing.
    private String labels(String name, String tag, String extra) {
        // String.valueOf turns a missing extra into "null", so split never receives null; for
        // example, "1,3" gives the codes 1 and 3.
        List<String> strings = Arrays.asList(String.valueOf(getIntent().getStringExtra(extra)).split(","));
        // Round-trips the untyped stored list through JSON to get TagBean objects; a key that was
        // never saved yields an empty list, and so an empty result.
        List<TagBean> tagList = JSON.parseArray(JSON.toJSONString(new ListDataSave(this, name).getDataList(tag)), TagBean.class);
        StringBuilder stringBuilder = new StringBuilder();
        // The output follows the order of the codes, not the dictionary; for example, codes 3,1
        // with labels 1=A and 3=B give "B，A".
        for (int i = 0; i < strings.size(); i++) {
            for (TagBean tagBean : tagList) {
                if (tagBean.getDictValue().equals(strings.get(i))) {
                    stringBuilder.append(stringBuilder.length() == 0 ? "" : "，").append(tagBean.getDictLabel());
                }
            }
        }
        return stringBuilder.toString();
    }
}
