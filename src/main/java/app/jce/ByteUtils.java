/*
 * Static byte helpers: copy the bytes written into a buffer, compare primitive and nullable
 * values, and hold two 256-entry tables that give the high and low hex digit of each byte value.
 */
package app.jce;

import java.nio.ByteBuffer;

/**
 * 工具类
 */
public abstract class ByteUtils {

	public static final byte[] HEX_HIGH_DIGITS;
	public static final byte[] HEX_LOW_DIGITS;

	/**
	 * 将ByteBuffer转换为byte数组
	 * 
	 * @param bb
	 *            需要转换的buffer
	 * @return byte数组
	 */
	public static byte[] toByteArray(ByteBuffer bb) {
		// Copies backing-array indexes 0 up to position, which is the count written by put calls.
		// The buffer must have an accessible array.
		int length = bb.position();
		byte[] result = new byte[length];
		System.arraycopy(bb.array(), 0, result, 0, length);
		return result;
	}

	public static boolean equalsByte(byte b1, byte b2) {
		return b1 == b2;
	}

	public static boolean equalsBoolean(boolean b1, boolean b2) {
		return b1 == b2;
	}

	public static boolean equalsShort(short s1, short s2) {
		return s1 == s2;
	}

	public static boolean equalsInt(int i1, int i2) {
		return i1 == i2;
	}

	public static boolean equalsLong(long l1, long l2) {
		return l1 == l2;
	}

	public static boolean equalsFloat(float f1, float f2) {
		return f1 == f2;
	}

	public static boolean equalsDouble(double d1, double d2) {
		return d1 == d2;
	}

	public static boolean equalsNullable(Object o1, Object o2) {
		// Two nulls are equal; a null and a non-null are not, whichever side the null is on.
		return o1 == null ? o1 == o2 : o1.equals(o2);
	}

	static {
		byte[] hexs = new byte[] { '0', '1', '2', '3', '4', '5', '6', '7', '8',
				'9', 'A', 'B', 'C', 'D', 'E', 'F' };
		byte[] high = new byte[0x100];
		byte[] low = new byte[0x100];
		// Each index maps to its two digits: 0xAB gives 'A' in the high table and 'B' in the low
		// table.
		for (int i = 0; i < 0x100; i++) {
			high[i] = hexs[i >>> 4];
			low[i] = hexs[i & 0xF];
		}
		HEX_HIGH_DIGITS = high;
		HEX_LOW_DIGITS = low;
	}

}
