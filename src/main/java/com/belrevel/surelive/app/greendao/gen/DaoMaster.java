/*
 * Defines the greenDAO schema at version 79 and ties all of its DAOs together. The static create
 * and drop helpers walk the same DAO list, and the constructor registers each DAO class so the
 * base class can build the config map that every new session receives. OpenHelper passes
 * SCHEMA_VERSION to the platform open helper, which compares it with the version stored in the
 * database file and calls onCreate or onUpgrade. DevOpenHelper upgrades by dropping every table
 * and recreating it, so all stored rows are lost. Callers open a helper, take its writable
 * Database, construct the master on it, and then call newSession.
 */
package com.belrevel.surelive.app.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 79): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Handed to both the open helper and the base master; raising it makes any existing database
     * file go through onUpgrade the next time it is opened.
     */
    public static final int SCHEMA_VERSION = 79;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO runs one CREATE TABLE for its own table. With ifNotExists false, a table that
        // already exists makes execSQL throw, so pass true when some tables may already be there.
        FriendEntityDao.createTable(db, ifNotExists);
        AntiSpamConfigDao.createTable(db, ifNotExists);
        DataVersionDao.createTable(db, ifNotExists);
        FriendUserInfoDao.createTable(db, ifNotExists);
        DynamicCacheEntityDao.createTable(db, ifNotExists);
        OpenRoomEntityDao.createTable(db, ifNotExists);
        LiveRankInfoEntityDao.createTable(db, ifNotExists);
        RoomInfoCacheEntityDao.createTable(db, ifNotExists);
        SquareBannerDao.createTable(db, ifNotExists);
        AvatarBoxDao.createTable(db, ifNotExists);
        AvatarBoxConfigDao.createTable(db, ifNotExists);
        BehaviorDao.createTable(db, ifNotExists);
        BERoomWhiteListDao.createTable(db, ifNotExists);
        BroadcastMessageDao.createTable(db, ifNotExists);
        CarListDao.createTable(db, ifNotExists);
        ChannelInfoDao.createTable(db, ifNotExists);
        CharmLvDao.createTable(db, ifNotExists);
        CommonBannerDao.createTable(db, ifNotExists);
        ContentControlConfigDao.createTable(db, ifNotExists);
        CPRoomWhiteListDao.createTable(db, ifNotExists);
        CS_TreasureBoxDao.createTable(db, ifNotExists);
        CuteNumberDao.createTable(db, ifNotExists);
        CuteNumberManagerDao.createTable(db, ifNotExists);
        EggDisplayConfigDao.createTable(db, ifNotExists);
        FriendRoomWriteListDao.createTable(db, ifNotExists);
        GiftLabelDao.createTable(db, ifNotExists);
        GiftListEntityDao.createTable(db, ifNotExists);
        GiftTipConfigDao.createTable(db, ifNotExists);
        GrabHatConfigDao.createTable(db, ifNotExists);
        GuardianLevelDao.createTable(db, ifNotExists);
        GuardianTaskDao.createTable(db, ifNotExists);
        LiveSetUpDao.createTable(db, ifNotExists);
        MatchmakerConfigDao.createTable(db, ifNotExists);
        MedalDao.createTable(db, ifNotExists);
        MusicListDao.createTable(db, ifNotExists);
        NewHandPkgDao.createTable(db, ifNotExists);
        OfficialListDao.createTable(db, ifNotExists);
        PatrolManagerDao.createTable(db, ifNotExists);
        PrizeRuleDao.createTable(db, ifNotExists);
        PublicConfigDao.createTable(db, ifNotExists);
        RandomGoodHeadDao.createTable(db, ifNotExists);
        RandomMatchingTipDao.createTable(db, ifNotExists);
        RandomNameDao.createTable(db, ifNotExists);
        RandomThesaurusDao.createTable(db, ifNotExists);
        RechargeDao.createTable(db, ifNotExists);
        RecreationConfigDao.createTable(db, ifNotExists);
        RedEnvelopeRuleDao.createTable(db, ifNotExists);
        ResourceVersionDao.createTable(db, ifNotExists);
        ResultStatusDao.createTable(db, ifNotExists);
        RichLvDao.createTable(db, ifNotExists);
        RoomBannerDao.createTable(db, ifNotExists);
        RoomDividedRateModeDao.createTable(db, ifNotExists);
        RoomFriendBannerDao.createTable(db, ifNotExists);
        RoomFriendSmallBannerDao.createTable(db, ifNotExists);
        RoomLabelDao.createTable(db, ifNotExists);
        RoomLabelManagerDao.createTable(db, ifNotExists);
        RoomNameDao.createTable(db, ifNotExists);
        RoomTypeDao.createTable(db, ifNotExists);
        TaskDao.createTable(db, ifNotExists);
        TestSubjectDao.createTable(db, ifNotExists);
        TopicConfigDao.createTable(db, ifNotExists);
        TreasureBoxDisplayConfigDao.createTable(db, ifNotExists);
        TrueWrodsDao.createTable(db, ifNotExists);
        UserLvDao.createTable(db, ifNotExists);
        VideoRoomWriteListDao.createTable(db, ifNotExists);
        VideoWhitelistDao.createTable(db, ifNotExists);
        VisitorModelConfigDao.createTable(db, ifNotExists);
        VoiceRoomBackgroundDao.createTable(db, ifNotExists);
        WriteListDao.createTable(db, ifNotExists);
        YinXiaoDao.createTable(db, ifNotExists);
        SureLiveKeywordsDao.createTable(db, ifNotExists);
        OnLineUserInfoVoDao.createTable(db, ifNotExists);
        UserEntityDao.createTable(db, ifNotExists);
        MatchSensitiveRegexpDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Drops tables in the same order they are created. With ifExists false, a table that is
        // missing makes execSQL throw partway through, and any tables listed after it are left in
        // place.
        FriendEntityDao.dropTable(db, ifExists);
        AntiSpamConfigDao.dropTable(db, ifExists);
        DataVersionDao.dropTable(db, ifExists);
        FriendUserInfoDao.dropTable(db, ifExists);
        DynamicCacheEntityDao.dropTable(db, ifExists);
        OpenRoomEntityDao.dropTable(db, ifExists);
        LiveRankInfoEntityDao.dropTable(db, ifExists);
        RoomInfoCacheEntityDao.dropTable(db, ifExists);
        SquareBannerDao.dropTable(db, ifExists);
        AvatarBoxDao.dropTable(db, ifExists);
        AvatarBoxConfigDao.dropTable(db, ifExists);
        BehaviorDao.dropTable(db, ifExists);
        BERoomWhiteListDao.dropTable(db, ifExists);
        BroadcastMessageDao.dropTable(db, ifExists);
        CarListDao.dropTable(db, ifExists);
        ChannelInfoDao.dropTable(db, ifExists);
        CharmLvDao.dropTable(db, ifExists);
        CommonBannerDao.dropTable(db, ifExists);
        ContentControlConfigDao.dropTable(db, ifExists);
        CPRoomWhiteListDao.dropTable(db, ifExists);
        CS_TreasureBoxDao.dropTable(db, ifExists);
        CuteNumberDao.dropTable(db, ifExists);
        CuteNumberManagerDao.dropTable(db, ifExists);
        EggDisplayConfigDao.dropTable(db, ifExists);
        FriendRoomWriteListDao.dropTable(db, ifExists);
        GiftLabelDao.dropTable(db, ifExists);
        GiftListEntityDao.dropTable(db, ifExists);
        GiftTipConfigDao.dropTable(db, ifExists);
        GrabHatConfigDao.dropTable(db, ifExists);
        GuardianLevelDao.dropTable(db, ifExists);
        GuardianTaskDao.dropTable(db, ifExists);
        LiveSetUpDao.dropTable(db, ifExists);
        MatchmakerConfigDao.dropTable(db, ifExists);
        MedalDao.dropTable(db, ifExists);
        MusicListDao.dropTable(db, ifExists);
        NewHandPkgDao.dropTable(db, ifExists);
        OfficialListDao.dropTable(db, ifExists);
        PatrolManagerDao.dropTable(db, ifExists);
        PrizeRuleDao.dropTable(db, ifExists);
        PublicConfigDao.dropTable(db, ifExists);
        RandomGoodHeadDao.dropTable(db, ifExists);
        RandomMatchingTipDao.dropTable(db, ifExists);
        RandomNameDao.dropTable(db, ifExists);
        RandomThesaurusDao.dropTable(db, ifExists);
        RechargeDao.dropTable(db, ifExists);
        RecreationConfigDao.dropTable(db, ifExists);
        RedEnvelopeRuleDao.dropTable(db, ifExists);
        ResourceVersionDao.dropTable(db, ifExists);
        ResultStatusDao.dropTable(db, ifExists);
        RichLvDao.dropTable(db, ifExists);
        RoomBannerDao.dropTable(db, ifExists);
        RoomDividedRateModeDao.dropTable(db, ifExists);
        RoomFriendBannerDao.dropTable(db, ifExists);
        RoomFriendSmallBannerDao.dropTable(db, ifExists);
        RoomLabelDao.dropTable(db, ifExists);
        RoomLabelManagerDao.dropTable(db, ifExists);
        RoomNameDao.dropTable(db, ifExists);
        RoomTypeDao.dropTable(db, ifExists);
        TaskDao.dropTable(db, ifExists);
        TestSubjectDao.dropTable(db, ifExists);
        TopicConfigDao.dropTable(db, ifExists);
        TreasureBoxDisplayConfigDao.dropTable(db, ifExists);
        TrueWrodsDao.dropTable(db, ifExists);
        UserLvDao.dropTable(db, ifExists);
        VideoRoomWriteListDao.dropTable(db, ifExists);
        VideoWhitelistDao.dropTable(db, ifExists);
        VisitorModelConfigDao.dropTable(db, ifExists);
        VoiceRoomBackgroundDao.dropTable(db, ifExists);
        WriteListDao.dropTable(db, ifExists);
        YinXiaoDao.dropTable(db, ifExists);
        SureLiveKeywordsDao.dropTable(db, ifExists);
        OnLineUserInfoVoDao.dropTable(db, ifExists);
        UserEntityDao.dropTable(db, ifExists);
        MatchSensitiveRegexpDao.dropTable(db, ifExists);
    }

    /**
     * Base for the app's open helpers. It fixes the version to SCHEMA_VERSION and builds every
     * table on first open, but leaves upgrade handling to subclasses.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // The version passed here is what the platform stores in the file. On later opens it
            // compares the stored value with this one to choose between onCreate and onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Same as the two-argument constructor, except a custom cursor factory is passed
            // through for the cursors this database returns.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Tag greenDAO; the message carries the version being created, for example 79.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is used because onCreate runs for a database with no stored version, where
            // none of these tables should exist yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            // Delegates to OpenHelper, so the version and onCreate behaviour are the same as for
            // any other helper.
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // For example, an upgrade from 78 to 79 logs both numbers before anything is dropped.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // true because a database written by an older schema may lack some of the tables now
            // listed; without IF EXISTS the first missing table would throw.
            dropAllTables(db, true);
            // Rebuilds an empty copy of every table at the current schema; the platform then
            // records newVersion as the stored version.
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform SQLiteDatabase in greenDAO's Database adapter so that both
        // constructors share the registration path below.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The base class keeps db and the version; each registerDaoClass call below adds that
        // DAO's DaoConfig to daoConfigMap. A DAO left out of this list has no config, so sessions
        // cannot supply it.
        super(db, SCHEMA_VERSION);
        registerDaoClass(FriendEntityDao.class);
        registerDaoClass(AntiSpamConfigDao.class);
        registerDaoClass(DataVersionDao.class);
        registerDaoClass(FriendUserInfoDao.class);
        registerDaoClass(DynamicCacheEntityDao.class);
        registerDaoClass(OpenRoomEntityDao.class);
        registerDaoClass(LiveRankInfoEntityDao.class);
        registerDaoClass(RoomInfoCacheEntityDao.class);
        registerDaoClass(SquareBannerDao.class);
        registerDaoClass(AvatarBoxDao.class);
        registerDaoClass(AvatarBoxConfigDao.class);
        registerDaoClass(BehaviorDao.class);
        registerDaoClass(BERoomWhiteListDao.class);
        registerDaoClass(BroadcastMessageDao.class);
        registerDaoClass(CarListDao.class);
        registerDaoClass(ChannelInfoDao.class);
        registerDaoClass(CharmLvDao.class);
        registerDaoClass(CommonBannerDao.class);
        registerDaoClass(ContentControlConfigDao.class);
        registerDaoClass(CPRoomWhiteListDao.class);
        registerDaoClass(CS_TreasureBoxDao.class);
        registerDaoClass(CuteNumberDao.class);
        registerDaoClass(CuteNumberManagerDao.class);
        registerDaoClass(EggDisplayConfigDao.class);
        registerDaoClass(FriendRoomWriteListDao.class);
        registerDaoClass(GiftLabelDao.class);
        registerDaoClass(GiftListEntityDao.class);
        registerDaoClass(GiftTipConfigDao.class);
        registerDaoClass(GrabHatConfigDao.class);
        registerDaoClass(GuardianLevelDao.class);
        registerDaoClass(GuardianTaskDao.class);
        registerDaoClass(LiveSetUpDao.class);
        registerDaoClass(MatchmakerConfigDao.class);
        registerDaoClass(MedalDao.class);
        registerDaoClass(MusicListDao.class);
        registerDaoClass(NewHandPkgDao.class);
        registerDaoClass(OfficialListDao.class);
        registerDaoClass(PatrolManagerDao.class);
        registerDaoClass(PrizeRuleDao.class);
        registerDaoClass(PublicConfigDao.class);
        registerDaoClass(RandomGoodHeadDao.class);
        registerDaoClass(RandomMatchingTipDao.class);
        registerDaoClass(RandomNameDao.class);
        registerDaoClass(RandomThesaurusDao.class);
        registerDaoClass(RechargeDao.class);
        registerDaoClass(RecreationConfigDao.class);
        registerDaoClass(RedEnvelopeRuleDao.class);
        registerDaoClass(ResourceVersionDao.class);
        registerDaoClass(ResultStatusDao.class);
        registerDaoClass(RichLvDao.class);
        registerDaoClass(RoomBannerDao.class);
        registerDaoClass(RoomDividedRateModeDao.class);
        registerDaoClass(RoomFriendBannerDao.class);
        registerDaoClass(RoomFriendSmallBannerDao.class);
        registerDaoClass(RoomLabelDao.class);
        registerDaoClass(RoomLabelManagerDao.class);
        registerDaoClass(RoomNameDao.class);
        registerDaoClass(RoomTypeDao.class);
        registerDaoClass(TaskDao.class);
        registerDaoClass(TestSubjectDao.class);
        registerDaoClass(TopicConfigDao.class);
        registerDaoClass(TreasureBoxDisplayConfigDao.class);
        registerDaoClass(TrueWrodsDao.class);
        registerDaoClass(UserLvDao.class);
        registerDaoClass(VideoRoomWriteListDao.class);
        registerDaoClass(VideoWhitelistDao.class);
        registerDaoClass(VisitorModelConfigDao.class);
        registerDaoClass(VoiceRoomBackgroundDao.class);
        registerDaoClass(WriteListDao.class);
        registerDaoClass(YinXiaoDao.class);
        registerDaoClass(SureLiveKeywordsDao.class);
        registerDaoClass(OnLineUserInfoVoDao.class);
        registerDaoClass(UserEntityDao.class);
        registerDaoClass(MatchSensitiveRegexpDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Uses the Session identity scope, so within one session an entity loaded twice by the
        // same key comes back as the same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope; IdentityScopeType.None turns off the
        // per-session entity cache.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link OpenHelper#onCreate(Database)} and drops all tables in
     * {@link DevOpenHelper#onUpgrade(Database, int, int)}. Use only during development.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, which runs onCreate or the destructive
        // onUpgrade before the master is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        // Each call builds a new helper, master and session, so callers should keep the result
        // rather than calling again.
        return daoMaster.newSession();
    }

}
