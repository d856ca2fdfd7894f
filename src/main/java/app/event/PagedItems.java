/*
 * Carries an id with either a page number or an untyped item list. Each constructor sets at most
 * one of the two, leaving pageNum at 0 or items null.
 */
package app.event;

import java.util.List;

public class PagedItems
{

    public int id;

    public int pageNum;

    public List items;

    public int getPageNum()
    {
        return pageNum;
    }

    public List getItems()
    {
        return items;
    }

    public int getId()
    {
        return id;
    }

    public PagedItems(int id)
    {
        this.id = id;
    }

    public PagedItems(int id, int pageNum)
    {
        this.id = id;
        this.pageNum = pageNum;
    }

    public PagedItems(int id, List items)
    {
        this.id = id;
        this.items = items;
    }

}
