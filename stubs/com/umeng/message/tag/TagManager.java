// Stand-in for the Umeng SDK (no Umeng service is reachable here): device tags; without the push service every call reports failure.
package com.umeng.message.tag;

import android.os.Handler;
import android.os.Looper;

import com.umeng.message.common.inter.ITagManager;

import java.util.Collections;
import java.util.List;

/**
 * addTags and deleteTags ignore the tags given, and getTags always reports an empty list rather
 * than the device's tags.
 */
public class TagManager {
    private static final String NO_SERVICE = "push service not available";
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface TagListCallBack {
        void onMessage(boolean isSuccess, List<String> tags);
    }

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public void getTags(final TagListCallBack callBack) {
        main.post(() -> callBack.onMessage(false, Collections.<String>emptyList()));
    }

    public void addTags(final TCallBack callBack, String... tags) {
        main.post(() -> callBack.onMessage(false, new ITagManager.Result(NO_SERVICE)));
    }

    public void deleteTags(final TCallBack callBack, String... tags) {
        main.post(() -> callBack.onMessage(false, new ITagManager.Result(NO_SERVICE)));
    }
}
