/*
 * Wraps a single page number, exposed through a getter.
 */
package app.event;

/**
 * 页数包装
 */
public class PageWrapper
{

    public int page;

    public PageWrapper(int page)
    {
        this.page = page;
    }

    public int getPage()
    {
        return page;
    }

}
