package alipay;

/**
 * An Alipay payment as a screen gets it from the server: the order string that the server has
 * already signed (orderInfo, handed to Alipay as it is) and how to pay it (type 1: open it as a
 * link in the Alipay app; otherwise: pay it with the Alipay SDK). It is the {@link PayOrder} that
 * {@link AlipayHelper} pays, with the order string as its pay URL.
 */
public class PayInfo extends PayOrder {

    public String getOrderInfo() {
        return getPayUrl();
    }

    public void setOrderInfo(String orderInfo) {
        setPayUrl(orderInfo);
    }

    public int getType() {
        return getPayType();
    }

    public void setType(int type) {
        setPayType(type);
    }
}
