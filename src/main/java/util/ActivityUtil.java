package util;

/**
 * The swipe-back helpers ({@link swipeback.ActivityUtil}) under the name part of the callers use.
 */
public abstract class ActivityUtil extends swipeback.ActivityUtil {
}
