package listener;

import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;

/**
 * Taps on a post of a forum list: on the post itself, or on its author.
 */
public interface ForumItemListener {

    void onItemClick(ForumBBsListBean item);

    void onUserClick(ForumBBsListBean item);
}
