/*
 * Recreates ParcelableRequest objects for Android's Parcelable mechanism. createFromParcel
 * delegates to readRequest, which calls ParcelableRequest.readFromParcel. newArray delegates to
 * newRequestArray, which allocates a typed array of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.aidl.ParcelableRequest;

/**
 * Implements the raw Creator type, so the overrides return Object while the helper methods keep
 * the element type.
 */
public final class ParcelableRequestCreator implements Parcelable.Creator {
    public ParcelableRequestCreator() {
    }

    public ParcelableRequest readRequest(Parcel parcel) {
        return ParcelableRequest.readFromParcel(parcel);
    }

    public ParcelableRequest[] newRequestArray(int size) {
        return new ParcelableRequest[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readRequest(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newRequestArray(size);
    }
}
