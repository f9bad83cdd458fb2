/*
 * Stores each list as one fastjson string per key and reads it back untyped. Callers convert the
 * elements themselves, as MovieInfoActivity does by re-serialising them into TagBean.
 */
package com.dorsafen.szbjieshuo.receiver.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * Keeps lists as JSON in the SharedPreferences of the given name.
 */
public class ListDataSave {
    private SharedPreferences preferences;

    public ListDataSave(Context context, String preferenceName) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public <T> void setDataList(String tag, List<T> dataList) {
        // apply writes asynchronously, and a later call with the same tag replaces the whole
        // stored list.
        preferences.edit().putString(tag, JSON.toJSONString(dataList)).apply();
    }

    /**
     * The elements come back as plain JSON objects; empty when nothing is kept.
     */
    public List<Object> getDataList(String tag) {
        return JSON.parseArray(preferences.getString(tag, "[]"));
    }
}
