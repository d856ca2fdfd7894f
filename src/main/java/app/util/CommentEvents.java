/*
 * Builds small event objects from comment and forum data and posts them on the default EventBus,
 * so that any subscriber to those event types can refresh its list or screen. The reply-count
 * methods change the passed CommentEntity in place before posting, so the caller's object and the
 * posted count agree. The methods under "the names the callers use" forward to postReply or
 * postForumLike without adding anything.
 */
package app.util;

import app.event.CommentItem;
import app.event.DataItem;
import app.event.TitledCount;
import app.event.TokenExpiry;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.data.find.CommentEntity;

import org.greenrobot.eventbus.EventBus;

public abstract class CommentEvents {

    /**
     * Posts a TitledCount whose title is the second argument, whose subtitle is the comment id and
     * whose count is the comment's current reply count; the comment itself is only read.
     */
    public static void postReply(CommentEntity item, String memberId) {
        TitledCount event = new TitledCount();
        event.setTitle(memberId);
        event.setSubtitle(item.getId());
        event.setCount(item.getReply_count());
        EventBus.getDefault().post(event);
    }

    /**
     * Only the title is set, so subtitle and count keep whatever defaults TitledCount has.
     */
    public static void postForumEvent(String forumId) {
        TitledCount event = new TitledCount();
        event.setTitle(forumId);
        EventBus.getDefault().post(event);
    }

    /**
     * Three cases: with replay false the whole comment is attached and the count is untouched;
     * otherwise reply_count goes up by one when more is true and down by one when it is false, the
     * new value goes into id, and likes is 0 for a rise and 1 for a drop. For example, reply_count
     * 4 with more true becomes 5, giving id 5 and likes 0.
     */
    public static void updateReplyCount(CommentEntity item, boolean more, boolean replay) {
        CommentItem event = new CommentItem();
        event.setContent(item.getForumId());
        event.setAuthor(item.getId());
        if (!replay) { // 评论
            event.setComment(item);
        } else if (more) { // 更多
            item.setReply_count(item.getReply_count() + 1);
            event.setId(item.getReply_count());
            event.setLikes(0);
        } else {
            item.setReply_count(item.getReply_count() - 1);
            event.setId(item.getReply_count());
            event.setLikes(1);
        }

        EventBus.getDefault().post(event);
    }

    /**
     * Uses the same count step as updateReplyCount, but it always attaches the comment, marks the
     * event liked and carries the reply's adapter position in replyCount.
     */
    public static void updateReply(CommentEntity item, boolean more, int replyAdapterPosition) {
        CommentItem event = new CommentItem();
        event.setContent(item.getForumId());
        event.setAuthor(item.getId());
        event.setComment(item);
        event.setLiked(true);

        event.setReplyCount(replyAdapterPosition);

        if (more) {
            item.setReply_count(item.getReply_count() + 1);
            event.setId(item.getReply_count());
            event.setLikes(0);
        } else {
            item.setReply_count(item.getReply_count() - 1);
            event.setId(item.getReply_count());
            event.setLikes(1);
        }

        EventBus.getDefault().post(event);
    }

    public static void postForumLike(String forumId, String subscribes) {
        long timeTarget = 0;
        // A null or empty string leaves the target at 0. Otherwise Long.valueOf parses it, so
        // "120" gives 120 and non-numeric text throws NumberFormatException.
        if (!TextTimeUtils.isEmptyOrNull(subscribes)) {
            timeTarget = Long.valueOf(subscribes);
        }
        TokenExpiry event = new TokenExpiry(forumId, timeTarget);
        EventBus.getDefault().post(event);
    }

    public static void postGoodEvent(CommentEntity item) {
        DataItem likeEvent = new DataItem();
        likeEvent.setName(item.getForumId()); // forumId
        likeEvent.setLabel(item.getId());
        // The good flag travels in position and the good count in id.
        likeEvent.setPosition(item.getGood_flag());
        likeEvent.setId(item.getGood_count());
        EventBus.getDefault().post(likeEvent);
    }

    // ---- the names the callers use ----

    /** A comment of the post was deleted: the lists take its replies and itself off the post's count (postReply). */
    public static void postDelete(CommentEntity item, String forumId) {
        // The forum id ends up as the event's title.
        postReply(item, forumId);
    }

    /** The post's click count as the detail screen loaded it (postForumLike). */
    public static void postClickCount(String forumId, String clickCount) {
        postForumLike(forumId, clickCount);
    }

    /**
     * Posts the same TokenExpiry event as postClickCount.
     */
    public static void postBrowseCount(String forumId, String clickCount) {
        postForumLike(forumId, clickCount);
    }
}
