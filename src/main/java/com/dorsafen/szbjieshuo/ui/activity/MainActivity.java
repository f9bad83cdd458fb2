/*
 * Main screen with a two-tab navigation bar for the home and mine fragments, reachable statically
 * through getInstance. Before leaving for the app store, a caller sets isJumpMarketComment. On the
 * next onResume the screen records the review in SPUtils and posts closeFloat over LiveEventBus.
 */
package com.dorsafen.szbjieshuo.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dorsafen.szbjieshuo.R;
import com.dorsafen.szbjieshuo.receiver.utils.SPUtils;
import com.dorsafen.szbjieshuo.ui.fragment.AboutUsFragment;
import com.dorsafen.szbjieshuo.ui.fragment.HomeFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.next.easynavigation.view.EasyNavigationBar;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Set in onCreate and never cleared, so it holds the most recently created MainActivity.
     */
    private static MainActivity instance;
    public EasyNavigationBar navigationBar;
    // 去应用市场评论前置为 true
    public boolean isJumpMarketComment;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance("", ""));
        fragments.add(AboutUsFragment.newInstance("", ""));
        navigationBar = findViewById(R.id.navigationBar);
        // Titles and fragments pair by index: 首页 shows HomeFragment and 我的 shows AboutUsFragment.
        navigationBar.titleItems(new String[]{"首页", "我的"})
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从应用市场评论回来：记下已评论，关闭首页的悬浮评论入口
        if (isJumpMarketComment) {
            // The flag is cleared first so that later resumes do not repeat the record and the
            // broadcast.
            isJumpMarketComment = false;
            SPUtils.getInstance().setMarketCommented(true);
            LiveEventBus.get("closeFloat").post("closeFloat");
        }
    }
}
