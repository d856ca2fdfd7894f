package app.util;

/**
 * The state selectors of {@link SelectorDrawables} under the name part of the callers use.
 */
public abstract class SelectorUtils extends SelectorDrawables {
}
