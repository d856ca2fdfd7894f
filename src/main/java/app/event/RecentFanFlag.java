/*
 * Pairs a recent-fan bean with a boolean telling whether that fan is followed.
 */
package app.event;

import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;

public class RecentFanFlag
{

    public boolean followed;
    public ForumRecentFansBean fan;

    public RecentFanFlag(boolean followed, ForumRecentFansBean fan)
    {
        this.followed = followed;
        this.fan = fan;
    }

}
