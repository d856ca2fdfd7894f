/*
 * The constructor sets only id, so timestamp, name and count start at zero or null.
 */
package app.event;

/**
 * 计时记录
 */
public class TimedRecord
{

    public int id;

    public long timestamp;

    public String name;

    public int count;

    public TimedRecord(int id)
    {
        this.id = id;
    }

}
