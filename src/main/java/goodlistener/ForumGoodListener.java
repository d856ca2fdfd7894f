package goodlistener;

import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;

/**
 * A tap on the like ("good") button of a post in a forum list.
 */
public interface ForumGoodListener {

    void onGoodClick(ForumBBsListBean item);
}
