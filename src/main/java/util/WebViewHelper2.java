package util;

/**
 * The WebView setup of {@link app.util.WebViewHelper2} under the name part of the callers use.
 */
public abstract class WebViewHelper2 extends app.util.WebViewHelper2 {
}
