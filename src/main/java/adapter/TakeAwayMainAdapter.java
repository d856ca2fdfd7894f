package adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The takeaway home list ({@link app.takeaway.adapter.TakeAwayMainAdapter}) under the name the
 * uni home screens use, where the user's sign list is set through setSignList.
 */
public class TakeAwayMainAdapter extends app.takeaway.adapter.TakeAwayMainAdapter {

    public TakeAwayMainAdapter(Context context, List items, int itemWidth, FragmentManager fragmentManager,
                               double longitude, double latitude) {
        super(context, items, itemWidth, fragmentManager, longitude, latitude);
    }

    public void setSignList(List signList) {
        setUserSign(signList);
    }
}
