/*
 * Shows a three-column grid of share targets for a live room and closes after a target is tapped.
 * A tap either opens an in-app friend picker with the room's details or shares a web link through
 * ShareManager to a WeChat session, the WeChat timeline, QQ or Qzone. The constructor builds the
 * link from a host plus extramap as a query string and derives the title from the room name, then
 * creates the ShareManager before initViews builds the grid. Share results from the Tencent SDK
 * reach uiListener only when they are passed to handleActivityResult.
 */
package com.belrevel.surelive;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.belrevel.common.base.adapter.BaseQuickAdapter;
import com.belrevel.surelive.mvp.model.entity.ShareItem;
import com.belrevel.surelive.mvp.ui.activity.ShareFriendActivity;
import com.belrevel.surelive.mvp.ui.adapter.ShareItemAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

public class ShareRoomDialog extends ActivityBaseView {

    private ShareItemAdapter shareAdapter;
    private Activity activity;
    private final String roomId;
    private final String creatorName;
    private final String roomName;
    private final String shareTitle;
    private final String shareLogo;
    private String shareUrl;
    /**
     * The same fixed description text is sent with every external share.
     */
    private final String shareText = "语音交友，互动聊天，你想不到的乐趣，赶紧来参与吧~";
    private final int roomType;
    private final ShareManager shareHelper;

    public ShareRoomDialog(Activity activity, int roomType, String roomId, String creatorName, String roomName, String shareLogo, Map<String,Object> extramap) {
        super(activity);
        this.activity = activity;
        shareUrl = ServerUrls.getTertiaryHost()+"/h5activity/livesharing";
        // The first entry gets "?" and later ones get "&". For example, {a=1, b=2} appends
        // "?a=1&b=2", and an empty map leaves the URL unchanged. The order of parameters follows
        // the map's iteration order.
        StringBuffer params = new StringBuffer();
        for (Map.Entry<String,Object>  entry: extramap.entrySet()) {
            if (StringUtils.isEmpty(params.toString())){
                params.append("?");
            }else{
                params.append("&");
            }
            params.append(entry.getKey()).append("=").append(entry.getValue());
        }
        shareUrl+=params.toString();
        this.roomType = roomType;
        this.roomId = roomId;
        this.creatorName = creatorName;
        this.roomName = roomName;
        // Room names over five characters are cut to the first five plus "...". For example,
        // "ABCDEFG" becomes "ABCDE..." inside the title.
        if (roomName.length() > 5) {
            shareTitle = "我在鱼聊《" + roomName.substring(0, 5) + "..." + "》直播间，等你来哦~";
        } else {
            shareTitle = "我在鱼聊《" + roomName + "》直播间，等你来哦~";
        }
        this.shareLogo = shareLogo;
        // The flag passed to ShareManager is true only when roomType is 6.
        shareHelper = new ShareManager(activity,roomType==6);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(activity).inflate(R.layout.layout_share_room_view, container);
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recycler_view);
        // A span count of 3 lays the five items out as three in the first row and two in the
        // second.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        shareAdapter = new ShareItemAdapter();
        recyclerView.setAdapter(shareAdapter);
        List<ShareItem> data = new ArrayList<>();
        data.add(new ShareItem(R.id.share_to_suer, "鱼聊好友", R.mipmap.logo_circle));
        data.add(new ShareItem(R.id.share_to_wechat, "微信好友", R.mipmap.icon_wechat_friend));
        data.add(new ShareItem(R.id.share_to_moment, "微信朋友圈", R.mipmap.icon_wechat_timeline));
        data.add(new ShareItem(R.id.share_to_qq, "QQ好友", R.mipmap.icon_qq_friend));
        data.add(new ShareItem(R.id.share_to_qzone, "QQ空间", R.mipmap.icon_qq_zone));
        shareAdapter.setNewData(data);
        shareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShareItem item = shareAdapter.getItem(position);
                // A null item means the position had no data, and the click is ignored without
                // closing the view.
                if (item == null) {
                    return;
                }
                switch (item.getShareId()) {
                    case R.id.share_to_suer:
                        // 站内好友分享
                        Intent intent = new Intent(activity, ShareFriendActivity.class);
                        // The friend picker gets the room fields under these extra keys, with the
                        // creator name under "creatName".
                        intent.putExtra("roomType", roomType);
                        intent.putExtra("roomId", roomId);
                        intent.putExtra("roomName", roomName);
                        intent.putExtra("creatName", creatorName);
                        intent.putExtra("shareLogo", shareLogo);
                        activity.startActivity(intent);
                        break;
                    case R.id.share_to_wechat:
                        // 微信分享
                        shareHelper.shareWebpageToSession(shareUrl, shareTitle, shareText, shareLogo, 2);
                        // Each external channel reports its own type code: "1" for WeChat session,
                        // "2" for timeline, "3" for QQ and "4" for Qzone.
                        reportShare("1");
                        break;

                    case R.id.share_to_moment:
                        // 朋友圈分享
                        shareHelper.shareWebpageToTimeline(shareUrl, shareTitle, shareText, shareLogo, 2);
                        reportShare("2");
                        break;

                    case R.id.share_to_qq:
                        // QQ分享
                        shareHelper.shareWebpageToQQ(shareUrl, shareTitle, shareText, shareLogo, 2);
                        reportShare("3");
                        break;

                    case R.id.share_to_qzone:
                        // QQ空间分享
                        shareHelper.shareWebpageToQzone(shareUrl, shareTitle, shareText, shareLogo, 2);
                        reportShare("4");
                        break;
                    case R.id.share_copy_line:
                        // 复制文字
                        MiscUtils.copyToClipboard(activity, "");
                        ToastUtil.showToastAsync("复制链接成功!");
                        break;
                }
                // Runs after every handled item, and also for any id without a case.
                dismiss();
            }
        });
    }

    // 上报分享
    private void reportShare(String type) {
        // Reports the share under fixed event codes. key1 carries the channel code, and key2 is
        // always "1".
        Map<String, String> map = new HashMap<>();
        map.put("key1", type);
        map.put("key2", "1");
        AnalyticsReporter.sendAnalyticsLog("0007", "0007-0005", map);
    }

    /**
     * 监听activity的结果
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the activity result to the Tencent SDK, which calls back into uiListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
    }




    /**
     * Only a completed share has an effect: a toast and a "SHARE_SUC_EVENT" message on the default
     * EventBus. Errors and cancels do nothing.
     */
    private IUiListener uiListener = new IUiListener() {
        @Override
        public void onComplete(Object object) {
            ToastUtil.showToastAsync("分享成功");
            EventBus.getDefault().post(new EventMessage("SHARE_SUC_EVENT"));
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    };
}
