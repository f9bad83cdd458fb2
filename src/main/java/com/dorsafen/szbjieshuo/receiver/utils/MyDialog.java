/*
 * Creates and immediately shows a dialog holding only a spinner, in the custom_dialog style; the
 * caller keeps the returned dialog to dismiss it later.
 */
package com.dorsafen.szbjieshuo.receiver.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.dorsafen.szbjieshuo.R;

public class MyDialog {
    // 加载框
    public static Dialog showLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setContentView(new ProgressBar(context));
        dialog.show();
        return dialog;
    }
}
