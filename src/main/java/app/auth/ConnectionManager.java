/*
 * Keeps one ConnectionState per ConnectionConfig in a map guarded by its own lock, so repeated
 * bind calls for an equal config share a single underlying connection. A config not yet in the map
 * gets a new state; the caller is registered on it and connect is started. For a known config, any
 * queued handler message with what 0 and this config as its object is removed, the caller is
 * registered, and then either the stored binder is delivered at once (state 1) or connect runs
 * again (state 2). The handler runs on the given looper and sends its messages to a
 * ConnectionCallback bound to this manager.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import handlers.CallbackHandler;
import com.google.android.gms.common.stats.ConnectionTracker;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ConnectionManager
        extends BaseConnectionManager
{
    public final Context appContext;
    public final HashMap connections;
    public volatile CallbackHandler handler;
    public final ConnectionTracker connectionTracker;
    public final long timeoutMs;
    public final long retryDelayMs;

    public ConnectionManager(Context context, Looper looper) {
        super();
        ConnectionCallback callback = new ConnectionCallback(this);

        this.connections = new HashMap();
        // The application context is kept instead of the caller's, so the manager does not hold a
        // shorter-lived context such as an activity.
        this.appContext = context.getApplicationContext();
        this.handler = new CallbackHandler(looper, callback);
        this.connectionTracker = ConnectionTracker.getInstance();
        // The two delays are 5000 ms, which is 5 seconds, and 300000 ms, which is 5 minutes.
        this.timeoutMs = 5000L;
        this.retryDelayMs = 300000L;
    }

    @Override
    public final boolean bind(ConnectionConfig config, ClientServiceConnection connection, String name, Executor executor)
    {
        // Lookup, creation and registration all run under the map's lock, so two threads binding
        // the same config cannot create two states.
        synchronized (this.connections) {
            ConnectionState connectionState = (ConnectionState) this.connections.get(config);
            if (connectionState == null) {
                connectionState = new ConnectionState( this, config );
                connectionState.connection.put(connection, connection);
                connectionState.connect(name, executor);
                this.connections.put(config, connectionState);
            } else {
                this.handler.removeMessages(0, config);
                // A given connection object may be registered only once per config; binding it a
                // second time throws instead of connecting it twice.
                if (connectionState.connection.containsKey(connection)) {
                    throw new IllegalStateException("Trying to bind a GmsServiceConnection that was already connected before.  config="
                            .concat(config.toString()));
                }
                connectionState.connection.put(connection, connection);
                // For any other state value, the caller is only added to the state's connection
                // map.
                switch (connectionState.state) {
                    case 1:
                        connection.onServiceConnected(connectionState.binder, connectionState.componentName);
                        break;
                    case 2:
                        connectionState.connect(name, executor);
                }
            }
            // The isBound flag of the shared state is returned, so every caller of an existing
            // config sees the same result.
            return connectionState.isBound;
        }
    }
}
