/*
 * Stores the caller's id array reference itself, without copying it.
 */
package app.event;

/**
 * 整型数组持有者
 */
public class IntArrayHolder
{

    public int[] ids;

    public IntArrayHolder(int[] ids)
    {
        this.ids = ids;
    }

}
