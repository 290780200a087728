package com.ralnefen.ucccycling.device;

import com.avos.avoscloud.AVFile;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.utils.HexUtil;
import com.ralnefen.ucccycling.Fixtures;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The watch, or a sensor, as a peripheral of the BLE stand-in. Each reply is an opcode, a length
 * and the data; a command with no reply set is acknowledged with its opcode and a zero length.
 */
public class FakeWatch implements BleDevice.Responder {
    /** Flags, service fff0, a name, and the watch's marker 11 12 05 (at bytes 13 to 15). */
    public static final String WATCH = "0201060303f0ff0309554305ff11120500";
    /** Flags, the sensor's marker 11 12 01 (at bytes 8 to 10), service fff0. */
    public static final String SPEED = "020106020a0005ff111201000303f0ff";
    /** As SPEED, with the cadence sensor's marker 11 12 02. */
    public static final String CADENCE = "020106020a0005ff111202000303f0ff";
    /** Flags and the heart-rate service 180d. */
    public static final String HEART = "02010603030d18";

    /** Each command written, as hex. */
    public final List<String> written = new ArrayList<>();
    private final Map<String, List<byte[]>> replies = new HashMap<>();

    /** A signed-in rider of 70 kg, and no peripheral in range or connected. */
    public static void riderWithNoPeripherals() {
        Fixtures.signIn(70);
        BleManager.getInstance().destroy();
        BleManager.clearPeripherals();
    }

    /** A firmware zip for the cloud's Firmware table: one entry of 512 bytes. */
    public static AVFile firmware() throws IOException {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("app.bin"));
            out.write(new byte[512]);
        }
        return new AVFile("dfu.zip", zip.toByteArray());
    }

    public static FakeWatch add(String mac, int rssi, String scanRecord) {
        FakeWatch watch = new FakeWatch();
        BleManager.addPeripheral(new BleDevice(mac, "UCC", rssi, HexUtil.decodeHex(scanRecord.toCharArray()), watch));
        return watch;
    }

    /** Sets the replies, as hex, to the commands whose opcode is the given hex byte. */
    public FakeWatch on(String opcode, String... replies) {
        List<byte[]> packets = new ArrayList<>();
        for (String reply : replies) {
            packets.add(HexUtil.decodeHex(reply.toCharArray()));
        }
        this.replies.put(opcode, packets);
        return this;
    }

    /** The opcode of each command written, as hex. */
    public List<String> opcodes() {
        List<String> opcodes = new ArrayList<>();
        for (String command : written) {
            opcodes.add(command.substring(0, 2));
        }
        return opcodes;
    }

    @Override
    public List<byte[]> respond(String serviceUuid, String characteristicUuid, byte[] data) {
        String command = HexUtil.encodeHexStr(data);
        written.add(command);
        List<byte[]> reply = replies.get(command.substring(0, 2));
        return reply != null ? reply : Collections.singletonList(new byte[]{data[0], 0});
    }
}
