/*
 * Holds a count, a title and a subtitle set through setters. A second set of getters reads the
 * same fields under other names.
 */
package app.event;

public class TitledCount
{

    public int count;
    public String title;
    public String subtitle;

    public String getTitle()
    {
        return title;
    }

    public int getCount()
    {
        return count;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
    }

    // CommentEvents fills title with the forum id and subtitle with the comment id

    public String getForumId()
    {
        return title;
    }

    public String getCommentId()
    {
        return subtitle;
    }

    /**
     * Returns count, so a value written with setCount comes back here as the id.
     */
    public int getId()
    {
        return count;
    }
}
