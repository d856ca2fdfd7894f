/*
 * Receives a loaded list. The list is raw-typed, so callers must cast its elements.
 */
package app.callback;

import java.util.List;

public interface ListCallback {
    void onListLoaded(List list);
}
