/*
 * Dialog in the custom_dialog style whose content is the dialog_custom layout. The Builder
 * inflates that layout in create and keeps the binding, so callers can wire the cancel and confirm
 * views afterwards.
 */
package com.dorsafen.szbjieshuo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.dorsafen.szbjieshuo.R;
import com.dorsafen.szbjieshuo.databinding.DialogCustomBinding;

public class MyDialogLogout extends Dialog {

    public MyDialogLogout(Context context) {
        super(context, R.style.custom_dialog);
    }

    public static class Builder {
        private Context context;
        private DialogCustomBinding dlLogoutBinding;

        public Builder(Context context) {
            this.context = context;
        }

        public MyDialogLogout create() {
            MyDialogLogout dialog = new MyDialogLogout(context);
            dlLogoutBinding = DialogCustomBinding.inflate(LayoutInflater.from(context));
            dialog.setContentView(dlLogoutBinding.getRoot());
            return dialog;
        }

        /**
         * Returns null until create has run, and each later create replaces it with the binding of
         * the newest dialog.
         */
        public DialogCustomBinding getDlLogoutBinding() {
            return dlLogoutBinding;
        }
    }
}
