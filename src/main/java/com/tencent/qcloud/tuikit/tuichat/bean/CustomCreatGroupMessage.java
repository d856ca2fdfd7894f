/*
 * Serializable payload for a group-creation custom message, tagged with the fixed business ID
 * "create_group" and carrying the created group's ID.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

public class CustomCreatGroupMessage implements Serializable {

    public static final int CUSTOM_EVALUATION_ACTION_ID = 50;
    public String businessID = "create_group";

    public String groupId ="";

    public int version = 0;

}
