package event;

/**
 * Posted on the EventBus when a screen returns to a takeaway page. type says what came back: 1
 * asks the takeaway home to locate again (when no manual address is saved); TYPE_CERT_PICTURE
 * carries a shop's licence picture in data.
 */
public class BackEvent {

    public static final int TYPE_CERT_PICTURE = 2;

    private final int type;
    private final String data;

    public BackEvent(int type) {
        this(type, null);
    }

    public BackEvent(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
