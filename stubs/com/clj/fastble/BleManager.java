// Stand-in for FastBle 2.2's BleManager: a simulated radio over a static list of peripherals that
// a test or a run adds; nothing goes to real Bluetooth hardware. Callbacks come on the main thread.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    /** The peripherals in range. Empty until a test or a run adds some. */
    private static final List<BleDevice> PERIPHERALS = new CopyOnWriteArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Link> links = new LinkedHashMap<>();
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    /** The scan under way, or null; a timeout or a result of an older scan finds it changed. */
    private Object scanSession;
    private List<BleDevice> scanResults;
    private Runnable scanFinisher;

    /** An open connection: its callback and the notifications enabled on it. */
    private static class Link {
        final BleDevice device;
        final BleGattCallback callback;
        final Map<String, BleNotifyCallback> notifications = new LinkedHashMap<>();

        Link(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }
    }

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public static void addPeripheral(BleDevice peripheral) {
        PERIPHERALS.add(peripheral);
    }

    /** Takes the peripheral out of range; an open connection to it drops (not actively). */
    public static void removePeripheral(String mac) {
        BleDevice peripheral = find(mac);
        if (peripheral == null) {
            return;
        }
        PERIPHERALS.remove(peripheral);
        INSTANCE.drop(peripheral.getMac(), false);
    }

    /** The peripheral ends its connection, as when it reboots; it stays in range. */
    public static void dropLink(String mac) {
        INSTANCE.drop(mac, false);
    }

    public static void clearPeripherals() {
        for (BleDevice peripheral : PERIPHERALS) {
            removePeripheral(peripheral.getMac());
        }
    }

    /** The peripheral sends a value on its own, such as a sensor reading, to an enabled notification. */
    public static void push(String mac, String serviceUuid, String characteristicUuid, final byte[] data) {
        Link link = INSTANCE.links.get(mac.toUpperCase());
        final BleNotifyCallback callback = link == null ? null : link.notifications.get(key(serviceUuid, characteristicUuid));
        if (callback != null) {
            INSTANCE.handler.post(() -> callback.onCharacteristicChanged(data));
        }
    }

    /** Nothing to set up: the simulated radio needs no context. */
    public void init(Application application) {
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /** The simulated peripherals answer at once, so no operation runs into this timeout. */
    public BleManager setOperateTimeout(int timeout) {
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public void scan(final BleScanCallback callback) {
        startScan(new Scanner() {
            @Override
            public void started(boolean success) {
                callback.onScanStarted(success);
            }

            @Override
            public void found(BleDevice device) {
                callback.onScanning(device);
            }

            @Override
            public void finished(List<BleDevice> results) {
                callback.onScanFinished(results);
            }
        });
    }

    /** Scans with the rule, stops at the first match and connects to it. */
    public void scanAndConnect(final BleScanAndConnectCallback callback) {
        startScan(new Scanner() {
            @Override
            public void started(boolean success) {
                callback.onScanStarted(success);
            }

            @Override
            public void found(BleDevice device) {
                cancelScan();
            }

            @Override
            public void finished(List<BleDevice> results) {
                BleDevice device = results.isEmpty() ? null : results.get(0);
                callback.onScanFinished(device);
                if (device != null) {
                    connect(device, callback);
                }
            }
        });
    }

    /** Ends the scan under way; its onScanFinished gets what was found so far. */
    public void cancelScan() {
        if (scanFinisher != null) {
            scanSession = null;
            handler.post(scanFinisher);
            scanFinisher = null;
        }
    }

    public void connect(final BleDevice bleDevice, final BleGattCallback callback) {
        callback.onStartConnect();
        handler.post(() -> {
            BleDevice peripheral = bleDevice == null ? null : find(bleDevice.getMac());
            if (peripheral == null) {
                callback.onConnectFail(new BleException("Device not found: " + (bleDevice == null ? null : bleDevice.getMac())));
                return;
            }
            links.put(peripheral.getMac().toUpperCase(), new Link(peripheral, callback));
            callback.onConnectSuccess(peripheral, null, 0);
        });
    }

    public void notify(BleDevice bleDevice, String serviceUuid, String characteristicUuid, final BleNotifyCallback callback) {
        final Link link = link(bleDevice);
        if (link != null) {
            link.notifications.put(key(serviceUuid, characteristicUuid), callback);
        }
        handler.post(() -> {
            if (link == null) {
                callback.onNotifyFailure(new BleException("This device is not connected"));
            } else if (open(link)) {
                callback.onNotifySuccess();
            }
        });
    }

    public boolean stopNotify(BleDevice bleDevice, String serviceUuid, String characteristicUuid) {
        Link link = link(bleDevice);
        return link != null && link.notifications.remove(key(serviceUuid, characteristicUuid)) != null;
    }

    /**
     * Writes to the peripheral, reports the write, then notifies the peripheral's answer on every
     * notification enabled in the same service. A link closed before the write is reported drops
     * its callbacks, as a closed GATT connection does.
     */
    public void write(BleDevice bleDevice, final String serviceUuid, final String characteristicUuid, final byte[] data, final BleWriteCallback callback) {
        final Link link = link(bleDevice);
        handler.post(() -> {
            if (link == null) {
                callback.onWriteFailure(new BleException("This device is not connected"));
                return;
            }
            if (!open(link)) {
                return;
            }
            callback.onWriteSuccess(1, 1, data);
            List<byte[]> replies = link.device.getResponder() == null ? null
                    : link.device.getResponder().respond(serviceUuid, characteristicUuid, data);
            if (replies == null) {
                return;
            }
            for (byte[] reply : replies) {
                for (Map.Entry<String, BleNotifyCallback> entry : new ArrayList<>(link.notifications.entrySet())) {
                    // Skips a notification that the app closed, or whose link it closed, on an earlier reply.
                    if (entry.getKey().startsWith(serviceUuid.toLowerCase() + "/") && open(link)
                            && link.notifications.get(entry.getKey()) == entry.getValue()) {
                        entry.getValue().onCharacteristicChanged(reply);
                    }
                }
            }
        });
    }

    public void disconnect(BleDevice bleDevice) {
        if (bleDevice != null) {
            drop(bleDevice.getMac(), true);
        }
    }

    public void disconnectAllDevice() {
        for (String mac : new ArrayList<>(links.keySet())) {
            drop(mac, true);
        }
    }

    /** Stops the scan and closes every connection, without calling back. */
    public void destroy() {
        scanSession = null;
        scanFinisher = null;
        links.clear();
    }

    private interface Scanner {
        void started(boolean success);

        void found(BleDevice device);

        void finished(List<BleDevice> results);
    }

    private void startScan(final Scanner scanner) {
        if (scanSession != null) {
            handler.post(() -> scanner.started(false));
            return;
        }
        final Object session = new Object();
        final List<BleDevice> results = new ArrayList<>();
        final BleScanRuleConfig rule = scanRule;
        scanSession = session;
        scanFinisher = () -> scanner.finished(results);
        handler.post(() -> {
            scanner.started(true);
            for (BleDevice peripheral : PERIPHERALS) {
                if (scanSession != session) {
                    return;
                }
                if (matches(rule, peripheral)) {
                    results.add(peripheral);
                    scanner.found(peripheral);
                }
            }
        });
        handler.postDelayed(() -> {
            if (scanSession == session) {
                cancelScan();
            }
        }, rule.getScanTimeOut());
    }

    private static boolean matches(BleScanRuleConfig rule, BleDevice peripheral) {
        if (rule.getDeviceMac() != null && !rule.getDeviceMac().equalsIgnoreCase(peripheral.getMac())) {
            return false;
        }
        if (rule.getDeviceNames() != null && rule.getDeviceNames().length > 0) {
            boolean named = false;
            for (String name : rule.getDeviceNames()) {
                String own = peripheral.getName();
                named |= own != null && (rule.isFuzzy() ? own.contains(name) : own.equals(name));
            }
            if (!named) {
                return false;
            }
        }
        if (rule.getServiceUuids() != null && rule.getServiceUuids().length > 0) {
            List<UUID> advertised = advertisedServices(peripheral.getScanRecord());
            for (UUID uuid : rule.getServiceUuids()) {
                if (advertised.contains(uuid)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /** The service UUIDs that the scan record lists (AD types 0x02 to 0x07: 16, 32 and 128 bit). */
    private static List<UUID> advertisedServices(byte[] record) {
        List<UUID> uuids = new ArrayList<>();
        int i = 0;
        while (record != null && i + 1 < record.length && record[i] != 0) {
            int length = record[i] & 0xFF;
            int type = record[i + 1] & 0xFF;
            int size = type == 0x02 || type == 0x03 ? 2 : type == 0x04 || type == 0x05 ? 4 : type == 0x06 || type == 0x07 ? 16 : 0;
            for (int start = i + 2; size > 0 && start + size <= Math.min(i + 1 + length, record.length); start += size) {
                long most = 0;
                long least = 0;
                for (int b = size - 1; b >= 0; b--) {
                    long value = record[start + b] & 0xFF;
                    if (size < 16 || b >= 8) {
                        most = most << 8 | value;
                    } else {
                        least = least << 8 | value;
                    }
                }
                uuids.add(size < 16 ? new UUID(most << 32 | 0x1000L, 0x800000805F9B34FBL) : new UUID(most, least));
            }
            i += length + 1;
        }
        return uuids;
    }

    private static BleDevice find(String mac) {
        for (BleDevice peripheral : PERIPHERALS) {
            if (peripheral.getMac().equalsIgnoreCase(mac)) {
                return peripheral;
            }
        }
        return null;
    }

    private Link link(BleDevice bleDevice) {
        return bleDevice == null ? null : links.get(bleDevice.getMac().toUpperCase());
    }

    private boolean open(Link link) {
        return links.get(link.device.getMac().toUpperCase()) == link;
    }

    private void drop(String mac, final boolean active) {
        final Link link = links.remove(mac.toUpperCase());
        if (link != null) {
            handler.post(() -> link.callback.onDisConnected(active, link.device, null, 0));
        }
    }

    private static String key(String serviceUuid, String characteristicUuid) {
        return serviceUuid.toLowerCase() + "/" + characteristicUuid.toLowerCase();
    }
}
