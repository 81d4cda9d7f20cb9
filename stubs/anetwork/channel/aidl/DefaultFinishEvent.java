// Stand-in for the Alibaba ACCS network channel (anetwork.channel.aidl), used only by the decompiled ACCS binder copies in the app: the finish event of a request, with its code and description.
package anetwork.channel.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class DefaultFinishEvent implements Parcelable {
    public static final Creator<DefaultFinishEvent> CREATOR = new Creator<DefaultFinishEvent>() {
        @Override
        public DefaultFinishEvent createFromParcel(Parcel in) {
            return a(in);
        }

        @Override
        public DefaultFinishEvent[] newArray(int size) {
            return new DefaultFinishEvent[size];
        }
    };

    int code;
    String desc;

    /** Reads an event written by writeToParcel. */
    public static DefaultFinishEvent a(Parcel in) {
        DefaultFinishEvent event = new DefaultFinishEvent();
        event.code = in.readInt();
        event.desc = in.readString();
        return event;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(desc);
    }
}
