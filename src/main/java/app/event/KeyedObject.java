/*
 * Combines a string key, an integer code and an untyped extra object. No constructor sets note, so
 * it stays null until assigned directly.
 */
package app.event;

public class KeyedObject
{

    public String key;
    public int code;
    public Object extra;

    public String note;

    public KeyedObject(String key, int code)
    {
        this.key = key;
        this.code = code;
    }

    public KeyedObject(int code, Object extra)
    {
        this.code = code;
        this.extra = extra;
    }

    public KeyedObject(String key, int code, Object extra)
    {
        this.key = key;
        this.code = code;
        this.extra = extra;
    }

}
