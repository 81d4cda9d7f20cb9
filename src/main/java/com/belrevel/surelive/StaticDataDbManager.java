/*
 * Singleton over one shared greenDAO database that holds downloaded static tables, per-table
 * version records, and caches of online users, open-room records, room lists and live rankings.
 * getInstance opens the database lazily, release closes it and forgets the instance, and
 * resetDatabase rebuilds every table empty on the current instance. Table versions are read
 * through an in-memory map keyed by table name, loaded from the DataVersion table on first use and
 * kept in step by each version save or update. Most save methods replace a table, or one type's
 * rows, by deleting before inserting. The Async readers return deferred Observables that query
 * only when subscribed, and only queryAllAsync moves that work to the io scheduler by itself.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.app.greendao.gen.DaoMaster;
import com.belrevel.surelive.app.greendao.gen.DaoSession;
import com.belrevel.surelive.app.greendao.gen.LiveRankInfoEntityDao;
import com.belrevel.surelive.app.greendao.gen.MusicListDao;
import com.belrevel.surelive.app.greendao.gen.OnLineUserInfoVoDao;
import com.belrevel.surelive.app.greendao.gen.OpenRoomEntityDao;
import com.belrevel.surelive.app.greendao.gen.RandomGoodHeadDao;
import com.belrevel.surelive.app.greendao.gen.RandomNameDao;
import com.belrevel.surelive.app.greendao.gen.ResultStatusDao;
import com.belrevel.surelive.app.greendao.gen.RoomInfoCacheEntityDao;
import com.belrevel.surelive.mvp.model.entity.DataVersion;
import com.belrevel.surelive.mvp.model.entity.OpenRoomEntity;
import com.belrevel.surelive.mvp.model.entity.room.LiveRankInfoEntity;
import com.belrevel.surelive.mvp.model.entity.room.RoomConvert;
import com.belrevel.surelive.mvp.model.entity.room.RoomInfoCacheEntity;
import com.belrevel.surelive.mvp.model.entity.room.RoomInfoEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.BaseStaticDataEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.MusicList;
import com.belrevel.surelive.mvp.model.entity.staticentity.RandomGoodHead;
import com.belrevel.surelive.mvp.model.entity.staticentity.RandomMatchingTip;
import com.belrevel.surelive.mvp.model.entity.staticentity.RandomName;
import com.belrevel.surelive.mvp.model.entity.staticentity.ResultStatus;
import com.belrevel.surelive.mvp.model.entity.user.OnLineUserInfoVo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

public class StaticDataDbManager {

    /**
     * Changing this name makes the manager open a separate database file, so data saved under the
     * old name is no longer read.
     */
    private static final String DB_NAME = "sure_common_static_data3.db";

    private static StaticDataDbManager instance;

    private DaoMaster.DevOpenHelper devOpenHelper;
    private DaoMaster daoMaster;

    private DaoSession daoSession;


    /**
     * Maps table name to its version row; null means not yet loaded from disk, and resetDatabase
     * sets it back to null so the next read reloads it.
     */
    private Map<String, DataVersion> dataVersions = null;

    /**
     * Opens the database writably on the calling thread, so the first getInstance call bears the
     * cost of opening or creating the file.
     */
    private StaticDataDbManager() {
        devOpenHelper = new DaoMaster.DevOpenHelper(App.getAppContext(), DB_NAME);
        daoMaster = new DaoMaster(devOpenHelper.getWritableDb());
        daoSession = daoMaster.newSession();
    }

    /**
     * The unlocked check skips locking once the manager exists, and the second check inside the
     * lock stops two threads that both saw null from each building a manager.
     */
    public static StaticDataDbManager getInstance() {
        if (instance == null) {
            synchronized (StaticDataDbManager.class) {
                if (instance == null) {
                    instance = new StaticDataDbManager();
                }

            }

        }
        return instance;
    }

    /**
     * Detaches the singleton first so the next getInstance builds a fresh manager, then clears the
     * session's entity cache and closes the helper; each step has its own try so a failure in one
     * still lets the other run.
     */
    public static void release() {
        StaticDataDbManager manager = instance;
        if (null == manager)
            return;
        synchronized (StaticDataDbManager.class) {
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

    /**
     * Keeps the same manager and session and only rebuilds the schema; if no manager exists yet,
     * getInstance opens the database first.
     */
    public static void resetDatabase() {

        StaticDataDbManager manager = getInstance();

        try {
            // Clearing the identity scope first stops the session from handing back entities
            // cached from rows that the drop is about to remove.
            manager.daoSession.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        FileLogger.error("dropAllTables------------------------------>dropDatabase");
        // Every table is dropped and recreated empty; the dataVersions cache is dropped too,
        // so the next read reloads it from the empty table.
        DaoMaster.dropAllTables(manager.daoSession.getDatabase(), true);
        DaoMaster.createAllTables(manager.daoSession.getDatabase(), false);
        manager.dataVersions = null;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Replaces a static table's contents with items: a delete failure is only logged and the
     * insert still runs, and insertOrReplace overwrites any row whose key is already present.
     */
    static <T extends BaseStaticDataEntity, K> void saveAll(List<T> items, AbstractDao<T, K> dao) {
        try {
            dao.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dao.insertOrReplaceInTx(items);
    }

    /**
     * The dummy value only triggers the mapper, which runs on the io scheduler once per
     * subscription and emits the whole table as a list.
     */
    static <T extends BaseStaticDataEntity, K> Observable<List<T>> queryAllAsync(AbstractDao<T, K> dao) {
        return Observable.just("").subscribeOn(Schedulers.io()).map(new Function<String, List<T>>() {
            @Override
            public List<T> apply(String s) throws Exception {
                return dao.queryBuilder().list();
            }
        });
    }

    /**
     * No scheduler is set, so the query runs on the subscriber's thread; the limit keeps the list
     * to at most one matching row.
     */
    static <T extends BaseStaticDataEntity, K> Observable<List<T>> queryByPropertyAsync(AbstractDao<T, K> dao, final Property property, final String value) {
        return Observable.just("").map(new Function<String, List<T>>() {
            @Override
            public List<T> apply(String s) throws Exception {
                List<T> list = null;
                // A null value needs IS NULL because an SQL equality test against NULL never
                // matches, so eq could not find rows whose column is null.
                if (value != null) {
                    list = dao.queryBuilder().where(property.eq(value)).limit(1).list();
                } else {
                    list = dao.queryBuilder().where(property.isNull()).limit(1).list();
                }
                return list;
            }
        });
    }

    /**
     * Builds the cache from every DataVersion row on the first call; if two rows share a table
     * name the one read last stays, and every row needs a non-null table name because
     * ConcurrentHashMap rejects null keys.
     */
    private void ensureVersionCacheLoaded() {
        if (dataVersions != null) {
            return;
        }

        dataVersions = new ConcurrentHashMap<>();

        List<DataVersion> list = daoSession.getDataVersionDao().queryBuilder().list();
        for (DataVersion item : list) {
            dataVersions.put(item.getTableName(), item);
        }
    }


    /**
     * Puts each version in the cache, then saves the whole list in one transaction; a null list is
     * ignored, and null entries are skipped when filling the cache.
     */
    void saveDataVersions(List<DataVersion> dataVersions) {
        if (dataVersions == null) {
            return;
        }

        // If the cache was never loaded, it is loaded from disk first, so rows for other tables
        // are kept alongside these entries.
        ensureVersionCacheLoaded();
        for (DataVersion dataVersion : dataVersions) {
            if (dataVersion == null) {
                continue;
            }
            this.dataVersions.put(dataVersion.getTableName(), dataVersion);
        }
        daoSession.getDataVersionDao().insertOrReplaceInTx(dataVersions);
    }

    /**
     * If the cache is not loaded yet it stays unloaded, because the later load reads this row back
     * from disk anyway.
     */
    void saveDataVersion(DataVersion dataVersion) {
        if (dataVersion == null) {
            return;
        }

        if (this.dataVersions != null) {
            this.dataVersions.put(dataVersion.getTableName(), dataVersion);
        }
        daoSession.getDataVersionDao().insertOrReplaceInTx(dataVersion);
    }

    /**
     * Changes the stored row with this entity's key instead of inserting one as the two save
     * methods do; the cache copy is replaced only if the cache is already loaded.
     */
    void updateDataVersion(DataVersion dataVersion) {
        if (dataVersion == null) {
            return;
        }

        if (this.dataVersions != null) {
            this.dataVersions.put(dataVersion.getTableName(), dataVersion);
        }
        daoSession.getDataVersionDao().update(dataVersion);
    }

    /**
     * Loads the cache on demand and returns null when no version is recorded for tableName.
     */
    DataVersion getDataVersion(String tableName) {
        ensureVersionCacheLoaded();
        return dataVersions.get(tableName);
    }

    /**
     * Returns the map's live values view, so later saves show through it instead of it being a
     * snapshot.
     */
    Collection<DataVersion> getAllDataVersions() {
        ensureVersionCacheLoaded();
        return dataVersions.values();
    }


    /**
     * 获取状态码对应的文案
     * @param errCode 状态码
     * @return 返回对应文案
     */
    public String getResultStatusText(int errCode){
        DaoSession daoSession= getDaoSession();
        final QueryBuilder<ResultStatus> qb = daoSession.getResultStatusDao().queryBuilder();
        // unique() gives null when no row has this status and expects at most one row per status
        // code.
        ResultStatus resultStatus=qb.orderDesc().where(ResultStatusDao.Properties.Status.eq(errCode)).build().unique();

        // The first non-empty field wins in the order zh_cn, tw_cn, en; a row with empty zh_cn and
        // tw_cn but en set returns en, and a missing row or all-empty fields give an empty string.
        if(resultStatus!=null){
            if(StringUtils.isNotEmpty(resultStatus.getZh_cn())){
                return resultStatus.getZh_cn();
            }else  if(StringUtils.isNotEmpty(resultStatus.getTw_cn())){
                return resultStatus.getTw_cn();
            }else  if(StringUtils.isNotEmpty(resultStatus.getEn())){
                return resultStatus.getEn();
            }
        }
        return "";
    }

    /**
     * 保存在线用户列表
     * @param onLineUserInfoVos 在线用户列表
     */
    public void saveOnLineUsers(final List<OnLineUserInfoVo> onLineUserInfoVos) {
        // Old rows are all deleted before the new list is inserted, so users absent from the list
        // are gone afterwards.
        OnLineUserInfoVoDao onLineUserInfoVoDao = daoSession.getOnLineUserInfoVoDao();
        onLineUserInfoVoDao.deleteAll();
        onLineUserInfoVoDao.insertOrReplaceInTx(onLineUserInfoVos);
    }

    /**
     * 查询在线用户列表
     * @return 异步监听
     */
    public Observable<List<OnLineUserInfoVo>> loadOnLineUsersAsync(){
        // Runs the query on the subscriber's thread once subscribed, and swaps a null result for
        // an empty list so subscribers need no null check.
        return Observable.just("1").map(new Function<String, List<OnLineUserInfoVo>>() {
            @Override
            public List<OnLineUserInfoVo> apply(String s) throws Exception {
                List<OnLineUserInfoVo> infoVos = daoSession.getOnLineUserInfoVoDao().queryBuilder().list();
                return infoVos == null ? new ArrayList<OnLineUserInfoVo>() : infoVos;
            }
        });
    }

    public Observable<OpenRoomEntity> saveOpenRoomAsync(final OpenRoomEntity openRoomEntity) {
        // The insert happens only on subscription, on the subscriber's thread; it replaces any row
        // with the same key and emits the entity it stored.
        Observable<OpenRoomEntity> openRoomEntityObservable = Observable.just(openRoomEntity).map(new Function<OpenRoomEntity, OpenRoomEntity>() {
            @Override
            public OpenRoomEntity apply(OpenRoomEntity openRoomEntity) throws Exception {
                daoSession.getOpenRoomEntityDao().insertOrReplaceInTx(openRoomEntity);
                return openRoomEntity;
            }
        });
        return openRoomEntityObservable;
    }

    /**
     * 根据用户id获取该用户创建或受邀的、未失效的开房记录
     *
     * @param userId 用户id
     * @return 没有记录时返回null
     */
    public List<OpenRoomEntity> getOpenRoomsByUser(String userId) {
        OpenRoomEntityDao openRoomEntityDao = daoSession.getOpenRoomEntityDao();
        List<OpenRoomEntity> openRoomEntities = new ArrayList<>();
        // Two separate queries collect rooms where the user is creator and rooms where the user is
        // invitee; both require Invalid to equal the string "0".
        List<OpenRoomEntity> openRoomEntities1 = openRoomEntityDao.queryBuilder().where(
                OpenRoomEntityDao.Properties.CreateId.eq(userId), OpenRoomEntityDao.Properties.Invalid.eq("0")).list();
        List<OpenRoomEntity> openRoomEntities2 = openRoomEntityDao.queryBuilder().where(
                OpenRoomEntityDao.Properties.InviterId.eq(userId), OpenRoomEntityDao.Properties.Invalid.eq("0")).list();

        // Creator rows come first and nothing is de-duplicated, so a row whose creator and invitee
        // are both userId appears twice.
        if (openRoomEntities1 != null) {
            openRoomEntities.addAll(openRoomEntities1);
        }
        if (openRoomEntities2 != null) {
            openRoomEntities.addAll(openRoomEntities2);
        }

        // An empty result becomes null, not an empty list, so callers must check for null.
        if (openRoomEntities.size() == 0) {
            return null;
        }
        return openRoomEntities;
    }

    public OpenRoomEntity getLatestOpenRoom(String userId, String targetUserId) {
        OpenRoomEntityDao openRoomEntityDao = daoSession.getOpenRoomEntityDao();
        // Picks the newest record by InviteTime where userId created the room and targetUserId was
        // invited; the reverse pairing is not matched, and null means no record.
        List<OpenRoomEntity> openRoomEntities = openRoomEntityDao.queryBuilder().where(
                OpenRoomEntityDao.Properties.CreateId.eq(userId), OpenRoomEntityDao.Properties.InviterId.eq(targetUserId))
                .orderDesc(OpenRoomEntityDao.Properties.InviteTime)
                .limit(1).list();
        if (openRoomEntities == null || openRoomEntities.size() == 0) {
            return null;
        }
        return openRoomEntities.get(0);
    }

    /**
     * 读取随机头像
     *
     * @param textPrefix 头像id前缀
     * @return 返回前缀相同的最多20个随机头像
     */
    Observable<List<RandomGoodHead>> getRandomGoodHeadsAsync(final String textPrefix) {
        // Each subscription runs a fresh query on the subscriber's thread, so repeated
        // subscriptions draw new random picks.
        return Observable.just("")
                .map(new Function<String, List<RandomGoodHead>>() {
                    @Override
                    public List<RandomGoodHead> apply(String s) throws Exception {
                        List<RandomGoodHead> heads = queryRandomGoodHeads(textPrefix);
                        return heads;
                    }
                });
    }

    /**
     * 查询随机Good Head
     *
     * @param textPrefix 头像id前缀
     * @return 返回前缀相同的最多20个随机头像
     */
    private List<RandomGoodHead> queryRandomGoodHeads(String textPrefix) {
        // LIKE with a trailing % keeps ids that start with textPrefix, SQLite RANDOM() shuffles
        // them and the limit keeps 20; with 50 matches a random 20 come back, with 5 all five in
        // random order. A % or _ inside textPrefix acts as a wildcard too.
        List<RandomGoodHead> heads = daoSession.getRandomGoodHeadDao()
                .queryBuilder().where(RandomGoodHeadDao.Properties.Id.like(textPrefix + "%"))
                .orderRaw("RANDOM()")
                .limit(20)
                .list();
        return heads;
    }

    /**
     * 获取随机匹配的提示文案
     *
     * @return 最多20条随机提示文案
     */
    Observable<List<RandomMatchingTip>> getRandomMatchingTipsAsync() {
        // Like the head lookup, each subscription runs a new random query on the subscriber's
        // thread.
        return Observable.just("")
                .map(new Function<String, List<RandomMatchingTip>>() {
                    @Override
                    public List<RandomMatchingTip> apply(String s) throws Exception {
                        List<RandomMatchingTip> tips = queryRandomMatchingTips();
                        return tips;
                    }
                });
    }

    /**
     * 查询随机匹配的提示文案
     *
     * @return 最多20条随机提示文案
     */
    private List<RandomMatchingTip> queryRandomMatchingTips() {
        // Shuffles the whole tip table with RANDOM() and keeps at most 20 rows.
        List<RandomMatchingTip> tips = daoSession.getRandomMatchingTipDao()
                .queryBuilder()
                .orderRaw("RANDOM()")
                .limit(20)
                .list();
        return tips;
    }


    /**
     * Emits the zero, one or two names that queryRandomNames draws at subscription time.
     */
    Observable<List<RandomName>> getRandomNamesAsync() {
        return Observable.just("")
                .map(new Function<String, List<RandomName>>() {
                    @Override
                    public List<RandomName> apply(String s) throws Exception {
                        List<RandomName> heads = queryRandomNames();
                        return heads;
                    }
                });
    }

    /**
     * 查询随机名字：先随机取一条，再随机取一条Part3不同且Part1不为空的
     *
     * @return 最多两条随机名字
     */
    private List<RandomName> queryRandomNames() {
        // The list fills in order: first a random row, then a partner row; an empty table gives an
        // empty list.
        List<RandomName> names = new ArrayList<>();
        RandomNameDao nameDao = daoSession.getRandomNameDao();
        List<RandomName> list = nameDao
                .queryBuilder()
                .orderRaw("RANDOM()")
                .limit(1)
                .list();
        RandomName part1Name = null;
        if (null != list && list.size() > 0) {
            part1Name = list.get(0);
            names.add(part1Name);
        }
        // The partner must differ from the first pick in Part3 and have a non-empty Part1; if no
        // row qualifies, only the first pick is returned.
        if (null != part1Name) {
            list = nameDao
                    .queryBuilder()
                    .where(RandomNameDao.Properties.Part3.notEq(part1Name.getPart3()), RandomNameDao.Properties.Part1.notEq(""))
                    .orderRaw("RANDOM()")
                    .limit(1)
                    .list();
            if (null != list && list.size() > 0) {
                names.add(list.get(0));
            }
        }
        return names;
    }


    /**
     * 歌曲搜索
     * 模糊查询
     *
     * @param musicNameMsg
     */
    public List<MusicList> searchMusicList(String musicNameMsg) {
        DaoSession daoSession = this.getDaoSession();
        final QueryBuilder<MusicList> qb = daoSession.getMusicListDao().queryBuilder();

        // Substring match on MusicName: an empty string matches every song, and a null argument
        // becomes the literal text null through string concatenation.
        List<MusicList> musicList = qb.orderDesc().where(MusicListDao.Properties.MusicName.like("%" + musicNameMsg + "%")).build().list();
        return musicList;

    }

    public Observable<List<RoomInfoEntity>> getRoomInfosByTypeAsync(int type) {
        return Observable.just(type).map(new Function<Integer, List<RoomInfoEntity>>() {
            @Override
            public List<RoomInfoEntity> apply(Integer integer) throws Exception {
                // Each cached row of this type is turned back into a RoomInfoEntity by
                // RoomConvert; no rows gives an empty list.
                List<RoomInfoCacheEntity> cacheEntities = daoSession.getRoomInfoCacheEntityDao().queryBuilder().where(RoomInfoCacheEntityDao.Properties.Type.eq(integer)).list();
                List<RoomInfoEntity> entities = new ArrayList<>();
                if (cacheEntities != null) {
                    for (RoomInfoCacheEntity cacheEntity : cacheEntities) {
                        entities.add(RoomConvert.cacheEntity2RoomInfoEntity(cacheEntity));
                    }
                }
                return entities;
            }
        });
    }

    public Observable<List<RoomInfoEntity>> getAllRoomInfosAsync() {
        return Observable.just(0).map(new Function<Integer, List<RoomInfoEntity>>() {
            @Override
            public List<RoomInfoEntity> apply(Integer integer) throws Exception {
                // Reads the rows of every type at once and converts them the same way as the
                // per-type reader.
                List<RoomInfoCacheEntity> cacheEntities = daoSession.getRoomInfoCacheEntityDao().loadAll();
                List<RoomInfoEntity> entities = new ArrayList<>();
                if (cacheEntities != null) {
                    for (RoomInfoCacheEntity cacheEntity : cacheEntities) {
                        entities.add(RoomConvert.cacheEntity2RoomInfoEntity(cacheEntity));
                    }
                }
                return entities;
            }
        });
    }

    public void saveRoomInfos(List<RoomInfoEntity> roomInfos, int type) {
        // Each room is converted and tagged with type so that it can later be found and replaced
        // by that type alone.
        List<RoomInfoCacheEntity> cacheEntities = new ArrayList<>();
        for (int i = 0; i < roomInfos.size(); i++) {
            RoomInfoCacheEntity entity = RoomConvert.roomInfo2CacheEntity(roomInfos.get(i));
            entity.setType(type);
            cacheEntities.add(entity);
        }

        RoomInfoCacheEntityDao cacheEntityDao = daoSession.getRoomInfoCacheEntityDao();
        // Only rows of this type are deleted before inserting, so saving type 1 leaves the stored
        // type 2 rows in place.
        List<RoomInfoCacheEntity> oldEntities = cacheEntityDao.queryBuilder().where(RoomInfoCacheEntityDao.Properties.Type.eq(type)).list();
        cacheEntityDao.deleteInTx(oldEntities);
        cacheEntityDao.insertOrReplaceInTx(cacheEntities);
    }

    public Observable<List<LiveRankInfoEntity>> getLiveRankInfosAsync() {
        // The emitted 1 only triggers the mapper; the query runs on the subscriber's thread and a
        // null result becomes an empty list.
        return Observable.just(1).map(new Function<Integer, List<LiveRankInfoEntity>>() {
            @Override
            public List<LiveRankInfoEntity> apply(Integer type) throws Exception {
                List<LiveRankInfoEntity> cacheEntities = daoSession.getLiveRankInfoEntityDao().queryBuilder().list();
                if (cacheEntities != null) {
                    return cacheEntities;
                } else {
                    return new ArrayList<>();
                }
            }
        });
    }

    public void saveLiveRankInfos(List<LiveRankInfoEntity> liveRankInfoEntities) {
        // A null list is ignored and keeps the old ranking, while an empty list clears the table
        // because deleteAll runs before the insert.
        if ( liveRankInfoEntities == null ) return;
        LiveRankInfoEntityDao cacheEntityDao = daoSession.getLiveRankInfoEntityDao();
        cacheEntityDao.deleteAll();
        cacheEntityDao.insertOrReplaceInTx(liveRankInfoEntities);
    }

}
