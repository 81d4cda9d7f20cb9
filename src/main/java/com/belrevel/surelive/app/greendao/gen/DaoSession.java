/*
 * Builds one greenDAO session that owns a DAO for each of 74 entity classes and hands them out
 * through typed getters. The constructor works in three fixed passes. First it copies each DAO's
 * DaoConfig out of the supplied map and gives the copy an identity scope of the requested type.
 * Then it builds each DAO from its copy, with this session as owner. Last it registers each DAO
 * under its entity class so the base class can route entity-level calls. The copied configs are
 * the state the DAOs and clear() share: the DAOs fill their identity scopes as they load rows, and
 * clear() empties all 74 at once.
 */
package com.belrevel.surelive.app.greendao.gen;

import com.belrevel.surelive.app.greendao.entity.FriendEntity;
import com.belrevel.surelive.MatchSensitiveRegexp;
import com.belrevel.surelive.mvp.model.entity.AntiSpamConfig;
import com.belrevel.surelive.mvp.model.entity.DataVersion;
import com.belrevel.surelive.mvp.model.entity.FriendUserInfo;
import com.belrevel.surelive.mvp.model.entity.OpenRoomEntity;
import com.belrevel.surelive.mvp.model.entity.SquareBanner;
import com.belrevel.surelive.mvp.model.entity.SureLiveKeywords;
import com.belrevel.surelive.mvp.model.entity.UserEntity;
import com.belrevel.surelive.mvp.model.entity.moment.DynamicCacheEntity;
import com.belrevel.surelive.mvp.model.entity.room.LiveRankInfoEntity;
import com.belrevel.surelive.mvp.model.entity.room.RoomInfoCacheEntity;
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
import com.belrevel.surelive.mvp.model.entity.staticentity.NewHandPkg;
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
import com.belrevel.surelive.mvp.model.entity.user.OnLineUserInfoVo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Extends AbstractDaoSession, which keeps the Database and the class-to-DAO map that registerDao
 * fills. This subclass adds typed fields and getters, so callers reach a DAO without a map lookup
 * or a cast. None of the DAO types named here is imported, so each of them sits in this same
 * package.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One DaoConfig per entity, each a private copy taken in the constructor. It carries that
     * entity's table metadata and the identity scope that the matching DAO caches loaded objects
     * in. The fields are final and assigned once, so each scope object stays the same for the
     * whole life of the session; clear() changes only the scope's contents.
     */
    private final DaoConfig friendEntityDaoConfig;
    private final DaoConfig antiSpamConfigDaoConfig;
    private final DaoConfig dataVersionDaoConfig;
    private final DaoConfig friendUserInfoDaoConfig;
    private final DaoConfig dynamicCacheEntityDaoConfig;
    private final DaoConfig openRoomEntityDaoConfig;
    private final DaoConfig liveRankInfoEntityDaoConfig;
    private final DaoConfig roomInfoCacheEntityDaoConfig;
    private final DaoConfig squareBannerDaoConfig;
    private final DaoConfig avatarBoxDaoConfig;
    private final DaoConfig avatarBoxConfigDaoConfig;
    private final DaoConfig behaviorDaoConfig;
    private final DaoConfig bERoomWhiteListDaoConfig;
    private final DaoConfig broadcastMessageDaoConfig;
    private final DaoConfig carListDaoConfig;
    private final DaoConfig channelInfoDaoConfig;
    private final DaoConfig charmLvDaoConfig;
    private final DaoConfig commonBannerDaoConfig;
    private final DaoConfig contentControlConfigDaoConfig;
    private final DaoConfig cPRoomWhiteListDaoConfig;
    private final DaoConfig cS_TreasureBoxDaoConfig;
    private final DaoConfig cuteNumberDaoConfig;
    private final DaoConfig cuteNumberManagerDaoConfig;
    private final DaoConfig eggDisplayConfigDaoConfig;
    private final DaoConfig friendRoomWriteListDaoConfig;
    private final DaoConfig giftLabelDaoConfig;
    private final DaoConfig giftListEntityDaoConfig;
    private final DaoConfig giftTipConfigDaoConfig;
    private final DaoConfig grabHatConfigDaoConfig;
    private final DaoConfig guardianLevelDaoConfig;
    private final DaoConfig guardianTaskDaoConfig;
    private final DaoConfig liveSetUpDaoConfig;
    private final DaoConfig matchmakerConfigDaoConfig;
    private final DaoConfig medalDaoConfig;
    private final DaoConfig musicListDaoConfig;
    private final DaoConfig newHandPkgDaoConfig;
    private final DaoConfig officialListDaoConfig;
    private final DaoConfig patrolManagerDaoConfig;
    private final DaoConfig prizeRuleDaoConfig;
    private final DaoConfig publicConfigDaoConfig;
    private final DaoConfig randomGoodHeadDaoConfig;
    private final DaoConfig randomMatchingTipDaoConfig;
    private final DaoConfig randomNameDaoConfig;
    private final DaoConfig randomThesaurusDaoConfig;
    private final DaoConfig rechargeDaoConfig;
    private final DaoConfig recreationConfigDaoConfig;
    private final DaoConfig redEnvelopeRuleDaoConfig;
    private final DaoConfig resourceVersionDaoConfig;
    private final DaoConfig resultStatusDaoConfig;
    private final DaoConfig richLvDaoConfig;
    private final DaoConfig roomBannerDaoConfig;
    private final DaoConfig roomDividedRateModeDaoConfig;
    private final DaoConfig roomFriendBannerDaoConfig;
    private final DaoConfig roomFriendSmallBannerDaoConfig;
    private final DaoConfig roomLabelDaoConfig;
    private final DaoConfig roomLabelManagerDaoConfig;
    private final DaoConfig roomNameDaoConfig;
    private final DaoConfig roomTypeDaoConfig;
    private final DaoConfig taskDaoConfig;
    private final DaoConfig testSubjectDaoConfig;
    private final DaoConfig topicConfigDaoConfig;
    private final DaoConfig treasureBoxDisplayConfigDaoConfig;
    private final DaoConfig trueWrodsDaoConfig;
    private final DaoConfig userLvDaoConfig;
    private final DaoConfig videoRoomWriteListDaoConfig;
    private final DaoConfig videoWhitelistDaoConfig;
    private final DaoConfig visitorModelConfigDaoConfig;
    private final DaoConfig voiceRoomBackgroundDaoConfig;
    private final DaoConfig writeListDaoConfig;
    private final DaoConfig yinXiaoDaoConfig;
    private final DaoConfig sureLiveKeywordsDaoConfig;
    private final DaoConfig onLineUserInfoVoDaoConfig;
    private final DaoConfig userEntityDaoConfig;
    private final DaoConfig matchSensitiveRegexpDaoConfig;

    /**
     * One DAO per entity, each built over the config field with the same prefix. The prefixes must
     * stay paired: a DAO handed another entity's config would read and write that other entity's
     * table. Every field here is also registered under an entity class, so this typed reference
     * and the base class's lookup by class reach the same object.
     */
    private final FriendEntityDao friendEntityDao;
    private final AntiSpamConfigDao antiSpamConfigDao;
    private final DataVersionDao dataVersionDao;
    private final FriendUserInfoDao friendUserInfoDao;
    private final DynamicCacheEntityDao dynamicCacheEntityDao;
    private final OpenRoomEntityDao openRoomEntityDao;
    private final LiveRankInfoEntityDao liveRankInfoEntityDao;
    private final RoomInfoCacheEntityDao roomInfoCacheEntityDao;
    private final SquareBannerDao squareBannerDao;
    private final AvatarBoxDao avatarBoxDao;
    private final AvatarBoxConfigDao avatarBoxConfigDao;
    private final BehaviorDao behaviorDao;
    private final BERoomWhiteListDao bERoomWhiteListDao;
    private final BroadcastMessageDao broadcastMessageDao;
    private final CarListDao carListDao;
    private final ChannelInfoDao channelInfoDao;
    private final CharmLvDao charmLvDao;
    private final CommonBannerDao commonBannerDao;
    private final ContentControlConfigDao contentControlConfigDao;
    private final CPRoomWhiteListDao cPRoomWhiteListDao;
    private final CS_TreasureBoxDao cS_TreasureBoxDao;
    private final CuteNumberDao cuteNumberDao;
    private final CuteNumberManagerDao cuteNumberManagerDao;
    private final EggDisplayConfigDao eggDisplayConfigDao;
    private final FriendRoomWriteListDao friendRoomWriteListDao;
    private final GiftLabelDao giftLabelDao;
    private final GiftListEntityDao giftListEntityDao;
    private final GiftTipConfigDao giftTipConfigDao;
    private final GrabHatConfigDao grabHatConfigDao;
    private final GuardianLevelDao guardianLevelDao;
    private final GuardianTaskDao guardianTaskDao;
    private final LiveSetUpDao liveSetUpDao;
    private final MatchmakerConfigDao matchmakerConfigDao;
    private final MedalDao medalDao;
    private final MusicListDao musicListDao;
    private final NewHandPkgDao newHandPkgDao;
    private final OfficialListDao officialListDao;
    private final PatrolManagerDao patrolManagerDao;
    private final PrizeRuleDao prizeRuleDao;
    private final PublicConfigDao publicConfigDao;
    private final RandomGoodHeadDao randomGoodHeadDao;
    private final RandomMatchingTipDao randomMatchingTipDao;
    private final RandomNameDao randomNameDao;
    private final RandomThesaurusDao randomThesaurusDao;
    private final RechargeDao rechargeDao;
    private final RecreationConfigDao recreationConfigDao;
    private final RedEnvelopeRuleDao redEnvelopeRuleDao;
    private final ResourceVersionDao resourceVersionDao;
    private final ResultStatusDao resultStatusDao;
    private final RichLvDao richLvDao;
    private final RoomBannerDao roomBannerDao;
    private final RoomDividedRateModeDao roomDividedRateModeDao;
    private final RoomFriendBannerDao roomFriendBannerDao;
    private final RoomFriendSmallBannerDao roomFriendSmallBannerDao;
    private final RoomLabelDao roomLabelDao;
    private final RoomLabelManagerDao roomLabelManagerDao;
    private final RoomNameDao roomNameDao;
    private final RoomTypeDao roomTypeDao;
    private final TaskDao taskDao;
    private final TestSubjectDao testSubjectDao;
    private final TopicConfigDao topicConfigDao;
    private final TreasureBoxDisplayConfigDao treasureBoxDisplayConfigDao;
    private final TrueWrodsDao trueWrodsDao;
    private final UserLvDao userLvDao;
    private final VideoRoomWriteListDao videoRoomWriteListDao;
    private final VideoWhitelistDao videoWhitelistDao;
    private final VisitorModelConfigDao visitorModelConfigDao;
    private final VoiceRoomBackgroundDao voiceRoomBackgroundDao;
    private final WriteListDao writeListDao;
    private final YinXiaoDao yinXiaoDao;
    private final SureLiveKeywordsDao sureLiveKeywordsDao;
    private final OnLineUserInfoVoDao onLineUserInfoVoDao;
    private final UserEntityDao userEntityDao;
    private final MatchSensitiveRegexpDao matchSensitiveRegexpDao;

    /**
     * The type argument sets the caching mode for all 74 configs at once, so one session cannot
     * mix cached and uncached entities. daoConfigMap must hold an entry for each DAO class named
     * below. If a key is absent, get returns null and the chained clone() throws
     * NullPointerException, and no session is returned.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        // Java requires this call first. The base class keeps db for session-level work such as
        // runInTx, while each DAO works through its own config.
        super(db);

        // Each pair of lines clones the map entry and then sets up the identity scope on the
        // clone. Because the clone comes first, the scope lives only on this session's copy. Two
        // sessions built from one map with IdentityScopeType.Session therefore each cache their
        // own objects: loading key 5 in one never hands the other that instance, and clear() on
        // one leaves the other's cache intact.
        friendEntityDaoConfig = daoConfigMap.get(FriendEntityDao.class).clone();
        // With IdentityScopeType.None, greenDAO sets no scope at all. With Session, it picks a
        // scope keyed by long or by object, according to the entity's key type. The choice made
        // here for FriendEntity is repeated unchanged for the other 73 configs.
        friendEntityDaoConfig.initIdentityScope(type);

        antiSpamConfigDaoConfig = daoConfigMap.get(AntiSpamConfigDao.class).clone();
        antiSpamConfigDaoConfig.initIdentityScope(type);

        dataVersionDaoConfig = daoConfigMap.get(DataVersionDao.class).clone();
        dataVersionDaoConfig.initIdentityScope(type);

        friendUserInfoDaoConfig = daoConfigMap.get(FriendUserInfoDao.class).clone();
        friendUserInfoDaoConfig.initIdentityScope(type);

        dynamicCacheEntityDaoConfig = daoConfigMap.get(DynamicCacheEntityDao.class).clone();
        dynamicCacheEntityDaoConfig.initIdentityScope(type);

        openRoomEntityDaoConfig = daoConfigMap.get(OpenRoomEntityDao.class).clone();
        openRoomEntityDaoConfig.initIdentityScope(type);

        liveRankInfoEntityDaoConfig = daoConfigMap.get(LiveRankInfoEntityDao.class).clone();
        liveRankInfoEntityDaoConfig.initIdentityScope(type);

        roomInfoCacheEntityDaoConfig = daoConfigMap.get(RoomInfoCacheEntityDao.class).clone();
        roomInfoCacheEntityDaoConfig.initIdentityScope(type);

        squareBannerDaoConfig = daoConfigMap.get(SquareBannerDao.class).clone();
        squareBannerDaoConfig.initIdentityScope(type);

        avatarBoxDaoConfig = daoConfigMap.get(AvatarBoxDao.class).clone();
        avatarBoxDaoConfig.initIdentityScope(type);

        avatarBoxConfigDaoConfig = daoConfigMap.get(AvatarBoxConfigDao.class).clone();
        avatarBoxConfigDaoConfig.initIdentityScope(type);

        behaviorDaoConfig = daoConfigMap.get(BehaviorDao.class).clone();
        behaviorDaoConfig.initIdentityScope(type);

        bERoomWhiteListDaoConfig = daoConfigMap.get(BERoomWhiteListDao.class).clone();
        bERoomWhiteListDaoConfig.initIdentityScope(type);

        broadcastMessageDaoConfig = daoConfigMap.get(BroadcastMessageDao.class).clone();
        broadcastMessageDaoConfig.initIdentityScope(type);

        carListDaoConfig = daoConfigMap.get(CarListDao.class).clone();
        carListDaoConfig.initIdentityScope(type);

        channelInfoDaoConfig = daoConfigMap.get(ChannelInfoDao.class).clone();
        channelInfoDaoConfig.initIdentityScope(type);

        charmLvDaoConfig = daoConfigMap.get(CharmLvDao.class).clone();
        charmLvDaoConfig.initIdentityScope(type);

        commonBannerDaoConfig = daoConfigMap.get(CommonBannerDao.class).clone();
        commonBannerDaoConfig.initIdentityScope(type);

        contentControlConfigDaoConfig = daoConfigMap.get(ContentControlConfigDao.class).clone();
        contentControlConfigDaoConfig.initIdentityScope(type);

        cPRoomWhiteListDaoConfig = daoConfigMap.get(CPRoomWhiteListDao.class).clone();
        cPRoomWhiteListDaoConfig.initIdentityScope(type);

        cS_TreasureBoxDaoConfig = daoConfigMap.get(CS_TreasureBoxDao.class).clone();
        cS_TreasureBoxDaoConfig.initIdentityScope(type);

        cuteNumberDaoConfig = daoConfigMap.get(CuteNumberDao.class).clone();
        cuteNumberDaoConfig.initIdentityScope(type);

        cuteNumberManagerDaoConfig = daoConfigMap.get(CuteNumberManagerDao.class).clone();
        cuteNumberManagerDaoConfig.initIdentityScope(type);

        eggDisplayConfigDaoConfig = daoConfigMap.get(EggDisplayConfigDao.class).clone();
        eggDisplayConfigDaoConfig.initIdentityScope(type);

        friendRoomWriteListDaoConfig = daoConfigMap.get(FriendRoomWriteListDao.class).clone();
        friendRoomWriteListDaoConfig.initIdentityScope(type);

        giftLabelDaoConfig = daoConfigMap.get(GiftLabelDao.class).clone();
        giftLabelDaoConfig.initIdentityScope(type);

        giftListEntityDaoConfig = daoConfigMap.get(GiftListEntityDao.class).clone();
        giftListEntityDaoConfig.initIdentityScope(type);

        giftTipConfigDaoConfig = daoConfigMap.get(GiftTipConfigDao.class).clone();
        giftTipConfigDaoConfig.initIdentityScope(type);

        grabHatConfigDaoConfig = daoConfigMap.get(GrabHatConfigDao.class).clone();
        grabHatConfigDaoConfig.initIdentityScope(type);

        guardianLevelDaoConfig = daoConfigMap.get(GuardianLevelDao.class).clone();
        guardianLevelDaoConfig.initIdentityScope(type);

        guardianTaskDaoConfig = daoConfigMap.get(GuardianTaskDao.class).clone();
        guardianTaskDaoConfig.initIdentityScope(type);

        liveSetUpDaoConfig = daoConfigMap.get(LiveSetUpDao.class).clone();
        liveSetUpDaoConfig.initIdentityScope(type);

        matchmakerConfigDaoConfig = daoConfigMap.get(MatchmakerConfigDao.class).clone();
        matchmakerConfigDaoConfig.initIdentityScope(type);

        medalDaoConfig = daoConfigMap.get(MedalDao.class).clone();
        medalDaoConfig.initIdentityScope(type);

        musicListDaoConfig = daoConfigMap.get(MusicListDao.class).clone();
        musicListDaoConfig.initIdentityScope(type);

        newHandPkgDaoConfig = daoConfigMap.get(NewHandPkgDao.class).clone();
        newHandPkgDaoConfig.initIdentityScope(type);

        officialListDaoConfig = daoConfigMap.get(OfficialListDao.class).clone();
        officialListDaoConfig.initIdentityScope(type);

        patrolManagerDaoConfig = daoConfigMap.get(PatrolManagerDao.class).clone();
        patrolManagerDaoConfig.initIdentityScope(type);

        prizeRuleDaoConfig = daoConfigMap.get(PrizeRuleDao.class).clone();
        prizeRuleDaoConfig.initIdentityScope(type);

        publicConfigDaoConfig = daoConfigMap.get(PublicConfigDao.class).clone();
        publicConfigDaoConfig.initIdentityScope(type);

        randomGoodHeadDaoConfig = daoConfigMap.get(RandomGoodHeadDao.class).clone();
        randomGoodHeadDaoConfig.initIdentityScope(type);

        randomMatchingTipDaoConfig = daoConfigMap.get(RandomMatchingTipDao.class).clone();
        randomMatchingTipDaoConfig.initIdentityScope(type);

        randomNameDaoConfig = daoConfigMap.get(RandomNameDao.class).clone();
        randomNameDaoConfig.initIdentityScope(type);

        randomThesaurusDaoConfig = daoConfigMap.get(RandomThesaurusDao.class).clone();
        randomThesaurusDaoConfig.initIdentityScope(type);

        rechargeDaoConfig = daoConfigMap.get(RechargeDao.class).clone();
        rechargeDaoConfig.initIdentityScope(type);

        recreationConfigDaoConfig = daoConfigMap.get(RecreationConfigDao.class).clone();
        recreationConfigDaoConfig.initIdentityScope(type);

        redEnvelopeRuleDaoConfig = daoConfigMap.get(RedEnvelopeRuleDao.class).clone();
        redEnvelopeRuleDaoConfig.initIdentityScope(type);

        resourceVersionDaoConfig = daoConfigMap.get(ResourceVersionDao.class).clone();
        resourceVersionDaoConfig.initIdentityScope(type);

        resultStatusDaoConfig = daoConfigMap.get(ResultStatusDao.class).clone();
        resultStatusDaoConfig.initIdentityScope(type);

        richLvDaoConfig = daoConfigMap.get(RichLvDao.class).clone();
        richLvDaoConfig.initIdentityScope(type);

        roomBannerDaoConfig = daoConfigMap.get(RoomBannerDao.class).clone();
        roomBannerDaoConfig.initIdentityScope(type);

        roomDividedRateModeDaoConfig = daoConfigMap.get(RoomDividedRateModeDao.class).clone();
        roomDividedRateModeDaoConfig.initIdentityScope(type);

        roomFriendBannerDaoConfig = daoConfigMap.get(RoomFriendBannerDao.class).clone();
        roomFriendBannerDaoConfig.initIdentityScope(type);

        roomFriendSmallBannerDaoConfig = daoConfigMap.get(RoomFriendSmallBannerDao.class).clone();
        roomFriendSmallBannerDaoConfig.initIdentityScope(type);

        roomLabelDaoConfig = daoConfigMap.get(RoomLabelDao.class).clone();
        roomLabelDaoConfig.initIdentityScope(type);

        roomLabelManagerDaoConfig = daoConfigMap.get(RoomLabelManagerDao.class).clone();
        roomLabelManagerDaoConfig.initIdentityScope(type);

        roomNameDaoConfig = daoConfigMap.get(RoomNameDao.class).clone();
        roomNameDaoConfig.initIdentityScope(type);

        roomTypeDaoConfig = daoConfigMap.get(RoomTypeDao.class).clone();
        roomTypeDaoConfig.initIdentityScope(type);

        taskDaoConfig = daoConfigMap.get(TaskDao.class).clone();
        taskDaoConfig.initIdentityScope(type);

        testSubjectDaoConfig = daoConfigMap.get(TestSubjectDao.class).clone();
        testSubjectDaoConfig.initIdentityScope(type);

        topicConfigDaoConfig = daoConfigMap.get(TopicConfigDao.class).clone();
        topicConfigDaoConfig.initIdentityScope(type);

        treasureBoxDisplayConfigDaoConfig = daoConfigMap.get(TreasureBoxDisplayConfigDao.class).clone();
        treasureBoxDisplayConfigDaoConfig.initIdentityScope(type);

        trueWrodsDaoConfig = daoConfigMap.get(TrueWrodsDao.class).clone();
        trueWrodsDaoConfig.initIdentityScope(type);

        userLvDaoConfig = daoConfigMap.get(UserLvDao.class).clone();
        userLvDaoConfig.initIdentityScope(type);

        videoRoomWriteListDaoConfig = daoConfigMap.get(VideoRoomWriteListDao.class).clone();
        videoRoomWriteListDaoConfig.initIdentityScope(type);

        videoWhitelistDaoConfig = daoConfigMap.get(VideoWhitelistDao.class).clone();
        videoWhitelistDaoConfig.initIdentityScope(type);

        visitorModelConfigDaoConfig = daoConfigMap.get(VisitorModelConfigDao.class).clone();
        visitorModelConfigDaoConfig.initIdentityScope(type);

        voiceRoomBackgroundDaoConfig = daoConfigMap.get(VoiceRoomBackgroundDao.class).clone();
        voiceRoomBackgroundDaoConfig.initIdentityScope(type);

        writeListDaoConfig = daoConfigMap.get(WriteListDao.class).clone();
        writeListDaoConfig.initIdentityScope(type);

        yinXiaoDaoConfig = daoConfigMap.get(YinXiaoDao.class).clone();
        yinXiaoDaoConfig.initIdentityScope(type);

        sureLiveKeywordsDaoConfig = daoConfigMap.get(SureLiveKeywordsDao.class).clone();
        sureLiveKeywordsDaoConfig.initIdentityScope(type);

        onLineUserInfoVoDaoConfig = daoConfigMap.get(OnLineUserInfoVoDao.class).clone();
        onLineUserInfoVoDaoConfig.initIdentityScope(type);

        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityDaoConfig.initIdentityScope(type);

        // This is the last of the 74 config copies. Every config must have its scope before the
        // next pass starts, because each DAO below reads the scope from its config.
        matchSensitiveRegexpDaoConfig = daoConfigMap.get(MatchSensitiveRegexpDao.class).clone();
        matchSensitiveRegexpDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, because a greenDAO DAO takes the
        // scope from its config when it is constructed. If the two passes were swapped, each DAO
        // would hold no scope, while clear() would still empty the configs' scopes. Passing this
        // gives each DAO its owning session while this constructor is still running. A DAO
        // constructor must therefore not call this session's getters: any DAO assigned after it
        // would still read as null.
        friendEntityDao = new FriendEntityDao(friendEntityDaoConfig, this);
        antiSpamConfigDao = new AntiSpamConfigDao(antiSpamConfigDaoConfig, this);
        dataVersionDao = new DataVersionDao(dataVersionDaoConfig, this);
        friendUserInfoDao = new FriendUserInfoDao(friendUserInfoDaoConfig, this);
        dynamicCacheEntityDao = new DynamicCacheEntityDao(dynamicCacheEntityDaoConfig, this);
        openRoomEntityDao = new OpenRoomEntityDao(openRoomEntityDaoConfig, this);
        liveRankInfoEntityDao = new LiveRankInfoEntityDao(liveRankInfoEntityDaoConfig, this);
        roomInfoCacheEntityDao = new RoomInfoCacheEntityDao(roomInfoCacheEntityDaoConfig, this);
        squareBannerDao = new SquareBannerDao(squareBannerDaoConfig, this);
        avatarBoxDao = new AvatarBoxDao(avatarBoxDaoConfig, this);
        avatarBoxConfigDao = new AvatarBoxConfigDao(avatarBoxConfigDaoConfig, this);
        behaviorDao = new BehaviorDao(behaviorDaoConfig, this);
        bERoomWhiteListDao = new BERoomWhiteListDao(bERoomWhiteListDaoConfig, this);
        broadcastMessageDao = new BroadcastMessageDao(broadcastMessageDaoConfig, this);
        carListDao = new CarListDao(carListDaoConfig, this);
        channelInfoDao = new ChannelInfoDao(channelInfoDaoConfig, this);
        charmLvDao = new CharmLvDao(charmLvDaoConfig, this);
        commonBannerDao = new CommonBannerDao(commonBannerDaoConfig, this);
        contentControlConfigDao = new ContentControlConfigDao(contentControlConfigDaoConfig, this);
        cPRoomWhiteListDao = new CPRoomWhiteListDao(cPRoomWhiteListDaoConfig, this);
        cS_TreasureBoxDao = new CS_TreasureBoxDao(cS_TreasureBoxDaoConfig, this);
        cuteNumberDao = new CuteNumberDao(cuteNumberDaoConfig, this);
        cuteNumberManagerDao = new CuteNumberManagerDao(cuteNumberManagerDaoConfig, this);
        eggDisplayConfigDao = new EggDisplayConfigDao(eggDisplayConfigDaoConfig, this);
        friendRoomWriteListDao = new FriendRoomWriteListDao(friendRoomWriteListDaoConfig, this);
        giftLabelDao = new GiftLabelDao(giftLabelDaoConfig, this);
        giftListEntityDao = new GiftListEntityDao(giftListEntityDaoConfig, this);
        giftTipConfigDao = new GiftTipConfigDao(giftTipConfigDaoConfig, this);
        grabHatConfigDao = new GrabHatConfigDao(grabHatConfigDaoConfig, this);
        guardianLevelDao = new GuardianLevelDao(guardianLevelDaoConfig, this);
        guardianTaskDao = new GuardianTaskDao(guardianTaskDaoConfig, this);
        liveSetUpDao = new LiveSetUpDao(liveSetUpDaoConfig, this);
        matchmakerConfigDao = new MatchmakerConfigDao(matchmakerConfigDaoConfig, this);
        medalDao = new MedalDao(medalDaoConfig, this);
        musicListDao = new MusicListDao(musicListDaoConfig, this);
        newHandPkgDao = new NewHandPkgDao(newHandPkgDaoConfig, this);
        officialListDao = new OfficialListDao(officialListDaoConfig, this);
        patrolManagerDao = new PatrolManagerDao(patrolManagerDaoConfig, this);
        prizeRuleDao = new PrizeRuleDao(prizeRuleDaoConfig, this);
        publicConfigDao = new PublicConfigDao(publicConfigDaoConfig, this);
        randomGoodHeadDao = new RandomGoodHeadDao(randomGoodHeadDaoConfig, this);
        randomMatchingTipDao = new RandomMatchingTipDao(randomMatchingTipDaoConfig, this);
        randomNameDao = new RandomNameDao(randomNameDaoConfig, this);
        randomThesaurusDao = new RandomThesaurusDao(randomThesaurusDaoConfig, this);
        rechargeDao = new RechargeDao(rechargeDaoConfig, this);
        recreationConfigDao = new RecreationConfigDao(recreationConfigDaoConfig, this);
        redEnvelopeRuleDao = new RedEnvelopeRuleDao(redEnvelopeRuleDaoConfig, this);
        resourceVersionDao = new ResourceVersionDao(resourceVersionDaoConfig, this);
        resultStatusDao = new ResultStatusDao(resultStatusDaoConfig, this);
        richLvDao = new RichLvDao(richLvDaoConfig, this);
        roomBannerDao = new RoomBannerDao(roomBannerDaoConfig, this);
        roomDividedRateModeDao = new RoomDividedRateModeDao(roomDividedRateModeDaoConfig, this);
        roomFriendBannerDao = new RoomFriendBannerDao(roomFriendBannerDaoConfig, this);
        roomFriendSmallBannerDao = new RoomFriendSmallBannerDao(roomFriendSmallBannerDaoConfig, this);
        roomLabelDao = new RoomLabelDao(roomLabelDaoConfig, this);
        roomLabelManagerDao = new RoomLabelManagerDao(roomLabelManagerDaoConfig, this);
        roomNameDao = new RoomNameDao(roomNameDaoConfig, this);
        roomTypeDao = new RoomTypeDao(roomTypeDaoConfig, this);
        taskDao = new TaskDao(taskDaoConfig, this);
        testSubjectDao = new TestSubjectDao(testSubjectDaoConfig, this);
        topicConfigDao = new TopicConfigDao(topicConfigDaoConfig, this);
        treasureBoxDisplayConfigDao = new TreasureBoxDisplayConfigDao(treasureBoxDisplayConfigDaoConfig, this);
        trueWrodsDao = new TrueWrodsDao(trueWrodsDaoConfig, this);
        userLvDao = new UserLvDao(userLvDaoConfig, this);
        videoRoomWriteListDao = new VideoRoomWriteListDao(videoRoomWriteListDaoConfig, this);
        videoWhitelistDao = new VideoWhitelistDao(videoWhitelistDaoConfig, this);
        visitorModelConfigDao = new VisitorModelConfigDao(visitorModelConfigDaoConfig, this);
        voiceRoomBackgroundDao = new VoiceRoomBackgroundDao(voiceRoomBackgroundDaoConfig, this);
        writeListDao = new WriteListDao(writeListDaoConfig, this);
        yinXiaoDao = new YinXiaoDao(yinXiaoDaoConfig, this);
        sureLiveKeywordsDao = new SureLiveKeywordsDao(sureLiveKeywordsDaoConfig, this);
        onLineUserInfoVoDao = new OnLineUserInfoVoDao(onLineUserInfoVoDaoConfig, this);
        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);
        // This is the last DAO built. From here on all 74 DAO fields are non-null, which the
        // registration pass relies on.
        matchSensitiveRegexpDao = new MatchSensitiveRegexpDao(matchSensitiveRegexpDaoConfig, this);

        // Registration maps each entity class to its DAO in the base class. Session-level calls
        // such as insert(entity) or load(Class, key) then find the right DAO from the object's
        // class or the Class argument. An entity class left out here would still work through its
        // getter, but greenDAO would throw for it in those session-level calls.
        registerDao(FriendEntity.class, friendEntityDao);
        registerDao(AntiSpamConfig.class, antiSpamConfigDao);
        registerDao(DataVersion.class, dataVersionDao);
        registerDao(FriendUserInfo.class, friendUserInfoDao);
        registerDao(DynamicCacheEntity.class, dynamicCacheEntityDao);
        registerDao(OpenRoomEntity.class, openRoomEntityDao);
        registerDao(LiveRankInfoEntity.class, liveRankInfoEntityDao);
        registerDao(RoomInfoCacheEntity.class, roomInfoCacheEntityDao);
        registerDao(SquareBanner.class, squareBannerDao);
        registerDao(AvatarBox.class, avatarBoxDao);
        registerDao(AvatarBoxConfig.class, avatarBoxConfigDao);
        registerDao(Behavior.class, behaviorDao);
        registerDao(BERoomWhiteList.class, bERoomWhiteListDao);
        registerDao(BroadcastMessage.class, broadcastMessageDao);
        registerDao(CarList.class, carListDao);
        registerDao(ChannelInfo.class, channelInfoDao);
        registerDao(CharmLv.class, charmLvDao);
        registerDao(CommonBanner.class, commonBannerDao);
        registerDao(ContentControlConfig.class, contentControlConfigDao);
        registerDao(CPRoomWhiteList.class, cPRoomWhiteListDao);
        registerDao(CS_TreasureBox.class, cS_TreasureBoxDao);
        registerDao(CuteNumber.class, cuteNumberDao);
        registerDao(CuteNumberManager.class, cuteNumberManagerDao);
        registerDao(EggDisplayConfig.class, eggDisplayConfigDao);
        registerDao(FriendRoomWriteList.class, friendRoomWriteListDao);
        registerDao(GiftLabel.class, giftLabelDao);
        registerDao(GiftListEntity.class, giftListEntityDao);
        registerDao(GiftTipConfig.class, giftTipConfigDao);
        registerDao(GrabHatConfig.class, grabHatConfigDao);
        registerDao(GuardianLevel.class, guardianLevelDao);
        registerDao(GuardianTask.class, guardianTaskDao);
        registerDao(LiveSetUp.class, liveSetUpDao);
        registerDao(MatchmakerConfig.class, matchmakerConfigDao);
        registerDao(Medal.class, medalDao);
        registerDao(MusicList.class, musicListDao);
        registerDao(NewHandPkg.class, newHandPkgDao);
        registerDao(OfficialList.class, officialListDao);
        registerDao(PatrolManager.class, patrolManagerDao);
        registerDao(PrizeRule.class, prizeRuleDao);
        registerDao(PublicConfig.class, publicConfigDao);
        registerDao(RandomGoodHead.class, randomGoodHeadDao);
        registerDao(RandomMatchingTip.class, randomMatchingTipDao);
        registerDao(RandomName.class, randomNameDao);
        registerDao(RandomThesaurus.class, randomThesaurusDao);
        registerDao(Recharge.class, rechargeDao);
        registerDao(RecreationConfig.class, recreationConfigDao);
        registerDao(RedEnvelopeRule.class, redEnvelopeRuleDao);
        registerDao(ResourceVersion.class, resourceVersionDao);
        registerDao(ResultStatus.class, resultStatusDao);
        registerDao(RichLv.class, richLvDao);
        registerDao(RoomBanner.class, roomBannerDao);
        registerDao(RoomDividedRateMode.class, roomDividedRateModeDao);
        registerDao(RoomFriendBanner.class, roomFriendBannerDao);
        registerDao(RoomFriendSmallBanner.class, roomFriendSmallBannerDao);
        registerDao(RoomLabel.class, roomLabelDao);
        registerDao(RoomLabelManager.class, roomLabelManagerDao);
        registerDao(RoomName.class, roomNameDao);
        registerDao(RoomType.class, roomTypeDao);
        registerDao(Task.class, taskDao);
        registerDao(TestSubject.class, testSubjectDao);
        registerDao(TopicConfig.class, topicConfigDao);
        registerDao(TreasureBoxDisplayConfig.class, treasureBoxDisplayConfigDao);
        registerDao(TrueWrods.class, trueWrodsDao);
        registerDao(UserLv.class, userLvDao);
        registerDao(VideoRoomWriteList.class, videoRoomWriteListDao);
        registerDao(VideoWhitelist.class, videoWhitelistDao);
        registerDao(VisitorModelConfig.class, visitorModelConfigDao);
        registerDao(VoiceRoomBackground.class, voiceRoomBackgroundDao);
        registerDao(WriteList.class, writeListDao);
        registerDao(YinXiao.class, yinXiaoDao);
        registerDao(SureLiveKeywords.class, sureLiveKeywordsDao);
        registerDao(OnLineUserInfoVo.class, onLineUserInfoVoDao);
        registerDao(UserEntity.class, userEntityDao);
        // MatchSensitiveRegexp is the one entity imported from the top-level package rather than
        // an entity package. Registration keys on the Class object, so the package makes no
        // difference to routing.
        registerDao(MatchSensitiveRegexp.class, matchSensitiveRegexpDao);
    }
    
    /**
     * Empties the identity scope of each of the 74 configs, so later loads build fresh objects
     * from the database instead of returning cached ones; the rows themselves are untouched. For
     * example, load key 5, call clear(), then load key 5 again: the second load yields a distinct
     * instance. Under IdentityScopeType.None no scope exists, and each call here does nothing.
     */
    public void clear() {
        // The order follows the field list but carries no meaning, since each scope is cleared on
        // its own. An entity added to this session needs its config cleared here too, or its
        // cached objects would outlive a clear().
        friendEntityDaoConfig.clearIdentityScope();
        antiSpamConfigDaoConfig.clearIdentityScope();
        dataVersionDaoConfig.clearIdentityScope();
        friendUserInfoDaoConfig.clearIdentityScope();
        dynamicCacheEntityDaoConfig.clearIdentityScope();
        openRoomEntityDaoConfig.clearIdentityScope();
        liveRankInfoEntityDaoConfig.clearIdentityScope();
        roomInfoCacheEntityDaoConfig.clearIdentityScope();
        squareBannerDaoConfig.clearIdentityScope();
        avatarBoxDaoConfig.clearIdentityScope();
        avatarBoxConfigDaoConfig.clearIdentityScope();
        behaviorDaoConfig.clearIdentityScope();
        bERoomWhiteListDaoConfig.clearIdentityScope();
        broadcastMessageDaoConfig.clearIdentityScope();
        carListDaoConfig.clearIdentityScope();
        channelInfoDaoConfig.clearIdentityScope();
        charmLvDaoConfig.clearIdentityScope();
        commonBannerDaoConfig.clearIdentityScope();
        contentControlConfigDaoConfig.clearIdentityScope();
        cPRoomWhiteListDaoConfig.clearIdentityScope();
        cS_TreasureBoxDaoConfig.clearIdentityScope();
        cuteNumberDaoConfig.clearIdentityScope();
        cuteNumberManagerDaoConfig.clearIdentityScope();
        eggDisplayConfigDaoConfig.clearIdentityScope();
        friendRoomWriteListDaoConfig.clearIdentityScope();
        giftLabelDaoConfig.clearIdentityScope();
        giftListEntityDaoConfig.clearIdentityScope();
        giftTipConfigDaoConfig.clearIdentityScope();
        grabHatConfigDaoConfig.clearIdentityScope();
        guardianLevelDaoConfig.clearIdentityScope();
        guardianTaskDaoConfig.clearIdentityScope();
        liveSetUpDaoConfig.clearIdentityScope();
        matchmakerConfigDaoConfig.clearIdentityScope();
        medalDaoConfig.clearIdentityScope();
        musicListDaoConfig.clearIdentityScope();
        newHandPkgDaoConfig.clearIdentityScope();
        officialListDaoConfig.clearIdentityScope();
        patrolManagerDaoConfig.clearIdentityScope();
        prizeRuleDaoConfig.clearIdentityScope();
        publicConfigDaoConfig.clearIdentityScope();
        randomGoodHeadDaoConfig.clearIdentityScope();
        randomMatchingTipDaoConfig.clearIdentityScope();
        randomNameDaoConfig.clearIdentityScope();
        randomThesaurusDaoConfig.clearIdentityScope();
        rechargeDaoConfig.clearIdentityScope();
        recreationConfigDaoConfig.clearIdentityScope();
        redEnvelopeRuleDaoConfig.clearIdentityScope();
        resourceVersionDaoConfig.clearIdentityScope();
        resultStatusDaoConfig.clearIdentityScope();
        richLvDaoConfig.clearIdentityScope();
        roomBannerDaoConfig.clearIdentityScope();
        roomDividedRateModeDaoConfig.clearIdentityScope();
        roomFriendBannerDaoConfig.clearIdentityScope();
        roomFriendSmallBannerDaoConfig.clearIdentityScope();
        roomLabelDaoConfig.clearIdentityScope();
        roomLabelManagerDaoConfig.clearIdentityScope();
        roomNameDaoConfig.clearIdentityScope();
        roomTypeDaoConfig.clearIdentityScope();
        taskDaoConfig.clearIdentityScope();
        testSubjectDaoConfig.clearIdentityScope();
        topicConfigDaoConfig.clearIdentityScope();
        treasureBoxDisplayConfigDaoConfig.clearIdentityScope();
        trueWrodsDaoConfig.clearIdentityScope();
        userLvDaoConfig.clearIdentityScope();
        videoRoomWriteListDaoConfig.clearIdentityScope();
        videoWhitelistDaoConfig.clearIdentityScope();
        visitorModelConfigDaoConfig.clearIdentityScope();
        voiceRoomBackgroundDaoConfig.clearIdentityScope();
        writeListDaoConfig.clearIdentityScope();
        yinXiaoDaoConfig.clearIdentityScope();
        sureLiveKeywordsDaoConfig.clearIdentityScope();
        onLineUserInfoVoDaoConfig.clearIdentityScope();
        userEntityDaoConfig.clearIdentityScope();
        // This is the last of 74 clears. The count must match the config fields above for clear()
        // to reach every cache.
        matchSensitiveRegexpDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the same FriendEntityDao on every call. Its entity is the only one imported from the
     * greendao.entity package, and its scope is the first one clear() empties.
     */
    public FriendEntityDao getFriendEntityDao() {
        return friendEntityDao;
    }

    /**
     * This is the instance registered for AntiSpamConfig, so objects loaded here and through the
     * session's load(AntiSpamConfig.class, key) share one identity scope.
     */
    public AntiSpamConfigDao getAntiSpamConfigDao() {
        return antiSpamConfigDao;
    }

    /**
     * The DataVersionDao returned was built over a clone of the map entry, so its cache belongs to
     * this session alone.
     */
    public DataVersionDao getDataVersionDao() {
        return dataVersionDao;
    }

    /**
     * Caching for FriendUserInfo rows follows the constructor's type argument. Under None, each
     * load through this DAO creates a new object.
     */
    public FriendUserInfoDao getFriendUserInfoDao() {
        return friendUserInfoDao;
    }

    /**
     * DynamicCacheEntity comes from the moment sub-package. A DynamicCacheEntity passed to
     * session-level calls still routes to this DAO, because registration keys on its class.
     */
    public DynamicCacheEntityDao getDynamicCacheEntityDao() {
        return dynamicCacheEntityDao;
    }

    /**
     * The field is final, so a caller may keep this reference for the session's whole life. After
     * clear() the DAO remains usable; only its cache is emptied.
     */
    public OpenRoomEntityDao getOpenRoomEntityDao() {
        return openRoomEntityDao;
    }

    /**
     * LiveRankInfoEntity comes from the room sub-package. This getter and a session-level call
     * with a LiveRankInfoEntity both reach this one DAO.
     */
    public LiveRankInfoEntityDao getLiveRankInfoEntityDao() {
        return liveRankInfoEntityDao;
    }

    /**
     * clear() empties this DAO's cache together with all the others; this session offers no call
     * that empties only one.
     */
    public RoomInfoCacheEntityDao getRoomInfoCacheEntityDao() {
        return roomInfoCacheEntityDao;
    }

    /**
     * SquareBanner is registered under its own class, so a SquareBanner passed to the session's
     * insert lands in this DAO.
     */
    public SquareBannerDao getSquareBannerDao() {
        return squareBannerDao;
    }

    /**
     * AvatarBox is the first registered entity from the staticentity package. This getter returns
     * the same object on every call.
     */
    public AvatarBoxDao getAvatarBoxDao() {
        return avatarBoxDao;
    }

    /**
     * This DAO is distinct from AvatarBoxDao and has its own config and scope. A key cached here
     * is never found in that DAO's cache.
     */
    public AvatarBoxConfigDao getAvatarBoxConfigDao() {
        return avatarBoxConfigDao;
    }

    /**
     * Never null after construction, since every DAO field is assigned before registration begins.
     */
    public BehaviorDao getBehaviorDao() {
        return behaviorDao;
    }

    /**
     * The field name keeps the lowercase b of bERoomWhiteList. Any edit to the constructor,
     * registration and this getter must use that exact spelling.
     */
    public BERoomWhiteListDao getBERoomWhiteListDao() {
        return bERoomWhiteListDao;
    }

    /**
     * Objects this DAO loads stay cached, under IdentityScopeType.Session, until clear() runs or
     * the session is dropped.
     */
    public BroadcastMessageDao getBroadcastMessageDao() {
        return broadcastMessageDao;
    }

    /**
     * CarListDao owns its own cloned config, so sessions built from the same map do not share the
     * objects it caches.
     */
    public CarListDao getCarListDao() {
        return carListDao;
    }

    /**
     * Returns the DAO that session-level calls for ChannelInfo also resolve to, so both paths see
     * one cache.
     */
    public ChannelInfoDao getChannelInfoDao() {
        return channelInfoDao;
    }

    /**
     * The caching mode for CharmLv is the same as for every other entity in this session; it
     * cannot be set per DAO here.
     */
    public CharmLvDao getCharmLvDao() {
        return charmLvDao;
    }

    /**
     * Same instance on every call. Replacing it is impossible, because the field is final and set
     * only in the constructor.
     */
    public CommonBannerDao getCommonBannerDao() {
        return commonBannerDao;
    }

    /**
     * ContentControlConfig rows loaded here are dropped from the cache by clear(), which clears
     * contentControlConfigDaoConfig.
     */
    public ContentControlConfigDao getContentControlConfigDao() {
        return contentControlConfigDao;
    }

    /**
     * The field name keeps the lowercase c of cPRoomWhiteList, matching its config field and the
     * registration line.
     */
    public CPRoomWhiteListDao getCPRoomWhiteListDao() {
        return cPRoomWhiteListDao;
    }

    /**
     * The name's underscore is kept in the type, the field and the getter alike. All three must
     * change together if the entity is renamed.
     */
    public CS_TreasureBoxDao getCS_TreasureBoxDao() {
        return cS_TreasureBoxDao;
    }

    /**
     * CuteNumberDao and CuteNumberManagerDao have separate configs, so each caches its own entity
     * independently.
     */
    public CuteNumberDao getCuteNumberDao() {
        return cuteNumberDao;
    }

    /**
     * Registered under CuteNumberManager.class, so session-level loads for that class share this
     * DAO's scope.
     */
    public CuteNumberManagerDao getCuteNumberManagerDao() {
        return cuteNumberManagerDao;
    }

    /**
     * Built after every config received its scope, so this DAO holds the scope that clear() later
     * empties.
     */
    public EggDisplayConfigDao getEggDisplayConfigDao() {
        return eggDisplayConfigDao;
    }

    /**
     * Returns the DAO paired with friendRoomWriteListDaoConfig; the name is used as it stands
     * across config, field and registration.
     */
    public FriendRoomWriteListDao getFriendRoomWriteListDao() {
        return friendRoomWriteListDao;
    }

    /**
     * GiftLabelDao serves GiftLabel only. Session calls with a GiftListEntity or GiftTipConfig
     * route to their own DAOs.
     */
    public GiftLabelDao getGiftLabelDao() {
        return giftLabelDao;
    }

    /**
     * GiftListEntity is registered by its Class object, so session-level calls for it resolve
     * here.
     */
    public GiftListEntityDao getGiftListEntityDao() {
        return giftListEntityDao;
    }

    /**
     * This cache lives on this session's clone of the map entry and outlasts nothing beyond this
     * session.
     */
    public GiftTipConfigDao getGiftTipConfigDao() {
        return giftTipConfigDao;
    }

    /**
     * Same object on every call, built with this session as owner during construction.
     */
    public GrabHatConfigDao getGrabHatConfigDao() {
        return grabHatConfigDao;
    }

    /**
     * GuardianLevel and GuardianTask have separate DAOs and scopes; clearing one without the other
     * is not offered by this session.
     */
    public GuardianLevelDao getGuardianLevelDao() {
        return guardianLevelDao;
    }

    /**
     * Registered for GuardianTask. An insert through the session with a GuardianTask lands in this
     * DAO.
     */
    public GuardianTaskDao getGuardianTaskDao() {
        return guardianTaskDao;
    }

    /**
     * The scope behind this DAO is set up from the constructor's type argument, like all the
     * others.
     */
    public LiveSetUpDao getLiveSetUpDao() {
        return liveSetUpDao;
    }

    /**
     * Returns the DAO built over matchmakerConfigDaoConfig; that config is cloned, so this cache
     * belongs to this session only.
     */
    public MatchmakerConfigDao getMatchmakerConfigDao() {
        return matchmakerConfigDao;
    }

    /**
     * Under IdentityScopeType.Session, two loads of one Medal key return one object until clear()
     * runs.
     */
    public MedalDao getMedalDao() {
        return medalDao;
    }

    /**
     * MusicListDao's field is final and non-null once construction ends.
     */
    public MusicListDao getMusicListDao() {
        return musicListDao;
    }

    /**
     * NewHandPkg is registered by class, so the session's load(NewHandPkg.class, key) and this DAO
     * share results.
     */
    public NewHandPkgDao getNewHandPkgDao() {
        return newHandPkgDao;
    }

    /**
     * The cache for OfficialList rows is emptied by clear() together with every other entity's
     * cache.
     */
    public OfficialListDao getOfficialListDao() {
        return officialListDao;
    }

    /**
     * Same instance on every call. Callers need not cache it themselves.
     */
    public PatrolManagerDao getPatrolManagerDao() {
        return patrolManagerDao;
    }

    /**
     * The config for PrizeRule was cloned before its scope was set, so the scope is private to
     * this session.
     */
    public PrizeRuleDao getPrizeRuleDao() {
        return prizeRuleDao;
    }

    /**
     * PublicConfig is routed by class in session-level calls, reaching this same DAO.
     */
    public PublicConfigDao getPublicConfigDao() {
        return publicConfigDao;
    }

    /**
     * RandomGoodHead objects loaded here obey the caching mode chosen when the session was
     * created.
     */
    public RandomGoodHeadDao getRandomGoodHeadDao() {
        return randomGoodHeadDao;
    }

    /**
     * This DAO's scope is independent of the scopes of the other Random-prefixed entities.
     */
    public RandomMatchingTipDao getRandomMatchingTipDao() {
        return randomMatchingTipDao;
    }

    /**
     * Registered for RandomName, so session-level calls for that class reach this DAO.
     */
    public RandomNameDao getRandomNameDao() {
        return randomNameDao;
    }

    /**
     * Returns the DAO built over randomThesaurusDaoConfig, the config clear() empties for this
     * entity.
     */
    public RandomThesaurusDao getRandomThesaurusDao() {
        return randomThesaurusDao;
    }

    /**
     * Never null after construction. The field is final and assigned before registration runs.
     */
    public RechargeDao getRechargeDao() {
        return rechargeDao;
    }

    /**
     * RecreationConfig objects remain cached, under a Session scope, until clear() is called.
     */
    public RecreationConfigDao getRecreationConfigDao() {
        return recreationConfigDao;
    }

    /**
     * This DAO's cache belongs to this session alone, because its config is a clone of the map
     * entry.
     */
    public RedEnvelopeRuleDao getRedEnvelopeRuleDao() {
        return redEnvelopeRuleDao;
    }

    /**
     * ResourceVersion is registered by class, so this getter and session-level routing agree on
     * one DAO.
     */
    public ResourceVersionDao getResourceVersionDao() {
        return resourceVersionDao;
    }

    /**
     * Same object on every call, built over resultStatusDaoConfig during construction.
     */
    public ResultStatusDao getResultStatusDao() {
        return resultStatusDao;
    }

    /**
     * RichLv and CharmLv have separate DAOs and scopes; a key cached in one is never looked up in
     * the other.
     */
    public RichLvDao getRichLvDao() {
        return richLvDao;
    }

    /**
     * RoomBanner is one of three banner entities from the staticentity package, each with its own
     * DAO, config and scope.
     */
    public RoomBannerDao getRoomBannerDao() {
        return roomBannerDao;
    }

    /**
     * Registered for RoomDividedRateMode, so session-level calls for that class resolve here.
     */
    public RoomDividedRateModeDao getRoomDividedRateModeDao() {
        return roomDividedRateModeDao;
    }

    /**
     * The scope behind this DAO is emptied by clear() via roomFriendBannerDaoConfig.
     */
    public RoomFriendBannerDao getRoomFriendBannerDao() {
        return roomFriendBannerDao;
    }

    /**
     * RoomFriendSmallBanner has its own DAO, separate from RoomFriendBanner's, so their caches
     * never mix.
     */
    public RoomFriendSmallBannerDao getRoomFriendSmallBannerDao() {
        return roomFriendSmallBannerDao;
    }

    /**
     * RoomLabelDao and RoomLabelManagerDao each cache only their own entity type.
     */
    public RoomLabelDao getRoomLabelDao() {
        return roomLabelDao;
    }

    /**
     * Same instance on every call, registered under RoomLabelManager.class.
     */
    public RoomLabelManagerDao getRoomLabelManagerDao() {
        return roomLabelManagerDao;
    }

    /**
     * Objects loaded through this DAO follow the session-wide caching mode.
     */
    public RoomNameDao getRoomNameDao() {
        return roomNameDao;
    }

    /**
     * Returns the DAO built over roomTypeDaoConfig; that config is cloned, so its cache is private
     * to this session.
     */
    public RoomTypeDao getRoomTypeDao() {
        return roomTypeDao;
    }

    /**
     * Task is registered by its Class object, so an insert through the session with a Task lands
     * here.
     */
    public TaskDao getTaskDao() {
        return taskDao;
    }

    /**
     * Never null after construction; the field is final.
     */
    public TestSubjectDao getTestSubjectDao() {
        return testSubjectDao;
    }

    /**
     * TopicConfig objects stay cached, under a Session scope, until clear() runs.
     */
    public TopicConfigDao getTopicConfigDao() {
        return topicConfigDao;
    }

    /**
     * Registered for TreasureBoxDisplayConfig. This DAO is separate from the one for
     * CS_TreasureBox.
     */
    public TreasureBoxDisplayConfigDao getTreasureBoxDisplayConfigDao() {
        return treasureBoxDisplayConfigDao;
    }

    /**
     * The name is used as it stands across the entity, the config field, the DAO field and the
     * getter.
     */
    public TrueWrodsDao getTrueWrodsDao() {
        return trueWrodsDao;
    }

    /**
     * UserLv has its own DAO, separate from UserEntity's, so caching and routing are tracked per
     * class.
     */
    public UserLvDao getUserLvDao() {
        return userLvDao;
    }

    /**
     * Returns the DAO for VideoRoomWriteList; this is a different entity from VideoWhitelist, with
     * its own scope.
     */
    public VideoRoomWriteListDao getVideoRoomWriteListDao() {
        return videoRoomWriteListDao;
    }

    /**
     * VideoWhitelist is registered by class and routes to this DAO in session-level calls.
     */
    public VideoWhitelistDao getVideoWhitelistDao() {
        return videoWhitelistDao;
    }

    /**
     * Same instance on every call, built over visitorModelConfigDaoConfig during construction.
     */
    public VisitorModelConfigDao getVisitorModelConfigDao() {
        return visitorModelConfigDao;
    }

    /**
     * VoiceRoomBackground objects loaded here are dropped from the cache by clear().
     */
    public VoiceRoomBackgroundDao getVoiceRoomBackgroundDao() {
        return voiceRoomBackgroundDao;
    }

    /**
     * WriteList is registered by class. This DAO is separate from those of the other
     * WriteList-named entities.
     */
    public WriteListDao getWriteListDao() {
        return writeListDao;
    }

    /**
     * Returns the DAO registered for YinXiao; its cache belongs to this session only.
     */
    public YinXiaoDao getYinXiaoDao() {
        return yinXiaoDao;
    }

    /**
     * SureLiveKeywords is imported from the mvp.model.entity package and routes here by class in
     * session-level calls.
     */
    public SureLiveKeywordsDao getSureLiveKeywordsDao() {
        return sureLiveKeywordsDao;
    }

    /**
     * OnLineUserInfoVo is the only entity from the user sub-package. This getter and the session's
     * routing reach the same DAO.
     */
    public OnLineUserInfoVoDao getOnLineUserInfoVoDao() {
        return onLineUserInfoVoDao;
    }

    /**
     * UserEntity objects follow the session-wide caching mode and are uncached by clear() like all
     * the others.
     */
    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }

    /**
     * Returns the last of the 74 DAOs, built over matchSensitiveRegexpDaoConfig; its scope is the
     * last one clear() empties.
     */
    public MatchSensitiveRegexpDao getMatchSensitiveRegexpDao() {
        return matchSensitiveRegexpDao;
    }

}
