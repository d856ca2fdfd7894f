/*
 * Encodes written bytes as Base64 text into a target stream, three input bytes at a time. write
 * packs each byte into the 24-bit pending value. A full group, or close or a direct encodeBlock
 * call, emits four characters and optionally a CRLF between groups.
 */
package base64;

import java.io.IOException;
import java.io.OutputStream;

public class Base64OutputStream extends OutputStream {
   
   public OutputStream target;
   public int pending = 0;
   public int pendingCount = 0;
   public int lineLimit = 0;
   public int charsOnLine = 0;
   
   
   public Base64OutputStream(OutputStream out, int lineLimit) {
      this.target = out;
      this.lineLimit = lineLimit;
   }
   
   public void encodeBlock()throws IOException {
      
      if (pendingCount <= 0) return;
      
      
      // A CRLF is written only before a block and only when the line count equals lineLimit
      // exactly, so no break ever trails the final block. A lineLimit of 0 disables breaks.
      if (lineLimit > 0 && charsOnLine == lineLimit) {
         /* write CHAR_RETURN and CHAR_NEW_LINE in bytes represntation */
         target.write("\r\n".getBytes());
         charsOnLine = 0;
      }
      
      // Each shift pair isolates one 6-bit index from the 24-bit group. For "Man" the pending
      // value is 0x4D616E, and the four indexes 19, 22, 5 and 46 give "TWFu".
      char b1 = Base64Constants.alphabet.charAt((pending << 8) >>> 26);
      char b2 = Base64Constants.alphabet.charAt((pending << 14) >>> 26);
      // With one pending byte the output ends in "==", and with two it ends in a single "=".
      char b3 = pendingCount < 2 ? Base64Constants.padChar : Base64Constants.alphabet.charAt((pending << 20) >>> 26);
      char b4 = pendingCount < 3 ? Base64Constants.padChar : Base64Constants.alphabet.charAt((pending << 26) >>> 26);
      target.write(b1);
      target.write(b2);
      target.write(b3);
      target.write(b4);
      charsOnLine += 4;
      
      pendingCount = 0;
      pending = 0;
   }

   @Override
   public void close() throws IOException {
      encodeBlock();
      target.close();
   }
   
   @Override
   public void write(int b) throws IOException {
      
      // The first byte goes to bits 16–23, the second to 8–15 and the third to 0–7. Masking with
      // 255 drops a negative int's sign bits.
      pending |= (b & 255) << ((16 - (pendingCount++) * 8));
      if (pendingCount == 3) encodeBlock();
      
   }

}
