package app.analytics;

/**
 * The cart's step rules of {@link CartHelper} under the name part of the callers use.
 */
public abstract class ShopCartCounter extends CartHelper {

    /** How many the minus button removes: see {@link CartHelper#calcRemoveStep(int, int)}. */
    public static int computeRemoveCount(int cartCount, int moreCount) {
        return calcRemoveStep(cartCount, moreCount);
    }
}
