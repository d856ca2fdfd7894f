/*
 * Pairs a string key with a string value.
 */
package app.event;

/**
 * 字符串映射
 */
public class StringPair
{

    public String key;
    public String value;

    public StringPair(String key, String value)
    {
        this.key = key;
        this.value = value;
    }

}
