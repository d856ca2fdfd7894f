package com.talsara.wodeshaoyang.data.forum;

import com.talsara.wodeshaoyang.data.home.AppAdvEntity;

/**
 * One advert of the forum index (its "badlist"): an AppAdvEntity, which the ad pages read back
 * under "forum_ad".
 */
public class ForumBBsAdBean extends AppAdvEntity {
    private static final long serialVersionUID = 1L;
}
