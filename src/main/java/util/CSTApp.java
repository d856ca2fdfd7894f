package util;

/**
 * {@link app.util.UploadPaths} under the name some callers import: the platform's settings (the
 * WeChat mini program that shares open in ...).
 */
public abstract class CSTApp extends app.util.UploadPaths {
}
