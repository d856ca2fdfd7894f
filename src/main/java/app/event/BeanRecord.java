/*
 * Mutable record of type, level, count, status, name, url, remark and content, filled through
 * setters after construction. Every field starts at 0 or null. The url and remark fields have
 * setters but no getters, so they are read only through the public fields.
 */
package app.event;

/**
 * Has only the implicit no-argument constructor, so all values come from setters or direct field
 * writes.
 */
public class BeanRecord
{

    public int type;

    public int level;
    public int count;
    public String url;
    public String name;
    public int status;
    public String remark;
    public String content;

    public int getStatus()
    {
        return status;
    }

    public String getContent()
    {
        return content;
    }

    public int getLevel()
    {
        return level;
    }

    public int getType()
    {
        return type;
    }

    public String getName()
    {
        return name;
    }

    public int getCount()
    {
        return count;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

}
