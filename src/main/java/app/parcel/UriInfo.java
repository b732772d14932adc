/*
 * Holds an image address with its width, height and a version code, none of which change after
 * construction. It writes them as a safe parcel that UriInfoCreator reads back by field number.
 */
package app.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * An image address with its size, written as a safe parcel: field 1 the version, 2 the url, 3 the
 * width, 4 the height. UriInfoCreator reads it back.
 */
public final class UriInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new UriInfoCreator();

    private final int versionCode;
    private final Uri url;
    private final int width;
    private final int height;

    public UriInfo(int versionCode, Uri url, int width, int height) {
        this.versionCode = versionCode;
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public Uri getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader returns the position that finishObjectHeader needs to record the
        // object's size, so every field write must fall between the two calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, versionCode);
        // With the last argument false, a null url leaves field 2 out instead of writing a null
        // entry.
        SafeParcelWriter.writeParcelable(parcel, 2, url, flags, false);
        SafeParcelWriter.writeInt(parcel, 3, width);
        SafeParcelWriter.writeInt(parcel, 4, height);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
