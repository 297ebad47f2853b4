/*
 * Immutable key identifying a Google Play services Api plus a tag, compared by api, options and
 * tag, with a hash computed once at construction.
 */
package app.data;

import java.util.Arrays;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class ApiKey<O extends Api.ApiOptions> {
    public final Api<O> api;
    public final O option;
    public final String tag;
    public final int hash;

    public ApiKey(Api api, String tag) {
        this.api = api;
        // The options are always NO_OPTIONS, so two keys can differ only by api or tag.
        this.option = (O) Api.ApiOptions.NO_OPTIONS;
        this.tag = tag;
        hash = Arrays.hashCode(new Object[]{api, option, tag});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj == this) return true;
        if (!(obj instanceof ApiKey)) return false;

        ApiKey apiKey = (ApiKey) obj;
        return Objects.equal(api, apiKey.api) && Objects.equal(option, apiKey.option) && Objects.equal(tag, apiKey.tag);
    }

    @Override
    public final int hashCode() {
        return hash;
    }
}
