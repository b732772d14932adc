/*
 * Rebuilds a UriInfo from a SafeParcel-encoded parcel. It validates the object header to learn
 * where the payload ends, then reads fields by id until that position: ids 1, 3 and 4 as ints, id
 * 2 as a Uri, and any other id is skipped. Fields that are absent keep their defaults, 0 or a null
 * Uri.
 */
package app.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class UriInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The value is the parcel position where this object's payload stops, and the loop below
        // must not read past it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int fieldOne = 0;
        int fieldThree = 0;
        int fieldFour = 0;
        Uri uri = null;

        while(true) {
            // read each field by its id until the end of the object, skipping unknown ids
            while(parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                int fieldId = SafeParcelReader.getFieldId(header);
                if (fieldId != 1) {
                    if (fieldId != 2) {
                        if (fieldId != 3) {
                            if (fieldId != 4) {
                                SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                fieldFour = SafeParcelReader.readInt(parcel, header);
                            }
                        } else {
                            fieldThree = SafeParcelReader.readInt(parcel, header);
                        }
                    } else {
                        uri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    }
                } else {
                    fieldOne = SafeParcelReader.readInt(parcel, header);
                }
            }

            // Fails when the read position does not land exactly on end, so a malformed parcel
            // raises an error instead of producing a half-read object.
            SafeParcelReader.ensureAtEnd(parcel, end);
            // Constructor argument order is field 1, the Uri from field 2, then fields 3 and 4.
            return new UriInfo(fieldOne, uri, fieldThree, fieldFour);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        return new UriInfo[size];
    }
}
