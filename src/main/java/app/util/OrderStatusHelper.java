package app.util;

/**
 * The order type and status mapping and the order list tabs of {@link OrderTypeUtil}, under the
 * name part of the callers use.
 */
public abstract class OrderStatusHelper extends OrderTypeUtil {
}
