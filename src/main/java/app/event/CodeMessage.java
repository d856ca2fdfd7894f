/*
 * Pairs an integer code with a message. The one-argument constructor leaves message null.
 */
package app.event;

public class CodeMessage
{

    public int code;
    public String message;

    public CodeMessage(int code)
    {
        this.code = code;
    }

    public CodeMessage(int code, String message)
    {
        this.code = code;
        this.message = message;
    }

}
