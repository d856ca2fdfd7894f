/*
 * Pairs an integer id with a name. The one-argument constructor leaves name null.
 */
package app.event;

/**
 * 带名称的ID
 */
public class NamedId
{

    public int id;

    public String name;

    public NamedId(int id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public int getId()
    {
        return id;
    }

    public NamedId(int id, String name)
    {
        this.id = id;
        this.name = name;
    }

}
