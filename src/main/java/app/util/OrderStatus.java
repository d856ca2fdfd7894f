package app.util;

/**
 * Whether a take-away shop is closed or takes pre-orders only ({@link TakeAwayScheduleUtils})
 * under the name part of the callers use.
 */
public abstract class OrderStatus extends TakeAwayScheduleUtils {
}
