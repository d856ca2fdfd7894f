/*
 * Message whose only content is the type code, read through getType.
 */
package app.event;

/**
 * 手机号变化, type 为 1 时重新加载用户和下单参数
 */
public class MobileEvent
{

    private int type;

    public MobileEvent(int type)
    {
        this.type = type;
    }

    public int getType()
    {
        return type;
    }

}
