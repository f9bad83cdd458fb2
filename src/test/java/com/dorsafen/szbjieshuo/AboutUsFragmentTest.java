/*
 * Checks the About screen against the answers AppCase serves: the version and registration number,
 * the document rows that fetch a link by type and open WebActivity, the recommend switch's dialog,
 * the ad slot in both renderings and MainActivity's suggest row. Each test seeds answers or
 * settings before building its activity, because the app reads them while starting.
 */
package com.dorsafen.szbjieshuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.dorsafen.szbjieshuo.base.AppConstant;
import com.dorsafen.szbjieshuo.ui.activity.AboutUsActivity;
import com.dorsafen.szbjieshuo.ui.activity.MainActivity;
import com.dorsafen.szbjieshuo.ui.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AboutUsFragmentTest extends AppCase {

    /**
     * Builds through setup, so create, start and resume have run, then waits for the first
     * request, which the first test shows to be getAppInfo.
     */
    private AboutUsActivity open() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        waitFor(() -> requests.size() >= 1);
        return activity;
    }

    @Test
    public void aboutShowsTheVersionAndTheIcpNumberOfThisApp() {
        // Keyed by endpoint alone: the request key is "getAppInfo?" with an empty query, so the
        // exact lookup misses and the endpoint fallback answers.
        answers.put("getAppInfo", ok("{\"registerCode\":\"ICP-42\",\"id\":\"7\"}"));
        AboutUsActivity activity = open();
        TextView icp = activity.findViewById(R.id.tv_icp);
        waitFor(() -> icp.getText().length() > 0);
        assertEquals("ICP-42", icp.getText().toString());
        // The answer's id is copied into the static AppConstant.PRODUCT_ID.
        assertEquals("7", AppConstant.PRODUCT_ID);
        assertEquals("getAppInfo?{\"packageName\":\"com.dorsafen.szbjieshuo\"}", requests.get(0));
        assertEquals("V1.0.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void eachDocumentRowOpensTheLinkOfItsType() {
        // Rows and types pair by index: protocol 1, private 2, personal 5, third 6.
        int[] rows = {R.id.ll_protocol, R.id.ll_private, R.id.ll_personal, R.id.ll_third};
        int[] types = {1, 2, 5, 6};
        for (int type : types) {
            answers.put("proxyConfig?type=" + type, "{\"code\":0,\"data\":\"https://example.com/doc" + type + "\"}");
        }
        AboutUsActivity activity = open();
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // The link arrives asynchronously; getNextStartedActivity then removes the intent, so
            // the next row's wait sees only its own start.
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("https://example.com/doc" + types[i], intent.getStringExtra("url"));
        }

        // A refused answer, code 500, for the first row must start nothing.
        answers.put("proxyConfig?type=1", "{\"code\":500,\"data\":\"https://example.com/wrong\"}");
        requests.clear();
        activity.findViewById(R.id.ll_protocol).performClick();
        waitFor(() -> requests.size() == 1);
        // Keeps idling the looper for 300 ms after the request is recorded, so a start that came
        // late would still be caught by the null check.
        long settled = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void switchingOffShowsTheDialogAndEitherButtonClosesIt() {
        AboutUsActivity activity = open();
        Switch recommend = activity.findViewById(R.id.switch_btn);
        int[] buttons = {R.id.tv_cel, R.id.tv_ok};
        for (int button : buttons) {
            // Checking then unchecking fires the change to off each round, so both the cancel and
            // the ok button are tried on a freshly shown dialog.
            recommend.setChecked(true);
            recommend.setChecked(false);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(button).performClick();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void withTheMineAdOnTheAdShowsInBothRenderings() {
        // Enables the mine ad slot with id 889 before the activity starts; with express false the
        // slot gets a group whose first child carries the ad text.
        settings().edit().putBoolean("mineAdShow", true).putString("mineAd", "889").commit();
        TTAdNative.express = false;
        FrameLayout content = open().findViewById(R.id.fl_content);
        ViewGroup selfRendered = (ViewGroup) content.getChildAt(0);
        assertEquals("Ad 889", ((TextView) selfRendered.getChildAt(0)).getText().toString());

        TTAdNative.express = true;
        // The finally block puts the static flag back to false, so a failed open cannot leave
        // express mode on for other tests.
        try {
            content = open().findViewById(R.id.fl_content);
        } finally {
            TTAdNative.express = false;
        }
        // With express on, the text view is a direct child of the slot.
        assertEquals("Ad 889", ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void theSuggestRowGoesToTheMarketAndCopiesThePraiseWhenCommentingIsAsked() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches to tab 1, where the suggest row lives.
        main.navigationBar.selectTab(1, false);
        main.findViewById(R.id.suggest).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.dorsafen.szbjieshuo", rate.getDataString());
        // Without adSceneFixedStatus set, the click only opens the market and the comment flag
        // stays false.
        assertFalse(main.isJumpMarketComment);

        // Status 1 plus a praise text makes the same click also copy the praise and set
        // isJumpMarketComment.
        settings().edit().putInt("adSceneFixedStatus", 1).putString("marketCommentPraise", "五星").commit();
        main.findViewById(R.id.suggest).performClick();
        assertEquals("market://details?id=com.dorsafen.szbjieshuo", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(main.isJumpMarketComment);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("五星", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // checkActivities(true) makes Robolectric throw for intents no activity can handle, so
        // this click reaches the app's not-found toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.suggest).performClick();
        assertEquals("未找到应用市场", ShadowToast.getTextOfLatestToast());
    }
}
