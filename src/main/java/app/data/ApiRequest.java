package app.data;

/**
 * A request made through an API client.
 */
public interface ApiRequest {
}
