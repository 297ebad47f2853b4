/*
 * Rebuilds a MethodInvocation from a safe-parcel. The object header gives the position where this
 * object ends. Tagged fields are read until that position, each stored by its id, and the nine
 * values are then passed to the constructor. A field missing from the parcel keeps its default
 * value. newArray supplies the typed array the Parcelable machinery asks for.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a MethodInvocation from a tagged parcel, where each field carries its own id header.
 */
public final class MethodInvocationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is an absolute data position just past this object, so the loop stops there even if
        // the parcel holds more data after it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long field4 = 0L;
        long field5 = 0L;
        String field6 = null;
        String field7 = null;
        int field1 = 0;
        int field2 = 0;
        int field3 = 0;
        int field8 = 0;
        // Unlike the other fields, field9 defaults to -1, so a parcel without id 9 yields -1 and
        // not 0.
        int field9 = -1;
        // Field order in the parcel does not matter. If an id appears twice, the later value
        // overwrites the earlier one.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 9:
                    field9 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    field8 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    field7 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    field6 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 1:
                    field1 = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by the size recorded in their header, which keeps
                    // the read position aligned on the next header.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at end, for example when a field's length ran
        // past the object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new MethodInvocation(field1, field2, field3, field4, field5, field6, field7, field8, field9);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MethodInvocation[size];
    }
}
