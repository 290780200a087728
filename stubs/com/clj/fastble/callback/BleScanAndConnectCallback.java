// Stand-in for FastBle 2.2's scan-then-connect callback; the BleManager stand-in calls it on the main thread.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

public abstract class BleScanAndConnectCallback extends BleGattCallback {

    public abstract void onScanStarted(boolean success);

    /** The first device that meets the scan rule, or null when the scan timed out without one. */
    public abstract void onScanFinished(BleDevice scanResult);
}
