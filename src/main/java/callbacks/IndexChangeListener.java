/*
 * Callbacks for a changed start-and-count range and a removed position.
 */
package callbacks;

public interface IndexChangeListener {
    void onRangeChanged(int start,int count);
    void onItemRemoved(int position);
}
