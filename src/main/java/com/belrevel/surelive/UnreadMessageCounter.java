package com.belrevel.surelive;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Counts the unread messages of all IM conversations.
 */
public class UnreadMessageCounter {

    /**
     * One count, computed on an io thread and delivered on the main thread.
     */
    public static Observable<Long> getUnreadCount() {
        return Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                long count = 0;
                List<TIMConversation> list = TIMManager.getInstance().getConversationList();
                if (list != null) {
                    for (TIMConversation conversation : list) {
                        count += conversation.getUnreadMessageNum();
                    }
                }
                return count;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
