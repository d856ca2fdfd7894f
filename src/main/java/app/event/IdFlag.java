/*
 * Pairs an integer id with a boolean active state.
 */
package app.event;

/**
 * ID和状态标记
 */
public class IdFlag
{

    public int id;
    public boolean active;

    public IdFlag(int id, boolean active)
    {
        this.id = id;
        this.active = active;
    }

}
