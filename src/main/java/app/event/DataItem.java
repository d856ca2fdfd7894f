package app.event;

/**
 * 数据条目
 */
public class DataItem
{

    public int id;

    public int position;

    public String label;

    public String name;

    public Object data;

    /**
     * Sets only data; id and position stay 0, label and name stay null.
     */
    public DataItem(Object data)
    {
        this.data = data;
    }

    public int getPosition()
    {
        return position;
    }

    public String getName()
    {
        return name;
    }

    public Object getData()
    {
        return data;
    }

    public String getLabel()
    {
        return label;
    }

    public int getId()
    {
        return id;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    /**
     * Leaves every field at 0 or null, including data.
     */
    public DataItem()
    {

    }

    // CommentEvents.postGoodEvent fills name with the forum id, label with the comment id,
    // position with the good flag and id with the good count

    public String getForumId()
    {
        return name;
    }

    public String getCommentId()
    {
        return label;
    }

    public int getGoodFlag()
    {
        return position;
    }

    public int getGoodCount()
    {
        return id;
    }
}
