package app.event;

/**
 * Token过期
 */
public class TokenExpiry
{

    public String token;
    /**
     * expireTime is stored as given; nothing here compares it with the current time.
     */
    public long expireTime;

    public TokenExpiry(String token, long expireTime)
    {
        this.token = token;
        this.expireTime = expireTime;
    }

    public String getToken()
    {
        return token;
    }

    public long getExpireTime()
    {
        return expireTime;
    }

    // CommentEvents.postForumLike fills token with the forum id and expireTime with the click count

    public String getForumId()
    {
        return token;
    }

    public long getClickCount()
    {
        return expireTime;
    }
}
