/*
 * Lists followed users who are live, each with a nickname, a circular avatar and an animated live
 * badge. On every bind, loadLiveAnimation decodes the live_s.webp asset on an RxJava IO thread and
 * wraps it in a WebpSequenceDrawable. The finished drawable is then set on the row's image view on
 * the main thread through a BaseObserver.
 */
package com.belrevel.surelive.mvp.ui.adapter;

import android.content.res.AssetManager;
import android.support.rastermill.FrameSequence;
import android.support.rastermill.WebpSequenceDrawable;
import android.widget.ImageView;

import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.common.base.adapter.BaseViewHolder;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.R;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.UserProto;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class FollowLiveAdapter extends BaseQuickAdapter<UserProto.UserInfo3, BaseViewHolder> {

    /**
     * Asset source for the badge animation, provided by the caller so the adapter does not need a
     * Context to open assets.
     */
    private final AssetManager assets;

    public FollowLiveAdapter(AssetManager assets) {
        super(R.layout.item_follow_live);
        this.assets = assets;
    }

    @Override
    public void convert(BaseViewHolder helper, UserProto.UserInfo3 item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, UserProto.UserInfo3 item) {
        helper.setText(R.id.tv_nickName, StringUtils.nullToEmpty(item.getNickName()));
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageUrls.loadCircleLogo(mContext, ivAvatar, item);
        ImageView imageView = helper.getView(R.id.iv_live);
        loadLiveAnimation(imageView);

    }


    private void loadLiveAnimation(final ImageView imageView) {
        // just("") only starts the chain; map ignores its value and does the decode.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, WebpSequenceDrawable>() {
                    @Override
                    public WebpSequenceDrawable apply(String s) throws Exception {
                        // Each call decodes the asset again, so every bound row gets its own
                        // drawable rather than a shared one.
                        FrameSequence frameSequence = FrameSequence.decodeStream(assets.open("live_s.webp"));
                        WebpSequenceDrawable drawable = new WebpSequenceDrawable(frameSequence);
                        drawable.setLoopCount(-1);
                        drawable.setLoopBehavior(1);
                        return drawable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WebpSequenceDrawable>() {
                    @Override
                    public void onResult(WebpSequenceDrawable webpSequenceDrawable) {
                        showLiveDrawable(webpSequenceDrawable);
                    }

                    public void showLiveDrawable(WebpSequenceDrawable drawable) {
                        imageView.setImageDrawable(drawable);
                    }
                });
    }
}
