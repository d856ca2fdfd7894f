package event;

/**
 * Posted on the EventBus when a shop is followed (65552) or unfollowed (65553), with the shop id.
 */
public class ShopCollectEvent {

    private final int type;
    private final String shopId;

    public ShopCollectEvent(int type, String shopId) {
        this.type = type;
        this.shopId = shopId;
    }

    public int getType() {
        return type;
    }

    public String getShopId() {
        return shopId;
    }
}
