/*
 * Carries a total with an optional untyped list. The one-argument constructor leaves items null.
 */
package app.event;

import java.util.List;

public class PagedList
{

    public int total;
    public List items;

    public PagedList(int total)
    {
        this.total = total;
    }

    public PagedList(int total, List items)
    {
        this.total = total;
        this.items = items;
    }

}
