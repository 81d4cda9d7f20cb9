/*
 * Maps each protocol command to a numeric id, a "Module.method" call name, and the protobuf
 * message type carried under it. For each type it holds the default instance and PARSER, so a
 * caller can decode incoming bytes or start a message without naming the class. Each constant is
 * built once by the constructor, and the getters only read those four stored values. Lookup by id
 * goes through fromProtoId, a linear scan over values() in declaration order that returns the
 * first match or null. Several ids are declared more than once with different message types, so
 * declaration order decides which type an id lookup yields. Ids from 1001 name Cmd modules, while
 * those from 2001 and 3001 name Result modules.
 */
package com.belrevel.surelive;

/**
 * ProtoBuff协议指令
 */
public enum ProtoCmd {

	/** 获取任务列表 */
	ActivityCmdgetTaskList(1001, "ActivityCmd.getTaskList", HomeReqProto.ActivityTypeRequest.getDefaultInstance(), HomeReqProto.ActivityTypeRequest.PARSER),

	/** 领取任务奖励 */
	ActivityCmddrawTaskAward(1002, "ActivityCmd.drawTaskAward", HomeReqProto.TaskInfoRequest.getDefaultInstance(), HomeReqProto.TaskInfoRequest.PARSER),

	/** 客户端触发任务 */
	ActivityCmdclientTriggerTask(1003, "ActivityCmd.clientTriggerTask", HomeReqProto.ClientTriggerTask.getDefaultInstance(), HomeReqProto.ClientTriggerTask.PARSER),

	/** 获取活动状态 */
	ActivityCmdgetActivityState(1004, "ActivityCmd.getActivityState", HomeReqProto.GetActivityState.getDefaultInstance(), HomeReqProto.GetActivityState.PARSER),

	/** 活动弹窗 */
	ActivityCmdactivityPop(1005, "ActivityCmd.activityPop", HomeReqProto.HomeInfoRequest.getDefaultInstance(), HomeReqProto.HomeInfoRequest.PARSER),

	/** 签到 */
	ActivityCmdsign(1006, "ActivityCmd.sign", HomeReqProto.Sign.getDefaultInstance(), HomeReqProto.Sign.PARSER),

	/** 获取签到信息 */
	ActivityCmdgetSignData(1007, "ActivityCmd.getSignData", HomeReqProto.GetSignData.getDefaultInstance(), HomeReqProto.GetSignData.PARSER),

	/** 新手大礼包领取 */
	ActivityCmddrawNewHandPkg(1008, "ActivityCmd.drawNewHandPkg", HomeReqProto.DrawNewHandPkg.getDefaultInstance(), HomeReqProto.DrawNewHandPkg.PARSER),

	/** 添加图片 */
	AlbumCmdaddPhotos(1009, "AlbumCmd.addPhotos", AlbumCmdProto.AddPhotos.getDefaultInstance(), AlbumCmdProto.AddPhotos.PARSER),

	/** 删除图片 */
	AlbumCmddelPhotos(1010, "AlbumCmd.delPhotos", AlbumCmdProto.DelPhotos.getDefaultInstance(), AlbumCmdProto.DelPhotos.PARSER),

	/** 删除相册 */
	AlbumCmddelAlbum(1011, "AlbumCmd.delAlbum", AlbumCmdProto.DelAlbum.getDefaultInstance(), AlbumCmdProto.DelAlbum.PARSER),

	/** 获取相册 */
	AlbumCmdgetAlbums(1012, "AlbumCmd.getAlbums", AlbumCmdProto.GetAlbums.getDefaultInstance(), AlbumCmdProto.GetAlbums.PARSER),

	/** 获取用户钱包 */
	BagCmdgetWallet(1013, "BagCmd.getWallet", GiftProto.RechargeRequest.getDefaultInstance(), GiftProto.RechargeRequest.PARSER),
	/**
	 * Shares id 1013 and the call name "BagCmd.getWallet" with BagCmdgetWallet above.
	 * fromProtoId(1013) stops at that earlier constant and never yields this one, which differs
	 * only in its message type, GiftProto.WalletConfigRequest. Code that needs this type has to
	 * name the constant directly or find it by iterating getAllCmds().
	 */
	BagCmdgetWallet2(1013, "BagCmd.getWallet", GiftProto.WalletConfigRequest.getDefaultInstance(), GiftProto.WalletConfigRequest.PARSER),
	/**
	 * Third constant on id 1013. Decoding a 1013 payload through fromProtoId(1013).getParser()
	 * produces a GiftProto.RechargeRequest, not the GiftProto.WalletRequest declared here.
	 * getBuilderClassName() on this constant still reflects its own type and gives
	 * com.belrevel.surelive.GiftProto$WalletRequest$Builder.
	 */
	BagCmdgetWallet3(1013, "BagCmd.getWallet", GiftProto.WalletRequest.getDefaultInstance(), GiftProto.WalletRequest.PARSER),

	/** 获取用户物品 */
	BagCmdgetGoodsList(1014, "BagCmd.getGoodsList", GiftProto.BagRequest.getDefaultInstance(), GiftProto.BagRequest.PARSER),
	/**
	 * Second entry for id 1014 and "BagCmd.getGoodsList". The id lookup resolves to
	 * BagCmdgetGoodsList (GiftProto.BagRequest), declared just before, because the scan returns on
	 * the first equal id. This is still a distinct enum constant, so it is not == to that one even
	 * though getProtoId() and getFunName() return the same values for both.
	 */
	BagCmdgetGoodsList2(1014, "BagCmd.getGoodsList", GiftProto.DressListRequest.getDefaultInstance(), GiftProto.DressListRequest.PARSER),

	/** 购买坐骑 */
	BagCmdbuyCar(1015, "BagCmd.buyCar", GiftProto.CarRequest.getDefaultInstance(), GiftProto.CarRequest.PARSER),

	/** 使用坐骑 */
	BagCmduseCar(1016, "BagCmd.useCar", GiftProto.GoodsSwitchRequest.getDefaultInstance(), GiftProto.GoodsSwitchRequest.PARSER),

	/** 使用头像框 */
	BagCmduseHeardFrame(1017, "BagCmd.useHeardFrame", GiftProto.GoodsFlagRequest.getDefaultInstance(), GiftProto.GoodsFlagRequest.PARSER),

	/** 使用聊天框 */
	BagCmduseDialogFrame(1018, "BagCmd.useDialogFrame", GiftProto.UseDialogFrame.getDefaultInstance(), GiftProto.UseDialogFrame.PARSER),

	/** 发送弹幕 */
	BagCmdsendBarrage(1019, "BagCmd.sendBarrage", GiftProto.SendBarrage.getDefaultInstance(), GiftProto.SendBarrage.PARSER),

	/** 发送聊天礼物 */
	BagCmdsendImGift(1020, "BagCmd.sendImGift", GiftProto.GiftSendRequest.getDefaultInstance(), GiftProto.GiftSendRequest.PARSER),

	/** 赠送礼物 */
	BagCmdsendGifts(1021, "BagCmd.sendGifts", GiftProto.SendGiftRequest.getDefaultInstance(), GiftProto.SendGiftRequest.PARSER),

	/** 赠送多人背包礼物 */
	BagCmdsendPackageGifts(1022, "BagCmd.sendPackageGifts", GiftProto.SendPackageGifts.getDefaultInstance(), GiftProto.SendPackageGifts.PARSER),

	/** 赠送背包礼物 */
	BagCmdsendPackageGift(1023, "BagCmd.sendPackageGift", GiftProto.SendPackageGift.getDefaultInstance(), GiftProto.SendPackageGift.PARSER),

	/** 获取收到的礼物 */
	BagCmdgetReceiveGifts(1024, "BagCmd.getReceiveGifts", GiftProto.GiftListRequest.getDefaultInstance(), GiftProto.GiftListRequest.PARSER),

	/** 获取收到礼物记录 */
	BagCmdgetReceiveGiftLog(1025, "BagCmd.getReceiveGiftLog", GiftProto.GiftHistoryRequest.getDefaultInstance(), GiftProto.GiftHistoryRequest.PARSER),

	/** 搜索房间 */
	CenterCmdsearchFunRoom(1026, "CenterCmd.searchFunRoom", CenterProto.SearchRequest.getDefaultInstance(), CenterProto.SearchRequest.PARSER),

	/** 获取房间列表 */
	CenterCmdgetFunRoomList(1027, "CenterCmd.getFunRoomList", CenterProto.CenterRoomRequest.getDefaultInstance(), CenterProto.CenterRoomRequest.PARSER),

	/** 获取关注直播间列表 */
	CenterCmdgetFollowRoomList(1028, "CenterCmd.getFollowRoomList", CenterProto.GetFollowRoomList.getDefaultInstance(), CenterProto.GetFollowRoomList.PARSER),

	/** 获取进入过直播间列表 */
	CenterCmdgetEnterRoomList(1029, "CenterCmd.getEnterRoomList", CenterProto.RoomIdsRequest.getDefaultInstance(), CenterProto.RoomIdsRequest.PARSER),

	/** 获取排行列表 */
	CenterCmdgetRankList(1030, "CenterCmd.getRankList", CenterProto.RankRequest.getDefaultInstance(), CenterProto.RankRequest.PARSER),

	/** 获取歌曲列表 */
	CenterCmdgetMusicList(1031, "CenterCmd.getMusicList", CenterProto.MusicListRequest.getDefaultInstance(), CenterProto.MusicListRequest.PARSER),

	/** 发布评论 */
	CommentCmdissueComment(1032, "CommentCmd.issueComment", CommentProto.Comment.getDefaultInstance(), CommentProto.Comment.PARSER),
	/**
	 * Repeats id 1032 and "CommentCmd.issueComment", with CommentProto.CommentPublishRequest as
	 * its type. CommentCmdissueComment (CommentProto.Comment) is declared first, so
	 * fromProtoId(1032) returns that one. Moving this line above it would change which message
	 * type every id lookup for 1032 decodes.
	 */
	CommentCmdissueComment2(1032, "CommentCmd.issueComment", CommentProto.CommentPublishRequest.getDefaultInstance(), CommentProto.CommentPublishRequest.PARSER),
	/**
	 * Third use of 1032, carrying CommentProto.PublishCommentRequest. Neither this nor the line
	 * above is reachable by id. A map keyed on getProtoId() and filled from getAllCmds() would
	 * collide on 1032, and a plain put loop keeps the last of the three, the opposite of
	 * fromProtoId, which keeps the first.
	 */
	CommentCmdissueComment3(1032, "CommentCmd.issueComment", CommentProto.PublishCommentRequest.getDefaultInstance(), CommentProto.PublishCommentRequest.PARSER),

	/** 评论列表 */
	CommentCmdlistComment(1033, "CommentCmd.listComment", CommentProto.CommentListRequest.getDefaultInstance(), CommentProto.CommentListRequest.PARSER),

	/** 点赞 */
	CommentCmdlikeComment(1034, "CommentCmd.likeComment", CommentProto.LikeCommentRequest.getDefaultInstance(), CommentProto.LikeCommentRequest.PARSER),

	/** 取消点赞 */
	CommentCmdcancelLikeComment(1035, "CommentCmd.cancelLikeComment", CommentProto.CancelFavoriteRequest.getDefaultInstance(), CommentProto.CancelFavoriteRequest.PARSER),

	/** 删除评论 */
	CommentCmddelComment(1036, "CommentCmd.delComment", CommentProto.DeleteCommentRequest.getDefaultInstance(), CommentProto.DeleteCommentRequest.PARSER),

	/**
	 * No description is given for this entry. Id 1037 is used by this constant alone, so
	 * fromProtoId(1037) returns it, and its parser yields ActionProto.DataSummaryRequest.
	 */
	DataCmdlaunchSelect(1037, "DataCmd.launchSelect", ActionProto.DataSummaryRequest.getDefaultInstance(), ActionProto.DataSummaryRequest.PARSER),

	/** 获取在线用户列表 */
	DataCmdgetOnlineUserInfoList(1038, "DataCmd.getOnlineUserInfoList", ActionProto.OnlineUsersRequest.getDefaultInstance(), ActionProto.OnlineUsersRequest.PARSER),

	/** 获取推荐用户列表 */
	DataCmdgetRecommendUserInfoList(1039, "DataCmd.getRecommendUserInfoList", ActionProto.GetRecommendUserInfoList.getDefaultInstance(), ActionProto.GetRecommendUserInfoList.PARSER),

	/** 发起随机匹配请求 */
	DataCmdrandomMatch(1040, "DataCmd.randomMatch", ActionProto.RandomMatch.getDefaultInstance(), ActionProto.RandomMatch.PARSER),

	/** 查询匹配结果 */
	DataCmdgetRandomMatch(1041, "DataCmd.getRandomMatch", ActionProto.GetRandomMatch.getDefaultInstance(), ActionProto.GetRandomMatch.PARSER),

	/** 查询是否已经购买过礼包 */
	GiftPackageCmdisBought(1042, "GiftPackageCmd.isBought", GiftPackageCmdProto.IsBought.getDefaultInstance(), GiftPackageCmdProto.IsBought.PARSER),

	/** 当前是否可弹礼包 */
	GiftPackageCmdisPop(1043, "GiftPackageCmd.isPop", GiftPackageCmdProto.IsPop.getDefaultInstance(), GiftPackageCmdProto.IsPop.PARSER),

	/** 礼包弹出设置 */
	GiftPackageCmdpopSetting(1044, "GiftPackageCmd.popSetting", GiftPackageCmdProto.PopSetting.getDefaultInstance(), GiftPackageCmdProto.PopSetting.PARSER),

	/** GM命令处理 */
	GmCmddealGmcmd(1045, "GmCmd.dealGmcmd", GmCmdProto.DealGmcmd.getDefaultInstance(), GmCmdProto.DealGmcmd.PARSER),

	/** 心跳 */
	HeartBeatCmdheartBeat(1046, "HeartBeatCmd.heartBeat", HeartBeatCmdProto.HeartBeat.getDefaultInstance(), HeartBeatCmdProto.HeartBeat.PARSER),

	/** 获取家族列表 */
	LiveRoomCmdgetFamilyList(1047, "LiveRoomCmd.getFamilyList", AnchorProto.FamilyListRequest.getDefaultInstance(), AnchorProto.FamilyListRequest.PARSER),

	/** 获取家族状态 */
	LiveRoomCmdgetFamilyStatus(1048, "LiveRoomCmd.getFamilyStatus", AnchorProto.AnchorApplyRequest.getDefaultInstance(), AnchorProto.AnchorApplyRequest.PARSER),

	/** 获取我的家族 */
	LiveRoomCmdgetMyFamily(1049, "LiveRoomCmd.getMyFamily", AnchorProto.GuildDetailRequest.getDefaultInstance(), AnchorProto.GuildDetailRequest.PARSER),

	/** 申请家族 */
	LiveRoomCmdapplyFamily(1050, "LiveRoomCmd.applyFamily", AnchorProto.FamilyIdRequest.getDefaultInstance(), AnchorProto.FamilyIdRequest.PARSER),
	/**
	 * Second constant on 1050, "LiveRoomCmd.applyFamily", typed AnchorProto.SignAnchorRequest.
	 * Lookup by id stops at LiveRoomCmdapplyFamily with AnchorProto.FamilyIdRequest, so this
	 * constant is reached only through its name or by iterating getAllCmds().
	 */
	LiveRoomCmdapplyFamily2(1050, "LiveRoomCmd.applyFamily", AnchorProto.SignAnchorRequest.getDefaultInstance(), AnchorProto.SignAnchorRequest.PARSER),

	/** 申请退出家族 */
	LiveRoomCmdapplyLeaveFamily(1051, "LiveRoomCmd.applyLeaveFamily", AnchorProto.FamilyLeaveRequest.getDefaultInstance(), AnchorProto.FamilyLeaveRequest.PARSER),

	/** 强制退出家族 */
	LiveRoomCmdforcedFamily(1052, "LiveRoomCmd.forcedFamily", AnchorProto.ForcedFamily.getDefaultInstance(), AnchorProto.ForcedFamily.PARSER),

	/** 当前是否需要创建家族 */
	LiveRoomCmdneedCreateFamily(1053, "LiveRoomCmd.needCreateFamily", AnchorProto.NeedCreateFamily.getDefaultInstance(), AnchorProto.NeedCreateFamily.PARSER),

	/** 获取认证数据 */
	LiveRoomCmdgetCertificationData(1054, "LiveRoomCmd.getCertificationData", AnchorProto.CertifyRequest.getDefaultInstance(), AnchorProto.CertifyRequest.PARSER),

	/** 进行提现 */
	LiveRoomCmddrawings(1055, "LiveRoomCmd.drawings", AnchorProto.Drawings.getDefaultInstance(), AnchorProto.Drawings.PARSER),

	/** 提现结果 */
	LiveRoomCmddrawingsResult(1056, "LiveRoomCmd.drawingsResult", AnchorProto.DrawingsResult.getDefaultInstance(), AnchorProto.DrawingsResult.PARSER),

	/** 提现状态 */
	LiveRoomCmddrawingsStatus(1057, "LiveRoomCmd.drawingsStatus", AnchorProto.DrawingsStatus.getDefaultInstance(), AnchorProto.DrawingsStatus.PARSER),

	/** 申请提款 */
	LiveRoomCmdapplyExpense(1058, "LiveRoomCmd.applyExpense", AnchorProto.WithdrawRequest.getDefaultInstance(), AnchorProto.WithdrawRequest.PARSER),

	/** 获取直播提款 */
	LiveRoomCmdgetLiveExpense(1059, "LiveRoomCmd.getLiveExpense", AnchorProto.ApplyRecordRequest.getDefaultInstance(), AnchorProto.ApplyRecordRequest.PARSER),

	/** 获取直播提款列表 */
	LiveRoomCmdgetLiveExpenseList(1060, "LiveRoomCmd.getLiveExpenseList", AnchorProto.RecordListRequest.getDefaultInstance(), AnchorProto.RecordListRequest.PARSER),
	/**
	 * Repeats 1060, "LiveRoomCmd.getLiveExpenseList", with AnchorProto.AnchorRecordRequest.
	 * fromProtoId(1060) returns LiveRoomCmdgetLiveExpenseList, and getInstance() on that result is
	 * an AnchorProto.RecordListRequest. Code that branches on the instance type therefore never
	 * sees AnchorRecordRequest through the id path.
	 */
	LiveRoomCmdgetLiveExpenseList2(1060, "LiveRoomCmd.getLiveExpenseList", AnchorProto.AnchorRecordRequest.getDefaultInstance(), AnchorProto.AnchorRecordRequest.PARSER),

	/** 获取直播收益 */
	LiveRoomCmdgetLiveEarning(1061, "LiveRoomCmd.getLiveEarning", AnchorProto.SummaryRequest.getDefaultInstance(), AnchorProto.SummaryRequest.PARSER),

	/** 获取直播收益列表 */
	LiveRoomCmdgetLiveEarningList(1062, "LiveRoomCmd.getLiveEarningList", AnchorProto.HistoryPageRequest.getDefaultInstance(), AnchorProto.HistoryPageRequest.PARSER),
	/**
	 * Same pattern for 1062. LiveRoomCmdgetLiveEarningList above (AnchorProto.HistoryPageRequest)
	 * wins the id lookup, so this AnchorProto.IncomeRecordRequest entry is shadowed.
	 * getBuilderClassName() here still follows its own instance and ends in
	 * AnchorProto$IncomeRecordRequest$Builder.
	 */
	LiveRoomCmdgetLiveEarningList2(1062, "LiveRoomCmd.getLiveEarningList", AnchorProto.IncomeRecordRequest.getDefaultInstance(), AnchorProto.IncomeRecordRequest.PARSER),

	/** 兑换直播金币 */
	LiveRoomCmdliveExchangeGoldShell(1063, "LiveRoomCmd.liveExchangeGoldShell", AnchorProto.RechargeRequest.getDefaultInstance(), AnchorProto.RechargeRequest.PARSER),

	/** 获取直播兑换金额 */
	LiveRoomCmdgetLiveExchangeMoney(1064, "LiveRoomCmd.getLiveExchangeMoney", AnchorProto.WalletRequest.getDefaultInstance(), AnchorProto.WalletRequest.PARSER),

	/** 获取直播兑换列表 */
	LiveRoomCmdgetLiveExchangeList(1065, "LiveRoomCmd.getLiveExchangeList", AnchorProto.EnvelopeHistoryRequest.getDefaultInstance(), AnchorProto.EnvelopeHistoryRequest.PARSER),

	/** 动态广场 */
	MomentCmdmomentSquare(1077, "MomentCmd.momentSquare", MomentProto.MomentListRequest.getDefaultInstance(), MomentProto.MomentListRequest.PARSER),

	/** 发布动态 */
	MomentCmdissueMoment(1078, "MomentCmd.issueMoment", MomentProto.VoiceMomentRequest.getDefaultInstance(), MomentProto.VoiceMomentRequest.PARSER),
	/**
	 * 1078, "MomentCmd.issueMoment", is declared twice. The first constant, with
	 * MomentProto.VoiceMomentRequest, is what fromProtoId(1078) returns. This
	 * MomentProto.EditMomentRequest variant is reachable only by its constant name.
	 */
	MomentCmdissueMoment2(1078, "MomentCmd.issueMoment", MomentProto.EditMomentRequest.getDefaultInstance(), MomentProto.EditMomentRequest.PARSER),

	/** 点赞 */
	MomentCmdlikeMoment(1079, "MomentCmd.likeMoment", MomentProto.LikeMomentRequest.getDefaultInstance(), MomentProto.LikeMomentRequest.PARSER),
	/**
	 * Second constant for 1079, "MomentCmd.likeMoment", carrying MomentProto.PraiseRequest. Only
	 * declaration order decides the id lookup: MomentCmdlikeMoment (MomentProto.LikeMomentRequest)
	 * comes first, so it is the one returned for 1079.
	 */
	MomentCmdlikeMoment5(1079, "MomentCmd.likeMoment", MomentProto.PraiseRequest.getDefaultInstance(), MomentProto.PraiseRequest.PARSER),

	/** 取消点赞 */
	MomentCmdcancelLikeMoment(1080, "MomentCmd.cancelLikeMoment", MomentProto.CancelPraiseRequest.getDefaultInstance(), MomentProto.CancelPraiseRequest.PARSER),
	/**
	 * 1080, "MomentCmd.cancelLikeMoment", has three constants. The scan in fromProtoId reaches
	 * MomentCmdcancelLikeMoment (MomentProto.CancelPraiseRequest) first and returns it. This
	 * MomentProto.MomentUnlikeRequest entry and the next one are never produced by an id lookup.
	 */
	MomentCmdcancelLikeMoment2(1080, "MomentCmd.cancelLikeMoment", MomentProto.MomentUnlikeRequest.getDefaultInstance(), MomentProto.MomentUnlikeRequest.PARSER),
	/**
	 * Third 1080 entry, typed MomentProto.UnlikeMomentRequest. getAllCmds() returns all three 1080
	 * constants in this declaration order, the same order fromProtoId walks, so the array from
	 * getAllCmds() shows which one the id resolves to.
	 */
	MomentCmdcancelLikeMoment3(1080, "MomentCmd.cancelLikeMoment", MomentProto.UnlikeMomentRequest.getDefaultInstance(), MomentProto.UnlikeMomentRequest.PARSER),

	/** 屏蔽 */
	MomentCmdshieldingMoment(1081, "MomentCmd.shieldingMoment", MomentProto.MomentIdRequest.getDefaultInstance(), MomentProto.MomentIdRequest.PARSER),
	/**
	 * Shares 1081, "MomentCmd.shieldingMoment", with the MomentProto.MomentIdRequest constant
	 * above. That earlier constant is the id lookup result. This MomentProto.MomentFavoriteRequest
	 * entry differs from it only in its instance and parser.
	 */
	MomentCmdshieldingMoment2(1081, "MomentCmd.shieldingMoment", MomentProto.MomentFavoriteRequest.getDefaultInstance(), MomentProto.MomentFavoriteRequest.PARSER),

	/** 查看一条动态 */
	MomentCmdviewMoment(1082, "MomentCmd.viewMoment", MomentProto.GetMomentRequest.getDefaultInstance(), MomentProto.GetMomentRequest.PARSER),
	/**
	 * Second 1082, "MomentCmd.viewMoment", constant, with MomentProto.MomentDetailRequest.
	 * fromProtoId(1082) yields MomentCmdviewMoment, whose parser produces
	 * MomentProto.GetMomentRequest. The type declared here is used only when this constant is
	 * chosen by name.
	 */
	MomentCmdviewMoment2(1082, "MomentCmd.viewMoment", MomentProto.MomentDetailRequest.getDefaultInstance(), MomentProto.MomentDetailRequest.PARSER),

	/** 动态列表 */
	MomentCmdlistMoments(1083, "MomentCmd.listMoments", MomentProto.UserMomentsRequest.getDefaultInstance(), MomentProto.UserMomentsRequest.PARSER),

	/** 删除动态 */
	MomentCmddelMoment(1084, "MomentCmd.delMoment", MomentProto.DeleteMomentRequest.getDefaultInstance(), MomentProto.DeleteMomentRequest.PARSER),
	/**
	 * Another constant on 1084, "MomentCmd.delMoment", typed MomentProto.MomentRemoveRequest. The
	 * earlier MomentCmddelMoment, with MomentProto.DeleteMomentRequest, is returned for the id.
	 * DataCmddelMoment further down uses 1182, a different id, so it does not collide with these.
	 */
	MomentCmddelMoment3(1084, "MomentCmd.delMoment", MomentProto.MomentRemoveRequest.getDefaultInstance(), MomentProto.MomentRemoveRequest.PARSER),

	/** 举报动态 */
	MomentCmdreportMoment(1085, "MomentCmd.reportMoment", MomentProto.MomentReportRequest.getDefaultInstance(), MomentProto.MomentReportRequest.PARSER),
	/**
	 * 1085, "MomentCmd.reportMoment", has three constants. The id lookup returns
	 * MomentCmdreportMoment with MomentProto.MomentReportRequest, so this
	 * MomentProto.ReportRequest entry is reached only by name.
	 */
	MomentCmdreportMoment2(1085, "MomentCmd.reportMoment", MomentProto.ReportRequest.getDefaultInstance(), MomentProto.ReportRequest.PARSER),
	/**
	 * Third 1085 entry, and the only one of the three whose type comes from CommentProto rather
	 * than MomentProto: CommentProto.ReportCommentRequest under a MomentCmd call name. Like the
	 * line above, it is shadowed in fromProtoId by MomentCmdreportMoment.
	 */
	MomentCmdreportMoment4(1085, "MomentCmd.reportMoment", CommentProto.ReportCommentRequest.getDefaultInstance(), CommentProto.ReportCommentRequest.PARSER),

	/** 查看动态多媒体内容 */
	MomentCmdlistMomentMedia(1086, "MomentCmd.listMomentMedia", MomentProto.ListMomentMedia.getDefaultInstance(), MomentProto.ListMomentMedia.PARSER),

	/** 获取用户列表 */
	MyCmdgetUserList(1087, "MyCmd.getUserList", ActionProto.SearchRequest.getDefaultInstance(), ActionProto.SearchRequest.PARSER),
	/**
	 * Repeats 1087, "MyCmd.getUserList", but takes its type from FollowProto.UserBasicQueryProto
	 * instead of ActionProto. fromProtoId(1087) returns MyCmdgetUserList, so an id-driven decode
	 * produces ActionProto.SearchRequest.
	 */
	MyCmdgetUserList2(1087, "MyCmd.getUserList", FollowProto.UserBasicQueryProto.getDefaultInstance(), FollowProto.UserBasicQueryProto.PARSER),

	/** 获取用户信息列表 */
	MyCmdgetUserInfoList(1088, "MyCmd.getUserInfoList", FollowProto.FriendQueryProto.getDefaultInstance(), FollowProto.FriendQueryProto.PARSER),

	/** 获取个人页信息 */
	MyCmdgetPersonPage(1089, "MyCmd.getPersonPage", FollowProto.UserInfoRequest.getDefaultInstance(), FollowProto.UserInfoRequest.PARSER),

	/** 修改用户信息 */
	MyCmdmodifyUserInfo(1090, "MyCmd.modifyUserInfo", FollowProto.UpdateUserInfoRequest.getDefaultInstance(), FollowProto.UpdateUserInfoRequest.PARSER),

	/**
	 * No description is attached here. Id 1091 appears only on this constant, so the id lookup
	 * returns it. Its message type is named FollowProto.FriendRequestBuilder, and
	 * getBuilderClassName() only appends $Builder to that class's runtime name, giving
	 * com.belrevel.surelive.FollowProto$FriendRequestBuilder$Builder.
	 */
	MyCmdaddLover(1091, "MyCmd.addLover", FollowProto.FriendRequestBuilder.getDefaultInstance(), FollowProto.FriendRequestBuilder.PARSER),

	/** 获取好友列表 */
	MyCmdgetFriendList(1092, "MyCmd.getFriendList", FollowProto.ContactTypeRequest.getDefaultInstance(), FollowProto.ContactTypeRequest.PARSER),
	/**
	 * 1092, "MyCmd.getFriendList", is declared four times. The scan returns MyCmdgetFriendList
	 * with FollowProto.ContactTypeRequest, so neither this FollowProto.FollowListRequest variant
	 * nor the two after it is ever the result of fromProtoId(1092).
	 */
	MyCmdgetFriendList2(1092, "MyCmd.getFriendList", FollowProto.FollowListRequest.getDefaultInstance(), FollowProto.FollowListRequest.PARSER),
	/**
	 * Third 1092 constant, FollowProto.FriendListQuery. All four share protoId and funName, so
	 * neither getter can tell them apart. Only enum identity, name(), or the class of
	 * getInstance() differs between them.
	 */
	MyCmdgetFriendList3(1092, "MyCmd.getFriendList", FollowProto.FriendListQuery.getDefaultInstance(), FollowProto.FriendListQuery.PARSER),
	/**
	 * Fourth and last 1092 constant, FollowProto.FriendListRequest. fromProtoId ends its loop at
	 * the earlier match, MyCmdgetFriendList, before it examines this entry.
	 */
	MyCmdgetFriendList4(1092, "MyCmd.getFriendList", FollowProto.FriendListRequest.getDefaultInstance(), FollowProto.FriendListRequest.PARSER),

	/** 获取看过我记录 */
	MyCmdgetLookMeList(1093, "MyCmd.getLookMeList", FollowProto.SeenRequest.getDefaultInstance(), FollowProto.SeenRequest.PARSER),

	/** 获取新增看过我数量 */
	MyCmdgetNewLookMeNum(1094, "MyCmd.getNewLookMeNum", FollowProto.ProfileRequest.getDefaultInstance(), FollowProto.ProfileRequest.PARSER),

	/** 删除看过我记录 */
	MyCmddelLookMeRecord(1095, "MyCmd.delLookMeRecord", FollowProto.DeleteSeenRequest.getDefaultInstance(), FollowProto.DeleteSeenRequest.PARSER),

	/** 添加系统群成员成功 */
	MyCmdaddSysGMemberSuccess(1096, "MyCmd.addSysGMemberSuccess", FollowProto.AddSysGMemberSuccess.getDefaultInstance(), FollowProto.AddSysGMemberSuccess.PARSER),

	/** 重新设置IM头像地址 */
	MyCmdredoImHeadUrl(1097, "MyCmd.redoImHeadUrl", FollowProto.RedoImHeadUrl.getDefaultInstance(), FollowProto.RedoImHeadUrl.PARSER),

	/** 进入关注的房间 */
	MyCmdfollowEnterRoom(1098, "MyCmd.followEnterRoom", FollowProto.FollowEnterRoom.getDefaultInstance(), FollowProto.FollowEnterRoom.PARSER),

	/** 摇一摇上麦 */
	MyCmdshakeMicUp(1099, "MyCmd.shakeMicUp", FollowProto.ShakeMicUp.getDefaultInstance(), FollowProto.ShakeMicUp.PARSER),

	/** 打开提示 */
	MyCmdopenTips(1100, "MyCmd.openTips", FollowProto.OpenTips.getDefaultInstance(), FollowProto.OpenTips.PARSER),

	/** 绑定手机号 */
	MyCmdbindMobile(1101, "MyCmd.bindMobile", FollowProto.BindPhoneRequest.getDefaultInstance(), FollowProto.BindPhoneRequest.PARSER),

	/** 设置邀请者邀请码 */
	MyCmdsetInvitationCode(1102, "MyCmd.setInvitationCode", FollowProto.SetInvitationCode.getDefaultInstance(), FollowProto.SetInvitationCode.PARSER),

	/** 设置好友备注名 */
	MyCmdsetFriendRemark(1103, "MyCmd.setFriendRemark", FollowProto.SetFriendRemark.getDefaultInstance(), FollowProto.SetFriendRemark.PARSER),

	/** 发送地理位置坐标 */
	MyCmdpostLocation(1104, "MyCmd.postLocation", FollowProto.PostLocation.getDefaultInstance(), FollowProto.PostLocation.PARSER),

	/** 获取用户等级信息 */
	MyCmdgetUserLevel(1105, "MyCmd.getUserLevel", FollowProto.UserIdRequest.getDefaultInstance(), FollowProto.UserIdRequest.PARSER),

	/** 设置密码 */
	MyCmdsetPassword(1106, "MyCmd.setPassword", FollowProto.ChangePasswordRequest.getDefaultInstance(), FollowProto.ChangePasswordRequest.PARSER),

	/** 获取设备配置 */
	MyCmdgetDeviceConfig(1107, "MyCmd.getDeviceConfig", ConfigProto.UserRequest.getDefaultInstance(), ConfigProto.UserRequest.PARSER),

	/** 设置设备配置 */
	MyCmdsetDeviceConfig(1108, "MyCmd.setDeviceConfig", FollowProto.SwitchBRequest.getDefaultInstance(), FollowProto.SwitchBRequest.PARSER),
	/**
	 * Second 1108, "MyCmd.setDeviceConfig", typed FollowProto.SwitchRequest. MyCmdsetDeviceConfig,
	 * with FollowProto.SwitchBRequest, is declared first and wins the id lookup.
	 */
	MyCmdsetDeviceConfig2(1108, "MyCmd.setDeviceConfig", FollowProto.SwitchRequest.getDefaultInstance(), FollowProto.SwitchRequest.PARSER),

	/** 解绑手机号 */
	MyCmdunbindMobile(1109, "MyCmd.unbindMobile", FollowProto.SetOpenRequest.getDefaultInstance(), FollowProto.SetOpenRequest.PARSER),

	/** 屏蔽处理 */
	MyCmdshieldingHandle(1111, "MyCmd.shieldingHandle", FollowProto.ShieldingHandle.getDefaultInstance(), FollowProto.ShieldingHandle.PARSER),

	/** 上报用户动作数据 */
	DataCmdactionData(1114, "DataCmd.actionData", ActionProto.ActionMessage.getDefaultInstance(), ActionProto.ActionMessage.PARSER),
	/**
	 * Repeats 1114, "DataCmd.actionData", with ActionProto.ActionRequest. The id lookup returns
	 * DataCmdactionData (ActionProto.ActionMessage). These two constants sit between MyCmd
	 * entries, so the numeric ids do not follow the module grouping of the constants.
	 */
	DataCmdactionData2(1114, "DataCmd.actionData", ActionProto.ActionRequest.getDefaultInstance(), ActionProto.ActionRequest.PARSER),

	/** 添加陌生人消息 */
	MyCmdaddStrangerMsg(1115, "MyCmd.addStrangerMsg", FollowProto.UserStrangerRequest.getDefaultInstance(), FollowProto.UserStrangerRequest.PARSER),
	/**
	 * Second 1115, "MyCmd.addStrangerMsg", constant, with FollowProto.StrangerQueryRequest.
	 * fromProtoId(1115) returns MyCmdaddStrangerMsg, which carries
	 * FollowProto.UserStrangerRequest.
	 */
	MyCmdaddStrangerMsg2(1115, "MyCmd.addStrangerMsg", FollowProto.StrangerQueryRequest.getDefaultInstance(), FollowProto.StrangerQueryRequest.PARSER),

	/** 举报用户 */
	MyCmdreportUser(1116, "MyCmd.reportUser", FollowProto.IllegalReportRequest.getDefaultInstance(), FollowProto.IllegalReportRequest.PARSER),
	/**
	 * Shares 1116, "MyCmd.reportUser", with MyCmdreportUser (FollowProto.IllegalReportRequest),
	 * which the id scan returns. This FollowProto.ReportIllegal constant is reachable only by
	 * name.
	 */
	MyCmdreportUser2(1116, "MyCmd.reportUser", FollowProto.ReportIllegal.getDefaultInstance(), FollowProto.ReportIllegal.PARSER),

	/** 更换手机号 */
	MyCmdchangeMobile(1117, "MyCmd.changeMobile", FollowProto.ChangePhoneRequest.getDefaultInstance(), FollowProto.ChangePhoneRequest.PARSER),

	/** 回复官方用户 */
	MyCmdreplyOfficialUser(1118, "MyCmd.replyOfficialUser", FollowProto.MessageQueryRequest.getDefaultInstance(), FollowProto.MessageQueryRequest.PARSER),

	/** 隐身 */
	MyCmdinvisible(1119, "MyCmd.invisible", FollowProto.InvisibleRequest.getDefaultInstance(), FollowProto.InvisibleRequest.PARSER),

	/** 播放音乐 */
	MyCmdplayMusic(1120, "MyCmd.playMusic", FollowProto.PlayMusic.getDefaultInstance(), FollowProto.PlayMusic.PARSER),

	/** 查看消息列表 */
	NotificationCmdlistNotification(1121, "NotificationCmd.listNotification", InteractiveReqProto.InteractionListRequest.getDefaultInstance(), InteractiveReqProto.InteractionListRequest.PARSER),
	/**
	 * Second 1121, "NotificationCmd.listNotification", constant, with
	 * InteractiveReqProto.NotificationPageRequest. The id lookup resolves to the
	 * InteractiveReqProto.InteractionListRequest constant above it.
	 */
	NotificationCmdlistNotification2(1121, "NotificationCmd.listNotification", InteractiveReqProto.NotificationPageRequest.getDefaultInstance(), InteractiveReqProto.NotificationPageRequest.PARSER),

	/** 阅读消息 */
	NotificationCmdviewNotification(1122, "NotificationCmd.viewNotification", InteractiveReqProto.MarkReadRequest.getDefaultInstance(), InteractiveReqProto.MarkReadRequest.PARSER),
	/**
	 * Repeats 1122, "NotificationCmd.viewNotification", with
	 * InteractiveReqProto.ReadNotificationRequest. NotificationCmdviewNotification, with
	 * InteractiveReqProto.MarkReadRequest, is the one fromProtoId(1122) returns.
	 */
	NotificationCmdviewNotification2(1122, "NotificationCmd.viewNotification", InteractiveReqProto.ReadNotificationRequest.getDefaultInstance(), InteractiveReqProto.ReadNotificationRequest.PARSER),

	/** 删除消息 */
	NotificationCmddelNotification(1123, "NotificationCmd.delNotification", ActionProto.DeleteMessageRequest.getDefaultInstance(), ActionProto.DeleteMessageRequest.PARSER),
	/**
	 * 1123 has three constants. The first, NotificationCmddelNotification, takes its type from
	 * ActionProto (DeleteMessageRequest) and is what the id lookup returns. This
	 * InteractiveReqProto.DeleteInteractionRequest entry is shadowed by it.
	 */
	NotificationCmddelNotification2(1123, "NotificationCmd.delNotification", InteractiveReqProto.DeleteInteractionRequest.getDefaultInstance(), InteractiveReqProto.DeleteInteractionRequest.PARSER),
	/**
	 * Third 1123 constant, InteractiveReqProto.DeleteNotificationRequest. Reordering these three
	 * lines would change which message type an id-based decode of 1123 produces.
	 */
	NotificationCmddelNotification3(1123, "NotificationCmd.delNotification", InteractiveReqProto.DeleteNotificationRequest.getDefaultInstance(), InteractiveReqProto.DeleteNotificationRequest.PARSER),

	/** 清空消息 */
	NotificationCmdcleanNotification(1124, "NotificationCmd.cleanNotification", InteractiveReqProto.ClearNotificationRequest.getDefaultInstance(), InteractiveReqProto.ClearNotificationRequest.PARSER),

	/** 触发通知 */
	NotificationCmdtriggerNote(1125, "NotificationCmd.triggerNote", InteractiveReqProto.UnreadCountRequest.getDefaultInstance(), InteractiveReqProto.UnreadCountRequest.PARSER),

	/** 获取充值列表信息 */
	RechargeCmdgetRechargeData(1126, "RechargeCmd.getRechargeData", ConfigProto.ConfigRequest.getDefaultInstance(), ConfigProto.ConfigRequest.PARSER),

	/** 获取充值次数 */
	RechargeCmdgetRechargeCount(1127, "RechargeCmd.getRechargeCount", ConfigProto.BannerRequest.getDefaultInstance(), ConfigProto.BannerRequest.PARSER),

	/** 开启房间 */
	RoomCmdstart(1128, "RoomCmd.start", RoomProto.RoomCreateRequest.getDefaultInstance(), RoomProto.RoomCreateRequest.PARSER),

	/** 关闭房间 */
	RoomCmdstop(1129, "RoomCmd.stop", RoomProto.Stop.getDefaultInstance(), RoomProto.Stop.PARSER),

	/** 执行动作 */
	RoomCmdaction(1130, "RoomCmd.action", RoomProto.ActionRequest.getDefaultInstance(), RoomProto.ActionRequest.PARSER),
	/**
	 * 1130, "RoomCmd.action", is shared by three constants. fromProtoId(1130) returns
	 * RoomCmdaction with RoomProto.ActionRequest, so this RoomProto.RemoveItemRequest one is
	 * reachable only by name.
	 */
	RoomCmdaction2(1130, "RoomCmd.action", RoomProto.RemoveItemRequest.getDefaultInstance(), RoomProto.RemoveItemRequest.PARSER),
	/**
	 * Third 1130 constant, RoomProto.RoomActionRequest. RoomProto.ActionRequest on RoomCmdaction
	 * and ActionProto.ActionRequest on DataCmdactionData2 are different classes that share a
	 * simple name.
	 */
	RoomCmdaction3(1130, "RoomCmd.action", RoomProto.RoomActionRequest.getDefaultInstance(), RoomProto.RoomActionRequest.PARSER),

	/** 密码校验 */
	RoomCmdcheckPwd(1131, "RoomCmd.checkPwd", RoomProto.PasswordVerifyProto.getDefaultInstance(), RoomProto.PasswordVerifyProto.PARSER),

	/** 是否可以进入房间 */
	RoomCmdcheckCanEnter(1132, "RoomCmd.checkCanEnter", RoomProto.CheckCanEnter.getDefaultInstance(), RoomProto.CheckCanEnter.PARSER),

	/** 进入房间 */
	RoomCmdenter(1133, "RoomCmd.enter", RoomProto.RoomEnterProto.getDefaultInstance(), RoomProto.RoomEnterProto.PARSER),

	/** 离开房间 */
	RoomCmdleave(1134, "RoomCmd.leave", RoomProto.LeaveRoomRequest.getDefaultInstance(), RoomProto.LeaveRoomRequest.PARSER),

	/** 修改房间信息 */
	RoomCmdmodifyRoom(1135, "RoomCmd.modifyRoom", RoomProto.SetAttributesRequest.getDefaultInstance(), RoomProto.SetAttributesRequest.PARSER),

	/** 获取最近房间背景 */
	RoomCmdgetLatelyBg(1136, "RoomCmd.getLatelyBg", RoomProto.BackgroundHistoryRequest.getDefaultInstance(), RoomProto.BackgroundHistoryRequest.PARSER),
	/**
	 * Second 1136, "RoomCmd.getLatelyBg", constant, with RoomProto.AuthUrlRequest.
	 * RoomCmdgetLatelyBg (RoomProto.BackgroundHistoryRequest) is declared first and wins the id
	 * lookup.
	 */
	RoomCmdgetLatelyBg2(1136, "RoomCmd.getLatelyBg", RoomProto.AuthUrlRequest.getDefaultInstance(), RoomProto.AuthUrlRequest.PARSER),

	/** 获取房间配置数据 */
	RoomCmdgetRoomConfigData(1137, "RoomCmd.getRoomConfigData", RoomProto.GetRoomConfigData.getDefaultInstance(), RoomProto.GetRoomConfigData.PARSER),

	/** 获取房间数据 */
	RoomCmdgetRoomData(1138, "RoomCmd.getRoomData", RoomProto.RoomDataRequest.getDefaultInstance(), RoomProto.RoomDataRequest.PARSER),

	/** 获取房间麦位数据 */
	RoomCmdgetRoomMicData(1139, "RoomCmd.getRoomMicData", RoomProto.MicInfoRequest.getDefaultInstance(), RoomProto.MicInfoRequest.PARSER),

	/** 获取在线成员 */
	RoomCmdgetOnlineMembers(1140, "RoomCmd.getOnlineMembers", RoomProto.MemberListRequest.getDefaultInstance(), RoomProto.MemberListRequest.PARSER),

	/** 娱乐场分成信息列表 */
	RoomCmdgetFunRoomDividedRateInfos(1141, "RoomCmd.getFunRoomDividedRateInfos", RoomProto.GetFunRoomDividedRateInfos.getDefaultInstance(), RoomProto.GetFunRoomDividedRateInfos.PARSER),

	/** 获取房间状态 */
	RoomCmdgetRoomState(1142, "RoomCmd.getRoomState", RoomProto.OnlineRoomRequest.getDefaultInstance(), RoomProto.OnlineRoomRequest.PARSER),
	/**
	 * Repeats 1142, "RoomCmd.getRoomState", with RoomProto.RoomIdsQueryProto. fromProtoId(1142)
	 * returns RoomCmdgetRoomState, whose instance is a RoomProto.OnlineRoomRequest.
	 */
	RoomCmdgetRoomState2(1142, "RoomCmd.getRoomState", RoomProto.RoomIdsQueryProto.getDefaultInstance(), RoomProto.RoomIdsQueryProto.PARSER),

	/** 获取房间名称 */
	RoomCmdgetRoomName(1143, "RoomCmd.getRoomName", RoomProto.GetRoomName.getDefaultInstance(), RoomProto.GetRoomName.PARSER),

	/** 获取房间人数 */
	RoomCmdgetOnlines(1144, "RoomCmd.getOnlines", RoomProto.GetOnlines.getDefaultInstance(), RoomProto.GetOnlines.PARSER),

	/** 获取用户所在房间 */
	RoomCmdgetOnlineRoomId(1145, "RoomCmd.getOnlineRoomId", RoomProto.FetchTargetRoomProto.getDefaultInstance(), RoomProto.FetchTargetRoomProto.PARSER),

	/** at房间用户 */
	RoomCmdatRoomUser(1146, "RoomCmd.atRoomUser", RoomProto.AtRoomUser.getDefaultInstance(), RoomProto.AtRoomUser.PARSER),

	/** 举报房间 */
	RoomCmdreportRoom(1147, "RoomCmd.reportRoom", RoomProto.ReportRoom.getDefaultInstance(), RoomProto.ReportRoom.PARSER),

	/** 判断房间用户是否在麦上 */
	RoomCmdisInMic(1148, "RoomCmd.isInMic", RoomProto.QueryTargetRequest.getDefaultInstance(), RoomProto.QueryTargetRequest.PARSER),
	/**
	 * Second 1148, "RoomCmd.isInMic", typed RoomProto.TargetRoomRequest. The id lookup yields
	 * RoomCmdisInMic, with RoomProto.QueryTargetRequest.
	 */
	RoomCmdisInMic2(1148, "RoomCmd.isInMic", RoomProto.TargetRoomRequest.getDefaultInstance(), RoomProto.TargetRoomRequest.PARSER),

	/** 获取直播推流信息 */
	RoomCmdgetLivePushInfo(1149, "RoomCmd.getLivePushInfo", RoomProto.RoomRequestBuilder.getDefaultInstance(), RoomProto.RoomRequestBuilder.PARSER),

	/** 获取玩法列表 */
	RoomCmdgetRecreations(1150, "RoomCmd.getRecreations", RoomProto.RoomCommandRequest.getDefaultInstance(), RoomProto.RoomCommandRequest.PARSER),

	/** 获取进入过房间列表 */
	RoomCmdgetEnterRoomList(1151, "RoomCmd.getEnterRoomList", RoomProto.HistoryRequest.getDefaultInstance(), RoomProto.HistoryRequest.PARSER),
	/**
	 * Repeats 1151, "RoomCmd.getEnterRoomList", with RoomProto.RoomListRequest. The id lookup
	 * returns RoomCmdgetEnterRoomList (RoomProto.HistoryRequest). CenterCmdgetEnterRoomList uses
	 * 1029, so the same method name in another module does not collide.
	 */
	RoomCmdgetEnterRoomList2(1151, "RoomCmd.getEnterRoomList", RoomProto.RoomListRequest.getDefaultInstance(), RoomProto.RoomListRequest.PARSER),

	/** 发送短信验证码 */
	ServiceCmdsendGetMsgCode(1152, "ServiceCmd.sendGetMsgCode", EventProto.SmsCodeProto.getDefaultInstance(), EventProto.SmsCodeProto.PARSER),

	/** 上报客户端日志 */
	ServiceCmdclientLog(1153, "ServiceCmd.clientLog", EventProto.ClientLog.getDefaultInstance(), EventProto.ClientLog.PARSER),

	/** 校验短信 */
	ServiceCmdcheckMatchSms(1154, "ServiceCmd.checkMatchSms", EventProto.VerifyRequest.getDefaultInstance(), EventProto.VerifyRequest.PARSER),

	/** 测试命令 */
	TestCmdtestCmd(1155, "TestCmd.testCmd", TestCmdProto.TestCmd.getDefaultInstance(), TestCmdProto.TestCmd.PARSER),

	/** 提交实名认证信息 */
	UserCertificationCmdpostUserCertification(1156, "UserCertificationCmd.postUserCertification", IdCardProto.IdCardMessage.getDefaultInstance(), IdCardProto.IdCardMessage.PARSER),

	/** 获取实名认证信息 */
	UserCertificationCmdgetUserCertification(1157, "UserCertificationCmd.getUserCertification", IdCardProto.EmptyMessage.getDefaultInstance(), IdCardProto.EmptyMessage.PARSER),

	/** 用户登录 */
	UserCmdlogin(1158, "UserCmd.login", ApiRequest.RequestBuilder.getDefaultInstance(), ApiRequest.RequestBuilder.PARSER),

	/** 用户注册 */
	UserCmdregister(1159, "UserCmd.register", ApiRequest.Register.getDefaultInstance(), ApiRequest.Register.PARSER),

	/** 用户重新登录 */
	UserCmdlogon(1160, "UserCmd.logon", ApiRequest.TokenLoginRequest.getDefaultInstance(), ApiRequest.TokenLoginRequest.PARSER),

	/** 用户下线 */
	UserCmdoffline(1161, "UserCmd.offline", UserProto.UserOffline.getDefaultInstance(), UserProto.UserOffline.PARSER),

	/** 找回密码 */
	UserCmdretrievePwd(1162, "UserCmd.retrievePwd", ApiRequest.PrivacyResetRequest.getDefaultInstance(), ApiRequest.PrivacyResetRequest.PARSER),

	/** 校验短信验证码 */
	UserCmdverifySmsCode(1163, "UserCmd.verifySmsCode", ApiRequest.VerifySmsCode.getDefaultInstance(), ApiRequest.VerifySmsCode.PARSER),

	/** 心跳 */
	UserCmdheartBeat(1164, "UserCmd.heartBeat", ApiRequest.HeartBeat.getDefaultInstance(), ApiRequest.HeartBeat.PARSER),

	/** 登陆 TCP 服务器 */
	UserCmdlogonTcp(1165, "UserCmd.logonTcp", ApiRequest.LogonTcp.getDefaultInstance(), ApiRequest.LogonTcp.PARSER),

	/** 获取话题列表 */
	MomentCmdgetTopicDatas(1166, "MomentCmd.getTopicDatas", MomentProto.TopicListRequest.getDefaultInstance(), MomentProto.TopicListRequest.PARSER),

	/** 获取话题详细信息 */
	MomentCmdgetTopicData(1167, "MomentCmd.getTopicData", MomentProto.TopicStatsRequest.getDefaultInstance(), MomentProto.TopicStatsRequest.PARSER),

	/** 获取话题动态列表 */
	MomentCmdgetTopicMoments(1168, "MomentCmd.getTopicMoments", MomentProto.TopicMomentsRequest.getDefaultInstance(), MomentProto.TopicMomentsRequest.PARSER),

	/** 房间邀请 */
	RoomCmdinviteEnterRoom(1169, "RoomCmd.inviteEnterRoom", RoomProto.TargetRequest.getDefaultInstance(), RoomProto.TargetRequest.PARSER),

	/** 中断邀请 */
	RoomCmdbreakInvite(1170, "RoomCmd.breakInvite", RoomProto.BreakInvite.getDefaultInstance(), RoomProto.BreakInvite.PARSER),

	/** 接受/拒绝房间邀请 */
	RoomCmdresponseInvite(1171, "RoomCmd.responseInvite", RoomProto.InviteAcceptProto.getDefaultInstance(), RoomProto.InviteAcceptProto.PARSER),
	/**
	 * 1171, "RoomCmd.responseInvite", has three constants. The id scan stops at
	 * RoomCmdresponseInvite with RoomProto.InviteAcceptProto, so this RoomProto.InviteRequest
	 * entry is never returned by id.
	 */
	RoomCmdresponseInvite2(1171, "RoomCmd.responseInvite", RoomProto.InviteRequest.getDefaultInstance(), RoomProto.InviteRequest.PARSER),
	/**
	 * Third 1171 constant, RoomProto.InviteRoomRequest. RoomCmdinviteEnterRoom uses 1169 and
	 * RoomCmdbreakInvite uses 1170, so only responseInvite is repeated in this run of ids.
	 */
	RoomCmdresponseInvite3(1171, "RoomCmd.responseInvite", RoomProto.InviteRoomRequest.getDefaultInstance(), RoomProto.InviteRoomRequest.PARSER),

	/** 随机获取在线用户ID */
	DataCmdrandomOnlineUserId(1172, "DataCmd.randomOnlineUserId", ActionProto.RandomOnlineUserId.getDefaultInstance(), ActionProto.RandomOnlineUserId.PARSER),

	/** 随机获取房间ID */
	DataCmdrandomRoomId(1173, "DataCmd.randomRoomId", ActionProto.RandomRoomId.getDefaultInstance(), ActionProto.RandomRoomId.PARSER),

	/** 系统下线 */
	UserCmdsysoffline(1175, "UserCmd.sysoffline", ApiRequest.Sysoffline.getDefaultInstance(), ApiRequest.Sysoffline.PARSER),

	/** 获取渠道信息 */
	UserCmdgetChannelInfo(1176, "UserCmd.getChannelInfo", ConfigProto.ChannelRequest.getDefaultInstance(), ConfigProto.ChannelRequest.PARSER),

	/** 获取禁止时长设置 */
	RoomCmdgetForbidTime(1177, "RoomCmd.getForbidTime", RoomProto.GetForbidTime.getDefaultInstance(), RoomProto.GetForbidTime.PARSER),

	/** 获取房间排行榜 */
	CenterCmdgetRoomRankList(1178, "CenterCmd.getRoomRankList", CenterProto.TopListRequest.getDefaultInstance(), CenterProto.TopListRequest.PARSER),

	/** 获取新手大礼包数据 */
	ActivityCmdgetNewHandPkgData(1179, "ActivityCmd.getNewHandPkgData", HomeReqProto.HomeRequest.getDefaultInstance(), HomeReqProto.HomeRequest.PARSER),

	/** 获取房间信息 */
	RoomCmdgetRoomInfo(1180, "RoomCmd.getRoomInfo", RoomProto.RoomDetailRequest.getDefaultInstance(), RoomProto.RoomDetailRequest.PARSER),
	/**
	 * Second 1180, "RoomCmd.getRoomInfo", constant, with RoomProto.RoomIdQueryProto.
	 * RoomCmdgetRoomInfo, with RoomProto.RoomDetailRequest, comes first and is returned for the
	 * id. RoomProto.RoomIdsQueryProto on 1142 is a different type with a near-identical name.
	 */
	RoomCmdgetRoomInfo2(1180, "RoomCmd.getRoomInfo", RoomProto.RoomIdQueryProto.getDefaultInstance(), RoomProto.RoomIdQueryProto.PARSER),

	/** 禁止用户 */
	DataCmdprohibition(1181, "DataCmd.prohibition", ActionProto.BanRequest.getDefaultInstance(), ActionProto.BanRequest.PARSER),
	/**
	 * 1181, "DataCmd.prohibition", is declared three times. fromProtoId(1181) returns
	 * DataCmdprohibition with ActionProto.BanRequest, so this ActionProto.ForbidRequest entry is
	 * shadowed.
	 */
	DataCmdprohibition2(1181, "DataCmd.prohibition", ActionProto.ForbidRequest.getDefaultInstance(), ActionProto.ForbidRequest.PARSER),
	/**
	 * Third 1181 constant, ActionProto.BanUserRequest. Code that switches on the constant itself
	 * can still select it; code that looks up by id cannot.
	 */
	DataCmdprohibition3(1181, "DataCmd.prohibition", ActionProto.BanUserRequest.getDefaultInstance(), ActionProto.BanUserRequest.PARSER),

	/** 删除动态 */
	DataCmddelMoment(1182, "DataCmd.delMoment", ActionProto.ReportMomentRequest.getDefaultInstance(), ActionProto.ReportMomentRequest.PARSER),

	/** 换头像 */
	DataCmdchangeLogo(1183, "DataCmd.changeLogo", ActionProto.UserActionRequest.getDefaultInstance(), ActionProto.UserActionRequest.PARSER),
	/**
	 * Repeats 1183, "DataCmd.changeLogo", with ActionProto.TargetRequest. The id lookup returns
	 * DataCmdchangeLogo (ActionProto.UserActionRequest). RoomProto.TargetRequest on
	 * RoomCmdinviteEnterRoom is a different class with the same simple name.
	 */
	DataCmdchangeLogo2(1183, "DataCmd.changeLogo", ActionProto.TargetRequest.getDefaultInstance(), ActionProto.TargetRequest.PARSER),

	/** 设置房间管理员 */
	RoomCmdsetManager(1184, "RoomCmd.setManager", RoomProto.RoomJobRequest.getDefaultInstance(), RoomProto.RoomJobRequest.PARSER),

	/** 管理员列表 */
	RoomCmdmanagers(1185, "RoomCmd.managers", RoomProto.Managers.getDefaultInstance(), RoomProto.Managers.PARSER),

	/** 获取随机房间ID */
	CenterCmdrandomRoomId(1186, "CenterCmd.randomRoomId", CenterProto.RandomRoomId.getDefaultInstance(), CenterProto.RandomRoomId.PARSER),

	/** 获取任务ID */
	RoomCmdgetJobId(1187, "RoomCmd.getJobId", RoomProto.GetJobId.getDefaultInstance(), RoomProto.GetJobId.PARSER),

	/** 涉黄上报 */
	DataCmdyellowReport(1188, "DataCmd.yellowReport", ActionProto.YellowReport.getDefaultInstance(), ActionProto.YellowReport.PARSER),

	/** 购买头像框 */
	BagCmdbuyHeadFrame(1189, "BagCmd.buyHeadFrame", GiftProto.FrameRequest.getDefaultInstance(), GiftProto.FrameRequest.PARSER),

	/** 拉黑用户 */
	MyCmdpullBlack(1190, "MyCmd.pullBlack", FollowProto.BlackActionRequest.getDefaultInstance(), FollowProto.BlackActionRequest.PARSER),
	/**
	 * Second 1190, "MyCmd.pullBlack", typed FollowProto.BlacklistRequest. MyCmdpullBlack, with
	 * FollowProto.BlackActionRequest, is the first match for the id and the one returned.
	 */
	MyCmdpullBlack2(1190, "MyCmd.pullBlack", FollowProto.BlacklistRequest.getDefaultInstance(), FollowProto.BlacklistRequest.PARSER),

	/** 黑名单列表 */
	MyCmdblackList(1191, "MyCmd.blackList", FollowProto.BlackListTypeRequest.getDefaultInstance(), FollowProto.BlackListTypeRequest.PARSER),

	/** 获取拉黑状态接口 */
	MyCmdpullBlackStatus(1192, "MyCmd.pullBlackStatus", FollowProto.BlackQueryRequest.getDefaultInstance(), FollowProto.BlackQueryRequest.PARSER),

	/** 获取直播收入 */
	LiveRoomCmdgetLiveRecv(1193, "LiveRoomCmd.getLiveRecv", AnchorProto.IncomeRequest.getDefaultInstance(), AnchorProto.IncomeRequest.PARSER),

	/** 获取直播收入列表 */
	LiveRoomCmdgetLiveRecvList(1194, "LiveRoomCmd.getLiveRecvList", AnchorProto.FlowRecordRequest.getDefaultInstance(), AnchorProto.FlowRecordRequest.PARSER),
	/**
	 * Repeats 1194, "LiveRoomCmd.getLiveRecvList", with AnchorProto.GiftRecordRequest.
	 * fromProtoId(1194) returns LiveRoomCmdgetLiveRecvList, whose parser builds
	 * AnchorProto.FlowRecordRequest.
	 */
	LiveRoomCmdgetLiveRecvList2(1194, "LiveRoomCmd.getLiveRecvList", AnchorProto.GiftRecordRequest.getDefaultInstance(), AnchorProto.GiftRecordRequest.PARSER),

	/** 获取用戶直播数据统计 */
	LiveRoomCmdgetLiveData(1195, "LiveRoomCmd.getLiveData", AnchorProto.AnchorDataRequest.getDefaultInstance(), AnchorProto.AnchorDataRequest.PARSER),

	/** 黑名单信息列表 */
	MyCmdblackInfoList(1196, "MyCmd.blackInfoList", FollowProto.BlackListPageRequest.getDefaultInstance(), FollowProto.BlackListPageRequest.PARSER),

	/** 购买物品 */
	BagCmdbuyGoods(1197, "BagCmd.buyGoods", GiftProto.BuyRequest.getDefaultInstance(), GiftProto.BuyRequest.PARSER),

	/** 查询认证 */
	LiveRoomCmdqueryCertification(1198, "LiveRoomCmd.queryCertification", AnchorProto.BizCertifyRequest.getDefaultInstance(), AnchorProto.BizCertifyRequest.PARSER),

	/** 获取下一张语音卡片 */
	MomentCmdnextVoiceCard(1199, "MomentCmd.nextVoiceCard", MomentProto.RandomFitRequest.getDefaultInstance(), MomentProto.RandomFitRequest.PARSER),

	/** 青少年模式密码操作 */
	MyCmdoptYoungPwd(1200, "MyCmd.optYoungPwd", FollowProto.TeenagerModeRequest.getDefaultInstance(), FollowProto.TeenagerModeRequest.PARSER),

	/** 获取红包列表 */
	RedEnvelopeCmdlistRedEnvelope(1201, "RedEnvelopeCmd.listRedEnvelope", RedEnvelopeProto.ListRedEnvelope.getDefaultInstance(), RedEnvelopeProto.ListRedEnvelope.PARSER),

	/** 是否可领取登陆红包 */
	RedEnvelopeCmdcanGetLoginRedEnvelope(1202, "RedEnvelopeCmd.canGetLoginRedEnvelope", RedEnvelopeProto.CanGetLoginRedEnvelope.getDefaultInstance(), RedEnvelopeProto.CanGetLoginRedEnvelope.PARSER),

	/** 获取登陆红包 */
	RedEnvelopeCmdgetLoginRedEnvelope(1203, "RedEnvelopeCmd.getLoginRedEnvelope", RedEnvelopeProto.GetLoginRedEnvelope.getDefaultInstance(), RedEnvelopeProto.GetLoginRedEnvelope.PARSER),

	/** 获取直播红包剩余时间 */
	RedEnvelopeCmdgetLiveRemainTime(1204, "RedEnvelopeCmd.getLiveRemainTime", RedEnvelopeProto.ListRequest.getDefaultInstance(), RedEnvelopeProto.ListRequest.PARSER),

	/** 领取直播红包 */
	RedEnvelopeCmdgetLiveRedEnvelope(1205, "RedEnvelopeCmd.getLiveRedEnvelope", RedEnvelopeProto.DetailRequest.getDefaultInstance(), RedEnvelopeProto.DetailRequest.PARSER),

	/** 添加邀请码 */
	RedEnvelopeCmdaddInvitationCode(1206, "RedEnvelopeCmd.addInvitationCode", RedEnvelopeProto.InviteRequest.getDefaultInstance(), RedEnvelopeProto.InviteRequest.PARSER),

	/** 兑换金币 */
	RedEnvelopeCmdexchangeGoldShell(1207, "RedEnvelopeCmd.exchangeGoldShell", RedEnvelopeProto.ConfirmRequest.getDefaultInstance(), RedEnvelopeProto.ConfirmRequest.PARSER),

	/** 提现 */
	RedEnvelopeCmddrawings(1208, "RedEnvelopeCmd.drawings", RedEnvelopeProto.WithdrawRequest.getDefaultInstance(), RedEnvelopeProto.WithdrawRequest.PARSER),

	/** 获取守护列表 */
	GuardianCmdgetGuardians(1209, "GuardianCmd.getGuardians", GuardianReqProto.GuardListRequest.getDefaultInstance(), GuardianReqProto.GuardListRequest.PARSER),
	/**
	 * Second 1209, "GuardianCmd.getGuardians", constant, with
	 * GuardianReqProto.GuardianListRequest. The id lookup resolves to GuardianCmdgetGuardians,
	 * with GuardianReqProto.GuardListRequest.
	 */
	GuardianCmdgetGuardians2(1209, "GuardianCmd.getGuardians", GuardianReqProto.GuardianListRequest.getDefaultInstance(), GuardianReqProto.GuardianListRequest.PARSER),

	/** 我的守护信息 */
	GuardianCmdmyGuardianInfo(1210, "GuardianCmd.myGuardianInfo", GuardianReqProto.GuardInfoRequest.getDefaultInstance(), GuardianReqProto.GuardInfoRequest.PARSER),

	/** 获取我的守护详细信息 */
	GuardianCmdmyGuardInfo(1211, "GuardianCmd.myGuardInfo", GuardianReqProto.GuardDetailRequest.getDefaultInstance(), GuardianReqProto.GuardDetailRequest.PARSER),

	/** 设置守护名称 */
	GuardianCmdsetGuardianName(1212, "GuardianCmd.setGuardianName", GuardianReqProto.NameRequest.getDefaultInstance(), GuardianReqProto.NameRequest.PARSER),

	/** 领取守护任务 */
	GuardianCmddrawTask(1213, "GuardianCmd.drawTask", GuardianReqProto.GuardActionRequest.getDefaultInstance(), GuardianReqProto.GuardActionRequest.PARSER),

	/** 守护签到 */
	GuardianCmdsign(1214, "GuardianCmd.sign", GuardianReqProto.GuardCancelRequest.getDefaultInstance(), GuardianReqProto.GuardCancelRequest.PARSER),

	/** 领取守护任务奖励 */
	GuardianCmddrawTaskAward(1215, "GuardianCmd.drawTaskAward", GuardianReqProto.GuardRenewRequest.getDefaultInstance(), GuardianReqProto.GuardRenewRequest.PARSER),

	/** 提现结果 */
	RedEnvelopeCmddrawingsResult(1216, "RedEnvelopeCmd.drawingsResult", RedEnvelopeProto.OrderRequest.getDefaultInstance(), RedEnvelopeProto.OrderRequest.PARSER),

	/** 提现状态 */
	RedEnvelopeCmddrawingsStatus(1217, "RedEnvelopeCmd.drawingsStatus", RedEnvelopeProto.DrawingsStatus.getDefaultInstance(), RedEnvelopeProto.DrawingsStatus.PARSER),

	/** 获取兑换金额 */
	RedEnvelopeCmdgetExchangeMoney(1218, "RedEnvelopeCmd.getExchangeMoney", RedEnvelopeProto.RecordsRequest.getDefaultInstance(), RedEnvelopeProto.RecordsRequest.PARSER),

	/** 获取兑换列表 */
	RedEnvelopeCmdgetExchangeList(1219, "RedEnvelopeCmd.getExchangeList", RedEnvelopeProto.DetailsRequest.getDefaultInstance(), RedEnvelopeProto.DetailsRequest.PARSER),

	/** 获取余额 */
	RedEnvelopeCmdgetBalance(1220, "RedEnvelopeCmd.getBalance", RedEnvelopeProto.SummaryRequest.getDefaultInstance(), RedEnvelopeProto.SummaryRequest.PARSER),

	/** 获取红包金额 */
	RedEnvelopeCmdgetRedEnvelopeAmount(1221, "RedEnvelopeCmd.getRedEnvelopeAmount", RedEnvelopeProto.GetRedEnvelopeAmount.getDefaultInstance(), RedEnvelopeProto.GetRedEnvelopeAmount.PARSER),

	/** 获取设置 */
	RedEnvelopeCmdgetSetting(1222, "RedEnvelopeCmd.getSetting", RedEnvelopeProto.ConfigRequest.getDefaultInstance(), RedEnvelopeProto.ConfigRequest.PARSER),
	/**
	 * Repeats 1222, "RedEnvelopeCmd.getSetting", with RedEnvelopeProto.RedEnvelopeConfigRequest.
	 * RedEnvelopeCmdgetSetting (RedEnvelopeProto.ConfigRequest) is declared first and wins.
	 * ConfigProto.ConfigRequest on 1126 is a different class with the same simple name.
	 */
	RedEnvelopeCmdgetSetting2(1222, "RedEnvelopeCmd.getSetting", RedEnvelopeProto.RedEnvelopeConfigRequest.getDefaultInstance(), RedEnvelopeProto.RedEnvelopeConfigRequest.PARSER),

	/** 获取我的守护部分信息 */
	GuardianCmdmyGuardPartInfo(1223, "GuardianCmd.myGuardPartInfo", GuardianReqProto.MyGuardPartInfo.getDefaultInstance(), GuardianReqProto.MyGuardPartInfo.PARSER),

	/** 获取推荐房间Id */
	CenterCmdgetRecommendRoomId(1224, "CenterCmd.getRecommendRoomId", CenterProto.CenterInfoRequest.getDefaultInstance(), CenterProto.CenterInfoRequest.PARSER),

	/** 记录分享邀请码 */
	RedEnvelopeCmdlogShareInvitationCode(1225, "RedEnvelopeCmd.logShareInvitationCode", RedEnvelopeProto.LogShareInvitationCode.getDefaultInstance(), RedEnvelopeProto.LogShareInvitationCode.PARSER),

	/** 获取提现金额 */
	RedEnvelopeCmdgetExpenseMoney(1226, "RedEnvelopeCmd.getExpenseMoney", RedEnvelopeProto.HistoryRequest.getDefaultInstance(), RedEnvelopeProto.HistoryRequest.PARSER),

	/** 提现列表 */
	RedEnvelopeCmdgetExpenseList(1227, "RedEnvelopeCmd.getExpenseList", RedEnvelopeProto.RangeRequest.getDefaultInstance(), RedEnvelopeProto.RangeRequest.PARSER),

	/** 申请提款 */
	RedEnvelopeCmdapplyExpense(1228, "RedEnvelopeCmd.applyExpense", RedEnvelopeProto.RechargeRequest.getDefaultInstance(), RedEnvelopeProto.RechargeRequest.PARSER),

	/**
	 * No description is given for this entry. Id 1229 is unique to it, so fromProtoId(1229)
	 * returns it, and the parser yields ActionProto.DataListRequest.
	 */
	DataCmdgetSameCharacters(1229, "DataCmd.getSameCharacters", ActionProto.DataListRequest.getDefaultInstance(), ActionProto.DataListRequest.PARSER),

	/** 点击测试题目 */
	DataCmdclickTestSubject(1230, "DataCmd.clickTestSubject", ActionProto.DataDetailRequest.getDefaultInstance(), ActionProto.DataDetailRequest.PARSER),

	/** 获取测试题目数据 */
	DataCmdgetTestSubjectData(1231, "DataCmd.getTestSubjectData", ActionProto.DataConfigRequest.getDefaultInstance(), ActionProto.DataConfigRequest.PARSER),

	/** 性格测试 */
	MyCmdcharacterTest(1232, "MyCmd.characterTest", FollowProto.CharacterTestRequest.getDefaultInstance(), FollowProto.CharacterTestRequest.PARSER),

	/** 删除小红点 */
	MyCmddelRedPoint(1233, "MyCmd.delRedPoint", FollowProto.DelRedPoint.getDefaultInstance(), FollowProto.DelRedPoint.PARSER),

	/** 使用勋章 */
	BagCmduseMedal(1234, "BagCmd.useMedal", GiftProto.SubmitGoodsRequest.getDefaultInstance(), GiftProto.SubmitGoodsRequest.PARSER),

	/** 标记性格测试 */
	MyCmdmarkCharacterTest(1235, "MyCmd.markCharacterTest", FollowProto.TestInfoRequest.getDefaultInstance(), FollowProto.TestInfoRequest.PARSER),

	/**
	 * Another entry without a description. 1236 is used only here, so the id lookup returns this
	 * constant, whose message type is ActionProto.LoveRingUserAction.
	 */
	DataCmdloveRingUserAction(1236, "DataCmd.loveRingUserAction", ActionProto.LoveRingUserAction.getDefaultInstance(), ActionProto.LoveRingUserAction.PARSER),

	/** 分享动态 */
	MomentCmdshareMoment(1237, "MomentCmd.shareMoment", MomentProto.TopMomentRequest.getDefaultInstance(), MomentProto.TopMomentRequest.PARSER),

	/** 修改坐标 */
	MyCmdmodifyCoordinate(1238, "MyCmd.modifyCoordinate", FollowProto.ModifyCoordinate.getDefaultInstance(), FollowProto.ModifyCoordinate.PARSER),

	/** 获取启动时房间信息 */
	RoomCmdgetStartRoomInfo(1239, "RoomCmd.getStartRoomInfo", RoomProto.RoomListProto.getDefaultInstance(), RoomProto.RoomListProto.PARSER),

	/** 上报友盟设备信息 */
	DataCmdumengDevice(1240, "DataCmd.umengDevice", ActionProto.DeviceTokenRequest.getDefaultInstance(), ActionProto.DeviceTokenRequest.PARSER),

	/** 反馈 */
	AdviseCmdadvise(1241, "AdviseCmd.advise", AdviseCmdProto.AddAdviseRequest.getDefaultInstance(), AdviseCmdProto.AddAdviseRequest.PARSER),

	/** 反馈列表 */
	AdviseCmdadviseList(1242, "AdviseCmd.adviseList", AdviseCmdProto.ListAdviseRequest.getDefaultInstance(), AdviseCmdProto.ListAdviseRequest.PARSER),

	/** 反馈回复列表 */
	AdviseCmdadviseReplyList(1243, "AdviseCmd.adviseReplyList", AdviseCmdProto.ListAdviseReplyRequest.getDefaultInstance(), AdviseCmdProto.ListAdviseReplyRequest.PARSER),

	/** 已读回复 */
	AdviseCmdreadAdviseReply(1244, "AdviseCmd.readAdviseReply", AdviseCmdProto.DeleteAdviseRequest.getDefaultInstance(), AdviseCmdProto.DeleteAdviseRequest.PARSER),

	/** 龙珠 */
	RoomCmddragonBall(1245, "RoomCmd.dragonBall", RoomProto.SetActionRequest.getDefaultInstance(), RoomProto.SetActionRequest.PARSER),

	/** 获取守护数据 */
	GuardianCmdinGuards(1246, "GuardianCmd.inGuards", GuardianReqProto.GuardianRequest.getDefaultInstance(), GuardianReqProto.GuardianRequest.PARSER),

	/** 发送小秘书消息 */
	DataCmdsendSecretaryMessage(1247, "DataCmd.sendSecretaryMessage", ActionProto.SendSecretaryMessage.getDefaultInstance(), ActionProto.SendSecretaryMessage.PARSER),

	/** 获取陌生人信息 */
	MyCmdgetStrangerCount(1248, "MyCmd.getStrangerInfo", FollowProto.StrangerQueryProto.getDefaultInstance(), FollowProto.StrangerQueryProto.PARSER),

	/** 获取砸蛋资格 */
	SmashEggCmdcan(1249, "SmashEggCmd.can", SmashEggCmdProto.Can.getDefaultInstance(), SmashEggCmdProto.Can.PARSER),

	/** 砸蛋 */
	SmashEggCmdsmash(1250, "SmashEggCmd.smash", SmashEggCmdProto.Smash.getDefaultInstance(), SmashEggCmdProto.Smash.PARSER),

	/** 获取日志 */
	SmashEggCmdgetLog(1251, "SmashEggCmd.getLog", SmashEggCmdProto.GetLog.getDefaultInstance(), SmashEggCmdProto.GetLog.PARSER),

	/** 获取礼物列表 */
	SmashEggCmdlistGift(1252, "SmashEggCmd.listGift", SmashEggCmdProto.ListGift.getDefaultInstance(), SmashEggCmdProto.ListGift.PARSER),

	/** 获取跑马灯 */
	SmashEggCmdgetHorseLamp(1253, "SmashEggCmd.getHorseLamp", SmashEggCmdProto.GetHorseLamp.getDefaultInstance(), SmashEggCmdProto.GetHorseLamp.PARSER),

	/** 获取邀请红包数据列表 */
	RedEnvelopeCmdinviteRedEnvelopeList(1254, "RedEnvelopeCmd.inviteRedEnvelopeList", RedEnvelopeProto.RecordListRequest.getDefaultInstance(), RedEnvelopeProto.RecordListRequest.PARSER),

	/** 检测账号 */
	RedEnvelopeCmdcheckAccountStatus(1255, "RedEnvelopeCmd.checkAccountStatus", RedEnvelopeProto.CheckAccountStatus.getDefaultInstance(), RedEnvelopeProto.CheckAccountStatus.PARSER),

	/** 创建群 */
	GroupCmdcreate(1256, "GroupCmd.create", GroupProto.CreateGroupRequest.getDefaultInstance(), GroupProto.CreateGroupRequest.PARSER),

	/** 邀请入群 */
	GroupCmdinviteEnter(1257, "GroupCmd.inviteEnter", GroupProto.AddMembersRequest.getDefaultInstance(), GroupProto.AddMembersRequest.PARSER),

	/** 离开 */
	GroupCmdleave(1258, "GroupCmd.leave", GroupProto.ExitGroupRequest.getDefaultInstance(), GroupProto.ExitGroupRequest.PARSER),

	/** 进入 */
	GroupCmdenter(1259, "GroupCmd.enter", GroupProto.DismissGroupRequest.getDefaultInstance(), GroupProto.DismissGroupRequest.PARSER),

	/** 踢出群成员 */
	GroupCmdkickOutMember(1260, "GroupCmd.kickOutMember", GroupProto.KickOutMember.getDefaultInstance(), GroupProto.KickOutMember.PARSER),

	/** 修改 */
	GroupCmdmodifyInfo(1261, "GroupCmd.modifyInfo", GroupProto.BindRoomRequest.getDefaultInstance(), GroupProto.BindRoomRequest.PARSER),
	/**
	 * 1261, "GroupCmd.modifyInfo", carries four constants, as many as 1092. fromProtoId(1261)
	 * returns GroupCmdmodifyInfo with GroupProto.BindRoomRequest, so this GroupProto.GroupRequest
	 * entry and the two after it are shadowed.
	 */
	GroupCmdmodifyInfo2(1261, "GroupCmd.modifyInfo", GroupProto.GroupRequest.getDefaultInstance(), GroupProto.GroupRequest.PARSER),
	/**
	 * Third 1261 constant, GroupProto.UpdateGroupInfoRequest. Its funName equals the other three,
	 * so logging getFunName() cannot show which of the four was used; logging name() can.
	 */
	GroupCmdmodifyInfo4(1261, "GroupCmd.modifyInfo", GroupProto.UpdateGroupInfoRequest.getDefaultInstance(), GroupProto.UpdateGroupInfoRequest.PARSER),
	/**
	 * Fourth 1261 constant, GroupProto.UpdateGroupNameRequest. Any further variant added for 1261
	 * would likewise be invisible to fromProtoId unless it is placed before GroupCmdmodifyInfo,
	 * which would then shadow the current first match.
	 */
	GroupCmdmodifyInfo5(1261, "GroupCmd.modifyInfo", GroupProto.UpdateGroupNameRequest.getDefaultInstance(), GroupProto.UpdateGroupNameRequest.PARSER),

	/** 转让 */
	GroupCmdtransfer(1262, "GroupCmd.transfer", GroupProto.SetManagerRequest.getDefaultInstance(), GroupProto.SetManagerRequest.PARSER),

	/** 设置陌生人是否需要同意入群 */
	GroupCmdsetNotFriendNeedAgree(1263, "GroupCmd.setNotFriendNeedAgree", GroupProto.NeedVerifyRequest.getDefaultInstance(), GroupProto.NeedVerifyRequest.PARSER),

	/** 获取群信息 */
	GroupCmdgetGroup(1264, "GroupCmd.getGroup", GroupProto.GroupInfoRequest.getDefaultInstance(), GroupProto.GroupInfoRequest.PARSER),

	/** 获取群成员列表 */
	GroupCmdgetMembers(1265, "GroupCmd.getMembers", GroupProto.GroupIdRequest.getDefaultInstance(), GroupProto.GroupIdRequest.PARSER),
	/**
	 * Second 1265, "GroupCmd.getMembers", typed GroupProto.GroupMembersRequest. GroupCmdgetMembers
	 * (GroupProto.GroupIdRequest) is the first match and the one returned for the id.
	 */
	GroupCmdgetMembers2(1265, "GroupCmd.getMembers", GroupProto.GroupMembersRequest.getDefaultInstance(), GroupProto.GroupMembersRequest.PARSER),

	/** 删除群红点 */
	GroupCmddelRedPoint(1266, "GroupCmd.delRedPoint", GroupProto.SetTypeRequest.getDefaultInstance(), GroupProto.SetTypeRequest.PARSER),

	/** 是否接收排麦邀请 */
	RoomCmdsetIsAcptMicInvt(1267, "RoomCmd.setIsAcptMicInvt", RoomProto.FlagRequest.getDefaultInstance(), RoomProto.FlagRequest.PARSER),

	/** 获取房间在线人数-广场 */
	RoomCmdgetSquareOnlines(1268, "RoomCmd.getSquareOnlines", RoomProto.RoomRangeRequest.getDefaultInstance(), RoomProto.RoomRangeRequest.PARSER),

	/** 申请红娘 */
	LiveRoomCmdapplyMatchmaker(1269, "LiveRoomCmd.applyMatchmaker", AnchorProto.BrokerApplyRequest.getDefaultInstance(), AnchorProto.BrokerApplyRequest.PARSER),

	/** 我的直播信息 */
	LiveRoomCmdmyLiveInfo(1270, "LiveRoomCmd.myLiveInfo", AnchorProto.BrokerApplyInfoRequest.getDefaultInstance(), AnchorProto.BrokerApplyInfoRequest.PARSER),
	/**
	 * Repeats 1270, "LiveRoomCmd.myLiveInfo", with AnchorProto.BrokerInfoRequest.
	 * fromProtoId(1270) returns LiveRoomCmdmyLiveInfo, with AnchorProto.BrokerApplyInfoRequest.
	 */
	LiveRoomCmdmyLiveInfo2(1270, "LiveRoomCmd.myLiveInfo", AnchorProto.BrokerInfoRequest.getDefaultInstance(), AnchorProto.BrokerInfoRequest.PARSER),

	/** 获取我的视频房间列表 */
	CenterCmdgetMyVideoRoomList(1271, "CenterCmd.getMyVideoRoomList", CenterProto.GetMyVideoRoomList.getDefaultInstance(), CenterProto.GetMyVideoRoomList.PARSER),

	/** 获取充值总额 */
	RechargeCmdgetRechargeTotal(1272, "RechargeCmd.getRechargeTotal", ConfigProto.RecordRequest.getDefaultInstance(), ConfigProto.RecordRequest.PARSER),

	/** 获取用户心动榜 */
	RoomCmdgetUserHeartRank(1273, "RoomCmd.getUserHeartRank", RoomProto.RoomMembersRequest.getDefaultInstance(), RoomProto.RoomMembersRequest.PARSER),

	/** 获取群列表 */
	GroupCmdgroupList(1274, "GroupCmd.groupList", GroupProto.RoomListRequest.getDefaultInstance(), GroupProto.RoomListRequest.PARSER),

	/** 获取视频约会记录列表 */
	MyCmdgetVideoDateLogList(1275, "MyCmd.getVideoDateLogList", FollowProto.MakeFriendRecordRequest.getDefaultInstance(), FollowProto.MakeFriendRecordRequest.PARSER),
	/**
	 * Second 1275, "MyCmd.getVideoDateLogList", constant, with FollowProto.UserLogRequest. The id
	 * lookup returns MyCmdgetVideoDateLogList, with FollowProto.MakeFriendRecordRequest.
	 */
	MyCmdgetVideoDateLogList2(1275, "MyCmd.getVideoDateLogList", FollowProto.UserLogRequest.getDefaultInstance(), FollowProto.UserLogRequest.PARSER),

	/** 删除所有视频约会记录 */
	MyCmddelAllVideoDateLog(1276, "MyCmd.delAllVideoDateLog", FollowProto.UserTargetRequest.getDefaultInstance(), FollowProto.UserTargetRequest.PARSER),

	/** 获取推荐的视频房间 */
	CenterCmdgetRecommendVideoRoom(1277, "CenterCmd.getRecommendVideoRoom", CenterProto.SquareTabRequest.getDefaultInstance(), CenterProto.SquareTabRequest.PARSER),

	/** 获取我的群列表 */
	GroupCmdownGroupList(1278, "GroupCmd.ownGroupList", GroupProto.UserGroupsRequest.getDefaultInstance(), GroupProto.UserGroupsRequest.PARSER),

	/** 申请红娘任务 */
	LiveRoomCmdapplyMatchmakerTask(1279, "LiveRoomCmd.applyMatchmakerTask", AnchorProto.OnMicRequest.getDefaultInstance(), AnchorProto.OnMicRequest.PARSER),

	/** 主播检测 */
	RoomCmdanchorCheck(1280, "RoomCmd.anchorCheck", RoomProto.RoomStatusRequest.getDefaultInstance(), RoomProto.RoomStatusRequest.PARSER),

	/** 主动进群 */
	GroupCmdenterBySelf(1281, "GroupCmd.enterBySelf", GroupProto.AddMemberRequest.getDefaultInstance(), GroupProto.AddMemberRequest.PARSER),

	/** 获取房间麦序 */
	RoomCmdgetRoomMicQues(1282, "RoomCmd.getRoomMicQues", RoomProto.GetRoomMicQues.getDefaultInstance(), RoomProto.GetRoomMicQues.PARSER),

	/** 获取群信息 */
	GroupCmdgetGroupInfos(1283, "GroupCmd.getGroupInfos", GroupProto.GroupInfosRequest.getDefaultInstance(), GroupProto.GroupInfosRequest.PARSER),

	/** 群成员是否在直播 */
	GroupCmdhasGroupMemberLive(1284, "GroupCmd.hasGroupMemberLive", GroupProto.HasGroupMemberLive.getDefaultInstance(), GroupProto.HasGroupMemberLive.PARSER),

	/** 群信息列表 */
	GroupCmdgroupInfoList(1285, "GroupCmd.groupInfoList", GroupProto.GroupInfoList.getDefaultInstance(), GroupProto.GroupInfoList.PARSER),

	/** 解除陌生人 */
	MyCmdbreakStranger(1286, "MyCmd.breakStranger", FollowProto.BreakStranger.getDefaultInstance(), FollowProto.BreakStranger.PARSER),

	/** 举报群聊 */
	GroupCmdreport(1287, "GroupCmd.report", GroupProto.GroupEntranceRequest.getDefaultInstance(), GroupProto.GroupEntranceRequest.PARSER),

	/** 进入 */
	FishCmdenter(1288, "FishCmd.enter", FishCmdProto.Enter.getDefaultInstance(), FishCmdProto.Enter.PARSER),

	/** 离开 */
	FishCmdleave(1289, "FishCmd.leave", FishCmdProto.Leave.getDefaultInstance(), FishCmdProto.Leave.PARSER),

	/** 下注 */
	FishCmdbet(1290, "FishCmd.bet", FishCmdProto.Bet.getDefaultInstance(), FishCmdProto.Bet.PARSER),

	/** 赠送礼物 */
	FishCmdsendGift(1291, "FishCmd.sendGift", FishCmdProto.SendGift.getDefaultInstance(), FishCmdProto.SendGift.PARSER),

	/** 获取佣金 */
	FishCmdgetCommission(1292, "FishCmd.getCommission", FishCmdProto.GetCommission.getDefaultInstance(), FishCmdProto.GetCommission.PARSER),

	/** 提取佣金 */
	FishCmddrawCommission(1293, "FishCmd.drawCommission", FishCmdProto.DrawCommission.getDefaultInstance(), FishCmdProto.DrawCommission.PARSER),

	/** 我的下注 */
	FishCmdgetMyBets(1294, "FishCmd.getMyBets", FishCmdProto.GetMyBets.getDefaultInstance(), FishCmdProto.GetMyBets.PARSER),

	/** 获取用户下注详情 */
	FishCmdgetUserBetDetail(1295, "FishCmd.getUserBetDetail", FishCmdProto.GetUserBetDetail.getDefaultInstance(), FishCmdProto.GetUserBetDetail.PARSER),

	/** 获取下注记录 */
	FishCmdgetBetLog(1296, "FishCmd.getBetLog", FishCmdProto.GetBetLog.getDefaultInstance(), FishCmdProto.GetBetLog.PARSER),

	/** 邀请所有人进房 */
	RoomCmdinviteAllEnter(1297, "RoomCmd.inviteAllEnter", RoomProto.InviteAllEnter.getDefaultInstance(), RoomProto.InviteAllEnter.PARSER),

	/** 获取房间排行列表 */
	CenterCmdgetRankRoomList(1298, "CenterCmd.getRankRoomList", CenterProto.GetRankRoomList.getDefaultInstance(), CenterProto.GetRankRoomList.PARSER),

	/** 每日重置 */
	ActivityResultDailyReset(2001, "ActivityResult.DailyReset", ActivityResultProto.DailyReset.getDefaultInstance(), ActivityResultProto.DailyReset.PARSER),

	/** 任务列表 */
	ActivityResultTaskList(2002, "ActivityResult.TaskList", ActivityResultProto.BrokerRecordDetail.getDefaultInstance(), ActivityResultProto.BrokerRecordDetail.PARSER),

	/** 任务信息 */
	ActivityResultTaskVo(2003, "ActivityResult.TaskVo", ActivityResultProto.TaskVo.getDefaultInstance(), ActivityResultProto.TaskVo.PARSER),

	/** 广播任务奖励 */
	ActivityResultBroadcastTaskAward(2004, "ActivityResult.BroadcastTaskAward", ActivityResultProto.BroadcastTaskAward.getDefaultInstance(), ActivityResultProto.BroadcastTaskAward.PARSER),

	/** 新手大礼包信息 */
	ActivityResultNewHandPkgData(2005, "ActivityResult.NewHandPkgData", ActivityResultProto.NewHandPkgData.getDefaultInstance(), ActivityResultProto.NewHandPkgData.PARSER),

	/** 签到信息 */
	ActivityResultSignData(2006, "ActivityResult.SignData", ActivityResultProto.SignData.getDefaultInstance(), ActivityResultProto.SignData.PARSER),

	/** 相册列表 */
	AlbumResultAlbums(2007, "AlbumResult.Albums", AlbumResultProto.Albums.getDefaultInstance(), AlbumResultProto.Albums.PARSER),

	/** 相册 */
	AlbumResultAlbum(2008, "AlbumResult.Album", AlbumResultProto.Album.getDefaultInstance(), AlbumResultProto.Album.PARSER),

	/** 更新数据版本 */
	BroadcastResultUpdateDataVersion(2009, "BroadcastResult.UpdateDataVersion", BroadcastProto.UpdateDataVersion.getDefaultInstance(), BroadcastProto.UpdateDataVersion.PARSER),

	/** 更新用户信息 */
	BroadcastResultUpdateUserInfo(2010, "BroadcastResult.UpdateUserInfo", BroadcastProto.UserInfoUpdate.getDefaultInstance(), BroadcastProto.UserInfoUpdate.PARSER),

	/** 系统动作 */
	BroadcastResultSystemAction(2011, "BroadcastResult.SystemAction", BroadcastProto.SystemAction.getDefaultInstance(), BroadcastProto.SystemAction.PARSER),

	/** 好友信息变化推送 */
	BroadcastResultUpdateFriends(2012, "BroadcastResult.UpdateFriends", BroadcastProto.Friends.getDefaultInstance(), BroadcastProto.Friends.PARSER),

	/** 字符串结果 */
	CommonResultStringResult(2013, "CommonResult.StringResult", ApiResponses.CenterCmdResponse.getDefaultInstance(), ApiResponses.CenterCmdResponse.PARSER),

	/** 字符串数组结果 */
	CommonResultStringArrayResult(2014, "CommonResult.StringArrayResult", ApiResponses.AuthUrlResponse.getDefaultInstance(), ApiResponses.AuthUrlResponse.PARSER),

	/** 整数结果 */
	CommonResultIntResult(2015, "CommonResult.IntResult", ApiResponses.ApplyRecord.getDefaultInstance(), ApiResponses.ApplyRecord.PARSER),

	/** 长整数结果 */
	CommonResultLongResult(2016, "CommonResult.LongResult", ApiResponses.ForbidTimeResponse.getDefaultInstance(), ApiResponses.ForbidTimeResponse.PARSER),

	/** 浮点数结果 */
	CommonResultFloatResult(2017, "CommonResult.FloatResult", ApiResponses.FloatResult.getDefaultInstance(), ApiResponses.FloatResult.PARSER),

	/** 双精度结果 */
	CommonResultDoubleResult(2018, "CommonResult.DoubleResult", ApiResponses.DoubleResult.getDefaultInstance(), ApiResponses.DoubleResult.PARSER),

	/** 布尔结果 */
	CommonResultBoolResult(2019, "CommonResult.BoolResult", ApiResponses.UserListData.getDefaultInstance(), ApiResponses.UserListData.PARSER),

	/** 整数列表 */
	CommonResultIntDatas(2020, "CommonResult.IntDatas", ApiResponses.IntDatas.getDefaultInstance(), ApiResponses.IntDatas.PARSER),

	/** 浮点数列表 */
	CommonResultFloatDatas(2021, "CommonResult.FloatDatas", ApiResponses.FloatDatas.getDefaultInstance(), ApiResponses.FloatDatas.PARSER),

	/** 双精度列表 */
	CommonResultDoubleDatas(2022, "CommonResult.DoubleDatas", ApiResponses.DoubleDatas.getDefaultInstance(), ApiResponses.DoubleDatas.PARSER),

	/** ID数量 */
	CommonResultIdNums(2023, "CommonResult.IdNums", UserProto.UserIdListResponse.getDefaultInstance(), UserProto.UserIdListResponse.PARSER),

	/** 搜索数据 */
	CommonResultSearchData(2024, "CommonResult.SearchData", UserProto.RoomSearchResult.getDefaultInstance(), UserProto.RoomSearchResult.PARSER),

	/** 搜索信息 */
	CommonResultSearchVo(2025, "CommonResult.SearchVo", ApiResponses.SearchVo.getDefaultInstance(), ApiResponses.SearchVo.PARSER),

	/** 通用广播 */
	CommonResultCommonBroadcast(2026, "CommonResult.CommonBroadcast", ApiResponses.CommonBroadcast.getDefaultInstance(), ApiResponses.CommonBroadcast.PARSER),

	/** 上传日志广播 */
	CommonResultUploadLogBroadcast(2027, "CommonResult.UploadLogBroadcast", ApiResponses.UploadLogBroadcast.getDefaultInstance(), ApiResponses.UploadLogBroadcast.PARSER),

	/** 键值对结果 */
	CommonResultKeyValuesResult(2028, "CommonResult.KeyValuesResult", ApiResponses.KeyValuesResult.getDefaultInstance(), ApiResponses.KeyValuesResult.PARSER),

	/** 搜索房间列表 */
	CommonResultSearchRoomList(2029, "CommonResult.SearchRoomList", RoomProto2.DatingDynamicResponse.getDefaultInstance(), RoomProto2.DatingDynamicResponse.PARSER),

	/** 搜索房间信息 */
	CommonResultSearchRoomVo(2030, "CommonResult.SearchRoomVo", ApiResponses.SearchRoomVo.getDefaultInstance(), ApiResponses.SearchRoomVo.PARSER),

	/** 错误信息 */
	ErrorResultInfo(2031, "ErrorResult.Info", ErrorResultProto.ErrorDataDescription.getDefaultInstance(), ErrorResultProto.ErrorDataDescription.PARSER),

	/** 信息广播 */
	MessageResultShowMessageBroadcast(2037, "MessageResult.ShowMessageBroadcast", MessageResultProto.ShowMessage.getDefaultInstance(), MessageResultProto.ShowMessage.PARSER),

	/** 排行版 */
	RankResultRankList(2040, "RankResult.RankList", RankResultProto.RankingResponse.getDefaultInstance(), RankResultProto.RankingResponse.PARSER),

	/** 排行版详细信息 */
	RankResultRankInfo(2041, "RankResult.RankInfo", RankResultProto.RankInfo.getDefaultInstance(), RankResultProto.RankInfo.PARSER),

	/** 直播排行版 */
	RankResultLiveRankList(2042, "RankResult.LiveRankList", RankResultProto.LiveRankList.getDefaultInstance(), RankResultProto.LiveRankList.PARSER),

	/** 直播排行版信息 */
	RankResultLiveRankInfo(2043, "RankResult.LiveRankInfo", RankResultProto.RankingItem.getDefaultInstance(), RankResultProto.RankingItem.PARSER),

	/** 充值列表信息 */
	RechargeResultRechargeData(2044, "RechargeResult.RechargeData", ConfigListProto.RequestTypeA.getDefaultInstance(), ConfigListProto.RequestTypeA.PARSER),
	/**
	 * Repeats 2044, "RechargeResult.RechargeData", with ConfigListProto.RechargeRecordsResponse.
	 * fromProtoId(2044) returns RechargeResultRechargeData, so a 2044 payload decoded by id
	 * becomes a ConfigListProto.RequestTypeA.
	 */
	RechargeResultRechargeData2(2044, "RechargeResult.RechargeData", ConfigListProto.RechargeRecordsResponse.getDefaultInstance(), ConfigListProto.RechargeRecordsResponse.PARSER),

	/** 充值信息 */
	RechargeResultRechargeInfo(2045, "RechargeResult.RechargeInfo", ConfigListProto.RechargeRecord.getDefaultInstance(), ConfigListProto.RechargeRecord.PARSER),

	/** 充值次数 */
	RechargeResultRechargeCount(2046, "RechargeResult.RechargeCount", ConfigListProto.CountsData.getDefaultInstance(), ConfigListProto.CountsData.PARSER),

	/** 音乐列表 */
	ResourceResultMusics(2047, "ResourceResult.Musics", ResourceResultProto.MusicListResponse.getDefaultInstance(), ResourceResultProto.MusicListResponse.PARSER),

	/** 音乐信息 */
	ResourceResultMusicInfo(2048, "ResourceResult.MusicInfo", ResourceResultProto.MusicInfo.getDefaultInstance(), ResourceResultProto.MusicInfo.PARSER),

	/** 测试 */
	TestResultTest(2049, "TestResult.Test", TestProto.PlayerInfo.getDefaultInstance(), TestProto.PlayerInfo.PARSER),

	/** 测试1 */
	TestResultTest1(2050, "TestResult.Test1", TestProto.KeyValue.getDefaultInstance(), TestProto.KeyValue.PARSER),

	/** 返回身份认证 */
	UserCertificationResultUserCertification(2051, "UserCertificationResult.UserCertification", AuthStatusEntities.AuthStatusEntity.getDefaultInstance(), AuthStatusEntities.AuthStatusEntity.PARSER),

	/** 渠道信息 */
	ResourceResultChannelInfo(2052, "ResourceResult.ChannelInfo", ConfigListProto.ChannelConfig.getDefaultInstance(), ConfigListProto.ChannelConfig.PARSER),

	/** 重置每日数据 */
	BroadcastResultResetDayData(2053, "BroadcastResult.ResetDayData", BroadcastProto.ResetDayData.getDefaultInstance(), BroadcastProto.ResetDayData.PARSER),

	/** 贡献王改变 */
	BroadcastResultChangeContributeKing(2054, "BroadcastResult.ChangeContributeKing", BroadcastProto.ContributeKingChange.getDefaultInstance(), BroadcastProto.ContributeKingChange.PARSER),

	/** 提现结果 */
	RedEnvelopeResultDrawingsResult(2055, "RedEnvelopeResult.DrawingsResult", InvitationProtocol.RedEnvelopeData.getDefaultInstance(), InvitationProtocol.RedEnvelopeData.PARSER),

	/** 提现列表 */
	RedEnvelopeResultExpenseList(2056, "RedEnvelopeResult.ExpenseList", InvitationProtocol.RedPacketRecordsResponse.getDefaultInstance(), InvitationProtocol.RedPacketRecordsResponse.PARSER),

	/** 提现信息 */
	RedEnvelopeResultExpenseInfo(2057, "RedEnvelopeResult.ExpenseInfo", InvitationProtocol.WithdrawRecord.getDefaultInstance(), InvitationProtocol.WithdrawRecord.PARSER),

	/** 键值结果 */
	CommonResultKeyValueResult(2058, "CommonResult.KeyValueResult", ApiResponses.KeyValueResult.getDefaultInstance(), ApiResponses.KeyValueResult.PARSER),

	/** 键值数据 */
	CommonResultKeyValueData(2059, "CommonResult.KeyValueData", ApiResponses.DataListResponse.getDefaultInstance(), ApiResponses.DataListResponse.PARSER),

	/** 反馈列表信息 */
	AdviseResultAdviseList(2060, "AdviseResult.AdviseList", FeedbackProto.FeedbackListResponse.getDefaultInstance(), FeedbackProto.FeedbackListResponse.PARSER),

	/** 反馈回复列表 */
	AdviseResultAdviseReplyList(2061, "AdviseResult.AdviseReplyList", FeedbackProto.FeedbackResponse.getDefaultInstance(), FeedbackProto.FeedbackResponse.PARSER),

	/** 反馈信息 */
	AdviseResultAdvise(2062, "AdviseResult.Advise", FeedbackProto.AddAdviseResponse.getDefaultInstance(), FeedbackProto.AddAdviseResponse.PARSER),

	/** 反馈回复 */
	AdviseResultAdviseReply(2063, "AdviseResult.AdviseReply", FeedbackProto.AdviseReply.getDefaultInstance(), FeedbackProto.AdviseReply.PARSER),

	/** 砸蛋礼物 */
	SmashEggResultSmashEggGift(2064, "SmashEggResult.SmashEggGift", SmashEggResultProto.SmashEggGift.getDefaultInstance(), SmashEggResultProto.SmashEggGift.PARSER),

	/** 砸蛋结果 */
	SmashEggResultSmashResult(2065, "SmashEggResult.SmashResult", SmashEggResultProto.SmashResult.getDefaultInstance(), SmashEggResultProto.SmashResult.PARSER),

	/** 日志 */
	SmashEggResultSmashEggLog(2066, "SmashEggResult.SmashEggLog", SmashEggResultProto.SmashEggLog.getDefaultInstance(), SmashEggResultProto.SmashEggLog.PARSER),

	/** 日志列表 */
	SmashEggResultSmashEggLogs(2067, "SmashEggResult.SmashEggLogs", SmashEggResultProto.SmashEggLogs.getDefaultInstance(), SmashEggResultProto.SmashEggLogs.PARSER),

	/** 礼物列表 */
	SmashEggResultListGiftResult(2068, "SmashEggResult.ListGiftResult", SmashEggResultProto.ListGiftResult.getDefaultInstance(), SmashEggResultProto.ListGiftResult.PARSER),

	/** 充值总额 */
	RechargeResultRechargeTotal(2069, "RechargeResult.RechargeTotal", ConfigListProto.MoneyTotal.getDefaultInstance(), ConfigListProto.MoneyTotal.PARSER),

	/** 房间排行版列表 */
	RankResultRoomRankList(2070, "RankResult.RoomRankList", RoomProto2.ContributeRankData.getDefaultInstance(), RoomProto2.ContributeRankData.PARSER),

	/** 房间排行版详细信息 */
	RankResultRoomRankInfo(2071, "RankResult.RoomRankInfo", RankResultProto.RoomRankInfo.getDefaultInstance(), RankResultProto.RoomRankInfo.PARSER),

	/** 房间列表 */
	RoomResultRoomList(3001, "RoomResult.RoomList", RoomProto2.DatingDynamicResponse.getDefaultInstance(), RoomProto2.DatingDynamicResponse.PARSER),

	/** 关注的房间列表 */
	RoomResultFollowRoomList(3002, "RoomResult.FollowRoomList", RoomProto2.RoomListResult.getDefaultInstance(), RoomProto2.RoomListResult.PARSER),

	/** 房间信息 */
	RoomResultRoomInfo(3003, "RoomResult.RoomInfo", RoomProto2.DatingUser.getDefaultInstance(), RoomProto2.DatingUser.PARSER),

	/** 房间数据 */
	RoomResultRoomData(3004, "RoomResult.RoomData", RoomProto2.DynamicDetail.getDefaultInstance(), RoomProto2.DynamicDetail.PARSER),

	/** 房间麦位数据 */
	RoomResultRoomMicData(3005, "RoomResult.RoomMicData", RoomProto2.MicInfoList.getDefaultInstance(), RoomProto2.MicInfoList.PARSER),

	/** 麦位信息 */
	RoomResultMicInfo(3006, "RoomResult.MicInfo", RoomProto2.MicSeat.getDefaultInstance(), RoomProto2.MicSeat.PARSER),

	/** 房间配置数据 */
	RoomResultRoomConfigData(3007, "RoomResult.RoomConfigData", RoomProto2.RoomConfigData.getDefaultInstance(), RoomProto2.RoomConfigData.PARSER),

	/** 娱乐场分成信息列表 */
	RoomResultFunRoomDividedRateInfos(3008, "RoomResult.FunRoomDividedRateInfos", RoomProto2.FunRoomDividedRateInfos.getDefaultInstance(), RoomProto2.FunRoomDividedRateInfos.PARSER),

	/** 娱乐场分成信息 */
	RoomResultFunRoomDividedRateInfo(3009, "RoomResult.FunRoomDividedRateInfo", RoomProto2.FunRoomDividedRateInfo.getDefaultInstance(), RoomProto2.FunRoomDividedRateInfo.PARSER),

	/** at房间广播 */
	RoomResultAtRoomUserBroadcast(3010, "RoomResult.AtRoomUserBroadcast", RoomProto2.AtUserEvent.getDefaultInstance(), RoomProto2.AtUserEvent.PARSER),

	/** 成员列表 */
	RoomResultMemberList(3011, "RoomResult.MemberList", RoomProto2.MemberListResponse.getDefaultInstance(), RoomProto2.MemberListResponse.PARSER),

	/** 房间成员信息 */
	RoomResultMemberInfo(3012, "RoomResult.MemberInfo", RoomProto2.MemberInfo.getDefaultInstance(), RoomProto2.MemberInfo.PARSER),

	/** 进入房间广播 */
	RoomResultEnterRoomBroadcast(3013, "RoomResult.EnterRoomBroadcast", RoomProto2.UserEnterEvent.getDefaultInstance(), RoomProto2.UserEnterEvent.PARSER),

	/** 离开房间广播 */
	RoomResultLeaveRoomBroadcast(3014, "RoomResult.LeaveRoomBroadcast", RoomProto2.UserExitEvent.getDefaultInstance(), RoomProto2.UserExitEvent.PARSER),

	/** 房间动作广播 */
	RoomResultRoomActionBroadcast(3015, "RoomResult.RoomActionBroadcast", RoomProto2.RoomActionMessage.getDefaultInstance(), RoomProto2.RoomActionMessage.PARSER),

	/** 处理房间举报广播 */
	RoomResultHandleRoomReportBroadcast(3016, "RoomResult.HandleRoomReportBroadcast", RoomProto2.HandleRoomReportBroadcast.getDefaultInstance(), RoomProto2.HandleRoomReportBroadcast.PARSER),

	/** 房间状态 */
	RoomResultRoomState(3017, "RoomResult.RoomState", RoomProto2.RoomStatusList.getDefaultInstance(), RoomProto2.RoomStatusList.PARSER),

	/** 房间名称 */
	RoomResultRoomName(3018, "RoomResult.RoomName", RoomProto2.RoomName.getDefaultInstance(), RoomProto2.RoomName.PARSER),

	/** 直播推流信息 */
	RoomResultLivePushInfo(3019, "RoomResult.LivePushInfo", RoomProto2.RoomMessageItem.getDefaultInstance(), RoomProto2.RoomMessageItem.PARSER),

	/** 玩法广播 */
	RoomResultRecreationBroadcast(3020, "RoomResult.RecreationBroadcast", RoomProto2.RecreationBroadcast.getDefaultInstance(), RoomProto2.RecreationBroadcast.PARSER),

	/** 进入过房间列表 */
	RoomResultEnterRoomList(3021, "RoomResult.EnterRoomList", RoomProto2.RoomHistory.getDefaultInstance(), RoomProto2.RoomHistory.PARSER),

	/** 用户登录 */
	UserResultLogin(3022, "UserResult.Login", UserProto.UserLoginInfo.getDefaultInstance(), UserProto.UserLoginInfo.PARSER),

	/** 用户重新登录 */
	UserResultLogon(3023, "UserResult.Logon", UserProto.ApiResult.getDefaultInstance(), UserProto.ApiResult.PARSER),

	/** 用户初始数据 */
	UserResultUserInitData(3024, "UserResult.UserInitData", UserProto.UserInitData.getDefaultInstance(), UserProto.UserInitData.PARSER),

	/** 返回用户基本信息列表 */
	UserResultUserBaseList(3025, "UserResult.UserBaseList", UserProto.UserListResponse.getDefaultInstance(), UserProto.UserListResponse.PARSER),

	/** 返回用户基本信息 */
	UserResultUserBase(3026, "UserResult.UserBase", UserProto.UserInfo2.getDefaultInstance(), UserProto.UserInfo2.PARSER),

	/** 用户详细信息列表 */
	UserResultUserInfoList(3027, "UserResult.UserInfoList", UserProto.AnchorInfoEntity.getDefaultInstance(), UserProto.AnchorInfoEntity.PARSER),

	/** 详细信息 */
	UserResultUserInfo(3028, "UserResult.UserInfo", UserProto.UserInfo3.getDefaultInstance(), UserProto.UserInfo3.PARSER),

	/** 个人页返回 */
	UserResultPersonPage(3029, "UserResult.PersonPage", UserProto.UserInfoResponse.getDefaultInstance(), UserProto.UserInfoResponse.PARSER),

	/** 返回好友列表 */
	UserResultFriendList(3030, "UserResult.FriendList", UserProto.UserIdListResponse.getDefaultInstance(), UserProto.UserIdListResponse.PARSER),

	/** 看过记录列表 */
	UserResultLookMeList(3031, "UserResult.LookMeList", UserProto.SeenListResult.getDefaultInstance(), UserProto.SeenListResult.PARSER),

	/** 看过记录 */
	UserResultLookMeInfo(3032, "UserResult.LookMeInfo", UserProto.SeenItem.getDefaultInstance(), UserProto.SeenItem.PARSER),

	/** 新增看过我记录 */
	UserResultNewLookMe(3033, "UserResult.NewLookMe", UserProto.ProfileResponse.getDefaultInstance(), UserProto.ProfileResponse.PARSER),

	/** 用户等级信息 */
	UserResultUserLevel(3034, "UserResult.UserLevel", UserProto.UserLevelInfo.getDefaultInstance(), UserProto.UserLevelInfo.PARSER),

	/** 属性更新 */
	UserResultUpdateAttributes(3035, "UserResult.UpdateAttributes", UserProto.AttributeUpdateMessage.getDefaultInstance(), UserProto.AttributeUpdateMessage.PARSER),

	/** 用户服务广播 */
	UserResultUserServiceBroadcast(3036, "UserResult.UserServiceBroadcast", UserProto.ServiceBroadcast.getDefaultInstance(), UserProto.ServiceBroadcast.PARSER),

	/** 在线用户列表 */
	UserResultOnlineUserList(3037, "UserResult.OnlineUserList", UserProto.OnlineUsersResponse.getDefaultInstance(), UserProto.OnlineUsersResponse.PARSER),

	/** 在线用户信息 */
	UserResultOnlineuserInfo(3038, "UserResult.OnlineuserInfo", UserProto.SearchUserInfo.getDefaultInstance(), UserProto.SearchUserInfo.PARSER),

	/** 陌生人消息 */
	UserResultStrangerMsg(3039, "UserResult.StrangerMsg", UserProto.StrangerCheckData.getDefaultInstance(), UserProto.StrangerCheckData.PARSER),

	/** 设备配置返回 */
	UserResultDeviceConfigInfo(3040, "UserResult.DeviceConfigInfo", ConfigListProto.UserConfig.getDefaultInstance(), ConfigListProto.UserConfig.PARSER),

	/** 评论列表 */
	CommentResultCommentMixtureVOs(3041, "CommentResult.CommentMixtureVOs", CommentListProto.CommentPage.getDefaultInstance(), CommentListProto.CommentPage.PARSER),

	/** 评论信息 */
	CommentResultCommentMixtureVO(3042, "CommentResult.CommentMixtureVO", CommentListProto.CommentItems.getDefaultInstance(), CommentListProto.CommentItems.PARSER),

	/** 评论数据 */
	CommentResultCommentVO(3043, "CommentResult.CommentVO", CommentListProto.CommentInfo.getDefaultInstance(), CommentListProto.CommentInfo.PARSER),

	/** 消息列表 */
	NotificationResultNotificationVOs(3044, "NotificationResult.NotificationVOs", InteractiveRespProto.NotificationPage.getDefaultInstance(), InteractiveRespProto.NotificationPage.PARSER),

	/** 消息详细信息 */
	NotificationResultNotificationVO(3045, "NotificationResult.NotificationVO", InteractiveRespProto.NotificationItem.getDefaultInstance(), InteractiveRespProto.NotificationItem.PARSER),

	/** 通知广播 */
	NotificationResultNoteBroadcast(3046, "NotificationResult.NoteBroadcast", InteractiveRespProto.NoteBroadcast.getDefaultInstance(), InteractiveRespProto.NoteBroadcast.PARSER),

	/** 新通知广播 */
	NotificationResultNewNoteBroadcast(3047, "NotificationResult.NewNoteBroadcast", InteractiveRespProto.NewNoteBroadcast.getDefaultInstance(), InteractiveRespProto.NewNoteBroadcast.PARSER),

	/** 广场动态 */
	MomentResultSquareMomentVOs(3048, "MomentResult.SquareMomentVOs", MomentResultProto.MomentListResponse.getDefaultInstance(), MomentResultProto.MomentListResponse.PARSER),

	/** 广场动态详情 */
	MomentResultSquareMomentVO(3049, "MomentResult.SquareMomentVO", MomentResultProto.MomentItem.getDefaultInstance(), MomentResultProto.MomentItem.PARSER),

	/** 各类动态 */
	MomentResultMomentVOS(3050, "MomentResult.MomentVOS", MomentResultProto.MomentsResponse.getDefaultInstance(), MomentResultProto.MomentsResponse.PARSER),

	/** 各类动态详情 */
	MomentResultMomentVO(3051, "MomentResult.MomentVO", MomentResultProto.MomentInfo.getDefaultInstance(), MomentResultProto.MomentInfo.PARSER),

	/** 动态数据改变 */
	MomentResultMomentChangeData(3052, "MomentResult.MomentChangeData", MomentResultProto.ChangeData.getDefaultInstance(), MomentResultProto.ChangeData.PARSER),

	/** 动态广播 */
	MomentResultMomentBroadCast(3053, "MomentResult.MomentBroadCast", MomentResultProto.MomentBroadcast.getDefaultInstance(), MomentResultProto.MomentBroadcast.PARSER),

	/** 钱包 */
	BagResultWallet(3054, "BagResult.Wallet", GiftProto2.WalletInfo.getDefaultInstance(), GiftProto2.WalletInfo.PARSER),

	/** 物品列表 */
	BagResultGoodsList(3055, "BagResult.GoodsList", GiftProto2.DressInfo.getDefaultInstance(), GiftProto2.DressInfo.PARSER),

	/** 物品信息 */
	BagResultGoodsInfo(3056, "BagResult.GoodsInfo", GiftProto2.GoodsStatus.getDefaultInstance(), GiftProto2.GoodsStatus.PARSER),

	/** 收到的礼物 */
	BagResultReceiveGifts(3057, "BagResult.ReceiveGifts", GiftProto2.GiftListResponse.getDefaultInstance(), GiftProto2.GiftListResponse.PARSER),

	/** 收到的礼物信息 */
	BagResultReceiveGiftInfo(3058, "BagResult.ReceiveGiftInfo", GiftProto2.ReceiveGiftInfo.getDefaultInstance(), GiftProto2.ReceiveGiftInfo.PARSER),

	/** 收到礼物记录列表 */
	BagResultReceiveGiftLogs(3059, "BagResult.ReceiveGiftLogs", GiftProto.GiftRecordsResponse.getDefaultInstance(), GiftProto.GiftRecordsResponse.PARSER),

	/** 收到礼物日志数据 */
	BagResultReceiveGiftLog(3060, "BagResult.ReceiveGiftLog", GiftProto2.ReceiveGiftLog.getDefaultInstance(), GiftProto2.ReceiveGiftLog.PARSER),

	/** 家族列表 */
	LiveResultFamilyList(3061, "LiveResult.FamilyList", AnchorProto2.FamilyListResponse.getDefaultInstance(), AnchorProto2.FamilyListResponse.PARSER),

	/** 家族信息 */
	LiveResultFamilyInfo(3062, "LiveResult.FamilyInfo", AnchorProto2.FamilyInfo.getDefaultInstance(), AnchorProto2.FamilyInfo.PARSER),

	/** 家族成员信息 */
	LiveResultFamilyMemberInfo(3063, "LiveResult.FamilyMemberInfo", AnchorProto2.FamilyMemberInfo.getDefaultInstance(), AnchorProto2.FamilyMemberInfo.PARSER),

	/** 我的家族信息 */
	LiveResultMyFamilyInfo(3064, "LiveResult.MyFamilyInfo", AnchorProto2.GuildDetail.getDefaultInstance(), AnchorProto2.GuildDetail.PARSER),

	/** 家族状态 */
	LiveResultFamilyStatusMsg(3065, "LiveResult.FamilyStatusMsg", AnchorProto2.AnchorApplyResult.getDefaultInstance(), AnchorProto2.AnchorApplyResult.PARSER),

	/** 提现结果 */
	LiveResultDrawingsResult(3066, "LiveResult.DrawingsResult", AnchorProto2.CashResult.getDefaultInstance(), AnchorProto2.CashResult.PARSER),

	/** 直播提款状态 */
	LiveResultLiveExpenseStatus(3067, "LiveResult.LiveExpenseStatus", AnchorProto2.LiveExpenseStatus.getDefaultInstance(), AnchorProto2.LiveExpenseStatus.PARSER),

	/** 直播收益列表 */
	LiveResultLiveEarningData(3068, "LiveResult.LiveEarningData", AnchorProto.IncomeRecordsResponse.getDefaultInstance(), AnchorProto.IncomeRecordsResponse.PARSER),

	/** 直播收益信息 */
	LiveResultLiveEarningInfo(3069, "LiveResult.LiveEarningInfo", AnchorProto2.IncomeRecord.getDefaultInstance(), AnchorProto2.IncomeRecord.PARSER),

	/** 直播提款列表 */
	LiveResultLiveExpenseData(3070, "LiveResult.LiveExpenseData", AnchorProto.CashRecordsResponse.getDefaultInstance(), AnchorProto.CashRecordsResponse.PARSER),

	/** 直播提款详细 */
	LiveResultLiveExpenseInfo(3071, "LiveResult.LiveExpenseInfo", AnchorProto2.LiveExpenseInfo.getDefaultInstance(), AnchorProto2.LiveExpenseInfo.PARSER),

	/** 直播提款详细信息 */
	LiveResultLiveExpenseInfoDetail(3072, "LiveResult.LiveExpenseInfoDetail", AnchorProto2.LiveExpenseInfoDetail.getDefaultInstance(), AnchorProto2.LiveExpenseInfoDetail.PARSER),

	/** 直播兑换列表 */
	LiveResultLiveExchangeData(3073, "LiveResult.LiveExchangeData", AnchorProto.ConvertRecordsResponse.getDefaultInstance(), AnchorProto.ConvertRecordsResponse.PARSER),

	/** 直播兑换详细 */
	LiveResultLiveExchangeInfo(3074, "LiveResult.LiveExchangeInfo", AnchorProto2.ExchangeRecord.getDefaultInstance(), AnchorProto2.ExchangeRecord.PARSER),

	/** 弹幕广播 */
	LiveResultLiveRoomSendBarrageBroadcast(3075, "LiveResult.LiveRoomSendBarrageBroadcast", AnchorProto2.LiveRoomSendBarrageBroadcast.getDefaultInstance(), AnchorProto2.LiveRoomSendBarrageBroadcast.PARSER),

	/** 礼物广播 */
	LiveResultLiveRoomSendGiftsBroadcast(3076, "LiveResult.LiveRoomSendGiftsBroadcast", AnchorProto2.GiftSendMessage.getDefaultInstance(), AnchorProto2.GiftSendMessage.PARSER),

	/** 礼物接收者信息 */
	LiveResultLiveRoomGiftReceiverInfo(3077, "LiveResult.LiveRoomGiftReceiverInfo", AnchorProto2.ReceiverInfo.getDefaultInstance(), AnchorProto2.ReceiverInfo.PARSER),

	/** 语音动态 */
	MomentResultMomentVoiceData(3078, "MomentResult.MomentVoiceData", MomentResultProto.MomentVoiceData.getDefaultInstance(), MomentResultProto.MomentVoiceData.PARSER),

	/** 话题列表 */
	MomentResultTopicDatas(3079, "MomentResult.TopicDatas", MomentResultProto.TopicListResponse.getDefaultInstance(), MomentResultProto.TopicListResponse.PARSER),

	/** 话题数据 */
	MomentResultTopicData(3080, "MomentResult.TopicData", MomentResultProto.TopicStats.getDefaultInstance(), MomentResultProto.TopicStats.PARSER),

	/** 房间邀请广播 */
	RoomResultRoomInvite(3081, "RoomResult.RoomInvite", RoomProto2.RoomInviteMessage.getDefaultInstance(), RoomProto2.RoomInviteMessage.PARSER),

	/** 中断邀请广播 */
	RoomResultBreakInvite(3082, "RoomResult.BreakInvite", RoomProto2.BreakInviteMessage.getDefaultInstance(), RoomProto2.BreakInviteMessage.PARSER),

	/** 房间开通信息 */
	RoomResultRoomOpenInfo(3083, "RoomResult.RoomOpenInfo", RoomProto2.RoomDetail.getDefaultInstance(), RoomProto2.RoomDetail.PARSER),

	/** 管理员列表 */
	RoomResultManagerList(3084, "RoomResult.ManagerList", RoomProto2.ContributorResponse.getDefaultInstance(), RoomProto2.ContributorResponse.PARSER),

	/** 管理员信息 */
	RoomResultManagerInfo(3085, "RoomResult.ManagerInfo", RoomProto2.RoomManager.getDefaultInstance(), RoomProto2.RoomManager.PARSER),

	/** 交友房间数据 */
	RoomResultFriendRoomData(3086, "RoomResult.FriendRoomData", RoomProto2.FriendRoomData.getDefaultInstance(), RoomProto2.FriendRoomData.PARSER),

	/** 交友房间阶段广播 */
	RoomResultFriendRoomStageBroadcast(3087, "RoomResult.FriendRoomStageBroadcast", RoomProto2.RoomStageMessage.getDefaultInstance(), RoomProto2.RoomStageMessage.PARSER),

	/** 交友匹配数据 */
	RoomResultFriendMatchData(3088, "RoomResult.FriendMatchData", RoomProto2.FriendMatchData.getDefaultInstance(), RoomProto2.FriendMatchData.PARSER),

	/** 房间类型变换 */
	RoomResultChangeRoomType(3089, "RoomResult.ChangeRoomType", RoomProto2.RoomTypeChange.getDefaultInstance(), RoomProto2.RoomTypeChange.PARSER),

	/** 拉黑广播 */
	BroadcastResultPullBlackBroadcast(3090, "BroadcastResult.PullBlackBroadcast", BroadcastProto.PullBlackBroadcast.getDefaultInstance(), BroadcastProto.PullBlackBroadcast.PARSER),

	/** 好友信息变化推送 */
	BroadcastResultUpdateFriend(3091, "BroadcastResult.UpdateFriend", BroadcastProto.FriendUpdateMessage.getDefaultInstance(), BroadcastProto.FriendUpdateMessage.PARSER),

	/** 砸蛋结果广播 */
	BagResultSmashEggResultBroadcast(3092, "BagResult.SmashEggResultBroadcast", GiftProto2.SmashEggResultBroadcast.getDefaultInstance(), GiftProto2.SmashEggResultBroadcast.PARSER),

	/** 直播收入列表 */
	LiveResultLiveRecvData(3093, "LiveResult.LiveRecvData", AnchorProto2.FlowRecordListResponse.getDefaultInstance(), AnchorProto2.FlowRecordListResponse.PARSER),

	/** 直播收入信息 */
	LiveResultLiveRecvInfo(3094, "LiveResult.LiveRecvInfo", AnchorProto2.LiveRecvInfo.getDefaultInstance(), AnchorProto2.LiveRecvInfo.PARSER),

	/** 直播数据统计 */
	LiveResultLiveData(3095, "LiveResult.LiveData", AnchorProto2.AnchorData.getDefaultInstance(), AnchorProto2.AnchorData.PARSER),

	/** 红点通知 */
	BroadcastResultRedPoint(3096, "BroadcastResult.RedPoint", BroadcastProto.RedPoint.getDefaultInstance(), BroadcastProto.RedPoint.PARSER),

	/** 黑名单列表 */
	UserResultBlackInfoList(3097, "UserResult.BlackInfoList", UserProto.BlackListPage.getDefaultInstance(), UserProto.BlackListPage.PARSER),

	/** 切换到黑名单提示推送 */
	BroadcastResultChangeToBlack(3098, "BroadcastResult.ChangeToBlack", BroadcastProto.ChangeToBlack.getDefaultInstance(), BroadcastProto.ChangeToBlack.PARSER),

	/** 房间banner变化推送 */
	BroadcastResultRefreshRoomBanner(3099, "BroadcastResult.RefreshRoomBanner", BroadcastProto.RefreshRoomBanner.getDefaultInstance(), BroadcastProto.RefreshRoomBanner.PARSER),

	/** 房间踢人 */
	RoomResultKickData(3100, "RoomResult.KickData", RoomProto2.KickData.getDefaultInstance(), RoomProto2.KickData.PARSER),

	/** 语音卡片数据 */
	MomentResultVoiceCardData(3101, "MomentResult.VoiceCardData", MomentResultProto.RandomFitItem.getDefaultInstance(), MomentResultProto.RandomFitItem.PARSER),

	/** 青少年模式消息 */
	BroadcastResultYoungState(3102, "BroadcastResult.YoungState", BroadcastProto.YoungState.getDefaultInstance(), BroadcastProto.YoungState.PARSER),

	/** 红包列表 */
	RedEnvelopeResultRedEnvelopeList(3105, "RedEnvelopeResult.RedEnvelopeList", InvitationProtocol.RedEnvelopeList.getDefaultInstance(), InvitationProtocol.RedEnvelopeList.PARSER),

	/** 红包 */
	RedEnvelopeResultRedEnvelope(3106, "RedEnvelopeResult.RedEnvelope", InvitationProtocol.RedPacketRecord.getDefaultInstance(), InvitationProtocol.RedPacketRecord.PARSER),

	/** 邀请码 */
	RedEnvelopeResultInvitationCode(3107, "RedEnvelopeResult.InvitationCode", InvitationProtocol.InvitationInfo.getDefaultInstance(), InvitationProtocol.InvitationInfo.PARSER),

	/** 守护列表 */
	GuardianResultGuardians(3108, "GuardianResult.Guardians", GuardProto.GuardListResponse.getDefaultInstance(), GuardProto.GuardListResponse.PARSER),

	/** 守护信息 */
	GuardianResultGuardianInfo(3109, "GuardianResult.GuardianInfo", GuardProto.GuardInfo.getDefaultInstance(), GuardProto.GuardInfo.PARSER),

	/** 我的守护详细信息 */
	GuardianResultMyGuardInfo(3110, "GuardianResult.MyGuardInfo", GuardProto.GuardDetailResponse.getDefaultInstance(), GuardProto.GuardDetailResponse.PARSER),

	/** 守护成员信息 */
	GuardianResultGuardian(3111, "GuardianResult.Guardian", GuardProto.GuardMember.getDefaultInstance(), GuardProto.GuardMember.PARSER),

	/** 守护任务 */
	GuardianResultTask(3112, "GuardianResult.Task", GuardProto.GuardTaskProgress.getDefaultInstance(), GuardProto.GuardTaskProgress.PARSER),

	/** 加入守护广播 */
	GuardianResultJoinGuardianBroadcast(3113, "GuardianResult.JoinGuardianBroadcast", GuardProto.JoinGuardianBroadcast.getDefaultInstance(), GuardProto.JoinGuardianBroadcast.PARSER),

	/** 修改守护名称广播 */
	GuardianResultUpdateGuardNameBroadcast(3114, "GuardianResult.UpdateGuardNameBroadcast", GuardProto.GuardNameUpdate.getDefaultInstance(), GuardProto.GuardNameUpdate.PARSER),

	/** CP房间数据 */
	RoomResultCPRoomData(3115, "RoomResult.CPRoomData", RoomProto2.CPRoomData.getDefaultInstance(), RoomProto2.CPRoomData.PARSER),

	/** CP房间广播 */
	RoomResultCPRoomBroadcast(3116, "RoomResult.CPRoomBroadcast", RoomProto2.CpRoomMessage.getDefaultInstance(), RoomProto2.CpRoomMessage.PARSER),

	/** 提款状态 */
	RedEnvelopeResultExpenseStatus(3117, "RedEnvelopeResult.ExpenseStatus", InvitationProtocol.ExpenseStatus.getDefaultInstance(), InvitationProtocol.ExpenseStatus.PARSER),

	/** 兑换列表 */
	RedEnvelopeResultExchangeList(3118, "RedEnvelopeResult.ExchangeList", InvitationProtocol.DetailPageResult.getDefaultInstance(), InvitationProtocol.DetailPageResult.PARSER),

	/** 兑换详细 */
	RedEnvelopeResultExchangeInfo(3119, "RedEnvelopeResult.ExchangeInfo", InvitationProtocol.ExchangeInfo.getDefaultInstance(), InvitationProtocol.ExchangeInfo.PARSER),

	/** 申请提款详细信息 */
	RedEnvelopeResultExpenseInfoDetail(3120, "RedEnvelopeResult.ExpenseInfoDetail", InvitationProtocol.ExpenseInfoDetail.getDefaultInstance(), InvitationProtocol.ExpenseInfoDetail.PARSER),

	/** 在线人数改变广播 */
	RoomResultChangeOnlineIndex(3121, "RoomResult.ChangeOnlineIndex", RoomProto2.ChangeOnlineIndex.getDefaultInstance(), RoomProto2.ChangeOnlineIndex.PARSER),

	/** 设置 */
	RedEnvelopeResultSetting(3122, "RedEnvelopeResult.Setting", InvitationProtocol.InvitationStatus.getDefaultInstance(), InvitationProtocol.InvitationStatus.PARSER),

	/** 守护成员数改变广播 */
	GuardianResultGuardMemberCountBroadcast(3123, "GuardianResult.GuardMemberCountBroadcast", GuardProto.GuardMemberCount.getDefaultInstance(), GuardProto.GuardMemberCount.PARSER),

	/** 更新守护等级广播 */
	GuardianResultUpdateGuardianLevelBroadcast(3124, "GuardianResult.UpdateGuardianLevelBroadcast", GuardProto.GuardianLevelUpdate.getDefaultInstance(), GuardProto.GuardianLevelUpdate.PARSER),

	/** 我的守护部分信息 */
	GuardianResultMyGuardPartInfo(3125, "GuardianResult.MyGuardPartInfo", GuardProto.MyGuardPartInfo.getDefaultInstance(), GuardProto.MyGuardPartInfo.PARSER),

	/** 广播消息 */
	BroadcastResultMessageBroadcast(3126, "BroadcastResult.MessageBroadcast", BroadcastProto.MessageBroadcast.getDefaultInstance(), BroadcastProto.MessageBroadcast.PARSER),

	/**
	 * No description here. 3127 is unique, so the id lookup returns this constant, with
	 * BroadcastProto.LoveRingBroadcast. Some result types are reused under different ids:
	 * RoomProto2.DatingDynamicResponse sits on both 2029 and 3001, and
	 * GroupProto2.GroupCreateResponse on both 3141 and 3145, so the message type alone does not
	 * identify a command.
	 */
	BroadcastResultLoveRingBroadcast(3127, "BroadcastResult.LoveRingBroadcast", BroadcastProto.LoveRingBroadcast.getDefaultInstance(), BroadcastProto.LoveRingBroadcast.PARSER),

	/** 魅力王改变 */
	BroadcastResultChangeCharmKing(3128, "BroadcastResult.ChangeCharmKing", BroadcastProto.CharmKingChange.getDefaultInstance(), BroadcastProto.CharmKingChange.PARSER),

	/** 坐标信息 */
	UserResultCoordinate(3129, "UserResult.Coordinate", UserProto.Coordinate.getDefaultInstance(), UserProto.Coordinate.PARSER),

	/** 大厅信息 */
	RoomResultHallData(3130, "RoomResult.HallData", RoomProto2.HallInfo.getDefaultInstance(), RoomProto2.HallInfo.PARSER),

	/** 同步状态提示 */
	BroadcastResultSyncStateToast(3131, "BroadcastResult.SyncStateToast", BroadcastProto.SyncStateToast.getDefaultInstance(), BroadcastProto.SyncStateToast.PARSER),

	/** 同步房间龙珠数据 */
	RoomResultSyncDragonBallData(3132, "RoomResult.SyncDragonBallData", RoomProto2.DragonBallSync.getDefaultInstance(), RoomProto2.DragonBallSync.PARSER),

	/** 守护列表 */
	GuardianResultInGuards(3133, "GuardianResult.InGuards", GuardProto.GuardListData.getDefaultInstance(), GuardProto.GuardListData.PARSER),

	/** 守护详细信息 */
	GuardianResultInGuardInfo(3134, "GuardianResult.InGuardInfo", GuardProto.GuardItem.getDefaultInstance(), GuardProto.GuardItem.PARSER),

	/** 同步房间帽子数据 */
	RoomResultSyncHatData(3135, "RoomResult.SyncHatData", RoomProto2.HatMessage.getDefaultInstance(), RoomProto2.HatMessage.PARSER),

	/** 陌生人信息 */
	UserResultStrangerInfo(3136, "UserResult.StrangerInfo", UserProto.StrangerListResult.getDefaultInstance(), UserProto.StrangerListResult.PARSER),

	/** 陌生人得基本信息 */
	UserResultStrangerBase(3137, "UserResult.StrangerBase", UserProto.StrangerBase.getDefaultInstance(), UserProto.StrangerBase.PARSER),

	/** 邀请红包列表 */
	RedEnvelopeResultInviteRedEnvelopeList(3138, "RedEnvelopeResult.InviteRedEnvelopeList", InvitationProtocol.RecordPageResult.getDefaultInstance(), InvitationProtocol.RecordPageResult.PARSER),

	/** 群成员列表 */
	GroupResultGroupMembers(3139, "GroupResult.GroupMembers", GroupProto2.GroupMembersResponse.getDefaultInstance(), GroupProto2.GroupMembersResponse.PARSER),

	/** 群成员信息 */
	GroupResultGroupMember(3140, "GroupResult.GroupMember", GroupProto2.GroupMemberItem.getDefaultInstance(), GroupProto2.GroupMemberItem.PARSER),

	/** 群数据 */
	GroupResultGroup(3141, "GroupResult.Group", GroupProto2.GroupCreateResponse.getDefaultInstance(), GroupProto2.GroupCreateResponse.PARSER),

	/** 群数据改变广播 */
	GroupResultModifyGroupBroadcast(3142, "GroupResult.ModifyGroupBroadcast", GroupProto2.ModifyGroupBroadcast.getDefaultInstance(), GroupProto2.ModifyGroupBroadcast.PARSER),

	/** 群成员变化广播 */
	GroupResultGroupMemberChangeBroadcast(3143, "GroupResult.GroupMemberChangeBroadcast", GroupProto2.GroupMemberChangeBroadcast.getDefaultInstance(), GroupProto2.GroupMemberChangeBroadcast.PARSER),

	/** 直播信息 */
	LiveResultLiveInfo(3144, "LiveResult.LiveInfo", AnchorProto2.BrokerApplyInfo.getDefaultInstance(), AnchorProto2.BrokerApplyInfo.PARSER),

	/** 邀请入群结果返回 */
	GroupResultInviteResult(3145, "GroupResult.InviteResult", GroupProto2.GroupCreateResponse.getDefaultInstance(), GroupProto2.GroupCreateResponse.PARSER),

	/** 心动榜列表 */
	RoomResultHeartRankList(3146, "RoomResult.HeartRankList", RoomProto2.RoomInfoResponse.getDefaultInstance(), RoomProto2.RoomInfoResponse.PARSER),

	/** 红娘状态广播 */
	BroadcastResultMatchmakerStatusBroadcast(3147, "BroadcastResult.MatchmakerStatusBroadcast", BroadcastProto.MatchmakerStatus.getDefaultInstance(), BroadcastProto.MatchmakerStatus.PARSER),

	/** 视频约会记录列表 */
	UserResultVideoDateLogList(3148, "UserResult.VideoDateLogList", UserProto.LogInfoResponse.getDefaultInstance(), UserProto.LogInfoResponse.PARSER),

	/** 视频约会记录 */
	UserResultVideoDateLog(3149, "UserResult.VideoDateLog", UserProto.LogInfo.getDefaultInstance(), UserProto.LogInfo.PARSER),

	/** 用户认证广播 */
	BroadcastResultUserCertificationBroadcast(3150, "BroadcastResult.UserCertificationBroadcast", BroadcastProto.UserCertificationBroadcast.getDefaultInstance(), BroadcastProto.UserCertificationBroadcast.PARSER),

	/** 推荐的视频房间 */
	RoomResultRecommendVideoRoom(3151, "RoomResult.RecommendVideoRoom", RoomProto2.SuggestInfo.getDefaultInstance(), RoomProto2.SuggestInfo.PARSER),

	/** 群列表数据 */
	GroupResultGroups(3152, "GroupResult.Groups", GroupProto2.RoomInfo.getDefaultInstance(), GroupProto2.RoomInfo.PARSER),

	/** 群信息 */
	GroupResultGroupInfo(3153, "GroupResult.GroupInfo", GroupProto2.GroupInfo.getDefaultInstance(), GroupProto2.GroupInfo.PARSER),

	/** 申请红娘任务 */
	LiveResultApplyMatchmakerTask(3154, "LiveResult.ApplyMatchmakerTask", AnchorProto2.OnMicInfo.getDefaultInstance(), AnchorProto2.OnMicInfo.PARSER),

	/** 修改群广播 */
	RoomResultmodifyGroupBroadcast(3155, "RoomResult.modifyGroupBroadcast", RoomProto2.ModifyGroupMessage.getDefaultInstance(), RoomProto2.ModifyGroupMessage.PARSER),

	/** 房间麦序 */
	RoomResultRoomMicQues(3156, "RoomResult.RoomMicQues", RoomProto2.RoomMicQues.getDefaultInstance(), RoomProto2.RoomMicQues.PARSER),

	/** 直播流涉黄广播 */
	RoomResultLiveflowYellowBroadcast(3157, "RoomResult.LiveflowYellowBroadcast", RoomProto2.LiveflowYellowMessage.getDefaultInstance(), RoomProto2.LiveflowYellowMessage.PARSER),

	/** 家族主播状态广播 */
	BroadcastResultFamilyAnchorStatusBroadcast(3158, "BroadcastResult.FamilyAnchorStatusBroadcast", BroadcastProto.FamilyAnchorStatusBroadcast.getDefaultInstance(), BroadcastProto.FamilyAnchorStatusBroadcast.PARSER),

	/** 处理群成员广播 */
	GroupResultDealGroupMemberBroadcast(3159, "GroupResult.DealGroupMemberBroadcast", GroupProto2.DealGroupMemberBroadcast.getDefaultInstance(), GroupProto2.DealGroupMemberBroadcast.PARSER),

	/** 群解散广播 */
	GroupResultGroupBreakBroadcast(3160, "GroupResult.GroupBreakBroadcast", GroupProto2.GroupBreakMessage.getDefaultInstance(), GroupProto2.GroupBreakMessage.PARSER),

	/** 捕鱼游戏数据 */
	FishResultFishData(3161, "FishResult.FishData", FishResultProto.FishData.getDefaultInstance(), FishResultProto.FishData.PARSER),

	/** 捕鱼游戏阶段数据 */
	FishResultRoundData(3162, "FishResult.RoundData", FishResultProto.RoundData.getDefaultInstance(), FishResultProto.RoundData.PARSER),

	/** 所有人下注情况 */
	FishResultAllBetData(3163, "FishResult.AllBetData", FishResultProto.AllBetData.getDefaultInstance(), FishResultProto.AllBetData.PARSER),

	/** 我的下注 */
	FishResultMyBetData(3164, "FishResult.MyBetData", FishResultProto.MyBetData.getDefaultInstance(), FishResultProto.MyBetData.PARSER),

	/** 下注信息 */
	FishResultBetData(3165, "FishResult.BetData", FishResultProto.BetData.getDefaultInstance(), FishResultProto.BetData.PARSER),

	/** 用户下注详细 */
	FishResultUserBetDetail(3166, "FishResult.UserBetDetail", FishResultProto.UserBetDetail.getDefaultInstance(), FishResultProto.UserBetDetail.PARSER),

	/** 用户下注数据 */
	FishResultUserBetData(3167, "FishResult.UserBetData", FishResultProto.UserBetData.getDefaultInstance(), FishResultProto.UserBetData.PARSER),

	/** 我的下注记录 */
	FishResultMyBetLog(3168, "FishResult.MyBetLog", FishResultProto.MyBetLog.getDefaultInstance(), FishResultProto.MyBetLog.PARSER),

	/** 下注记录 */
	FishResultBetLog(3169, "FishResult.BetLog", FishResultProto.BetLog.getDefaultInstance(), FishResultProto.BetLog.PARSER),

	/** 同步打鱼赠送礼物 */
	FishResultSyncSendGift(3170, "FishResult.SyncSendGift", FishResultProto.SyncSendGift.getDefaultInstance(), FishResultProto.SyncSendGift.PARSER),

	/** 同步打鱼信息 */
	FishResultSyncFishData(3171, "FishResult.SyncFishData", FishResultProto.SyncFishData.getDefaultInstance(), FishResultProto.SyncFishData.PARSER),

	/** 客户端日志上传广播*/
	BroadcastResultSyncUploadLog(3172, "BroadcastResult.SyncUploadLog", BroadcastProto.SyncUploadLog.getDefaultInstance(), BroadcastProto.SyncUploadLog.PARSER),

	/**
	 * Ends the constant list. Declaration order above is significant: values(), and therefore
	 * getAllCmds() and fromProtoId, follow it. For every id declared more than once, the earliest
	 * line is the one an id lookup returns.
	 */
	;

	/**
	 * 协议ID
	 */
	private int protoId;

	/**
	 * 协议调用名，格式为模块名+方法名
	 */
	private String funName;

	/**
	 * 对应该协议的数据类型实例
	 */
	private com.google.protobuf.Message instance;

	/**
	 * 该协议的数据解析类实例
	 */
	private com.google.protobuf.Parser<? extends com.google.protobuf.Message> parser;

	/**
	 * ProtoBuff协议指令构造方法
	 *
	 * @param protoId
	 *            协议ID
	 * @param funName
	 *            协议调用名，格式为模块名+方法名
	 * @param instance
	 *            对应该协议的数据类型实例
	 * @param parser
	 *            该协议的数据解析类实例
	 */
	ProtoCmd(int protoId, String funName, com.google.protobuf.Message instance, com.google.protobuf.Parser<? extends com.google.protobuf.Message> parser) {
		// protoId is stored as given, with no range or uniqueness check. Several constants pass
		// the same value (1013, 1092 and 1261 among them), and the sequence skips numbers such as
		// 1066 through 1076.
		this.protoId = protoId;
		// funName is stored unchecked. It mostly spells the constant name with a dot between
		// module and method, but constants sharing an id repeat it unchanged, and
		// MyCmdgetStrangerCount stores "MyCmd.getStrangerInfo", so it is not a key that tells
		// constants apart.
		this.funName = funName;
		// instance is a protobuf default instance, and protobuf messages are immutable. Handing it
		// out from getInstance() therefore lets callers read defaults or call newBuilderForType()
		// without affecting other callers.
		this.instance = instance;
		// parser is kept next to instance. In every constant here both come from the same message
		// class, so getParser().parseFrom(bytes) returns a message of the same class as
		// getInstance().
		this.parser = parser;
	}

	/**
	 * 返回协议ID
	 */
	public int getProtoId() {
		// Returns the value fixed at construction. It is not unique across constants, so two
		// constants with equal ids are not necessarily the same constant.
		return protoId;
	}

	/**
	 * 返回协议调用名，格式为模块名+方法名
	 */
	public String getFunName() {
		// Returns the "Module.method" string set at construction. The fields are assigned only in
		// the constructor and no method in this enum changes them, so repeated calls return the
		// same value.
		return funName;
	}

	/**
	 * 返回对应该协议的数据类型实例
	 */
	public com.google.protobuf.Message getInstance() {
		// Returns the stored default instance itself rather than a new object. For example,
		// ActivityCmdgetTaskList.getInstance() is the default instance of
		// HomeReqProto.ActivityTypeRequest, and toBuilder() on it starts a new message with every
		// field unset.
		return instance;
	}

	/**
	 * 返回对应该协议的数据类型构造器类名
	 */
	public String getBuilderClassName() {
		// Builds the name from the runtime class of the stored instance, not from funName.
		// getName() gives the binary name, with $ before nested classes, so ActivityCmdgetTaskList
		// yields com.belrevel.surelive.HomeReqProto$ActivityTypeRequest$Builder, a form
		// Class.forName accepts. Constants that share an id still get different builder names
		// because their instances differ; BagCmdgetWallet2, for example, gives
		// com.belrevel.surelive.GiftProto$WalletConfigRequest$Builder.
		return instance.getClass().getName() + "$Builder";
	}

	/**
	 * 返回该协议的数据解析类实例
	 */
	public com.google.protobuf.Parser<? extends com.google.protobuf.Message> getParser() {
		// 解析器的泛型上界只是 com.google.protobuf.Message，调用方拿到的解析结果需要按具体指令自行转换为对应的消息类型。
		return parser;
	}

	/**
	 * 返回所有ProtoBuff协议指令的数组
	 */
	public static ProtoCmd[] getAllCmds() {
		// values() builds a fresh array on every call, so callers may sort or alter the result
		// without affecting other callers, at the cost of one allocation per call. Element order
		// matches declaration order.
		return ProtoCmd.values();
	}

	/**
	 * 根据协议ID返回对应的ProtoBuff协议指令，找不到时返回null
	 *
	 * @param protoId
	 *            协议ID
	 */
	public static ProtoCmd fromProtoId(int protoId) {
		// Linear scan over a fresh copy of values(), so each lookup costs one array allocation
		// plus up to one comparison per constant. Ids declared near the end, such as 3172, are
		// compared against every earlier constant first.
		for (ProtoCmd cmd : ProtoCmd.values()) {
			// Only protoId is compared, and the loop returns at the first equal one. For an id
			// declared more than once the earliest constant wins: fromProtoId(1092) returns
			// MyCmdgetFriendList, never MyCmdgetFriendList2, 3 or 4.
			if (cmd.getProtoId() == protoId) {
				// Returns at once, so later constants with the same id are never examined and
				// cannot affect the result.
				return cmd;
			}
		}
		// Reached when no constant has the id. This includes gaps in the numbering: 1070, 1110,
		// 1174, 2035 and 3103 all return null, as do 0 and negative ids. Callers must check for
		// null before calling getParser() or getInstance() on the result.
		return null;
	}
}
