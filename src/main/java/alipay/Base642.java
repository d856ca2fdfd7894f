/*
 * Implements standard Base64 with the A–Z, a–z, 0–9, +, / alphabet and = padding, using two lookup
 * tables filled once in the static block. decode strips whitespace in place, requires a length
 * that is a multiple of four, and returns null on any invalid character, misplaced pad or non-zero
 * leftover bits. encode maps every three bytes to four characters and pads the final group.
 * RsaSigner uses it to turn key text into bytes and signature bytes into text.
 */
package alipay;

/**
 * Base64
 */
public abstract class Base642 {
    /**
     * Indexed by character code; -1 marks characters outside the alphabet, otherwise the entry is
     * the 6-bit value, e.g. 'A' is 0, 'a' is 26, '0' is 52 and '/' is 63.
     */
    public static byte[] decodeTable = new byte[128];

    public static char[] encodeTable = new char[64];

    /**
     * 补全符
     */
    public static char PAD = '=';

    static {
        int i;
        int j;
        for (i = 0; i < decodeTable.length; i++) {
            decodeTable[i] = -1;
        }

        for (i = 'Z'; i >= 'A'; i--) {
            decodeTable[i] = (byte) (i - 'A');
        }
        for (i = 'z'; i >= 'a'; i--) {
            decodeTable[i] = (byte) (i - 'a' + 26);
        }
        for (i = '9'; i >= '0'; i--) {
            decodeTable[i] = (byte) (i - '0' + 52);
        }

        decodeTable['+'] = 62;
        decodeTable['/'] = 63;

        // 填充编码表
        for (i = 0; i <= 25; i++) {
            encodeTable[i] = (char) ('A' + i);
        }
        for (i = 26, j = 0; i <= 51; i++, j++) {
            encodeTable[i] = (char) ('a' + j);
        }
        for (i = 52, j = 0; i <= 61; i++, j++) {
            encodeTable[i] = (char) ('0' + j);
        }
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    public static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    public static boolean isPad(char c) {
        return (c == PAD);
    }

    public static boolean isData(char c) {
        // The c < 128 test keeps the lookup inside the 128-entry decodeTable.
        return (c < 128 && decodeTable[c] != -1);
    }

    /**
     * Moves non-whitespace characters to the front of data and returns their count; entries past
     * that count are stale and must be ignored.
     */
    public static int removeWhiteSpace(char[] data) {
        if (data == null)
            return 0;

        // Count characters that's not whitespace
        int newSize = 0;
        int len = data.length;
        for (int i = 0; i < len; i++) {
            if (!isWhitespace(data[i])) {
                data[newSize++] = data[i];
            }
        }
        return newSize;
    }

    /**
     * 解码
     */
    public static byte[] decode(String data) {
        byte b1, b2, b3, b4;

        if (data == null) {
            return null;
        }

        char[] chars = data.toCharArray();

        int len = removeWhiteSpace(chars);

        // After stripping, a length of 6 returns null; a length of 8 gives two groups, the first
        // decoded in the loop and the last handled below for padding.
        if (len % 4 != 0) {
            return null;
        }
        int index = len / 4;

        if (index == 0) {
            return new byte[0];
        }
        // Sized for three bytes per group; when the last group is padded, a shorter copy is
        // returned instead.
        byte[] out = new byte[index * 3];

        int dataIndex = 0;
        int outIndex = 0;
        int endIndex = index - 1;
        for (int i = 0; i < endIndex; i++) {
            char ch0 = chars[dataIndex++];
            char ch1 = chars[dataIndex++];
            char ch2 = chars[dataIndex++];
            char ch3 = chars[dataIndex++];

            if (!isData((ch0)) || !isData((ch1)) || !isData((ch2))
                    || !isData((ch3))) {
                return null;
            }

            b1 = decodeTable[ch0];
            b2 = decodeTable[ch1];
            b3 = decodeTable[ch2];
            b4 = decodeTable[ch3];
            // Four 6-bit values give 24 bits: b1 with the top 2 bits of b2, the low 4 bits of b2
            // with the top 4 of b3, and the low 2 bits of b3 with b4; the byte casts drop bits
            // shifted above 8.
            out[outIndex++] = (byte) ((b1 << 2) | (b2 >> 4));
            out[outIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            out[outIndex++] = (byte) ((b3 << 6) | b4);
        }

        char d1 = chars[dataIndex++];
        char d2 = chars[dataIndex++];
        if (!isData((d1)) || !isData((d2))) {
            return null;
        }

        b1 = decodeTable[d1];
        b2 = decodeTable[d2];

        char d3 = chars[dataIndex++];
        char d4 = chars[dataIndex++];
        // Pads are accepted only in the last group and only as xx== or xxx=; a pad in third place
        // followed by data returns null.
        if (!isData((d3)) || !isData((d4))) { // Check if they are PAD characters
            if (isPad(d3) && isPad(d4)) { // Two PAD e.g. 3c[Pad][Pad]
                if ((b2 & 0xf) != 0) // last 4 bits should be zero
                    return null;
                // endIndex full groups give endIndex*3 bytes, then one byte at outIndex.
                byte[] tmp = new byte[endIndex * 3 + 1];
                System.arraycopy(out, 0, tmp, 0, endIndex * 3);
                tmp[outIndex] = (byte) (b1 << 2 | b2 >> 4);
                return tmp;
            } else if (!isPad(d3) && isPad(d4)) { // One PAD e.g. 3cQ[Pad]
                b3 = decodeTable[d3];
                if ((b3 & 3) != 0) // last 2 bits should be zero
                    return null;
                byte[] tmp = new byte[endIndex * 3 + 2];
                System.arraycopy(out, 0, tmp, 0, endIndex * 3);
                tmp[outIndex++] = (byte) (b1 << 2 | b2 >> 4);
                tmp[outIndex] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
                return tmp;
            } else {
                return null;
            }
        } else { // No PAD e.g 3cQl
            b3 = decodeTable[d3];
            b4 = decodeTable[d4];
            out[outIndex++] = (byte) (b1 << 2 | b2 >> 4);
            out[outIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            out[outIndex++] = (byte) (b3 << 6 | b4);
        }
        return out;
    }

    public static String encode(byte[] data) {
        char[] out;

        if (data == null) {
            return null;
        }

        // Example: 4 input bytes are 32 bits, so there is 1 full group and remainBits is 8, giving
        // 8 characters that end in two pads.
        int totalBits = data.length * 8;
        if (totalBits == 0) {
            return "";
        }
        int remainBits = totalBits % 24;

        int bytes = totalBits / 24;

        if (remainBits != 0) {
            out = new char[(bytes + 1) * 4];
        } else {
            out = new char[bytes * 4];
        }
        int d2;
        int i;
        int a = 0;
        int b = 0;

        for (i = 0; i < bytes; i++) {
            byte b2;
            byte b1 = data[a++];
            b2 = data[a++];

            byte c = data[a++];

            byte d1 = (byte) (b2 & 0xf);
            d2 = (byte) (b1 & 3);
            // A negative byte sign-extends under >> 2, so the XOR clears the copied sign bits to
            // keep the index in 0..63; e.g. byte 0xFF shifts to -1, and -1 ^ 0xc0 cast to byte is
            // 0x3F, 63. The 0xf0 and 0xfc masks do the same for the 4- and 6-bit shifts.
            int c1 = ((b1 & 0x80) == 0) ? (byte) (b1 >> 2)
                    : (byte) ((b1) >> 2 ^ 0xc0);
            int c2 = ((b2 & 0x80) == 0) ? (byte) (b2 >> 4)
                    : (byte) ((b2) >> 4 ^ 0xf0);
            int c3 = ((c & 0x80) == 0) ? (byte) (c >> 6)
                    : (byte) ((c) >> 6 ^ 0xfc);

            out[b++] = encodeTable[c1];
            out[b++] = encodeTable[c2 | (d2 << 4)];
            out[b++] = encodeTable[(d1 << 2) | c3];
            // The low six bits are masked directly and need no sign correction.
            out[b++] = encodeTable[c & 0x3f];
        }
        /**
         * 单独处理
         */
        switch (remainBits) {
            case 8: // Two Pads.
                byte b1 = data[a];
                d2 = (byte) (b1 & 3);

                int c1 = ((b1 & 0x80) == 0) ? (byte) (b1 >> 2)
                        : (byte) ((b1) >> 2 ^ 0xc0);

                out[b++] = encodeTable[c1];
                out[b++] = encodeTable[d2 << 4];
                // Both indices are evaluated before the assignment, so this fills the last two
                // slots with PAD.
                out[b++] = out[b++] = PAD; // Pad character.
                break;
            case 16: // One Pad.
                byte e1 = data[a++];
                byte e2 = data[a++];
                byte d1 = (byte) (e2 & 0xf);
                d2 = (byte) (e1 & 3);

                int de1 = ((e1 & 0x80) == 0) ? (byte) (e1 >> 2)
                        : (byte) ((e1) >> 2 ^ 0xc0);
                int de2 = ((e2 & 0x80) == 0) ? (byte) (e2 >> 4)
                        : (byte) ((e2) >> 4 ^ 0xf0);

                out[b++] = encodeTable[de1];
                out[b++] = encodeTable[de2 | (d2 << 4)];
                // Shifting the low four bits of e2 left by two leaves the low two bits zero, which
                // decode requires before a single pad.
                out[b++] = encodeTable[(d1 << 2)];
                out[b++] = PAD;
                break;
            default:
                // No Pads No operation.
        }
        return new String(out);
    }

}
