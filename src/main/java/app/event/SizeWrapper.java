/*
 * Wraps a single integer size, exposed through a getter.
 */
package app.event;

public class SizeWrapper
{

    public int size;

    public SizeWrapper(int size)
    {
        this.size = size;
    }

    public int getSize()
    {
        return size;
    }

}
