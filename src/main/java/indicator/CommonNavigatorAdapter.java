package indicator;

import android.content.Context;

import com.talsara.wodeshaoyang.widget.newsindicator.IPagerIndicator;
import com.talsara.wodeshaoyang.widget.newsindicator.IPagerTitleView;

/**
 * MagicIndicator's CommonNavigatorAdapter under its API names: the number of tabs, the title view
 * of each tab and the indicator. It is the library's adapter gg.b_2, whose a(), b() and c() answer
 * through these, so a CommonNavigator takes it like any other adapter.
 */
public abstract class CommonNavigatorAdapter extends gg.b_2 {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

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
