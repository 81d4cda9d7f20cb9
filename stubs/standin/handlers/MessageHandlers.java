// A stand-in for the app's backend: a patrol account's bans of users, kept in the stand-in's
// state as {target, forever, by}, and its taking down of a user's avatar.
package standin.handlers;

import com.belrevel.surelive.ActionProto;
import com.belrevel.surelive.ProtoCmd;

import standin.StandInServer;
import standin.State;

public class MessageHandlers {

    public static void register(StandInServer s) {
        s.on(ProtoCmd.DataCmdprohibition2, null, (m, srv) -> {
            ActionProto.ForbidRequest r = (ActionProto.ForbidRequest) m;
            srv.state.list("prohibitions").add(State.record("target", r.getTargetId(), "forever", r.getForever(),
                    "by", srv.state.signedInUserId));
            return null;
        });
        s.on(ProtoCmd.DataCmdchangeLogo, null, (m, srv) -> {
            State.User u = srv.state.users.get(((ActionProto.UserActionRequest) m).getTargetId());
            if (u == null) {
                return srv.error(2, "no such user");
            }
            u.headUrl = null;
            return null;
        });
    }
}
