// Stand-in for Nordic DFU's listener registry: hands DfuBaseService's events, on the main thread,
// to the listeners registered in the service's application at the time each event is delivered.
package no.nordicsemi.android.dfu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DfuServiceListenerHelper {
    /** Each listener with the application it was registered in. */
    private static final Map<DfuProgressListener, Context> LISTENERS = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** One step of an update, as each listener receives it. */
    interface Event {
        void deliver(DfuProgressListener listener);
    }

    public static void registerProgressListener(Context context, DfuProgressListener listener) {
        LISTENERS.putIfAbsent(listener, context.getApplicationContext());
    }

    public static void unregisterProgressListener(Context context, DfuProgressListener listener) {
        LISTENERS.remove(listener);
    }

    static void post(final Context application, final Event event) {
        MAIN.post(() -> {
            for (Map.Entry<DfuProgressListener, Context> entry : LISTENERS.entrySet()) {
                if (entry.getValue() == application) {
                    event.deliver(entry.getKey());
                }
            }
        });
    }
}
