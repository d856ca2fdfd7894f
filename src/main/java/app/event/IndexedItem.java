/*
 * Pairs a list index with an untyped item object that the reader must cast.
 */
package app.event;

public class IndexedItem
{

    public int index;
    public Object item;

    public IndexedItem(int index, Object item)
    {
        this.index = index;
        this.item = item;
    }

}
