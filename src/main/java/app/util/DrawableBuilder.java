package app.util;

/**
 * The shape drawables of {@link DrawableFactory} under the name part of the callers use.
 */
public abstract class DrawableBuilder extends DrawableFactory {
}
