package app.data;

import app.api.ServiceClient;

public final class RequestConfig {
    public final ApiRequest request;
    public final ServiceClient<?> callback;
    public final int priority;

    /**
     * Takes the narrower ApiMethodRequest but stores it as an ApiRequest.
     */
    public RequestConfig(ApiMethodRequest request, int priority, ServiceClient<?> callback) {
        this.request = request;
        this.priority = priority;
        this.callback = callback;
    }
}
