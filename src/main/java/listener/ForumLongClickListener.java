package listener;

import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;

/**
 * Told when a forum post row is long-pressed.
 */
public interface ForumLongClickListener {

    void onItemLongClick(ForumBBsListBean bean);
}
