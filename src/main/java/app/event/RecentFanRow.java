/*
 * Pairs a recent-fan bean with its row position in a list. Both are set once by the constructor.
 */
package app.event;

import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;

/**
 * 最近粉丝行
 */
public class RecentFanRow
{

    public int position;
    public ForumRecentFansBean fan;

    public RecentFanRow(int position, ForumRecentFansBean fan)
    {
        this.position = position;
        this.fan = fan;
    }

}
