/*
 * Pairs an integer code with an untyped data object that the reader must cast.
 */
package app.event;

public class CodeData
{

    public int code;

    public Object data;

    public CodeData(int code, Object data)
    {
        this.code = code;
        this.data = data;
    }

}
