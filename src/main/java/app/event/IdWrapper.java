/*
 * Wraps a single integer id so it can travel as one object.
 */
package app.event;

public class IdWrapper
{

    public int id;

    public IdWrapper(int id)
    {
        this.id = id;
    }

}
