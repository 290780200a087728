// Stand-in for Nordic DFU's initiator: collects the update's settings and starts the app's DfuBaseService.
package no.nordicsemi.android.dfu;

import android.content.Context;

public class DfuServiceInitiator {
    private final String deviceAddress;

    public DfuServiceInitiator(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public DfuServiceInitiator setKeepBond(boolean keepBond) {
        return this;
    }

    public DfuServiceInitiator setForceDfu(boolean forceDfu) {
        return this;
    }

    public DfuServiceInitiator setPacketsReceiptNotificationsEnabled(boolean enabled) {
        return this;
    }

    public DfuServiceInitiator setPacketsReceiptNotificationsValue(int number) {
        return this;
    }

    public DfuServiceInitiator setZip(String path) {
        return this;
    }

    public void start(Context context, Class<? extends DfuBaseService> service) {
    }
}
