package app.qrcode;

/**
 * QR codes and bar codes ({@link qrcode.QrCodeUtils}) under the name part of the callers use.
 */
public abstract class QrCodeUtils extends qrcode.QrCodeUtils {
}
