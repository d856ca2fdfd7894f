package app.event;

import com.talsara.wodeshaoyang.data.find.CommentEntity;

/**
 * 评论条目
 */
public class CommentItem
{

    /**
     * Only the default constructor exists, so every field starts at 0, false or null. id has a
     * setter but no getter.
     */
    public int id;
    public String author;
    public String content;
    public int replyCount;
    public int likes;
    public CommentEntity comment;
    public boolean liked;

    public CommentEntity getComment()
    {
        return comment;
    }

    public int getReplyCount()
    {
        return replyCount;
    }

    public String getContent()
    {
        return content;
    }

    public int getLikes()
    {
        return likes;
    }

    public String getAuthor()
    {
        return author;
    }

    public boolean isLiked()
    {
        return liked;
    }

    public void setComment(CommentEntity comment)
    {
        this.comment = comment;
    }

    /**
     * liked and likes are set separately; nothing here keeps the count in step with the flag.
     */
    public void setLiked(boolean liked)
    {
        this.liked = liked;
    }

    public void setReplyCount(int replyCount)
    {
        this.replyCount = replyCount;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setLikes(int likes)
    {
        this.likes = likes;
    }

    public void setAuthor(String author)
    {
        this.author = author;
    }

    // CommentEvents fills content with the forum id, author with the comment id, id with the
    // reply count, replyCount with the removed sub-reply's id (updateReply), and likes with 0 for
    // an added reply and 1 for a removed one; a reply event carries no comment or is marked liked

    public String getForumId()
    {
        return content;
    }

    public String getCommentId()
    {
        return author;
    }

    public int getReplyId()
    {
        return replyCount;
    }

    public int getType()
    {
        return likes;
    }

    public boolean isSubReply()
    {
        return comment == null || liked;
    }
}
