/*
 * Identifies the service to bind by its component alone, so configs built from equal components
 * are equal, hash alike and share one binding; getIntent turns the component into an explicit
 * intent for bindService.
 */
package app.auth;

import android.content.ComponentName;
import android.content.Intent;

/**
 * Names the service to bind; equal configs share one binding.
 */
public final class ConnectionConfig {
    public final ComponentName component;

    public ConnectionConfig(ComponentName component) {
        this.component = component;
    }

    public Intent getIntent() {
        return new Intent().setComponent(component);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ConnectionConfig && component.equals(((ConnectionConfig) obj).component);
    }

    @Override
    public int hashCode() {
        return component.hashCode();
    }

    @Override
    public String toString() {
        return component.flattenToShortString();
    }
}
