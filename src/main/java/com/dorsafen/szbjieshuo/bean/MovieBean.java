/*
 * Read-only record for one film as the server sends it. Every field is a String, even score, watch
 * count and box office, and the two tag fields hold comma-separated dictionary codes rather than
 * labels. MovieSearchActivity copies each field into an intent extra, and MovieInfoActivity turns
 * the tag codes back into labels using stored TagBean lists.
 */
package com.dorsafen.szbjieshuo.bean;

public class MovieBean {
    private String name;
    /**
     * Poster location that Glide loads; a null value makes the screens show their fallback image
     * instead.
     */
    private String placard;
    private String videoUrl;
    private String videoTag;// 逗号分隔的 dictValue
    private String areaTag;// 逗号分隔的 dictValue
    private String releaseTime;
    private String leadActor;
    private String briefIntroduction;
    private String explanation;
    private String score;
    private String numberPeopleWatch;
    private String boxOffice;
    private String director;
    private String screenwriter;

    public String getName() {
        return name;
    }

    public String getPlacard() {
        return placard;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoTag() {
        return videoTag;
    }

    public String getAreaTag() {
        return areaTag;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getLeadActor() {
        return leadActor;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getScore() {
        return score;
    }

    public String getNumberPeopleWatch() {
        return numberPeopleWatch;
    }

    public String getBoxOffice() {
        return boxOffice;
    }

    public String getDirector() {
        return director;
    }

    public String getScreenwriter() {
        return screenwriter;
    }
}
