/*
 * Callback contract for reporting which index the user selected.
 */
package app.dialog;

public interface OnIndexSelectListener {
    void onIndexSelected(int index);
}
