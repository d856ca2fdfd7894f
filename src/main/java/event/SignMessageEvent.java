package event;

/**
 * Posted on the EventBus when the user's sign-in state changes; type 1 makes the takeaway home
 * reload the user's sign list.
 */
public class SignMessageEvent {

    private final int type;

    public SignMessageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
