/*
 * Serves the app's static configuration tables as RxJava Observables and keeps the per-table
 * version records behind their reloads. Most getters pass a table descriptor from StaticDataTables
 * to StaticDataLoader.loadList, loadMap or queryByProperty, then filter or pick rows inside a map
 * operator. A few run StaticDataLoader.loadTable first and then query StaticDataDbManager
 * directly. Version bookkeeping also goes through StaticDataDbManager: updateDataVersions records
 * a whole list of versions by table position, while updateTableVersion shifts one table's
 * versions, reloads it if it is one of six tables, and posts an EventMessage on EventBus. Several
 * single-item lookups emit a freshly constructed blank entity on a miss instead of null.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.app.greendao.gen.CuteNumberManagerDao;
import com.belrevel.surelive.app.greendao.gen.OfficialListDao;
import com.belrevel.surelive.app.greendao.gen.SureLiveKeywordsDao;
import com.belrevel.surelive.app.greendao.gen.WriteListDao;
import com.belrevel.surelive.mvp.model.entity.AntiSpamConfig;
import com.belrevel.surelive.mvp.model.entity.DataVersion;
import com.belrevel.surelive.mvp.model.entity.SquareBanner;
import com.belrevel.surelive.mvp.model.entity.SureLiveKeywords;
import com.belrevel.surelive.mvp.model.entity.staticentity.AvatarBox;
import com.belrevel.surelive.mvp.model.entity.staticentity.AvatarBoxConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.BERoomWhiteList;
import com.belrevel.surelive.mvp.model.entity.staticentity.Behavior;
import com.belrevel.surelive.mvp.model.entity.staticentity.BroadcastMessage;
import com.belrevel.surelive.mvp.model.entity.staticentity.CPRoomWhiteList;
import com.belrevel.surelive.mvp.model.entity.staticentity.CS_TreasureBox;
import com.belrevel.surelive.mvp.model.entity.staticentity.CarList;
import com.belrevel.surelive.mvp.model.entity.staticentity.ChannelInfo;
import com.belrevel.surelive.mvp.model.entity.staticentity.CharmLv;
import com.belrevel.surelive.mvp.model.entity.staticentity.CommonBanner;
import com.belrevel.surelive.mvp.model.entity.staticentity.ContentControlConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.CuteNumber;
import com.belrevel.surelive.mvp.model.entity.staticentity.CuteNumberManager;
import com.belrevel.surelive.mvp.model.entity.staticentity.EggDisplayConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.FriendRoomWriteList;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftLabel;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftListEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GiftTipConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.GrabHatConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.GuardianLevel;
import com.belrevel.surelive.mvp.model.entity.staticentity.GuardianTask;
import com.belrevel.surelive.mvp.model.entity.staticentity.LiveSetUp;
import com.belrevel.surelive.mvp.model.entity.staticentity.MatchmakerConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.Medal;
import com.belrevel.surelive.mvp.model.entity.staticentity.MusicList;
import com.belrevel.surelive.mvp.model.entity.staticentity.OfficialList;
import com.belrevel.surelive.mvp.model.entity.staticentity.PatrolManager;
import com.belrevel.surelive.mvp.model.entity.staticentity.PrizeRule;
import com.belrevel.surelive.mvp.model.entity.staticentity.PublicConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.RandomGoodHead;
import com.belrevel.surelive.mvp.model.entity.staticentity.RandomMatchingTip;
import com.belrevel.surelive.mvp.model.entity.staticentity.RandomName;
import com.belrevel.surelive.mvp.model.entity.staticentity.RandomThesaurus;
import com.belrevel.surelive.mvp.model.entity.staticentity.Recharge;
import com.belrevel.surelive.mvp.model.entity.staticentity.RecreationConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.RedEnvelopeRule;
import com.belrevel.surelive.mvp.model.entity.staticentity.ResultStatus;
import com.belrevel.surelive.mvp.model.entity.staticentity.RichLv;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomBanner;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomDividedRateMode;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomFriendBanner;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomFriendSmallBanner;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomLabel;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomLabelManager;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomName;
import com.belrevel.surelive.mvp.model.entity.staticentity.RoomType;
import com.belrevel.surelive.mvp.model.entity.staticentity.Task;
import com.belrevel.surelive.mvp.model.entity.staticentity.TestSubject;
import com.belrevel.surelive.mvp.model.entity.staticentity.TopicConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.TreasureBoxDisplayConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.TrueWrods;
import com.belrevel.surelive.mvp.model.entity.staticentity.UserLv;
import com.belrevel.surelive.mvp.model.entity.staticentity.VideoRoomWriteList;
import com.belrevel.surelive.mvp.model.entity.staticentity.VideoWhitelist;
import com.belrevel.surelive.mvp.model.entity.staticentity.VisitorModelConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.VoiceRoomBackground;
import com.belrevel.surelive.mvp.model.entity.staticentity.WriteList;
import com.belrevel.surelive.mvp.model.entity.staticentity.YinXiao;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.greenrobot.eventbus.EventBus;

/**
 * Stateless holder of static methods; every result is built per call from StaticDataLoader or
 * StaticDataDbManager, so nothing is cached here.
 */
public class StaticDataRepository {
    /**
     * Matches versions to tables purely by position: newVersions.get(i) belongs to
     * StaticDataTables.allTables[i], so both sequences must stay in the same order.
     */
    public static void updateDataVersions(List<Integer> newVersions) {
        Collection<DataVersion> oldVersions = StaticDataDbManager.getInstance().getAllDataVersions();
        List<DataVersion> allVersions = new ArrayList<>();
        // Stops at the shorter of the two sequences, so extra versions or extra tables are ignored
        // instead of overrunning either array.
        for (int i = 0; i < newVersions.size() && i < StaticDataTables.allTables.length; i++) {
            StaticDataTables.StaticTable table = StaticDataTables.allTables[i];
            // Null slots in allTables are skipped, and their version value at that index is
            // dropped.
            if (table == null) continue;
            final String tableName = table.tableName;
            DataVersion d = null;
            // Linear search of the stored records for each table; the first record with a matching
            // name is reused, so its stored old version is kept and only the new version changes.
            for (DataVersion dv : oldVersions) {
                if (tableName.equals(dv.getTableName())) {
                    dv.setNewVersion(newVersions.get(i));
                    d = dv;
                    break;
                }
            }
            // No stored record yet for this table, so a new one is created.
            if (d == null) {
                d = new DataVersion();
                d.setTableName(tableName);
                d.setNewVersion(newVersions.get(i));
                // A fresh record starts one version behind, e.g. a new version of 5 stores an old
                // version of 4, so old and new already differ for a table seen for the first time.
                d.setOldVersion(d.getNewVersion() - 1);
            }
            allVersions.add(d);
        }

        // All records, reused and new, are written in a single call after the loop; tables skipped
        // above are not part of this list.
        StaticDataDbManager.getInstance().saveDataVersions(allVersions);
    }

    /**
     * Runs on an io thread and starts loading the result-status and content-control tables without
     * waiting for or observing their results.
     */
    public static void preloadTables() {
        // The empty-string item only gives the chain one emission, so the map body runs exactly
        // once on the io scheduler.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {

                        // A null return from loadTable is treated as nothing to load, so only
                        // non-null Observables are subscribed to.
                        final Observable tableObservableRS = StaticDataLoader.loadTable(StaticDataTables.resultStatusTable);
                        if (tableObservableRS != null) {
                            tableObservableRS.subscribe();
                        }
                        final Observable tableObservableContentControl = StaticDataLoader.loadTable(StaticDataTables.contentControlConfigTable);
                        if (tableObservableContentControl != null){
                            tableObservableContentControl.subscribe();
                        }

                        // The map result is discarded; a non-null placeholder is returned because
                        // an RxJava 2 map function may not return null.
                        return "";
                    }
                })
                .subscribe();
    }

    /**
     * Shifts one table's versions and reloads it on an io thread, then posts an EventMessage with
     * the table name once the chain completes.
     */
    public static void updateTableVersion(final String tableName, final int newVersion) {
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        DataVersion dv = StaticDataDbManager.getInstance().getDataVersion(tableName);
                        // Unknown tables are left untouched, yet the chain still completes
                        // normally, so the EventMessage below is posted for them too.
                        if (dv == null) {
                            return "";
                        }
                        // Order matters: the previous new version must become the old version
                        // before it is overwritten, e.g. old 3 and new 4 followed by a call with 5
                        // leaves old 4 and new 5.
                        dv.setOldVersion(dv.getNewVersion());
                        dv.setNewVersion(newVersion);
                        StaticDataDbManager.getInstance().updateDataVersion(dv);
                        // The record is saved before the reload starts; only the six tables
                        // recognised by refreshTableByName are reloaded here.
                        refreshTableByName(tableName);
                        return "";
                    }
                })
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                    }

                    @Override
                    public void onComplete() {
                        // Posted only on completion, so an exception inside the map goes to
                        // onError and no EventMessage is sent.
                        EventBus.getDefault().post(new EventMessage(tableName));
                    }
                });
    }

    /**
     * Maps a table name to one of six descriptors by exact string comparison; any other name
     * leaves table null and nothing is reloaded.
     */
    private static void refreshTableByName(final String tableName) {
        StaticDataTables.StaticTable table = null;
        if (StaticDataTables.antiSpamConfigTable.tableName.equals(tableName)) {
            table = StaticDataTables.antiSpamConfigTable;
        } else if (StaticDataTables.officialListTable.tableName.equals(tableName)) {
            table = StaticDataTables.officialListTable;
        } else if (StaticDataTables.cuteNumberManagerTable.tableName.equals(tableName)) {
            table = StaticDataTables.cuteNumberManagerTable;
        } else if (StaticDataTables.roomTypeTable.tableName.equals(tableName)) {
            table = StaticDataTables.roomTypeTable;
        } else if (StaticDataTables.giftListTable.tableName.equals(tableName)) {
            table = StaticDataTables.giftListTable;
        } else if (StaticDataTables.contentControlConfigTable.tableName.equals(tableName)) {
            table = StaticDataTables.contentControlConfigTable;
        }

        // As in preloadTables, the reload is started by subscribing without an observer, so its
        // result and any error are not handled here.
        if (table != null) {
            Observable tableObservable = StaticDataLoader.loadTable(table);
            if (tableObservable != null) {
                tableObservable.subscribe();
            }
        }
    }

    public static Observable<List<TreasureBoxDisplayConfig>> getTreasureBoxDisplayConfigs() {
        return StaticDataLoader.loadList(StaticDataTables.treasureBoxDisplayConfigTable);
    }

    public static Observable<List<CS_TreasureBox>> getCSTreasureBoxes() {
        return StaticDataLoader.loadList(StaticDataTables.treasureBoxTable);
    }

    public static Observable<List<GiftLabel>> getGiftLabels() {
        return StaticDataLoader.loadList(StaticDataTables.giftLabelTable);
    }

    public static Observable<List<MatchSensitiveRegexp>> getMatchSensitiveRegexps() {
        return StaticDataLoader.loadList(StaticDataTables.matchSensitiveRegexpTable);
    }

    public static Observable<List<AntiSpamConfig>> getAntiSpamConfigs() {
        return StaticDataLoader.loadList(StaticDataTables.antiSpamConfigTable);
    }

    /**
     * Filters the write-list table on the UserId column with the given value through the loader
     * rather than in memory.
     */
    public static Observable<List<WriteList>> getWriteListByUserId(String userid) {
        return StaticDataLoader.queryByProperty(StaticDataTables.writeListTable, WriteListDao.Properties.UserId, userid);
    }

    public static Observable<List<CuteNumber>> getCuteNumbers() {
        return StaticDataLoader.loadList(StaticDataTables.cuteNumberTable);
    }

    public static Observable<List<OfficialList>> getOfficialListByUserid(String userid) {
        return StaticDataLoader.queryByProperty(StaticDataTables.officialListTable, OfficialListDao.Properties.Userid, userid);
    }

    public static Observable<List<Behavior>> getBehaviors() {
        return StaticDataLoader.loadList(StaticDataTables.behaviorTable);
    }

    public static Observable<List<PatrolManager>> getPatrolManagers() {
        return StaticDataLoader.loadList(StaticDataTables.patrolManagerTable);
    }

    public static Observable<List<CuteNumberManager>> getCuteNumberManagers() {
        return StaticDataLoader.loadList(StaticDataTables.cuteNumberManagerTable);
    }

    public static Observable<List<CuteNumberManager>> getCuteNumberManagersBySociatynumber(String sociatynumber) {
        return StaticDataLoader.queryByProperty(StaticDataTables.cuteNumberManagerTable, CuteNumberManagerDao.Properties.Sociatynumber, sociatynumber);
    }

    // Loads the table first when needed, then queries the database
    public static Observable<List<RandomGoodHead>> getRandomGoodHeads(final String faceType) {
        // loadTable is called before the query, so the database read happens only after the load
        // Observable emits.
        Observable tableObservable = StaticDataLoader.loadTable(StaticDataTables.randomGoodHeadTable);
        if (tableObservable != null) {
            // The list emitted by the load is ignored and replaced by the database query filtered
            // by faceType; each emission of the load triggers one query.
            return tableObservable.flatMap(new Function<List<RandomGoodHead>, ObservableSource<List<RandomGoodHead>>>() {
                @Override
                public ObservableSource<List<RandomGoodHead>> apply(List<RandomGoodHead> o) throws Exception {
                    return StaticDataDbManager.getInstance().getRandomGoodHeadsAsync(faceType);
                }
            });
        } else {
            // With no load Observable the query runs immediately against whatever rows the
            // database already holds.
            return StaticDataDbManager.getInstance().getRandomGoodHeadsAsync(faceType);
        }
    }

    public static Observable<List<RandomMatchingTip>> getRandomMatchingTips() {
        // Unlike its neighbours this one starts from loadList, but the emitted list is likewise
        // discarded in favour of the database query.
        Observable<List<RandomMatchingTip>> tableObservable = StaticDataLoader.loadList(StaticDataTables.randomMatchingTipTable);
        if (tableObservable != null) {
            return tableObservable.flatMap(new Function<List<RandomMatchingTip>, ObservableSource<List<RandomMatchingTip>>>() {
                @Override
                public ObservableSource<List<RandomMatchingTip>> apply(List<RandomMatchingTip> o) throws Exception {
                    return StaticDataDbManager.getInstance().getRandomMatchingTipsAsync();
                }
            });
        } else {
            return StaticDataDbManager.getInstance().getRandomMatchingTipsAsync();
        }
    }

    public static Observable<List<RandomName>> getRandomNames() {
        // Same load-then-query pattern: the loaded list is dropped and getRandomNamesAsync
        // supplies the emitted rows.
        Observable<List<RandomName>> tableObservable = StaticDataLoader.loadTable(StaticDataTables.randomNameTable);
        if (tableObservable != null) {
            return tableObservable.flatMap(new Function<List<RandomName>, ObservableSource<List<RandomName>>>() {
                @Override
                public ObservableSource<List<RandomName>> apply(List<RandomName> o) throws Exception {
                    return StaticDataDbManager.getInstance().getRandomNamesAsync();
                }
            });
        } else {
            return StaticDataDbManager.getInstance().getRandomNamesAsync();
        }
    }

    public static Observable<List<SureLiveKeywords>> getSureLiveKeywords() {
        return StaticDataLoader.loadList(StaticDataTables.sureLiveKeywordsTable);
    }

    public static Observable<List<SureLiveKeywords>> getSureLiveKeywordsByKey(String keyword) {
        return StaticDataLoader.queryByProperty(StaticDataTables.sureLiveKeywordsTable, SureLiveKeywordsDao.Properties.Key, keyword);
    }

    /**
     * Emits a list holding at most one config, the first whose id is 28, or an empty list when
     * none matches.
     */
    public static Observable<List<PublicConfig>> getSpecialPublicConfig() {
        return getPublicConfigs().map(new Function<List<PublicConfig>, List<PublicConfig>>() {
            @Override
            public List<PublicConfig> apply(List<PublicConfig> publicConfigs) throws Exception {
                List<PublicConfig> ret = new ArrayList<>();
                for (PublicConfig publicConfig : publicConfigs) {
                    if (28 == publicConfig.getId()) {
                        ret.add(publicConfig);
                        break;
                    }
                }
                return ret;
            }
        });
    }

    public static Observable<List<LiveSetUp>> getLiveSetUps() {
        return StaticDataLoader.loadList(StaticDataTables.liveSetUpTable);
    }

    /**
     * Keeps every table entry whose id equals the id of some MusicInfo in musicIds, comparing with
     * equals, so a table entry with a null id would fail here.
     */
    public static Observable<List<MusicList>> getMusicListSortedByIds(final List<ResourceResultProto.MusicInfo> musicIds) {
        return StaticDataLoader.loadList(StaticDataTables.musicListTable).map(new Function<List<MusicList>, List<MusicList>>() {
            @Override
            public List<MusicList> apply(List<MusicList> musicLists) throws Exception {
                List<MusicList> ret = new ArrayList<>();
                for (int i = 0; i < musicLists.size(); i++) {
                    for (int j = 0; j < musicIds.size(); j++) {
                        if (musicLists.get(i).getId().equals(musicIds.get(j).getId())) {
                            // Each match is inserted at index 0, so the result runs in reverse
                            // table order: table [A, B, C] with ids {C, A} yields [C, A]. An id
                            // listed twice in musicIds adds the entry twice.
                            ret.add(0, musicLists.get(i));
                        }
                    }
                }
                return ret;
            }
        });
    }

    public static Observable<List<RoomType>> getRoomTypes() {
        return StaticDataLoader.loadList(StaticDataTables.roomTypeTable);
    }

    public static Observable<List<RoomName>> getRoomNames() {
        return StaticDataLoader.loadList(StaticDataTables.randomRoomNameTable);
    }

    public static Observable<List<CharmLv>> getCharmLvs() {
        return StaticDataLoader.loadList(StaticDataTables.charmLevelTable);
    }

    /**
     * Linear scan for the first entry whose level equals the argument; a miss emits a new, empty
     * CharmLv instead of null.
     */
    public static Observable<CharmLv> getCharmLvByLevel(final int level) {
        return getCharmLvs().map(new Function<List<CharmLv>, CharmLv>() {
            @Override
            public CharmLv apply(List<CharmLv> charmLvs) throws Exception {
                for (int i = 0; i < charmLvs.size(); i++) {
                    if (charmLvs.get(i).getLevel() == level) {
                        return charmLvs.get(i);
                    }
                }
                return new CharmLv();
            }
        });
    }

    public static Observable<List<RichLv>> getRichLvs() {
        return StaticDataLoader.loadList(StaticDataTables.richLevelTable);
    }

    /**
     * Looks the level up by key in the Integer-keyed map that loadMap builds for the rich-level
     * table; no default is supplied for a missing key.
     */
    public static Observable<RichLv> getRichLvByLevel(final int level) {
        return StaticDataLoader.loadMap(StaticDataTables.richLevelTable).map(new Function<Map<Integer, RichLv>, RichLv>() {
            @Override
            public RichLv apply(Map<Integer, RichLv> integerRichLvMap) throws Exception {
                return integerRichLvMap.get(level);
            }
        });
    }

    /**
     * Emits the first entry whose description starts with desc, so a short prefix can match
     * several levels and the table order decides which one wins.
     */
    public static Observable<RichLv> getRichLvByDesc(final String desc) {
        return getRichLvs().subscribeOn(Schedulers.io()).map(new Function<List<RichLv>, RichLv>() {
            @Override
            public RichLv apply(List<RichLv> richLvs) throws Exception {
                RichLv richLv = new RichLv();
                // An empty or null list yields a blank RichLv rather than an error.
                if (ListUtils.isEmpty(richLvs)) {
                    return richLv;
                }
                for (RichLv item : richLvs) {
                    // Null entries are skipped; startsWith with an empty desc matches the first
                    // non-null entry.
                    if (item != null && item.getDesc().startsWith(desc)) {
                        richLv = item;
                        break;
                    }
                }
                return richLv;
            }
        });
    }

    public static Observable<List<UserLv>> getUserLvs() {
        return StaticDataLoader.loadList(StaticDataTables.userLevelTable);
    }

    public static Observable<List<PublicConfig>> getPublicConfigs() {
        return StaticDataLoader.loadList(StaticDataTables.publicConfigTable);
    }

    /**
     * The public config map is keyed by String, which is why getPublicConfigById converts its int
     * id.
     */
    public static Observable<Map<String, PublicConfig>> getPublicConfigMap() {
        return StaticDataLoader.loadMap(StaticDataTables.publicConfigTable);
    }

    public static Observable<PublicConfig> getPublicConfigById(final int id) {
        return getPublicConfigMap().map(new Function<Map<String, PublicConfig>, PublicConfig>() {
            @Override
            public PublicConfig apply(Map<String, PublicConfig> stringPublicConfigMap) throws Exception {
                // The int id becomes the map key through String.valueOf, e.g. 28 becomes "28"; a
                // missing key falls back to a blank PublicConfig.
                final PublicConfig publicConfig = stringPublicConfigMap.get(String.valueOf(id));
                if (publicConfig != null) {
                    return publicConfig;
                }
                return new PublicConfig();
            }
        });
    }

    private static Observable<List<BroadcastMessage>> getBroadcastMessages() {
        return StaticDataLoader.loadList(StaticDataTables.broadcastMessageTable);
    }

    /**
     * Linear search for the message whose id equals the argument; a miss, or a null id argument,
     * emits a blank BroadcastMessage.
     */
    public static Observable<BroadcastMessage> getBroadcastMessageById(final String id) {
        return getBroadcastMessages().map(new Function<List<BroadcastMessage>, BroadcastMessage>() {
            @Override
            public BroadcastMessage apply(List<BroadcastMessage> broadcastMessages) throws Exception {
                for (int i = 0; i < broadcastMessages.size(); i++) {
                    BroadcastMessage broadcastMessage = broadcastMessages.get(i);
                    if (broadcastMessage == null) {
                        continue;
                    }
                    // Entries that are null or have an empty id are skipped before equals is
                    // called, so they can never match.
                    if (!StringUtils.isNotEmpty(broadcastMessage.getId())) {
                        continue;
                    }
                    if (broadcastMessage.getId().equals(id)) {
                        return broadcastMessage;
                    }
                }
                return new BroadcastMessage();
            }
        });
    }

    public static Observable<Map<String, GrabHatConfig>> getGrabHatConfigMap() {
        return StaticDataLoader.loadMap(StaticDataTables.grabHatConfigTable);
    }

    public static Observable<List<ChannelInfo>> getChannelInfos() {
        return StaticDataLoader.loadList(StaticDataTables.channelInfoTable);
    }

    // Only backgrounds whose time window contains the server time
    public static Observable<List<VoiceRoomBackground>> getVoiceRoomBackgrounds() {
        return StaticDataLoader.loadList(StaticDataTables.voiceRoomBackgroundTable).map(new Function<List<VoiceRoomBackground>, List<VoiceRoomBackground>>() {
            @Override
            public List<VoiceRoomBackground> apply(List<VoiceRoomBackground> voiceRoomBackgrounds) throws Exception {
                List<VoiceRoomBackground> ret = new ArrayList<>();
                for (int i = 0; i < voiceRoomBackgrounds.size(); i++) {
                    if (MiscUtils.compareWithServerTime(voiceRoomBackgrounds.get(i).getStarttime(), true)) {
                        if (MiscUtils.compareWithServerTime(voiceRoomBackgrounds.get(i).getEndtime(), false)) {
                            ret.add(voiceRoomBackgrounds.get(i));
                        }
                    }
                }
                return ret;
            }
        });
    }

    /**
     * Searches only the backgrounds that passed the time filter of getVoiceRoomBackgrounds, so an
     * expired background is never returned by id.
     */
    public static Observable<VoiceRoomBackground> getVoiceRoomBackgroundById(final String id) {
        return getVoiceRoomBackgrounds().map(new Function<List<VoiceRoomBackground>, VoiceRoomBackground>() {
            @Override
            public VoiceRoomBackground apply(List<VoiceRoomBackground> voiceRoomBackgrounds) throws Exception {
                // With no current backgrounds it emits a new background carrying only the
                // requested id.
                if (voiceRoomBackgrounds == null || voiceRoomBackgrounds.size() == 0) {
                    VoiceRoomBackground ret = new VoiceRoomBackground();
                    ret.setBackgroundid(id);
                    return ret;
                }
                for (int i = 0; i < voiceRoomBackgrounds.size(); i++) {
                    // An empty or null id never matches, so the search falls through to the first
                    // current background.
                    if (StringUtils.isNotEmpty(id) && id.equals(voiceRoomBackgrounds.get(i).getBackgroundid())) {
                        return voiceRoomBackgrounds.get(i);
                    }
                }
                // On a miss the first current background is returned, e.g. current [b1, b2] and id
                // "x" yields b1.
                return voiceRoomBackgrounds.get(0);
            }
        });
    }

    /**
     * Keeps banners whose state is not 0 and whose start and end times both pass
     * compareWithServerTime, checked in that order.
     */
    public static Observable<List<RoomBanner>> getRoomBanners() {
        return StaticDataLoader.loadList(StaticDataTables.voiceFriendBannerTable).map(new Function<List<RoomBanner>, List<RoomBanner>>() {
            @Override
            public List<RoomBanner> apply(List<RoomBanner> roomBanners) throws Exception {
                List<RoomBanner> ret = new ArrayList<>();
                for (int i = 0; i < roomBanners.size(); i++) {
                    RoomBanner roomBanner = roomBanners.get(i);
                    // State 0 excludes a banner before its time window is looked at.
                    if (roomBanner.getState() == 0) {
                        continue;
                    }
                    if (MiscUtils.compareWithServerTime(roomBanner.getStartdatetime(), true)) {
                        if (MiscUtils.compareWithServerTime(roomBanner.getEnddatetime(), false)) {
                            ret.add(roomBanner);
                        }
                    }
                }
                return ret;
            }
        });
    }

    public static Observable<List<GiftListEntity>> getGiftListEntities() {
        return StaticDataLoader.loadList(StaticDataTables.giftListTable);
    }

    public static Observable<Map<String, GiftListEntity>> getGiftListEntityMap() {
        return StaticDataLoader.loadMap(StaticDataTables.giftListTable);
    }

    /**
     * Keeps only gift entries whose gift type is 2, skipping null entries.
     */
    public static Observable<List<GiftListEntity>> getGiftListEntitiesType2() {
        return getGiftListEntities().map(new Function<List<GiftListEntity>, List<GiftListEntity>>() {
            @Override
            public List<GiftListEntity> apply(List<GiftListEntity> giftListEntities) throws Exception {
                List<GiftListEntity> ret = new ArrayList<>();
                // Walks the list backwards, so the result is in reverse table order: [g1 type 2,
                // g2 type 1, g3 type 2] yields [g3, g1].
                for (int i = giftListEntities.size() - 1; i >= 0; i--) {
                    final GiftListEntity giftListEntity = giftListEntities.get(i);
                    if (giftListEntity != null && giftListEntity.getGifttype() == 2) {
                        ret.add(giftListEntity);
                    }
                }
                return ret;
            }
        });
    }

    public static Observable<List<RecreationConfig>> getRecreationConfigs() {
        return StaticDataLoader.loadList(StaticDataTables.recreationConfigTable);
    }

    /**
     * Direct key lookup in the String-keyed recreation map; a missing key is not replaced by a
     * default.
     */
    public static Observable<RecreationConfig> getRecreationConfigByKey(final String key) {
        return StaticDataLoader.loadMap(StaticDataTables.recreationConfigTable).map(new Function<Map<String, RecreationConfig>, RecreationConfig>() {
            @Override
            public RecreationConfig apply(Map<String, RecreationConfig> stringRecreationConfigMap) throws Exception {
                return stringRecreationConfigMap.get(key);
            }
        });
    }

    private static Observable<List<TopicConfig>> getTopicConfigs() {
        return StaticDataLoader.loadList(StaticDataTables.topicTable);
    }

    /**
     * Builds the result in the order of topicStatsList, keeping only topics that have stats; a
     * topic with no stats entry is left out.
     */
    public static Observable<List<TopicConfig>> applyTopicCounts(final List<MomentResultProto.TopicStats> topicStatsList) {
        return getTopicConfigs().map(new Function<List<TopicConfig>, List<TopicConfig>>() {
            @Override
            public List<TopicConfig> apply(List<TopicConfig> topicConfigs) throws Exception {
                List<TopicConfig> ret = new ArrayList<>();
                for (MomentResultProto.TopicStats topicStats : topicStatsList) {
                    for (TopicConfig topicConfig : topicConfigs) {
                        if (topicConfig.getTopicid().equals(topicStats.getTopicId())) {
                            // Counts are written onto the TopicConfig objects emitted by the
                            // loader, not onto copies, and a topic id repeated in the stats adds
                            // the same object twice with the last counts.
                            topicConfig.setMomentCount(topicStats.getMomentCount());
                            topicConfig.setJoinCount(topicStats.getJoinCount());
                            ret.add(topicConfig);
                        }
                    }
                }
                return ret;
            }
        });
    }

    /**
     * The id argument must not be null because equals is called on it; a miss emits a blank
     * TopicConfig.
     */
    public static Observable<TopicConfig> getTopicConfigById(final String id) {
        return getTopicConfigs().map(new Function<List<TopicConfig>, TopicConfig>() {
            @Override
            public TopicConfig apply(List<TopicConfig> topicConfigs) throws Exception {
                for (TopicConfig topicConfig : topicConfigs) {
                    if (id.equals(topicConfig.getTopicid())) {
                        return topicConfig;
                    }
                }
                return new TopicConfig();
            }
        });
    }

    /**
     * Emits the label URL for the given key only while server time lies strictly inside the
     * label's start and end times, otherwise an empty string.
     */
    public static Observable<String> getCurrentRoomLabelText(final String key) {
        return StaticDataLoader.loadMap(StaticDataTables.roomLabelManagerTable).map(new Function<Map<String, RoomLabelManager>, String>() {
            @Override
            public String apply(Map<String, RoomLabelManager> stringRoomLabelManagerMap) throws Exception {
                String url = "";
                final RoomLabelManager roomLabelManager = stringRoomLabelManagerMap.get(key);
                if (roomLabelManager != null) {
                    final Long labelStartTime = MiscUtils.parseTimeMillis(roomLabelManager.getStarttime(), "yyyy-MM-dd HH:mm:ss");
                    final Long labelEndTime = MiscUtils.parseTimeMillis(roomLabelManager.getEndtime(), "yyyy-MM-dd HH:mm:ss");
                    // server_time is stored in seconds and scaled to milliseconds to match the
                    // parsed times, e.g. 1000 seconds becomes 1000000 ms.
                    final Long currentServerTimeMills = AppPrefs.getIntValue("server_time") * 1000L;//java时间戳是毫秒单位
                    // Both bounds are exclusive, so a label is not shown at exactly its start or
                    // end instant.
                    if (labelStartTime < currentServerTimeMills && currentServerTimeMills < labelEndTime) {
                        url = ServerUrls.getRoomLabelUrl(roomLabelManager.getLabeid(), roomLabelManager.getAlterdatetime());
                    }
                }
                return url;
            }
        });
    }

    public static Observable<List<RoomLabelManager>> getRoomLabelManagers() {
        return StaticDataLoader.loadList(StaticDataTables.roomLabelManagerTable);
    }

    public static Observable<List<RoomLabel>> getRoomLabels() {
        return StaticDataLoader.loadList(StaticDataTables.roomLabelTable);
    }

    public static Observable<List<Recharge>> getRecharges() {
        return StaticDataLoader.loadList(StaticDataTables.rechargeTable);
    }

    /**
     * The loaded list only sequences the work; the text itself comes from the database lookup by
     * status, which therefore runs after the load emits.
     */
    public static Observable<String> getResultStatusText(final int status) {
        return StaticDataLoader.loadList(StaticDataTables.resultStatusTable).map(new Function<List<ResultStatus>, String>() {
            @Override
            public String apply(List<ResultStatus> list) throws Exception {
                return StaticDataDbManager.getInstance().getResultStatusText(status);
            }
        });
    }

    /**
     * Emits the loader's own result when loadTable returns an Observable, otherwise reads every
     * row straight from the ResultStatus DAO.
     */
    public static Observable<List<ResultStatus>> getResultStatuses() {
        final Observable<List<ResultStatus>> tableObservable = StaticDataLoader.loadTable(StaticDataTables.resultStatusTable);
        if (tableObservable != null) {
            return tableObservable;
        } else {
            return StaticDataDbManager.queryAllAsync(StaticDataDbManager.getInstance().getDaoSession().getResultStatusDao());
        }
    }

    /**
     * Keeps only modes whose isShow equals the string "1"; a null isShow also removes the mode.
     */
    public static Observable<List<RoomDividedRateMode>> getVisibleRoomDividedRateModes() {
        return StaticDataLoader.loadList(StaticDataTables.roomDividedRateModeTable)
                .map(new Function<List<RoomDividedRateMode>, List<RoomDividedRateMode>>() {
                    @Override
                    public List<RoomDividedRateMode> apply(List<RoomDividedRateMode> roomDividedRateModes) throws Exception {
                        // Removes entries in place from the list it receives and returns that same
                        // list; walking backwards keeps the remaining indices valid after each
                        // removal.
                        for (int i = roomDividedRateModes.size() - 1; i >= 0; i--) {
                            if (!"1".equals(roomDividedRateModes.get(i).getIsShow())) {
                                roomDividedRateModes.remove(i);
                            }
                        }

                        return roomDividedRateModes;
                    }

                });
    }

    /**
     * Searches only visible modes, so the id of a hidden mode emits a blank RoomDividedRateMode;
     * id must not be null.
     */
    public static Observable<RoomDividedRateMode> getRoomDividedRateModeById(final String id) {
        return getVisibleRoomDividedRateModes().map(new Function<List<RoomDividedRateMode>, RoomDividedRateMode>() {
            @Override
            public RoomDividedRateMode apply(List<RoomDividedRateMode> roomDividedRateModes) throws Exception {
                for (RoomDividedRateMode roomDividedRateMode : roomDividedRateModes) {
                    if (id.equals(roomDividedRateMode.getId())) {
                        return roomDividedRateMode;
                    }
                }
                return new RoomDividedRateMode();
            }
        });
    }

    /**
     * Picks one entry uniformly at random with a new Random per emission.
     */
    public static Observable<TrueWrods> getRandomTrueWords() {
        return StaticDataLoader.loadList(StaticDataTables.trueWordTable).map(new Function<List<TrueWrods>, TrueWrods>() {
            @Override
            public TrueWrods apply(List<TrueWrods> trueWrods) throws Exception {
                TrueWrods w = null;
                // For a null or empty list the function returns null instead of picking an entry.
                if (trueWrods == null || trueWrods.size() == 0) {
                    return w;
                }
                Random rand = new Random();
                // nextInt(size) yields an index from 0 to size - 1, e.g. size 3 gives 0, 1 or 2,
                // so it is always in range.
                int n = rand.nextInt(trueWrods.size());
                w = trueWrods.get(n);
                return w;
            }
        });
    }

    public static Observable<List<YinXiao>> getYinXiaos() {
        return StaticDataLoader.loadList(StaticDataTables.yinXiaoTable);
    }

    public static Observable<List<AvatarBox>> getAvatarBoxes() {
        return StaticDataLoader.loadList(StaticDataTables.avatarBoxTable);
    }

    public static Observable<List<CarList>> getCarLists() {
        return StaticDataLoader.loadList(StaticDataTables.carListTable);
    }

    /**
     * Emits true when any entry's user id equals userId; userId must not be null since equals is
     * called on it.
     */
    public static Observable<Boolean> isInFriendRoomWriteList(final String userId) {
        return StaticDataLoader.loadList(StaticDataTables.friendRoomWriteListTable).map(new Function<List<FriendRoomWriteList>, Boolean>() {
            @Override
            public Boolean apply(List<FriendRoomWriteList> friendRoomWriteLists) throws Exception {
                for (FriendRoomWriteList friendRoomWriteList : friendRoomWriteLists) {
                    if (userId.equals(friendRoomWriteList.getUserId())) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Same membership test as isInFriendRoomWriteList, against the video-room write list.
     */
    public static Observable<Boolean> isInVideoRoomWriteList(final String userId) {
        return StaticDataLoader.loadList(StaticDataTables.videoRoomWriteListTable).map(new Function<List<VideoRoomWriteList>, Boolean>() {
            @Override
            public Boolean apply(List<VideoRoomWriteList> videoRoomWriteLists) throws Exception {
                for (VideoRoomWriteList writeList : videoRoomWriteLists) {
                    if (userId.equals(writeList.getUserId())) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Emits true when any entry's room id equals roomId; roomId must not be null.
     */
    public static Observable<Boolean> isRoomInBeWhiteList(final String roomId) {
        return getBERoomWhiteLists().map(new Function<List<BERoomWhiteList>, Boolean>() {
            @Override
            public Boolean apply(List<BERoomWhiteList> beRoomWhiteLists) {
                // A null list or null entries are tolerated and count as no match.
                if (beRoomWhiteLists != null) {
                    for (int i = 0; i < beRoomWhiteLists.size(); i++) {
                        if (beRoomWhiteLists.get(i) == null) {
                            continue;
                        }
                        if (roomId.equals(beRoomWhiteLists.get(i).getRoomId())) {
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    private static Observable<List<BERoomWhiteList>> getBERoomWhiteLists() {
        return StaticDataLoader.loadList(StaticDataTables.beRoomWhiteListTable);
    }

    public static Observable<List<VideoWhitelist>> getVideoWhitelists() {
        return StaticDataLoader.loadList(StaticDataTables.videoWhitelistTable);
    }

    /**
     * Same index-based membership test for the CP-room list; unlike isRoomInBeWhiteList it does
     * not skip null entries.
     */
    public static Observable<Boolean> isInCPRoomWhiteList(final String userId) {
        return StaticDataLoader.loadList(StaticDataTables.cpRoomWhiteListTable).map(new Function<List<CPRoomWhiteList>, Boolean>() {
            @Override
            public Boolean apply(List<CPRoomWhiteList> cpRoomWhiteLists) {
                for (int i = 0; i < cpRoomWhiteLists.size(); i++) {
                    if (userId.equals(cpRoomWhiteLists.get(i).getUserId())) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public static Observable<Map<Integer, AvatarBoxConfig>> getAvatarBoxConfigMap() {
        return StaticDataLoader.loadMap(StaticDataTables.avatarBoxConfigTable);
    }

    public static Observable<List<RoomFriendBanner>> getRoomFriendBanners() {
        return StaticDataLoader.loadList(StaticDataTables.roomFriendBannerTable);
    }

    public static Observable<List<RoomFriendSmallBanner>> getRoomFriendSmallBanners() {
        return StaticDataLoader.loadList(StaticDataTables.roomFriendSmallBannerTable);
    }

    public static Observable<List<PrizeRule>> getPrizeRules() {
        return StaticDataLoader.loadList(StaticDataTables.prizeRuleTable);
    }

    public static Observable<List<EggDisplayConfig>> getEggDisplayConfigs() {
        return StaticDataLoader.loadList(StaticDataTables.eggDisplayConfigTable);
    }

    public static Observable<List<ContentControlConfig>> getContentControlConfigs() {
        return StaticDataLoader.loadList(StaticDataTables.contentControlConfigTable);
    }

    // Value of the config with id 12, or 1 when it is missing
    public static Observable<Integer> getContentControlDefaultValue() {
        return StaticDataLoader.loadList(StaticDataTables.contentControlConfigTable).map(new Function<List<ContentControlConfig>, Integer>() {
            @Override
            public Integer apply(List<ContentControlConfig> list) throws Exception {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    // The first entry with id 12 wins, and its value is emitted as is.
                    if (list.get(i).getId() == 12) {
                        return list.get(i).getValue();
                    }
                }

                return 1;
            }
        });
    }

    private static Observable<List<VisitorModelConfig>> getVisitorModelConfigs() {
        return StaticDataLoader.loadList(StaticDataTables.visitorModelConfigTable);
    }

    /**
     * Emits the first non-null config with the given id, or a blank VisitorModelConfig when none
     * matches.
     */
    public static Observable<VisitorModelConfig> getVisitorModelConfigById(final int id) {
        return getVisitorModelConfigs().map(new Function<List<VisitorModelConfig>, VisitorModelConfig>() {
            @Override
            public VisitorModelConfig apply(List<VisitorModelConfig> list) throws Exception {
                for (VisitorModelConfig model : list) {
                    if (model == null || model.getId() != id) {
                        continue;
                    }
                    return model;
                }
                return new VisitorModelConfig();
            }
        });
    }

    public static Observable<List<RandomThesaurus>> getRandomThesaurus() {
        return StaticDataLoader.loadList(StaticDataTables.randomMatchingThesaurusTable);
    }

    public static Observable<List<GuardianTask>> getGuardianTasks() {
        return StaticDataLoader.loadList(StaticDataTables.guardianTaskTable);
    }

    /**
     * Looks the id up in the Integer-keyed guardian-level map, with subscription moved to an io
     * thread.
     */
    public static Observable<GuardianLevel> getGuardianLevelById(final int id) {
        return StaticDataLoader.loadMap(StaticDataTables.guardianLevelTable)
                .subscribeOn(Schedulers.io())
                .map(new Function<Map<Integer, GuardianLevel>, GuardianLevel>() {
                    @Override
                    public GuardianLevel apply(Map<Integer, GuardianLevel> integerGuardianLevelMap) throws Exception {
                        GuardianLevel guardianLevel = integerGuardianLevelMap.get(id);
                        if (guardianLevel == null) {
                            guardianLevel = new GuardianLevel();
                            // A missing id yields a new GuardianLevel whose ids field is set to -1
                            // rather than null.
                            guardianLevel.setIds(-1L);
                        }
                        return guardianLevel;
                    }
                });
    }

    public static Observable<List<RedEnvelopeRule>> getRedEnvelopeRules() {
        return StaticDataLoader.loadList(StaticDataTables.redEnvelopeRuleTable);
    }

    public static Observable<List<TestSubject>> getTestSubjects() {
        return StaticDataLoader.loadList(StaticDataTables.testSubjectTable);
    }

    public static Observable<List<Medal>> getMedals() {
        return StaticDataLoader.loadList(StaticDataTables.medalTable);
    }

    public static Observable<List<SquareBanner>> getSquareBanners() {
        return StaticDataLoader.loadList(StaticDataTables.squareBannerTable);
    }

    public static Observable<List<GiftTipConfig>> getGiftTipConfigs() {
        return StaticDataLoader.loadList(StaticDataTables.giftTipConfigTable);
    }

    public static Observable<List<MatchmakerConfig>> getMatchmakerConfigs() {
        return StaticDataLoader.loadList(StaticDataTables.matchmakerConfigTable);
    }

    public static Observable<List<Task>> getTasks() {
        return StaticDataLoader.loadList(StaticDataTables.taskTable);
    }

    public static Observable<List<CommonBanner>> getCommonBanners() {
        return StaticDataLoader.loadList(StaticDataTables.commonBannerTable);
    }

    /**
     * The public config with this id lists hidden channels, comma separated; visible unless the
     * current channel is listed.
     */
    public static Observable<Boolean> checkChannelVisible(String id) {
        return isNotHidden(id, ChannelManager.getChannel());
    }

    /**
     * Same as checkChannelVisible, for the current version name.
     */
    public static Observable<Boolean> checkVersionVisible(String id) {
        return isNotHidden(id, AppVersionUtils.getVersionName());
    }

    /**
     * Emits false only when value appears as an exact entry in the comma-separated value of the
     * public config with this id.
     */
    private static Observable<Boolean> isNotHidden(String id, final String value) {
        // Integer.parseInt runs when this method is called, not on subscription, so a non-numeric
        // id throws NumberFormatException before any Observable is returned.
        return getPublicConfigById(Integer.parseInt(id)).map(new Function<PublicConfig, Boolean>() {
            @Override
            public Boolean apply(PublicConfig config) throws Exception {
                // A missing value counts as visible. Entries are not trimmed: "a,b" hides "b", but
                // "a, b" hides only " b", so "b" stays visible.
                return config.getValue() == null || !Arrays.asList(config.getValue().split(",")).contains(value);
            }
        });
    }
}
