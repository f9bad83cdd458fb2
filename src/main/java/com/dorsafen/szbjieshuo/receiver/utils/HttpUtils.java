/*
 * Lazily created singleton wrapping xUtils GET calls. get adapts the library callback to a
 * two-method listener and ignores cancellation and completion. The other methods build a request
 * for one endpoint on the configured server and delegate to get. getIsDelay also sends this
 * package's name and parses the reply into IsDelayEntity, so MyApplication must have set its
 * context first.
 */
package com.dorsafen.szbjieshuo.receiver.utils;

import com.dorsafen.szbjieshuo.base.AppConstant;
import com.dorsafen.szbjieshuo.base.MyApplication;
import com.dorsafen.szbjieshuo.marketUtil.IsDelayEntity;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpUtils {
    private static HttpUtils instance;

    public static HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    /**
     * 协议链接，type：1 用户协议，2 隐私政策，5 个人信息收集清单，6 第三方SDK清单
     */
    public void proxyConfig(int type, OnHttpListener listener) {
        RequestParams params = new RequestParams(AppConstant.SERVER + "api/proxyConfig");
        // type is sent as decimal text, for example 2 for the privacy policy; the raw reply text
        // reaches the listener unparsed.
        params.addQueryStringParameter("type", String.valueOf(type));
        get(params, listener);
    }

    /**
     * 本应用是否已评论
     */
    public void getIsDelay(final OnADListener listener) {
        RequestParams params = new RequestParams(AppConstant.SERVER + "api/getIsDelay");
        params.addQueryStringParameter("packageName", MyApplication.getContext().getPackageName());
        get(params, new OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                // Parses the whole reply body, not a data sub-object of an envelope; a body that
                // cannot be parsed arrives as null.
                listener.onSuccess(GsonUtils.stringToObject(result, IsDelayEntity.class));
            }

            @Override
            public void onError(Throwable e) {
                listener.onError(e);
            }
        });
    }

    /**
     * The answer arrives on the main thread.
     */
    public void get(RequestParams params, final OnHttpListener listener) {
        // onCancelled and onFinished do nothing, so a cancelled request calls neither listener
        // method.
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onError(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public interface OnHttpListener {
        void onSuccess(String result);

        void onError(Throwable e);
    }

    public interface OnADListener {
        void onSuccess(IsDelayEntity entity);

        void onError(Throwable e);
    }
}
