package handlers;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on a given looper whose messages go to a callback.
 */
public class CallbackHandler extends Handler {
    /**
     * Messages the callback does not consume fall to handleMessage, which does nothing here.
     */
    public CallbackHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
