package app.data;

/**
 * A request that calls one method of an API.
 */
public interface ApiMethodRequest extends ApiRequest {
}
