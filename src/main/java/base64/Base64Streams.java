package base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static helpers that run whole byte arrays or streams through the base64 stream classes.
 */
public abstract class Base64Streams {

   /**
    * Copies in 1024-byte chunks until read returns -1; neither stream is closed here.
    */
   public static void copy(InputStream in, OutputStream out) throws IOException {
      byte[] buffer = new byte[1024];
      int count;
      
      while ((count = fill(in, buffer)) != -1) out.write(buffer, 0, count);
   }

   /**
    * Fills the buffer with single-byte reads so that any IOException reaches the caller;
    * returns the number of bytes read, or -1 at end of stream.
    */
   private static int fill(InputStream in, byte[] buffer) throws IOException {
      int count = 0;
      int b;
      while (count < buffer.length && (b = in.read()) != -1) buffer[count++] = (byte) b;
      return count == 0 ? -1 : count;
   }

   public static void decodeStream(InputStream encIn, OutputStream decOut) throws IOException {
      copy(new Base64InputStream(encIn), decOut);
   }
   
   public static byte[] decode(byte[] input) {
      ByteArrayOutputStream out = null;
      ByteArrayInputStream in = null;
      try {
         in = new ByteArrayInputStream(input);
         out = new ByteArrayOutputStream();
         Base64Streams.decodeStream(in, out);
      } catch (IOException e) {
         /* this never happen because no disk IO */
         throw new RuntimeException("Unexpected I/O error", e);
      } finally {
         try { in.close(); } catch (Throwable t) {}
         try { out.close(); } catch (Throwable t) {}
      }
      // Read after the finally block has closed it; closing a ByteArrayOutputStream keeps its
      // bytes.
      return out.toByteArray();
   }

   /**
    * The trailing encodeBlock writes the last 1 or 2 bytes with padding; out itself is left open.
    */
   public static void encodeStream(InputStream is, OutputStream out, int charsOnLine) throws IOException {
      Base64OutputStream bos = new Base64OutputStream(out, charsOnLine);
      copy(is, bos);
      // flush remaining bytes
      bos.encodeBlock();
   }
   
   /* a line length of 0 means no line breaks */
   public static byte[] encode(byte[] input) {
      return encodeWithLineLength(input, 0);
   }
   
   /**
    * A positive charsOnLine puts CRLF before a block once the line count equals it exactly; the
    * count grows by 4 per block.
    */
   public static byte[] encodeWithLineLength(byte[] input, int charsOnLine) {
      ByteArrayOutputStream out = null;
      ByteArrayInputStream in = null;
      try {
         in = new ByteArrayInputStream(input);
         out = new ByteArrayOutputStream();
         Base64Streams.encodeStream(in, out, charsOnLine);
      } catch (IOException e) {
         /* this never happen because no disk IO */
         throw new RuntimeException("Unexpected I/O error", e);
      } finally {
         try { in.close(); } catch (Throwable t) {}
         try { out.close(); } catch (Throwable t) {}
      }
      return out.toByteArray();
   }
}
