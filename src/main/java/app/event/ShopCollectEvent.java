/*
 * Message holding a result code and an action code, both set by the constructor and never changed
 * afterwards.
 */
package app.event;

/**
 * 店铺收藏/点赞结果, type 为 1 表示成功, action 为操作类型
 */
public class ShopCollectEvent
{

    private int type;
    private int action;

    public ShopCollectEvent(int type, int action)
    {
        this.type = type;
        this.action = action;
    }

    public int getType()
    {
        return type;
    }

    //结果码即 type
    public int getResultCode()
    {
        return type;
    }

    public int getAction()
    {
        return action;
    }

}
