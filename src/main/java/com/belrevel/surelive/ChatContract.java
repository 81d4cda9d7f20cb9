package com.belrevel.surelive;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.belrevel.common.http.JsonResultModel;
import com.belrevel.surelive.mvp.model.entity.FriendUserInfo;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;
import com.belrevel.surelive.mvp.model.entity.user.GroupVo;
import com.belrevel.surelive.mvp.model.entity.user.UserBaseVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ChatContract {
    /**
     * The chat view handles history, group info, gifts, drafts and message actions. Methods taking
     * a TIMMessage act on that specific message.
     */
    public interface ChatView extends ActivityNavigator {
        /**
         * 展示历史记录
         */
        void showMessages(List<TIMMessage> data, Map<String, UserBaseVo> data2, boolean more);

        /**
         * 显示群组信息
         *
         * @param group
         */
        void showGroup(GroupVo group, boolean clear);

        /**
         * @param data
         * @param datas
         * @param clear
         */
        void showTextResult(int data, String datas, String clear);

        /**
         * 清理刷新
         */
        void onLoadComplete();

        /**
         * 设置无未读
         *
         * @param count
         */
        void setUnreadCount(int count);

        /**
         * 未读数
         *
         * @param count
         */
        void showUnreadCount(int count);

        /**
         * @param empty
         * @param data
         */
        void showGiftList(boolean empty, GiftListEntity data);

        /**
         * 显示配置列表
         *
         * @param drawableList
         */
        void showGiftConfig(JsonResultModel<GiftProto2.DressInfo> drawableList);

        /**
         * 展示配置
         *
         * @param data
         */
        void showPublicConfig(PublicConfig data);

        /**
         * 发送完成
         *
         * @param code
         * @param data
         * @param msg
         */
        void showMessageResult(int code, String data, TIMMessage msg);

        /**
         * 预览图片
         *
         * @param message
         */
        void showMessage(TIMMessage message);

        /**
         * 锚点
         *
         * @param locator
         */
        void showLocator(TIMMessageLocator locator);

        /**
         * @param message
         */
        void setEnabled(boolean message);

        /**
         * 重发消息
         *
         * @param message
         */
        void resendMessage(TIMMessage message);

        /**
         * 撤回信息
         *
         * @param message
         */
        void recallMessage(TIMMessage message);

        /**
         * 显示草稿
         *
         * @param draft
         */
        void showDraft(TIMMessageDraft draft);

        /**
         * 总开销
         *
         * @param data
         */
        void showTotal(long data);

        /**
         * 展示信息
         *
         * @param data
         */
        void showFlag(boolean data);

        /**
         * 展示用户信息
         *
         * @param data
         */
        void showInfo(RoomProto2.DynamicDetail data);

        /**
         * 展示用户信息
         *
         * @param info
         * @param expand
         */
        void showInfoState(RoomProto2.DynamicDetail info, boolean expand);

        /**
         * 展示配置列表
         *
         * @param data
         */
        void showWalletConfig(GiftProto2.WalletInfo data);

        /**
         * 请求失败
         *
         * @param data
         */
        void showError(String data);

        void showFriendInfo(FriendUserInfo friendInfo);

        /**
         * 展示信息
         *
         * @param data
         */
        void showRoomPasswordDialog(String data);

        /**
         * 滚动底部
         */
        void scrollToBottom();
    }

    /**
     * fetchGroup returns a plain GroupVo. The other calls return JsonResultModel wrappers.
     */
    public interface ChatModel extends ActionCallback {

        /**
         * 进入聊天界面
         *
         * @param data
         */
        Observable<GroupVo> fetchGroup(String data);

        /**
         * 退出聊天界面
         *
         * @param data
         */
        Observable<JsonResultModel<Object>> removeGroupMember(String data);

        /**
         * 拉取群信息
         *
         * @param data
         * @return
         */
        Observable<JsonResultModel<UserProto.StrangerCheckData>> fetchGroupInfo(String data, int page);

        /**
         * 拉取配置
         *
         * @return
         */
        Observable<JsonResultModel<GiftProto2.DressInfo>> fetchGiftConfig();

        /**
         * 拉取配置
         *
         * @return
         */
        Observable<JsonResultModel<GiftProto2.WalletInfo>> fetchWalletConfig();

        /**
         * 提交金额
         *
         * @param data
         * @param code
         * @return
         */
        Observable<JsonResultModel<Object>> submitText(String data, String code);

        /**
         * 拉取用户信息
         *
         * @param data
         * @return
         */
        Observable<JsonResultModel<ApiResponses.UserListData>> fetchUserInfo(String data);

        /**
         * 拉取用户信息
         *
         * @param data
         * @return
         */
        Observable<JsonResultModel<UserProto.AnchorInfoEntity>> fetchUserSetting(String data, long today);

        /**
         * @param data
         */
        Observable<JsonResultModel<Object>> deleteMessage(String data);

        /**
         * @param request
         */
        Observable<JsonResultModel<Object>> submitRequest(FollowProto.FriendRequestBuilder request);
    }
}
