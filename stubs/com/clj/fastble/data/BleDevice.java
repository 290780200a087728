// Stand-in for FastBle 2.2's BleDevice. Here it is also a simulated peripheral: what it advertises
// (mac, name, rssi, scan record) and a Responder that answers what is written to it.
package com.clj.fastble.data;

import java.util.List;

public class BleDevice {

    /** Turns a command written to a characteristic into the packets the device notifies back. */
    public interface Responder {
        /** Returns the packets to notify, in order, on the service's enabled notifications; null for none. */
        List<byte[]> respond(String serviceUuid, String characteristicUuid, byte[] data);
    }

    private final String mac;
    private final String name;
    private final int rssi;
    private final byte[] scanRecord;
    private final Responder responder;

    public BleDevice(String mac, String name, int rssi, byte[] scanRecord, Responder responder) {
        this.mac = mac;
        this.name = name;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.responder = responder;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public Responder getResponder() {
        return responder;
    }

    @Override
    public String toString() {
        return "BleDevice{" + name + " " + mac + " " + rssi + "}";
    }
}
