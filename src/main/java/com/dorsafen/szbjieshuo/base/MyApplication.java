/*
 * Keeps the application context in a static field and initialises the xUtils and utilcode
 * libraries once, at process start.
 */
package com.dorsafen.szbjieshuo.base;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

import org.xutils.x;

public class MyApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        x.Ext.init(this);
        Utils.init(this);
    }

    /**
     * Returns null until onCreate has run; SPUtils and HttpUtils read their Context from here.
     */
    public static Context getContext() {
        return context;
    }
}
