/*
 * Wraps a single integer type, exposed through a getter.
 */
package app.event;

public class TypeWrapper
{

    public int type;

    public TypeWrapper(int type)
    {
        this.type = type;
    }

    public int getType()
    {
        return type;
    }

}
