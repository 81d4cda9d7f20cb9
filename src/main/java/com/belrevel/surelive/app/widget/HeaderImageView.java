/*
 * A circular avatar with an optional decorative frame drawn over it. The avatar is loaded through
 * Glide helpers from a URL, a resource id, a group or another entity, with inner padding read from
 * XML attributes. loadHeadFrame shows the frame only after an asynchronously fetched configuration
 * map approves the given key, and a request counter lets only the latest call take effect.
 * setHeadFrame shows a frame directly, without that check.
 */
package com.belrevel.surelive.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belrevel.common.http.glide.GlideManager;
import com.belrevel.surelive.BaseObserver;
import com.belrevel.surelive.ImageUrls;
import com.belrevel.surelive.R;
import com.belrevel.surelive.RxTransformers;
import com.belrevel.surelive.StaticDataRepository;
import com.belrevel.surelive.StringUtils;
import com.belrevel.surelive.mvp.model.entity.staticentity.AvatarBoxConfig;
import com.belrevel.surelive.mvp.model.entity.user.GroupVo;

import java.util.Map;

public class HeaderImageView extends FrameLayout {

    private ImageView avatar;
    private ImageView headFrame;
    private String headFrameId;
    /**
     * Incremented on every loadHeadFrame call. Each pending callback compares its own copy against
     * this value to detect that a newer call has superseded it.
     */
    private int headFrameRequest = 0;
    private Context context;
    /**
     * A non-zero paddingAll overrides the four per-side paddings in initView.
     */
    private int paddingAll = 0;
    private int paddingLeft = 0;
    private int paddingRight = 0;
    private int paddingTop = 0;
    private int paddingBottom = 0;

    public HeaderImageView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Only this constructor, and the two-argument one that delegates to it, reads XML attributes.
     * The one-argument constructor leaves all padding at 0.
     */
    public HeaderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.HeaderImageView, defStyleAttr, 0);
        // These positions are indexes into the HeaderImageView styleable array: 1 is the uniform
        // padding, 2 left, 3 right, 4 top and 0 bottom.
        paddingAll = mTypedArray.getDimensionPixelSize(1, 0);
        paddingLeft = mTypedArray.getDimensionPixelSize(2, 0);
        paddingRight = mTypedArray.getDimensionPixelSize(3, 0);
        paddingTop = mTypedArray.getDimensionPixelSize(4, 0);
        paddingBottom = mTypedArray.getDimensionPixelSize(0, 0);
        mTypedArray.recycle();
        initView();
    }

    public HeaderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_header, this, true);
        avatar = (ImageView) findViewById(R.id.iv_header_11);
        headFrame = (ImageView) findViewById(R.id.iv_head_frame);
        // The frame starts hidden and becomes visible only through setHeadFrame.
        headFrame.setVisibility(View.GONE);
        if (paddingAll != 0) {
            avatar.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
        } else {
            avatar.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    public void setAvatarUrl(String url) {
        // A URL that StringUtils does not count as non-empty leaves the current image untouched.
        if (avatar == null || !StringUtils.isNotEmpty(url)) return;
        GlideManager.loaderCircle(context, avatar, url);
    }

    /**
     * Overloads are chosen at compile time, so a String held in an Object-typed variable lands
     * here and goes to loadCircleLogo, not to the String version.
     */
    public void setAvatarUrl(Object object) {
        if (avatar == null || object == null) return;
        if (object instanceof GroupVo)
            ImageUrls.loadCircleGroup(context, avatar, (GroupVo) object);
        else
            ImageUrls.loadCircleLogo(context, avatar, object);
    }

    public void setImageResource(int imageRes) {
        // Resource id 0 is treated as no image and ignored.
        if (avatar == null || imageRes == 0) return;
        GlideManager.loaderCircle(context, avatar, imageRes);
    }

    /**
     * 加载头像框
     * @param frameId 头像框id
     * @param useCount 头像框配置表中的key
     */
    public void loadHeadFrame(String frameId, int useCount) {
        // The counter is bumped even when frameId is empty, so hiding the frame also discards any
        // callback still pending from an earlier call.
        final int request = ++headFrameRequest;
        if (StringUtils.isEmpty(frameId)) {
            headFrame.setVisibility(View.GONE);
        } else {
            StaticDataRepository.getAvatarBoxConfigMap().compose(RxTransformers.applySchedulers())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onResult(Object object) {
                            applyAvatarBoxConfig((Map<Integer, AvatarBoxConfig>) object);
                        }

                        public void applyAvatarBoxConfig(Map<Integer, AvatarBoxConfig> configMap) {
                            // A null map, or a response for a request that a later loadHeadFrame
                            // call has superseded, is dropped without touching the frame.
                            if (configMap == null || request != headFrameRequest) return;
                            AvatarBoxConfig config = configMap.get(useCount);
                            // The frame is shown only when useCount is not -1, the map has an
                            // entry for that key and the entry's isShow is 1. For example,
                            // useCount 3 whose entry has isShow 0 hides the frame.
                            if (useCount == -1 || !StringUtils.isNotEmpty(frameId) || config == null || config.getIsShow() != 1) {
                                headFrame.setVisibility(View.GONE);
                            } else {
                                setHeadFrame(frameId);
                            }
                        }
                    });
        }
    }

    public String getHeadFrameId(){
        return headFrameId;
    }

    /**
     * 设置头像框
     *
     * @param headFrameId 头像框id
     */
    public void setHeadFrame(String headFrameId) {
        // headFrameId keeps the last non-empty id. An empty argument hides the frame but leaves
        // getHeadFrameId returning the previous value.
        if (StringUtils.isNotEmpty(headFrameId)) {
            this.headFrameId = headFrameId;
            String headFrameUrl = ImageUrls.getAvatarBoxUrl(headFrameId, "456");
            headFrame.setVisibility(View.VISIBLE);
            GlideManager.loader(context, headFrame, headFrameUrl);
        } else {
            headFrame.setVisibility(View.GONE);
        }
    }

    public void clearAvatar(Context context) {
        GlideManager.clearImageView(context, avatar);
    }
}
