/*
 * Pairs an integer id with a title string.
 */
package app.event;

public class IdTitle
{

    public int id;
    public String title;

    public IdTitle(int id, String title)
    {
        this.id = id;
        this.title = title;
    }

}
