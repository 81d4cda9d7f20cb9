// A stand-in for the app's backend: the video blind-date room. A seat asks for the user's
// certification: the sex on their real-name certificate (0 while not certified).
package standin.handlers;

import com.belrevel.surelive.AnchorProto;
import com.belrevel.surelive.AnchorProto2;

import standin.StandInServer;
import standin.State;

public class VideoRoomHandlers {

    public static void register(StandInServer s) {
        s.on(AnchorProto.BrokerInfoRequest.class, (m, srv) -> {
            State.User u = srv.state.signedIn();
            if (u == null) {
                return srv.error(3, "not signed in");
            }
            return AnchorProto2.BrokerApplyInfo.newBuilder().setIsCertification(u.authType == 2)
                    .setCertificationSex(u.authType == 2 ? u.sex : 0).build();
        });
    }
}
