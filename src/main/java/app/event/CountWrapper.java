/*
 * Wraps a single integer count so it can travel as one object.
 */
package app.event;

public class CountWrapper
{

    public int count;

    public CountWrapper(int count)
    {
        this.count = count;
    }

}
