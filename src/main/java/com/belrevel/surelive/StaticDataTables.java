/*
 * Declares one descriptor per static data table, each pairing a table name string with an entity
 * class and resolving that table's greenDAO DAO from the shared DaoSession of StaticDataDbManager
 * whenever getDao is called. Plain StaticTable descriptors pass a loaded list through onListLoaded
 * unchanged and report no cache. CachedStaticTable descriptors wrap the loaded list in a
 * ReadOnlyList and build a HashMap keyed by a per-table putCacheEntry. They hold both behind soft
 * references that getCachedList and getCachedMap read, so those getters return null until
 * onListLoaded has run for that descriptor. The allTables array gathers the descriptors, including
 * null placeholder fields, in an order of its own.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.AntiSpamConfig;
import com.belrevel.surelive.mvp.model.entity.SquareBanner;
import com.belrevel.surelive.mvp.model.entity.SureLiveKeywords;
import com.belrevel.surelive.mvp.model.entity.staticentity.AvatarBox;
import com.belrevel.surelive.mvp.model.entity.staticentity.AvatarBoxConfig;
import com.belrevel.surelive.mvp.model.entity.staticentity.BERoomWhiteList;
import com.belrevel.surelive.mvp.model.entity.staticentity.BaseStaticDataEntity;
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
import com.belrevel.surelive.mvp.model.entity.staticentity.ResourceVersion;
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

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;

/**
 * 静态表标识，请在新建静态表时先在此构建标识。
 */
public class StaticDataTables {

    /**
     * Each descriptor is an anonymous subclass that only supplies getDao; the first constructor
     * argument becomes tableName and the second becomes entityClass, and nothing here ties the two
     * together.
     */
    public static final StaticTable<ResultStatus, Long, String> resultStatusTable = new StaticTable<ResultStatus, Long, String>("ResultStatus", ResultStatus.class) {
        @Override
        public AbstractDao<ResultStatus, Long> getDao() {
            // The DaoSession is fetched through the StaticDataDbManager singleton on each call
            // instead of being stored in a field. Building the descriptor during class
            // initialization therefore does not touch the database manager; that happens only when
            // getDao is first called.
            return StaticDataDbManager.getInstance().getDaoSession().getResultStatusDao();
        }
    };

    /**
     * A null placeholder field. It is still listed in allTables, so that array holds null entries
     * wherever these placeholders appear.
     */
    @SuppressWarnings("unused")
    private static final StaticTable reservedSlot1 = null;

    /**
     * The table name string is "Message" while the entity class is BroadcastMessage. Anything
     * matching on tableName must use the string exactly as given here.
     */
    public static final StaticTable<BroadcastMessage, Long, String>
            broadcastMessageTable = new StaticTable<BroadcastMessage, Long, String>("Message", BroadcastMessage.class) {
        @Override
        public AbstractDao<BroadcastMessage, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getBroadcastMessageDao();
        }
    };

    public static final StaticTable<Recharge, Long, String> rechargeTable = new StaticTable<Recharge, Long, String>("Recharge", Recharge.class) {
        @Override
        public AbstractDao<Recharge, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getRechargeDao();
        }
    };

    public static final StaticTable<RandomName, Long, String> randomNameTable = new StaticTable<RandomName, Long, String>("RandomName",
            RandomName.class) {
        @Override
        public AbstractDao<RandomName, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getRandomNameDao();
        }
    };

    /**
     * A cached descriptor. After onListLoaded, getCachedMap returns PublicConfig rows keyed by
     * their id rendered as a String, which is why the third type argument is String.
     */
    public static final StaticTable<PublicConfig, Long, String> publicConfigTable
            = new CachedStaticTable<PublicConfig, Long, String>("PublicConfig", PublicConfig.class) {
        @Override
        public AbstractDao<PublicConfig, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getPublicConfigDao();
        }

        @Override
        protected void putCacheEntry(Map<String, PublicConfig> map, PublicConfig config) {
            // String.valueOf converts the id into the map key, so a row with id 12 is stored under
            // "12" and must be looked up with that string, not with a number. If two rows share an
            // id, the one later in the loaded list overwrites the earlier one.
            map.put(String.valueOf(config.getId()), config);
        }
    };

    /**
     * The table name is "Level" although the entity class is UserLv; each string is used exactly
     * as written.
     */
    public static final StaticTable<UserLv, Long, String> userLevelTable = new StaticTable<UserLv, Long, String>("Level",
            UserLv.class) {
        @Override
        public AbstractDao<UserLv, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getUserLvDao();
        }
    };

    public static final StaticTable<CharmLv, Long, String> charmLevelTable = new StaticTable<CharmLv, Long, String>("CharmLevel",
            CharmLv.class) {
        @Override
        public AbstractDao<CharmLv, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getCharmLvDao();
        }
    };

    /**
     * The third type argument is Integer, so getCachedMap for this table is keyed by Integer, and
     * putCacheEntry below must put Integer keys to compile.
     */
    public static final StaticTable<RichLv, Long, Integer> richLevelTable = new CachedStaticTable<RichLv, Long, Integer>("ContributeLevel",
            RichLv.class) {
        @Override
        public AbstractDao<RichLv, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getRichLvDao();
        }

        @Override
        protected void putCacheEntry(Map<Integer, RichLv> map, RichLv entity) {
            // Rows are keyed by their level value, so a row with level 5 is fetched with key 5. If
            // two rows share a level, only the one later in the loaded list remains in the map.
            map.put(entity.getLevel(), entity);
        }
    };

    @SuppressWarnings("unused")
    private static final StaticTable reservedSlot2 = null;

    @SuppressWarnings("unused")
    private static final StaticTable reservedSlot3 = null;

    @SuppressWarnings("unused")
    private static final StaticTable reservedSlot4 = null;

    @SuppressWarnings("unused")
    private static final StaticTable reservedSlot5 = null;

    @SuppressWarnings("unused")
    private static final StaticTable reservedSlot6 = null;

    public static final StaticTable<SureLiveKeywords, Long, String>
            sureLiveKeywordsTable = new StaticTable<SureLiveKeywords, Long, String>("CS_SureLiveKeywords", SureLiveKeywords.class) {
        @Override
        public AbstractDao<SureLiveKeywords, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getSureLiveKeywordsDao();
        }
    };

    /**
     * The entity class and the table name string differ here as well ("FunRoomDividedRateMode");
     * tableName holds the string, not the class name.
     */
    public static final StaticTable<RoomDividedRateMode, Long, String>
            roomDividedRateModeTable = new StaticTable<RoomDividedRateMode, Long, String>("FunRoomDividedRateMode", RoomDividedRateMode.class) {
        @Override
        public AbstractDao<RoomDividedRateMode, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getRoomDividedRateModeDao();
        }
    };

    @SuppressWarnings("unused")
    private static final StaticTable reservedSlot7 = null;

    @SuppressWarnings("unused")
    private static final StaticTable reservedSlot8 = null;

    public static final StaticTable<ChannelInfo, Long, String> channelInfoTable = new StaticTable<ChannelInfo, Long, String>("CS_ChannelInfo",
            ChannelInfo.class) {
        @Override
        public AbstractDao<ChannelInfo, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getChannelInfoDao();
        }
    };

    public static final StaticTable<Behavior, Long, String> behaviorTable = new StaticTable<Behavior, Long, String>("Behavior",
            Behavior.class) {
        @Override
        public AbstractDao<Behavior, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getBehaviorDao();
        }
    };

    public static final StaticTable<PatrolManager, Long, String> patrolManagerTable = new StaticTable<PatrolManager, Long, String>(
            "PatrolManager", PatrolManager.class) {
        @Override
        public AbstractDao<PatrolManager, Long> getDao() {
            return (StaticDataDbManager.getInstance().getDaoSession().getPatrolManagerDao());
        }
    };

    /**
     * Unlike the raw-typed placeholders, this one carries full type arguments, but it is null all
     * the same and is listed in allTables as a null entry.
     */
    @SuppressWarnings("unused")
    private static final StaticTable<ResourceVersion, Long, String> reservedSlot9 = null;

    /**
     * A cached descriptor whose map is keyed by the gift id string, not by the Long primary key
     * the DAO uses.
     */
    public static final StaticTable<GiftListEntity, Long, String> giftListTable = new CachedStaticTable<GiftListEntity, Long, String>("CS_GiftList",
            GiftListEntity.class) {
        @Override
        public AbstractDao<GiftListEntity, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getGiftListEntityDao();
        }

        @Override
        protected void putCacheEntry(Map<String, GiftListEntity> map, GiftListEntity entity) {
            // Each row's getGiftid value becomes its key. A row with a gift id that repeats an
            // earlier one replaces it, so the map can hold fewer entries than the cached list.
            map.put(entity.getGiftid(), entity);
        }
    };

    public static final StaticTable<CarList, Long, String> carListTable = new StaticTable<CarList, Long, String>("CS_CarList",
            CarList.class) {
        @Override
        public AbstractDao<CarList, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getCarListDao();
        }
    };

    public static final StaticTable<OfficialList, Long, String> officialListTable = new StaticTable<OfficialList, Long, String>("CS_OfficialList",
            OfficialList.class) {
        @Override
        public AbstractDao<OfficialList, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getOfficialListDao();
        }
    };

    public static final StaticTable<GiftLabel, Long, String> giftLabelTable = new StaticTable<GiftLabel, Long, String>("CS_GiftLabel",
            GiftLabel.class) {
        @Override
        public AbstractDao<GiftLabel, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getGiftLabelDao();
        }
    };

    @SuppressWarnings("unused")
    private static final StaticTable reservedSlot10 = null;

    @SuppressWarnings("unused")
    private static final StaticTable reservedSlot11 = null;

    public static final StaticTable<MusicList, Long, String> musicListTable = new StaticTable<MusicList, Long, String>("MusicList",
            MusicList.class) {
        @Override
        public AbstractDao<MusicList, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getMusicListDao();
        }
    };

    @SuppressWarnings("unused")
    private static final StaticTable reservedSlot12 = null;

    public static final StaticTable<CuteNumberManager, Long, String> cuteNumberManagerTable = new StaticTable<CuteNumberManager, Long, String>("CS_CuteNumberManager",
            CuteNumberManager.class) {
        @Override
        public AbstractDao<CuteNumberManager, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getCuteNumberManagerDao();
        }
    };

    public static final StaticTable<CuteNumber, Long, String> cuteNumberTable = new StaticTable<CuteNumber, Long, String>("CS_CuteNumber",
            CuteNumber.class) {
        @Override
        public AbstractDao<CuteNumber, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getCuteNumberDao();
        }
    };

    /**
     * The entity class is RoomBanner while the table name is "CS_VoiceFriendBanner", so the class
     * alone does not identify this descriptor; use the field or tableName.
     */
    public static final StaticTable<RoomBanner, Long, String> voiceFriendBannerTable = new StaticTable<RoomBanner, Long, String>("CS_VoiceFriendBanner",
            RoomBanner.class) {
        @Override
        public AbstractDao<RoomBanner, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getRoomBannerDao();
        }
    };

    /**
     * K is Void here, matching a DAO declared with a Void key type. The same holds for every other
     * descriptor in this class whose second type argument is Void.
     */
    public static final StaticTable<VoiceRoomBackground, Void, String> voiceRoomBackgroundTable = new StaticTable<VoiceRoomBackground, Void, String>(
            "CS_VoiceRoomBackground", VoiceRoomBackground.class) {
        @Override
        public AbstractDao<VoiceRoomBackground, Void> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getVoiceRoomBackgroundDao();
        }
    };

    @SuppressWarnings("unused")
    private static final StaticTable reservedSlot13 = null;

    @SuppressWarnings("unused")
    private static final StaticTable reservedSlot14 = null;

    @SuppressWarnings("unused")
    private static final StaticTable reservedSlot15 = null;

    public static final StaticTable<RandomMatchingTip, Long, String> randomMatchingTipTable = new StaticTable<RandomMatchingTip, Long, String>("RandomMatchingTips",
            RandomMatchingTip.class) {
        @Override
        public AbstractDao<RandomMatchingTip, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getRandomMatchingTipDao();
        }
    };

    public static final StaticTable<RoomType, Long, String> roomTypeTable = new StaticTable<RoomType, Long, String>("RoomType",
            RoomType.class) {
        @Override
        public AbstractDao<RoomType, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getRoomTypeDao();
        }
    };

    /**
     * A cached descriptor with a String map key and a Long DAO key.
     */
    public static final StaticTable<RecreationConfig, Long, String> recreationConfigTable
            = new CachedStaticTable<RecreationConfig, Long, String>("RecreationConfig", RecreationConfig.class) {

        @Override
        public AbstractDao<RecreationConfig, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getRecreationConfigDao();
        }

        @Override
        protected void putCacheEntry(Map<String, RecreationConfig> map, RecreationConfig config) {
            // Unlike publicConfigTable, the value from getId is used as the map key directly, with
            // no String.valueOf conversion.
            map.put(config.getId(), config);
        }
    };

    public static final StaticTable<RoomName, Long, String> randomRoomNameTable = new StaticTable<RoomName, Long, String>("RandomRoomName",
            RoomName.class) {
        @Override
        public AbstractDao<RoomName, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getRoomNameDao();
        }
    };

    @SuppressWarnings("unused")
    private static final StaticTable reservedSlot16 = null;

    @SuppressWarnings("unused")
    private static final StaticTable reservedSlot17 = null;

    public static final StaticTable<LiveSetUp, Long, String> liveSetUpTable = new StaticTable<LiveSetUp, Long, String>("CS_LiveSetUp",
            LiveSetUp.class) {
        @Override
        public AbstractDao<LiveSetUp, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getLiveSetUpDao();
        }
    };

    public static final StaticTable<YinXiao, Long, String> yinXiaoTable = new StaticTable<YinXiao, Long, String>("YinXiao",
            YinXiao.class) {
        @Override
        public AbstractDao<YinXiao, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getYinXiaoDao();
        }
    };

    /**
     * The class name and the table name string are spelled differently ("TrueWord"); keep each as
     * written.
     */
    public static final StaticTable<TrueWrods, Long, String> trueWordTable = new StaticTable<TrueWrods, Long, String>("TrueWord",
            TrueWrods.class) {
        @Override
        public AbstractDao<TrueWrods, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getTrueWrodsDao();
        }
    };

    public static final StaticTable<AvatarBox, Long, String> avatarBoxTable = new StaticTable<AvatarBox, Long, String>("CS_AvatarBox",
            AvatarBox.class) {
        @Override
        public AbstractDao<AvatarBox, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getAvatarBoxDao();
        }
    };

    @SuppressWarnings("unused")
    private static final StaticTable reservedSlot18 = null;

    public static final StaticTable<TopicConfig, Long, String>
            topicTable = new StaticTable<TopicConfig, Long, String>("CS_Topic", TopicConfig.class) {
        @Override
        public AbstractDao<TopicConfig, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getTopicConfigDao();
        }
    };


    public static final StaticTable<RandomGoodHead, Long, String> randomGoodHeadTable = new StaticTable<RandomGoodHead, Long, String>(
            "RandomGoodHead", RandomGoodHead.class) {
        @Override
        public AbstractDao<RandomGoodHead, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getRandomGoodHeadDao();
        }
    };


    /**
     * Cached even though its DAO key type is Void, which gives callers keyed access through
     * getCachedMap after a load.
     */
    public static final StaticTable<RoomLabelManager, Void, String> roomLabelManagerTable
            = new CachedStaticTable<RoomLabelManager, Void, String>("CS_RoomLabelManager", RoomLabelManager.class) {
        @Override
        public AbstractDao<RoomLabelManager, Void> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getRoomLabelManagerDao();
        }

        @Override
        protected void putCacheEntry(Map<String, RoomLabelManager> map, RoomLabelManager entity) {
            // Rows are keyed by getUserid. Rows with the same user id collapse to the last one in
            // the loaded list.
            map.put(entity.getUserid(), entity);
        }
    };


    public static final StaticTable<RoomLabel, Void, String> roomLabelTable
            = new StaticTable<RoomLabel, Void, String>("CS_RoomLabel", RoomLabel.class) {
        @Override
        public AbstractDao<RoomLabel, Void> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getRoomLabelDao();
        }
    };


    /**
     * Map keys are Integer positions, matching the third type argument.
     */
    public static final StaticTable<AvatarBoxConfig, Long, Integer> avatarBoxConfigTable
            = new CachedStaticTable<AvatarBoxConfig, Long, Integer>("AvatarBoxConfig", AvatarBoxConfig.class) {
        @Override
        public AbstractDao<AvatarBoxConfig, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getAvatarBoxConfigDao();
        }

        @Override
        protected void putCacheEntry(Map<Integer, AvatarBoxConfig> map, AvatarBoxConfig entity) {
            // A row with position 2 is found under key 2. Duplicate positions keep only the row
            // that appears later in the loaded list.
            map.put(entity.getPosition(), entity);
        }
    };

    public static final StaticTable<FriendRoomWriteList, Long, String> friendRoomWriteListTable
            = new StaticTable<FriendRoomWriteList, Long, String>("FriendRoomWriteList", FriendRoomWriteList.class) {
        @Override
        public AbstractDao<FriendRoomWriteList, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getFriendRoomWriteListDao();
        }
    };


    public static final StaticTable<PrizeRule, Void, String> prizeRuleTable
            = new StaticTable<PrizeRule, Void, String>("CS_PrizeRule", PrizeRule.class) {
        @Override
        public AbstractDao<PrizeRule, Void> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getPrizeRuleDao();
        }
    };

    public static final StaticTable<RoomFriendBanner, Long, String> roomFriendBannerTable
            = new StaticTable<RoomFriendBanner, Long, String>("CS_RoomFriendBanner", RoomFriendBanner.class) {
        @Override
        public AbstractDao<RoomFriendBanner, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getRoomFriendBannerDao();
        }
    };


    public static final StaticTable<WriteList, Long, String> writeListTable
            = new StaticTable<WriteList, Long, String>("CS_WriteList", WriteList.class) {
        @Override
        public AbstractDao<WriteList, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getWriteListDao();
        }
    };


    public static final StaticTable<AntiSpamConfig, Long, String> antiSpamConfigTable
            = new StaticTable<AntiSpamConfig, Long, String>("CS_AntiSpamConfig", AntiSpamConfig.class) {
        @Override
        public AbstractDao<AntiSpamConfig, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getAntiSpamConfigDao();
        }
    };

    public static final StaticTable<MatchSensitiveRegexp, Long, String> matchSensitiveRegexpTable
            = new StaticTable<MatchSensitiveRegexp, Long, String>("MatchSensitiveRegexp", MatchSensitiveRegexp.class) {
        @Override
        public AbstractDao<MatchSensitiveRegexp, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getMatchSensitiveRegexpDao();
        }
    };

    public static final StaticTable<VisitorModelConfig, Long, String> visitorModelConfigTable
            = new StaticTable<VisitorModelConfig, Long, String>("VisitorModelConfig", VisitorModelConfig.class) {
        @Override
        public AbstractDao<VisitorModelConfig, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getVisitorModelConfigDao();
        }
    };

    /**
     * The field name, the entity class and the table name string ("RandomMatchingThesaurus") all
     * differ; tableName holds only the string.
     */
    public static final StaticTable<RandomThesaurus, Void, String> randomMatchingThesaurusTable
            = new StaticTable<RandomThesaurus, Void, String>("RandomMatchingThesaurus", RandomThesaurus.class) {
        @Override
        public AbstractDao<RandomThesaurus, Void> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getRandomThesaurusDao();
        }
    };


    public static final StaticTable<GuardianTask, Long, String> guardianTaskTable
            = new StaticTable<GuardianTask, Long, String>("GuardianTask", GuardianTask.class) {
        @Override
        public AbstractDao<GuardianTask, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getGuardianTaskDao();
        }
    };


    /**
     * A cached descriptor keyed by Integer level, the same pattern as richLevelTable.
     */
    public static final StaticTable<GuardianLevel, Long, Integer> guardianLevelTable
            = new CachedStaticTable<GuardianLevel, Long, Integer>("GuardianLevel", GuardianLevel.class) {
        @Override
        public AbstractDao<GuardianLevel, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getGuardianLevelDao();
        }

        @Override
        protected void putCacheEntry(Map<Integer, GuardianLevel> map, GuardianLevel entity) {
            // The level value becomes the key, so level 1 is read back with key 1. For duplicate
            // levels the later row in the list wins.
            map.put(entity.getLevel(), entity);
        }
    };


    public static final StaticTable<RoomFriendSmallBanner, Long, String> roomFriendSmallBannerTable
            = new StaticTable<RoomFriendSmallBanner, Long, String>("CS_RoomFriendSmallBanner", RoomFriendSmallBanner.class) {
        @Override
        public AbstractDao<RoomFriendSmallBanner, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getRoomFriendSmallBannerDao();
        }
    };


    public static final StaticTable<ContentControlConfig, Long, String> contentControlConfigTable
            = new StaticTable<ContentControlConfig, Long, String>("CS_ContentControlConfig", ContentControlConfig.class) {
        @Override
        public AbstractDao<ContentControlConfig, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getContentControlConfigDao();
        }
    };


    public static final StaticTable<CPRoomWhiteList, Long, String> cpRoomWhiteListTable
            = new StaticTable<CPRoomWhiteList, Long, String>("CPRoomWhiteList", CPRoomWhiteList.class) {
        @Override
        public AbstractDao<CPRoomWhiteList, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getCPRoomWhiteListDao();
        }
    };


    public static final StaticTable<RedEnvelopeRule, Void, String> redEnvelopeRuleTable
            = new StaticTable<RedEnvelopeRule, Void, String>("CS_RedEnvelopeRule", RedEnvelopeRule.class) {
        @Override
        public AbstractDao<RedEnvelopeRule, Void> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getRedEnvelopeRuleDao();
        }
    };


    public static final StaticTable<TestSubject, Void, String> testSubjectTable
            = new StaticTable<TestSubject, Void, String>("CS_TestSubject", TestSubject.class) {
        @Override
        public AbstractDao<TestSubject, Void> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getTestSubjectDao();
        }
    };

    public static final StaticTable<CS_TreasureBox, Long, String>
            treasureBoxTable = new StaticTable<CS_TreasureBox, Long, String>("CS_TreasureBox", CS_TreasureBox.class) {
        @Override
        public AbstractDao<CS_TreasureBox, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getCS_TreasureBoxDao();
        }
    };

    public static final StaticTable<Medal, Void, String>
            medalTable = new StaticTable<Medal, Void, String>("CS_Medal", Medal.class) {
        @Override
        public AbstractDao<Medal, Void> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getMedalDao();
        }
    };


    @SuppressWarnings("unused")
    private static final StaticTable reservedSlot19 = null;

    public static final StaticTable<EggDisplayConfig, Void, String>
            eggDisplayConfigTable = new StaticTable<EggDisplayConfig, Void, String>("EggDisplayConfig", EggDisplayConfig.class) {
        @Override
        public AbstractDao<EggDisplayConfig, Void> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getEggDisplayConfigDao();
        }
    };

    public static final StaticTable<TreasureBoxDisplayConfig, Long, String>
            treasureBoxDisplayConfigTable = new StaticTable<TreasureBoxDisplayConfig, Long, String>("TreasureBoxDisplayConfig", TreasureBoxDisplayConfig.class) {
        @Override
        public AbstractDao<TreasureBoxDisplayConfig, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getTreasureBoxDisplayConfigDao();
        }
    };


    /**
     * A cached descriptor keyed by hat id strings.
     */
    public static final StaticTable<GrabHatConfig, Long, String> grabHatConfigTable
            = new CachedStaticTable<GrabHatConfig, Long, String>("GrabHatConfig", GrabHatConfig.class) {
        @Override
        public AbstractDao<GrabHatConfig, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getGrabHatConfigDao();
        }

        @Override
        protected void putCacheEntry(Map<String, GrabHatConfig> map, GrabHatConfig entity) {
            // Each row's getHatId value becomes its key. Rows that repeat a hat id overwrite the
            // earlier one.
            map.put(entity.getHatId(), entity);
        }
    };

    public static final StaticTable<BERoomWhiteList, Long, String> beRoomWhiteListTable
            = new StaticTable<BERoomWhiteList, Long, String>("BERoomWhiteList", BERoomWhiteList.class) {
        @Override
        public AbstractDao<BERoomWhiteList, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getBERoomWhiteListDao();
        }
    };

    public static final StaticTable<VideoWhitelist, Void, String> videoWhitelistTable
            = new StaticTable<VideoWhitelist, Void, String>("VideoWhitelist", VideoWhitelist.class) {
        @Override
        public AbstractDao<VideoWhitelist, Void> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getVideoWhitelistDao();
        }
    };

    /**
     * A public null placeholder. Like the private ones, it contributes a null entry to allTables.
     */
    public static final StaticTable reservedSlot20 = null;

    public static final StaticTable<SquareBanner, Long, String> squareBannerTable = new StaticTable<SquareBanner, Long, String>("CS_SquareBanner", SquareBanner.class) {
        @Override
        public AbstractDao<SquareBanner, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getSquareBannerDao();
        }
    };

    public static final StaticTable<GiftTipConfig, Long, String> giftTipConfigTable = new StaticTable<GiftTipConfig, Long, String>("GiftTipConfig", GiftTipConfig.class) {
        @Override
        public AbstractDao<GiftTipConfig, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getGiftTipConfigDao();
        }
    };

    /**
     * The table name string "VideoRoomWhiteList" and the class name VideoRoomWriteList are spelled
     * differently; each is used as written.
     */
    public static final StaticTable<VideoRoomWriteList, Long, String> videoRoomWriteListTable = new StaticTable<VideoRoomWriteList, Long, String>("VideoRoomWhiteList", VideoRoomWriteList.class) {
        @Override
        public AbstractDao<VideoRoomWriteList, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getVideoRoomWriteListDao();
        }
    };

    public static final StaticTable<MatchmakerConfig, Long, String> matchmakerConfigTable = new StaticTable<MatchmakerConfig, Long, String>("CS_MatchmakerConfig", MatchmakerConfig.class) {
        @Override
        public AbstractDao<MatchmakerConfig, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getMatchmakerConfigDao();
        }
    };

    public static final StaticTable<Task, Long, String>
            taskTable = new StaticTable<Task, Long, String>("Task", Task.class) {
        @Override
        public AbstractDao<Task, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getTaskDao();
        }
    };

    /**
     * Another public null placeholder that appears as a null entry in allTables.
     */
    public static final StaticTable reservedSlot21 = null;

    public static final StaticTable<CommonBanner, Long, String> commonBannerTable
            = new StaticTable<CommonBanner, Long, String>("CS_CommonBanner", CommonBanner.class) {
        @Override
        public AbstractDao<CommonBanner, Long> getDao() {
            return StaticDataDbManager.getInstance().getDaoSession().getCommonBannerDao();
        }
    };


    /**
     * Declared after every table field because static field initializers run in textual order.
     * Placed above them, it would capture null for every descriptor. Its order differs from the
     * declaration order and it contains the null placeholders, so code walking it meets null
     * elements and must skip them. A descriptor declared above but left out of this array is
     * absent from any iteration over allTables. The field is public and not final, so the array
     * reference itself can be reassigned.
     */
    public static StaticTable[] allTables = new StaticTable[]{
            giftListTable,
            carListTable,
            cuteNumberManagerTable,
            liveSetUpTable,
            musicListTable,
            reservedSlot12,
            resultStatusTable,
            reservedSlot1,
            broadcastMessageTable,
            rechargeTable,
            randomNameTable,
            taskTable,
            publicConfigTable,
            userLevelTable,
            charmLevelTable,
            richLevelTable,
            reservedSlot2,
            reservedSlot3,
            reservedSlot4,
            reservedSlot5,
            roomDividedRateModeTable,
            reservedSlot7,
            reservedSlot8,
            giftLabelTable,    // 礼物类型表
            reservedSlot10,
            reservedSlot11,
            voiceFriendBannerTable,
            voiceRoomBackgroundTable,
            reservedSlot13,
            reservedSlot14,
            reservedSlot15,
            randomMatchingTipTable,
            roomTypeTable,
            recreationConfigTable,
            randomRoomNameTable,
            reservedSlot16,
            reservedSlot17,
            yinXiaoTable,
            trueWordTable,
            avatarBoxTable,
            reservedSlot18,
            topicTable,
            reservedSlot9,
            randomGoodHeadTable,
            channelInfoTable,
            behaviorTable,
            patrolManagerTable,
            officialListTable,
            cuteNumberTable,
            roomLabelManagerTable,
            roomLabelTable,
            sureLiveKeywordsTable,
            reservedSlot6,
            avatarBoxConfigTable,
            friendRoomWriteListTable,
            prizeRuleTable,
            roomFriendBannerTable,
            writeListTable,
            antiSpamConfigTable,
            matchSensitiveRegexpTable,
            visitorModelConfigTable,
            contentControlConfigTable,
            randomMatchingThesaurusTable,
            guardianLevelTable,
            guardianTaskTable,
            roomFriendSmallBannerTable,
            cpRoomWhiteListTable,
            redEnvelopeRuleTable,
            testSubjectTable,
            treasureBoxTable,
            medalTable,
            reservedSlot19,
            eggDisplayConfigTable,
            treasureBoxDisplayConfigTable,
            grabHatConfigTable,
            beRoomWhiteListTable,
            videoWhitelistTable,
            reservedSlot20,
            squareBannerTable,
            giftTipConfigTable,
            videoRoomWriteListTable,
            matchmakerConfigTable,
            reservedSlot21,
            commonBannerTable
    };

    /**
     * 静态表对象
     */
    public static abstract class StaticTable<T extends BaseStaticDataEntity, K, CACHE_MAP_KEY_T> {
        /**
         * The name string supplied at construction. Several descriptors show it is independent of
         * the entity class name.
         */
        public final String tableName;
        /**
         * Kept as a runtime value because the type argument T is erased. Code holding a raw
         * StaticTable taken from allTables can read the row type only through this field.
         */
        public final Class<T> entityClass;

        /**
         * Private, so the only subclasses are CachedStaticTable and the anonymous classes in
         * StaticDataTables. Java lets them call it because they share the same top-level class.
         */
        private StaticTable(String tableName, Class<T> entityClass) {
            this.tableName = tableName;
            this.entityClass = entityClass;
        }

        /**
         * 列表加载完成后的处理方法
         */
        public List<T> onListLoaded(List<T> list) {
            // Returns the same list object it receives. A plain descriptor keeps no reference to
            // the list, so its cache getters still return null after a load.
            return list;
        }

        /**
         * 获取DAO对象
         */
        public abstract AbstractDao<T, K> getDao();

        /**
         * 是否使用缓存
         */
        public boolean usesCache() {
            // False for every descriptor that is not a CachedStaticTable. For those, getCachedList
            // and getCachedMap always return null.
            return false;
        }

        /**
         * 获取列表缓存，返回NULL则表示缓存不存在
         */
        public List<T> getCachedList() {
            // Always null here; only CachedStaticTable supplies a real cache.
            return null;
        }

        /**
         * 获取Map缓存，返回NULL则表示缓存不存在
         */
        public Map<CACHE_MAP_KEY_T, T> getCachedMap() {
            // For plain descriptors the third type parameter is never used to build anything,
            // because this method always returns null.
            return null;
        }
    }

    /**
     * 带缓存的基础表，列表与Map缓存均以软引用保存。
     */
    public abstract static class CachedStaticTable<T extends BaseStaticDataEntity, K, CACHE_MAP_KEY_T> extends StaticTable<T, K, CACHE_MAP_KEY_T> {
        /**
         * Holds the wrapper produced by onListLoaded. It is null before the first load, and the
         * garbage collector may later clear its referent, after which getCachedList returns null
         * again.
         */
        private SoftReference<List<T>> listCache;
        /**
         * A separate soft reference for the keyed map. The list and the map can be cleared
         * independently, so one getter may return data while the other returns null.
         */
        private SoftReference<Map<CACHE_MAP_KEY_T, T>> mapCache;

        /**
         * Private for the same reason as StaticTable's constructor. The anonymous cached
         * descriptors reach it because they are declared inside StaticDataTables.
         */
        private CachedStaticTable(String tableName, Class<T> entityClass) {
            super(tableName, entityClass);
        }

        /**
         * Final, so cached tables change caching only through putCacheEntry. Each call replaces
         * both soft references with caches built from the new list.
         */
        @Override
        public final List<T> onListLoaded(List<T> list) {
            // The same ReadOnlyList object is both stored in the cache and returned. Callers
            // therefore get the wrapper, not the list they passed in, and later getCachedList
            // calls return that same wrapper while it survives.
            List<T> readOnlyList = new ReadOnlyList<T>(list);
            listCache = new SoftReference<List<T>>(readOnlyList);

            // A new HashMap is built on every load, so keys from an earlier load never linger. An
            // empty list produces an empty map, not a null one.
            Map<CACHE_MAP_KEY_T, T> map = new HashMap<>();
            for (T entity : list) {
                // Key choice is delegated to the table. HashMap.put replaces the value on an equal
                // key, so for duplicate keys the last entity in list order wins; two rows with
                // level 3, for example, leave the second under key 3.
                putCacheEntry(map, entity);
            }
            // The map is built from the original list rather than the wrapper, and the getters
            // hand out this same HashMap instance, not a copy.
            mapCache = new SoftReference<Map<CACHE_MAP_KEY_T, T>>(map);

            return readOnlyList;
        }

        /**
         * 添加一个map缓存
         */
        protected abstract void putCacheEntry(Map<CACHE_MAP_KEY_T, T> map, T entity);

        @Override
        public final List<T> getCachedList() {
            // A null result means either onListLoaded has not run for this table or the soft
            // reference has been cleared. Both cases look the same to the caller.
            return listCache != null ? listCache.get() : null;
        }

        @Override
        public final Map<CACHE_MAP_KEY_T, T> getCachedMap() {
            // Follows the same null rules as getCachedList but is checked separately, since the
            // two soft references can be cleared at different times.
            return mapCache != null ? mapCache.get() : null;
        }

        @Override
        public final boolean usesCache() {
            // Final and always true, so callers can tell cached descriptors from plain ones
            // without an instanceof check.
            return true;
        }
    }
}
