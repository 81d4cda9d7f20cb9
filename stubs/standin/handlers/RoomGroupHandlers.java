// A stand-in for the app's backend: a room's fan group. The owner binds one of their chat groups
// (the room attribute "groupId"), which the room detail carries; joining it costs the gift the
// client sends (paid in diamonds like a room gift) and adds the user to the group's members.
package standin.handlers;

import com.belrevel.surelive.GroupProto;
import com.belrevel.surelive.GroupProto2;
import com.belrevel.surelive.ProtoCmd;
import com.belrevel.surelive.RoomProto2;

import java.util.List;
import java.util.Map;

import standin.StandInServer;
import standin.State;

public class RoomGroupHandlers {

    public static void register(StandInServer s) {
        // GroupCmd.groupList: the groups the user is in, rows start..end.
        s.on(ProtoCmd.GroupCmdgroupList, ProtoCmd.GroupResultGroups, (m, srv) -> {
            GroupProto.RoomListRequest r = (GroupProto.RoomListRequest) m;
            GroupProto2.RoomInfo.Builder b = GroupProto2.RoomInfo.newBuilder();
            int row = 0;
            for (Map<String, Object> g : srv.state.list("groups")) {
                if (members(g).contains(r.getUserId()) && row++ >= r.getStart() && row <= r.getEnd()) {
                    b.addInfos(GroupProto2.GroupInfo.newBuilder().setGroupId((String) g.get("id"))
                            .setGroupName((String) g.get("name")).setOwner((String) g.get("owner"))
                            .setMemberCount(members(g).size()).setLogoTime(1));
                }
            }
            return b.build();
        });
        // GroupCmd.inviteEnter with one group: the users join it.
        s.on(ProtoCmd.GroupCmdenterBySelf, null, (m, srv) -> {
            GroupProto.AddMemberRequest r = (GroupProto.AddMemberRequest) m;
            Map<String, Object> g = group(srv.state, r.getGroupId());
            if (g == null) {
                return srv.error(2, "no such group");
            }
            for (String id : r.getMembersList()) {
                if (!members(g).contains(id)) {
                    members(g).add(id);
                }
            }
            return null;
        });
    }

    /** The room's group for the room detail, and whether the signed-in user is in it. */
    static void detail(State.Room room, RoomProto2.DynamicDetail.Builder b, StandInServer srv) {
        Map<String, Object> g = group(srv.state, room.attributes.get("groupId"));
        b.setRoomGroupId(g == null ? "" : (String) g.get("id"))
                .setInRoomGroup(g != null && members(g).contains(srv.state.signedInUserId));
    }

    /** The owner bound a group: the room is told. */
    static void bound(State.Room room, StandInServer srv) {
        srv.push(RoomProto2.ModifyGroupMessage.newBuilder().setRoomId(room.id)
                .setGroupId(room.attributes.getOrDefault("groupId", "")).build());
    }

    @SuppressWarnings("unchecked")
    private static List<String> members(Map<String, Object> g) {
        return (List<String>) g.get("members");
    }

    private static Map<String, Object> group(State st, String id) {
        for (Map<String, Object> g : st.list("groups")) {
            if (g.get("id").equals(id)) {
                return g;
            }
        }
        return null;
    }
}
