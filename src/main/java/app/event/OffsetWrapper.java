/*
 * Wraps a single integer offset, exposed through a getter.
 */
package app.event;

/**
 * 偏移量包装
 */
public class OffsetWrapper
{

    public int offset;

    public OffsetWrapper(int offset)
    {
        this.offset = offset;
    }

    public int getOffset()
    {
        return offset;
    }

}
