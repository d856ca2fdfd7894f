/*
 * Stand-in for TUIKit TUIGroup's com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo (TUIKit is not served by the
 * registry). Written from the app's calls (app/group/callback only passes it on): a group.
 */
package com.tencent.qcloud.tuikit.tuigroup.bean;

import java.io.Serializable;

public class GroupInfo implements Serializable {

    private String id;
    private String groupName;
    private String owner;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }
}
