// A stand-in for the app's backend, system area: the push device token a user's app uploads,
// kept in State.User.extra "deviceToken".
package standin.handlers;

import com.belrevel.surelive.ActionProto;
import com.belrevel.surelive.ApiResponses;
import com.belrevel.surelive.ProtoCmd;

import standin.StandInServer;
import standin.State;

public class SystemHandlers {

    /** Key in State.User.extra. */
    public static final String DEVICE_TOKEN = "deviceToken";

    public static void register(StandInServer s) {
        s.on(ProtoCmd.DataCmdumengDevice, ProtoCmd.CommonResultIntResult, (m, srv) -> {
            State.User me = srv.state.signedIn();
            if (me == null) {
                return srv.error(3, "not signed in");
            }
            me.extra.put(DEVICE_TOKEN, ((ActionProto.DeviceTokenRequest) m).getDeviceToken());
            return ApiResponses.ApplyRecord.newBuilder().setData(1).build();
        });
    }
}
