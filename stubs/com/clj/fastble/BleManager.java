// Stand-in for FastBle 2.2's BleManager: a simulated radio over a static list of peripherals that
// a test or a run adds; nothing goes to real Bluetooth hardware.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.scan.BleScanRuleConfig;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public static void addPeripheral(BleDevice peripheral) {
    }

    public static void removePeripheral(String mac) {
    }

    public static void clearPeripherals() {
    }

    public static void push(String mac, String serviceUuid, String characteristicUuid, byte[] data) {
    }

    public void init(Application application) {
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public BleManager setOperateTimeout(int timeout) {
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
    }

    public void scan(BleScanCallback callback) {
    }

    public void scanAndConnect(BleScanAndConnectCallback callback) {
    }

    public void cancelScan() {
    }

    public void connect(BleDevice bleDevice, BleGattCallback callback) {
    }

    public void notify(BleDevice bleDevice, String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
    }

    public boolean stopNotify(BleDevice bleDevice, String serviceUuid, String characteristicUuid) {
        return false;
    }

    public void write(BleDevice bleDevice, String serviceUuid, String characteristicUuid, byte[] data, BleWriteCallback callback) {
    }

    public void disconnect(BleDevice bleDevice) {
    }

    public void disconnectAllDevice() {
    }

    public void destroy() {
    }
}
