package app.auth;

import android.content.ComponentName;
import android.os.IBinder;

/**
 * A caller of ConnectionManager.bind, told when the shared service connects or goes away.
 */
public interface ClientServiceConnection {
    /**
     * Every caller that shares a config gets the same binder and name.
     */
    void onServiceConnected(IBinder binder, ComponentName componentName);

    /**
     * Also sent when a connect times out.
     */
    void onServiceDisconnected(ComponentName componentName);
}
