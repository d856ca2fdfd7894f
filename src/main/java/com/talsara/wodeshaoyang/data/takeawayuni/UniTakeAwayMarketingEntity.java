/*
 * Carries share settings for a take-away page: type, title, description, link and image URL come
 * from snake_case keys via @SerializedName, while the separate title field is read under its own
 * name.
 */
package com.talsara.wodeshaoyang.data.takeawayuni;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UniTakeAwayMarketingEntity
    implements Serializable {
    @SerializedName("share_type")
    public int shareType;
    @SerializedName("share_title")
    public String shareTitle;
    @SerializedName("share_desc")
    public String shareDesc;
    @SerializedName("share_link")
    public String shareLink;
    @SerializedName("share_imgurl")
    public String shareImgUrl;

    public String title;
}
