/*
 * Wraps the raw bytes of one BLE record; toString prints them as hex text through the fastble
 * HexUtil formatter.
 */
package com.ralnefen.ucccycling.device.bean;

import com.clj.fastble.utils.HexUtil;

public class BleData {
    public byte[] datas;

    public BleData(byte[] datas) {
        this.datas = datas;
    }

    @Override
    public String toString() {
        return "BleData{" +
                "datas=" + HexUtil.formatHexString(datas) +
                '}';
    }
}
