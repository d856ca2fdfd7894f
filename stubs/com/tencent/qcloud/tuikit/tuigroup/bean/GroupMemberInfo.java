/*
 * Stand-in for TUIKit TUIGroup's com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo (TUIKit is not served
 * by the registry). Written from the app's calls (app/group/callback only passes it on): a group member.
 */
package com.tencent.qcloud.tuikit.tuigroup.bean;

import java.io.Serializable;

public class GroupMemberInfo implements Serializable {

    private String account;
    private String nickName;
    private String iconUrl;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
