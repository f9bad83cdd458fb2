/*
 * Mutable record for one day in a week strip: the Calendar day number, a selection flag, a
 * formatted date and a day name, each set through its setter.
 */
package com.dorsafen.szbjieshuo.bean;

public class HotMovieBean {
    private int week;// Calendar.DAY_OF_WEEK
    private int isDay;// 1 选中
    private String weekDay;// MM-dd
    private String weekStr;// 星期几

    /**
     * Values follow Calendar numbering, so 1 is Sunday and 7 is Saturday.
     */
    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getIsDay() {
        return isDay;
    }

    public void setIsDay(int isDay) {
        this.isDay = isDay;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public String getWeekStr() {
        return weekStr;
    }

    public void setWeekStr(String weekStr) {
        this.weekStr = weekStr;
    }
}
