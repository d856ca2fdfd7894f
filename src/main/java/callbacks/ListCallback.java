/*
 * Callback that receives a loaded, untyped List in one call.
 */
package callbacks;

import java.util.List;

public interface ListCallback {
    void onListLoaded(List list);
}
