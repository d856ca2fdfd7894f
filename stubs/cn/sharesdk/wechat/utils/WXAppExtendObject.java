/*
 * Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WXAppExtendObject (not served by the registry).
 * Written from the app's calls (wxapi/WXEntryActivity): app data carried by a WeChat message.
 */
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    public String extInfo;
    public String filePath;
    public byte[] fileData;

    public WXAppExtendObject() {
    }

    public WXAppExtendObject(String extInfo, String filePath) {
        this.extInfo = extInfo;
        this.filePath = filePath;
    }
}
