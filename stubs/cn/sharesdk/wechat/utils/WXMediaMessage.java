/*
 * Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WXMediaMessage (not served by the registry).
 * Written from the app's calls (wxapi/WXEntryActivity): a message that WeChat hands to the app.
 */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    /** The content object of a message (WXAppExtendObject ...). */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public String messageExt;
    public String messageAction;
    public String mediaTagName;
    /** The extra message a mini program returns to the app (e.g. "status=success"). */
    public String wxminiprogram_ext_msg;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
