package app.chat3;

import android.graphics.drawable.BitmapDrawable;

/**
 * A BitmapDrawable that the memory cache hands to the bitmap recycler when it is removed.
 */
public abstract class RecyclableBitmapDrawable extends BitmapDrawable {

}
