// Stand-in for Nordic DFU's listener registry: hands DfuBaseService's events to the registered listeners.
package no.nordicsemi.android.dfu;

import android.content.Context;

public class DfuServiceListenerHelper {

    public static void registerProgressListener(Context context, DfuProgressListener listener) {
    }

    public static void unregisterProgressListener(Context context, DfuProgressListener listener) {
    }
}
