/*
 * Checks the auth pieces under Robolectric. ConnectionManager must share one platform binding
 * among the callers of equal configs. SignInParams and MethodInvocation must survive a parcel
 * round trip through their creators, and ApiKey equality must go by the Api and the tag. The
 * parcel helpers write an object, rewind and read it back field by field, so that each test
 * asserts on plain values.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.ApiKey;

/** The Play services client pieces, as a caller uses them. */
@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest {

    /** A caller's connection that records what it is told. */
    static final class Caller implements ClientServiceConnection {
        /**
         * For each connect it records the binder and then the component, and for each loss it
         * records "disconnected", in the order it is told.
         */
        final List<Object> told = new ArrayList<>();

        @Override
        public void onServiceConnected(IBinder binder, ComponentName componentName) {
            told.add(binder);
            told.add(componentName);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            told.add("disconnected");
        }
    }

    @Test
    public void bindSharesOneServiceConnectionPerConfig() {
        ComponentName service = new ComponentName(RuntimeEnvironment.getApplication(), "app.auth.SignInService");
        IBinder binder = new Binder();
        // Makes the shadow hand this binder to any bind of the component.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service, binder);
        ConnectionManager manager = new ConnectionManager(RuntimeEnvironment.getApplication(), Looper.getMainLooper());
        ConnectionConfig config = new ConnectionConfig(service);
        Caller first = new Caller();
        Caller second = new Caller();

        // bind returns true while the binding is under way, yet the caller is told nothing until
        // the main looper runs the queued connect.
        assertTrue(manager.bind(config, first, "first", null));
        assertTrue(first.told.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(binder, service), first.told);

        // A distinct but equal config reaches the same binding: the second caller is told the
        // binder and component at once, and the platform still holds only one connection.
        assertTrue(manager.bind(new ConnectionConfig(service), second, "second", null));
        assertEquals("a caller of a connected config is told at once", List.of(binder, service), second.told);
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
    }

    @Test
    public void bindingTheSameConnectionTwiceThrows() {
        ComponentName service = new ComponentName(RuntimeEnvironment.getApplication(), "app.auth.SignInService");
        ConnectionManager manager = new ConnectionManager(RuntimeEnvironment.getApplication(), Looper.getMainLooper());
        Caller caller = new Caller();
        manager.bind(new ConnectionConfig(service), caller, "caller", null);
        // The same caller under an equal config counts as a repeat and throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> manager.bind(new ConnectionConfig(service), caller, "caller", null));
    }

    static Parcel written(SignInParams params) {
        Parcel parcel = Parcel.obtain();
        params.writeToParcel(parcel, 0);
        // Rewinds so that the reader starts at the object header rather than after the written
        // data.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void signInParamsReadBackThroughTheirCreator() {
        Account account = new Account("user@example.com", "com.google");
        GoogleSignInAccount signIn = GoogleSignInAccount.fromAccount(account);
        // Every field is set, so the creator must restore all four ids.
        SignInParams read = SignInParams.CREATOR.createFromParcel(written(new SignInParams(2, account, 5, signIn)));
        assertEquals(2, read.version);
        assertEquals(account, read.account);
        assertEquals(5, read.flags);
        assertEquals(signIn, read.signInAccount);

        // With null accounts and zero flags, the nulls read back as null and the version still
        // reads as 1.
        SignInParams empty = SignInParams.CREATOR.createFromParcel(written(new SignInParams(1, null, 0, null)));
        assertEquals(1, empty.version);
        assertNull(empty.account);
        assertNull(empty.signInAccount);
    }

    /** The fields of a MethodInvocation by id, as it writes them. */
    static Map<Integer, Object> fields(MethodInvocation invocation) {
        Parcel parcel = Parcel.obtain();
        invocation.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Map<Integer, Object> fields = new HashMap<>();
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int id = SafeParcelReader.getFieldId(header);
            // Ids 4 and 5 are read as longs, ids 6 and 7 as strings, and all other ids as ints.
            fields.put(id, id == 4 || id == 5 ? SafeParcelReader.readLong(parcel, header)
                    : id == 6 || id == 7 ? SafeParcelReader.createString(parcel, header)
                    : SafeParcelReader.readInt(parcel, header));
        }
        return fields;
    }

    static MethodInvocation read(Parcel parcel) {
        parcel.setDataPosition(0);
        return (MethodInvocation) new MethodInvocationCreator().createFromParcel(parcel);
    }

    @Test
    public void subnetInfoCreatorReadsEveryKnownField() {
        Parcel parcel = Parcel.obtain();
        // Each value equals its field id, so every assertion below checks that the id went back to
        // its own slot.
        new MethodInvocation(1, 2, 3, 4L, 5L, "six", "seven", 8, 9).writeToParcel(parcel, 0);
        Map<Integer, Object> fields = fields(read(parcel));
        assertEquals(1, fields.get(1));
        assertEquals(2, fields.get(2));
        assertEquals(3, fields.get(3));
        assertEquals(4L, fields.get(4));
        assertEquals(5L, fields.get(5));
        assertEquals("six", fields.get(6));
        assertEquals("seven", fields.get(7));
        assertEquals(8, fields.get(8));
        assertEquals(9, fields.get(9));
    }

    @Test
    public void subnetInfoCreatorSkipsUnknownFieldsAndDefaultsFieldNine() {
        Parcel parcel = Parcel.obtain();
        // Builds a parcel by hand holding field 1, an unknown string field 12 and field 8, and
        // nothing else.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, 7);
        SafeParcelWriter.writeString(parcel, 12, "unknown", false);
        SafeParcelWriter.writeInt(parcel, 8, 3);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        Map<Integer, Object> fields = fields(read(parcel));
        assertEquals(7, fields.get(1));
        assertEquals(3, fields.get(8));
        // Absent fields come back at the creator's defaults: field 9 as -1 and field 2 as 0.
        assertEquals(-1, fields.get(9));
        assertEquals(0, fields.get(2));
    }

    @Test
    public void subnetInfoCreatorFailsOnFieldsThatOverrunTheHeader() {
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, 7);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        // The object's length now ends inside field 1's value.
        parcel.setDataPosition(start - 4);
        // Field 1 takes 8 bytes, a 4-byte header and a 4-byte int, so a length of 6 stops 2 bytes
        // into its value.
        parcel.writeInt(6);
        assertThrows(SafeParcelReader.ParseException.class, () -> read(parcel));
    }

    /**
     * One client key is shared by every Api built here, so two APIs differ only by name and
     * instance.
     */
    static final Api.ClientKey<Api.Client> KEY = new Api.ClientKey<>();

    /**
     * Builds an Api whose client builder overrides nothing; the tests need the Api only as a
     * value.
     */
    static Api<Api.ApiOptions.NoOptions> api(String name) {
        return new Api<>(name, new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() { }, KEY);
    }

    @Test
    public void apiKeysAreEqualByApiAndTag() {
        Api<Api.ApiOptions.NoOptions> api = api("signin");
        ApiKey<Api.ApiOptions.NoOptions> key = new ApiKey<>(api, "tag");
        assertEquals(key, new ApiKey<>(api, "tag"));
        assertEquals(key.hashCode(), new ApiKey<>(api, "tag").hashCode());
        assertNotEquals(key, new ApiKey<>(api, "other"));
        // A second Api with the same name gives a different key, so equality goes by the Api
        // instance, not by its name.
        assertNotEquals(key, new ApiKey<>(api("signin"), "tag"));
    }
}
