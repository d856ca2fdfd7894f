package helper;

/**
 * Type of the takeaway checkout's orderHelper field. The checkout declares the field but calls no
 * member on it, so the class has none.
 */
public class OrderHelper {
}
