/*
 * Carries a version, an Account, a flags int and a GoogleSignInAccount across a Parcel in
 * safe-parcel form. writeToParcel writes them as fields 1 to 4 inside one object header, and
 * CREATOR reads them back.
 */
package app.auth;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SignInParams
        extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<SignInParams> CREATOR = new SignInParamsCreator();
    public final int version;
    public final Account account;
    public final int flags;
    public final GoogleSignInAccount signInAccount;

    public SignInParams(int version, Account account, int flags, GoogleSignInAccount signInAccount) {
        this.version = version;
        this.account = account;
        this.flags = flags;
        this.signInAccount = signInAccount;
    }

    @Override
    public void writeToParcel(Parcel parcel, int parcelFlags) {
        // The header records where the data starts so finishObjectHeader can fill in the length; it must
        // close every begin.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // The ids 1 to 4 used here must match the ids the reader switches on, or the values land
        // in the wrong fields.
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        // With the final argument false, a null account writes no field at all, so the reader
        // keeps its default for id 2; the same holds for id 4 below.
        SafeParcelWriter.writeParcelable(parcel, 2, this.account, parcelFlags, false);
        SafeParcelWriter.writeInt(parcel, 3, this.flags);
        SafeParcelWriter.writeParcelable(parcel, 4, this.signInAccount, parcelFlags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
