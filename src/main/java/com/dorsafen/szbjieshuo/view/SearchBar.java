/*
 * Keeps the field single-line so the keyboard's action key shows search, and reports that key
 * through its own listener type.
 */
package com.dorsafen.szbjieshuo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 搜索框：单行输入，键盘显示搜索键
 */
public class SearchBar extends EditText {

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    public void setLayoutStyle(int drawable) {
        setBackgroundResource(drawable);
    }

    /**
     * Overloads rather than overrides the TextView setter, since the parameter type differs; the
     * wrapper always returns true, marking every editor action as handled.
     */
    public void setOnEditorActionListener(final OnEditorActionListener listener) {
        // TextView is written out because inside this class the simple name means the nested
        // interface.
        super.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                listener.onEditorAction(v, actionId, event);
                return true;
            }
        });
    }

    // 输入的关键字
    public String getRequestKey() {
        // Input of only whitespace gives an empty string.
        return getText().toString().trim();
    }

    public interface OnEditorActionListener {
        void onEditorAction(TextView v, int actionId, KeyEvent event);
    }
}
