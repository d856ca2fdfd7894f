package bus;

/**
 * The app's event bus, greenrobot's {@link org.greenrobot.eventbus.EventBus}, under the name part of
 * the callers use. getDefault() (inherited) is the default bus; getInstance() is a handle whose
 * register, unregister and post go to the default bus too, so all of them reach the same
 * subscribers.
 */
public class EventCenter extends org.greenrobot.eventbus.EventBus {

    private static final EventCenter INSTANCE = new EventCenter();

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    /** Posts the event on the default bus. */
    public void dispatch(Object event) {
        getDefault().post(event);
    }

    @Override
    public void register(Object subscriber) {
        getDefault().register(subscriber);
    }

    @Override
    public synchronized boolean isRegistered(Object subscriber) {
        return getDefault().isRegistered(subscriber);
    }

    @Override
    public synchronized void unregister(Object subscriber) {
        getDefault().unregister(subscriber);
    }

    @Override
    public void post(Object event) {
        getDefault().post(event);
    }

    @Override
    public void postSticky(Object event) {
        getDefault().postSticky(event);
    }
}
