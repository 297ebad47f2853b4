/*
 * Keeps one platform binding per config and passes its callbacks on to every registered caller.
 * connect asks the platform to bind and arms a timeout message. The connect and disconnect
 * callbacks cancel that message, record the binder and tell each caller. Both callbacks hold the
 * manager's connections lock, which ConnectionCallback also takes.
 */
package app.auth;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashMap;
import java.util.concurrent.Executor;

/**
 * The one binding of a config and the callers that share it. State 1 is connected, 2 is not
 * connected, 3 is connecting.
 */
public final class ConnectionState implements ServiceConnection {
    public final ConnectionManager manager;
    public final ConnectionConfig config;
    public final HashMap<ClientServiceConnection, ClientServiceConnection> connection = new HashMap<>();
    /**
     * Starts as not connected; connect moves it to 3, and the callbacks move it to 1 or 2.
     */
    public int state = 2;
    public boolean isBound;
    public IBinder binder;
    public ComponentName componentName;

    public ConnectionState(ConnectionManager manager, ConnectionConfig config) {
        this.manager = manager;
        this.config = config;
    }

    /** Starts binding; a bind that is not under way by timeoutMs is given up (ConnectionCallback). */
    public void connect(String name, Executor executor) {
        state = 3;
        isBound = manager.connectionTracker.bindService(manager.appContext, config.getIntent(), this, Context.BIND_AUTO_CREATE);
        if (isBound) {
            // The message carries this config instance, which is what removeMessages(1, config) in
            // both callbacks matches, so the timeout is cancelled once either callback arrives.
            manager.handler.sendMessageDelayed(manager.handler.obtainMessage(1, config), manager.timeoutMs);
        } else {
            // A refused bind goes straight back to not connected and is still unbound, and no
            // timeout is armed for it.
            state = 2;
            manager.connectionTracker.unbindService(manager.appContext, this);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (manager.connections) {
            manager.handler.removeMessages(1, config);
            binder = service;
            componentName = name;
            for (ClientServiceConnection caller : connection.values()) {
                caller.onServiceConnected(service, name);
            }
            // Set only after every caller has been told; the lock keeps the other holders of it
            // from seeing the state in between.
            state = 1;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (manager.connections) {
            manager.handler.removeMessages(1, config);
            binder = null;
            componentName = name;
            for (ClientServiceConnection caller : connection.values()) {
                caller.onServiceDisconnected(name);
            }
            state = 2;
        }
    }
}
