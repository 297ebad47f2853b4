/*
 * Immutable holder pairing a request with an int priority and a GoogleApi; the constructor only
 * stores the three arguments.
 */
package app.data;

import com.google.android.gms.common.api.GoogleApi;

public final class RequestConfig {
    public final ApiRequest request;
    public final GoogleApi<?> callback;
    public final int priority;

    public RequestConfig(ApiMethodRequest request, int priority, GoogleApi<?> callback) {
        this.request = request;
        this.priority = priority;
        this.callback = callback;
    }
}
