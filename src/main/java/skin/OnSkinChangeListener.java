package skin;

/**
 * Told when the app's skin changes: the theme attribute that changed and the resource it now
 * points at.
 */
public interface OnSkinChangeListener {

    void onSkinChange(int attrResId, int resId);
}
