// A stand-in for the app's backend: moments (post, feeds, a user's list, detail, like, share, delete), the topics,
// comments, follows and follow lists, and the gifts a user received or holds in the backpack, all kept in memory from what the client sends.
package standin.handlers;

import com.belrevel.surelive.ActionProto;
import com.belrevel.surelive.CommentListProto;
import com.belrevel.surelive.CommentProto;
import com.belrevel.surelive.FollowProto;
import com.belrevel.surelive.GiftProto;
import com.belrevel.surelive.GiftProto2;
import com.belrevel.surelive.MomentProto;
import com.belrevel.surelive.MomentResultProto;
import com.belrevel.surelive.ProtoCmd;
import com.belrevel.surelive.UserProto;
import com.google.protobuf.Message;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import standin.StandInServer;
import standin.State;

public class MomentHandlers {

    public static void register(StandInServer s) {
        s.on(ProtoCmd.MomentCmdissueMoment, ProtoCmd.MomentResultSquareMomentVO, (m, srv) -> post((MomentProto.VoiceMomentRequest) m, srv));
        s.on(ProtoCmd.MomentCmdmomentSquare, ProtoCmd.MomentResultSquareMomentVOs, (m, srv) -> {
            MomentProto.MomentListRequest r = (MomentProto.MomentListRequest) m;
            return feed(srv, r.getLastId(), r.getSize(), x -> true);
        });
        s.on(ProtoCmd.MomentCmdgetTopicMoments, ProtoCmd.MomentResultSquareMomentVOs, (m, srv) -> {
            MomentProto.TopicMomentsRequest r = (MomentProto.TopicMomentsRequest) m;
            return feed(srv, r.getLastId(), r.getSize(), x -> r.getTopicId().equals(x.get("topic")));
        });
        s.on(ProtoCmd.MomentCmdgetTopicDatas, ProtoCmd.MomentResultTopicDatas, (m, srv) -> topics(srv));
        s.on(ProtoCmd.MomentCmdlistMoments, ProtoCmd.MomentResultMomentVOS, (m, srv) -> userMoments((MomentProto.UserMomentsRequest) m, srv));
        s.on(ProtoCmd.MomentCmdviewMoment2, ProtoCmd.MomentResultSquareMomentVO, (m, srv) -> detail(((MomentProto.MomentDetailRequest) m).getMomentId(), srv));
        s.on(ProtoCmd.MomentCmdlikeMoment, null, (m, srv) -> like(((MomentProto.LikeMomentRequest) m).getMomentId(), true, srv));
        s.on(ProtoCmd.MomentCmdcancelLikeMoment2, null, (m, srv) -> like(((MomentProto.MomentUnlikeRequest) m).getMomentId(), false, srv));
        s.on(ProtoCmd.MomentCmdcancelLikeMoment3, null, (m, srv) -> like(((MomentProto.UnlikeMomentRequest) m).getMomentId(), false, srv));
        s.on(ProtoCmd.MomentCmdcancelLikeMoment, null, (m, srv) -> like(((MomentProto.CancelPraiseRequest) m).getMomentId(), false, srv));
        s.on(ProtoCmd.MomentCmddelMoment, null, (m, srv) -> {
            MomentProto.DeleteMomentRequest r = (MomentProto.DeleteMomentRequest) m;
            String id = r.getId().isEmpty() ? r.getMomentId() : r.getId();
            srv.state.moments.removeIf(x -> id.equals(x.get("id")) && x.get("userId").equals(srv.state.signedInUserId));
            return null;
        });
        // A share counts on the moment ("shares").
        s.on(ProtoCmd.MomentCmdshareMoment, null, (m, srv) -> {
            Map<String, Object> x = find(((MomentProto.TopMomentRequest) m).getMomentId(), srv);
            if (x == null) {
                return srv.error(2, "no such moment");
            }
            x.merge("shares", 1, (a, b) -> (Integer) a + (Integer) b);
            return null;
        });
        // A moderator's quick ban removes another user's moment.
        s.on(ProtoCmd.DataCmddelMoment, null, (m, srv) -> {
            ActionProto.ReportMomentRequest r = (ActionProto.ReportMomentRequest) m;
            return srv.state.moments.removeIf(x -> r.getMomentId().equals(x.get("id")) && r.getTargetId().equals(x.get("userId")))
                    ? null : srv.error(2, "no such moment");
        });
        s.on(ProtoCmd.CommentCmdissueComment2, ProtoCmd.CommentResultCommentMixtureVO, (m, srv) -> {
            CommentProto.CommentPublishRequest r = (CommentProto.CommentPublishRequest) m;
            return comment(r.getDataId(), r.getWord(), srv);
        });
        s.on(ProtoCmd.CommentCmdissueComment, ProtoCmd.CommentResultCommentMixtureVO, (m, srv) -> {
            CommentProto.Comment r = (CommentProto.Comment) m;
            return comment(r.getDataId(), r.getWord(), srv);
        });
        s.on(ProtoCmd.CommentCmdlistComment, ProtoCmd.CommentResultCommentMixtureVOs, (m, srv) -> {
            String dataId = ((CommentProto.CommentListRequest) m).getDataId();
            CommentListProto.CommentPage.Builder page = CommentListProto.CommentPage.newBuilder();
            synchronized (srv.state.comments) {
                for (Map<String, Object> c : srv.state.comments) {
                    if (dataId.equals(c.get("dataId"))) {
                        page.addCommentMixtureVO(commentItems(c, srv));
                    }
                }
            }
            return page.build();
        });
        s.on(ProtoCmd.CommentCmddelComment, null, (m, srv) -> {
            String id = ((CommentProto.DeleteCommentRequest) m).getId();
            srv.state.comments.removeIf(c -> id.equals(c.get("id")));
            return null;
        });
        s.on(ProtoCmd.MyCmdaddLover, null, (m, srv) -> {
            FollowProto.FriendRequestBuilder r = (FollowProto.FriendRequestBuilder) m;
            if (srv.state.signedInUserId == null) {
                return srv.error(3, "not signed in");
            }
            if (r.getFlag()) {
                srv.state.setOf(srv.state.follows, srv.state.signedInUserId).add(r.getFriendId());
            } else {
                srv.state.setOf(srv.state.follows, srv.state.signedInUserId).remove(r.getFriendId());
            }
            return null;
        });
        s.on(ProtoCmd.BagCmdgetReceiveGifts, ProtoCmd.BagResultReceiveGifts, (m, srv) -> received((GiftProto.GiftListRequest) m, srv));
    }

    /** Each topic of the CS_Topic table with its moments and how many users posted them. */
    private static Message topics(StandInServer srv) {
        MomentResultProto.TopicListResponse.Builder b = MomentResultProto.TopicListResponse.newBuilder();
        com.google.gson.JsonObject table = StandInServer.table("CS_Topic");
        for (com.google.gson.JsonElement row : table.getAsJsonArray("values")) {
            String id = row.getAsJsonArray().get(0).getAsString();
            synchronized (srv.state.moments) {
                b.addDatas(MomentResultProto.TopicStats.newBuilder().setTopicId(id)
                        .setMomentCount(srv.state.moments.stream().filter(x -> id.equals(x.get("topic"))).count())
                        .setJoinCount(srv.state.moments.stream().filter(x -> id.equals(x.get("topic"))).map(x -> x.get("userId")).distinct().count()));
            }
        }
        return b.build();
    }

    private static Message post(MomentProto.VoiceMomentRequest r, StandInServer srv) {
        if (srv.state.signedInUserId == null) {
            return srv.error(3, "not signed in");
        }
        Map<String, Object> x = State.record("id", srv.state.newId(), "userId", srv.state.signedInUserId,
                "word", r.getWord(), "contType", r.getContType(), "pics", new ArrayList<>(r.getPicsList()),
                "voice", r.getVoice(), "voiceDuration", r.getVoiceDuration(), "video", r.getVideo(),
                "videoPic", r.getVideoPic(), "topic", r.getTopic(), "location", r.getLocation(),
                "cityCode", r.getCityCode(), "issueTime", (int) (System.currentTimeMillis() / 1000),
                "isVoiceCard", r.getIsVoiceCard());
        srv.state.moments.add(0, x);
        return item(x, srv);
    }

    private static Message feed(StandInServer srv, String lastId, int size, Predicate<Map<String, Object>> filter) {
        MomentResultProto.MomentListResponse.Builder b = MomentResultProto.MomentListResponse.newBuilder();
        for (Map<String, Object> x : page(srv, lastId, size, filter)) {
            b.addSquareMomentVO(item(x, srv));
        }
        return b.build();
    }

    private static Message userMoments(MomentProto.UserMomentsRequest r, StandInServer srv) {
        MomentResultProto.MomentsResponse.Builder b = MomentResultProto.MomentsResponse.newBuilder();
        for (Map<String, Object> x : page(srv, r.getLastId(), r.getSize(), y -> r.getUserId().equals(y.get("userId")))) {
            b.addMoments(info(x, srv));
            b.addChanges(changes(x, srv));
        }
        return b.build();
    }

    /** Newest first, the moments after lastId (all when it is empty), at most size of them. */
    private static List<Map<String, Object>> page(StandInServer srv, String lastId, int size, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> out = new ArrayList<>();
        boolean started = lastId == null || lastId.isEmpty();
        synchronized (srv.state.moments) {
            for (Map<String, Object> x : srv.state.moments) {
                if (!started) {
                    started = x.get("id").equals(lastId);
                } else if (filter.test(x) && (size <= 0 || out.size() < size)) {
                    out.add(x);
                }
            }
        }
        return out;
    }

    private static Message detail(String id, StandInServer srv) {
        Map<String, Object> x = find(id, srv);
        return x == null ? srv.error(3, "no such moment") : item(x, srv);
    }

    private static Message like(String id, boolean like, StandInServer srv) {
        if (find(id, srv) == null) {
            return srv.error(3, "no such moment");
        }
        if (like) {
            srv.state.setOf(srv.state.likes, id).add(srv.state.signedInUserId);
        } else {
            srv.state.setOf(srv.state.likes, id).remove(srv.state.signedInUserId);
        }
        return null;
    }

    private static Message comment(String dataId, String word, StandInServer srv) {
        if (find(dataId, srv) == null) {
            return srv.error(3, "no such moment");
        }
        Map<String, Object> c = State.record("id", srv.state.newId(), "dataId", dataId,
                "userId", srv.state.signedInUserId, "word", word, "issueTime", System.currentTimeMillis());
        srv.state.comments.add(c);
        return commentItems(c, srv);
    }

    /** The gifts a user received, as the room stand-in records them in "gifts" (to, giftId, count). */
    private static Message received(GiftProto.GiftListRequest r, StandInServer srv) {
        String to = r.getUserId().isEmpty() ? r.getTargetUserId() : r.getUserId();
        Map<String, GiftProto2.GiftCount.Builder> counts = new LinkedHashMap<>();
        for (Map<String, Object> g : srv.state.list("gifts")) {
            if (to.equals(g.get("to"))) {
                GiftProto2.GiftCount.Builder c = counts.computeIfAbsent((String) g.get("giftId"),
                        k -> GiftProto2.GiftCount.newBuilder().setGiftId(k));
                c.setNum(c.getNum() + ((Number) g.get("count")).intValue());
            }
        }
        GiftProto2.GiftListResponse.Builder b = GiftProto2.GiftListResponse.newBuilder();
        counts.values().forEach(b::addList);
        return b.build();
    }

    /** The signed-in user's goods kept in "backpack" (userId, goodsId, num). */
    static Message backpack(StandInServer srv) {
        GiftProto2.DressInfo.Builder b = GiftProto2.DressInfo.newBuilder();
        for (Map<String, Object> g : new ArrayList<>(srv.state.list("backpack"))) {
            if (g.get("userId").equals(srv.state.signedInUserId)) {
                b.addGoods(GiftProto2.GoodsStatus.newBuilder().setGoodsId((String) g.get("goodsId")).setNum((Integer) g.get("num")));
            }
        }
        return b.build();
    }

    private static Map<String, Object> find(String id, StandInServer srv) {
        synchronized (srv.state.moments) {
            for (Map<String, Object> x : srv.state.moments) {
                if (x.get("id").equals(id)) {
                    return x;
                }
            }
        }
        return null;
    }

    private static int commentCount(String momentId, StandInServer srv) {
        synchronized (srv.state.comments) {
            return (int) srv.state.comments.stream().filter(c -> momentId.equals(c.get("dataId"))).count();
        }
    }

    @SuppressWarnings("unchecked")
    private static MomentResultProto.MomentInfo info(Map<String, Object> x, StandInServer srv) {
        String id = (String) x.get("id");
        return MomentResultProto.MomentInfo.newBuilder().setId(id).setUserId((String) x.get("userId"))
                .setWord((String) x.get("word")).setContType((Integer) x.get("contType"))
                .addAllPics((List<String>) x.get("pics")).setVoice((String) x.get("voice"))
                .setVoiceDuration((Integer) x.get("voiceDuration")).setVideo((String) x.get("video"))
                .setVideoPic((String) x.get("videoPic")).setTopic((String) x.get("topic"))
                .setLocation((String) x.get("location")).setCityCode((String) x.get("cityCode"))
                .setIssueTime((Integer) x.get("issueTime"))
                .setLikes(srv.state.setOf(srv.state.likes, id).size())
                .setShares((Integer) x.getOrDefault("shares", 0))
                .setComments(commentCount(id, srv)).build();
    }

    private static MomentResultProto.ChangeData changes(Map<String, Object> x, StandInServer srv) {
        String viewer = srv.state.signedInUserId;
        return MomentResultProto.ChangeData.newBuilder()
                .setIsLike(viewer != null && srv.state.setOf(srv.state.likes, (String) x.get("id")).contains(viewer))
                .build();
    }

    private static MomentResultProto.MomentItem item(Map<String, Object> x, StandInServer srv) {
        return MomentResultProto.MomentItem.newBuilder().setMoments(info(x, srv)).setChanges(changes(x, srv))
                .setUserBase(user((String) x.get("userId"), srv)).build();
    }

    private static CommentListProto.CommentItems commentItems(Map<String, Object> c, StandInServer srv) {
        CommentListProto.CommentInfo info = CommentListProto.CommentInfo.newBuilder()
                .setId((String) c.get("id")).setUserId((String) c.get("userId")).setWord((String) c.get("word"))
                .setIssueTime((Long) c.get("issueTime"))
                .setLikes(srv.state.setOf(srv.state.likes, (String) c.get("id")).size()).build();
        return CommentListProto.CommentItems.newBuilder().setCommentVO(info)
                .setUserInfo(user((String) c.get("userId"), srv)).build();
    }

    private static UserProto.UserInfo2 user(String id, StandInServer srv) {
        State.User u = srv.state.users.get(id);
        UserProto.UserInfo2.Builder b = UserProto.UserInfo2.newBuilder().setUserId(id);
        if (u != null) {
            b.setNickName(u.nickName == null ? "" : u.nickName).setSex(u.sex);
        }
        return b.build();
    }
}
