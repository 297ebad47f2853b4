package app.auth;

import java.util.concurrent.Executor;

/**
 * Binds callers to services, sharing one binding among the callers of the same config.
 */
public abstract class BaseConnectionManager {
    /**
     * Binds the connection to the service that the config names; true while that binding is up or
     * under way.
     */
    public abstract boolean bind(ConnectionConfig config, ClientServiceConnection connection, String name, Executor executor);
}
