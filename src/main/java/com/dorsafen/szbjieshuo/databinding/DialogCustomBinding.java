/*
 * Inflates dialog_custom and keeps its root plus the cancel and confirm text views, so callers can
 * reach them without looking them up again.
 */
package com.dorsafen.szbjieshuo.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsafen.szbjieshuo.R;

/**
 * View binding of layout dialog_custom, written as the Android Gradle plugin would generate it.
 */
public final class DialogCustomBinding {
    private final LinearLayout rootView;
    public final TextView tvCel;
    public final TextView tvOk;

    private DialogCustomBinding(LinearLayout rootView, TextView tvCel, TextView tvOk) {
        this.rootView = rootView;
        this.tvCel = tvCel;
        this.tvOk = tvOk;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogCustomBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own root, which
        // must be a LinearLayout or this cast throws.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.dialog_custom, null, false);
        // Both ids must resolve to TextViews in the layout; if an id is absent, findViewById
        // returns null and the field stays null.
        return new DialogCustomBinding(root, (TextView) root.findViewById(R.id.tv_cel), (TextView) root.findViewById(R.id.tv_ok));
    }
}
