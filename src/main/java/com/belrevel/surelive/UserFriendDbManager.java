/*
 * Per-user database holding the cached friend list, opened from a file whose name embeds the uid
 * stored when the singleton is first built. saveFriendUsersAsync replaces the whole friend table
 * on the io scheduler and emits the list it saved, while getFriendUser looks up one friend by user
 * id on the calling thread. release closes the file and forgets the instance, so the next
 * getInstance reopens under the uid stored at that time.
 */
package com.belrevel.surelive;

import android.text.TextUtils;

import com.belrevel.surelive.app.greendao.gen.DaoMaster;
import com.belrevel.surelive.app.greendao.gen.DaoSession;
import com.belrevel.surelive.app.greendao.gen.FriendUserInfoDao;
import com.belrevel.surelive.mvp.model.entity.FriendUserInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 好友信息
 */
public class UserFriendDbManager {

    /**
     * volatile makes the unlocked null check in getInstance see a manager only after its
     * constructor has finished.
     */
    private static volatile UserFriendDbManager instance;

    private DaoMaster.DevOpenHelper devOpenHelper;
    private DaoMaster daoMaster;

    private DaoSession daoSession;

    private UserFriendDbManager() {
        final String userId=AppPrefs.getUid();
        // For uid 7 the file is sure_7user_friend.db, so each stored uid gets its own file.
        final String dbName="sure_"+userId+ "user_friend.db";
        devOpenHelper = new DaoMaster.DevOpenHelper(App.getAppContext(), dbName);
        daoMaster = new DaoMaster(devOpenHelper.getWritableDb());
        daoSession = daoMaster.newSession();
    }

    public static UserFriendDbManager getInstance() {
        if (instance == null) {
            synchronized (UserFriendDbManager.class) {
                if (instance == null) {
                    instance = new UserFriendDbManager();
                }

            }

        }
        return instance;
    }

    /**
     * Forgets the instance before clearing the session and closing the helper; each cleanup step
     * has its own try so one failure does not skip the other.
     */
    public static void release() {
        UserFriendDbManager manager = instance;
        if (null == manager)
            return;
        synchronized (UserFriendDbManager.class) {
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
        // Returns early when no uid is stored, so no database is opened for a missing user.
        if (TextUtils.isEmpty(AppPrefs.getUid())) {
            return;
        }

        UserFriendDbManager manager = getInstance();

        try {
            // A failure to clear the cached entities is ignored and the drop still goes ahead.
            manager.daoSession.clear();
        } catch (Exception e) {
        }
        DaoMaster.dropAllTables(manager.daoSession.getDatabase(), true);
        DaoMaster.createAllTables(manager.daoSession.getDatabase(), false);
    }

    /**
     * 清空并保存好友列表
     * @param list
     */
    public Observable<List<FriendUserInfo>> saveFriendUsersAsync(final List<FriendUserInfo> list){
        // Nothing is written until subscription; the delete and insert then run on the io
        // scheduler, so friends missing from the list are removed.
        return Observable.just(list).subscribeOn(Schedulers.io())
                .map(new Function<List<FriendUserInfo>, List<FriendUserInfo>>() {

                    @Override
                    public List<FriendUserInfo> apply(List<FriendUserInfo> friendUserInfoList) throws Exception {
                        FriendUserInfoDao dao=daoSession.getFriendUserInfoDao();
                        dao.deleteAll();
                        dao.insertOrReplaceInTx(friendUserInfoList);
                        return friendUserInfoList;
                    }
                });
    }

    /**
     * 获取好友缓存
     * @return
     */
    public FriendUserInfo getFriendUser(String userId){
        DaoSession daoSession= this.daoSession;
        final QueryBuilder<FriendUserInfo> qb = daoSession.getFriendUserInfoDao().queryBuilder();
        // unique() gives null when no row has this user id and expects at most one row per id.
        FriendUserInfo friendUserInfo=qb.orderDesc().where(FriendUserInfoDao.Properties.UserId.eq(userId)).build().unique();

        if(friendUserInfo!=null){
            return friendUserInfo;
        }
        return null;
    }

}
