/*
 * Carries a kind with an optional payload. No constructor sets pageNo, pageSize, total or entries,
 * so they start at 0 or null.
 */
package app.event;

import java.util.List;

public class PagedPayload
{

    public int kind;
    public int pageNo;
    public int pageSize;
    public int total;
    public Object payload;
    public List entries;

    public PagedPayload(int kind)
    {
        this.kind = kind;
    }

    public PagedPayload(int kind, Object payload)
    {
        this.kind = kind;
        this.payload = payload;
    }

}
