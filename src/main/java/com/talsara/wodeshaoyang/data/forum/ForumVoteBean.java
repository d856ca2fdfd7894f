/*
 * Vote linked under a post, exposed through getters only; nothing here ever changes its three
 * fields once the object exists.
 */
package com.talsara.wodeshaoyang.data.forum;

import java.io.Serializable;

/** 帖子下方关联的投票活动：id、名称和广告语 */
public class ForumVoteBean implements Serializable {

    private int id;
    private String name;
    private String ad;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAd() {
        return ad;
    }
}
