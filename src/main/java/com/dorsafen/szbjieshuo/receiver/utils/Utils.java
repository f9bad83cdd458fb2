/*
 * Puts the text on the system clipboard as a plain-text clip labelled "text", replacing whatever
 * was there before.
 */
package com.dorsafen.szbjieshuo.receiver.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class Utils {
    // 复制到剪贴板
    public static void copy(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
