package app.util;

/**
 * {@link app.util.UrlBuilder} under the name some callers import: share links with the sharer's parameters.
 */
public abstract class WxPathUtil extends app.util.UrlBuilder {
}
