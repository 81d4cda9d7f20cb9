/*
 * Declares the view and model for a chat message screen built on the Tencent IM SDK's TIMMessage
 * type. The model exposes message streams and user lookups as RxJava Observables. The view can
 * show messages grouped in a map, show a single message, show a count, or show a message paired
 * with user data.
 */
package com.belrevel.surelive;

import com.tencent.imsdk.TIMMessage;
import com.belrevel.common.http.JsonResultModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ChatMessageContract {

    public interface ChatMessageView extends ActivityNavigator {

        /**
         * Keys are strings, each mapped to a list of messages, which is the same map shape
         * requestMessages emits.
         */
        void showMessageMap(Map<String, List<TIMMessage>> messages);

        void showMessage(TIMMessage r);
        void showMessageCount(int size);
        void showUser(UserProto.UserListResponse user);
        void showMessageWithUser(TIMMessage r, UserProto.UserListResponse user);
    }

    public interface ChatMessageModel extends ActionCallback {
        /**
         * The first parameter is the JDK's java.util.Observable, fully qualified because
         * io.reactivex.Observable is imported under the same simple name.
         */
        Observable<TIMMessage> observeMessages(java.util.Observable messageChange, Object
                message);

        Observable<Map<String,List<TIMMessage>>> requestMessages(int userLevel, TIMMessage message);
        Observable<JsonResultModel<UserProto.UserListResponse>> requestMessagesByIds(List<String> data);
        Observable<JsonResultModel<UserProto.UserListResponse>> requestMessageDetail(String data);
    }

}
