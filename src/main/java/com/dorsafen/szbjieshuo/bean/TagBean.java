/*
 * One dictionary entry: a display label, the code that appears in MovieBean tag strings, and a
 * mutable click flag for selection state.
 */
package com.dorsafen.szbjieshuo.bean;

public class TagBean {
    private String dictLabel;
    private String dictValue;
    private boolean click;

    public String getDictLabel() {
        return dictLabel;
    }

    public void setDictLabel(String dictLabel) {
        this.dictLabel = dictLabel;
    }

    /**
     * MovieInfoActivity compares this value with each comma-split code of a film.
     */
    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
