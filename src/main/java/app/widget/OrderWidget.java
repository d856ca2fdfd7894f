package app.widget;

/**
 * Type of the takeaway checkout's orderWidget field. The checkout declares the field but calls no
 * member on it, so the class has none.
 */
public class OrderWidget {
}
