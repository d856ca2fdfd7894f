package event;

/**
 * Posted on the EventBus after the takeaway checkout has exchanged a super coupon, so that pages
 * showing coupons or member state reload. type tells subscribers what to refresh; the checkout
 * posts 0.
 */
public class RefreshEvent {

    private final int type;

    public RefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
