/*
 * Holds the title and share settings for a takeaway marketing item, filled from JSON keys that use
 * underscores, with a toString for printing.
 */
package com.talsara.wodeshaoyang.data.takeaway;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TakeAwayMarketingEntity implements Serializable {

    /**
     * No annotation here, so the JSON key must be exactly title.
     */
    public String title;

    /**
     * share_title
     */
    @SerializedName("share_title")
    public String shareTitle;

    /**
     * share_link
     */
    @SerializedName("share_link")
    public String shareLink;

    /**
     * share_wxpage
     */
    @SerializedName("share_wxpage")
    public String shareWxPage;

    /**
     * share_imgurl
     */
    @SerializedName("share_imgurl")
    public String shareImgUrl;

    /**
     * share_desc
     */
    @SerializedName("share_desc")
    public String shareDesc;

    /**
     * share_type
     */
    @SerializedName("share_type")
    public int shareType;

    @Override
    public String toString() {
        // Prints all seven fields, with strings wrapped in single quotes and null shown as null;
        // quotes inside values are not escaped.
        return "TakeAwayMarketingEntity{" +
                "title='" + title + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareLink='" + shareLink + '\'' +
                ", shareWxPage='" + shareWxPage + '\'' +
                ", shareImgUrl='" + shareImgUrl + '\'' +
                ", shareDesc='" + shareDesc + '\'' +
                ", shareType=" + shareType +
                '}';
    }
}
