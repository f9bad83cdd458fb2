/*
 * LinearLayoutManager subclass that only forwards the three-argument constructor and adds no
 * behaviour of its own.
 */
package com.dorsafen.szbjieshuo.receiver.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class FullyLinearLayoutManager extends LinearLayoutManager {
    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
