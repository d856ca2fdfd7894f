/*
 * Produces a Base64 RSA signature of a string's UTF-8 bytes with a Base64 PKCS#8 private key,
 * logging and returning null if any step fails, including an invalid key.
 */
package alipay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import app.util2.Logger;

public abstract class RsaSigner {
    public static String sign(String content, String key, boolean useSha256) {
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec( Base642
                    .decode(key));

            // Asks for the RSA key factory from the provider registered as BC; without that
            // provider this throws and the method returns null.
            KeyFactory keyf = KeyFactory.getInstance("RSA", "BC");

            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            Signature signature = Signature
                    .getInstance(getSignAlgorithm(useSha256));

            signature.initSign(priKey);
            signature.update(content.getBytes("UTF-8"));

            byte[] signed = signature.sign();

            return Base642.encode(signed);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }

        return null;
    }

    public static String getSignAlgorithm(boolean useSHA256) {
        return useSHA256 ? "SHA256WithRSA" : "SHA1WithRSA";
    }
}
