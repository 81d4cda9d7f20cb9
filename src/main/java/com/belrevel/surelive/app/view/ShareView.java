/*
 * Shows a share panel over an Activity and turns each tap into one share action. The constructor
 * stores the share content, then initView inflates the layout into the base view's container and
 * makes this class the click listener of each share row. onClick runs the chosen ShareManager call
 * or a clipboard copy, logs the channel through reportShare, and ends every path in dismiss. Every
 * share call passes the same url, title, description, imageUrl and scene captured at construction.
 */
package com.belrevel.surelive.app.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belrevel.surelive.AnalyticsReporter;
import com.belrevel.surelive.ActivityBaseView;
import com.belrevel.surelive.MiscUtils;
import com.belrevel.surelive.R;
import com.belrevel.surelive.ShareManager;
import com.belrevel.surelive.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享小窗口
 */

public class ShareView extends ActivityBaseView implements View.OnClickListener{

    /**
     * Built after initView, with the Activity and false; in this class it is used only by the four
     * share branches of onClick.
     */
    private final ShareManager shareHelper;
    private DismissListener dismissListener;
    /**
     * From this class it receives only onCopyLinkSuccess; the share branches do not call it, and
     * it may stay null.
     */
    private ShareListener callback;

    @BindView(R.id.ll_share_app_friend)
    LinearLayout llShareAppFriend;
    @BindView(R.id.ll_share_wechat_friend)
    LinearLayout llShareWechatFriend;
    @BindView(R.id.ll_share_wechat_timeline)
    LinearLayout llShareWechatTimeline;
    //qq
    @BindView(R.id.ll_share_qq)
    LinearLayout llShareQq;
    //qq空间
    @BindView(R.id.ll_share_qq_zone)
    LinearLayout llShareQqZone;
    //复制链接
    @BindView(R.id.ll_copy_link)
    LinearLayout llCopyLink;

    /**
     * Unlike the share rows, initView neither looks this view up nor gives it a click listener.
     */
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    private String title;
    private String description;
    private String imageUrl;
    private String url;
    private Activity activity;
    /**
     * Passed unchanged as the last argument of every ShareManager call.
     */
    private int scene;
    /**
     * Sent as key2 with every share analytics event.
     */
    private String shareId;

    /**
     * Channel codes sent as key1 by reportShare; the WeChat friend branch uses the literal "1"
     * instead of a constant.
     */
    public static final String CHANNEL_WECHAT_TIMELINE = "2";
    public static final String CHANNEL_QQ = "3";
    public static final String CHANNEL_QQ_ZONE = "4";

    /**
     * Fields are assigned before initView, which reads activity to inflate, so this order must
     * hold; shareHelper is needed only once a click arrives.
     */
    public ShareView(String shareId, Activity activity, String title, String description, String imageUrl, String url, int scene) {
        super(activity);
        this.shareId = shareId;
        this.activity = activity;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.url = url;
        this.scene = scene;
        initView();
        shareHelper = new ShareManager(activity,false);
    }

    private void initView() {
        // Inflates into the container from ActivityBaseView; the lookups below depend on it, so it
        // must come first.
        LayoutInflater.from(activity).inflate(R.layout.layout_share_view, container);
        llShareAppFriend = (LinearLayout) findView(R.id.ll_share_app_friend);
        llShareWechatFriend = (LinearLayout) findView(R.id.ll_share_wechat_friend);
        llShareWechatTimeline = (LinearLayout) findView(R.id.ll_share_wechat_timeline);
        llShareQq = (LinearLayout) findView(R.id.ll_share_qq);
        llShareQqZone = (LinearLayout) findView(R.id.ll_share_qq_zone);
        llCopyLink = (LinearLayout) findView(R.id.ll_copy_link);
        // onClick has no branch for this id, so a tap here falls through to dismiss alone.
        llShareAppFriend.setOnClickListener(this);
        llShareWechatFriend.setOnClickListener(this);
        llShareWechatTimeline.setOnClickListener(this);
        llShareQq.setOnClickListener(this);
        llShareQqZone.setOnClickListener(this);
        llCopyLink.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Checked before the share ids, so a tap on this view closes the panel with no share and
        // no analytics event.
        if (v.getId() == R.id.ll_content) {
            dismiss();
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_share_wechat_timeline) {
            shareHelper.shareWebpageToTimeline(url, title, description, imageUrl, scene);
            reportShare(CHANNEL_WECHAT_TIMELINE);
        } else if (id == R.id.ll_share_wechat_friend) {
            shareHelper.shareWebpageToSession(url, title, description, imageUrl, scene);
            reportShare("1");
        } else if (id == R.id.ll_share_qq) {
            shareHelper.shareWebpageToQQ(url, title, description, imageUrl, scene);
            reportShare(CHANNEL_QQ);
        } else if (id == R.id.ll_share_qq_zone) {
            shareHelper.shareWebpageToQzone(url, title, description, imageUrl, scene);
            reportShare(CHANNEL_QQ_ZONE);
        } else if (id == R.id.ll_copy_link) {
            // Copies url, shows a toast and informs the ShareListener; this path sends no
            // analytics event.
            MiscUtils.copyToClipboard(activity, url);
            ToastUtil.showToastAsync("复制链接成功!");
            if (callback != null) {
                callback.onCopyLinkSuccess();
            }
        }
        // Reached by every share branch and by unmatched ids, so the panel closes after exactly
        // one action.
        dismiss();
    }

    /**
     * Builds a two-entry map, key1 the channel and key2 the shareId, and sends it under fixed
     * event ids; for example, a QQ share sends key1 "3".
     */
    private void reportShare(String channel) {
        Map<String, String> params = new HashMap<>();
        params.put("key1", channel);
        params.put("key2", shareId);
        AnalyticsReporter.sendAnalyticsLog("0007", "0007-0005", params);
    }

    /**
     * Stores the listener used by the copy-link branch; passing null turns that callback off.
     */
    public void setShareListener(ShareListener callback) {
        this.callback = callback;
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public interface DismissListener {
        void onDismiss();
    }


    public interface ShareListener {
        public void onShareStart();
        public void onShareFinish();
        public void onShareCancel();
        public void onShareError();
        public void onShareSuccess();
        public void onCopyLinkSuccess();
    }
}
