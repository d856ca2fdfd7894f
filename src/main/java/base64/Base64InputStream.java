package base64;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes base64 from source one 4-character group at a time, skipping CR and LF; any other
 * character raises IOException.
 */
public class Base64InputStream extends InputStream {
   
   public InputStream source;
   public int[] buffer;
   public int position = 0;
   public boolean eof = false;
   
   public Base64InputStream(InputStream in) {
      this.source = in;
   }

   @Override
   public void close() throws IOException {
      source.close();
   }

   /**
    * Reads a triplet and initiates buffer as ARRAY
    * 
    * @throws IOException
    */
   public final void fillBuffer() throws IOException {
      
      // Collects exactly 4 alphabet or pad characters. End of input mid-group is an error; at a
      // group boundary it leaves an empty buffer and sets eof.
      char[] bytes = new char[4];
      
      int i = 0, inBytesCount, b;
      
      while (true) {
         if ((b = source.read()) == -1) {
            if (i != 0) throw new IOException("Bad base64 stream");
            buffer = new int[0];
            eof = true;
            return;
         }
         char c = (char)b;
         if (Base64Constants.alphabet.indexOf(c) != -1 || c == Base64Constants.padChar) {
            bytes[i++] = c;
            if (i == 4) break;
            continue;
         }
         if (c == '\r' || c == '\n') continue;
         throw new IOException("Bad base64 stream");
      }

      /* validate buffer data */
      boolean padPassed = false;
      // Once a pad is seen, every later character in the group must also be a pad, so "QQ=A"
      // fails.
      for (int j=0; j<bytes.length; j++) {
         if (bytes[j] == Base64Constants.padChar) {
            if (!padPassed) {
               padPassed = true;
            }
            continue;
         }
         if (padPassed) throw new IOException("Bad base64 stream");
      }
                                              
      // A padded group must end the stream; any following byte, even CR or LF, is rejected.
      if (bytes[3] == Base64Constants.padChar) {
         /* skip the tail of the received buffer and set eof */
         if (source.read() != -1) throw new IOException("Bad base64 stream");
         eof = true;
         inBytesCount = (bytes[2]==Base64Constants.padChar) ? 1 : 2;
      } else {
         inBytesCount = 3;
      }

      // Each character adds 6 bits, first at bits 23..18. "TWFu" gives 0x4D616E, decoded as bytes
      // 77, 97, 110; pads add zero bits.
      int bytesData = 0;
      
      for (int k=0; k<bytes.length; k++) {
         /* skip padding */
         if (bytes[k] == Base64Constants.padChar) continue;
         int value = Base64Constants.alphabet.indexOf(bytes[k]);
         bytesData |= value << ((3-k)*6);
      }
      
      /* fill output data for 3,2 or 1 bytes */
      buffer = new int[inBytesCount];
      for (int p=0; p<inBytesCount; p++) {
         buffer[p] = (bytesData >>> ((2-p)*8)) & 0xFF; 
      }
   }
   
   
   /**
    * 
    * Reads buffer content from initial OutputStream before decoded to base64.
    * For 3 bytes stream decoded to 4 base64 characters.
    * Last base64 character may be one or two '=' (pad character)
    * Two PAD characters means 1 byte in the initial OutputStream.
    * One PAD character means 2 bytes in the initial OutputStream
    * No PAD characters means 3 bytes in originating OutputStream
    * 
    * @see java.io.InputStream#read()
    */
   @Override
   public int read() throws IOException {
      // Refills when the buffer is used up. Once a padded group set eof, source is not read again.
      if (buffer == null || position == buffer.length) {
         if (eof) return -1;
         fillBuffer();
         if (buffer.length == 0) {
            buffer = null;
            return -1;
         }
         position = 0;
      }
      
      return buffer[position++];
      
   }

}
