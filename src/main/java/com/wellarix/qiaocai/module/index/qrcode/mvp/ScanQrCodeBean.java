/*
 * Serializable holder for a scanned QR code string and its channel code, which are only written
 * and read through plain setters and getters.
 */
package com.wellarix.qiaocai.module.index.qrcode.mvp;

import java.io.Serializable;

public class ScanQrCodeBean implements Serializable {

    private String channel; //渠道码
    private String qrCode;

    public String getChannel() {
        return channel;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
