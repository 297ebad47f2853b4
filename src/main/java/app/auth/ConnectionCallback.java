package app.auth;

import android.os.Handler;
import android.os.Message;

/**
 * Handles the manager's delayed messages: message 1 says that a bind of its config (msg.obj) has
 * had timeoutMs to connect.
 */
public final class ConnectionCallback implements Handler.Callback {
    public final ConnectionManager manager;

    public ConnectionCallback(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Any other message code is left to the handler by returning false.
        if (msg.what != 1) {
            return false;
        }
        // This locks the same map as ConnectionState's callbacks, so a timeout cannot interleave
        // with a connect or disconnect.
        synchronized (manager.connections) {
            ConnectionState connectionState = (ConnectionState) manager.connections.get(msg.obj);
            // Still connecting: every caller is told the service is gone, and a later bind retries.
            if (connectionState != null && connectionState.state == 3) {
                connectionState.onServiceDisconnected(connectionState.config.component);
            }
        }
        return true;
    }
}
