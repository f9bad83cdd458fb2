/*
 * Wraps the featured film list, initialised empty so a reply without that field still reads as an
 * empty list.
 */
package com.dorsafen.szbjieshuo.bean;

import java.util.ArrayList;

public class MovieTypeBean {
    private ArrayList<MovieBean> isHighQuality = new ArrayList<MovieBean>();// 精选

    public ArrayList<MovieBean> getIsHighQuality() {
        return isHighQuality;
    }
}
