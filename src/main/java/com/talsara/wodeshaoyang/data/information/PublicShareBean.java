package com.talsara.wodeshaoyang.data.information;

import java.io.Serializable;

/**
 * What a listing page shares: title, description, picture url and link.
 */
public class PublicShareBean implements Serializable {

    public String share_title;
    public String share_desc;
    public String share_imgurl;
    public String share_link;
}
