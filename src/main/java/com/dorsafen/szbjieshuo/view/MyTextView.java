/*
 * Lets callers thicken or thin the drawn text at runtime by changing the paint's stroke width.
 */
package com.dorsafen.szbjieshuo.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose text is drawn as fill and stroke, so a wider stroke reads heavier.
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public void setStrokeWidth(float strokeWidth) {
        getPaint().setStrokeWidth(strokeWidth);
        // Changing the paint alone does not redraw, so invalidate schedules a redraw with the new
        // width.
        invalidate();
    }

    public float getStrokeWidth() {
        return getPaint().getStrokeWidth();
    }
}
