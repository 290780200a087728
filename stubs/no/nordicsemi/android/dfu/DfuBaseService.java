// Stand-in for Nordic DFU's base service: reads the firmware zip it is given and reports the steps
// of an update through DfuServiceListenerHelper; nothing is written to a device. On completion the
// device reboots, which drops its link in the FastBle stand-in.
package no.nordicsemi.android.dfu;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.clj.fastble.BleManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public abstract class DfuBaseService extends Service {
    public static final String EXTRA_DEVICE_ADDRESS = "no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS";
    public static final String EXTRA_FILE_PATH = "no.nordicsemi.android.dfu.extra.EXTRA_FILE_PATH";
    public static final int ERROR_FILE_NOT_FOUND = 0x1001;
    public static final int ERROR_FILE_INVALID = 0x1003;
    public static final int ERROR_TYPE_OTHER = 0;

    protected abstract Class<? extends Activity> getNotificationTarget();

    protected boolean isDebug() {
        return false;
    }

    /**
     * Reads the whole zip inside onStartCommand on the main thread, unlike Nordic's service, which
     * works on a background thread. Events are posted to the main looper, so listeners get them
     * only after the read has ended.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String address = intent.getStringExtra(EXTRA_DEVICE_ADDRESS);
        String path = intent.getStringExtra(EXTRA_FILE_PATH);
        if (isDebug()) {
            Log.d("DfuBaseService", "update " + address + " from " + path + " " + intent.getExtras());
        }
        if (path == null || !new File(path).isFile()) {
            post(l -> l.onError(address, ERROR_FILE_NOT_FOUND, ERROR_TYPE_OTHER, "Firmware file not found"));
        } else {
            try (ZipFile zip = new ZipFile(path)) {
                send(address, zip);
            } catch (IOException | RuntimeException e) {
                post(l -> l.onError(address, ERROR_FILE_INVALID, ERROR_TYPE_OTHER, String.valueOf(e.getMessage())));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Reads the firmware as it would be sent, reporting each step and each whole percent once. */
    private void send(final String address, ZipFile zip) throws IOException {
        long total = 0;
        List<ZipEntry> entries = new ArrayList<>();
        // Takes every file in the zip as firmware, unlike Nordic's service, which picks the
        // firmware parts by the zip's manifest or file names.
        for (ZipEntry entry : Collections.list(zip.entries())) {
            if (!entry.isDirectory()) {
                entries.add(entry);
                total += entry.getSize();
            }
        }
        if (total <= 0) {
            throw new IOException("The firmware zip holds no data");
        }
        post(l -> l.onDeviceConnecting(address));
        post(l -> l.onDeviceConnected(address));
        post(l -> l.onDfuProcessStarting(address));
        post(l -> l.onDfuProcessStarted(address));
        long start = SystemClock.elapsedRealtime();
        long sent = 0;
        int reported = -1;
        byte[] packet = new byte[4096];
        for (ZipEntry entry : entries) {
            try (InputStream in = zip.getInputStream(entry)) {
                for (int read = in.read(packet); read > 0; read = in.read(packet)) {
                    sent += read;
                    final int percent = (int) (sent * 100 / total);
                    if (percent != reported) {
                        reported = percent;
                        final float speed = sent / (float) Math.max(1, SystemClock.elapsedRealtime() - start);
                        post(l -> l.onProgressChanged(address, percent, speed, speed, 1, 1));
                    }
                }
            }
        }
        post(l -> l.onFirmwareValidating(address));
        post(l -> l.onDeviceDisconnecting(address));
        if (address != null) {
            BleManager.dropLink(address);
        }
        post(l -> l.onDeviceDisconnected(address));
        post(l -> l.onDfuCompleted(address));
    }

    private void post(DfuServiceListenerHelper.Event event) {
        DfuServiceListenerHelper.post(getApplicationContext(), event);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
