/*
 * Holds SDK checks that all return true, a lookup of a camera's supported preview sizes, and a
 * comparator for camera sizes.
 */
package app.chat3;

import android.hardware.Camera;

import java.util.Comparator;
import java.util.List;

public abstract class CameraUtils {
	public static boolean isSdkAtLeastKitKat() {
		return true;
	}

	public static boolean isSdkAtLeastHoneycombMR1() {
		return true;
	}

	public static boolean isSdkAtLeastJellyBean() {
		return true;
	}

	public static boolean isSdkAtLeastHoneycomb() {
		return true;
	}

	public static List<Camera.Size> getSupportedPreviewSizes2(Camera camera) {
        return camera.getParameters().getSupportedPreviewSizes();
    }

	/**
	 * Orders camera sizes by height, then by width.
	 */
	public static class SizeComparator implements Comparator<Camera.Size> {
		@Override
		public int compare(Camera.Size lhs, Camera.Size rhs) {
			// Heights are compared first, so 640x480 sorts before 320x720; equal heights fall back
			// to width, which puts 320x480 before 640x480.
			final int ha = lhs.height;
			final int hb = rhs.height;
			
			if (ha != hb) {
				return ha - hb;
			} else {
				return lhs.width - rhs.width;
			}
		}
	}
}
