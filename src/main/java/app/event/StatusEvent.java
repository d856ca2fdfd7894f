package app.event;

/**
 * 订单状态事件（4112 超时取消, 4113 支付成功），与 BatteryPublishRecord 同一事件，
 * 订阅 BatteryPublishRecord 的页面也会收到
 */
public class StatusEvent extends BatteryPublishRecord
{

    public StatusEvent(int id, String orderId)
    {
        super(id, orderId);
    }

    public StatusEvent(int id, String orderId, String payType)
    {
        super(id, orderId, payType);
    }

}
