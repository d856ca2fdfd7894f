/*
 * Shows each scroller page as a grid of banner items. groups holds one item list per page, and
 * createView inflates a fresh page and attaches an AutoTransAdapter over that page's list. Tapping
 * a grid item opens that item's mapping, with its link title, through LinkRouter.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.widget.LimitScrollerView;

import java.util.List;

import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.util.DrawableFactory;
import app.util2.NavigationBarUtils;

public class BannerGridScroller implements LimitScrollerView.ScrollAdapter, View.OnClickListener {

	/**
	 * Each element must itself be a List of EbussinessFloorModuleDataItemEntity; createView casts
	 * it without checking.
	 */
	public List groups;

	public ImageLoader imageLoader = ImageLoader.getInstance();

	public Context context;

	public Drawable background;

	public BannerGridScroller(Context context, List groups) {
		this.groups = groups;
		this.context = context;

		int radius = NavigationBarUtils.dpToPx(context, 15.0F);
		int color = context.getResources().getColor(R.color.red);

		background = DrawableFactory.createRoundDrawable(color,
				0, color, 0, 0, radius, radius, radius, radius);
	}

	@Override
	public int getCount() {
		return this.groups == null ? 0 : groups.size();
	}

	@Override
	public void onViewShown(View view) {
	}

	@Override
	public View createView(int position, int aPosition) {
		// Unchecked cast: a wrong element type fails only later, when the grid adapter reads the
		// items.
		List<EbussinessFloorModuleDataItemEntity> entities = (List<EbussinessFloorModuleDataItemEntity>) groups.get(position);
		View view = LayoutInflater.from(context).inflate(R.layout.ebussiness_template_assemblelist_banneritem, null);

		GridView gridView = (GridView) view.findViewById(R.id.autotrans_gridView);

		// The grid belongs to a view inflated just above, and XML does not set adapters, so the
		// else branch is the one that creates and attaches the adapter.
		if (gridView.getAdapter() != null) {
			AutoTransAdapter adpater = (AutoTransAdapter) ((gridView).getAdapter());
			adpater.notifyDataSetChanged();
		}else {
			AutoTransAdapter adpater = new AutoTransAdapter(gridView, entities);
			adpater.setListener(new AutoTransAdapter.OnItemClickListener() {

				@Override
				public void onItemClick(EbussinessFloorModuleDataItemEntity selectedItem) {
					// Items that are null or have no mapping are ignored rather than routed.
					if (selectedItem != null) {
						if (selectedItem.getMapping() != null) {
							LinkRouter.launchPublicMapping(context, selectedItem.getLink_title(), selectedItem.getMapping());
						}
					}
				}
			});
			gridView.setAdapter(adpater);
		}

		return view;
	}

	@Override
	public void onClick(View v) {
	}
}
