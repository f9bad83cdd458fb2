/*
 * Builds the "about us" screen: the app version, an ICP filing number loaded from the server,
 * links to policy documents, a rating entry, a feedback entry, a switch guarded by a confirmation
 * dialog, and an optional feed ad. onCreateView binds the views, starts the app-info request,
 * optionally loads the ad, and then attaches every click listener. Policy links first ask the
 * server for a URL through proxyConfig and only then open WebActivity. The ad path runs from
 * initInfoAd to loadFeedAd to showFeedAd, and from there either to an express render callback or
 * to a self-rendered view, both ending in mFeedContainer.
 */
package com.dorsafen.szbjieshuo.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.github.iielse.switchbutton.SwitchView;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.dorsafen.szbjieshuo.R;
import com.dorsafen.szbjieshuo.base.AppConstant;
import com.dorsafen.szbjieshuo.base.BaseFragment;
import com.dorsafen.szbjieshuo.base.MyApplication;
import com.dorsafen.szbjieshuo.bean.AppInfoResult;
import com.dorsafen.szbjieshuo.bean.ProxyConfig;
import com.dorsafen.szbjieshuo.databinding.DialogCustomBinding;
import com.dorsafen.szbjieshuo.dialog.MyDialogLogout;
import com.dorsafen.szbjieshuo.marketUtil.MarketCommentUtils;
import com.dorsafen.szbjieshuo.receiver.utils.FeedAdUtils;
import com.dorsafen.szbjieshuo.receiver.utils.GsonUtils;
import com.dorsafen.szbjieshuo.receiver.utils.HttpUtils;
import com.dorsafen.szbjieshuo.receiver.utils.SPUtils;
import com.dorsafen.szbjieshuo.receiver.utils.Utils;
import com.dorsafen.szbjieshuo.ui.activity.FeedbackActivity;
import com.dorsafen.szbjieshuo.ui.activity.MainActivity;
import com.dorsafen.szbjieshuo.ui.activity.WebActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AboutUsFragment extends BaseFragment {
    private TextView tvVersion;
    private RelativeLayout rlTitle;
    private ImageView ivBack;
    private LinearLayout llProtocol;
    private ImageView ivProtocol;
    private LinearLayout llPrivate;
    private ImageView ivPrivate;
    private LinearLayout llPersonal;
    private LinearLayout llThird;
    private SwitchView svIncludeStart;
    private SwitchView sv_include_start;
    private TextView tvIcp;

    /**
     * Bundle keys shared by newInstance and onCreate, so the two must stay identical.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Both values are stored as fragment arguments rather than fields, so the framework can
     * rebuild the fragment after recreation and onCreate can read them back.
     */
    public static AboutUsFragment newInstance(String param1, String param2) {
        AboutUsFragment fragment = new AboutUsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built without newInstance has no arguments, so both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The launcher is registered in onCreate because AndroidX only allows
        // registerForActivityResult before the fragment reaches STARTED; the feedback click later
        // only calls launch on it.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Runs on every return from FeedbackActivity, whatever the result code, and
                // switches MainActivity's navigation bar to tab 0.
                MainActivity.getInstance().navigationBar.selectTab(0,false);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_about_us, container, false);
        PackageManager manager = getContext().getPackageManager();
        String version = "";
        // If the package lookup fails, version stays empty and the label reads just "V"; otherwise
        // versionName "1.2.3" is shown as "V1.2.3".
        try {
            PackageInfo info = manager.getPackageInfo(getContext().getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVersion = view.findViewById(R.id.tv_version);
        tvVersion.setText("V" + version);
        llProtocol = view.findViewById(R.id.ll_protocol);
        ivProtocol = view.findViewById(R.id.iv_protocol);
        llPrivate = view.findViewById(R.id.ll_private);
        ivPrivate = view.findViewById(R.id.iv_private);
        llPersonal = view.findViewById(R.id.ll_personal);
        llThird = view.findViewById(R.id.ll_third);
        tvIcp = view.findViewById(R.id.tv_icp);
        // The request is asynchronous, and its success handler writes into tvIcp, so tvIcp must be
        // bound before this call.
        getAppInfo();
        // mMediaId must be set before initInfoAd, because the ad slot reads it as its code id.
        mMediaId = SPUtils.getInstance().getMineAd();
        mFeedContainer = view.findViewById(R.id.fl_content);
        // The ad is requested only when the stored preference allows it; otherwise mFeedContainer
        // stays empty.
        if (SPUtils.getInstance().getMineAdShow()){
            initInfoAd();
        }
        // The dialog is created before the switch listener is attached, because unchecking the
        // switch calls myDialogLogout.show().
        dialoginit();
        tvIcp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url","https://beian.miit.gov.cn/");
                startActivity(intent);
            }
        });

        suggest=view.findViewById(R.id.suggest);
        suggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store page opens directly when the user has already commented or the
                // fixed-status value is 0. Otherwise any stored praise text is copied to the
                // clipboard first, and the market-comment flow runs.
                if (SPUtils.getInstance().getMarketCommented() || SPUtils.getInstance().getAdSceneFixedStatus()==0){
                    goRate();
                }else {
                    if (!TextUtils.isEmpty(SPUtils.getInstance().getMarketCommentPraise())){
                        Utils.copy(SPUtils.getInstance().getMarketCommentPraise(),getActivity());
                        Toast.makeText(getActivity(),"已为您复制简便评论，粘贴即可使用",Toast.LENGTH_LONG).show();
                    }
                    // Sets a flag on MainActivity before leaving for the market, so the activity
                    // can tell that the user went to comment.
                    MainActivity.getInstance().isJumpMarketComment=true;
                    MarketCommentUtils.getInstance().marketComment(getActivity());
                }
            }
        });



        mySwitch=view.findViewById(R.id.switch_btn);
        // The initial checked state is set before the listener is attached, so building the view
        // never opens the dialog. Only switching off opens it. Cancelling the dialog turns the
        // switch back on; confirming leaves it off.
        mySwitch.setChecked(true);//默认开启
        mySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!isChecked) {
                    myDialogLogout.show();
                }
            }
        });
        // Each policy row passes a type code to proxyConfig: 1 user agreement, 2 privacy policy, 5
        // personal information list, 6 third-party SDK list.
        llPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("proxy_cofig","隐私政策");
                proxyConfig(2);//2:隐私政策
            }
        });
        llPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("proxy_config","个人信息收集清单");
                proxyConfig(5);//5.个人信息收集清单
            }
        });
        llThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("proxy_config","第三方SDK清单");
                proxyConfig(6);// 6.第三方SDK清单
            }
        });
        llProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("proxy_config","用户协议");
                proxyConfig(1);//1.用户协议
            }
        });
        feedback=view.findViewById(R.id.feedback);
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), FeedbackActivity.class);
                // Opened through the launcher instead of startActivity, so the result callback
                // registered in onCreate fires on return.
                launcher.launch(intent);
            }
        });

        return view;
    }

    private Switch mySwitch;
    MyDialogLogout myDialogLogout;
    MyDialogLogout.Builder myDialogLogoutbuilder;
    DialogCustomBinding dlLogoutBinding;
    private LinearLayout suggest;
    private LinearLayout feedback;
    ActivityResultLauncher launcher;


    /**
     * Cancelling and dismissing differ on purpose. cancel(), which comes from the cancel button or
     * a touch outside, triggers the OnCancelListener and turns the switch back on. dismiss() from
     * the OK button skips that listener, so the switch stays off.
     */
    private void dialoginit(){
        myDialogLogoutbuilder=new MyDialogLogout.Builder(getContext());
        myDialogLogout = myDialogLogoutbuilder.create();

        myDialogLogout.setCanceledOnTouchOutside(true);
        myDialogLogout.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                mySwitch.setChecked(true);
            }
        });
        // The button views come from the builder's binding, so the builder must already have built
        // the dialog by calling create() before the listeners are attached.
        dlLogoutBinding = myDialogLogoutbuilder.getDlLogoutBinding();
        dlLogoutBinding.tvCel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                myDialogLogout.cancel();
            }
        });
        dlLogoutBinding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialogLogout.dismiss();
            }
        });
    }

    private void getAppInfo() {
        // Posts a JSON body with only the package name, for example {"packageName":"<this app's
        // package>"}, to the app-info endpoint.
        RequestParams requestParams = new RequestParams(AppConstant.SERVER + "api/getAppInfo");
        Map<String, String> params = new HashMap<>();
        params.put("packageName", MyApplication.getContext().getPackageName());
        String json = GsonUtils.objectToString(params);
        requestParams.setBodyContent(json);
        requestParams.addHeader("Content-Type", "application/json");
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("getAppInfo", result);
                AppInfoResult appInfoResult = GsonUtils.stringToObject(result, AppInfoResult.class);
                // A response that fails to parse or has no data changes nothing. On success, the
                // registration code and product id are also kept in static AppConstant fields for
                // use elsewhere.
                if (appInfoResult != null && appInfoResult.getData() != null) {
                    AppConstant.ICP_NUM = appInfoResult.getData().getRegisterCode();
                    AppConstant.PRODUCT_ID = appInfoResult.getData().getId();
                    tvIcp.setText(AppConstant.ICP_NUM);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("getAppInfo", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * Opens the app's store listing through the market scheme. The flags keep the store out of
     * this task's back stack and let it open as a separate document.
     */
    void goRate() {
        Uri uri = Uri.parse("market://details?id=com.dorsafen.szbjieshuo");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app handles the market scheme, the same listing opens as a web page instead.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.dorsafen.szbjieshuo")));
        }
    }
    /**
     * Asks the server for the document URL of the given type. The page opens only when the parsed
     * reply has code 0, and any other reply or an error is silently ignored.
     */
    private void proxyConfig(int type) {
        HttpUtils.getInstance().proxyConfig(type, new HttpUtils.OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                ProxyConfig proxyConfig = GsonUtils.stringToObject(result, ProxyConfig.class);
                if (proxyConfig != null && proxyConfig.getCode() == 0) {
                    // The launch is posted to the main looper, so it runs on the UI thread
                    // whatever thread HttpUtils calls onSuccess on.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getContext(), WebActivity.class);
                            intent.putExtra("url", proxyConfig.getData());
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private FrameLayout mFeedContainer;
    private TTFeedAd mTTFeedAd;

    public String mMediaId;
    /**
     * Loads a single feed ad sized to the full screen width in pixels. The mediation extras apply
     * only to the matching network adapters, and the video duration limits are 1000 and 2000.
     */
    private void initInfoAd() {
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        //创建feed广告请求类型参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .setExpressViewAcceptedSize(displayMetrics.widthPixels,0)
                .setAdCount(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("key_gdt_video_option", new VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(1).build()) // 设置广点通的视频配置，只对广点通生效
                        .setExtraObject("key_baidu_cache_video_only_wifi", true) // 设置百度缓存视频的时候只允许wifi情况下缓存
                        .setExtraObject("key_gdt_min_video_duration", 1000) // 设置广点通展示的视频最小时长，小于该时长的视频过滤掉，只对广点通生效
                        .setExtraObject("key_gdt_max_video_duration", 2000) // 设置广点通展示的视频最大时长，大于该时长的视频过滤掉，只对广点通生效
                        .setExtraObject("key_gdt_down_app_config_policy", DownAPPConfirmPolicy.NOConfirm) // 设置广点通下载时候显⽰弹窗的⾏为，不显示
                        .build())
                .build();
        //请求广告
        ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("ad_log", "feed load fail, errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // Only the first ad in the list is kept, and it is kept in mTTFeedAd because the
                // express render callback reads it from there later.
                if(ads != null && ads.size() > 0){
                    Log.d("ad_log", "feed load success");
                    mTTFeedAd = ads.get(0);
                    showFeedAd(mTTFeedAd);
                }else{
                    Log.d("ad_log", "feed load success, but list is null");
                }
            }
        });
    }

    /**
     * 展示广告
     *
     */
    private void showFeedAd(TTFeedAd feedAd) {
        // A null ad leads only to a log line, and the container stays untouched.
        if(feedAd == null){
            Log.i("ad_log", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        feedAd.setDislikeCallback(getActivity(), getDislikeCallback());
        MediationNativeManager manager = feedAd.getMediationManager();
        // Without a mediation manager nothing is shown. Express ads show up only later, in
        // onRenderSuccess. Self-rendered ads are built by FeedAdUtils and added right away.
        if (manager != null) {
            if (manager.isExpress()) {//模板渲染
                feedAd.setExpressRenderListener(getExpressAdInteractionListener());
                feedAd.render();
            } else {//自渲染
                View view = FeedAdUtils.getFeedAdFromFeedInfo(feedAd,getActivity(),getAdInteractionListener());
                // The container is cleared before adding, so at most one ad view sits in it.
                if (view != null){
                    mFeedContainer.removeAllViews();
                    mFeedContainer.addView(view);
                }
            }
        }
    }

    /**
     * 模板渲染广告交互监听
     */
    private MediationExpressRenderListener getExpressAdInteractionListener() {
        return new MediationExpressRenderListener() {
            @Override
            public void onAdClick() {
                Log.d("ad_log", "feed express click");
            }

            @Override
            public void onAdShow() {
                Log.d("ad_log", "feed express show");
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                Log.d("ad_log", "feed express render fail, errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                Log.d("ad_log", "feed express render success");
                // The view is taken from the stored mTTFeedAd rather than from the callback's view
                // parameter. The null check covers a callback with no ad stored.
                if(mTTFeedAd != null){
                    View adView = mTTFeedAd.getAdView();
                    mFeedContainer.removeAllViews();
                    mFeedContainer.addView(adView);
                }
            }
        };
    }

    /**
     * 自渲染广告交互监听
     */
    private TTNativeAd.AdInteractionListener getAdInteractionListener() {
        return new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                Log.d("ad_log", "feed click");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                Log.d("ad_log", "feed creative click");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                Log.d("ad_log", "feed show");
            }
        };
    }

    /**
     * 设置广告的不喜欢
     */
    private TTAdDislike.DislikeInteractionCallback getDislikeCallback() {
        // Every dislike callback method is empty, so choosing a dislike reason has no effect on
        // the container.
        return new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String s, boolean value) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        };
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The registration check keeps unregister from being called on an instance EventBus does
        // not know about.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
