// Stand-in for the Alibaba ACCS network channel (anetwork.channel.aidl), used only by the decompiled ACCS binder copies in the app: the network service; no network binder is made here, so both are null.
package anetwork.channel.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.belrevel.surelive.RemoteNetwork;

public class NetworkService extends Service {
    private RemoteNetwork first;
    private RemoteNetwork second;

    public static RemoteNetwork a(NetworkService service) {
        return service.first;
    }

    public static RemoteNetwork b(NetworkService service) {
        return service.second;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
