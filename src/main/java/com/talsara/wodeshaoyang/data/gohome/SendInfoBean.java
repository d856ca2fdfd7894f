package com.talsara.wodeshaoyang.data.gohome;

import java.io.Serializable;

/**
 * The worker who serves (or served) a home-service order: avatar, nickname and mobile.
 */
public class SendInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String headimage;
    private String nickname;
    private String mobile;

    public String getHeadimage() {
        return headimage;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }
}
