// Stand-in for Nordic DFU's listener registry: hands DfuBaseService's events, on the main thread,
// to the listeners registered at the time each event is delivered.
package no.nordicsemi.android.dfu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DfuServiceListenerHelper {
    private static final List<DfuProgressListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** One step of an update, as each listener receives it. */
    interface Event {
        void deliver(DfuProgressListener listener);
    }

    public static void registerProgressListener(Context context, DfuProgressListener listener) {
        if (!LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void unregisterProgressListener(Context context, DfuProgressListener listener) {
        LISTENERS.remove(listener);
    }

    static void post(final Event event) {
        MAIN.post(() -> {
            for (DfuProgressListener listener : LISTENERS) {
                event.deliver(listener);
            }
        });
    }
}
