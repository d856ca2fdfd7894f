/*
 * Holds an id with title, subtitle and description strings. The three-argument constructor leaves
 * description null.
 */
package app.event;

/**
 * 信息条目
 */
public class InfoItem
{

    public int id;
    public String title;
    public String subtitle;
    public String description;

    public InfoItem(int id, String title, String subtitle)
    {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle()
    {
        return title;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public String getDescription()
    {
        return description;
    }

    public int getId()
    {
        return id;
    }

    /**
     * Takes description before title and subtitle. Because all four strings share one type, the
     * compiler cannot catch a swapped argument order.
     */
    public InfoItem(int id, String description, String title, String subtitle)
    {
        this.id = id;
        this.description = description;
        this.title = title;
        this.subtitle = subtitle;
    }

}
