// Stand-in for FastBle 2.2's scan callback; the BleManager stand-in calls it on the main thread.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    public abstract void onScanning(BleDevice bleDevice);

    /** Every device reported by onScanning during this scan; never null. */
    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
