/*
 * Copies a list by serializing it into an in-memory byte array and reading it back, and writes a
 * bitmap to a file path as JPEG. Both methods catch their own failures, so callers get null or no
 * file rather than an exception.
 */
package app.util;

import android.graphics.Bitmap;

import app.util2.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.List;

abstract public class BitmapIo {
	/**
	 * Every element must be Serializable. Any IOException or ClassNotFoundException leaves dest
	 * null, and that null is returned.
	 */
	public static List deepCopy(List src) {
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		ObjectOutputStream out;
		List dest = null;
		try {
			out = new ObjectOutputStream(byteOut);
			out.writeObject(src);
			out.close();
			ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
			ObjectInputStream in = new ObjectInputStream(byteIn);
			dest = (List) in.readObject();
		} catch (IOException e) {
		} catch (ClassNotFoundException e) {
		}
		return dest;
	}

	public static void saveBitmap (
			Bitmap bitmap,
			String imgUri) {
		OutputStream out = null;
		try {
			out = new FileOutputStream(imgUri);
			// Quality 100 is the highest JPEG setting, and JPEG keeps no alpha channel.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (Exception e) {
			Logger.logError(e.toString());
		} finally {
			if (out != null)
				try {
					out.close();
				} catch (IOException e) {
					Logger.logError(e.toString());
				}
		}
	}
}
