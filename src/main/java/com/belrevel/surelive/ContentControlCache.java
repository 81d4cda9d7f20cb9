/*
 * Caches content-control configs in a static map keyed by their id as a string. The map is filled
 * by one asynchronous fetch that the first getInstance call starts. isMatched and
 * getLandingWindLevel only read the map, so until that fetch delivers they see no entries:
 * isMatched returns false and getLandingWindLevel returns 1. cacheConfigs adds or replaces
 * entries, and when called from the fetch it runs on an io thread.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.staticentity.ContentControlConfig;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 内容活检控缓存
 */
public class ContentControlCache {

    private static ContentControlCache instance;
    /**
     * Keys are String.valueOf(id), so a CODE_ constant finds a config only if it is the decimal
     * form of that config's id.
     */
    private static final Map<String, ContentControlConfig> configMap = new HashMap<>();

    public static final String CODE_1 = "1";
    public static final String CODE_2 = "2";
    public static final String CODE_3 = "3";
    public static final String CODE_4 = "4";
    public static final String CODE_5 = "5";
    public static final String CODE_6 = "6";
    public static final String CODE_7 = "7";
    public static final String CODE_8 = "8";
    public static final String CODE_9 = "9";
    public static final String CODE_10 = "10";
    public static final String CODE_11 = "11";

    /**
     * The constructor only subscribes and returns, so configs arrive later on an io thread, after
     * getInstance has already handed out the instance.
     */
    private ContentControlCache() {
        // 获取全部配置并缓存
        StaticDataRepository
                .getContentControlConfigs()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new DefaultObserver<List<ContentControlConfig>>() {
                    @Override
                    public void onNext(List<ContentControlConfig> contentControlConfigList) {
                        cacheConfigs(contentControlConfigList);
                    }
                });
    }

    /**
     * The second null check inside the lock stops a thread that waited on the lock from building a
     * second instance and starting a second fetch.
     */
    public static ContentControlCache getInstance() {
        if (null == instance) {
            synchronized (ContentControlCache.class) {
                if (null == instance) {
                    instance = new ContentControlCache();
                }
            }
        }
        return instance;
    }

    /**
     * A duplicate id keeps the entry that comes last in the list. An empty list changes nothing,
     * and a null list throws NullPointerException at size().
     */
    public void cacheConfigs(List<ContentControlConfig> contentControlConfigList) {
        for (int i = 0, len = contentControlConfigList.size(); i < len; i++) {
            ContentControlConfig config = contentControlConfigList.get(i);
            configMap.put(String.valueOf(config.getId()), config);
        }
    }

    /**
     * 是否匹配
     *
     * @param conId 配置id，如 {@link #CODE_1}
     */
    public boolean isMatched(String conId) {
        ContentControlConfig config = configMap.get(conId);
        if (null == config) {
            return false;
        }

        // A missing config counts as not matched. Only a value equal to indexOne counts as a match.
        return AppConstants2.IndexConstants.indexOne == config.getValue();
    }

    /**
     * 获取id为12的配置值，未找到配置时返回1
     */
    public Integer getLandingWindLevel() {
        ContentControlConfig contentControlConfig = configMap.get("12");
        // The log shows -1 for a missing config while the method returns 1.
        Logger.e("检查落地页2-2" + (contentControlConfig == null ? "-1" : contentControlConfig.getValue()));
        return contentControlConfig == null ? 1 : contentControlConfig.getValue();
    }
}
