package app.auth;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import parcel.ParcelableBase;
import util.ParcelWriter;

/**
 * Sign-in parameters written as a tagged parcel with field ids 1 to 4.
 */
public final class SignInParams
        extends ParcelableBase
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
        // The header records where the data starts so finishHeader can fill in the length; it must
        // close every begin.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.version);
        // The account and the sign-in account may each be null.
        ParcelWriter.writeParcelable(parcel, 2, this.account, parcelFlags);
        ParcelWriter.writeInt(parcel, 3, this.flags);
        ParcelWriter.writeParcelable(parcel, 4, this.signInAccount, parcelFlags);
        ParcelWriter.finishHeader(parcel, start);
    }
}
