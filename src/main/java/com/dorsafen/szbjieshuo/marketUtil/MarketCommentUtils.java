/*
 * Lazily created singleton that opens this package's store listing through a market URI and shows
 * a toast when no app can handle it.
 */
package com.dorsafen.szbjieshuo.marketUtil;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class MarketCommentUtils {
    private static MarketCommentUtils instance;

    public static MarketCommentUtils getInstance() {
        if (instance == null) {
            instance = new MarketCommentUtils();
        }
        return instance;
    }

    // 打开应用市场中本应用的详情页去评论
    public void marketComment(Activity activity) {
        // Some installed store app must resolve the market scheme; if none does, startActivity
        // throws ActivityNotFoundException, which is caught below.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "未找到应用市场", Toast.LENGTH_SHORT).show();
        }
    }
}
