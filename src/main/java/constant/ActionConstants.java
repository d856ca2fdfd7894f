package constant;

/**
 * The payment in progress ({@link constants.ActionConstants}) under the name part of the callers
 * use; the fields are the same.
 */
public class ActionConstants extends constants.ActionConstants {
}
