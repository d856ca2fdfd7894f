package callback;

/**
 * Told the position of the category that was tapped in a category strip (the local news forum types).
 */
public interface OnCategoryClickListener {

    void onCategoryClick(int position);
}
