// Stand-in for Nordic DFU's initiator: collects the update's settings and starts the app's DfuBaseService.
package no.nordicsemi.android.dfu;

import android.content.Context;
import android.content.Intent;

public class DfuServiceInitiator {
    private final Intent settings = new Intent();

    public DfuServiceInitiator(String deviceAddress) {
        settings.putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, deviceAddress);
    }

    /**
     * DfuBaseService here never reads this setting or the next three, so they have no effect,
     * unlike in Nordic's library.
     */
    public DfuServiceInitiator setKeepBond(boolean keepBond) {
        settings.putExtra("keep_bond", keepBond);
        return this;
    }

    public DfuServiceInitiator setForceDfu(boolean forceDfu) {
        settings.putExtra("force_dfu", forceDfu);
        return this;
    }

    public DfuServiceInitiator setPacketsReceiptNotificationsEnabled(boolean enabled) {
        settings.putExtra("prn_enabled", enabled);
        return this;
    }

    public DfuServiceInitiator setPacketsReceiptNotificationsValue(int number) {
        settings.putExtra("prn_value", number);
        return this;
    }

    public DfuServiceInitiator setZip(String path) {
        settings.putExtra(DfuBaseService.EXTRA_FILE_PATH, path);
        return this;
    }

    public void start(Context context, Class<? extends DfuBaseService> service) {
        context.startService(new Intent(settings).setClass(context, service));
    }
}
