/*
 * Wraps a single integer status, exposed through a getter.
 */
package app.event;

public class StatusWrapper
{

    public int status;

    public StatusWrapper(int status)
    {
        this.status = status;
    }

    public int getStatus()
    {
        return status;
    }

}
