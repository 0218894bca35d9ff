/*
 * Base activity that requests one native express ad, renders it and passes the rendered view to
 * the subclass to show. loadSmallAd asks the ad SDK for a 640 by 320 slot built by
 * TTAdManagerHolder. When ads arrive, the first one is kept, gets its interaction and dislike
 * listeners from bindData2, and is rendered. A successful render calls showSmAd; a dislike choice
 * clears getAdVideoView and calls hindSmAd. The kept ad is destroyed in onDestroy.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.project;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.base.BaseContract;
import com.velvelor.aihealthapp.app.config.TTAdManagerHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class CheckAdAct<P extends BaseContract.BasePresenter> extends BaseActivity<P> {
    /**
     * Never assigned in this class, so a subclass must set it before loadSmallAd is called.
     */
    protected TTAdNative mTTAdNative;
    List<TTNativeExpressAd> adList2 = new ArrayList<>();

    private TTNativeExpressAd mTTAd;


    public void loadSmallAd(String codeId){
        AdSlot adSlot2 = TTAdManagerHolder.getCheckSmallVod(codeId,640,320);
        mTTAdNative.loadNativeExpressAd(adSlot2, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.e("检测小屏幕","请求广告失败" + i + s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                Log.e("检测小屏幕","请求成功，是否为空" +list.isEmpty());
                // Replaces the list with the SDK's result; only its first entry is used below.
                adList2 = list;
                if (adList2 == null || adList2.isEmpty()) {
                    return;
                }
                // Kept in a field so onDestroy can release it.
                mTTAd = adList2.get(0);
                bindData2(mTTAd);
                // Rendering finishes asynchronously, so the view reaches the subclass only through
                // onRenderSuccess.
                mTTAd.render();
            }
        });
    }

    private void bindData2(TTNativeExpressAd mTTAd) {

        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e("检测小屏","广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e("检测小屏","广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("检测小屏", "render fail:" + code + " " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + width + " " + height);
                Log.e("检测小屏","渲染成功");
                // Receives the finished ad view from the render callback; the subclass decides
                // where to attach it.
                showSmAd(view);
            }
        });

        //dislike设置
        mTTAd.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int i, String s, boolean b) {
                // Empties the ad container before asking the subclass to hide it.
                getAdVideoView().removeAllViews();
                hindSmAd();
             }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Still null when no ad was loaded, for example after a failed request or an empty result.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    /**
     * Container that holds the ad view; it is emptied when the user dismisses the ad.
     */
    abstract LinearLayout getAdVideoView();
    abstract void showSmAd(View view);
    abstract void hindSmAd();
}
