/*
 * Keeps versioned static data tables in step with a CDN and serves them to callers as Observables.
 * Each table has a DataVersion record. When its old and new versions differ, fetchTable registers
 * the caller in the shared pendingRequests map, and downloadTable fetches the table over Retrofit,
 * retrying after every error. The parse step runs under the lock on pendingRequests: it builds
 * entities, saves them, advances the version record and removes the pending entry. It then
 * completes every waiting emitter and fires table-specific notifications. When the versions match,
 * the load methods serve the table's in-memory cache or the DAO.
 */
package com.belrevel.surelive;

import android.text.TextUtils;

import com.belrevel.surelive.StaticDataTables.StaticTable;
import com.belrevel.surelive.mvp.model.entity.DataVersion;
import com.belrevel.surelive.mvp.model.entity.ResultStatusEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.BaseStaticDataEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.ContentControlConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.OfficialList;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomType;
import com.belrevel.surelive.mvp.ui.fragment.chat.ChatFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.Property;

import retrofit2.HttpException;
import org.greenrobot.eventbus.EventBus;

public class StaticDataLoader {

    private static final String TAG = "static_data";
    /**
     * Holds at most one in-flight request per table name. The check-then-act steps in fetchTable
     * and the parse step also synchronize on this map, because the map's own thread safety does
     * not cover a sequence of calls.
     */
    private static final Map<String, PendingRequest> pendingRequests = new ConcurrentHashMap<>();
    /**
     * Set on the first download from the CDN host preference as host + /app/data/%s?%s, filled
     * with table name and version. It is null until then.
     */
    private static String urlFormat;

    /**
     * Log text only; a null entity, key list or value list prints as null, e.g.
     * keys:nullvalues:null.
     */
    private static String toDebugString(ResultStatusEntity entity) {
        if (entity == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("keys:");
        if (entity.getKeys() != null) {
            sb.append(entity.getKeys().toString());
        } else {
            sb.append("null");
        }
        sb.append("values:");
        if (entity.getValues() != null) {
            sb.append(entity.getValues().toString());
        } else {
            sb.append("null");
        }
        return sb.toString();
    }

    /**
     * Returns null before any download has set urlFormat, and an empty string when the table has
     * no version record. Otherwise it returns the URL for the recorded new version: table gift
     * with newVersion 42 gives the host followed by /app/data/gift?42.
     */
    public static String getTableUrl(String tableName) {
        if (urlFormat == null) {
            return null;
        }
        DataVersion dataVersion = StaticDataDbManager.getInstance().getDataVersion(tableName);
        if (dataVersion == null) {
            return "";
        }
        return String.format(urlFormat, tableName, String.valueOf(dataVersion.getNewVersion()));
    }

    private static <T extends BaseStaticDataEntity,
            K,
            CACHE_MAP_KEY_T> void downloadTable(final StaticTable<T, K, CACHE_MAP_KEY_T> table,
                                                final int version,
                                                final int oldVersion,
                                                final boolean async,
                                                final PendingRequest<T> pending) {
        // With no CDN host there is nowhere to download from, so this request is retried every 5
        // seconds until the preference is set.
        if (urlFormat == null) {
            String cdnHost = AppPrefs.getString(AppConstants2.cdnHostKey);
            if (TextUtils.isEmpty(cdnHost)) {// 没配置域名
                FileLogger.error(TAG, "no cdn host wait download table:%s", table.tableName);
                Observable.just("").delay(5, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io()).subscribe(new DefaultObserver() {
                    @Override
                    public void onNext(Object o) {
                        retryDownload((String) o);
                    }

                    public void retryDownload(String dummy) {
                        // The table is no longer pending, so another download already completed
                        // it.
                        if (!pendingRequests.containsKey(table.tableName)) {
                            return;// 缓存已经取到了后台数据
                        }
                        // fetchTable has since moved the shared request to another version or
                        // mode. That newer call runs its own downloadTable, so retrying this one
                        // would start a second download.
                        if (version != pending.version || async != pending.async) {
                            return;// 当前hold住的请求有更新的
                        }
                        FileLogger.error(TAG, "no cdn host try again download table:%s", table.tableName);
                        downloadTable(table, version, oldVersion, async, pending);
                    }
                });
                return;
            }
            urlFormat = cdnHost + "/app/data/%s?%s";
        }

        String genVersion;
        // Version 17 gives the query ?now_17 for async loads and ?17 otherwise.
        if (async) {
            genVersion = "now_" + version;
        } else {
            genVersion = String.valueOf(version);
        }
        final String url = String.format(urlFormat, table.tableName, genVersion);
        FileLogger.error(TAG, "req url:%s downloadOldVersion:%d", url, oldVersion);

        Observable.just(url).flatMap(new Function<String, ObservableSource<ResultStatusEntity>>() {
            @Override
            public ObservableSource<ResultStatusEntity> apply(String url) throws Exception {
                return requestTable(url);
            }

            public ObservableSource<ResultStatusEntity> requestTable(String url) {
                RawUrlApi api = RetrofitFactory.createService(RawUrlApi.class);
                return api.fetchContent(url);
            }
        }).flatMap(new Function<ResultStatusEntity, ObservableSource<ResultStatusEntity>>() {
            @Override
            public ObservableSource<ResultStatusEntity> apply(ResultStatusEntity entity) throws Exception {
                return parseEntity(entity);
            }

            public ObservableSource<ResultStatusEntity> parseEntity(ResultStatusEntity entity) {
                // A response without values counts as zero rows. It still saves an empty list and
                // advances the version.
                int dataCount = entity.getValues() != null ? entity.getValues().size() : 0;
                FileLogger.warn(TAG, "res url:%s, dataCount:%d", url, dataCount);
                FileLogger.warn("static_response_data", toDebugString(entity));
                final List<T> result;
                synchronized (pendingRequests) {
                    PendingRequest curPending = pendingRequests.get(table.tableName);
                    // The entry for this table was removed or replaced while the response was in
                    // flight, so the rows are dropped without touching the database.
                    if (pending != curPending) {
                        return Observable.empty();// 在解析的时候更新了后台数据，当前的可以被丢弃
                    }
                    // fetchTable changes the shared request in place when a newer version or an
                    // async load arrives, and that newer download serves the waiting emitters.
                    // Returning empty ends this chain without a retry.
                    if (version != pending.version || async != pending.async) {
                        return Observable.empty();// 当前hold住的请求有更新的，将当前的丢弃
                    }
                    List<T> dataList = new ArrayList<>();
                    for (int i = 0; i < dataCount; i++) {
                        T newData;
                        try {
                            // Each row gets a fresh instance made through the no-argument
                            // constructor. A row whose instance cannot be created is skipped, so
                            // the list can be shorter than dataCount.
                            newData = table.entityClass.newInstance();
                        } catch (Exception e) {
                            e.printStackTrace();
                            continue;
                        }
                        newData.parse(entity.getKeys(), entity.getValues().get(i));
                        dataList.add(newData);
                    }
                    // Rows are saved and passed to onListLoaded before the version advances and
                    // the entry is removed, all inside the lock. A caller that sees the table as
                    // current therefore finds the data already stored.
                    StaticDataDbManager.saveAll(dataList, table.getDao());
                    result = table.onListLoaded(dataList);

                    updateTableVersion(table.tableName, version, oldVersion);
                    pendingRequests.remove(table.tableName);
                }

                // Delivery happens outside the lock. With the entry removed, fetchTable can no
                // longer add emitters to this request, so the list does not change during the
                // loop.
                for (ObservableEmitter<List<T>> emitter : pending.emitters) {
                    emitter.onNext(result);
                    emitter.onComplete();
                }
                pending.emitters.clear();
                notifyTableLoaded(table, result);
                return Observable.just(entity);// 拉取表完成
            }
        }).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {

            @Override
            public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
                return retryOnError(throwableObservable);
            }

            // Each error resubscribes the whole chain from the request onward after a delay. This
            // code sets no attempt limit, so the load repeats until a response is parsed or
            // discarded.
            public ObservableSource<?> retryOnError(Observable<Throwable> throwableObservable) {
                return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {

                    @Override
                    public ObservableSource<?> apply(Throwable throwable) throws Exception {
                        return delayForError(throwable);
                    }

                    public ObservableSource<?> delayForError(Throwable throwable) {
                        if (throwable instanceof HttpException) {
                            // 404、500 等5秒后重拉，其他错误码50毫秒后重拉
                            int error = ((HttpException) throwable).code();
                            FileLogger.warn(TAG, "res url:%s, errorCode:%s", url, error);
                            // Other HTTP codes fall through to the 50 ms delay below; a 503, for
                            // example, is retried after 50 ms.
                            if (error == 404 || error == 500) {
                                return Observable.timer(5, TimeUnit.SECONDS);
                            }
                        } else if (throwable instanceof UnknownHostException) {
                            FileLogger.warn(TAG, "res url:%s, host not found error", url);
                            return Observable.timer(5, TimeUnit.SECONDS);
                        } else {
                            FileLogger.warn(TAG, "res url:%s, exception:%s", url, throwable.toString());
                        }
                        return Observable.timer(50, TimeUnit.MILLISECONDS);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Advances the record only if its old version still matches the one the download started with.
     * A record of old 3, new 5, with 5 downloaded from oldVersion 3, becomes old 5, new 5, which
     * marks the table current. With no record, one is created with both set to the downloaded
     * version.
     */
    private static void updateTableVersion(String tableName, int downloadVersion, int downloadOldVersion) {
        DataVersion dataVersion = StaticDataDbManager.getInstance().getDataVersion(tableName);
        if (dataVersion == null) {
            dataVersion = new DataVersion();
            dataVersion.setTableName(tableName);
            dataVersion.setOldVersion(downloadVersion);
            dataVersion.setNewVersion(downloadVersion);
            StaticDataDbManager.getInstance().saveDataVersion(dataVersion);
            return;
        }
        // The record changed while the download ran, for example a download started with
        // oldVersion -1 before any record existed. The newer record is left as it is.
        if (downloadOldVersion != dataVersion.getOldVersion()) {
            FileLogger.warn(TAG, "don't update table version tableName:%s downloadVersion:%d," +
                    " downloadOldVersion:%d, recordNewVersion:%d, recordOldVersion:%d",
                    tableName, downloadVersion, downloadOldVersion,
                    dataVersion.getNewVersion(), dataVersion.getOldVersion());
            return;
        }
        dataVersion.setOldVersion(dataVersion.getNewVersion());
        dataVersion.setNewVersion(downloadVersion);
        StaticDataDbManager.getInstance().updateDataVersion(dataVersion);
    }

    /**
     * Matches by identity against the StaticDataTables instances. Each cast relies on that table
     * holding the entity type named.
     */
    private static <T extends BaseStaticDataEntity,
            K,
            CACHE_MAP_KEY_T> void notifyTableLoaded(StaticTable<T, K, CACHE_MAP_KEY_T> table, List<T> loaded) {
        // 回调处理特殊的表
        if (StaticDataTables.treasureBoxDisplayConfigTable == table) {
            TreasureBoxManager.loadConfig();
        } else if (StaticDataTables.treasureBoxTable == table) {
            EventBus.getDefault().post(new EventMessage("TREASURE_BOX_UPDATE"));
        } else if (StaticDataTables.officialListTable == table) {
            refreshOfficialStatus((List<OfficialList>) loaded);
        } else if (StaticDataTables.cuteNumberManagerTable == table) {
            EventBus.getDefault().post(new EventMessage("UPDATE_CUTE_NUMBER"));
        } else if (StaticDataTables.roomTypeTable == table) {
            // Posted sticky, so subscribers that register later still receive the latest room type
            // list.
            EventBus.getDefault().postSticky(new RoomTypeListEvent((List<RoomType>) loaded));
        } else if (StaticDataTables.giftListTable == table) {
            EventBus.getDefault().post(new EventMessage("UPDATE_GIFT_LIST",ChatFragment.class,0));
        } else if (StaticDataTables.contentControlConfigTable == table) {
            ContentControlCache.getInstance().cacheConfigs((List<ContentControlConfig>) loaded);
        }
    }

    /**
     * Stores true only when the current user id equals the userid of some non-null entry. A null
     * or empty list, an empty user id, or no match all store false.
     */
    private static void refreshOfficialStatus(List<OfficialList> officialLists) {
        if (officialLists == null) {
            AppPrefs.saveOfficial(false);
            return;
        }
        int listSize = officialLists.size();
        if (listSize <= 0) {
            AppPrefs.saveOfficial(false);
            return;
        }
        String ownerId = AppPrefs.getUid();
        if (TextUtils.isEmpty(ownerId)) {
            AppPrefs.saveOfficial(false);
            return;
        }
        OfficialList officialEntity;
        for (int i = 0; i < listSize; i++) {
            officialEntity = officialLists.get(i);
            if (officialEntity != null && ownerId.equals(officialEntity.getUserid())) {
                AppPrefs.saveOfficial(true);
                return;
            }
        }
        AppPrefs.saveOfficial(false);
    }

    private static <T extends BaseStaticDataEntity,
            K,
            CACHE_MAP_KEY_T> Observable<List<T>> fetchTable(final StaticTable<T, K, CACHE_MAP_KEY_T> table,
                                                            final int version,
                                                            final int oldVersion,
                                                            final boolean async) {
        return Observable.create(new ObservableOnSubscribe<List<T>>() {
            @Override
            public void subscribe(ObservableEmitter<List<T>> emitter) {
                PendingRequest pending;
                final boolean alreadyDownloaded;

                synchronized (pendingRequests) {
                    DataVersion tempDataVersion = StaticDataDbManager.getInstance().getDataVersion(table.tableName);
                    // Equal versions mean the table is already loaded, for instance by a download
                    // that finished between loadIfUpdated's check and this subscription.
                    if (tempDataVersion != null && tempDataVersion.getOldVersion() == tempDataVersion.getNewVersion()) {
                        alreadyDownloaded = true;
                        pending = null;
                    } else {
                        alreadyDownloaded = false;
                        pending = pendingRequests.get(table.tableName);
                        if (pending == null) {// 没有同类型的请求，可下载
                            pending = new PendingRequest(version, async, emitter);
                            pendingRequests.put(table.tableName, pending);
                        } else if (async) {
                            if (pending.async) {
                                pending.emitters.add(emitter);
                                return;
                            } else {
                                pending.async = true;
                                pending.version = version;
                                pending.emitters.add(emitter);
                            }
                        } else {
                            // A sync request for the same version waits on the running download.
                            // For another version, only the version field is replaced, the async
                            // flag stays, and a new download starts.
                            if (pending.version == version) {// 同版本，之前的下载后就会将结果返回给我
                                pending.emitters.add(emitter);
                                return;
                            }
                            pending.version = version;
                            pending.emitters.add(emitter);
                        }
                    }
                }

                if (alreadyDownloaded) {
                    FileLogger.warn(TAG, "because of async begin when downloaded tableName:%s version:%d oldVersion:%d",
                            table.tableName, version, oldVersion);
                    List<T> dataList = table.getCachedList();
                    // Prefers the in-memory list and falls back to every row from the DAO.
                    emitter.onNext(dataList != null ? dataList : table.getDao().queryBuilder().list());
                    emitter.onComplete();
                } else {
                    // Called outside the lock. downloadTable only schedules work and returns, so
                    // the lock is never held during the network call.
                    downloadTable(table, version, oldVersion, async, pending);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    private static <T extends BaseStaticDataEntity,
            K,
            CACHE_MAP_KEY_T> Observable<List<T>> loadIfUpdated(final StaticTable<T, K, CACHE_MAP_KEY_T> table) {
        // With no record the table is fetched async. The version is the low 32 bits of the
        // millisecond clock, which may be negative, so each such request has a different query;
        // oldVersion is -1.
        DataVersion dataVersion = StaticDataDbManager.getInstance().getDataVersion(table.tableName);
        if (dataVersion == null) {
            FileLogger.error(TAG, "cant find table version, tableName:%s", table.tableName);
            return fetchTable(table,
                    Long.valueOf(System.currentTimeMillis()).intValue(),
                    -1,
                    true);
        }
        // Differing versions start a sync download of the recorded new version. A null return
        // tells callers the table is current.
        if (dataVersion.getNewVersion() != dataVersion.getOldVersion()) {
            return fetchTable(table,
                    dataVersion.getNewVersion(),
                    dataVersion.getOldVersion(),
                    false);
        }
        return null;
    }

    /**
     * Returns a download when the table is out of date, otherwise the cached list. Returns null
     * when the table is current but nothing is cached.
     */
    static <T extends BaseStaticDataEntity,
            K,
            CACHE_MAP_KEY_T> Observable<List<T>> loadTable(StaticTable<T, K, CACHE_MAP_KEY_T> table) {
        Observable<List<T>> src = loadIfUpdated(table);
        if (src != null) {
            return src;
        }
        List<T> cached = table.getCachedList();
        if (cached != null) {
            return Observable.just(cached);
        }
        return null;
    }

    static <T extends BaseStaticDataEntity,
            K,
            CACHE_MAP_KEY_T> Observable<List<T>> loadList(final StaticTable<T, K, CACHE_MAP_KEY_T> table) {
        Observable<List<T>> src = loadTable(table);
        if (src != null) {
            return src;
        }
        // For cached tables, all DAO rows go through onListLoaded and its return is emitted. No
        // scheduler is set here, so this runs on the subscribing thread. Other tables query
        // through StaticDataDbManager.
        if (table.usesCache()) {
            return Observable.just("").map(new Function<String, List<T>>() {
                @Override
                public List<T> apply(String dummy) throws Exception {
                    return loadFromDao(dummy);
                }

                public List<T> loadFromDao(String dummy) {
                    List<T> result = table.getDao().queryBuilder().list();
                    return table.onListLoaded(result);
                }
            });
        }
        return StaticDataDbManager.queryAllAsync(table.getDao());
    }

    private static <T extends BaseStaticDataEntity,
            K,
            CACHE_MAP_KEY_T> Observable<Map<CACHE_MAP_KEY_T, T>> loadCacheMap(final StaticTable<T, K, CACHE_MAP_KEY_T> table) {
        Observable<List<T>> src = loadIfUpdated(table);
        if (src != null) {
            // The downloaded list is ignored. After the parse step has run the rows through
            // onListLoaded, the table's cached map is read instead.
            return src.map(new Function<List<T>, Map<CACHE_MAP_KEY_T, T>>() {

                @Override
                public Map<CACHE_MAP_KEY_T, T> apply(List<T> ts) throws Exception {
                    return toMap(ts);
                }

                public Map<CACHE_MAP_KEY_T, T> toMap(List<T> dummy) {
                    return table.getCachedMap();
                }
            });
        }
        Map<CACHE_MAP_KEY_T, T> cached = table.getCachedMap();
        if (cached != null) {
            return Observable.just(cached);
        }
        return null;
    }

    static <T extends BaseStaticDataEntity,
            K,
            CACHE_MAP_KEY_T> Observable<Map<CACHE_MAP_KEY_T, T>> loadMap(final StaticTable<T, K, CACHE_MAP_KEY_T> table) {
        if (!table.usesCache()) {
            throw new IllegalArgumentException("must use cache");
        }
        Observable<Map<CACHE_MAP_KEY_T, T>> src = loadCacheMap(table);
        if (src != null) {
            return src;
        }
        return Observable.just("").map(new Function<String, Map<CACHE_MAP_KEY_T, T>>() {
            @Override
            public Map<CACHE_MAP_KEY_T, T> apply(String dummy) throws Exception {
                return loadAndMap(dummy);
            }

            // Fills the cache from all DAO rows through onListLoaded, then returns the table's
            // cached map.
            public Map<CACHE_MAP_KEY_T, T> loadAndMap(String dummy) {
                List<T> result = table.getDao().queryBuilder().list();
                table.onListLoaded(result);
                return table.getCachedMap();
            }
        });
    }

    static <T extends BaseStaticDataEntity,
            K,
            CACHE_MAP_KEY_T> Observable<List<T>> queryByProperty(final StaticTable<T, K, CACHE_MAP_KEY_T> table,
                                                                 final Property property,
                                                                 final String value) {
        // The emitted list only marks that the table is loaded; the query itself then runs against
        // the database.
        Observable<List<T>> src = loadTable(table);
        if (src != null) {
            return src.flatMap(new Function<List<T>, ObservableSource<List<T>>>() {
                @Override
                public ObservableSource<List<T>> apply(List<T> dummy) throws Exception {
                    return queryOnList(dummy);
                }

                public ObservableSource<List<T>> queryOnList(final List<T> dummy) {
                    return Observable.just("").map(new Function<String, List<T>>() {
                        @Override
                        public List<T> apply(String dummy) throws Exception {
                            return queryFirst(dummy);
                        }

                        public List<T> queryFirst(String dummy2) {
                            // Returns at most one row: the first whose property equals value, or
                            // the first where it is null when value is null.
                            if (value != null) {
                                return table.getDao().queryBuilder().where(property.eq(value)).limit(1).list();
                            } else {
                                return table.getDao().queryBuilder().where(property.isNull()).limit(1).list();
                            }
                        }
                    });
                }
            });
        }
        return StaticDataDbManager.queryByPropertyAsync(table.getDao(), property, value);
    }


    /**
     * One shared download per table. fetchTable changes version and async in place under the
     * pendingRequests lock. The parse step compares them with the values its own download started
     * from to decide whether to keep the response. Each emitter receives the list once and is then
     * completed.
     */
    static class PendingRequest<T extends BaseStaticDataEntity> {
        public int version;
        boolean async;
        final ArrayList<ObservableEmitter<List<T>>> emitters;

        PendingRequest(int version, boolean async, ObservableEmitter<List<T>> emitter) {
            this.version = version;
            this.async = async;
            this.emitters = new ArrayList<>();
            this.emitters.add(emitter);
        }
    }
}
