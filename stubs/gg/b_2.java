/*
 * Stand-in for MagicIndicator's CommonNavigatorAdapter under its obfuscated name gg.b_2 (the library is not
 * served by the registry; the app vendors its own copy in widget/newsindicator). Written from the app's calls
 * (activity/AllSearchResultActivity): a() = getCount, b(context) = getIndicator, c(context, index) =
 * getTitleView. A navigator watches it through a DataSetObserver and is told by notifyDataSetChanged().
 */
package gg;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class b_2 {

    private final DataSetObservable observable = new DataSetObservable();

    /** The number of tabs. */
    public abstract int a();

    /** The indicator under the titles, or null for none. */
    public abstract hg.b_2 b(Context context);

    /** The title view of tab index. */
    public abstract hg.d_2 c(Context context, int index);

    public final void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public final void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public final void notifyDataSetInvalidated() {
        observable.notifyInvalidated();
    }
}
