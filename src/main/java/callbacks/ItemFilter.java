package callbacks;

import buy.BuyFragment;

/**
 * Returns true to accept the given BuyFragment instance.
 */
public interface ItemFilter {
    boolean accept(BuyFragment instance);
}
