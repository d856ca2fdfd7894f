/*
 * Turns a tap on a cell of the picture grid into a banner click: setListener wraps the given
 * BannerItemCallback in the parent's item click listener, which passes on the tapped floor entity.
 */
package app.ebusiness;

import android.widget.AbsListView;

import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;

import java.util.Collection;

/**
 * The picture grid of {@link AutoTransAdapter} with the item tap reported as a banner click.
 */
public class BannerGridAdapter extends AutoTransAdapter {

    public BannerGridAdapter(AbsListView gridView, Collection items) {
        super(gridView, items);
    }

    public void setListener(final BannerItemCallback callback) {
        super.setListener(new AutoTransAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(EbussinessFloorModuleDataItemEntity entity) {
                // A null callback is accepted; taps are then ignored.
                if (callback != null) {
                    callback.onBannerClick(entity);
                }
            }
        });
    }

    /**
     * Receives the floor entity of the tapped cell.
     */
    public interface BannerItemCallback {
        void onBannerClick(EbussinessFloorModuleDataItemEntity entity);
    }
}
