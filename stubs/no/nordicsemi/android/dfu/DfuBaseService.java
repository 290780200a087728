// Stand-in for Nordic DFU's base service: reads the firmware zip it is given and reports the steps
// of an update through DfuServiceListenerHelper; nothing is written to a device.
package no.nordicsemi.android.dfu;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class DfuBaseService extends Service {

    protected abstract Class<? extends Activity> getNotificationTarget();

    protected boolean isDebug() {
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
