package listener;

import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;

/**
 * Handles a moderator action (digest, recommend, mute, delete: the id of the tapped admin
 * button) on a forum post.
 */
public interface AdminActionHandler {

    void onAdminAction(int actionViewId, ForumBBsListBean bean);
}
