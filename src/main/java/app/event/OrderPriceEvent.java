/*
 * Message carrying an order's id, new price and pay way, all fixed at construction and read only
 * through the getters.
 */
package app.event;

/**
 * 订单改价/改支付方式后通知订单列表和详情
 */
public class OrderPriceEvent
{

    private String orderId;
    private double price;
    private String payWay;

    public OrderPriceEvent(String orderId, double price, String payWay)
    {
        this.orderId = orderId;
        this.price = price;
        this.payWay = payWay;
    }

    public String getOrderId()
    {
        return orderId;
    }

    public double getPrice()
    {
        return price;
    }

    //实际支付金额，即新价格
    public double getActualFee()
    {
        // Reads the same field as getPrice, so the two never differ.
        return price;
    }

    public String getPayWay()
    {
        return payWay;
    }

}
