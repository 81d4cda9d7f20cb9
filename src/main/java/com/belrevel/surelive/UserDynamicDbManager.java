/*
 * Per-user database of cached dynamic entries grouped by an integer type, opened from a file whose
 * name embeds the current uid. The singleton stays bound to the uid that was stored when
 * getInstance first built it, so after a user change release must run before getInstance can reach
 * the new user's file. saveDynamicCaches replaces the rows of one type, and loadDynamicCachesAsync
 * reads them back on the io scheduler.
 */
package com.belrevel.surelive;

import android.text.TextUtils;

import com.belrevel.surelive.app.greendao.gen.DaoMaster;
import com.belrevel.surelive.app.greendao.gen.DaoSession;
import com.belrevel.surelive.app.greendao.gen.DynamicCacheEntityDao;
import com.belrevel.surelive.mvp.model.entity.moment.DynamicCacheEntity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 用户动态信息
 */
public class UserDynamicDbManager {

    /**
     * volatile makes the unlocked null check in getInstance see a manager only after its
     * constructor has finished.
     */
    private static volatile UserDynamicDbManager instance;

    private DaoMaster.DevOpenHelper devOpenHelper;
    private DaoMaster daoMaster;

    private DaoSession daoSession;

    private UserDynamicDbManager() {
        final String userId=AppPrefs.getUid();
        // For uid 42 the file is sure_42user_dynamic.db, so each stored uid gets its own file.
        final String dbName="sure_"+userId+ "user_dynamic.db";
        devOpenHelper = new DaoMaster.DevOpenHelper(App.getAppContext(), dbName);
        daoMaster = new DaoMaster(devOpenHelper.getWritableDb());
        daoSession = daoMaster.newSession();
    }

    public static UserDynamicDbManager getInstance() {
        if (instance == null) {
            synchronized (UserDynamicDbManager.class) {
                if (instance == null) {
                    instance = new UserDynamicDbManager();
                }

            }

        }
        return instance;
    }

    /**
     * Clears the singleton before closing, so a later getInstance reopens using whatever uid is
     * stored at that time.
     */
    public static void release() {
        UserDynamicDbManager manager = instance;
        if (null == manager)
            return;
        synchronized (UserDynamicDbManager.class) {
            instance = null;
        }
        try {
            manager.daoSession.clear();
            manager.daoSession = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            manager.devOpenHelper.close();
            manager.devOpenHelper = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        manager.daoMaster = null;
    }

    public static void resetDatabase() {
        // With no uid stored it returns without opening anything, so no database is created under
        // a name that lacks a user id.
        if (TextUtils.isEmpty(AppPrefs.getUid())) {
            return;
        }

        UserDynamicDbManager manager = getInstance();

        try {
            // An exception from clearing the session is dropped without logging, and the tables
            // are rebuilt anyway.
            manager.daoSession.clear();
        } catch (Exception e) {
        }
        DaoMaster.dropAllTables(manager.daoSession.getDatabase(), true);
        DaoMaster.createAllTables(manager.daoSession.getDatabase(), false);
    }

    /**
     * 清空并保存动态缓存
     * @param dynamics
     */
    public void saveDynamicCaches(List<DynamicCacheEntity> dynamics,int type){
        DynamicCacheEntityDao dynamicCacheEntityDao=daoSession.getDynamicCacheEntityDao();
        // The bulk delete removes only this type's rows and leaves the identity scope alone, so
        // detachAll then drops every cached entity to keep the session from returning deleted
        // rows; rows of other types stay on disk.
        dynamicCacheEntityDao.queryBuilder().where(DynamicCacheEntityDao.Properties.DynamicType.eq(type)).buildDelete().executeDeleteWithoutDetachingEntities();
        dynamicCacheEntityDao.detachAll();
        dynamicCacheEntityDao.insertOrReplaceInTx(dynamics);
    }

    /**
     * 获取指定类型的动态缓存
     * @return
     */
    public Observable<List<DynamicCacheEntity>> loadDynamicCachesAsync(final int type){
        // The query runs on the io scheduler at subscription, and the list is empty when nothing
        // of this type is cached.
        return Observable.just(type)
                .subscribeOn(Schedulers.io())
                .map(new Function<Integer, List<DynamicCacheEntity>>() {
                    @Override
                    public List<DynamicCacheEntity> apply(Integer type) throws Exception {
                        DynamicCacheEntityDao dynamicCacheEntityDao=daoSession.getDynamicCacheEntityDao();
                        List<DynamicCacheEntity> dynamicCacheEntityList=dynamicCacheEntityDao.queryBuilder().where(DynamicCacheEntityDao.Properties.DynamicType.eq(type)).list();
                        return dynamicCacheEntityList;
                    }
                });
    }
}
