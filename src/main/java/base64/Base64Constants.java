package base64;

/**
 * Base64 constants.
 */
public abstract class Base64Constants {

   /**
    * The alphabet helps to decode any 6 BITS sequence to base 64 character
    */
   public static String alphabet =
      "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
      "abcdefghijklmnopqrstuvwxyz" +
      "0123456789" + "+/";

   /**
    * One pad means 2 final bytes, two pads mean 1.
    */
   public static char padChar = '=';

}
