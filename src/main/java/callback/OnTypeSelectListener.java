package callback;

/**
 * Told the position of the type (tag) that was tapped in a tag list.
 */
public interface OnTypeSelectListener {

    void onTypeSelected(int position);
}
