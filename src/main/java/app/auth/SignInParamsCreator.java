/*
 * Rebuilds SignInParams from a tagged parcel. validateObjectHeader gives the position where the
 * object ends, and each field header read before that point is dispatched by id: 1 is the version,
 * 2 the account, 3 the flags and 4 the sign-in account.
 */
package app.auth;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads SignInParams back from the tagged parcel that SignInParams.writeToParcel writes.
 */
public final class SignInParamsCreator implements Parcelable.Creator<SignInParams> {
    @Override
    public SignInParams createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        Account account = null;
        int flags = 0;
        GoogleSignInAccount signInAccount = null;
        // Fields may come in any order, and one absent from the parcel keeps its default of 0 or
        // null; a written null account, for example, reads back as null.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 3:
                    flags = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    signInAccount = SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    break;
                default:
                    // An unknown id is skipped by its encoded length, so a parcel with extra
                    // fields still reads.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading stopped anywhere but at the declared end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInParams(version, account, flags, signInAccount);
    }

    @Override
    public SignInParams[] newArray(int size) {
        return new SignInParams[size];
    }
}
