/*
 * Lazily created singleton over the SharedPreferences file named szbjieshuo. It fetches that file
 * anew through MyApplication's context on every call, so it works only after the application has
 * started. Only marketCommented has a setter here; the other keys are read-only in this class.
 */
package com.dorsafen.szbjieshuo.receiver.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorsafen.szbjieshuo.base.MyApplication;

/**
 * The app's stored settings. Unset, they read false, 0 or "".
 */
public class SPUtils {
    private static SPUtils instance;

    public static SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils();
        }
        return instance;
    }

    private SharedPreferences sp() {
        return MyApplication.getContext().getSharedPreferences("szbjieshuo", Context.MODE_PRIVATE);
    }

    // 是否进入电影详情（否则打开视频链接）
    public boolean getPlayMovie() {
        // When false, list taps in MovieSearchActivity open the video link in WebActivity; when
        // true, they open MovieInfoActivity and the play icon is hidden.
        return sp().getBoolean("playMovie", false);
    }

    // "我的"页广告位id
    public String getMineAd() {
        return sp().getString("mineAd", "");
    }

    public boolean getMineAdShow() {
        return sp().getBoolean("mineAdShow", false);
    }

    public boolean getMarketCommented() {
        return sp().getBoolean("marketCommented", false);
    }

    public void setMarketCommented(boolean marketCommented) {
        // MainActivity sets this to true when the user returns from the store.
        sp().edit().putBoolean("marketCommented", marketCommented).apply();
    }

    // 固定评论入口，0 关闭
    public int getAdSceneFixedStatus() {
        return sp().getInt("adSceneFixedStatus", 0);
    }

    // 悬浮评论入口，0 关闭
    public int getAdSceneFloatStatus() {
        return sp().getInt("adSceneFloatStatus", 0);
    }

    // 复制给用户的简便评论
    public String getMarketCommentPraise() {
        return sp().getString("marketCommentPraise", "");
    }
}
