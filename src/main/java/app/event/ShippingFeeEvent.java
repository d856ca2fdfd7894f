/*
 * Message fixing a shipping fee, a supercoupon value and a type code at construction; it has
 * getters only.
 */
package app.event;

/**
 * 开通会员后运费变化, type 为 1 时提交订单
 */
public class ShippingFeeEvent
{

    /**
     * Kept as text and handed on unparsed; a subscriber converts it if it needs a number.
     */
    private String shippingFee;
    private int supercoupon;
    private int type;

    public ShippingFeeEvent(String shippingFee, int supercoupon, int type)
    {
        this.shippingFee = shippingFee;
        this.supercoupon = supercoupon;
        this.type = type;
    }

    public String getShippingFee()
    {
        return shippingFee;
    }

    public int getSupercoupon()
    {
        return supercoupon;
    }

    public int getType()
    {
        return type;
    }

}
