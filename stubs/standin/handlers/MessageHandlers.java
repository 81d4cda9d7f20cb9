// A stand-in for the app's backend: a patrol account's bans of users, kept in the stand-in's
// state as {target, forever, by}.
package standin.handlers;

import com.belrevel.surelive.ActionProto;

import standin.StandInServer;
import standin.State;

public class MessageHandlers {

    public static void register(StandInServer s) {
        s.on(ActionProto.ForbidRequest.class, (m, srv) -> {
            ActionProto.ForbidRequest r = (ActionProto.ForbidRequest) m;
            srv.state.list("prohibitions").add(State.record("target", r.getTargetId(), "forever", r.getForever(),
                    "by", srv.state.signedInUserId));
            return null;
        });
    }
}
