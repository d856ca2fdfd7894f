package util;

/**
 * The shape drawables of {@link app.util.DrawableFactory} under the name part of the callers use.
 */
public abstract class DrawableBuilder extends app.util.DrawableFactory {
}
