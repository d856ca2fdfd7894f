/*
 * Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMCustomElem (the IM SDK is not declared). Written
 * from the app's calls: the payload of a custom message (the app's product/location/order cards).
 */
package com.tencent.imsdk.v2;

public class V2TIMCustomElem extends V2TIMElem {

    private byte[] data = new byte[0];
    private String description;
    private byte[] extension;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public byte[] getExtension() {
        return extension;
    }

    public void setExtension(byte[] extension) {
        this.extension = extension;
    }
}
