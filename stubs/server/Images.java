/*
 * Part of the server stand-in (see StubServer). Placeholder pictures for the image URLs in the records:
 * GET /img/NAME.png[?w=W&h=H] answers a plain PNG of W x H pixels (default 240 x 120) in a colour taken from
 * NAME, with a darker frame, so banners, icons and photos show as distinct blocks.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Images {

    private static final int[][] COLOURS = {
            {0x42, 0x85, 0xf4}, {0xea, 0x43, 0x35}, {0xfb, 0xbc, 0x05}, {0x34, 0xa8, 0x53},
            {0xff, 0x6d, 0x00}, {0x9c, 0x27, 0xb0}, {0x00, 0x96, 0x88}, {0x79, 0x55, 0x48}};

    private Images() {
    }

    static byte[] png(String name, int width, int height) {
        int w = Math.max(1, Math.min(width, 2000));
        int h = Math.max(1, Math.min(height, 2000));
        int[] c = COLOURS[(name.hashCode() & 0x7fffffff) % COLOURS.length];
        int border = Math.max(1, Math.min(w, h) / 20);
        byte[] raw = new byte[h * (1 + w * 3)];
        int i = 0;
        for (int y = 0; y < h; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < w; x++) {
                boolean edge = x < border || y < border || x >= w - border || y >= h - border;
                for (int k = 0; k < 3; k++) {
                    raw[i++] = (byte) (edge ? c[k] * 2 / 3 : c[k]);
                }
            }
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bos);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.writeByte(8); // bit depth
            d.writeByte(2); // colour type: RGB
            d.writeByte(0);
            d.writeByte(0);
            d.writeByte(0);
            chunk(out, "IHDR", ihdr.toByteArray());
            Deflater def = new Deflater();
            def.setInput(raw);
            def.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!def.finished()) {
                z.write(buf, 0, def.deflate(buf));
            }
            def.end();
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return bos.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes("US-ASCII");
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
