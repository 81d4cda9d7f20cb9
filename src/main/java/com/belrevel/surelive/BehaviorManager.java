/*
 * Checks user actions against permission rules held in a static cache keyed by job id.
 * loadBehaviors or queryAllowed fetches the rule list from StaticDataRepository on an io thread
 * and rebuilds the cache on the main thread. Each entry is parsed once into a set of
 * "rank_operCode" strings, so the synchronous checks are string lookups. The checks return false
 * until a fetch has filled the cache. observeAllowed uses the cache when it holds anything and
 * fetches otherwise.
 */
package com.belrevel.surelive;

import android.text.TextUtils;
import android.util.SparseArray;

import com.belrevel.surelive.mvp.model.entity.staticentity.Behavior;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户行为权限校验，规则按等级缓存在内存中
 */
public class BehaviorManager {
    /** 权限规则内存缓存 */
    private static final SparseArray<BehaviorRule> behaviorCache = new SparseArray<>();

    /**
     * 预加载行为权限
     */
    public static void loadBehaviors() {
        // The result is only used to refill the cache; nothing is returned to the caller, who must
        // use the check methods afterwards.
        StaticDataRepository.getBehaviors()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<Behavior>>() {
                    @Override
                    public void onResult(List<Behavior> behaviors) {
                        cacheBehaviors(behaviors);
                    }
                });
    }

    /**
     * 同步校验：读取内存缓存
     *
     * @param rank   当前用户等级
     * @param level  规则等级
     * @param behaviorId 操作码
     * @return true=允许，false=拒绝；缓存未命中时返回 false
     */
    public static boolean isAllowed(int rank, int level, int behaviorId) {
        BehaviorRule rule = behaviorCache.get(level);
        if (rule != null) {
            // For example, rank 3 and behavior 2 build the key "3_2".
            String key = rank + "_" + behaviorId;
            return rule.allowedKeys.contains(key);
        }
        return false;
    }

    /**
     * 校验 rank 是否具有操作码 level+1 的权限
     */
    public static boolean isAllowedNext(int rank, int level) {
        BehaviorRule rule = behaviorCache.get(level);
        if (rule != null) {
            // The operation code checked is level + 1, so level 4 and rank 3 look for "3_5".
            String key = rank + "_" + (level + 1);
            return rule.allowedKeys.contains(key);
        }
        return false;
    }

    /**
     * 缓存为空时异步查询，否则直接返回同步结果
     *
     * @param rank   当前用户等级
     * @param level  规则等级
     * @return Observable — 订阅后得到权限结果
     */
    public static Observable<Boolean> observeAllowed(int rank, int level) {
        // Any cached rule counts as loaded, so a level missing from a non-empty cache returns
        // false without a fetch.
        if (behaviorCache.size() != 0) {
            return Observable.just(isAllowedNext(rank, level));
        }
        return queryAllowed(rank, level);
    }

    /**
     * 异步拉取规则并刷新缓存后再校验
     */
    private static Observable<Boolean> queryAllowed(int rank, int level) {
        return StaticDataRepository.getBehaviors()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<Behavior>, Boolean>() {
                    @Override
                    public Boolean apply(List<Behavior> behaviors) throws Exception {
                        cacheBehaviors(behaviors);
                        return isAllowedNext(rank, level);
                    }
                });
    }

    /** 等级上限，缓存未命中时为 10 */
    public static int getLimit(int level) {
        BehaviorRule rule = behaviorCache.get(level);
        return rule != null ? rule.limit : 10;
    }

    // ---- 内部实现 ----

    /** 缓存行为规则到内存 */
    private static void cacheBehaviors(List<Behavior> behaviors) {
        // The cache is cleared first, so a null or empty list leaves it empty, and the next
        // observeAllowed call fetches again.
        behaviorCache.clear();
        if (behaviors != null && !behaviors.isEmpty()) {
            for (Behavior b : behaviors) {
                BehaviorRule rule = new BehaviorRule(b.getJobId(), b.getOperAction(), b.getLimit());
                // Rules are keyed by job id; if two entries share one, the later entry replaces
                // the earlier.
                behaviorCache.put(rule.jobId, rule);
            }
        }
    }

    /** 将 operAction 分组下标映射为操作码 */
    private static int mapOperCode(int behaviorId) {
        // Group indexes 0 to 4 map to themselves, and any other index gives -1.
        switch (behaviorId) {
            case 0: return 0;
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            default: return -1;
        }
    }

    /** 预解析的权限规则 */
    private static final class BehaviorRule {
        final int jobId;
        final int limit;
        final List<String> allowedKeys;  // 格式: "rank_operCode"

        BehaviorRule(int jobId, String operAction, int limit) {
            this.jobId = jobId;
            this.limit = limit;
            this.allowedKeys = new ArrayList<>();

            // An empty action string gives a rule that allows nothing but still supplies its
            // limit.
            if (TextUtils.isEmpty(operAction)) return;
            // 以 | 分组，组内以 , 分隔等级
            String[] groups = operAction.split("\\|", 8);
            for (int i = 0; i < groups.length; i++) {
                if (TextUtils.isEmpty(groups[i])) continue;
                int operCode = mapOperCode(i);
                for (String s : groups[i].split(",")) {
                    if (TextUtils.isEmpty(s)) continue;
                    // A part that is not a number throws NumberFormatException out of the
                    // constructor, and so out of cacheBehaviors.
                    int rank = Integer.parseInt(s);
                    allowedKeys.add(rank + "_" + operCode);
                }
            }
        }
    }
}
