package navigator;

import android.content.Context;

/**
 * MagicIndicator's CommonNavigatorAdapter with its real method names: the tab count, the
 * indicator under the titles and each tab's title view. The navigator reads it through the
 * library's own names (a, b, c), which lead here.
 */
public abstract class CommonNavigatorAdapter extends gg.b_2 {

    public abstract int getCount();

    public abstract hg.b_2 getIndicator(Context context);

    public abstract hg.d_2 getTitleView(Context context, int index);

    @Override
    public final int a() {
        return getCount();
    }

    @Override
    public final hg.b_2 b(Context context) {
        return getIndicator(context);
    }

    @Override
    public final hg.d_2 c(Context context, int index) {
        return getTitleView(context, index);
    }
}
