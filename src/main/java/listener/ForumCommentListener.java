package listener;

import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;

/**
 * A tap on the comment button of a post in a forum list.
 */
public interface ForumCommentListener {

    void onCommentClick(ForumBBsListBean item);
}
