/*
 * Binds floor-module item entities into list rows, each with an image whose height is a third of
 * the screen width less 30dp, and a play icon shown only when the item's mapping type is "79". The
 * adapter itself is the click listener for every row: the row's parent layout carries its item as
 * a tag, and onClick reads that tag back and hands it to the registered OnItemClickListener.
 * convert casts each item to the entity type and delegates to bindItem.
 */
package app.ebusiness;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;

import java.util.Collection;

import app.image2.ImageLoader;
import app.util2.DimensionUtil;

public class AutoTransAdapter extends BaseListAdapter implements View.OnClickListener {

	public OnItemClickListener listener;

	public AutoTransAdapter(AbsListView absListView, Collection items) {
		super(absListView, items, R.layout.ebussiness_template_autotrans_list_item);
	}

	public void bindItem(CommonViewHolder helper, EbussinessFloorModuleDataItemEntity item, boolean isScrolling) {
		ImageView imageView = helper.getView(R.id.item_img);
		// For example, a 1080px-wide screen at density 3 gives 30dp = 90px, so the height is (1080
		// - 90) / 3 = 330px.
		int width = (int) ((DimensionUtil.getScreenWidth(mCxt) - DimensionUtil.dpToPx(mCxt, 30.0F)) / 3.0F);
		imageView.getLayoutParams().height = width;

		ImageLoader.getInstance().loadImageAdaptive(imageView,item.getPic());
		LinearLayout layout = helper.getView(R.id.parent_layout);
		// The tag is rewritten on every bind, so a recycled row always reports its current item
		// when clicked.
		layout.setTag(R.id.selected_view, item);
		layout.setOnClickListener(this);

		ImageView play = helper.getView(R.id.item_play);
		if(item.getMapping()!=null && "79".equals(item.getMapping().getType())){
			play.setVisibility(View.VISIBLE);
		} else {
			play.setVisibility(View.GONE);
		}
	}


	@Override
	public void convert(CommonViewHolder helper, Object item, boolean isScrolling) {
		bindItem(helper,(EbussinessFloorModuleDataItemEntity)item,isScrolling);
	}

	public void setListener(AutoTransAdapter.OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		EbussinessFloorModuleDataItemEntity behaviorEntity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_view);
		// Clicks on a row without a tag, or before setListener is called, are dropped.
		if (behaviorEntity != null && listener != null){
			listener.onItemClick(behaviorEntity);
		}
	}

	//接口回调
	public interface OnItemClickListener{
		void onItemClick(EbussinessFloorModuleDataItemEntity entity);
	}
}
