/*
 * Holds the video and area tag dictionaries, each initialised empty; HomePresenter hands one of
 * these to the view's reload together with the requested type.
 */
package com.dorsafen.szbjieshuo.bean;

import java.util.ArrayList;

public class VideoTagBean {
    private ArrayList<TagBean> videoTag = new ArrayList<TagBean>();// 视频标签
    private ArrayList<TagBean> areaTag = new ArrayList<TagBean>();// 地区标签

    public ArrayList<TagBean> getVideoTag() {
        return videoTag;
    }

    public ArrayList<TagBean> getAreaTag() {
        return areaTag;
    }
}
