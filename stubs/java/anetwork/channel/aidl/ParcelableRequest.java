// Stand-in for anetwork.channel.aidl.ParcelableRequest (Alibaba network channel used by the Umeng push SDK, not served by any registry here).
package anetwork.channel.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/** A network request passed across processes: url, method and body. */
public class ParcelableRequest implements Parcelable {

    public String url;
    public String method;
    public byte[] body;

    public static ParcelableRequest readFromParcel(Parcel parcel) {
        ParcelableRequest request = new ParcelableRequest();
        request.url = parcel.readString();
        request.method = parcel.readString();
        request.body = parcel.createByteArray();
        return request;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(method);
        dest.writeByteArray(body);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ParcelableRequest> CREATOR = new Creator<ParcelableRequest>() {
        @Override
        public ParcelableRequest createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public ParcelableRequest[] newArray(int size) {
            return new ParcelableRequest[size];
        }
    };
}
