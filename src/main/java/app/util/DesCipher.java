/*
 * Encrypts a string with triple DES in CBC mode with PKCS5 padding and returns the cipher bytes as
 * Base64 text; decrypt reverses both steps. Each call rebuilds the key and IV from the same
 * constants, so text from encrypt decrypts only while the constants in both methods match. The
 * nested Base642 class does the Base64 work. Its encode puts a space after every fifteenth full
 * group, and decodeInto skips whitespace in front of each four-character group.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 三DES加密器
 */
public abstract class DesCipher {

    /**
     * Cipher length is the UTF-8 length rounded up to the next multiple of 8, always adding 1 to 8
     * padding bytes. For example, 5 bytes give 8 cipher bytes and 12 Base64 characters, and 8
     * bytes give 16 cipher bytes and 24 characters ending in "==".
     */
    public static String encrypt(final String plaintext) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        final String ENCODING = "utf-8";
        final String PASSWORD = "PLACEHOLDER_3DES_KEY_24B";
        // DESedeKeySpec uses the first 24 bytes of this array and throws InvalidKeyException if
        // there are fewer. getBytes here uses the platform default charset.
        byte[] password = PASSWORD.getBytes();

        // 三DES加密秘钥
        DESedeKeySpec desKeySpec = new DESedeKeySpec(password);
        SecretKeyFactory skf = SecretKeyFactory.getInstance("desede");
        SecretKey sec_key = skf.generateSecret(desKeySpec);

        // 3DES加密，采用CBC加密模式，PKCS5补位
        Cipher descipher = Cipher.getInstance("desede/CBC/PKCS5Padding");

        // 用固定IV初始化cipher对象
        descipher.init(Cipher.ENCRYPT_MODE, sec_key, new IvParameterSpec(
                "thu89d3a".getBytes()));

        // 输入明文，返回加密后的内容
        byte[] doFinal = descipher.doFinal(plaintext.getBytes(ENCODING));
        return Base642.encode(doFinal);
    }

    /**
     * Expects the text that encrypt produced. decode throws RuntimeException on a character
     * outside the alphabet. doFinal throws IllegalBlockSizeException when the decoded length is
     * not a multiple of 8, and usually BadPaddingException when the key differs.
     */
    public static String decrypt(final String cipherText) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        final String ENCODING = "utf-8";
        final String PASSWORD = "PLACEHOLDER_3DES_KEY_24B";
        byte[] password = PASSWORD.getBytes();

        // 三DES密钥
        DESedeKeySpec desKeySpec = new DESedeKeySpec(password);
        SecretKeyFactory skf = SecretKeyFactory.getInstance("desede");
        SecretKey deskey = skf.generateSecret(desKeySpec);

        // 3DES解密，采用CBC解密模式，PKCS5补位
        Cipher descipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        descipher.init(Cipher.DECRYPT_MODE, deskey, new IvParameterSpec(
                "thu89d3a".getBytes()));
        byte[] results = descipher.doFinal(Base642.decode(cipherText));
        return new String(results, ENCODING);
    }

    /**
     * Base64算法
     */
    public abstract static class Base642 {

        public final static char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
                .toCharArray();

        /**
         * Maps a character to its 6-bit value by its offset within its range: 'A' (65) minus 65
         * gives 0, 'a' (97) minus 71 gives 26, and '0' (48) plus 4 gives 52. '=' counts as 0 so
         * padded groups still sum, and any other character, including whitespace, throws.
         */
        public static int sextetValue(char code) {
            if (code >= 'A' && code <= 'Z')
                return code - 65;
            else if (code >= 'a' && code <= 'z')
                return code - 71;
            else if (code >= '0' && code <= '9')
                return code + 4;
            else if (code == '+')
                return 62;
            else if (code == '/')
                return 63;
            if (code == '=')
                return 0;
            else
                throw new RuntimeException("unexpected code: " + code);
        }

        /**
         * Whitespace, meaning any char up to ' ', is skipped only before a group, which is where
         * encode puts its spaces. Each group must be a full four characters or charAt throws
         * StringIndexOutOfBoundsException. The first '=' ends decoding, so anything after it is
         * ignored.
         */
        public static void decodeInto(String base64, OutputStream os)
                throws IOException {
            int pos = 0;
            int len = base64.length();
            while (pos < len) {
                while (pos < len && base64.charAt(pos) <= ' ')
                    pos++;
                if (pos == len)
                    break;
                // Worked example: "QQ==" gives 16<<18 + 16<<12 = 4259840, whose top byte is 65.
                // The '=' in the third slot then stops decoding before the other two bytes are
                // written.
                int tri = (sextetValue(base64.charAt(pos)) << 18)
                        + (sextetValue(base64.charAt(pos + 1)) << 12)
                        + (sextetValue(base64.charAt(pos + 2)) << 6)
                        + (sextetValue(base64.charAt(pos + 3)));
                os.write((tri >> 16) & 255);
                if (base64.charAt(pos + 2) == '=')
                    break;
                os.write((tri >> 8) & 255);
                if (base64.charAt(pos + 3) == '=')
                    break;
                os.write(tri & 255);
                pos += 4;
            }
        }

        public static byte[] decode(String base64Str) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                decodeInto(base64Str, baos);
            } catch (IOException e) {
                throw new RuntimeException();
            }

            byte[] out = baos.toByteArray();
            try {
                baos.close();
            } catch (IOException e) {
                System.err.println("Error while decoding BASE64: " + e.toString());
            }

            return out;
        }

        public static String encode(byte[] binaryData) {
            StringBuffer oBuf = new StringBuffer(binaryData.length * 3 / 2);
            int ip = 0;
            // iEnd is the last index where a full group can start. After the loop ip is the length
            // rounded down to a multiple of 3, so ip == iEnd + 1 means two bytes remain and ip ==
            // iEnd + 2 means one. Length 0 matches neither test and yields "".
            int iEnd = binaryData.length - 3;
            int i = 0;
            int b1, b2;
            int enc;
            int groups = 0;

            while (ip <= iEnd) {
                i = ((binaryData[ip++] & 0xff) << 16)
                        | ((binaryData[ip++] & 0xff) << 8)
                        | (binaryData[ip++] & 0xff);

                enc = (i >> 18) & 0x3f;
                oBuf.append(ALPHABET[enc]);
                enc = (i >> 12) & 0x3f;
                oBuf.append(ALPHABET[enc]);
                enc = (i >> 6) & 0x3f;
                oBuf.append(ALPHABET[enc]);
                enc = i & 0x3f;
                oBuf.append(ALPHABET[enc]);
                // 每15组后插入一个空格
                if (groups++ >= 14) {
                    oBuf.append(" ");
                    groups = 0;
                }
            }

            if (ip == iEnd + 1) {
                b1 = binaryData[ip++];
                b2 = binaryData[ip++];
                i = ((b1 & 0xff) << 16) | ((b2 & 0xff) << 8);
                enc = (i >> 18) & 0x3f;
                oBuf.append(ALPHABET[enc]);
                enc = (i >> 12) & 0x3f;
                oBuf.append(ALPHABET[enc]);
                enc = (i >> 6) & 0x3f;
                oBuf.append(ALPHABET[enc]);
                oBuf.append("=");
            } else if (ip == iEnd + 2) {
                b1 = binaryData[ip++];
                i = ((b1 & 0xff) << 16);

                enc = (i >> 18) & 0x3f;
                oBuf.append(ALPHABET[enc]);
                enc = (i >> 12) & 0x3f;
                oBuf.append(ALPHABET[enc]);
                oBuf.append("==");
            }
            return oBuf.toString();
        }
    }
}
